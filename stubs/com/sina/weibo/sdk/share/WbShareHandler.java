/**
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk.share.WbShareHandler). There is no Weibo client
 * here, so no share is ever made and no share result ever arrives: doResultIntent reports nothing.
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

public class WbShareHandler {

    public WbShareHandler(Activity activity) {
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
    }
}
