/*
 * Shows on a Google map the shops that carry one product near the device and reports a shop the
 * user picks from a marker's info window. Once fine location permission is granted, onCreateView
 * asks for the map and subscribes to network and GPS location updates; a fix arriving after the
 * map is ready centres the camera, asks to stop updates, loads shops for that point and broadcasts
 * the fix locally under the "GPS" action with the Location in "data", which the list tab listens
 * for. Each loaded shop becomes a marker whose title is its index in mResponse, and the info
 * window adapter uses that index to show the shop and hand it to the host Activity.
 */
package ru.renvoza.apk.ui.fragments.shops_maps;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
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

public class WhereBuyShopMapFragment extends BaseFragment implements OnMapReadyCallback,
        LocationListener, GoogleMap.InfoWindowAdapter{

    /**
     * Null until onMapReady; onLocationChanged skips fixes that arrive before the map exists.
     */
    private GoogleMap mMap;
    private LocationManager locationManager;
    private String mProductId;
    /**
     * Latest fix, stored even when the map is not ready yet.
     */
    private Location mLocation;
    /**
     * Last shop list from the server; marker titles index into it, so it must be the list the
     * markers were built from.
     */
    private List<ShopGeo> mResponse;
    private ShopsTabFragment.OnSelectShopListener mListener;

    public static WhereBuyShopMapFragment newInstance(String productId) {
        Bundle bundle = new Bundle();
        bundle.putString("product", productId);
        WhereBuyShopMapFragment fragment = new WhereBuyShopMapFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maps, container, false);
        ButterKnife.bind(this, view);


        final SupportMapFragment mapFragment =
                (SupportMapFragment) getChildFragmentManager()
                        .findFragmentById(R.id.map);
        // Taken before the permission request so granted() and onDestroyView can reach it.
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);


        getPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                new OnPermissionsRequestListener() {
                    @Override
                    public void granted() {
                        mapFragment.getMapAsync(WhereBuyShopMapFragment.this);
                        // Both providers report to this fragment at most every 10 ms and after 1 m
                        // of movement; whichever fix arrives first drives the rest of the flow.
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10, 1, WhereBuyShopMapFragment.this);
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10, 1, WhereBuyShopMapFragment.this);
                    }

                    @Override
                    public void failed() {

                    }
                });


        // Checked whatever the permission result; with GPS off the user is offered the location
        // settings screen, while the network provider may still deliver a fix.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();

        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Updates asked for in onCreateView stop with its view, fix or not.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // getInfoWindow returns null, so the map keeps its default frame and fills it from
        // getInfoContents.
        mMap.setInfoWindowAdapter(this);

        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                marker.showInfoWindow();
                // Returning true consumes the click, so the map skips its default handling and the
                // window is opened by showInfoWindow above.
                return true;
            }
        });

        getPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                new OnPermissionsRequestListener() {
                    @Override
                    public void granted() {
                            // Turns on the map's own device-position layer, which needs the fine
                            // location permission checked by the wrapper.
                            mMap.setMyLocationEnabled(true);
                    }

                    @Override
                    public void failed() {

                    }
                });




    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProductId = getArguments().getString("product");
    }


    @Override
    public void onLocationChanged(Location location) {
        // Stored before the map check, so a fix is kept even when it cannot be used yet.
        mLocation = location;
        if (mMap == null){
            return;
        }
        // Example: a fix at latitude 55.75, longitude 37.62 animates the camera to that point at
        // zoom level 15.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                new LatLng(location.getLatitude(), location.getLongitude()),
                15);

        mMap.animateCamera(cameraUpdate);
        getPermission(Manifest.permission.ACCESS_FINE_LOCATION, new OnPermissionsRequestListener() {
            @Override
            public void granted() {
                // Removing updates after the first handled fix means later movement neither moves
                // the camera nor reloads markers.
                locationManager.removeUpdates(WhereBuyShopMapFragment.this);
            }

            @Override
            public void failed() {

            }
        });

        // The markers and the broadcast below use the same fix; the broadcast goes out whether or
        // not this request later succeeds.
        loadMarkers(mLocation);

        // Share the fix with the list tab
        Intent intent = new Intent("GPS");
        intent.putExtra("data", location);
        // The list tab registers for this action in its onResume.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);


    }

    /**
     * Fetches shops carrying mProductId near the point, with the same fixed arguments the list tab
     * sends, and adds one marker per shop in response order.
     */
    private void loadMarkers(Location location) {

        Call<List<ShopGeo>> call = AppMain.getClient().getShopsWithProduct(
                mProductId,
                String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()),
                0,
                100);

        call.enqueue(new Callback<List<ShopGeo>>() {
            // Returns the no-info text for a null or empty schedule, otherwise the schedule
            // unchanged.
            private String getShedule(String schedule) {
                if (TextUtils.isEmpty(schedule)) {
                    return getString(R.string.text_noInfo);
                }
                return schedule;
            }

            @Override
            public void onResponse(Call<List<ShopGeo>> call, Response<List<ShopGeo>> response) {
                if (isServerError(response)) return;

                // Stored before the markers are added, so an info window opened for any of them
                // finds its shop.
                mResponse = response.body();

                // Index i becomes the marker title, for example the third shop gets the title "2".
                for (int i = 0; i < response.body().size(); i++){

                    addMarker(response.body().get(i).getCOORDINATE().getLATITUDE(),
                            response.body().get(i).getCOORDINATE().getLONGITUDE(),
                            i);




                }
            }

            @Override
            public void onFailure(Call<List<ShopGeo>> call, Throwable t) {
                showToast(R.string.server_error);
            }
        });
    }


    // The marker title holds the shop's index in mResponse
    private MarkerOptions addMarker(double latitude, double longitude, int position) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(latitude, longitude));
        markerOptions.title(String.valueOf(position));

        // mMap is set here because loadMarkers runs only after onLocationChanged has passed its
        // null check.
        mMap.addMarker(markerOptions);
        return markerOptions;
    }

    private void buildAlertMessageNoGps() {
        // Not cancelable, so back does not dismiss it; the positive button opens the system
        // location settings and the negative one only closes the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("GPS отключен. Включить?")
                .setCancelable(false)
                .setPositiveButton("Да", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Нет", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    /**
     * Required by LocationListener; provider state changes are ignored here.
     */
    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Null keeps the map's default window frame and asks getInfoContents for the inner view.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Inflated fresh for every info window; the map draws the returned view as an image.
        View view = getLayoutInflater(null).inflate(R.layout.marker, null);
        TextView tvPlace = ButterKnife.findById(view, R.id.tvMarkerPlace);
        TextView tvTime = ButterKnife.findById(view, R.id.tvMarkerTime);
        // addMarker wrote the index as the title, so parsing it back gives the shop's position,
        // for example title "2" gives the third shop in mResponse.
        ShopGeo shop = mResponse.get(Integer.valueOf(marker.getTitle()));
        tvPlace.setText(shop.getNAME());
        tvTime.setText(shop.getSCHEDULE());
        
        // Set again each time a window is built; it reads the index from the clicked marker, so
        // one listener serves every marker.
        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                int position = Integer.parseInt(marker.getTitle());
                ShopGeo clickShop = mResponse.get(position);
                // Hands the shop to the host Activity cast in onAttach.
                mListener.onSelect(clickShop);
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Same rule as the list tab: the host Activity must implement OnSelectShopListener or the
        // cast throws ClassCastException.
        if (context instanceof Activity){

            mListener = (ShopsTabFragment.OnSelectShopListener) context;

        }
    }
}
