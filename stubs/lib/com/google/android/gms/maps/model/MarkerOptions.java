// Stand-in for Google Maps (not served by any registry here): only the members the app calls.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    String title;

    /** No tiles are drawn, so a marker has no place to stand. */
    public MarkerOptions position(LatLng latLng) {
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }
}
