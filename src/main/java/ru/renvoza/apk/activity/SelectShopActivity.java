package ru.renvoza.apk.activity;

import android.os.Bundle;

import ru.renvoza.apk.R;
import ru.renvoza.apk.models.ShopGeo;
import ru.renvoza.apk.ui.fragments.shops_maps.ShopsTabFragment;

/**
 * The catalog's shop picker: a picked shop is stored and the catalog shows it on return.
 */
public class SelectShopActivity extends BaseActivity implements ShopsTabFragment.OnSelectShopListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(savedInstanceState, new ShopsTabFragment());
    }

    @Override
    public void onSelect(ShopGeo shop) {
        ((ShopsTabFragment) getSupportFragmentManager().findFragmentById(R.id.container)).onSelectShop(shop);
        finish();
    }
}
