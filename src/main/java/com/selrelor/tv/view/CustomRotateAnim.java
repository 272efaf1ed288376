/*
 * Rocks a view about its center through one full sine period over the animation's duration.
 */
package com.selrelor.tv.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 摇头动画：绕控件中心左右摆动（-20° → 20° → -20°），时长和重复次数由调用处设置
 */
public class CustomRotateAnim extends Animation {

    private static final float MAX_DEGREES = 20f;

    private float pivotX;
    private float pivotY;

    public static CustomRotateAnim getCustomRotateAnim() {
        return new CustomRotateAnim();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The pivot comes from the view's own size, which initialize receives before any
        // transformation is applied.
        pivotX = width / 2f;
        pivotY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Trace: t 0 → 0°, 0.25 → 20°, 0.5 → 0°, 0.75 → −20°, 1 → 0°, so each repeat starts and
        // ends level.
        float degrees = (float) (MAX_DEGREES * Math.sin(interpolatedTime * 2 * Math.PI));
        t.getMatrix().setRotate(degrees, pivotX, pivotY);
    }
}
