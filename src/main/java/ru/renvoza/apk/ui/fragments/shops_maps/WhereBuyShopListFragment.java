/*
 * Lists the shops that carry one product near the device and forwards a tapped shop to the host
 * Activity. It gets no location itself: while resumed it listens for a local "GPS" broadcast whose
 * "data" extra is a Location, and each broadcast hides the waiting text and fetches shops near
 * that point. The fetched shops replace the contents of mList, which the ShopsAdapter shares, so
 * notifyDataSetChanged redraws the ListView.
 */
package ru.renvoza.apk.ui.fragments.shops_maps;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.renvoza.apk.AppMain;
import ru.renvoza.apk.R;
import ru.renvoza.apk.models.ShopGeo;
import ru.renvoza.apk.ui.adapters.ShopsAdapter;
import ru.renvoza.apk.ui.fragments.BaseFragment;

public class WhereBuyShopListFragment extends BaseFragment{

    /**
     * Product key sent with every shop request; read from the arguments in onCreate.
     */
    private String mProduct;
    private List<ShopGeo> mList;
    private ShopsAdapter mAdapter;
    private ShopsTabFragment.OnSelectShopListener mListener;
    private BroadcastReceiver mGpsReceiver;

    @Bind(R.id.lvShops)
    ListView mListView;

    @Bind(R.id.tvWaitingGPS)
    TextView mTvWaiting;

    /**
     * Puts the product into the arguments bundle under "product", which onCreate reads back;
     * arguments survive the fragment being re-created, unlike constructor values.
     */
    public static WhereBuyShopListFragment newInstance(String product){
        Bundle bundle = new Bundle();
        bundle.putString("product", product);
        WhereBuyShopListFragment fragment = new WhereBuyShopListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shops_list, container, false);
        ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Precondition: the fragment was made through newInstance, which supplies this argument.
        mProduct = getArguments().getString("product");
        mList = new ArrayList<>();
        // The adapter keeps this same list instance; loadData clears and refills it in place
        // rather than replacing it, so the adapter sees the new rows.
        mAdapter = new ShopsAdapter(getContext(), mList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver lives between onResume and onPause.
        waitingGPS();
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so the bound ListView exists and the adapter from onCreate is
        // attached.
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position indexes mList directly, which matches the adapter rows since
                // both use one list.
                mListener.onSelect(mList.get(i));
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in waitingGPS; each resume creates a new receiver, so the
        // one removed here is the latest one.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mGpsReceiver);
    }

    private void waitingGPS(){

        // Location arrives from the map tab once it gets a fix
        IntentFilter filter = new IntentFilter("GPS");
        mGpsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // INVISIBLE hides the waiting text but keeps its space in the layout.
                mTvWaiting.setVisibility(View.INVISIBLE);
                Location location = intent.getParcelableExtra("data");
                loadData(location);
            }
        };
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mGpsReceiver, filter);
    }

    /**
     * Shows a progress dialog, then asks the server asynchronously for shops with mProduct near
     * the point; latitude and longitude go as decimal strings, for example 55.75 becomes "55.75",
     * together with the fixed arguments 0 and 100.
     */
    private void loadData(Location location){


        showProgressDialog(R.string.please_waite);
        Call<List<ShopGeo>> call = AppMain.getClient().getShopsWithProduct(
                mProduct,
                String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()),
                0,
                100);

        call.enqueue(new Callback<List<ShopGeo>>() {
            @Override
            public void onResponse(Call<List<ShopGeo>> call, Response<List<ShopGeo>> response) {
                // Closed before the error check, so the dialog goes away on error responses too.
                closeProgressDialog();
                // isServerError comes from BaseFragment; when it reports an error the previous
                // rows stay on screen.
                if (isServerError(response)) return;
                mList.clear();
                mList.addAll(response.body());

                mAdapter.notifyDataSetChanged();


            }

            @Override
            public void onFailure(Call<List<ShopGeo>> call, Throwable t) {
                // On a network failure the list is left unchanged and only a toast is shown.
                showToast(R.string.server_error);
                closeProgressDialog();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is cast; the host Activity must implement OnSelectShopListener
        // or the cast throws ClassCastException.
        if (context instanceof Activity){

            mListener = (ShopsTabFragment.OnSelectShopListener) context;

        }
    }


}
