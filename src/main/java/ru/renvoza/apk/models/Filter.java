/*
 * Filter that adds a list of string VALUES to the base fields.
 */
package ru.renvoza.apk.models;

import java.util.List;

public class Filter extends FilterBase {
    private List<String> VALUES;

    public List<String> getVALUES() {
        return VALUES;
    }
}
