/*
 * Shows the promo products for the id given to newInstance, twenty per page, with a search box
 * that narrows the loaded products by name. Each page from the server is appended to
 * mListOriginal. filter then copies into mList, the list the adapter shows, either every loaded
 * product or only the matches for the current query. Reaching the end of the list asks for the
 * next page through nextPage, and skip keeps the offset of the last page received.
 */
package ru.renvoza.apk.ui.fragments.promo;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ProgressBar;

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
import ru.renvoza.apk.models.PromoProduct;
import ru.renvoza.apk.ui.adapters.PromoProductsAdapter;
import ru.renvoza.apk.ui.fragments.BaseFragment;
import ru.renvoza.apk.ui.view.ListViewPageNavigation;

public class PromoProductsFragment extends BaseFragment{

    //<editor-fold desc="Binding">
    @Bind(R.id.lvCatalog)
    ListViewPageNavigation mListView;

    @Bind(R.id.etSearch)
    EditText mEtSearch;
    //</editor-fold>
    private final int LIMIT = 20;
    /**
     * Offset of the last page received: 0 after the first page, 20 after the second, 40 after the
     * third.
     */
    private int skip = 0;


    private PromoProductsAdapter mAdapter;

    private List<PromoProduct> mList;
    /**
     * Every product loaded so far, in arrival order. mList is rebuilt from it on each filter.
     */
    private List<PromoProduct> mListOriginal;

    private String mId;

    public static PromoProductsFragment newInstance(String id) {

        Bundle args = new Bundle();
        args.putString("id", id);
        PromoProductsFragment fragment = new PromoProductsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_products_nofilters, container, false);
        ButterKnife.bind(this, view);
        // The view with id android.R.id.empty is shown in place of the list while the adapter has
        // no rows.
        mListView.setEmptyView(ButterKnife.findById(view, android.R.id.empty));
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
                // position indexes mList, the filtered list the adapter shows, so a tap during a
                // search opens the matching product.
                intent.putExtras(ProductDetailsActivity.newInstance(mList.get(position).getID(), UserStore.getInstance().getShopId()));
                startActivity(intent);
            }
        });
        mListView.setOnPageChangeListener(new ListViewPageNavigation.OnPageChangeListener() {
            @Override
            public void nextPage() {

                // The offset advances once the page arrives, so a failed page is asked for again by
                // the next scroll.
                loadData(skip + LIMIT);

            }

            @Override
            public View getLoadingView() {
                ProgressBar progressBar = new ProgressBar(getActivity());
                // Tints the footer spinner's indeterminate drawable with the given ARGB color
                // using MULTIPLY.
                progressBar.getIndeterminateDrawable().setColorFilter(0xFFFF0000, PorterDuff.Mode.MULTIPLY);
                return progressBar;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so the shown rows follow the query as it is typed.
                filter(mEtSearch.getText().toString().trim());
            }
        });
        return view;
    }

    private void filter(String s){
        // With a query, pagination is turned off, so no page is fetched while only matches are
        // shown. For example, "tea" keeps "Green Tea", since both sides are lowercased before the
        // substring test.
        if (!TextUtils.isEmpty(s)){
            mListView.setPaginationEnabled(false);
            mList.clear();
            for (int i = 0; i < mListOriginal.size(); i++){
                if (mListOriginal.get(i).getNAME().toLowerCase().contains(s.toLowerCase())){
                    mList.add(mListOriginal.get(i));
                }
            }
        } else {
            // An empty or all-space query, which the caller trims to empty, shows every loaded
            // product and allows paging again.
            mListView.setPaginationEnabled(true);
            mList.clear();
            mList.addAll(mListOriginal);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "id" argument gives null, which is passed to the request as it is.
        mId = getArguments().getString("id", null);
        mList = new ArrayList<>();
        mListOriginal = new ArrayList<>();
        mAdapter = new PromoProductsAdapter(getContext(), mList);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the first page once. A view made again, on return from the back stack, shows the
        // pages already loaded.
        if (mListOriginal.isEmpty()) loadData(skip);
    }

    private void loadData(final int skip){
        showProgressDialog(R.string.please_waite);
        Call<List<PromoProduct>> call = AppMain.getClient().getPromoProducts(mId, skip, LIMIT);
        call.enqueue(new Callback<List<PromoProduct>>() {
            @Override
            public void onResponse(Call<List<PromoProduct>> call, Response<List<PromoProduct>> response) {

                // dataLoaded is called before the error check, so the list view learns the request
                // ended whether it succeeded or not.
                mListView.dataLoaded();
                closeProgressDialog();
                if (isServerError(response)) return;
                // The parameter shadows the field, so the outer-class qualifier is needed to store
                // the offset.
                PromoProductsFragment.this.skip = skip;
                // Each page is appended to the loaded ones, and the search shown is applied to it.
                mListOriginal.addAll(response.body());
                filter(mEtSearch.getText().toString().trim());
            }

            @Override
            public void onFailure(Call<List<PromoProduct>> call, Throwable t) {
                mListView.dataLoaded();
                closeProgressDialog();
                showToast(R.string.server_error);
            }
        });
    }

}
