package ru.renvoza.apk.models;

/**
 * SELECTED_NAME is the only field callers can change.
 */
@SuppressWarnings("WeakerAccess")
public class FilterBase {
    protected String SELECTED_NAME;
    protected String NAME;
    protected String PARAM;

    public String getSELECTED_NAME() {
        return SELECTED_NAME;
    }

    /**
     * The argument is stored as SELECTED_NAME despite its name.
     */
    public void setSELECTED_NAME(String SELECTED_VALUE) {
        this.SELECTED_NAME = SELECTED_VALUE;
    }

    public String getPARAM() {
        return PARAM;
    }

    public String getNAME() {
        return NAME;
    }

}
