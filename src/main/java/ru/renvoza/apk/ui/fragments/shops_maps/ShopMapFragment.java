/*
 * Shows shops as markers on a Google map, loading them near the device's location or in a city
 * chosen through the "CITY" local broadcast. Once location permission is granted, the map is
 * requested and network and GPS updates start. The first fix that arrives after the map is ready
 * moves the camera, asks to stop updates, loads nearby shops and rebroadcasts the fix as "GPS".
 * Each marker's title is its shop's index in mResponse, which getInfoContents and the info-window
 * click listener parse back to find the shop; a tapped info window hands that shop to the host
 * activity's OnSelectShopListener.
 */
package ru.renvoza.apk.ui.fragments.shops_maps;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.renvoza.apk.AppMain;
import ru.renvoza.apk.R;
import ru.renvoza.apk.models.ShopGeo;
import ru.renvoza.apk.ui.fragments.BaseFragment;

public class ShopMapFragment extends BaseFragment implements
        OnMapReadyCallback, LocationListener, GoogleMap.InfoWindowAdapter {
    /**
     * Null until onMapReady runs; onLocationChanged skips its work while it is null.
     */
    private GoogleMap mMap;
    private BroadcastReceiver mCityReceiver;
    private LocationManager locationManager;
    /**
     * The shops behind the current markers, in the order of the marker titles; replaced on each
     * successful load.
     */
    private List<ShopGeo> mResponse;
    /**
     * The latest fix, stored even when the map is not ready yet.
     */
    private Location mLocation;
    private ShopsTabFragment.OnSelectShopListener mListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_maps, container, false);
        ButterKnife.bind(this,v);
        // The map is a child fragment inside the inflated layout, looked up by id R.id.map.
        final SupportMapFragment mapFragment =  (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // The map and location updates are requested only in granted(); failed() does nothing, so
        // without permission mMap stays null and no fixes arrive.
        getPermission(Manifest.permission.ACCESS_FINE_LOCATION, new BaseFragment.OnPermissionsRequestListener() {
            @Override
            public void granted() {
                mapFragment.getMapAsync(ShopMapFragment.this);
                // Per LocationManager, 10 is the minimum time in milliseconds and 1 the minimum
                // distance in metres between updates, for both the network and GPS providers.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10, 1, ShopMapFragment.this);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10, 1, ShopMapFragment.this);
            }

            @Override
            public void failed() {

            }
        });
        // The prompt depends only on whether the GPS provider is on, not on the permission result.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
        }
        return v;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // This fragment builds the marker contents through getInfoContents.
        mMap.setInfoWindowAdapter(this);
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true consumes the click, so the map's default handling is skipped and
                // only the info window opens, without moving the camera.
                marker.showInfoWindow();
                return true;
            }
        });
        // This runs only after permission was granted, since the map is requested only in
        // granted().
        mMap.setMyLocationEnabled(true);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Updates asked for in onCreateView stop with its view, fix or not.
        locationManager.removeUpdates(this);
    }
    @Override
        public void onPause() {
        super.onPause();
        // Unregisters the receiver made in the matching onResume.
        pauseBroadcast();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The city receiver is active only between onResume and onPause.
        initBroadcast();
    }
    private void initBroadcast() {
        IntentFilter filter = new IntentFilter("CITY");
        mCityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String data = intent.getStringExtra("data");
                loadMarkers(data);
            }
        };
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mCityReceiver, filter);
    }

    private void pauseBroadcast() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mCityReceiver);
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onLocationChanged(Location location) {
        mLocation = location;
        // A fix that arrives before the map is ready only updates mLocation; updates continue
        // until a fix arrives after onMapReady.
        if (mMap != null) {
            CameraUpdate center =
                    CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
                            location.getLongitude()), 15);
            mMap.animateCamera(center);
        } else return;
        // Once permission is confirmed, updates are removed after this handled fix, so the map is
        // centred once rather than following the device.
        getPermission(Manifest.permission.ACCESS_FINE_LOCATION, new BaseFragment.OnPermissionsRequestListener() {
            @Override
            public void granted() {
                locationManager.removeUpdates(ShopMapFragment.this);
            }

            @Override
            public void failed() {

            }
        });
        // Loads shops near this fix, then passes the fix on to the list fragment.
        loadMarkers(mLocation);
        Intent intent = new Intent("GPS");
        // Location is Parcelable, so it travels in the intent; ShopListFragment reads it with
        // getParcelableExtra under "data".
        intent.putExtra("data", location);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

    }


    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    /**
     * The marker's title is position as a decimal string; that title is the only link from a
     * marker back to its shop in mResponse.
     */
    private MarkerOptions addMarker(double lat, double lon, int position){
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(lat,lon ));
        markerOptions.title(String.valueOf(position));
        mMap.addMarker(markerOptions);
        return markerOptions;
    }
    /**
     * Called only from onLocationChanged after mMap is set, so mMap is used without a null check.
     * Unlike the city loader, it shows no progress dialog.
     */
    private void loadMarkers(Location location){
        Call<List<ShopGeo>> call = AppMain.getClient().getShopsByGeo(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), 0, 100);
        call.enqueue(new Callback<List<ShopGeo>>() {
            private String getShedule(String text) {
                if (TextUtils.isEmpty(text)) return getString(R.string.text_noInfo);
                else
                    return text;
            }
            @Override
            public void onResponse(Call<List<ShopGeo>> call, Response<List<ShopGeo>> response) {
                if (isServerError(response)) return;
                // Old markers are removed and mResponse replaced before markers are added, so the
                // new titles index the new list.
                mMap.clear();
                mResponse = response.body();
                for (int i = 0; i < response.body().size(); i++) {
                    // Marker i is titled with i; for example, the third shop is titled "2", which
                    // matches mResponse.get(2).
                    addMarker(response.body().get(i).getCOORDINATE().getLATITUDE(), response.body().get(i).getCOORDINATE().getLONGITUDE(), i);
                }
            }
            @Override
            public void onFailure(Call<List<ShopGeo>> call, Throwable t) {
                showToast(R.string.server_error);
            }
        });
    }
    /**
     * Shows a progress dialog and loads the markers for a city name received on the "CITY"
     * broadcast.
     */
    private void loadMarkers(String data) {
        showProgressDialog(R.string.please_waite);
        Call<List<ShopGeo>> call = AppMain.getClient().getShopsByCity(data);
        call.enqueue(new Callback<List<ShopGeo>>() {
            private String getShedule(String text) {
                if (TextUtils.isEmpty(text)) return getString(R.string.text_noInfo);
                else
                    return text;
            }
            @Override
            public void onResponse(Call<List<ShopGeo>> call, Response<List<ShopGeo>> response) {
                closeProgressDialog();
                if (isServerError(response)) return;
                // Without the permission no map was attached.
                if (mMap == null) return;
                mMap.clear();
                mResponse = response.body();
                for (int i = 0; i < response.body().size(); i++) {
                    addMarker(response.body().get(i).getCOORDINATE().getLATITUDE(), response.body().get(i).getCOORDINATE().getLONGITUDE(), i);
                }
                // center on the first shop of the city, if there is any
                if (!response.body().isEmpty()) {
                    CameraUpdate center =
                            CameraUpdateFactory.newLatLngZoom(new LatLng(response.body().get(0).getCOORDINATE().getLATITUDE(),
                                    response.body().get(0).getCOORDINATE().getLONGITUDE()), 15);
                    mMap.animateCamera(center);
                }
            }
            @Override
            public void onFailure(Call<List<ShopGeo>> call, Throwable t) {
                showToast(R.string.server_error);
                closeProgressDialog();
            }
        });
    }
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The dialog cannot be dismissed by back or an outside touch. The positive button opens
        // the system location source settings, and the negative one only cancels.
        builder.setMessage("GPS отключен. Включить?")
                .setCancelable(false)
                .setPositiveButton("Да", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Нет", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null keeps the default window frame, and the map then asks getInfoContents for
        // the inner view.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View v = getLayoutInflater(null).inflate(R.layout.marker, null);
        TextView tvPlace = ButterKnife.findById(v, R.id.tvMarkerPlace);
        TextView tvTime = ButterKnife.findById(v, R.id.tvMarkerTime);
        // The title holds the index from addMarker, so "4" selects mResponse.get(4). The index
        // holds only while mResponse is the list the markers were made from.
        ShopGeo item = mResponse.get(Integer.valueOf(marker.getTitle()));
        tvPlace.setText(item.getNAME());
        // The schedule is shown as it comes, even when empty.
        tvTime.setText(item.getSCHEDULE());
        // The click listener is set again each time contents are drawn; it finds the shop from the
        // clicked marker's own title, not from the item above.
        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                int position = Integer.parseInt(marker.getTitle());
                ShopGeo item = mResponse.get(position);
                mListener.onSelect(item);
            }
        });
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is cast. If the activity does not implement
        // OnSelectShopListener, the cast throws ClassCastException.
        if (context instanceof Activity) {
            mListener = (ShopsTabFragment.OnSelectShopListener) context;
        }
    }
}
