/**
 * Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata.TCAgent): analytics is not
 * rebuilt here; page events are only logged (android.util.Log, tag "TCAgent").
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {

    private static final String TAG = "TCAgent";

    public static void onPageStart(Context context, String pageName) {
        Log.i(TAG, "onPageStart " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.i(TAG, "onPageEnd " + pageName);
    }
}
