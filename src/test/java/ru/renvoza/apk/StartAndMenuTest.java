/*
 * Covers how LauncherActivity starts. A splash view comes first, and the tutorial is shown on the
 * first launch only. An age dialog tagged "age" follows: yes sets AppMain.is18() and no finishes
 * the launcher. Each of the seven menu buttons opens MainActivity with its position extra and the
 * matching fragment.
 */
package ru.renvoza.apk;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import org.junit.Test;

import java.time.Duration;

import ru.renvoza.apk.activity.LauncherActivity;
import ru.renvoza.apk.activity.MainActivity;
import ru.renvoza.apk.activity.TutorialActivity;
import ru.renvoza.apk.ui.fragments.catalog.CatalogFragment;
import ru.renvoza.apk.ui.fragments.main.DiscountFragment;
import ru.renvoza.apk.ui.fragments.main.OrderFragment;
import ru.renvoza.apk.ui.fragments.main.ScannerFragment;
import ru.renvoza.apk.ui.fragments.main.SearchFragment;
import ru.renvoza.apk.ui.fragments.promo.PromoCatalogFragment;
import ru.renvoza.apk.ui.fragments.shops_maps.ShopsTabFragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartAndMenuTest extends AppTest {

    private static LauncherActivity launchPastSplash() {
        LauncherActivity launcher = start(LauncherActivity.class, null);
        assertNotNull(launcher.findViewById(R.id.btnSplashB));
        // Advancing the main looper by two seconds runs the splash's delayed step, after which the
        // tutorial is started on a first launch.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        return launcher;
    }

    @Test
    public void startShowsSplashTutorialOnceThenMenuWithAgeCheck() {
        LauncherActivity launcher = launchPastSplash();
        Activity tutorial = next(launcher, TutorialActivity.class);
        click(tutorial.findViewById(R.id.btnTutorialDone));
        assertTrue(tutorial.isFinishing());
        // The tutorial's result is delivered by hand as RESULT_CANCELED, and the launcher must
        // still go on to show the menu.
        shadowOf(launcher).receiveResult(new Intent(launcher, TutorialActivity.class), Activity.RESULT_CANCELED, null);
        settle();

        assertNotNull(launcher.findViewById(R.id.btnMenuCatalog));
        click(dialog(launcher.getSupportFragmentManager(), "age").findViewById(R.id.btnDialogYes));
        assertFalse(launcher.isFinishing());
        assertTrue(((AppMain) launcher.getApplication()).is18());

        LauncherActivity second = launchPastSplash();
        // On the second launch nothing is started, so the tutorial is not shown again.
        assertNull(shadowOf(second).getNextStartedActivity());
        click(dialog(second.getSupportFragmentManager(), "age").findViewById(R.id.btnDialogNo));
        assertTrue(second.isFinishing());
    }

    @Test
    public void eachMenuButtonOpensItsMainScreen() {
        int[] buttons = {R.id.btnMenuShops, R.id.btnMenuSales, R.id.btnMenuCatalog, R.id.btnMenuKorzina,
                R.id.btnMenuDiscount, R.id.btnMenuSearch, R.id.btnMenuScanner};
        Class<?>[] screens = {ShopsTabFragment.class, PromoCatalogFragment.class, CatalogFragment.class,
                OrderFragment.class, DiscountFragment.class, SearchFragment.class, ScannerFragment.class};
        LauncherActivity launcher = launchPastSplash();
        shadowOf(launcher).receiveResult(new Intent(launcher, TutorialActivity.class), Activity.RESULT_CANCELED, null);
        settle();
        // Takes the tutorial start off the queue, so the first next() in the loop sees the
        // MainActivity the button opened.
        shadowOf(launcher).getNextStartedActivity();
        for (int position = 0; position < buttons.length; position++) {
            click(launcher.findViewById(buttons[position]));
            MainActivity main = next(launcher, MainActivity.class);
            // The array index must equal the position extra, so both arrays keep the menu order: 0
            // shops, 1 promotions, 2 catalog, 3 basket, 4 discount, 5 search, 6 scanner.
            assertEquals(position, main.getIntent().getIntExtra("position", -1));
            Fragment shown = fragment(main);
            assertEquals(screens[position], shown.getClass());
        }
    }
}
