/**
 * Stand-in for the app's private logger module (com.example.mylogger.MLogger): logs through
 * android.util.Log.
 */
package com.example.mylogger;

import android.util.Log;

public class MLogger {

    private static final String TAG = "MLogger";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
