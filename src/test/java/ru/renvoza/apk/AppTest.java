/*
 * Base for the Robolectric tests: one in-process ShopServer is started on a free port for the
 * whole JVM, and its base URL is put in the "server" system property. Before each test,
 * resetProcessState clears the static state that would otherwise carry over from the test before.
 * Tests drive screens through start, main, next, click and clickItem, and each of these ends in
 * settle, so OkHttp calls and main-looper work have finished before the test asserts. failing
 * swaps the app's Retrofit for one that answers chosen requests with an error, and that swap lasts
 * until the next resetProcessState.
 */
package ru.renvoza.apk;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import ru.renvoza.apk.activity.MainActivity;
import ru.renvoza.apk.datamanagers.FavouritesStore;
import ru.renvoza.apk.datamanagers.OrderStore;
import ru.renvoza.apk.models.ProductInfo;
import shopserver.ShopServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in server, started once in-process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String SERVER_ERROR = "Ошибка связи с сервером";
    protected static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // @BeforeClass runs once per subclass, so this null check keeps one server for every test
        // class in the JVM; the port is read back with getPort instead of being fixed.
        if (server == null) {
            server = ShopServer.start(0);
            System.setProperty("server", "http://127.0.0.1:" + server.getPort() + "/");
        }
    }

    /** A test is a new run of the app: the stores cache their order and LocalBroadcastManager its
     *  receivers for the process's life, and a click disables clicks until the looper runs. */
    @Before
    public void resetProcessState() throws Exception {
        // JUnit runs this before any subclass @Before, so the stores are already emptied when a
        // subclass fills its basket.
        for (Object store : new Object[]{OrderStore.getInstance(), FavouritesStore.getInstance()}) {
            setField(store.getClass(), store, "mOrder", null);
        }
        // With the singleton field nulled, the next getInstance builds a new manager, so receivers
        // registered by activities of earlier tests no longer get broadcasts.
        setField(LocalBroadcastManager.class, null, "mInstance", null);
        // Needed when a test ended right after a click, before the looper ran the post that
        // enables clicks again.
        setField(DebouncingOnClickListener.class, null, "enabled", true);
        // These two nulls also undo any client that failing installed.
        setField(AppMain.class, null, "sRetrofit", null);
        setField(AppMain.class, null, "sClient", null);
    }

    /** From now on the named requests get the answer of a server that fails: status 500 and an
     *  error list. */
    protected static void failing(String... requests) throws Exception {
        final List<String> names = Arrays.asList(requests);
        // The new client is built from the current one and adds an interceptor keyed on the
        // "request" query parameter. A listed name gets a made-up 500 response with an ERROR list
        // and never reaches the server. Any other request proceeds unchanged.
        OkHttpClient client = ((OkHttpClient) AppMain.getRetrofit().callFactory()).newBuilder()
                .addInterceptor(chain -> !names.contains(chain.request().url().queryParameter("request"))
                        ? chain.proceed(chain.request())
                        : new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                                .code(500).message("Server Error").body(ResponseBody.create(
                                        MediaType.parse("application/json"), "{\"ERROR\":[\"Сбой\"]}")).build())
                .build();
        // The swapped Retrofit stays in place until resetProcessState runs before the next test.
        setField(AppMain.class, null, "sRetrofit", AppMain.getRetrofit().newBuilder().client(client).build());
        setField(AppMain.class, null, "sClient", null);
    }

    /**
     * A null target sets a static field. getDeclaredField only sees fields declared on that exact
     * class, so the class passed must be the one declaring the name.
     */
    private static void setField(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** Runs the main looper until no request is in flight and nothing is left to run. */
    protected static void settle() {
        // The dispatcher is read from the current Retrofit, so after failing it belongs to the
        // intercepting client.
        Dispatcher dispatcher = ((OkHttpClient) AppMain.getRetrofit().callFactory()).dispatcher();
        // 1000 rounds with a 10 ms sleep give pending calls about ten seconds of wall time before
        // the test fails.
        for (int i = 0; i < 1000; i++) {
            // Each round first runs what is queued on the main looper, such as response callbacks.
            // Then both dispatcher counts and the looper are checked again, because those
            // callbacks may have started new calls.
            shadowOf(getMainLooper()).idle();
            if (dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0
                    && shadowOf(getMainLooper()).isIdle()) {
                return;
            }
            try {
                // The sleep lets OkHttp's background threads make progress between rounds.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("the requests did not finish");
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume. settle then waits for the
        // requests the screen fired while starting.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected static MainActivity main(int position) {
        // The "position" extra picks the section MainActivity opens on: these tests use 2 for the
        // catalog list and 3 for the basket.
        Intent intent = new Intent().putExtra("position", position);
        return start(MainActivity.class, intent);
    }

    /** Starts the activity that the given one asked for, with the extras it put. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // This consumes the recorded intent, so a second call returns the one started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    protected static void click(View view) {
        view.performClick();
        settle();
    }

    protected static void clickItem(AdapterView<?> list, int position) {
        // A new row view is built for the position and the adapter's item id is passed, so the
        // list's item listener gets the same arguments as from a real tap.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        settle();
    }

    /**
     * No settle here: setting text starts no request.
     */
    protected static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Only the newest toast is returned, so an earlier message is not seen once another toast has
     * been shown.
     */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity) {
        @SuppressWarnings("unchecked")
        T fragment = (T) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        return fragment;
    }

    /** The view of the dialog shown under the tag, whose buttons the user taps. */
    protected static View dialog(FragmentManager manager, String tag) {
        // If no fragment carries the tag, this throws a NullPointerException.
        return ((DialogFragment) manager.findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /**
     * The product is built through Gson from JSON, filled the way a server answer would be. A null
     * price gives the JSON literal null, and 1290.0 gives "PRICE":1290.0.
     */
    protected static ProductInfo product(String id, String name, Double price) {
        return new Gson().fromJson(String.format(java.util.Locale.ROOT,
                "{\"ID\":\"%s\",\"NAME\":\"%s\",\"PRICE\":%s}", id, name, price), ProductInfo.class);
    }
}
