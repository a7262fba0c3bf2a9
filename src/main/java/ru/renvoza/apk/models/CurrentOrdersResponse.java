/*
 * Response carrying a status code, an error string and a list of orders, each pairing an order ID
 * with its ProductInfo items. The nested Order is an inner class, separate from the models Order.
 */
package ru.renvoza.apk.models;

import java.util.List;

public class CurrentOrdersResponse {
    private Integer SCODE;
    private String ERROR;
    private List<Order> ORDERS;

    public Integer getSCODE() {
        return SCODE;
    }

    public String getERROR() {
        return ERROR;
    }

    public List<Order> getORDERS() {
        return ORDERS;
    }

    public class Order {
        private String ORDER_ID;
        private List<ProductInfo> PRODUCTS;

        public String getORDER_ID() {
            return ORDER_ID;
        }

        public List<ProductInfo> getPRODUCTS() {
            return PRODUCTS;
        }
    }
}
