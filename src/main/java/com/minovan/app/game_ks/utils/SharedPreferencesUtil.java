/*
 * Stores and reads String, Integer, Boolean, Float and Long values in the app's preferences,
 * choosing the typed call from the value's class.
 */
package com.minovan.app.game_ks.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    /**
     * Every type shares this one private file, so a key holds one value whatever its type; writing
     * an Integer over a String under the same key replaces it.
     */
    private static final String FILE_NAME = "share_data";

    /**
     * A value of any other class, null included, matches no branch and stores nothing, yet apply
     * still runs; apply returns at once and writes to disk in the background.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }
        editor.apply();
    }

    /**
     * Returns defaultValue when the key is absent.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        // The class of defaultValue picks the typed getter, so get(ctx, "level", 0) calls getInt
        // and returns an Integer, while a null or unsupported default skips the file and comes
        // back unchanged; reading a key stored as another type makes the typed getter throw
        // ClassCastException.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return defaultValue;
    }
}
