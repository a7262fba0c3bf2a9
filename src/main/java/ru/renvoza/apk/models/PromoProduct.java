/*
 * Product extended with a list of discounts and a set of icon strings, both modelled as inner
 * classes. Discounts carry a name, active-from and active-to strings, a value type and a numeric
 * value; Icons carry three strings for the new, sale and hit markers.
 */
package ru.renvoza.apk.models;

import java.util.List;

public class PromoProduct extends Product {
    private List<Discounts> DISCOUNTS;
    private Icons ICONS;

    public Icons getICONS() {
        return ICONS;
    }

    public List<Discounts> getDISCOUNTS() {
        return DISCOUNTS;
    }


    /**
     * Inner, non-static class, so each instance is tied to an enclosing PromoProduct.
     */
    public class Discounts {
        private String NAME;
        private String ACTIVE_FROM;
        private String ACTIVE_TO;
        /**
         * VALUE_TYPE is kept as a raw string and is not checked here.
         */
        private String VALUE_TYPE;
        private Double VALUE;

        public String getNAME() {
            return NAME;
        }

        public String getACTIVE_FROM() {
            return ACTIVE_FROM;
        }

        public String getACTIVE_TO() {
            return ACTIVE_TO;
        }

        public String getVALUE_TYPE() {
            return VALUE_TYPE;
        }

        public Double getVALUE() {
            return VALUE;
        }
    }

    public class Icons {
        private String NEW;
        private String SALE;
        private String HIT;

        public String getNEW() {
            return NEW;
        }

        public String getSALE() {
            return SALE;
        }

        public String getHIT() {
            return HIT;
        }
    }
}
