/*
 * Turns each incoming push that has a notification part into a system notification. The
 * notification shows the push's title and body, the default notification sound and the app icon.
 * On Android O and later it first registers the channel with id "0" that the builder posts to.
 */
package ru.renvoza.apk.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

import ru.renvoza.apk.R;

/**
 * Обработка входящих пушей
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Looked up again on every push, and setupChannels reads it, so it must be set before that
     * call.
     */
    NotificationManager notificationManager;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A data-only push has no notification part, so there is nothing to show.
        if (remoteMessage.getNotification() == null) return;
        // The field is set here so that setupChannels and the notify below can use it.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupChannels();
        }
        Random random = new Random();
        // Each push gets a fresh random id from 0 to 59999, so a new push normally adds a
        // notification rather than replacing the previous one; an earlier notification is replaced
        // only when the ids match.
        int notificationId = random.nextInt(60000);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Channel id "0" must equal the id created in setupChannels, because on Android O and
        // later a notification posted to an unregistered channel is not shown.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "0")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(remoteMessage.getNotification().getTitle())
                .setContentText(remoteMessage.getNotification().getBody())
                .setAutoCancel(true)
                .setSound(soundUri);

        notificationManager.notify(notificationId, notificationBuilder.build());
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setupChannels() {
        CharSequence adminChannelName = "имя админ канала";
        String adminChannelDescription = "описание админ канала";

        NotificationChannel adminChannel = new NotificationChannel("0", adminChannelName, NotificationManager.IMPORTANCE_DEFAULT);
        adminChannel.setDescription(adminChannelDescription);
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.RED);
        adminChannel.enableVibration(true);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(adminChannel);
        }


    }
}
