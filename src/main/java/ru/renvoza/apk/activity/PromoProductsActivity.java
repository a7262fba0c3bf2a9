package ru.renvoza.apk.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import ru.renvoza.apk.ui.fragments.promo.PromoProductsFragment;

public class PromoProductsActivity extends IdNameActivity {

    public static Bundle newInstance(String id, String name) {
        return idNameExtras(id, name);
    }

    @Override
    protected Fragment createFragment(String id) {
        return PromoProductsFragment.newInstance(id);
    }
}
