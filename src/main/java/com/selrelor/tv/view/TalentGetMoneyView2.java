/*
 * Animates a coin pickup: attaching starts a 1.2 s animator whose value drives onDraw, where each
 * small coin flies from the start point to the end point on a staggered schedule and a "+coins"
 * label rises and fades at the start. Start and end are screen coordinates, converted on every
 * draw using the view's own screen position. When the animator finishes it posts CODE_REFRESHTOP
 * and removes the view; detaching earlier drops the listeners and cancels, so neither happens
 * then.
 */
package com.selrelor.tv.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.commen.BusEventCode;

import org.greenrobot.eventbus.EventBus;

/**
 * 收金币的飞币动画：盖在内容区上，drawCoinNum 个小金币从 (startX,startY) 依次飞到 (endX,endY)，
 * 起点上方飘出 "+coins"。坐标是屏幕坐标；动画结束后让顶部栏显示存下的新余额（CODE_REFRESHTOP），并把自己从父布局移除。
 */
public class TalentGetMoneyView2 extends View {

    private static final long DURATION = 1200;
    /** 每个金币飞行占整段动画的比例，其余为先后出发的间隔 */
    private static final float FLY = 0.6f;

    private final int coins;
    private final int endX, endY, startX, startY;
    private final int drawCoinNum;
    private final float density;
    private final Paint coinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused buffer for getLocationOnScreen, avoiding an allocation on every frame.
     */
    private final int[] self = new int[2];
    /**
     * Animator value from 0 to 1, read by onDraw.
     */
    private float progress;
    private ValueAnimator animator;

    public TalentGetMoneyView2(Context context, int coins, int endX, int endY, int startX, int startY, int drawCoinNum) {
        super(context);
        this.coins = coins;
        this.endX = endX;
        this.endY = endY;
        this.startX = startX;
        this.startY = startY;
        this.drawCoinNum = drawCoinNum;
        density = context.getResources().getDisplayMetrics().density;
        coinPaint.setColor(Color.parseColor("#FFFFC107"));
        textPaint.setColor(Color.parseColor("#FFFFC107"));
        textPaint.setTextSize(18 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is built on each attach, so re-attaching restarts from the beginning.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_REFRESHTOP));
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parent.removeView(TalentGetMoneyView2.this);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Listeners go before cancel, because cancel also calls onAnimationEnd, which would
            // post the event and remove the view.
            animator.removeAllListeners();
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 屏幕坐标换成本视图内的坐标
        getLocationOnScreen(self);
        float sx = startX - self[0];
        float sy = startY - self[1];
        float ex = endX - self[0];
        float ey = endY - self[1];
        float radius = 5 * density;
        for (int i = 0; i < drawCoinNum; i++) {
            // Start offset for coin i; with 5 coins and FLY 0.6 the delays are 0, 0.1, 0.2, 0.3,
            // 0.4, so the last coin lands exactly at progress 1.
            float delay = drawCoinNum > 1 ? i * (1 - FLY) / (drawCoinNum - 1) : 0;
            float t = (progress - delay) / FLY;
            // A coin that has arrived is no longer drawn; one not yet started is held at t 0, on
            // the start point.
            if (t >= 1) {
                continue;
            }
            t = Math.max(0, t);
            // 途中向两侧散开一点，起点和终点不偏
            double angle = i * 2.4;
            // sin(pi t) is 0 at both ends and peaks mid-flight; the offset size cycles through 8,
            // 14, 20, 26 dp by i mod 4, and the angle steps 2.4 radians per coin to fan them out.
            float spread = (float) Math.sin(Math.PI * t) * (8 + (i % 4) * 6) * density;
            float x = sx + (ex - sx) * t + (float) Math.cos(angle) * spread;
            float y = sy + (ey - sy) * t + (float) Math.sin(angle) * spread;
            canvas.drawCircle(x, y, radius, coinPaint);
        }
        // The label's alpha falls linearly from 255 to 0 while it rises 20dp over the animation.
        textPaint.setAlpha((int) (255 * (1 - progress)));
        canvas.drawText("+" + coins, sx, sy - 20 * density * progress, textPaint);
    }
}
