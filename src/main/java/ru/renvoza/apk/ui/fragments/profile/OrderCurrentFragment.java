/*
 * Shows the user's current orders fetched from the server and hands a tapped order to the host
 * activity. onCreate builds the backing list and adapter once, and onCreateView attaches that
 * adapter to the bound list view. loadData runs when the view is created and on every resume; it
 * refills the same list from the response, using UserStore's id and token. Unlike the archive
 * screen, taps are not handled here but are passed on through OnOrderCurrentFragmentListener.
 */
package ru.renvoza.apk.ui.fragments.profile;

import android.content.Context;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.renvoza.apk.AppMain;
import ru.renvoza.apk.R;
import ru.renvoza.apk.datamanagers.UserStore;
import ru.renvoza.apk.models.CurrentOrdersResponse;
import ru.renvoza.apk.ui.adapters.OrdersCurrentAdapter;
import ru.renvoza.apk.ui.fragments.BaseFragment;
import ru.renvoza.apk.ui.view.ListViewPageNavigation;

public class OrderCurrentFragment extends BaseFragment {

    public static OrderCurrentFragment newInstance() {
        Bundle args = new Bundle();

        OrderCurrentFragment fragment = new OrderCurrentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Implemented by the host activity, which receives the full order object for a tapped row.
     */
    public interface OnOrderCurrentFragmentListener {
        void onOrderClick(CurrentOrdersResponse.Order order);
    }

    @Bind(R.id.lvOrders)
    ListViewPageNavigation mListView;

    private List<CurrentOrdersResponse.Order> mListOriginal;
    private OrdersCurrentAdapter mAdapter;
    private OnOrderCurrentFragmentListener mListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_orders, container, false);
        ButterKnife.bind(this, view);
        mListView.setEmptyView(ButterKnife.findById(view, android.R.id.empty));
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mListOriginal, the same list the adapter displays, so each
                // row matches its order.
                mListener.onOrderClick(mListOriginal.get(position));
            }
        });
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListOriginal = new ArrayList<>();
        mAdapter = new OrdersCurrentAdapter(getContext(), mListOriginal);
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cast without a check: attaching to an activity that does not implement the listener
        // throws ClassCastException here.
        mListener = (OnOrderCurrentFragmentListener) context;
    }

    private void loadData() {
        // The dialog is closed in both callbacks, whether the request succeeds, returns an error
        // status or fails to connect.
        showProgressDialog(R.string.please_waite);
        AppMain.getClient().getCurrentOrders(UserStore.getInstance().getUserId(),
                UserStore.getInstance().getUserToken()).enqueue(new Callback<CurrentOrdersResponse>() {
            @Override
            public void onResponse(Call<CurrentOrdersResponse> call, Response<CurrentOrdersResponse> response) {
                closeProgressDialog();
                if (response.isSuccessful()) {
                    // Clearing and refilling in place keeps the adapter tied to the list object it
                    // received in onCreate.
                    mListOriginal.clear();
                    mListOriginal.addAll(response.body().getORDERS());
                    mAdapter.notifyDataSetChanged();
                } else {
                    showToast(R.string.server_error);
                }
            }

            @Override
            public void onFailure(Call<CurrentOrdersResponse> call, Throwable t) {
                closeProgressDialog();
                showToast(R.string.server_error);
            }
        });

    }


}
