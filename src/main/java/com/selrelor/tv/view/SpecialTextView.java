/*
 * A TextView subclass with no added behaviour, offering the three standard constructors so it can
 * be built in code or from layouts, with or without a style.
 */
package com.selrelor.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示体力、金币、钻石等数字的文字控件
 */
public class SpecialTextView extends TextView {

    public SpecialTextView(Context context) {
        super(context);
    }

    public SpecialTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
