/*
 * Helpers for view visibility, over-scroll, and conversion between dp and physical pixels using
 * the display density. getScaleX and getScaleY divide the screen size in pixels by a length passed
 * through dpToPx.
 */
package ru.renvoza.apk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.View;

public class ViewUtil {

    public static void disableOverScroll(View view) {
        // setOverScrollMode exists from API 9, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= 9)
            view.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public static void setInvisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public static void setGone(View view) {
        view.setVisibility(View.GONE);
    }

    public static void setVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * False gives INVISIBLE, which keeps the view's space in the layout, unlike GONE.
     */
    public static void setVisibille(View view, boolean condition) {
        int visibility = condition ? View.VISIBLE : View.INVISIBLE;
        view.setVisibility(visibility);
    }

    public static int dpToPx(Context context, int dp) {
        Resources r = context.getResources();
        // The factor is the logical density, dpi bucket over 160. For example, 320 dpi gives 2, so
        // 10 dp becomes 20 px.
        float density = r.getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    public static int pxToDp(Context context, int px) {
        Resources r = context.getResources();
        float density = r.getDisplayMetrics().density;
        // Rounds to the nearest dp: 25 px at density 2 gives 12.5, which rounds to 13.
        return Math.round(px / density);
    }

    public static Double getScaleX(Activity context, Integer xPixels) {
        Display display = context.getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        // The argument goes through dpToPx before the division, so it is read as a dp value. For
        // example, a screen 1080 px wide at density 3 with 360 gives 1080 / 1080 = 1.0.
        xPixels = dpToPx(context, xPixels);
        return (double) outSize.x / (double) xPixels;
    }

    public static Double getScaleY(Activity context, Integer yPixels) {
        Display display = context.getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        // Works the same way as getScaleX, but on the screen height.
        yPixels = dpToPx(context, yPixels);
        return (double) outSize.y / (double) yPixels;
    }

}
