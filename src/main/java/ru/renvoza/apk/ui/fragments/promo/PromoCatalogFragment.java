/*
 * Lists the main promo sections fetched from the server and opens the screen for a tapped section
 * or product. The list and its adapter are made in onCreate and outlive the view, so onCreateView
 * only attaches the adapter. Each time the view is created the sections are requested again, and
 * the list is replaced when they arrive. The adapter is given this fragment as its listener and
 * calls onCategory or onProduct, which open a screen only when the item has an id.
 */
package ru.renvoza.apk.ui.fragments.promo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import ru.renvoza.apk.activity.PromoSubCategoryActivity;
import ru.renvoza.apk.datamanagers.UserStore;
import ru.renvoza.apk.models.MainSection;
import ru.renvoza.apk.models.PromoItem;
import ru.renvoza.apk.ui.adapters.MainSectionAdapter;
import ru.renvoza.apk.ui.fragments.BaseFragment;

public class PromoCatalogFragment extends BaseFragment implements MainSectionAdapter.OnMainSectionAdapterListener{

    //<editor-fold desc="Binding">
    @Bind(R.id.lvCatalog)
    ListView mListView;
    //</editor-fold>

    private MainSectionAdapter mAdapter;
    /**
     * Shared with the adapter. It is changed in place and then announced with
     * notifyDataSetChanged, and never reassigned after onCreate.
     */
    private List<MainSection> mList;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sales, container, false);
        ButterKnife.bind(this, view);
        mListView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mList = new ArrayList<>();
        mAdapter = new MainSectionAdapter(getContext(), mList, this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        loadData();

    }

    private void loadData(){
        showProgressDialog(R.string.please_waite);
        AppMain.getClient().getMainSections().enqueue(new Callback<List<MainSection>>() {
            @Override
            public void onResponse(Call<List<MainSection>> call, Response<List<MainSection>> response) {
                closeProgressDialog();
                // When isServerError flags the response, the sections already shown are kept.
                if (isServerError(response)) return;
                // Clearing before adding replaces the list, so a reload does not duplicate
                // sections.
                mList.clear();
                mList.addAll(response.body());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<List<MainSection>> call, Throwable t) {
                closeProgressDialog();
                showToast(R.string.server_error);
            }
        });
    }

    @Override
    public void onCategory(String id, String name) {
        // TextUtils.isEmpty is true for null as well as for an empty string, so both give the
        // error toast instead of opening a screen.
        if (!TextUtils.isEmpty(id)){
            Intent intent = new Intent(getActivity(), PromoSubCategoryActivity.class);
            intent.putExtras(PromoSubCategoryActivity.newInstance(id, name));
            startActivity(intent);
        } else {
            showToast(R.string.server_error);
        }
    }

    @Override
    public void onProduct(PromoItem item) {
        if (!TextUtils.isEmpty(item.getID())){
            Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
            // The product screen also gets the shop id that UserStore currently holds.
            intent.putExtras(ProductDetailsActivity.newInstance(item.getID(), UserStore.getInstance().getShopId()));
            startActivity(intent);
        } else {
            showToast(R.string.server_error);
        }
    }
}
