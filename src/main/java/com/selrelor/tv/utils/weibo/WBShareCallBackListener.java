/*
 * Hands Weibo share outcomes to subscribers on the default EventBus using the same two codes as
 * the QQ listener, so one handler covers both. Cancel and failure post the same code, so
 * subscribers cannot tell them apart.
 */
package com.selrelor.tv.utils.weibo;

import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.commen.BusEventCode;
import com.sina.weibo.sdk.share.WbShareCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 微博分享结果：成功发 CODE_SHARE_OK，失败或取消发 CODE_SHARE_ERROR
 */
public class WBShareCallBackListener implements WbShareCallback {

    @Override
    public void onWbShareSuccess() {
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_SHARE_OK));
    }

    @Override
    public void onWbShareCancel() {
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_SHARE_ERROR));
    }

    @Override
    public void onWbShareFail() {
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_SHARE_ERROR));
    }
}
