/*
 * Shows the subcategories of one category id. onCreate reads the id and builds an adapter over a
 * list the fragment keeps. onViewCreated asks the server for the subcategories, and each reply
 * replaces the list contents and refreshes the adapter. Tapping a row that has an id opens the
 * product list for that subcategory with its id and name.
 */
package ru.renvoza.apk.ui.fragments.catalog;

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
import ru.renvoza.apk.activity.ProductsActivity;
import ru.renvoza.apk.datamanagers.UserStore;
import ru.renvoza.apk.models.SubCategory;
import ru.renvoza.apk.ui.adapters.SubcategoryAdapter;
import ru.renvoza.apk.ui.fragments.BaseFragment;

public class SubcategoryFragment extends BaseFragment {

    @Bind(R.id.lvSubcategories)
    ListView mListView;

    private SubcategoryAdapter mAdapter;
    private String mId;

    private List<SubCategory> mList;

    /**
     * The id goes into the arguments under id, and onCreate reads it back from there.
     */
    public static SubcategoryFragment newInstance(String id) {
        SubcategoryFragment fragment = new SubcategoryFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_subcategory, container, false);
        ButterKnife.bind(this, rootView);

        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
                intent.putExtras(ProductDetailsActivity.newInstance(mList.get(i).getID(), UserStore.getInstance().getShopId()));
                startActivity(intent);
            }
        });


        // Uses the tapped row of mList, the same list the adapter shows, to take that
        // subcategory's id and name.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String id = mList.get(i).getID();
                String category = mList.get(i).getNAME();
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(getActivity(), ProductsActivity.class);
                    intent.putExtras(ProductsActivity.newInstance(id, category));
                    startActivity(intent);
                } else {
                    showToast(R.string.server_error);
                }
            }
        });


        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mId stays null when the fragment was made without an id argument.
        mId = getArguments().getString("id", null);

        // Made once per fragment instance before any view exists, so onCreateView can hand the
        // adapter to the list; the adapter wraps mList itself.
        mList = new ArrayList<>();
        mAdapter = new SubcategoryAdapter(getContext(), mList);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs each time the view is made, so returning to this fragment fetches the subcategories
        // again.
        loadData();
    }

    private void loadData() {
        showProgressDialog(R.string.please_waite);
        AppMain.getClient().getSubcategory(mId).enqueue(new Callback<List<SubCategory>>() {
            @Override
            public void onResponse(Call<List<SubCategory>> call, Response<List<SubCategory>> response) {
                closeProgressDialog();
                // The list is cleared before adding, so each reply replaces the rows, and a reply
                // with no body leaves the list empty.
                mList.clear();
                if (response.body() != null) {
                    mList.addAll(response.body());
                }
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
