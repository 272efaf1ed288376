/*
 * Plain public fields with no logic; timeStamp is held as a number, not as text.
 */
package com.selrelor.tv.bean;

/**
 * 微信支付参数（/pay/gateway/wx 的 data），转成 PayReq
 */
public class WeChatPayDataBean {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public long timeStamp;
    public String sign;
}
