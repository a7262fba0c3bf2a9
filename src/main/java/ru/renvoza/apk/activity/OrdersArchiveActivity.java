package ru.renvoza.apk.activity;

import android.os.Bundle;

import ru.renvoza.apk.ui.fragments.profile.OrderArchiveFragment;

public class OrdersArchiveActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(savedInstanceState, OrderArchiveFragment.newInstance());
    }
}
