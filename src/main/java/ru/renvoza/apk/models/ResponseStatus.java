/*
 * Minimal response holding only a STATUS string.
 */
package ru.renvoza.apk.models;

public class ResponseStatus {
        private String STATUS;

        public String getSTATUS() {
            return STATUS;
        }
}
