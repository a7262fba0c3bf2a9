package ru.renvoza.apk.activity;

import android.os.Bundle;

import ru.renvoza.apk.ui.fragments.catalog.SubcategoryFragment;

public class SubCategoryActivity extends BaseActivity {

    public static Bundle newInstance(String id, String name) {
        return idNameExtras(id, name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_NAME));
        setContentFragment(savedInstanceState, SubcategoryFragment.newInstance(getIntent().getStringExtra(EXTRA_ID)));
    }
}
