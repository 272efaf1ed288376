/*
 * Hands QQ share outcomes to whatever subscribes on the default EventBus, so the sharing page
 * needs no reference to this listener. Each callback posts a new BaseBusEvent and ignores the
 * response or error details the SDK supplies.
 */
package com.selrelor.tv.utils.qq;

import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.commen.BusEventCode;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;

/**
 * QQ / QQ空间 分享结果：成功发 CODE_SHARE_OK，失败或取消发 CODE_SHARE_ERROR
 */
public class ShareIUiCallBackListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_SHARE_OK));
    }

    @Override
    public void onError(UiError uiError) {
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_SHARE_ERROR));
    }

    @Override
    public void onCancel() {
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_SHARE_ERROR));
    }
}
