/*
 * Shows short toasts, either with the application context for callers without an Activity or with
 * a given context, and maps type codes to fixed messages.
 */
package com.selrelor.tv.popup;

import android.content.Context;
import android.widget.Toast;

import com.example.mylogger.MLogger;
import com.selrelor.lite.R;
import com.selrelor.tv.base.BaseApplication;

/**
 * Toast 工具
 */
public class MToast {

    /** showToast 的类型：无网络 */
    public static final int TYPE_NO_NETWORK = 2;

    /**
     * Uses the application context, so this works from code that holds no Activity.
     */
    public static void makeShortText(String text) {
        Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void makeShortText(int resId) {
        makeShortText(BaseApplication.getContext().getString(resId));
    }

    /**
     * Only TYPE_NO_NETWORK shows anything; any other type returns without a toast.
     */
    public static void showToast(Context context, int type) {
        if (type == TYPE_NO_NETWORK) {
            showToast(context, context.getString(R.string.Network_error));
        }
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** 调试用：剧情片段接口返回后的提示，只写进日志，不打扰用户 */
    public static void showToastVideoTest(Context context, String text) {
        MLogger.i(text);
    }
}
