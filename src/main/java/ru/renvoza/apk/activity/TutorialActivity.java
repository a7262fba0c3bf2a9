package ru.renvoza.apk.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import ru.renvoza.apk.R;
import ru.renvoza.apk.datamanagers.UserStore;
import ru.renvoza.apk.ui.adapters.FragmentViewPagerAdapter;
import ru.renvoza.apk.ui.fragments.tutorial.TutorialPageFragment;

/**
 * The guide: a pager of pages and a button that closes it. Opening it marks it watched.
 */
public class TutorialActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        UserStore.getInstance().tutorialWatched();

        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(TutorialPageFragment.newInstance(R.string.tutorial_title_1, R.string.tutorial_text_1, R.drawable.tutorial_1), "1");
        adapter.addFragment(TutorialPageFragment.newInstance(R.string.tutorial_title_2, R.string.tutorial_text_2, R.drawable.tutorial_2), "2");
        adapter.addFragment(TutorialPageFragment.newInstance(R.string.tutorial_title_3, R.string.tutorial_text_3, R.drawable.tutorial_3), "3");
        ((ViewPager) findViewById(R.id.vpTutorial)).setAdapter(adapter);

        findViewById(R.id.btnTutorialDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
