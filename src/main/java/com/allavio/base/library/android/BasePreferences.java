/*
 * Wraps one named SharedPreferences file opened in the constructor. Each put opens its own editor,
 * writes one key and applies it. Each get returns the stored value, or a default: an empty string,
 * false, 0 or 0L when the caller gives none.
 */
package com.allavio.base.library.android;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences的读写封装，写入立即提交到磁盘队列（apply）
 */
public class BasePreferences {

    /**
     * Protected, so subclasses can read or batch-edit the same file directly.
     */
    protected SharedPreferences preferences;

    public BasePreferences(Context context, String name, int mode) {
        preferences = context.getSharedPreferences(name, mode);
    }

    /**
     * Each put uses a separate editor, so writing several keys applies several times. apply
     * returns before the disk write finishes.
     */
    public void putStringDate(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getStringDate(String key) {
        return getStringDate(key, "");
    }

    public String getStringDate(String key, String defValue) {
        // If the key was stored as another type, SharedPreferences throws ClassCastException
        // instead of returning the default.
        return preferences.getString(key, defValue);
    }

    public void putBooleanDate(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanDate(String key) {
        return getBooleanDate(key, false);
    }

    public boolean getBooleanDate(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putIntDate(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getIntDate(String key) {
        return getIntDate(key, 0);
    }

    public int getIntDate(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putLongDate(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putFloatDate(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    /**
     * Returns 0L for a missing key; unlike the other getters, there is no overload that takes a
     * caller default.
     */
    public long getLongDate(String key) {
        return preferences.getLong(key, 0L);
    }

    /**
     * Removing a key that is not stored changes nothing.
     */
    public void clearDateKey(String key) {
        preferences.edit().remove(key).apply();
    }
}
