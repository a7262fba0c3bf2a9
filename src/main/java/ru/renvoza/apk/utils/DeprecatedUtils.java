/*
 * Converts an HTML string into styled text. It uses the flag-taking Html.fromHtml in legacy mode
 * on Android N and later, and the older one-argument form below that.
 */
package ru.renvoza.apk.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class DeprecatedUtils {

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

}
