/*
 * Lists the subcategories for the id passed to newInstance and opens the promo products screen for
 * the tapped one. The list and adapter are made in onCreate and survive view recreation.
 * onCreateView attaches the adapter and the item click handling, and onViewCreated requests the
 * subcategories, which replace the list when they arrive. A network failure ends in a toast, and a
 * response flagged by isServerError leaves the list as it was.
 */
package ru.renvoza.apk.ui.fragments.promo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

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
import ru.renvoza.apk.activity.PromoProductsActivity;
import ru.renvoza.apk.datamanagers.UserStore;
import ru.renvoza.apk.models.SubCategory;
import ru.renvoza.apk.ui.adapters.SubcategoryAdapter;
import ru.renvoza.apk.ui.fragments.BaseFragment;

public class PromoSubcategoryFragment extends BaseFragment {


    //<editor-fold desc="Binding">
    @Bind(R.id.lvSubcategories)
    ListView mListView;
    //</editor-fold>

    private SubcategoryAdapter mAdapter;
    /**
     * Shared with the adapter, which reads it in place. Changes are announced with
     * notifyDataSetChanged.
     */
    private List<SubCategory> mList;

    /**
     * Read from the "id" argument in onCreate, and null when the argument is absent.
     */
    private String mId;

    public static PromoSubcategoryFragment newInstance(String id) {

        Bundle args = new Bundle();
        args.putString("id", id);
        PromoSubcategoryFragment fragment = new PromoSubcategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subcategory, container, false);
        ButterKnife.bind(this, view);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
                intent.putExtras(ProductDetailsActivity.newInstance(mList.get(position).getID(), UserStore.getInstance().getShopId()));
                startActivity(intent);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Id and name are read from mList at the tapped position, which matches the
                // adapter's rows since both use the same list.
                String sub = mList.get(position).getID();
                String name = mList.get(position).getNAME();
                // A null or empty id shows the error toast instead of opening the products screen.
                if (!TextUtils.isEmpty(sub)) {
                    Intent intent = new Intent(getActivity(), PromoProductsActivity.class);
                    intent.putExtras(PromoProductsActivity.newInstance(sub, name));
                    startActivity(intent);
                } else {
                    showToast(R.string.server_error);
                }

            }
        });
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mId = getArguments().getString("id", null);
        mList = new ArrayList<>();
        mAdapter = new SubcategoryAdapter(getContext(), mList);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so returning from the back stack fetches the subcategories
        // again.
        loadData();
    }

    private void loadData(){
        showProgressDialog(R.string.please_waite);
        Call<List<SubCategory>> call = AppMain.getClient().getSubcategory(mId);
        call.enqueue(new Callback<List<SubCategory>>() {
            @Override
            public void onResponse(Call<List<SubCategory>> call, Response<List<SubCategory>> response) {
                closeProgressDialog();
                // On a server error the early return leaves the previous rows in place.
                if (isServerError(response)) return;
                // Clearing first means a repeated load replaces the rows instead of appending to
                // them.
                mList.clear();
                mList.addAll(response.body());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<List<SubCategory>> call, Throwable t) {
                closeProgressDialog();
                showToast(R.string.server_error);
            }
        });
    }
}
