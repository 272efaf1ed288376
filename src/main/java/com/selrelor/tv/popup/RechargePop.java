/*
 * Shows a bottom sheet with three payment choices. initPopupWindow inflates and shows it, and
 * onClick closes it before forwarding the choice. The listener must be set before the tap to
 * receive anything. The cancel button and a missing listener both just close the sheet.
 */
package com.selrelor.tv.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.selrelor.lite.R;

/**
 * 充值时选择支付方式：微信支付 / 支付宝 / 取消，从底部弹出。点任一项先关闭弹窗
 */
public class RechargePop implements View.OnClickListener {
    private Activity mContext;
    private PopupWindow mPopupWindow;
    private OnButtonClickListener onButtonClickListener;

    public RechargePop(Activity context) {
        this.mContext = context;
    }

    /**
     * Builds a new window on every call and shows it at the bottom of parent's window.
     * mPopupWindow is replaced each time, so onClick only closes the latest window.
     */
    public void initPopupWindow(View parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.shop_pop_recharge, null, false);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background lets a touch outside the focusable window close it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        view.findViewById(R.id.shop_recharge_wx).setOnClickListener(this);
        view.findViewById(R.id.shop_recharge_ali).setOnClickListener(this);
        view.findViewById(R.id.shop_recharge_cancel).setOnClickListener(this);
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // The sheet is dismissed first for every button. The cancel button has no case below, so
        // it only closes the sheet.
        mPopupWindow.dismiss();
        if (onButtonClickListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.shop_recharge_wx:
                onButtonClickListener.onWeChatClick();
                break;
            case R.id.shop_recharge_ali:
                onButtonClickListener.onAliPayClick();
                break;
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void onWeChatClick();

        void onAliPayClick();
    }
}
