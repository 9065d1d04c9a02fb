/*
 * Wraps one private SharedPreferences file behind a lazily created singleton bound to the
 * application context. The getters use either the caller's default or a fixed one. put stores any
 * value according to its runtime type and applies the change asynchronously.
 */
package com.pribevan.shangyu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pribevan.shangyu.AppContext;

/**
 * SharedPreferences 封装
 */
public class PreferenceUtils {

    private static final String PREF_NAME = "shangyu_prefs";

    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static PreferenceUtils instance;

    private final SharedPreferences preferences;

    private PreferenceUtils(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Because the method is synchronized, concurrent first calls still create only one instance.
     */
    public static synchronized PreferenceUtils getInstance() {
        if (instance == null) {
            instance = new PreferenceUtils(AppContext.getInstance());
        }
        return instance;
    }

    /**
     * 不存在返回 null
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    /**
     * A key stored with a different type makes this throw ClassCastException.
     */
    public int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return preferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    /**
     * 按类型保存, null 删除该键
     */
    public void put(String key, Object value) {
        // Each put opens and applies its own editor, so several puts do not form one atomic
        // change.
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, including String, is stored as its toString text. A Double or a
            // collection, for example, can only be read back through getString.
            editor.putString(key, value.toString());
        }
        // apply updates memory at once and writes to disk in the background without reporting
        // failure, so a later get in this process already sees the value.
        editor.apply();
    }
}
