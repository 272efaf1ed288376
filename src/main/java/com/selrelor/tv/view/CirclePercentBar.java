/*
 * Draws a ring with an arc over it whose sweep is curData out of 100, starting at the top.
 * setPercentData records a start value, a target and a start time, then posts the step runnable on
 * a main-thread handler. Each run works out curData from the elapsed time, redraws, and reposts
 * itself one second later until the full duration has passed. resetData, resetMaxData, a new
 * setPercentData and detaching from the window all remove any pending step first, so only one
 * animation runs at a time.
 */
package com.selrelor.tv.view;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度：从 12 点方向顺时针画出 当前值/最大值（最大值 100）。
 * 我的页用它表示金币矿 120 秒的一轮，所以 setPercentData 用 120 秒走到目标值；
 * 这么慢的动画不必逐帧画，每秒更新一次。
 */
public class CirclePercentBar extends View {

    /** 一轮金币生长的时长 */
    private static final long DURATION = 120 * 1000;
    private static final long STEP = 1000;
    private static final float MAX_DATA = 100;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private float curData;
    private float fromData;
    private float toData;
    private long startTime;
    private TimeInterpolator interpolator;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // Progress comes from the elapsed time, not from how many runs there have been, so a
            // late post still lands on the right value. Example: 60 s into a 0→80 run with a
            // linear interpolator, the fraction is 0.5 and curData is 40.
            float fraction = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) DURATION);
            curData = fromData + (toData - fromData) * interpolator.getInterpolation(fraction);
            invalidate();
            if (fraction < 1f) {
                handler.postDelayed(this, STEP);
            }
        }
    };

    public CirclePercentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.parseColor("#FF444444"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#FFFFC107"));
    }

    /** 停下动画，圆环清空 */
    public void resetData() {
        handler.removeCallbacks(step);
        curData = 0;
        invalidate();
    }

    /** 停下动画，圆环画满 */
    public void resetMaxData() {
        handler.removeCallbacks(step);
        curData = MAX_DATA;
        invalidate();
    }

    /** 从当前值动画到 data（超过最大值按最大值） */
    public void setPercentData(float data, TimeInterpolator interpolator) {
        handler.removeCallbacks(step);
        this.interpolator = interpolator;
        fromData = curData;
        toData = Math.min(data, MAX_DATA);
        startTime = SystemClock.uptimeMillis();
        // The first redraw comes one step after this call, so the arc does not move during the
        // first second.
        handler.postDelayed(step, STEP);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = ringPaint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawOval(rect, ringPaint);
        // The sweep is 3.6° per unit, so curData 25 draws a quarter arc clockwise from 12 o'clock.
        canvas.drawArc(rect, -90, 360 * curData / MAX_DATA, false, arcPaint);
    }
}
