package ru.renvoza.apk.models;

/**
 * A named product parameter with a code and a string value, all read-only.
 */
public class Params {
    private String NAME;
    private String CODE;
    private String VALUE;

    public String getNAME() {
        return NAME;
    }

    public String getCODE() {
        return CODE;
    }

    public String getVALUE() {
        return VALUE;
    }
}
