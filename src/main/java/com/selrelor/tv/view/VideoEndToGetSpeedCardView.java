/*
 * A full-screen overlay showing how many speed cards were received; it absorbs taps beneath it
 * until destory detaches it, from fatherLayout when set or else from its current parent.
 */
package com.selrelor.tv.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selrelor.lite.R;

/**
 * 重看剧情时的奖励浮层（加在 android.R.id.content 上）：“获得加速卡 xN”。
 * 显示期间挡住下面的点击；由播放页在约 1 秒后调用 destory() 移除。
 */
public class VideoEndToGetSpeedCardView extends FrameLayout {

    /** 添加到的父布局，destory() 时从它移除 */
    public FrameLayout fatherLayout;

    public VideoEndToGetSpeedCardView(Context context, int coinnum) {
        super(context);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater.from(context).inflate(R.layout.pv_view_get_speed_card, this, true);
        ((TextView) findViewById(R.id.pv_speed_card_text)).setText("获得加速卡 x" + coinnum);
        // Being clickable keeps touches from reaching the views underneath.
        setClickable(true);
    }

    /** 移除自己（可重复调用） */
    public void destory() {
        ViewGroup parent = fatherLayout != null ? fatherLayout : (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        // Cleared so a repeat call falls back to the current parent, which is null once removed.
        fatherLayout = null;
    }
}
