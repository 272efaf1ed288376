/*
 * Only forwards the three standard TextView constructors. How the icon looks depends entirely on
 * the text and font settings that the layout or the caller supply.
 */
package com.selrelor.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 用文字字形显示图标的控件（播放/暂停按钮，文字取 R.string.sj_icon_play / sj_icon_pause）
 */
public class ImageTextView extends TextView {

    public ImageTextView(Context context) {
        super(context);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
