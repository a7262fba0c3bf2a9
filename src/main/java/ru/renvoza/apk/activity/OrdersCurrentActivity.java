package ru.renvoza.apk.activity;

import android.os.Bundle;

import ru.renvoza.apk.R;
import ru.renvoza.apk.models.CurrentOrdersResponse;
import ru.renvoza.apk.ui.fragments.profile.OrderCurrentFragment;
import ru.renvoza.apk.ui.fragments.profile.OrderCurrentProductsFragment;

/**
 * Current orders; a tapped order's products are shown from the order kept here.
 */
public class OrdersCurrentActivity extends BaseActivity implements OrderCurrentFragment.OnOrderCurrentFragmentListener {
    private CurrentOrdersResponse.Order mOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(savedInstanceState, OrderCurrentFragment.newInstance());
    }

    @Override
    public void onOrderClick(CurrentOrdersResponse.Order order) {
        mOrder = order;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, OrderCurrentProductsFragment.newInstance())
                .addToBackStack(null)
                .commit();
    }

    public CurrentOrdersResponse.Order getOrder() {
        return mOrder;
    }
}
