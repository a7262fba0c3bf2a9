// Stand-in for Google Maps (not served by any registry here): a support Fragment whose view holds
// the map's marker buttons and its info window; see GoogleMap.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SupportMapFragment extends Fragment {
    private final LinearLayout[] mParts = new LinearLayout[2];
    private GoogleMap mMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < mParts.length; i++) {
            mParts[i] = new LinearLayout(getContext());
            mParts[i].setOrientation(LinearLayout.VERTICAL);
            root.addView(mParts[i]);
        }
        mMap = new GoogleMap(mParts[0], mParts[1]);
        return root;
    }

    /** Like the real map, the callback comes later on the main thread, once the view exists. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mMap != null) callback.onMapReady(mMap);
            }
        });
    }
}
