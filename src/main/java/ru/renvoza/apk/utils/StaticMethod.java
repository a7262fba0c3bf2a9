/*
 * Reports whether the device has an active network that is connected or still connecting, read
 * from the system connectivity service through the application context.
 */
package ru.renvoza.apk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ru.renvoza.apk.AppMain;

public class StaticMethod {

    public static boolean isOnline(){
        ConnectivityManager cm = (ConnectivityManager) AppMain.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // No active network at all counts as offline.
        return  (netInfo != null && netInfo.isConnectedOrConnecting());
    }

}
