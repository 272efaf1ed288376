/*
 * Shows a centered image dialog with two caller-labelled buttons. initPopupWindow picks the image
 * source, hides the title, and sets the message, the optional count and the labels before showing
 * it. Button taps go to the listener, which decides when to call dismiss; without a listener a tap
 * just closes the dialog. No dismiss hook is installed, so an outside touch or back key closes it
 * without a callback.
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
import com.selrelor.tv.utils.glide.GlideUtils;

/**
 * 播放页带图的两按钮弹窗（如出错时的“重试 / 退出”）：图（网络图优先，否则本地图）、说明、数量（可空）。
 * 两个按钮分别交给 onPopClick1 / onPopClick2，由调用方关闭（没设监听时直接关闭）
 */
public class VideoPlayToastPop implements View.OnClickListener {
    private Context mContext;
    private PopupWindow mPopupWindow;

    private OnButtonClickListener onButtonClickListener;

    public VideoPlayToastPop(Context context) {
        this.mContext = context;
    }

    /**
     * 在 parent 所在窗口的正中显示。type 为样式（只有一种）；imgurl 为空时用 mipmapid（0 不换图）；
     * num 为空时不显示
     */
    public void initPopupWindow(View parent, int type, String imgurl, int mipmapid, String msg, String num,
                                String btn1, String btn2) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pa_pop_image_dialog, null, false);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        ImageView image = view.findViewById(R.id.pa_pop_image);
        // Example: imgurl "" with mipmapid 0 keeps whatever image the layout declares. A non-empty
        // imgurl loads through GlideUtils and ignores mipmapid.
        if (!TextUtils.isEmpty(imgurl)) {
            GlideUtils.setNetImage2(mContext, imgurl, image);
        } else if (mipmapid != 0) {
            image.setImageResource(mipmapid);
        }
        // The shared layout's title view is hidden, so msg carries all the text.
        view.findViewById(R.id.pa_pop_title).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.pa_pop_msg)).setText(msg);
        TextView tvNum = view.findViewById(R.id.pa_pop_num);
        tvNum.setText(num);
        // The text is set even when empty, and visibility follows it: null or "" hides the count
        // line.
        tvNum.setVisibility(TextUtils.isEmpty(num) ? View.GONE : View.VISIBLE);
        TextView tvBtn1 = view.findViewById(R.id.pa_pop_btn1);
        TextView tvBtn2 = view.findViewById(R.id.pa_pop_btn2);
        tvBtn1.setText(btn1);
        tvBtn2.setText(btn2);
        tvBtn1.setOnClickListener(this);
        tvBtn2.setOnClickListener(this);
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
        // Button 1 maps to onPopClick1, and every other tapped view maps to onPopClick2.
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

    public interface OnButtonClickListener {
        void onPopClick1();

        void onPopClick2();
    }
}
