/*
 * Lists the user's archived orders fetched from the server and lets the user delete one after
 * confirming. loadData requests the orders with the id and token from UserStore and refills the
 * list the adapter was built on; it runs when the view is created and on each resume. The adapter
 * reports a delete tap through onDeleteOrder, which remembers the row and shows a yes/no dialog
 * targeting this fragment. A positive answer arrives in onActivityResult with request code 101 and
 * triggers deleteOrder, which removes the order locally only after the server accepts the
 * deletion.
 */
package ru.renvoza.apk.ui.fragments.profile;

import android.app.Activity;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.renvoza.apk.AppMain;
import ru.renvoza.apk.R;
import ru.renvoza.apk.activity.ProductDetailsActivity;
import ru.renvoza.apk.datamanagers.UserStore;
import ru.renvoza.apk.models.ArchiveOrdersResponse;
import ru.renvoza.apk.models.ResponseStatus;
import ru.renvoza.apk.ui.adapters.OrdersArchiveAdapter;
import ru.renvoza.apk.ui.fragments.BaseFragment;
import ru.renvoza.apk.ui.fragments.dialogs.YesNoDialogFragment;
import ru.renvoza.apk.ui.view.ListViewPageNavigation;

public class OrderArchiveFragment extends BaseFragment implements OrdersArchiveAdapter.Listener {
    public static OrderArchiveFragment newInstance() {
        Bundle args = new Bundle();

        OrderArchiveFragment fragment = new OrderArchiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.lvOrders)
    ListViewPageNavigation mListView;

    private List<ArchiveOrdersResponse.Order> mListOriginal;
    private OrdersArchiveAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_orders, container, false);
        ButterKnife.bind(this, view);
        // While no orders are loaded, or after the last one has been deleted, the list shows the
        // layout's empty view.
        mListView.setEmptyView(ButterKnife.findById(view, android.R.id.empty));
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap opens product details with the tapped order's ID together with the shop id
                // from UserStore.
                Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
                intent.putExtras(ProductDetailsActivity.newInstance(mListOriginal.get(position).getID(),
                        UserStore.getInstance().getShopId()));
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the row index saved in onSaveInstanceState before any dialog result can be
        // delivered; without it a recreated fragment would act on row 0.
        if (savedInstanceState != null) mPosition = savedInstanceState.getInt("position");
        mListOriginal = new ArrayList<>();
        mAdapter = new OrdersArchiveAdapter(getContext(), mListOriginal);
        // Registering this fragment lets the adapter's delete control call onDeleteOrder.
        mAdapter.setListener(this);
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
        showProgressDialog(R.string.please_waite);
        AppMain.getClient().getArchiveOrders(UserStore.getInstance().getUserId(),
                UserStore.getInstance().getUserToken()).enqueue(new Callback<ArchiveOrdersResponse>() {
            @Override
            public void onResponse(Call<ArchiveOrdersResponse> call, Response<ArchiveOrdersResponse> response) {
                closeProgressDialog();
                // On success the whole list is replaced by the server's current set; on an error
                // status the old rows stay and only a toast is shown.
                if (response.isSuccessful()) {
                    mListOriginal.clear();
                    mListOriginal.addAll(response.body().getORDERS());
                    mAdapter.notifyDataSetChanged();
                } else {
                    showToast(R.string.server_error);
                }
            }

            @Override
            public void onFailure(Call<ArchiveOrdersResponse> call, Throwable t) {
                closeProgressDialog();
                showToast(R.string.server_error);
            }
        });
    }

    /**
     * Row index of the order awaiting deletion; set by onDeleteOrder, saved across recreation and
     * read by deleteOrder.
     */
    private int mPosition;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The confirmation dialog outlives a recreation, so the tapped row must too.
        outState.putInt("position", mPosition);
    }

    @Override
    public void onDeleteOrder(int position) {
        mPosition = position;
        YesNoDialogFragment dialog = YesNoDialogFragment.newInstance("Удаление заказа",
                "Заказ будет удален из истории. Удалить?");
        // Request code 101 routes the dialog's answer back to onActivityResult here, which checks
        // for the same code.
        dialog.setTargetFragment(this, 101);
        dialog.show(getFragmentManager(), "delete");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed answer deletes; a cancel or any other request code does nothing.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            deleteOrder();
        }
    }

    private void deleteOrder() {
        showProgressDialog(R.string.please_waite);
        // The order itself is kept, since a reload may move it before the answer comes.
        final ArchiveOrdersResponse.Order order = mListOriginal.get(mPosition);
        AppMain.getClient().deleteOrder(UserStore.getInstance().getUserId(),
                UserStore.getInstance().getUserToken(),
                order.getID()).enqueue(new Callback<ResponseStatus>() {
            @Override
            public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
                closeProgressDialog();
                if (response.isSuccessful()) {
                    // The order is removed by object rather than by index; if the list no longer
                    // holds an equal entry, the list stays unchanged.
                    mListOriginal.remove(order);
                    mAdapter.notifyDataSetChanged();
                } else {
                    showToast(R.string.server_error);
                }
            }

            @Override
            public void onFailure(Call<ResponseStatus> call, Throwable t) {
                closeProgressDialog();
                showToast(R.string.server_error);
            }
        });
    }


}
