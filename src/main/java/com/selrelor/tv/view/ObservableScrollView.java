/*
 * A plain ScrollView subclass with no added behaviour; it exposes only the two-argument
 * constructor that layout inflation uses.
 */
package com.selrelor.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 我的页的外层滚动容器（布局 fragment_user_center 里的 scrollview），行为同 ScrollView
 */
public class ObservableScrollView extends ScrollView {

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
