/*
 * Debug-level logging under one tag. String.valueOf turns a null message into "null" instead of
 * failing.
 */
package com.selrelor.tv.utils;

import android.util.Log;

import com.selrelor.tv.commen.ConstantValue;

/**
 * 日志（标签 ConstantValue.TAG）
 */
public class LogUtils {

    public static void d(String msg) {
        Log.d(ConstantValue.TAG, String.valueOf(msg));
    }
}
