/*
 * Wraps the map from a payV2 call in three string fields, turning a null map, a missing key or a
 * null value into "", so every getter returns a non-null string.
 */
package com.selrelor.tv.business.userCenter;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 的结果：resultStatus（"9000" 成功，"6001" 取消）、result、memo
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    /** 缺的项按 "" 处理（调用处直接 switch resultStatus） */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = get(rawResult, "resultStatus");
        result = get(rawResult, "result");
        memo = get(rawResult, "memo");
    }

    /**
     * For example, a map holding only resultStatus "9000" yields result "" and memo "".
     */
    private static String get(Map<String, String> map, String key) {
        String value = map == null ? null : map.get(key);
        return value == null ? "" : value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
