/*
 * Receives the callback Firebase makes when its instance token changes, and saves the new token in
 * the default shared preferences under Constants.FIREBASE_TOKEN.
 */
package ru.renvoza.apk.notifications;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import ru.renvoza.apk.network.Constants;

/**
 * Обновить токен
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // apply writes to disk in the background but updates the in-memory preferences at once.
        prefs.edit()
                .putString(Constants.FIREBASE_TOKEN, refreshedToken)
                .apply();
    }

}
