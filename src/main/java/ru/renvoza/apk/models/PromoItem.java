/*
 * Promotional item with ID, name, image link, volume, weight and price, read through getters that
 * normalise the name and link.
 */
package ru.renvoza.apk.models;

import android.text.TextUtils;

public class PromoItem{
    private String ID;
    private String NAME;
    private String IMAGE_LINK;
    private String VOLUME;
    private String WEIGHT;
    private Double PRICE;

    public String getID() {
        return ID;
    }

    public String getNAME() {

        // Null and empty names both come back as "", and the field itself is left unchanged.
        if (TextUtils.isEmpty(NAME)) {
            return "";
        } else {
            return NAME;
        }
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
