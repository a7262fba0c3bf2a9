/*
 * Registration result holding a status, a user ID and a token, with a setter for each field so it
 * can also be filled in locally.
 */
package ru.renvoza.apk.models;

public class Registration {
    private String STATUS;
    private String ID;
    private String TOKEN;

    public String getSTATUS() {
        return STATUS;
    }

    public String getID() {
        return ID;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }
}
