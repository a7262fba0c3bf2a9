/*
 * Hosts a two-page pager for one product: a list of shops that carry it and a map of the same
 * shops, under a tab strip and a text line showing the chosen shop. The product arrives through
 * newInstance arguments, is read in onCreate, and is passed on to both pages when onCreateView
 * builds the pager. onSelectShop stores a chosen shop in UserStore and shows its name, matching
 * what onCreateView shows on start.
 */
package ru.renvoza.apk.ui.fragments.shops_maps;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import ru.renvoza.apk.R;
import ru.renvoza.apk.datamanagers.UserStore;
import ru.renvoza.apk.models.ShopGeo;
import ru.renvoza.apk.ui.adapters.FragmentViewPagerAdapter;
import ru.renvoza.apk.ui.fragments.BaseFragment;

public class WhereBuyTabFragment extends BaseFragment {

    @Bind(R.id.tlShops)
    TabLayout mTabLayout;

    @Bind(R.id.vpShops)
    ViewPager mViewPager;
    /**
     * Never assigned here; the pages built in setupViewPager are the WhereBuy list and map.
     */
    private ShopListFragment mShopListFragment;

    @Bind(R.id.tvShopName)
    TextView mTvShop;
    /**
     * Product key handed to both pages; read in onCreate, which runs before onCreateView uses it.
     */
    private String mProduct;

    /**
     * Stores the product under "product", the key onCreate reads back.
     */
    public static WhereBuyTabFragment newInstance(String product){
        Bundle bundle = new Bundle();
        bundle.putString("product", product);
        WhereBuyTabFragment fragment = new WhereBuyTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shops_tab, container, false);
        ButterKnife.bind(this, view);

        setupViewPager(mViewPager);
        mTabLayout.setupWithViewPager(mViewPager);

        // Shows a shop chosen earlier; with none stored the text keeps its layout value.
        if (UserStore.getInstance().isShopSetted()){
            mTvShop.setText(UserStore.getInstance().getShopName());
        }



        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProduct = getArguments().getString("product");
    }

    private void setupViewPager(ViewPager viewPager) {
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getChildFragmentManager());
        // Each page gets the same product, so the list and the map ask the server for the same
        // shops.
        adapter.addFragment(WhereBuyShopListFragment.newInstance(mProduct), getString(R.string.text_shops_tab_distance));
        adapter.addFragment(WhereBuyShopMapFragment.newInstance(mProduct), "Карта");
        viewPager.setAdapter(adapter);
        // A limit of 5 keeps both pages alive, so the list page stays resumed and registered for
        // the map's "GPS" broadcast while the map page is shown.
        viewPager.setOffscreenPageLimit(5);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Stores the shop's id and name through UserStore and shows the name; the view must be bound,
     * since mTvShop is set only in onCreateView.
     */
    public void onSelectShop(ShopGeo shop){
        UserStore.getInstance().setShop(shop.getID(), shop.getNAME());
        mTvShop.setText(shop.getNAME());
    }



    /**
     * Same shape as ShopsTabFragment's listener, but the WhereBuy pages cast their host to
     * ShopsTabFragment's type, not this one.
     */
    public interface OnSelectShopListener{
        void onSelect(ShopGeo shop);
    }
}
