/*
 * Shows the products of the order held by the host OrdersCurrentActivity as a clickable list.
 * onCreate builds one backing list and an adapter over it. onCreateView binds the views and
 * attaches that adapter. loadData refills the same list from the activity's order and notifies the
 * adapter, and it runs both when the view is created and on every resume. Tapping a row opens
 * product details for that product and the current shop.
 */
package ru.renvoza.apk.ui.fragments.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.renvoza.apk.R;
import ru.renvoza.apk.activity.OrdersCurrentActivity;
import ru.renvoza.apk.activity.ProductDetailsActivity;
import ru.renvoza.apk.datamanagers.UserStore;
import ru.renvoza.apk.models.ProductInfo;
import ru.renvoza.apk.ui.adapters.FavouritesAdapter;
import ru.renvoza.apk.ui.fragments.BaseFragment;
import ru.renvoza.apk.ui.view.ListViewPageNavigation;

public class OrderCurrentProductsFragment extends BaseFragment {

    @Bind(R.id.lvCatalog)
    ListViewPageNavigation mListView;

    private FavouritesAdapter mAdapter;

    /**
     * Created once in onCreate and handed to mAdapter; afterwards it is only cleared and refilled,
     * never reassigned.
     */
    private List<ProductInfo> mListOriginal;

    public static OrderCurrentProductsFragment newInstance() {
        Bundle bundle = new Bundle();
        OrderCurrentProductsFragment fragment = new OrderCurrentProductsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_favourites, container, false);
        ButterKnife.bind(this, view);

        mListView.setEmptyView(ButterKnife.findById(view, android.R.id.empty));
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
                // Row position i indexes mListOriginal directly, so the rows must stay in the same
                // order as this list.
                intent.putExtras(ProductDetailsActivity.newInstance(mListOriginal.get(i).getID(), UserStore.getInstance().getShopId()));
                startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mListOriginal = new ArrayList<>();
        mAdapter = new FavouritesAdapter(getContext(), mListOriginal);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    private void loadData() {
        // Clearing first keeps repeated calls, such as view creation followed by resume, from
        // duplicating rows. The cast requires the host to be OrdersCurrentActivity, or a
        // ClassCastException is thrown.
        mListOriginal.clear();
        mListOriginal.addAll(((OrdersCurrentActivity) getActivity()).getOrder().getPRODUCTS());
        mAdapter.notifyDataSetChanged();
    }
}
