package ru.renvoza.apk.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import ru.renvoza.apk.R;
import ru.renvoza.apk.datamanagers.OrderStore;
import ru.renvoza.apk.ui.fragments.BaseFragment;

/**
 * Host of the app's fragments: one container, the basket count under the title, and the
 * permission requests that BaseFragment makes.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected static final String EXTRA_ID = "id";
    protected static final String EXTRA_NAME = "name";
    private static final int REQUEST_PERMISSION = 1;

    private BaseFragment.OnPermissionsRequestListener mPermissionsListener;

    /**
     * Sets the content to the container layout and, on a first start, shows the fragment in it.
     */
    protected void setContentFragment(Bundle savedInstanceState, Fragment fragment) {
        setContentView(R.layout.activity_fragment);
        if (savedInstanceState == null) {
            showFragment(fragment);
        }
    }

    protected void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateBages();
    }

    /**
     * Shows the count of items in the basket under the title.
     */
    public void updateBages() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(getString(R.string.text_basket_format, OrderStore.getInstance().getOrderCount()));
        }
    }

    public void requestPermission(String[] permissions, BaseFragment.OnPermissionsRequestListener listener) {
        mPermissionsListener = listener;
        ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION || mPermissionsListener == null) return;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            mPermissionsListener.granted();
        } else {
            mPermissionsListener.failed();
        }
    }
}
