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

/**
 * Shows a centered save confirmation with confirm and cancel buttons and reports the outcome
 * through two optional listeners. A confirm tap calls onConfirmClick and then closes the window.
 * Cancel, Back and outside touches only close it, and every close ends in onDismiss.
 */
public class SavePop implements View.OnClickListener {
    private Activity mContext;
    private PopupWindow mPopupWindow;

    private OnButtonClickListener onButtonClickListener;
    private OnDismissListener onDismissListener;

    public SavePop(Activity context) {
        this.mContext = context;
    }

    /**
     * Builds and shows the window immediately. dismiss depends on the window created here and must
     * not be called before this method.
     */
    public void initPopupWindow(View parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View popupWindow = inflater.inflate(R.layout.pop_save, null, false);
        mPopupWindow = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        TextView mTvConfirm = popupWindow.findViewById(R.id.tv_pop_save_confirm);
        TextView mTvCancel = popupWindow.findViewById(R.id.tv_pop_save_cancel);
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
            case R.id.tv_pop_save_cancel:
                dismiss();
                break;
            // The listener is called before dismiss, so a caller's onConfirmClick always runs
            // before its onDismiss. With no listener set, confirm behaves like cancel.
            case R.id.tv_pop_save_confirm:
                if (onButtonClickListener != null) {
                    onButtonClickListener.onConfirmClick();
                }
                dismiss();
                break;
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnButtonClickListener {
        void onConfirmClick();
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
