/*
 * Shows a paged, searchable and filterable product list for one category id. loadData fetches
 * pages from the server and appends them to mListOriginal, which holds every product loaded so
 * far. filter then rebuilds mList, the list the adapter shows, from the search text. The list
 * view's page callback asks for the next offset, and filters from loadFilters are edited through a
 * list dialog whose choice returns in onActivityResult. Closing the filter panel clears the search
 * and reloads from offset 0 with the chosen filters.
 */
package ru.renvoza.apk.ui.fragments.catalog;

import android.app.Activity;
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
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.renvoza.apk.AppMain;
import ru.renvoza.apk.R;
import ru.renvoza.apk.activity.ProductDetailsActivity;
import ru.renvoza.apk.datamanagers.UserStore;
import ru.renvoza.apk.models.Filter;
import ru.renvoza.apk.models.FilterPrice;
import ru.renvoza.apk.models.PromoProduct;
import ru.renvoza.apk.ui.adapters.ProductsAdapter;
import ru.renvoza.apk.ui.fragments.BaseFragment;
import ru.renvoza.apk.ui.fragments.dialogs.ListDialogFragment;
import ru.renvoza.apk.ui.view.FilterView;
import ru.renvoza.apk.ui.view.ListViewPageNavigation;

public class ProductsFragment extends BaseFragment {

    @Bind(R.id.lvCatalog)
    ListViewPageNavigation mListView;
    @Bind(R.id.etSearch)
    EditText mEtSearch;
    @Bind(R.id.filterView)
    FilterView mFilterView;
    @Bind(R.id.ibFilters)
    ImageButton mIbFilters;

    private ProductsAdapter mAdapter;
    private String mId;

    /**
     * Rows the adapter shows: the loaded products whose names match the search, or all of them
     * when the search is empty.
     */
    private List<PromoProduct> mList;
    /**
     * Every product loaded so far across pages, in the order the server returned them.
     */
    private List<PromoProduct> mListOriginal;
    /**
     * Filters from loadFilters; while this is still null, loadData sends no category filters.
     */
    private List<Filter> mFilterList;
    /**
     * The price filter, kept apart from the others because the server lists it under the key
     * price.
     */
    private FilterPrice mFilterPrice;
    private String mPriceInterval;

    /**
     * Page size sent to the server. nextPage asks for skip plus LIMIT.
     */
    private final int LIMIT = 20;
    /**
     * Offset of the last page received; with LIMIT 20, replies at 0, 20 and 40 set it to 0, 20 and
     * 40.
     */
    private int skip = 0;

    /**
     * The category id goes into the arguments under id, and onCreate reads it back from there, so
     * it survives the fragment being recreated.
     */
    public static ProductsFragment newInstance(String id) {
        ProductsFragment fragment = new ProductsFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_products, container, false);
        ButterKnife.bind(this, rootView);

        final String shopId = UserStore.getInstance().getShopId();

        mListView.setEmptyView(rootView.findViewById(android.R.id.empty));
        // mAdapter already exists here because onCreate runs before onCreateView.
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
                // The position indexes mList, the shown list, so a tap during a search opens the
                // filtered row; the shop id is the one read when this view was made.
                intent.putExtras(ProductDetailsActivity.newInstance(mList.get(i).getID(), shopId));
                startActivity(intent);
            }
        });

        mListView.setOnPageChangeListener(new ListViewPageNavigation.OnPageChangeListener() {

            @Override
            public void nextPage() {
                // Asks for the page after the offset, which is kept once the page arrives. An
                // offset other than 0 makes the response append to the lists.
                loadData(skip + LIMIT);
            }

            @Override
            public View getLoadingView() {
                ProgressBar progressBar = new ProgressBar(getActivity());
                // Tints the spinner red by multiplying its drawable's colours.
                progressBar.getIndeterminateDrawable().setColorFilter(0xFFFF0000, PorterDuff.Mode.MULTIPLY);
                return progressBar;
            }

        });

        mEtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so each keystroke refilters the loaded products locally
                // without asking the server.
                filter(mEtSearch.getText().toString().trim());
            }

        });

        return rootView;
    }

    /**
     * Rebuilds mList from mListOriginal with a case-insensitive substring match on the name; for
     * example, the text mil keeps a product named Milk. Non-empty text turns the list view's
     * paging off, and empty text restores every loaded product and turns paging back on.
     */
    private void filter(String text) {
        if (!TextUtils.isEmpty(text)) {
            mListView.setPaginationEnabled(false);
            mList.clear();
            for (int i = 0; i < mListOriginal.size(); i++) {
                if (mListOriginal.get(i).getNAME().toLowerCase().contains(text.toLowerCase())) {
                    mList.add(mListOriginal.get(i));
                }
            }
        } else {
            mListView.setPaginationEnabled(true);
            mList.clear();
            mList.addAll(mListOriginal);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mId stays null when the fragment was made without an id argument.
        mId = getArguments().getString("id", null);

        // The lists and adapter are made once per fragment instance, so they outlive the view. The
        // adapter wraps mList itself, so changes to mList show only after notifyDataSetChanged.
        mList = new ArrayList<>();
        mListOriginal = new ArrayList<>();
        mAdapter = new ProductsAdapter(getContext(), mList);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Filters are fetched again each time the view is made, and each reply replaces
        // mFilterList.
        loadFilters();

        // A view made again, on return from the back stack, shows the pages already loaded.
        if (mListOriginal.isEmpty()) loadData(skip);
    }

    /**
     * Builds the query from the filters and uses the shop-specific call when a shop is set. A
     * reply with a body stores offset as skip and appends the page to mListOriginal, and the
     * search is then reapplied to the lists.
     */
    private void loadData(final int offset) {
        showProgressDialog(R.string.please_waite);

        //Filters
        Map<String, String> filters = new HashMap<>();
        // Only filters with a chosen value are sent, keyed by their parameter; if two filters
        // share a parameter, the later one's value is kept.
        if (mFilterList != null && !mFilterList.isEmpty()) {
            for (int i = 0; i < mFilterList.size(); i++) {
                Filter filter = mFilterList.get(i);
                if (!TextUtils.isEmpty(filter.getSELECTED_NAME())) {
                    filters.put(filter.getPARAM(), filter.getSELECTED_NAME());
                }
            }
        }
        // The price filter is sent whenever it exists, whether or not a value was chosen.
        if (mFilterPrice != null) {
            filters.put(mFilterPrice.getPARAM(), mFilterPrice.getSELECTED_NAME());
        }

        UserStore userStore = UserStore.getInstance();
        final String shopId = userStore.getShopId();
        Call<List<PromoProduct>> call = userStore.isShopSetted() ? AppMain.getClient().getProductsByShop(mId, shopId, offset, LIMIT, filters)
                : AppMain.getClient().getProducts(mId, offset, LIMIT, filters);
        call.enqueue(new Callback<List<PromoProduct>>() {
            @Override
            public void onResponse(Call<List<PromoProduct>> call, Response<List<PromoProduct>> response) {
                // A reply for offset 0 starts over, so a reload after the filters change drops the
                // old pages, even when the body is null; later offsets keep the loaded pages and
                // append to them.
                if (offset == 0) {
                    mListOriginal.clear();
                    mList.clear();
                }
                closeProgressDialog();
                mListView.dataLoaded();
                if (response.body() != null) {
                    // skip moves only on a reply with a body. After a null body at offset 40 with
                    // skip at 20, the next nextPage asks for 40 again.
                    skip = offset;
                    mListOriginal.addAll(response.body());
                }
                // The search shown is applied to the new page as well.
                filter(mEtSearch.getText().toString().trim());
            }

            // Leaves both lists and skip unchanged, so the loaded pages stay and the same page can
            // be requested again.
            @Override
            public void onFailure(Call<List<PromoProduct>> call, Throwable t) {
                closeProgressDialog();
                showToast(R.string.server_error);
                mListView.dataLoaded();
            }
        });
    }

    /**
     * Reads the reply as a JSON object in which each key holds one filter object. A key equal to
     * price in any letter case becomes mFilterPrice, and every other key becomes a Filter. Any
     * exception while reading or parsing the body is only printed, and initFilters is then not
     * reached.
     */
    private void loadFilters() {
        AppMain.getClient().getFilters(mId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> bodyResponse) {
                try {
                    String body = bodyResponse.body().string();

                    JSONObject jsonObject = new JSONObject(body);
                    Gson gson = new Gson();
                    // A fresh list on each reply, so loading the filters again does not duplicate
                    // them.
                    mFilterList = new ArrayList<>();
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (key.equalsIgnoreCase("price")) {
                            mFilterPrice = gson.fromJson(jsonObject.optJSONObject(key).toString(), FilterPrice.class);
                        } else {
                            mFilterList.add(gson.fromJson(jsonObject.optJSONObject(key).toString(), Filter.class));
                        }
                    }
                    initFilters();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showToast(R.string.toast_error_loadFilters);
            }
        });

    }

    /**
     * Gives the filters to the panel and opens a choice dialog for each tapped row. The dialog
     * gets the row index as its request code, and onActivityResult uses it to find that filter in
     * mFilterList.
     */
    private void initFilters() {
        mFilterView.setData(mFilterPrice, mFilterList);
        mFilterView.setOnFilterListener(new FilterView.OnFilterViewListener() {

            @Override
            public void onClickFilterRow(int idx, Filter filter) {
                // Puts the not-set entry at position 0 once, and the check stops a second tap from
                // adding it again. Because it sits at position 0, index 0 means no choice in
                // onActivityResult.
                if (!filter.getVALUES().get(0).equals(getString(R.string.text_filter_notSetted))) {
                    filter.getVALUES().add(0, getString(R.string.text_filter_notSetted));
                }
                String[] val = new String[filter.getVALUES().size()];
                filter.getVALUES().toArray(val);
                ListDialogFragment fragment = ListDialogFragment.getInstance(val, filter.getNAME());
                fragment.setTargetFragment(ProductsFragment.this, idx);
                fragment.show(getFragmentManager(), "123");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            int idx = data.getIntExtra("extra_selected_item", 0);
            if (idx != 0) {
                mFilterList.get(requestCode).setSELECTED_NAME(mFilterList.get(requestCode).getVALUES().get(idx));
            } else {
                mFilterList.get(requestCode).setSELECTED_NAME(null);
            }
            mFilterView.notifyDataSetChanged();
        }
    }


    /**
     * Toggles the filter panel. Closing it applies the filters: clearing the search fires
     * afterTextChanged, which shows every loaded row and turns paging back on. Then skip goes to 0
     * and loadData replaces the list with the first filtered page. Opening the panel only swaps
     * the icon and shows the panel.
     */
    @OnClick(R.id.ibFilters)
    void onFilters() {
        if (mFilterView.getVisibility() == View.VISIBLE) {
            mIbFilters.setImageResource(R.drawable.ic_filter);
            mFilterView.setVisibility(View.GONE);
            mEtSearch.setText(null);
            skip = 0;
            loadData(skip);
        } else {
            mIbFilters.setImageResource(R.drawable.ic_filter_done);
            mFilterView.setVisibility(View.VISIBLE);
        }
    }

    public String getPriceInterval() {
        return mPriceInterval;
    }
}
