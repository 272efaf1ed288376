/*
 * Shows a centered two-button tip built on a shared text-dialog layout. initPopupWindow fills in
 * the title, message and button labels. Button clicks go to the button listener, which is expected
 * to call dismiss itself. Every dismissal, whether by outside touch, back key or dismiss(), is
 * passed on to the optional dismiss listener. isShow and dismiss check for a null window, so they
 * can be called before initPopupWindow.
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
 * 第一次退出播放时的加速卡提示：“继续观看”交给 onPopClick1，“退出”交给 onPopClick2，
 * 由调用方关闭（没设监听时直接关闭）；点弹窗外也关闭
 */
public class SpeedCardBackTipPop implements View.OnClickListener {
    private Context mContext;
    private PopupWindow mPopupWindow;

    private OnButtonClickListener onButtonClickListener;
    private OnDismissListener onDismissListener;

    public SpeedCardBackTipPop(Context context) {
        this.mContext = context;
    }

    /**
     * 在 parent 所在窗口的正中显示
     */
    public void initPopupWindow(View parent) {
        // Uses the same layout as SpeedCardClickTipPop; only the strings differ.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pa_pop_text_dialog, null, false);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        ((TextView) view.findViewById(R.id.pa_pop_title)).setText(R.string.pa_speed_back_title);
        ((TextView) view.findViewById(R.id.pa_pop_msg)).setText(R.string.pa_speed_back_msg);
        TextView tvBtn1 = view.findViewById(R.id.pa_pop_btn1);
        TextView tvBtn2 = view.findViewById(R.id.pa_pop_btn2);
        tvBtn1.setText(R.string.pa_speed_back_btn1);
        tvBtn2.setText(R.string.pa_speed_back_btn2);
        tvBtn1.setOnClickListener(this);
        tvBtn2.setOnClickListener(this);
        // Fires on every dismissal, including one the caller makes through dismiss().
        // SpeedCardClickTipPop suppresses that case, but this class does not.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Returns false before initPopupWindow has run.
     */
    public boolean isShow() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, any button closes the window. With a listener, the window stays open
        // and closing it is up to the listener. Any view other than btn1 counts as the second
        // button.
        if (onButtonClickListener == null) {
            dismiss();
        } else if (v.getId() == R.id.pa_pop_btn1) {
            onButtonClickListener.onPopClick1();
        } else {
            onButtonClickListener.onPopClick2();
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnButtonClickListener {
        void onPopClick1();

        void onPopClick2();
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
