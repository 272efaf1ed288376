/**
 * Stand-in for the QQ Open SDK (com.tencent.tauth.Tencent). There is no QQ client here:
 * - shareToQQ / shareToQzone report at once listener.onError(UiError(-1, "QQ未安装", ...)) and start
 *   nothing.
 * - Since nothing is started, no QQ result can come back. onActivityResultData only takes the QQ share
 *   request codes (10103 QQ, 10104 Qzone): it passes them to handleResultData and returns true; any
 *   other request code is not QQ's, it returns false and reports nothing.
 * - handleResultData reports listener.onCancel() when data is non-null (a QQ result can't be read
 *   here), nothing when data is null.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    private static final int REQUEST_QQ_SHARE = 10103;
    private static final int REQUEST_QZONE_SHARE = 10104;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        handleResultData(data, listener);
        return true;
    }

    public static void handleResultData(Intent data, IUiListener listener) {
        if (data != null && listener != null) {
            listener.onCancel();
        }
    }

    private static void notInstalled(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ未安装", "QQ is not installed on this device"));
        }
    }
}
