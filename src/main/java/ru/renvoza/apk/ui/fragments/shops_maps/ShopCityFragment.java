/*
 * Shows regions in an expandable list, loading the region names when the view first appears and a
 * region's cities when it is expanded. Both levels live in mList, which the adapter shares, and
 * the adapter calls back into onRegionExpand and onCityChanged through the listener set in
 * onCreate. Choosing a city sends a local "CITY" broadcast with the city name under "data".
 * onCreate must run before onViewCreated, because it builds the adapter that is set on the list.
 */
package ru.renvoza.apk.ui.fragments.shops_maps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.renvoza.apk.AppMain;
import ru.renvoza.apk.R;
import ru.renvoza.apk.models.RegionCity;
import ru.renvoza.apk.ui.adapters.RegionsExpandableAdapter;
import ru.renvoza.apk.ui.fragments.BaseFragment;

public class ShopCityFragment extends BaseFragment implements RegionsExpandableAdapter.OnRegionAdapterListener {
    @Bind(R.id.ivExp) ExpandableListView mListView;
    /**
     * One RegionCity per region name, in server order. The adapter reads this same list object, so
     * it is filled in place and not reassigned.
     */
    private List<RegionCity> mList;
    private RegionsExpandableAdapter mRegionsExpandableAdapter;
    private ShopCityFragment.OnCityListener mListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_shops_city, container, false);
        // Fills mListView from the inflated view; onViewCreated depends on this having run.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mList = new ArrayList<>();
        mRegionsExpandableAdapter = new RegionsExpandableAdapter(getContext(), mList);
        mRegionsExpandableAdapter.setListener(this);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mListView.setAdapter(mRegionsExpandableAdapter);
        // The regions are loaded once per instance; a view made again shows them as they are.
        if (mList.isEmpty()) loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void loadData() {
        showProgressDialog(R.string.please_waite);
        Call<List<String>> call = AppMain.getClient().getRegions();
        call.enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                closeProgressDialog();
                // On a server error nothing is added and mList stays empty, so the next created
                // view calls loadData again.
                if (isServerError(response)) return;
                // Each name becomes a RegionCity with only its region set; for example, a body of
                // two names gives items at positions 0 and 1, and both stay without cities until
                // expanded.
                for (int i = 0; i < response.body().size(); i++) {
                    RegionCity item = new RegionCity();
                    item.setRegion(response.body().get(i));
                    mList.add(item);
                }
                mRegionsExpandableAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                closeProgressDialog();
                showToast(R.string.server_error);
            }
        });
    }

    /**
     * position is the region's index in mList. The city names returned for region are stored on
     * that item, and the adapter is told to redraw.
     */
    @Override
    public void onRegionExpand(String region, final int position) {
        showProgressDialog(R.string.please_waite);
        Call<List<String>> call = AppMain.getClient().getCities(region);
        call.enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                closeProgressDialog();
                // position is captured by the callback, so the cities land on the item at that
                // index whenever the response arrives.
                mList.get(position).setCities(response.body());
                mRegionsExpandableAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                closeProgressDialog();
                showToast(R.string.server_error);
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCityChanged(String city) {
        showToast("Выбран город " + city +"\nДанные на других вкладках будут обновлены");
        // The action "CITY" and the extra key "data" must match what ShopListFragment and
        // ShopMapFragment read; only those registered at the time, that is resumed, receive it.
        Intent intent = new Intent("CITY");
        intent.putExtra("data", city);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    public interface OnCityListener{
        public void onSelectCity(String city);
    }
}
