/*
 * Shop location entry: ID, name, schedule text, an integer DISTANCE and a Coordinate; every field
 * is read-only and boxed, so any may be null.
 */
package ru.renvoza.apk.models;

public class ShopGeo {
    private String ID;
    private String NAME;
    private String SCHEDULE;
    private Integer DISTANCE;
    private Coordinate COORDINATE;

    public String getID() {
        return ID;
    }

    public String getNAME() {
        return NAME;
    }

    public String getSCHEDULE() {
        return SCHEDULE;
    }

    public Integer getDISTANCE() {
        return DISTANCE;
    }

    public Coordinate getCOORDINATE() {
        return COORDINATE;
    }

}
