/*
 * Response holding a status code, an error string and a list of orders, each with an ID, a date, a
 * shop name and address and a success flag.
 */
package ru.renvoza.apk.models;

import java.util.List;

public class ArchiveOrdersResponse {
    private Integer SCODE;
    private String ERROR;
    private List<Order> ORDERS;


    public String getERROR() {
        return ERROR;
    }

    public Integer getSCODE() {
        return SCODE;
    }

    public List<Order> getORDERS() {
        return ORDERS;
    }

    public class Order {
        private String ID;
        private Integer IS_SUCCESS;
        private String DATE;
        private String SHOP_NAME;
        private String SHOP_ADDRESS;

        public String getID() {
            return ID;
        }

        public String getDATE() {
            return DATE;
        }

        public String getSHOP_NAME() {
            return SHOP_NAME;
        }

        public String getSHOP_ADDRESS() {
            return SHOP_ADDRESS;
        }

        /**
         * IS_SUCCESS is an integer flag: only the value 1 maps to true, any other number to false.
         */
        public Boolean getIS_SUCCESS() {
            return (IS_SUCCESS == 1);
        }
    }
}
