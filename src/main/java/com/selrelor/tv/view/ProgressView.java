/*
 * Builds a small top-centred overlay showing story progress as a row of dots with a title and the
 * current event name. The constructor inflates the layout, adds one dot per list entry, fades in
 * and schedules its own removal after SHOW_TIME. destory cancels that schedule and detaches the
 * view, from fatherLayout if a caller set it, otherwise from its current parent.
 */
package com.selrelor.tv.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrelor.lite.R;
import com.selrelor.tv.bean.FlowProgeressData;
import com.selrelor.tv.utils.CommonUtils;

import java.util.List;

/**
 * 剧情进度浮层（加在 android.R.id.content 上）：一排步骤圆点，已走过的为白色、当前的高亮，
 * 下面是当前事件名。progressNum 从 1 开始。显示 3 秒或 destory() 时移除自己；不拦截点击。
 */
public class ProgressView extends FrameLayout {

    private static final int SHOW_TIME = 3000;

    /** 添加到的父布局，destory() 时从它移除 */
    public FrameLayout fatherLayout;

    private final Runnable removeRunnable = new Runnable() {
        @Override
        public void run() {
            destory();
        }
    };

    public ProgressView(Context context, List<FlowProgeressData> list, int progressNum, String eventName) {
        super(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Placed 150dp below the top of its parent.
        params.topMargin = CommonUtils.dip2px(context, 150);
        setLayoutParams(params);
        LayoutInflater.from(context).inflate(R.layout.pv_view_progress, this, true);

        // A null list counts as zero steps: no dots are added and the title shows 0 as the total.
        int total = list == null ? 0 : list.size();
        ((TextView) findViewById(R.id.pv_progress_title)).setText("剧情进度 " + progressNum + "/" + total);
        ((TextView) findViewById(R.id.pv_progress_event)).setText(eventName);
        LinearLayout steps = (LinearLayout) findViewById(R.id.pv_progress_steps);
        int small = CommonUtils.dip2px(context, 10);
        int big = CommonUtils.dip2px(context, 16);
        int margin = CommonUtils.dip2px(context, 6);
        for (int i = 0; i < total; i++) {
            View dot = new View(context);
            // progressNum is 1-based: with progressNum 3 and 5 steps, dots 0 and 1 are passed, dot
            // 2 is current and larger, dots 3 and 4 are off; a progressNum of 0 or beyond the list
            // marks no dot as current.
            boolean current = i == progressNum - 1;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(current ? big : small, current ? big : small);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            dot.setLayoutParams(lp);
            if (current) {
                dot.setBackgroundResource(R.drawable.pv_dot_current);
            } else if (i < progressNum - 1) {
                dot.setBackgroundResource(R.drawable.pv_dot_on);
            } else {
                dot.setBackgroundResource(R.drawable.pv_dot_off);
            }
            steps.addView(dot);
        }

        AlphaAnimation in = new AlphaAnimation(0f, 1f);
        in.setDuration(300);
        startAnimation(in);
        // Self-removal after 3 seconds through destory.
        postDelayed(removeRunnable, SHOW_TIME);
    }

    /** 移除自己（可重复调用） */
    public void destory() {
        // Cancelling first stops the delayed call from running after a manual one; with
        // fatherLayout nulled, a repeat call only tries the current parent, which is null once
        // removed.
        removeCallbacks(removeRunnable);
        ViewGroup parent = fatherLayout != null ? fatherLayout : (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        fatherLayout = null;
    }
}
