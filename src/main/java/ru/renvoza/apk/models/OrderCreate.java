/*
 * Response to creating an order: status code, error text, a status string and the new order's
 * numeric ID.
 */
package ru.renvoza.apk.models;

public class OrderCreate {
    private Integer SCODE;
    private String ERROR;
    private String STATUS;
    private Integer NEW_ORDER_ID;

    public String getERROR() {
        return ERROR;
    }

    public Integer getSCODE() {
        return SCODE;
    }

    public Integer getNEW_ORDER_ID() {
        return NEW_ORDER_ID;
    }

    public String getSTATUS() {
        return STATUS;
    }
}
