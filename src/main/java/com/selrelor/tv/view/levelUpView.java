/*
 * Shows a full-screen overlay with a message and an optional achievement count; it scales in over
 * 250 ms and removes itself after 2 seconds or on a tap. The delayed runnable and the click
 * listener both call dismiss, which cancels the pending runnable before detaching, so the two
 * paths never both act.
 */
package com.selrelor.tv.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selrelor.lite.R;

/**
 * 成就等级提升的短浮层（加在 android.R.id.content 上）：显示 text 和成就数，2 秒后或点击时移除自己
 */
public class levelUpView extends FrameLayout {

    private static final int SHOW_TIME = 2000;

    private final Runnable removeRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public levelUpView(Context context, int achievementCount, String text) {
        super(context);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater.from(context).inflate(R.layout.pv_view_level_up, this, true);
        ((TextView) findViewById(R.id.pv_level_text)).setText(text);
        TextView count = (TextView) findViewById(R.id.pv_level_count);
        // A count of 0 or below hides the line, while 3, for example, shows "已获得成就 3 个".
        if (achievementCount > 0) {
            count.setText("已获得成就 " + achievementCount + " 个");
        } else {
            count.setVisibility(View.GONE);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Scales from 60% to full size around the view's centre.
        ScaleAnimation in = new ScaleAnimation(0.6f, 1f, 0.6f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        in.setDuration(250);
        startAnimation(in);
        postDelayed(removeRunnable, SHOW_TIME);
    }

    private void dismiss() {
        // Removing the callback first means that a tap before 2 s leaves no pending removal, and
        // the parent check makes a second call do nothing.
        removeCallbacks(removeRunnable);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
