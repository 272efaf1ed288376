/*
 * Builds a centred dialog with an image, a title, an optional message and a single button, reusing
 * a two-button layout with the first button hidden. initPopupWindow fills and shows the window;
 * onClick either hands the tap to the caller's listener, leaving the window open, or closes it
 * when no listener is set. Every way of closing, whether the button path, a touch outside or
 * dismiss, goes through the PopupWindow and so reaches the caller's OnDismissListener once. isShow
 * and dismiss check for null, so both can be called before initPopupWindow.
 */
package com.selrelor.tv.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrelor.lite.R;

/**
 * 带图的单按钮提示（体力、金币不足）：图、标题、说明（可空）和一个按钮。
 * 按钮交给 onPopClick2（调用方关闭弹窗并去商店），没设监听时直接关闭；点弹窗外也关闭
 */
public class ImgOneBtnPop implements View.OnClickListener {
    private Context mContext;
    private PopupWindow mPopupWindow;

    private OnButtonClickListener onButtonClickListener;
    private OnDismissListener onDismissListener;

    public ImgOneBtnPop(Context context) {
        this.mContext = context;
    }

    /**
     * 在 parent 所在窗口的正中显示。type 为样式（只有一种），mipmapRes 为图
     */
    public void initPopupWindow(View parent, int type, int mipmapRes, String title, String content, String btnText) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pa_pop_image_dialog, null, false);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        // A resource id of 0 leaves the image from the layout in place.
        if (mipmapRes != 0) {
            ((ImageView) view.findViewById(R.id.pa_pop_image)).setImageResource(mipmapRes);
        }
        ((TextView) view.findViewById(R.id.pa_pop_title)).setText(title);
        TextView tvMsg = view.findViewById(R.id.pa_pop_msg);
        tvMsg.setText(content);
        // An empty or null message hides the message view so it takes no space.
        tvMsg.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        // The layout carries two buttons; hiding the first leaves the second as the only action.
        view.findViewById(R.id.pa_pop_btn1).setVisibility(View.GONE);
        TextView tvBtn = view.findViewById(R.id.pa_pop_btn2);
        tvBtn.setText(btnText);
        tvBtn.setOnClickListener(this);
        // Forwards every close of the window, whatever triggered it, to the caller's listener.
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

    public boolean isShow() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    /**
     * Does nothing before initPopupWindow has created the window.
     */
    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // With a listener set the window is not closed here, so the listener has to call dismiss
        // itself.
        if (onButtonClickListener != null) {
            onButtonClickListener.onPopClick2();
        } else {
            dismiss();
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnButtonClickListener {
        void onPopClick2();
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
