// Stand-in for Google Maps (not served by any registry here). It draws no tiles: each marker is a
// button in the map's view, a tap on it goes to the marker-click listener, and the info window is
// the adapter's view, whose tap goes to the info-window listener.
package com.google.android.gms.maps;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final ViewGroup mMarkers;
    private final ViewGroup mInfoWindow;
    private InfoWindowAdapter mInfoWindowAdapter;
    private OnMarkerClickListener mMarkerClickListener;
    private OnInfoWindowClickListener mInfoWindowClickListener;

    GoogleMap(ViewGroup markers, ViewGroup infoWindow) {
        mMarkers = markers;
        mInfoWindow = infoWindow;
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker[] marker = new Marker[1];
        marker[0] = new Marker(options, new Runnable() {
            @Override
            public void run() {
                showInfoWindow(marker[0]);
            }
        });
        Button button = new Button(mMarkers.getContext());
        button.setText(marker[0].getTitle());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMarkerClickListener == null || !mMarkerClickListener.onMarkerClick(marker[0])) {
                    marker[0].showInfoWindow();
                }
            }
        });
        mMarkers.addView(button);
        return marker[0];
    }

    private void showInfoWindow(final Marker marker) {
        mInfoWindow.removeAllViews();
        View view = mInfoWindowAdapter == null ? null : mInfoWindowAdapter.getInfoWindow(marker);
        if (view == null && mInfoWindowAdapter != null) view = mInfoWindowAdapter.getInfoContents(marker);
        if (view == null) return;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInfoWindowClickListener != null) mInfoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        mInfoWindow.addView(view);
    }

    public void clear() {
        mMarkers.removeAllViews();
        mInfoWindow.removeAllViews();
    }

    /** No tiles are drawn, so there is no camera to move. */
    public void animateCamera(CameraUpdate update) {
    }

    /** No location dot is drawn. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        mInfoWindowClickListener = listener;
    }
}
