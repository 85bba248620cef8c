package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Tencent's MMKV key-value store, whose native library can't load on a JVM:
 * the default instance keeps its values in the host's SharedPreferences ("mmkv.default").
 */
public class MMKV {
    private static Context appContext;
    private static MMKV defaultInstance;
    private final SharedPreferences store;

    private MMKV(SharedPreferences store) {
        this.store = store;
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        defaultInstance = null;
        return context.getFilesDir() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        // Before initialize() appContext is null and this throws NullPointerException; MMKV throws
        // IllegalStateException asking for initialize() first.
        if (defaultInstance == null) {
            defaultInstance = new MMKV(appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
        }
        return defaultInstance;
    }

    public String getString(String key, String defValue) {
        return store.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return store.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return store.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return store.getBoolean(key, defValue);
    }

    public MMKV putString(String key, String value) {
        // apply() writes to disk later, while MMKV's memory-mapped file keeps each put at once.
        store.edit().putString(key, value).apply();
        return this;
    }

    public MMKV putInt(String key, int value) {
        store.edit().putInt(key, value).apply();
        return this;
    }

    public MMKV putLong(String key, long value) {
        store.edit().putLong(key, value).apply();
        return this;
    }

    public MMKV putBoolean(String key, boolean value) {
        store.edit().putBoolean(key, value).apply();
        return this;
    }
}
