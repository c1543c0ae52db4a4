package com.belderix.project352.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts: server times are "yyyy-MM-dd HH:mm:ss"; lists show "yyyy-MM-dd HH:mm".
 */
public final class DateTimeUtil {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private DateTimeUtil() {
    }

    /** Two digits: 5 gives "05", 12 gives "12". */
    public static String addZero(int value) {
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    /** The current time of day, "HH:mm". */
    public static String getCurrentTime() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    /** Now, "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentDateTime() {
        return getDateByLong(System.currentTimeMillis());
    }

    /** A time in milliseconds as "yyyy-MM-dd HH:mm:ss". */
    public static String getDateByLong(long millis) {
        return new SimpleDateFormat(DATE_TIME, Locale.getDefault()).format(new Date(millis));
    }

    /** A time in milliseconds as "yyyy-MM-dd" (the day, e.g. a daily log file name). */
    public static String getDateYMDByLong(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    /** A duration in seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05". */
    public static String getFormatTime(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        return addZero((int) hours) + ":" + addZero((int) minutes) + ":" + addZero((int) secs);
    }

    /** "yyyy-MM-dd HH:mm:ss" in milliseconds; 0 when the text is not such a time. */
    public static long getLongByStringDate(String date) {
        try {
            Date parsed = new SimpleDateFormat(DATE_TIME, Locale.getDefault()).parse(date);
            return parsed == null ? 0 : parsed.getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** A server time "yyyy-MM-dd HH:mm:ss" shown as "yyyy-MM-dd HH:mm"; other texts unchanged. */
    public static String getTimes(String dateTime) {
        long millis = getLongByStringDate(dateTime);
        if (millis == 0) {
            return dateTime;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
