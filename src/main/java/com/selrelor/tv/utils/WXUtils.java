/*
 * Holds one WeChat API object for the whole app, created and registered on the first getWXApi call
 * and returned on every later call.
 */
package com.selrelor.tv.utils;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信 API（全局一个，首次使用时创建并注册）
 */
public class WXUtils {

    /** 微信开放平台的 AppID（ConstantValue 里没有，先放在这里） */
    private static final String APP_ID = "YOUR_WX_APP_ID";

    private static IWXAPI api;

    public static synchronized IWXAPI getWXApi(Activity activity) {
        if (api == null) {
            // The application context keeps the shared object from holding on to the first
            // caller's Activity. Activities passed on later calls are not used.
            api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), APP_ID, true);
            api.registerApp(APP_ID);
        }
        return api;
    }
}
