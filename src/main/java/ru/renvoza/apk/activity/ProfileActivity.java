package ru.renvoza.apk.activity;

import android.os.Bundle;

import ru.renvoza.apk.datamanagers.UserStore;
import ru.renvoza.apk.ui.fragments.profile.ProfileFragment;
import ru.renvoza.apk.ui.fragments.profile.ProfileTabFragment;

/**
 * The profile when signed in, else the sign-in and registration tabs.
 */
public class ProfileActivity extends BaseActivity implements ProfileTabFragment.OnAuthListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(savedInstanceState,
                UserStore.getInstance().isLogined() ? new ProfileFragment() : new ProfileTabFragment());
    }

    @Override
    public void onSuccess() {
        showFragment(new ProfileFragment());
    }
}
