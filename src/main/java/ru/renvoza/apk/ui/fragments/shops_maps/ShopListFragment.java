/*
 * Lists shops and reloads them whenever a location arrives on the "GPS" local broadcast or a city
 * name arrives on "CITY". Both receivers are registered in onResume and unregistered in onPause,
 * so broadcasts sent while paused are not seen. Either loader replaces the whole content of mList,
 * which the ShopsAdapter shares. A tap on a row passes that shop to the host activity's
 * OnSelectShopListener.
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

public class ShopListFragment extends BaseFragment {
    @Bind(R.id.lvShops) ListView mListView;
    @Bind(R.id.tvWaitingGPS) TextView mTvWaiting;
    private List<ShopGeo> mList;
    private ShopsAdapter mAdapter;
    /**
     * Set in onAttach from the host activity; item clicks call it, so a row tapped without it set
     * would fail.
     */
    private ShopsTabFragment.OnSelectShopListener mListener;
    /**
     * mCityReceiver handles "CITY" and mGpsReceiver handles "GPS". Both live between onResume
     * and onPause.
     */
    private BroadcastReceiver mCityReceiver, mGpsReceiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_shops_list, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mList = new ArrayList<>();
        // The adapter is built once over mList; the loaders change mList in place so the adapter
        // keeps seeing the current shops.
        mAdapter = new ShopsAdapter(getContext(), mList);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the row index, which equals the index in mList because the adapter is
                // backed by that same list.
                mListener.onSelect(mList.get(i));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fresh receivers are made on each resume; the fields keep the latest ones so onPause
        // unregisters exactly those.
        initBroadcast();
        waitingGPS();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseBroadcast();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mGpsReceiver);
    }

    private void initBroadcast() {
        IntentFilter filter = new IntentFilter("CITY");
        mCityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String data = intent.getStringExtra("data");
                loadData(data);
            }
        };
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mCityReceiver, filter);
    }

    private void pauseBroadcast() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mCityReceiver);
    }
    private void waitingGPS() {
        IntentFilter filter = new IntentFilter("GPS");
        mGpsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The waiting text is hidden on the first fix; nothing here makes it visible
                // again.
                mTvWaiting.setVisibility(View.INVISIBLE);
                Location location = intent.getParcelableExtra("data");
                loadData(location);
            }
        };
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mGpsReceiver, filter);
    }
    private void loadData(Location location){
        showProgressDialog(R.string.please_waite);
        // Latitude and longitude are sent as decimal strings, with the fixed arguments 0 and 100.
        Call<List<ShopGeo>> call = AppMain.getClient().getShopsByGeo(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), 0, 100);
        call.enqueue(new Callback<List<ShopGeo>>() {
            @Override
            public void onResponse(Call<List<ShopGeo>> call, Response<List<ShopGeo>> response) {
                closeProgressDialog();
                // On a server error the shops already listed stay as they are.
                if (isServerError(response)) return;
                // clear then addAll replaces the content, so with 5 shops shown and a response of
                // 3, the list then shows those 3.
                mList.clear();
                mList.addAll(response.body());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<List<ShopGeo>> call, Throwable t) {
                // The progress dialog is closed on both the failure and the response path.
                showToast(R.string.server_error);
                closeProgressDialog();
            }
        });
    }
    /**
     * Same flow as the location loader, but getShopsByCity is called with the city name taken from
     * the "CITY" broadcast.
     */
    private void loadData(String data){
        showProgressDialog(R.string.please_waite);
        Call<List<ShopGeo>> call = AppMain.getClient().getShopsByCity(data);
        call.enqueue(new Callback<List<ShopGeo>>() {
            @Override
            public void onResponse(Call<List<ShopGeo>> call, Response<List<ShopGeo>> response) {
                closeProgressDialog();
                if (isServerError(response)) return;
                mList.clear();
                mList.addAll(response.body());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<List<ShopGeo>> call, Throwable t) {
                showToast(R.string.server_error);
                closeProgressDialog();
            }
        });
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
