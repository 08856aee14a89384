/*
 * Stores and reads string values in one fixed preferences file, "SHAREDPREF_SETTING". An empty or
 * null key is ignored when saving and gives null when reading, whatever default was passed.
 */
package com.solrodor.passui.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPrefsHelper {
    public static SharedPreferences getPrefs(Context context) {
        return getPrefs(context, "SHAREDPREF_SETTING");
    }
    private static SharedPreferences getPrefs(Context context, String sharedPrefsXmlName) {
        if (context != null && !TextUtils.isEmpty(sharedPrefsXmlName)) {
            // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
            return context.getSharedPreferences(sharedPrefsXmlName, 0);
        }
        return null;
    }
    public static void saveString(Context context, String name, String value) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // getPrefs returns null for a null context, so these methods need a non-null context;
        // otherwise the next line throws a NullPointerException.
        SharedPreferences preferences = getPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(name, value);
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public static String getString2(Context context, String key, String defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        SharedPreferences preferences = getPrefs(context);
        String result = preferences.getString(key, defaultValue);
        return result;
    }
}
