/*
 * Gives static typed access to one private preferences file named by FILE_NAME, taking the context
 * from BaseApplication, so callers need no Context of their own.
 */
package com.selrelor.tv.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrelor.tv.base.BaseApplication;

/**
 * 应用的 SharedPreferences（一个文件）
 */
public class AppSharedPreferences {

    private static final String FILE_NAME = "selrelor";

    /**
     * Looked up on each call; Android returns the same cached instance per file name, so this does
     * not reopen the file.
     */
    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void editorPutInt(String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after a put already sees the new value.
        prefs().edit().putInt(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void editorPutString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
