package com.fentario.fifa2022.utilities;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

/**
 * Helpers shared by the screens: string preferences, the status bar colour, and null-safe text.
 */
public class CommonFunctions {

    private static final String PREFS = "com.fentario.fifa2022";

    /** Returns the saved value, or "" for a key never saved (callers test for ""). */
    public static String getPreferences(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void savePreferences(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** Colours the status bar dark navy; needs API 21, so older devices keep their default. */
    public static void setStatusBarGradiant(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(0xFF0D1B3E);
        }
    }

    /** Turns null into "" so callers can test for "" before using the value. */
    public static String optStringNullCheckValue(String value) {
        return value == null ? "" : value;
    }
}
