/*
 * A lazily created singleton with one method: on Android 6.0 or later, when the app may not draw
 * over other apps, it opens the system overlay-permission screen for this package; below 6.0, or
 * once the permission is granted, it returns without doing anything.
 */
package com.selrelor.tv.view.headtoast.RomUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 悬浮窗权限：后台下载前确认应用可以显示在其他应用上层
 */
public class FloatWindowManager {

    private static FloatWindowManager instance;

    private FloatWindowManager() {
    }

    /**
     * The method is synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    /** 没有悬浮窗权限（6.0 起需用户授权）时打开系统的授权页，已有则什么也不做 */
    public void applyOrShowFloatWindow(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
