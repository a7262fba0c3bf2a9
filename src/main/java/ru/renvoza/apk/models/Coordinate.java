/*
 * Latitude and longitude pair, kept as boxed Double values.
 */
package ru.renvoza.apk.models;

public class Coordinate {
    private Double LATITUDE;
    private Double LONGITUDE;

    public Double getLATITUDE() {
        return LATITUDE;
    }

    public Double getLONGITUDE() {
        return LONGITUDE;
    }
}
