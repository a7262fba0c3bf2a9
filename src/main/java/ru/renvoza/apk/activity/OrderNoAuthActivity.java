package ru.renvoza.apk.activity;

import android.os.Bundle;

import ru.renvoza.apk.ui.fragments.OrderNoAuthFragment;

public class OrderNoAuthActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(savedInstanceState, new OrderNoAuthFragment());
    }
}
