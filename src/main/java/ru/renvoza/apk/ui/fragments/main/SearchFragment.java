/*
 * Searches products by typed text, loading server results in pages of LIMIT items into mProducts,
 * which ProductsAdapter shows. The keyboard search action starts again from offset 0, and the
 * list's page listener asks for the offset after the last loaded page. Tapping a result opens its
 * details for the user's shop. The skip field advances only when a page actually arrives, so a
 * failed request leaves the offset unchanged.
 */
package ru.renvoza.apk.ui.fragments.main;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ProgressBar;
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
import ru.renvoza.apk.activity.ProductDetailsActivity;
import ru.renvoza.apk.datamanagers.UserStore;
import ru.renvoza.apk.models.PromoProduct;
import ru.renvoza.apk.ui.adapters.ProductsAdapter;
import ru.renvoza.apk.ui.fragments.BaseFragment;
import ru.renvoza.apk.ui.view.ListViewPageNavigation;

public class SearchFragment extends BaseFragment {

	@Bind(R.id.lvSearch)
	ListViewPageNavigation mListView;
	@Bind(R.id.etSearch)
	EditText mEtSearch;

	/**
	 * Created once in onCreate and shared with the adapter; the list is cleared or appended in
	 * place and never replaced.
	 */
	private List<PromoProduct> mProducts;
	private ProductsAdapter mProductsAdapter;

	/**
	 * Page size sent with every request.
	 */
	private final int LIMIT = 20;
	/**
	 * Offset of the last page that loaded; 0 for the first page.
	 */
	private int skip = 0;
	/**
	 * The request in flight. A new one cancels it, so an old page never lands in new results.
	 */
	private Call<List<PromoProduct>> mCall;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mProducts = new ArrayList<>();
		mProductsAdapter = new ProductsAdapter(getContext(), mProducts);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_search, container, false);
		ButterKnife.bind(this, view);

		// The view with id android.R.id.empty is shown while the list has no items.
		mListView.setEmptyView(ButterKnife.findById(view, android.R.id.empty));
		mListView.setAdapter(mProductsAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
				// The clicked position indexes mProducts directly.
				intent.putExtras(ProductDetailsActivity.newInstance(mProducts.get(position).getID(), UserStore.getInstance().getShopId()));
				startActivity(intent);
			}
		});
		mListView.setOnPageChangeListener(new ListViewPageNavigation.OnPageChangeListener() {
			@Override
			public void nextPage() {
				// The next page's offset is sent, and kept once its page arrives, so the third page
				// asks for skip 40.
				search(skip + LIMIT);
			}

			@Override
			public View getLoadingView() {
				ProgressBar progressBar = new ProgressBar(getActivity());
				// The loading spinner is tinted with opaque red by multiplying its drawable.
				progressBar.getIndeterminateDrawable().setColorFilter(0xFFFF0000, PorterDuff.Mode.MULTIPLY);
				return progressBar;
			}
		});

		mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// Resetting to 0 makes onResponse clear the old results instead of appending
					// to them.
					skip = 0;
					search(skip);
					return true;
				}
				return false;
			}
		});

		return view;
	}

	private void search(final int skip){
		String query = mEtSearch.getText().toString().trim();
		// The query is trimmed first and must keep at least 3 characters: "ab " trims to "ab" and
		// only shows the minimum-length toast.
		if (!TextUtils.isEmpty(query) && query.length() >= 3) {
			showProgressDialog(R.string.please_waite);
			hideSoftKeyboard();
			if (mCall != null) mCall.cancel();
			mCall = AppMain.getClient().getProductsBySearch(query, skip, LIMIT);
			mCall.enqueue(new Callback<List<PromoProduct>>() {
				@Override
				public void onResponse(Call<List<PromoProduct>> call, Response<List<PromoProduct>> response) {
					// Marking the page load finished lets the list ask for the next page again,
					// even when the response turns out to be an error.
					mListView.dataLoaded();
					closeProgressDialog();
					if (isServerError(response)) return;
					// The field takes the offset of the page that arrived, so a later nextPage
					// continues from it.
					SearchFragment.this.skip = skip;
					// Only a first-page response replaces the results; later pages are appended
					// after them.
					if (skip == 0) {
						mProducts.clear();
					}
					mProducts.addAll(response.body());
					mProductsAdapter.notifyDataSetChanged();
				}

				@Override
				public void onFailure(Call<List<PromoProduct>> call, Throwable t) {
					// A cancelled request was replaced by a newer one, which ends the loading.
					if (call.isCanceled()) return;
					mListView.dataLoaded();
					closeProgressDialog();
					showToast(R.string.server_error);
				}

			});
		} else {
			showToast(getString(R.string.text_toast_searchMinLenght));
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}
}
