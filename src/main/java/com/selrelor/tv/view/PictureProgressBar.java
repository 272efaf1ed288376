/*
 * Draws a horizontal track, a filled part up to the current progress, and an image riding on the
 * progress head. Each setter stores its value and calls invalidate, and onDraw recomputes all
 * geometry from size, progress and max on every pass. A self-reposting runnable advances the frame
 * index every 100 ms while the animation flag is on; clearing the flag or leaving the window
 * cancels it. In mode 4 the head tilts one way on even frames and the other way on odd frames, so
 * advancing frames makes it wobble.
 */
package com.selrelor.tv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * 选项倒计时条：一根进度条，进度的头部画一张图片。
 * setDrawableIds 给出图片的各帧，setAnimRun(true) 时每 100ms 换一帧；
 * setColor(true) 时进度用 setGradientStartColor → setGradientEndColor 的渐变色，否则用白色；
 * setAnimMode(4) 时头部图片左右摇摆（剩余时间不多时），0 为不摇摆。
 */
public class PictureProgressBar extends View {

    /**
     * Delay in ms between frame changes, and before the first change after starting.
     */
    private static final int FRAME_TIME = 100;
    /**
     * Solid fill when gradient is off, and the default for both gradient ends, so turning gradient
     * on without setting colours looks the same.
     */
    private static final int PLAIN_COLOR = Color.parseColor("#CCFFFFFF");

    private Drawable[] frames;
    private int frameIndex;
    private int animMode;
    private boolean animRun;
    private boolean gradient;
    private int gradientStartColor = PLAIN_COLOR;
    private int gradientEndColor = PLAIN_COLOR;
    /**
     * setMax keeps this at least 1, so the division in onDraw never divides by zero.
     */
    private int max = 100;
    private int progress;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    /**
     * Posted on the view's own queue; the flag check means a post that outlives a stop does
     * nothing and does not reschedule.
     */
    private final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            if (!animRun) {
                return;
            }
            if (frames != null && frames.length > 0) {
                // Wraps around; with 3 frames the index goes 0, 1, 2, 0.
                frameIndex = (frameIndex + 1) % frames.length;
            }
            invalidate();
            postDelayed(this, FRAME_TIME);
        }
    };

    public PictureProgressBar(Context context) {
        super(context);
        init();
    }

    public PictureProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PictureProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
    }

    public void setDrawableIds(int[] drawableIds) {
        // A null array gives an empty frame list, which onDraw treats as no head image; the index
        // is reset so it stays inside the new array.
        frames = new Drawable[drawableIds == null ? 0 : drawableIds.length];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = ContextCompat.getDrawable(getContext(), drawableIds[i]);
        }
        frameIndex = 0;
        invalidate();
    }

    public void setAnimMode(int animMode) {
        this.animMode = animMode;
        invalidate();
    }

    /** 开始 / 停止头部图片的帧动画 */
    public void setAnimRun(boolean animRun) {
        this.animRun = animRun;
        // Any pending post is cancelled first, so repeated calls with true don't stack runnables
        // and speed up the frame rate.
        removeCallbacks(frameRunnable);
        if (animRun) {
            postDelayed(frameRunnable, FRAME_TIME);
        } else {
            // Stopping resets to the first frame, so the head rests on a known image.
            frameIndex = 0;
            invalidate();
        }
    }

    public void setColor(boolean gradient) {
        this.gradient = gradient;
        invalidate();
    }

    public void setGradientStartColor(int color) {
        this.gradientStartColor = color;
        invalidate();
    }

    public void setGradientEndColor(int color) {
        this.gradientEndColor = color;
        invalidate();
    }

    public void setMax(int max) {
        // Non-positive values become 1; progress is clamped against max only in setProgress, so
        // call setMax before setProgress.
        this.max = max > 0 ? max : 1;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped into 0..max; with max 100, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the frame loop so no posted frame runs after detach.
        removeCallbacks(frameRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        // 头部图片是高为 h 的正方形，进度条在图片中心线上，高为 h/3
        float head = Math.min(h, w);
        // The bar is at least 4 px thick even in a very short view.
        float barH = Math.max(4, h / 3f);
        // Both track ends are inset by half the head size, so the head image stays inside the view
        // at 0 and at max.
        float left = getPaddingLeft() + head / 2;
        float right = getPaddingLeft() + w - head / 2;
        float cy = getPaddingTop() + h / 2f;
        // Head centre; e.g. left 20, right 220, progress 30 of 100 gives x = 20 + 200 * 30 / 100 =
        // 80.
        float x = left + (right - left) * progress / max;

        rect.set(left, cy - barH / 2, right, cy + barH / 2);
        canvas.drawRoundRect(rect, barH / 2, barH / 2, trackPaint);
        // At zero progress no fill is drawn, avoiding a zero-width rounded rect.
        if (x > left) {
            if (gradient) {
                // The gradient spans only the filled part, so its end colour always sits under the
                // head.
                barPaint.setShader(new LinearGradient(left, 0, x, 0, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP));
            } else {
                barPaint.setShader(null);
                barPaint.setColor(PLAIN_COLOR);
            }
            rect.set(left, cy - barH / 2, x, cy + barH / 2);
            canvas.drawRoundRect(rect, barH / 2, barH / 2, barPaint);
        }

        // frameIndex is reset when frames change and wraps in the runnable, so it is always a
        // valid index here.
        if (frames != null && frames.length > 0 && frames[frameIndex] != null) {
            Drawable d = frames[frameIndex];
            canvas.save();
            if (animMode == 4) {
                // Rotation pivots on the head centre: -15 degrees on even frames, 15 on odd ones.
                canvas.rotate(frameIndex % 2 == 0 ? -15 : 15, x, cy);
            }
            // Head bounds are a head-by-head square centred on (x, cy).
            d.setBounds((int) (x - head / 2), (int) (cy - head / 2), (int) (x + head / 2), (int) (cy + head / 2));
            d.draw(canvas);
            canvas.restore();
        }
    }
}
