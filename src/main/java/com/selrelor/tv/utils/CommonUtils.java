/*
 * Stateless UI helpers: a transparent status bar and window dimming, a WeChat presence check,
 * count formatting for display, dp conversion and a tap bounce animation.
 */
package com.selrelor.tv.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * 界面小工具
 */
public class CommonUtils {

    /** 透明状态栏，内容延伸到状态栏下面（API 21 起） */
    public static void setStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent-status flag would override the transparent color set below, so it is
            // cleared first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // LAYOUT_FULLSCREEN lets content draw under the status bar. LAYOUT_STABLE keeps the
            // insets steady when the bars show or hide.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /** 微信是否已安装 */
    public static boolean checkWeChatInstalled(Activity activity) {
        return WXUtils.getWXApi(activity).isWXAppInstalled();
    }

    /** 计数显示：一万起以“万”为单位保留一位小数（舍去），如 12345 → "1.2w"，10000 → "1w" */
    public static String convertCountNumber(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Integer division first truncates to thousands, then one decimal is kept. Examples: 12345
        // → 12 → 1.2 → "1.2w"; 19999 → 19 → "1.9w"; 10000 → 10 → "1.0" → "1w".
        String s = String.valueOf((count / 1000) / 10.0);
        if (s.endsWith(".0")) {
            s = s.substring(0, s.length() - 2);
        }
        return s + "w";
    }

    /** 计数显示：超过 99 为 "99+" */
    public static String convertCountNumber99(int count) {
        // 100 gives "99+" and 99 gives "99". Negative counts are returned unchanged.
        return count > 99 ? "99+" : String.valueOf(count);
    }

    public static int dip2px(Context context, int dp) {
        return PhoneUtils.dp2px(context, dp);
    }

    /** 点击时的弹跳：放大到 1.2 倍再缩回 */
    public static void jumpAnim(Context context, View view) {
        // Pivots at 0.5 of the view's own size, so the view scales around its center.
        ScaleAnimation anim = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(100);
        // One repeat in REVERSE mode plays the scale up and then back down, 200 ms in total.
        anim.setRepeatCount(1);
        anim.setRepeatMode(Animation.REVERSE);
        view.startAnimation(anim);
    }

    /** 窗口透明度（弹窗时变暗，1 为恢复） */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // The attributes object has to be set back on the window for the change to take effect.
        activity.getWindow().setAttributes(lp);
    }
}
