/*
 * Keeps at most one spinner dialog open across the app through a static field. showLoading returns
 * early if a dialog is already showing or the context is not a live Activity, otherwise it builds
 * a title-less dialog with a transparent background around a ProgressBar and stores it.
 * closeLoading dismisses the stored dialog if it is still showing and clears the field in every
 * case, so the next showLoading starts fresh.
 */
package com.selrelor.tv.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 请求期间的加载框：一个只含转圈进度条的 Dialog（同一时间最多一个）
 */
public class LoadingDialog {

    /**
     * The only reference to the current dialog; showLoading sets it after show and closeLoading
     * clears it.
     */
    private static Dialog dialog;

    /** context 须是未结束的 Activity，否则不显示；已有加载框在显示时不再弹出 */
    public static void showLoading(Context context) {
        // A stored dialog that is no longer showing, for example one cancelled with back, does not
        // block a new one.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // A Dialog needs an Activity's window; a finishing Activity is also refused so show is not
        // called on a window that is going away.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(new ProgressBar(context));
        if (d.getWindow() != null) {
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Only an outside touch is blocked; the back key can still cancel the dialog.
        d.setCanceledOnTouchOutside(false);
        d.show();
        dialog = d;
    }

    /** 关闭加载框；没有时什么也不做 */
    public static void closeLoading() {
        if (dialog == null) {
            return;
        }
        // The exception is swallowed so closing a dialog whose window is already gone does not
        // crash the caller.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // 所属 Activity 已销毁，窗口已不在
        }
        // Cleared even when dismiss failed, so a stale dialog is never reused.
        dialog = null;
    }
}
