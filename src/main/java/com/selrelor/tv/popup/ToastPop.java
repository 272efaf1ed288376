package com.selrelor.tv.popup;

import android.widget.PopupWindow;

/**
 * 短提示弹窗。SaveAndLoadPop 只持有并关闭它（dismiss），从不创建，所以没有内容
 */
public class ToastPop extends PopupWindow {
}
