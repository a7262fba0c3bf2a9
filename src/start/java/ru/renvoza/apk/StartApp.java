package ru.renvoza.apk;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ru.renvoza.apk.activity.LauncherActivity;
import ru.renvoza.apk.activity.TutorialActivity;
import shopserver.ShopServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the shop's stand-in server on loopback, then the app from its launcher activity under
 * Robolectric with the "server" setting pointing at it, and prints what each first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ShopServer server = ShopServer.start(Integer.getInteger("port", 0));
        System.setProperty("server", "http://127.0.0.1:" + server.getPort() + "/");
        System.out.println("Stand-in server: http://127.0.0.1:" + server.getPort() + "/API/");

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        print("Splash", launcher.findViewById(android.R.id.content));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent tutorialIntent = shadowOf(launcher).getNextStartedActivity();
        Activity tutorial = Robolectric.buildActivity(TutorialActivity.class, tutorialIntent).setup().get();
        shadowOf(getMainLooper()).idle();
        print("Tutorial (first run)", tutorial.findViewById(android.R.id.content));
        tutorial.findViewById(R.id.btnTutorialDone).performClick();

        shadowOf(launcher).receiveResult(tutorialIntent, Activity.RESULT_CANCELED, null);
        shadowOf(getMainLooper()).idle();
        print("Menu", launcher.findViewById(android.R.id.content));
        DialogFragment age = (DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("age");
        print("Age dialog", age.getDialog().getWindow().getDecorView());
        server.stop();
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        printViews(root);
    }

    private static void printViews(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ImageView && view.getId() != View.NO_ID) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printViews(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
