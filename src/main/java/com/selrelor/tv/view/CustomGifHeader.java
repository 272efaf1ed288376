/*
 * Builds a centered label with 18 dp vertical padding in code, without a layout file. The refresh
 * view drives it only through the three IHeaderCallBack state methods, and each of them replaces
 * the label text.
 */
package com.selrelor.tv.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;
import com.selrelor.lite.R;
import com.selrelor.tv.utils.PhoneUtils;

/**
 * 关注页 XRefreshView 的下拉头：一行文字，随状态显示 下拉刷新 / 释放刷新 / 正在刷新。
 */
public class CustomGifHeader extends LinearLayout implements IHeaderCallBack {

    private TextView stateText;

    public CustomGifHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = PhoneUtils.dp2px(context, 18);
        setPadding(0, padding, 0, padding);
        stateText = new TextView(context);
        stateText.setTextSize(14);
        stateText.setTextColor(getResources().getColor(R.color.focus_text_gray));
        addView(stateText);
        // stateText is already assigned at this point, so the header shows its idle text before
        // the first callback arrives.
        onStateNormal();
    }

    @Override
    public void onStateNormal() {
        stateText.setText("下拉刷新");
    }

    @Override
    public void onStateReady() {
        stateText.setText("释放刷新");
    }

    @Override
    public void onStateRefreshing() {
        stateText.setText("正在刷新");
    }
}
