/*
 * Checks the two Firebase services, each built and started directly with Robolectric. A message
 * intent with title and body extras must post a notification on channel "0" with default
 * importance, and a data-only message must post none. An instance-id event must store the current
 * token in the default shared preferences under Constants.FIREBASE_TOKEN.
 */
package ru.renvoza.apk;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ru.renvoza.apk.network.Constants;
import ru.renvoza.apk.notifications.MyFirebaseInstanceIDService;
import ru.renvoza.apk.notifications.MyFirebaseMessagingService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {

    @Test
    public void anIncomingMessageShowsANotificationAndARefreshedTokenIsStored() {
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("title", "Скидки недели").putExtra("body", "Вино со скидкой 10%");
        // startCommand(0, 1) hands the intent to the service as a started command with flags 0 and
        // start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Скидки недели", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Вино со скидкой 10%", notification.extras.getString(Notification.EXTRA_TEXT));
        // The lookup by id "0" only succeeds if the service created that channel before posting.
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager.getNotificationChannel("0").getImportance());

        Robolectric.buildService(MyFirebaseInstanceIDService.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), PreferenceManager
                .getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(Constants.FIREBASE_TOKEN, null));
    }

    @Test
    public void aPushWithDataOnlyShowsNothing() {
        // This intent carries only a custom "offer" extra and no title or body, and such a push
        // must not be shown.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("offer", "42");
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
