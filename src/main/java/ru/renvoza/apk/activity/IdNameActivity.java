package ru.renvoza.apk.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A screen of one category or product list: the "name" extra is its title and the fragment shows
 * what the "id" extra names.
 */
public abstract class IdNameActivity extends BaseActivity {

    protected static Bundle idNameExtras(String id, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ID, id);
        bundle.putString(EXTRA_NAME, name);
        return bundle;
    }

    protected abstract Fragment createFragment(String id);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_NAME));
        setContentFragment(savedInstanceState, createFragment(getIntent().getStringExtra(EXTRA_ID)));
    }
}
