package ru.renvoza.apk.activity;

import android.os.Bundle;

import ru.renvoza.apk.models.User;
import ru.renvoza.apk.ui.fragments.profile.SettingsFragment;

public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(savedInstanceState, SettingsFragment.newInstance((User) getIntent().getSerializableExtra("data")));
    }
}
