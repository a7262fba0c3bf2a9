/*
 * Section with an ID, a NAME and a list of PromoItem entries; all three fields are read-only.
 */
package ru.renvoza.apk.models;

import java.util.List;

public class MainSection {
    private String ID;
    private List<PromoItem> PROMO_ITEMS;
    private String NAME;

    public String getID() {
        return ID;
    }

    public String getNAME() {
        return NAME;
    }

    public List<PromoItem> getPROMO_ITEMS() {
        return PROMO_ITEMS;
    }
}
