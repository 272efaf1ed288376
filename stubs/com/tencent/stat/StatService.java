/**
 * Stand-in for the Tencent MTA analytics SDK (com.tencent.stat.StatService): analytics is not
 * rebuilt here; page resume/pause are only logged (android.util.Log, tag "StatService").
 */
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

public class StatService {

    private static final String TAG = "StatService";

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + (context == null ? "null" : context.getClass().getSimpleName()));
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + (context == null ? "null" : context.getClass().getSimpleName()));
    }
}
