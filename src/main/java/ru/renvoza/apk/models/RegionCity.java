package ru.renvoza.apk.models;

import java.util.ArrayList;
import java.util.List;

/**
 * One region and its cities. The cities stay empty until they are loaded.
 */
public class RegionCity {
    private String region;
    private List<String> cities = new ArrayList<>();

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public List<String> getCities() {
        return cities;
    }

    public void setCities(List<String> cities) {
        this.cities = cities;
    }
}
