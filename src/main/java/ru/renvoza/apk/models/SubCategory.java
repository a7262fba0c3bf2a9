/*
 * Subcategory with an ID, a NAME and one PromoItem attached to it.
 */
package ru.renvoza.apk.models;

public class SubCategory {
    private String ID;
    private String NAME;
    private PromoItem PROMO_ITEM;

    public String getID() {
        return ID;
    }

    public String getNAME() {
        return NAME;
    }

    public PromoItem getPROMO_ITEM() {
        return PROMO_ITEM;
    }
}
