/*
 * Wraps android.util.Log so that the d, e and i calls can omit the tag or pass null, in which case
 * "CustomLog" is used. Each of these forwards the message at its matching level.
 */
package ru.renvoza.apk.utils;

public class Log {

    private static final String DEFAULT_TAG = "CustomLog";

    /**
     * A null tag falls back to the default, so d(null, "x") logs "x" under CustomLog.
     */
    public static void d(String TAG, String message){
        android.util.Log.d(TAG != null ? TAG : DEFAULT_TAG, message);
    }

    public static void e(String TAG, String message){
        android.util.Log.e(TAG != null ? TAG : DEFAULT_TAG, message);
    }

    public static void i(String TAG, String message){
        android.util.Log.i(TAG != null ? TAG : DEFAULT_TAG, message);
    }

    public static void d(String message){
        android.util.Log.d(DEFAULT_TAG, message);
    }

    public static void e(String message){
        android.util.Log.e(DEFAULT_TAG, message);
    }

    public static void i(String message){
        android.util.Log.i(DEFAULT_TAG, message);
    }

    public static void w(String TAG, String message){
        android.util.Log.w(TAG, message);
    }

    public static void s(){
    }

}
