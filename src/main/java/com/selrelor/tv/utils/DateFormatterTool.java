/*
 * Formats dates with a new SimpleDateFormat on each call, so no formatter is shared between calls.
 * Times are shown in the device's default time zone.
 */
package com.selrelor.tv.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式
 */
public class DateFormatterTool {

    /** 毫秒时间 → "yyyy-MM-dd"（会员到期日） */
    public static String getDateToString2(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(ms));
    }

    /** 当前时间 "yyyy-MM-dd HH:mm:ss" */
    public static String getCurrentData() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
