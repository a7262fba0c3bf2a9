/*
 * Debug shortcuts that jump straight to app screens. isEnabled is true only for the debugLocal
 * build type with ENABLED on. Each helper builds an explicit Intent for one activity and starts it
 * from the given context. For MainActivity the helper puts a tab index in the "position" extra: 1
 * for runPromo, 2 for runCatalog and 4 for runDiscount.
 */
package ru.renvoza.apk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import ru.renvoza.apk.BuildConfig;
import ru.renvoza.apk.activity.MainActivity;
import ru.renvoza.apk.activity.OrderNoAuthActivity;
import ru.renvoza.apk.activity.ProductsActivity;
import ru.renvoza.apk.activity.ProfileActivity;

public class DevelopUtil {

    private static Boolean ENABLED = true;

    public static Boolean isEnabled(){
        // Both conditions must hold, so any other build type reports false whatever ENABLED holds.
        return BuildConfig.BUILD_TYPE.equals("debugLocal") && ENABLED;
    }

    public static void run(Activity context){

        // Tab 4 is the same tab that runDiscount opens.
        runTab(context, 4);
    }

    private static void runCatalogList(Context context){
        Intent intent = new Intent(context, ProductsActivity.class);
        // The category arguments come from ProductsActivity.newInstance as a Bundle, which is
        // added to the intent's extras.
        intent.putExtras(ProductsActivity.newInstance("5703", "TEST"));
        context.startActivity(intent);
    }

    private static void runTab(Context context, int pos){
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("position", pos);
        context.startActivity(intent);
    }

    public static void runDiscount(Context context){
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("position", 4);
        context.startActivity(intent);
    }

    public static void runCatalog(Context context){
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("position", 2);
        context.startActivity(intent);
    }

    public static void runProfile(Context context){
        Intent intent = new Intent(context, ProfileActivity.class);
        context.startActivity(intent);
    }

    public static void runPromo(Context context){
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("position", 1);
        context.startActivity(intent);
    }

    public static void runOrderNoAuth(Context context) {
        Intent intent = new Intent(context, OrderNoAuthActivity.class);
        context.startActivity(intent);
    }
}
