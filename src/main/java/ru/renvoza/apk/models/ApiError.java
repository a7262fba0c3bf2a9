/*
 * Holds a list of error messages; getMessage gives the first, or "" when the list is null or
 * empty.
 */
package ru.renvoza.apk.models;

import java.util.List;

public class ApiError {
    private List<String> ERROR;

    public List<String> getErrors(){
        return ERROR;
    }

    public String getMessage() {
        if (ERROR != null && !ERROR.isEmpty()) {
            return ERROR.get(0);
        } else {
            return "";
        }
    }
}
