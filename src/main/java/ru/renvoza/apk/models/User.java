package ru.renvoza.apk.models;

import java.io.Serializable;

/**
 * The user's data as getUserData returns it.
 */
public class User implements Serializable {
    private String NAME;
    private String EMAIL;
    private String PHONE;
    private int BALANCE;

    public String getNAME() {
        return NAME;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public String getPHONE() {
        return PHONE;
    }

    public int getBALANCE() {
        return BALANCE;
    }
}
