package com.selrelor.tv.utils;

import android.os.Build;

/**
 * 设备信息
 */
public class PhoneState {

    /** 厂商 + 空格 + 型号，如 "LGE Nexus 5" */
    public static String getPhoneModel() {
        // Both parts come from the build, so the value is fixed for a device.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
