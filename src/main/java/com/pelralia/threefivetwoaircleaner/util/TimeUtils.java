/*
 * Formats message timestamps in milliseconds for display: recent times as relative text, older
 * ones as a clock time or a calendar date.
 */
package com.pelralia.threefivetwoaircleaner.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间工具类
 */
public class TimeUtils {
    private static final String TAG = "TimeUtils";

    /**
     * 格式化消息发送的时间
     */
    public static String formatMessageTime(long sendTime) {
        long currentHandleTime = System.currentTimeMillis();
        // The difference is truncated to whole seconds, so a send time in the future gives a
        // negative value and falls into the just-now branch.
        int diffSecond = (int) ((currentHandleTime - sendTime) / 1000);
        LogUtils.e("TimeUtils", "formatMessageTime: " + diffSecond);
        if (diffSecond < 1) {
            return "刚刚";
        } else if (diffSecond < 60) {
            return diffSecond + "秒前";
        } else if ((diffSecond / 3600) < 1) {//小于一小时
            return diffSecond / 60 + "分钟前";
        } else if ((diffSecond / 86400) < 1) {//小于一天
            return formatHourMinute(sendTime);
        } else {
            return formatYearMonthDay(sendTime);
        }
    }

    /**
     * 格式化时间(HH:mm)
     */
    public static String formatHourMinute(long milliseconds) {
        // Builds a new formatter on each call, using the default locale and the default time zone.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(milliseconds);
    }

    /**
     * 格式化时间(yyyy-MM-dd)
     */
    public static String formatYearMonthDay(long milliseconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(milliseconds);
    }

}
