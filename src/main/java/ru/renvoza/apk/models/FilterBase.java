/*
 * Fields shared by filter types: a display NAME, a PARAM key and SELECTED_NAME, which is the only
 * field with a setter.
 */
package ru.renvoza.apk.models;

@SuppressWarnings("WeakerAccess")
public class FilterBase {
    protected String SELECTED_NAME;
    protected String NAME;
    protected String PARAM;

    public String getSELECTED_NAME() {
        return SELECTED_NAME;
    }

    public void setSELECTED_NAME(String SELECTED_NAME) {
        this.SELECTED_NAME = SELECTED_NAME;
    }

    public String getPARAM() {
        return PARAM;
    }

    public String getNAME() {
        return NAME;
    }

}
