// Stand-in for Google Maps (not served by any registry here): a marker that the map shows as a
// button; showInfoWindow asks the map for its info window.
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions mOptions;
    private final Runnable mShowInfoWindow;

    public Marker(MarkerOptions options, Runnable showInfoWindow) {
        mOptions = options;
        mShowInfoWindow = showInfoWindow;
    }

    public String getTitle() {
        return mOptions.title;
    }

    public void showInfoWindow() {
        mShowInfoWindow.run();
    }
}
