/*
 * Stores the application Context in a static field at startup so that static helpers can reach it
 * without being handed one.
 */
package com.selrelor.tv.base;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口：为静态工具类（AppSharedPreferences、MToast 等）提供全局 Context
 */
public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        // Returns null if read before onCreate has run.
        return context;
    }
}
