package ru.renvoza.apk.activity;

import android.os.Bundle;

import ru.renvoza.apk.ui.fragments.catalog.ProductDetailsFragment;

public class ProductDetailsActivity extends BaseActivity {
    private static final String EXTRA_SHOP_ID = "shopId";

    public static Bundle newInstance(String productId, String shopId) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ID, productId);
        bundle.putString(EXTRA_SHOP_ID, shopId);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(savedInstanceState, ProductDetailsFragment.newInstance(
                getIntent().getStringExtra(EXTRA_ID), getIntent().getStringExtra(EXTRA_SHOP_ID)));
    }
}
