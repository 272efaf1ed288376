/*
 * Shows a centered confirm tip. A single handled flag ensures the listener hears at most one
 * outcome from this object: either a button choice or a close. A button tap sets the flag and
 * forwards the choice. An outside touch or back key closes the window with the flag unset, so
 * onPopClose is sent. The caller's dismiss() sets the flag first, so nothing is sent.
 */
package com.selrelor.tv.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrelor.lite.R;

/**
 * 第一次点加速时的提示：“使用”交给 onPopClick1，“取消”交给 onPopClose，由调用方关闭。
 * 点弹窗外或返回键关闭时也算 onPopClose（调用方在那里恢复播放）；调用方自己 dismiss 时不回调
 */
public class SpeedCardClickTipPop implements View.OnClickListener {
    private Context mContext;
    private PopupWindow mPopupWindow;
    /** 已点过按钮或由调用方关闭：关闭时不再补发 onPopClose */
    private boolean handled = false;

    private OnButtonClickListener onButtonClickListener;

    public SpeedCardClickTipPop(Context context) {
        this.mContext = context;
    }

    /**
     * 在 parent 所在窗口的正中显示
     */
    public void initPopupWindow(View parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pa_pop_text_dialog, null, false);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        ((TextView) view.findViewById(R.id.pa_pop_title)).setText(R.string.pa_speed_click_title);
        ((TextView) view.findViewById(R.id.pa_pop_msg)).setText(R.string.pa_speed_click_msg);
        TextView tvBtn1 = view.findViewById(R.id.pa_pop_btn1);
        TextView tvBtn2 = view.findViewById(R.id.pa_pop_btn2);
        // 左边“取消”，右边“使用”
        tvBtn1.setText(R.string.pa_cancel);
        tvBtn2.setText(R.string.pa_speed_click_btn1);
        tvBtn1.setOnClickListener(this);
        tvBtn2.setOnClickListener(this);
        // Example: the back key is pressed while the tip shows, handled is false, so it becomes
        // true and onPopClose is sent. If the user taps "use" and the caller then calls dismiss,
        // handled is already true and no second callback is sent.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!handled && onButtonClickListener != null) {
                    // Set before calling out, so a re-entrant dismissal cannot deliver onPopClose
                    // twice.
                    handled = true;
                    onButtonClickListener.onPopClose();
                }
            }
        });
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public boolean isShow() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void dismiss() {
        handled = true;
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores a second tap, such as a quick double tap, once an outcome has been sent.
        if (handled) {
            return;
        }
        handled = true;
        if (onButtonClickListener == null) {
            dismiss();
        } else if (v.getId() == R.id.pa_pop_btn2) {
            onButtonClickListener.onPopClick1();
        } else {
            onButtonClickListener.onPopClose();
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void onPopClick1();

        void onPopClose();
    }
}
