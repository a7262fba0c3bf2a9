package ru.renvoza.apk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import ru.renvoza.apk.datamanagers.UserStore;
import ru.renvoza.apk.ui.fragments.MenuFragment;
import ru.renvoza.apk.ui.fragments.SplashFragment;
import ru.renvoza.apk.utils.DevelopUtil;

/**
 * The app's start: the splash, the tutorial on the first run, then the menu.
 */
public class LauncherActivity extends BaseActivity {
    private static final long SPLASH_MS = 1500;
    private static final int REQUEST_TUTORIAL = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(savedInstanceState, new SplashFragment());
        if (DevelopUtil.isEnabled()) {
            DevelopUtil.run(this);
        }
        if (savedInstanceState == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    afterSplash();
                }
            }, SPLASH_MS);
        }
    }

    private void afterSplash() {
        if (isFinishing()) return;
        if (UserStore.getInstance().isTutorialWatched()) {
            showFragment(new MenuFragment());
        } else {
            startActivityForResult(new Intent(this, TutorialActivity.class), REQUEST_TUTORIAL);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TUTORIAL) {
            showFragment(new MenuFragment());
        }
    }
}
