/*
 * Builds a short top-centred notice from a ToastBean. The constructor inflates the layout, picks
 * the background and icon, chooses the message and an optional extra line from the type, a combo
 * count and an achievement count, fades in, and schedules its own removal. ondestory cancels the
 * pending removal, clears the children and detaches, so the timer and callers can both invoke it.
 */
package com.selrelor.tv.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selrelor.lite.R;
import com.selrelor.tv.bean.ToastBean;
import com.selrelor.tv.utils.CommonUtils;

/**
 * 播放页顶部的一条短提示（加在 android.R.id.content 上）：道具、好感、属性、成就。
 * 显示约 1.8 秒后移除自己；不拦截点击。
 * type：1 好感上升、2 好感下降、3 属性上升、4 属性下降、5 获得道具、6 获得成就
 */
public class ToastView extends FrameLayout {

    private static final int SHOW_TIME = 1800;

    private final Runnable removeRunnable = new Runnable() {
        @Override
        public void run() {
            ondestory();
        }
    };

    public ToastView(Context context, ToastBean toastBean, int comboNum, int achievementCount) {
        super(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Sits 80dp below the top of its parent.
        params.topMargin = CommonUtils.dip2px(context, 80);
        setLayoutParams(params);
        LayoutInflater.from(context).inflate(R.layout.pv_view_toast, this, true);

        View root = findViewById(R.id.pv_toast_root);
        ImageView img = (ImageView) findViewById(R.id.pv_toast_img);
        TextView msg = (TextView) findViewById(R.id.pv_toast_msg);
        TextView num = (TextView) findViewById(R.id.pv_toast_num);
        TextView extra = (TextView) findViewById(R.id.pv_toast_extra);

        // A zero id means none was given, so the layout's default background stays.
        if (toastBean.getBgid() != 0) {
            root.setBackgroundResource(toastBean.getBgid());
        }
        // Image priority: a remote URL through Glide, else a local resource, else the icon is
        // hidden.
        if (!TextUtils.isEmpty(toastBean.getImgurl())) {
            Glide.with(context).load(toastBean.getImgurl()).placeholder(R.drawable.pv_img_placeholder)
                    .error(R.drawable.pv_img_placeholder).into(img);
        } else if (toastBean.getMipmapid() != 0) {
            img.setImageResource(toastBean.getMipmapid());
        } else {
            img.setVisibility(View.GONE);
        }

        String extraText = "";
        // Types 1 and 2 add the affinity label and current value, 3 and 4 show the message with
        // the current value, 6 wraps the name in achievement text, and any other type, including
        // 5, shows the message only.
        switch (toastBean.getType()) {
            case 1:
            case 2:
                msg.setText(toastBean.getMsg() + " 好感度");
                extraText = "当前 " + toastBean.getMenunum();
                break;
            case 3:
            case 4:
                msg.setText(toastBean.getMsg());
                extraText = "当前 " + toastBean.getMenunum();
                break;
            case 6:
                msg.setText("获得成就「" + toastBean.getMsg() + "」");
                // The achievement line appears only for a positive count.
                if (achievementCount > 0) {
                    extraText = "成就 +" + achievementCount;
                }
                break;
            default:
                msg.setText(toastBean.getMsg());
                break;
        }
        // A null count shows as empty text.
        num.setText(toastBean.getNum() == null ? "" : toastBean.getNum());
        if (comboNum > 1) {
            // Combo shows only from 2 upward, joined after any existing extra text with two
            // spaces.
            extraText = TextUtils.isEmpty(extraText) ? "连击 x" + comboNum : extraText + "  连击 x" + comboNum;
        }
        // The extra line is made visible only when it has text; otherwise the layout's own
        // visibility stays.
        if (!TextUtils.isEmpty(extraText)) {
            extra.setText(extraText);
            extra.setVisibility(View.VISIBLE);
        }

        AlphaAnimation in = new AlphaAnimation(0f, 1f);
        in.setDuration(200);
        // The fade runs on the inner root, not on this frame.
        root.startAnimation(in);
        postDelayed(removeRunnable, SHOW_TIME);
    }

    /** 移除自己（可重复调用） */
    public void ondestory() {
        // Cancelling first stops the timer from calling again after a manual removal.
        removeCallbacks(removeRunnable);
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
