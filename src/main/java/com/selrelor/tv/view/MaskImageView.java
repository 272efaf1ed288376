/*
 * Darkens the picture while it is pressed by tinting it in drawableStateChanged, which runs
 * whenever the pressed state changes, and removes the tint on release.
 */
package com.selrelor.tv.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片选项的热区：一张可点的图片，按下时蒙上一层半透明黑色
 */
public class MaskImageView extends ImageView {

    public MaskImageView(Context context) {
        super(context);
        init();
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setScaleType(ScaleType.FIT_XY);
        setClickable(true);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            // SRC_ATOP paints the tint only over the image's opaque pixels, so transparent areas
            // stay clear.
            setColorFilter(Color.parseColor("#66000000"), PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}
