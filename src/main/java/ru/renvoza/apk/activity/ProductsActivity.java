package ru.renvoza.apk.activity;

import android.os.Bundle;

import ru.renvoza.apk.ui.fragments.catalog.ProductsFragment;

public class ProductsActivity extends BaseActivity {

    public static Bundle newInstance(String id, String name) {
        return idNameExtras(id, name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_NAME));
        setContentFragment(savedInstanceState, ProductsFragment.newInstance(getIntent().getStringExtra(EXTRA_ID)));
    }
}
