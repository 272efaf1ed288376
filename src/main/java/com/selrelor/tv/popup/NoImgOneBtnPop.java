/*
 * Shows a centred text dialog with a title, a message and one button that closes it.
 * initPopupWindow inflates the layout, fills both texts, wires the button to dismiss and shows the
 * window at the centre of the anchor's window. It has no callbacks, and isShow reports whether the
 * window exists and is open.
 */
package com.selrelor.tv.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrelor.lite.R;

/**
 * 无图的单按钮说明弹窗：标题、说明文字和一个“知道了”（我的页的等级、加成说明）
 */
public class NoImgOneBtnPop {
    private FragmentActivity mContext;
    private PopupWindow mPopupWindow;

    public NoImgOneBtnPop(FragmentActivity context) {
        this.mContext = context;
    }

    /**
     * 在 anchor 所在窗口的正中显示；点“知道了”或弹窗外关闭
     */
    public void initPopupWindow(View anchor, String title, String msg) {
        // Gets the inflater from the activity as a system service; the effect is the same as
        // LayoutInflater.from.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View popupWindow = inflater.inflate(R.layout.uc_pop_no_img_one_btn, null, false);
        // Focusable, so with the background and outside-touch settings below a tap outside or back
        // closes the window.
        mPopupWindow = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        ((TextView) popupWindow.findViewById(R.id.uc_pop_title)).setText(title);
        ((TextView) popupWindow.findViewById(R.id.uc_pop_msg)).setText(msg);
        popupWindow.findViewById(R.id.uc_pop_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /**
     * False before initPopupWindow, and false again once the window has been closed.
     */
    public boolean isShow() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }
}
