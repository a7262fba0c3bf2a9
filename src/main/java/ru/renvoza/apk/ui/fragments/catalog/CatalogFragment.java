/*
 * Shows the top-level catalog as a list of main sections fetched from the server, with a header
 * naming the chosen shop and a button that either resets the shop or opens shop selection.
 * onCreate builds the list and its adapter before any view exists, onCreateView attaches that
 * adapter, and onViewCreated starts the request that refills the shared list in place. onResume
 * refreshes the header each time the screen returns, so a shop picked in the selection screen
 * shows up on return. Tapping a section that has an id opens its subcategories.
 */
package ru.renvoza.apk.ui.fragments.catalog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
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
import ru.renvoza.apk.activity.SelectShopActivity;
import ru.renvoza.apk.activity.SubCategoryActivity;
import ru.renvoza.apk.datamanagers.UserStore;
import ru.renvoza.apk.models.MainSection;
import ru.renvoza.apk.models.PromoItem;
import ru.renvoza.apk.ui.adapters.MainSectionAdapter;
import ru.renvoza.apk.ui.fragments.BaseFragment;
import ru.renvoza.apk.ui.fragments.dialogs.AgeDialogFragment;

public class CatalogFragment extends BaseFragment implements MainSectionAdapter.OnMainSectionAdapterListener {

    @Bind(R.id.lvCatalog)
    ListView mListView;
    @Bind(R.id.tvShopName)
    TextView mTvShop;
    @Bind(R.id.btnSelectShop)
    Button mBtnSelectShop;

    private MainSectionAdapter mAdapter;
    /**
     * This is the same list instance the adapter holds, so loadData clears and refills it instead
     * of replacing it, and the adapter sees the new rows after notifyDataSetChanged.
     */
    private List<MainSection> mList;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_catalog, container, false);

        ButterKnife.bind(this, v);

        mListView.setAdapter(mAdapter);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        setShopName();
    }

    private void setShopName() {
        if (UserStore.getInstance().isShopSetted()) {
            mTvShop.setText(UserStore.getInstance().getShopName());
            mBtnSelectShop.setText("Сброс");
            // The tag records which action the button performs and is read back in the click
            // handler: true means a shop is set, so a click resets it.
            mBtnSelectShop.setTag(true);
        } else {
            mTvShop.setText("Магазин не выбран. Отображается общий каталог");
            mBtnSelectShop.setText("Выбрать");
            mBtnSelectShop.setTag(false);
        }

        // setOnClickListener replaces the previous listener, so repeated calls leave exactly one
        // handler on the button.
        mBtnSelectShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if ((Boolean) v.getTag()) {
                    UserStore.getInstance().setShop(null, null);
                    // Clearing the shop and re-running this method flips the header and button to
                    // the no-shop state at once, without waiting for a resume.
                    setShopName();
                } else {
                    Intent intent = new Intent(getActivity(), SelectShopActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mList = new ArrayList<>();
        mAdapter = new MainSectionAdapter(getContext(), mList, this);

        // Until the application reports the age as confirmed, a dialog is shown over the catalog
        // that cannot be cancelled, with this fragment as its target under request code 101.
        final boolean is18 = ((AppMain) getActivity().getApplication()).is18();
        if (!is18) {
            AgeDialogFragment fragment = new AgeDialogFragment();
            fragment.setTargetFragment(this, 101);
            fragment.setCancelable(false);
            fragment.show(getFragmentManager(), "age");
        }
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        loadData();
    }

    private void loadData() {
        showProgressDialog(R.string.please_waite);

        AppMain.getClient().getMainSections().enqueue(new Callback<List<MainSection>>() {
            @Override
            public void onResponse(final Call<List<MainSection>> call, final Response<List<MainSection>> response) {
                closeProgressDialog();
                // A non-successful response closes the progress dialog but leaves the list
                // unchanged and shows no message.
                if (response.isSuccessful()) {
                    mList.clear();
                    mList.addAll(response.body());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(final Call<List<MainSection>> call, final Throwable t) {
                closeProgressDialog();
                showToast(R.string.server_error);
            }
        });
    }

    @Override
    public void onCategory(final String id, final String name) {
        // An empty or null id cannot open a subcategory, so it is reported as a server error
        // instead.
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(getActivity(), SubCategoryActivity.class);
            intent.putExtras(SubCategoryActivity.newInstance(id, name));
            startActivity(intent);
        } else {
            showToast(R.string.server_error);
        }

    }

    @Override
    public void onProduct(final PromoItem product) {

    }
}
