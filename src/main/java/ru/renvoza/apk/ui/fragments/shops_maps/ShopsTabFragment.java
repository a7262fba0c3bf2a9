/*
 * Hosts a three-page pager of shop views (list, map, city) under a tab strip, plus a text line
 * showing the chosen shop. onCreateView inflates and binds the layout, builds the pager through
 * setupViewPager, links the tab strip to the pager, and fills the shop line from UserStore when a
 * shop is already stored. onSelectShop writes a chosen shop to UserStore and to the same line, so
 * the stored choice and the label stay in step.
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

public class ShopsTabFragment extends BaseFragment {


    @Bind(R.id.tlShops)
    TabLayout mTabLayout;

    @Bind(R.id.vpShops)
    ViewPager mViewPager;
    /**
     * Set in setupViewPager to the fragment placed on the first page.
     */
    private ShopListFragment mShopListFragment;

    @Bind(R.id.tvShopName)
    TextView mTvShop;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shops_tab, container, false);
        ButterKnife.bind(this, view);

        // The pager must have its adapter before setupWithViewPager, because the tab strip builds
        // its tabs from the adapter's page titles.
        setupViewPager(mViewPager);
        mTabLayout.setupWithViewPager(mViewPager);

        // With no stored shop the text keeps whatever the layout gives it.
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
    }

    /**
     * Pages are added in tab order: the list under a string resource title, then the map and the
     * city page under literal titles.
     */
    private void setupViewPager(ViewPager viewPager) {
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getChildFragmentManager());
        mShopListFragment = new ShopListFragment();
        adapter.addFragment(mShopListFragment, getString(R.string.text_shops_tab_distance));
        adapter.addFragment(new ShopMapFragment(), "Карта");
        adapter.addFragment(new ShopCityFragment(), "Город");
        viewPager.setAdapter(adapter);
        // A limit of 5 is above the three pages, so every page stays alive while swiping instead
        // of being destroyed and rebuilt.
        viewPager.setOffscreenPageLimit(5);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Stores the shop's id and name through UserStore, then shows the name; precondition: the view
     * is bound, since mTvShop is set only by ButterKnife.bind in onCreateView.
     */
    public void onSelectShop(ShopGeo shop){
        UserStore.getInstance().setShop(shop.getID(), shop.getNAME());
        mTvShop.setText(shop.getNAME());
    }



    /**
     * Callback through which a shop list or map page reports a tapped shop; the WhereBuy pages
     * cast their host Activity to this type in onAttach.
     */
    public interface OnSelectShopListener{
        void onSelect(ShopGeo shop);
    }
}
