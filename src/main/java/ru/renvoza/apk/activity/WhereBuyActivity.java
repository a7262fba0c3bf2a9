package ru.renvoza.apk.activity;

import android.os.Bundle;

import ru.renvoza.apk.R;
import ru.renvoza.apk.models.ShopGeo;
import ru.renvoza.apk.ui.fragments.shops_maps.ShopsTabFragment;
import ru.renvoza.apk.ui.fragments.shops_maps.WhereBuyTabFragment;

/**
 * Shops that have the product of the "product" extra; picking one sets the shop.
 */
public class WhereBuyActivity extends BaseActivity implements ShopsTabFragment.OnSelectShopListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(savedInstanceState, WhereBuyTabFragment.newInstance(getIntent().getStringExtra("product")));
    }

    @Override
    public void onSelect(ShopGeo shop) {
        ((WhereBuyTabFragment) getSupportFragmentManager().findFragmentById(R.id.container)).onSelectShop(shop);
    }
}
