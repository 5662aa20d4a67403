/*
 * Stores and reads values in one private preferences file, choosing the typed call from the
 * runtime class: put goes by the value and get goes by the default. Integer, Boolean, Float and
 * Long keep their types, and anything else is stored as its string form. A read has to use a
 * default of the type that was stored.
 */
package com.vzan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed values in the "share_data" preferences; the type follows the value or the default.
 */
public class SPUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type falls back to String.valueOf, so a Double 1.5 is saved as "1.5" and
            // null as "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply writes in the background and reports no failure.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // Reached for String and null defaults; a default of any other class fails this cast.
        return sp.getString(key, (String) defaultValue);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
