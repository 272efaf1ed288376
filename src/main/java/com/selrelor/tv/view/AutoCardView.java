/*
 * Rounds the corners of a FrameLayout on API 21 and later by clipping the view and its children to
 * a rounded-rectangle outline. init installs an outline provider that reads the radius field each
 * time the outline is built. setRadius stores the new radius and asks for the outline to be
 * rebuilt. On older versions the radius is stored but nothing is clipped.
 */
package com.selrelor.tv.view;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * 播放器视频区域的圆角容器（代替 CardView，构建里没有 cardview-v7）：
 * setRadius 设置圆角半径，按圆角轮廓裁剪子视图（API 21 以上）。
 */
public class AutoCardView extends FrameLayout {

    private float radius;

    public AutoCardView(Context context) {
        super(context);
        init();
    }

    public AutoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            setClipToOutline(true);
        }
    }

    /** 圆角半径（px），0 为直角 */
    public void setRadius(float radius) {
        this.radius = radius;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            invalidateOutline();
        }
    }
}
