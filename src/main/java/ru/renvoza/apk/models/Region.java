/*
 * Region entry pairing a NUM string with a NAME.
 */
package ru.renvoza.apk.models;

public class Region {
    private String NUM;
    private String NAME;

    public String getNAME() {
        return NAME;
    }

    public String getNUM() {
        return NUM;
    }
}
