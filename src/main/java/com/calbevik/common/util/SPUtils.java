/*
 * Keeps values in one private preferences file, fetched through the application instance on each
 * call. setParam picks the typed put from the value's class, and getParam picks the typed get from
 * the default's class. A key must therefore be read with a default of the type it was stored with,
 * or Android's typed getter throws a ClassCastException.
 */
package com.calbevik.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbevik.common.CApplication;

/**
 * The common module's preferences. A value is stored and read with the type of the value given,
 * or of the default given (String, Integer, Boolean, Float or Long).
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp() {
        return CApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other object is stored as its toString(); a null value removes the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply writes to disk in the background, but reads see the new value at once.
        editor.apply();
    }

    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default makes a missing key read as null.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    /** Forgets every value. */
    public static void clearAll() {
        sp().edit().clear().apply();
    }
}
