/*
 * Base product record with ID, name, image link, volume, weight and price; PromoProduct extends
 * it.
 */
package ru.renvoza.apk.models;

public class Product {
    protected String ID;
    protected String NAME;
    protected String IMAGE_LINK;
    protected String VOLUME;
    protected String WEIGHT;
    protected Double PRICE;

    public String getID() {
        return ID;
    }

    public String getNAME() {
        return NAME;
    }

    public String getIMAGE_LINK() {
        if (IMAGE_LINK.startsWith("http")) {
            return IMAGE_LINK;
        } else {
            return "http://" + IMAGE_LINK;
        }
    }

    public String getVOLUME() {
        return VOLUME;
    }

    public String getWEIGHT() {
        return WEIGHT;
    }

    public Double getPRICE() {
        return PRICE;
    }
}
