/*
 * Shows a share, delete and cancel sheet at the bottom of the anchor's window. initPopupWindow
 * inflates the layout, wires all three buttons to this object and shows the window. onClick
 * forwards share or delete to the caller's listener and then closes the window in every case, so a
 * callback runs while the sheet is still on screen. The listener is read when a button is clicked,
 * so it can be set before or after initPopupWindow.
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
 * 关注页一行的"更多"：底部弹出 分享 / 删除 / 取消。点分享或删除先回调，再关闭。
 */
public class FocuseMorePop implements View.OnClickListener {

    private Activity mContext;
    private PopupWindow mPopupWindow;
    private OnButtonClickListener onButtonClickListener;

    public FocuseMorePop(Activity context) {
        this.mContext = context;
    }

    /**
     * 在 anchor 所在窗口的底部弹出
     */
    public void initPopupWindow(View anchor) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.focus_pop_more, null, false);
        // Focusable, so the sheet takes touch and key input until closed, and with the background
        // below a touch outside closes it.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        view.findViewById(R.id.focus_tv_more_share).setOnClickListener(this);
        view.findViewById(R.id.focus_tv_more_delete).setOnClickListener(this);
        view.findViewById(R.id.focus_tv_more_cancel).setOnClickListener(this);
        // The anchor only supplies the window; the sheet is pinned to the bottom centre whatever
        // the anchor's position.
        mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Cancel has no case here, so it only reaches the dismiss below; share and delete do
        // nothing extra when no listener is set.
        switch (v.getId()) {
            case R.id.focus_tv_more_share:
                if (onButtonClickListener != null) {
                    onButtonClickListener.onShareClick();
                }
                break;
            case R.id.focus_tv_more_delete:
                if (onButtonClickListener != null) {
                    onButtonClickListener.onDeleteClick();
                }
                break;
        }
        mPopupWindow.dismiss();
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void onShareClick();

        void onDeleteClick();
    }
}
