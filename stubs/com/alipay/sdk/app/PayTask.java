/**
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask). Billing is not rebuilt: payV2 answers
 * "unpaid" (resultStatus "4000", result "", memo "订单支付失败"). Only a test's own call to
 * setAnswerForTest may set another answer; nothing in the app calls it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile Map<String, String> sAnswerForTest;

    public PayTask(Activity activity) {
    }

    /** Called on a background thread by the app; returns at once. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = sAnswerForTest;
        if (answer != null) {
            return new HashMap<>(answer);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "订单支付失败");
        return result;
    }

    /** For tests only: the answer payV2 gives from now on; null restores the unpaid answer. */
    public static void setAnswerForTest(Map<String, String> answer) {
        sAnswerForTest = answer == null ? null : new HashMap<>(answer);
    }
}
