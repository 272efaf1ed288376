/*
 * Asks the user to confirm spending a number of coins, in a centred two-button dialog.
 * initPopupWindow writes the cost into the message, points both buttons at this object and shows
 * the window. onClick calls onConfirmClick only for the second button and then closes the window
 * for either button, so the confirm callback always runs before the dismiss callback. Closing
 * through a touch outside also calls OnDismissListener, but never onConfirmClick.
 */
package com.selrelor.tv.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrelor.lite.R;

/**
 * 确认花 needCoin 个金币传送到所选章节：“确定”先回调 onConfirmClick 再关闭，“取消”只关闭
 */
public class LoadPop implements View.OnClickListener {
    private Activity mContext;
    private PopupWindow mPopupWindow;

    private OnButtonClickListener onButtonClickListener;
    private OnDismissListener onDismissListener;

    public LoadPop(Activity context) {
        this.mContext = context;
    }

    /**
     * 在 parent 所在窗口的正中显示，needCoin 只写进说明
     */
    public void initPopupWindow(View parent, int needCoin) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pa_pop_text_dialog, null, false);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        ((TextView) view.findViewById(R.id.pa_pop_title)).setText(R.string.pa_load_confirm_title);
        ((TextView) view.findViewById(R.id.pa_pop_msg)).setText("需要花费" + needCoin + "金币，确定传送吗？");
        // Both buttons share onClick, which tells them apart by view id.
        view.findViewById(R.id.pa_pop_btn1).setOnClickListener(this);
        view.findViewById(R.id.pa_pop_btn2).setOnClickListener(this);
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

    @Override
    public void onClick(View v) {
        // The second button is the confirm action; the first button, or the second with no
        // listener set, only closes the window.
        if (v.getId() == R.id.pa_pop_btn2 && onButtonClickListener != null) {
            onButtonClickListener.onConfirmClick();
        }
        // Runs after the callback; PopupWindow then calls the dismiss listener set above.
        mPopupWindow.dismiss();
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
