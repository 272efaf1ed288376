/*
 * Builds a centred confirm dialog with an optional title, a message and two labelled buttons.
 * initPopupWindow fills the texts, hides an empty title, routes both buttons to this object and
 * shows the window. onClick sends the second button to the caller's onPopClick2 and leaves the
 * window open, so the caller closes it through dismiss; the first button, or the second when no
 * listener is set, closes it here. Every close goes through the PopupWindow and so reaches the
 * caller's OnDismissListener.
 */
package com.selrelor.tv.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrelor.lite.R;

/**
 * 无图的确认弹窗：标题（可空）、说明和两个按钮。左按钮（如“否”）只关闭；
 * 右按钮（如“是”）交给 onPopClick2，由调用方关闭（没设监听时直接关闭）
 */
public class NoImgPop implements View.OnClickListener {
    private Context mContext;
    private PopupWindow mPopupWindow;

    private OnButtonClickListener onButtonClickListener;
    private OnDismissListener onDismissListener;

    public NoImgPop(Context context) {
        this.mContext = context;
    }

    /**
     * 在 parent 所在窗口的正中显示。type 为样式（只有一种）；title 为空时不显示标题
     */
    public void initPopupWindow(View parent, int type, String title, String content, String btn1, String btn2) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pa_pop_text_dialog, null, false);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        TextView tvTitle = view.findViewById(R.id.pa_pop_title);
        tvTitle.setText(title);
        // A null or empty title hides the title view so the message sits at the top.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.pa_pop_msg)).setText(content);
        TextView tvBtn1 = view.findViewById(R.id.pa_pop_btn1);
        TextView tvBtn2 = view.findViewById(R.id.pa_pop_btn2);
        tvBtn1.setText(btn1);
        tvBtn2.setText(btn2);
        tvBtn1.setOnClickListener(this);
        tvBtn2.setOnClickListener(this);
        // Fires on every close: the first button, dismiss called by the caller, or a touch
        // outside.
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
     * Does nothing before initPopupWindow; after a close it calls dismiss on the window again.
     */
    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Unlike LoadPop, a confirm with a listener set does not close the window, so the listener
        // decides when to call dismiss.
        if (v.getId() == R.id.pa_pop_btn2 && onButtonClickListener != null) {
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
