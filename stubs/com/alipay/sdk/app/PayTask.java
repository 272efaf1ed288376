/**
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask). Billing is not rebuilt: payV2 always
 * answers "unpaid" (resultStatus "4000", result "", memo "订单支付失败").
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Called on a background thread by the app; returns at once. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // Opens no checkout, unlike the real SDK.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "订单支付失败");
        return result;
    }
}
