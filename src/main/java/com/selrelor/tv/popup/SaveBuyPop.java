/*
 * Asks the user to confirm unlocking a save slot at a given cost shown in its message, and reports
 * the choice through two callbacks. Confirm first calls onConfirmClick and then closes the window,
 * while cancel, Back and outside touches only close it. Every close, whatever its cause, ends with
 * onDismiss.
 */
package com.selrelor.tv.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrelor.lite.R;

public class SaveBuyPop implements View.OnClickListener {
    private Activity mContext;
    private PopupWindow mPopupWindow;

    private OnButtonClickListener onButtonClickListener;
    private OnDismissListener onDismissListener;

    public SaveBuyPop(Activity context) {
        this.mContext = context;
    }

    /**
     * The cost is concatenated into the message text as given, with no formatting or range check.
     * The window is full width, as tall as its content and centered on parent. dismiss must not be
     * called before this method, because the window does not exist yet.
     */
    public void initPopupWindow(View parent, int cost) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View popupWindow = inflater.inflate(R.layout.pop_save_buy, null, false);
        mPopupWindow = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        TextView mTvMessage = popupWindow.findViewById(R.id.tv_pop_save_buy_message);
        TextView mTvConfirm = popupWindow.findViewById(R.id.tv_pop_save_buy_confirm);
        TextView mTvCancel = popupWindow.findViewById(R.id.tv_pop_save_buy_cancel);
        mTvMessage.setText("想解锁新的存档位，你还需要" + cost + "闪票");
        mTvConfirm.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pop_save_buy_cancel:
                dismiss();
                break;
            // The callback runs while the popup is still showing. dismiss then triggers onDismiss,
            // so a caller always sees confirm before dismiss.
            case R.id.tv_pop_save_buy_confirm:
                if (onButtonClickListener != null) {
                    onButtonClickListener.onConfirmClick();
                }
                dismiss();
                break;
        }
    }

    public void setOnButtonClickListener(SaveBuyPop.OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public void setOnDismissListener(SaveBuyPop.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnButtonClickListener {
        void onConfirmClick();
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
