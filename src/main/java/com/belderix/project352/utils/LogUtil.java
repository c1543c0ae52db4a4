/*
 * Static wrappers that forward to LogPet's companion, passing the message first and the tag
 * second. The i and w calls go to LogPet.d just as d does, so only the e overloads log at another
 * level.
 */
package com.belderix.project352.utils;

import android.util.Log;

import com.belderix.project352.utils.log.LogPet;

/**
 * Java-side logger; messages go through LogPet (tag "LogPet" when none is given).
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void d(String msg) {
        LogPet.Companion.d(msg);
    }

    public static void d(String tag, String msg) {
        LogPet.Companion.d(msg, tag);
    }

    public static void i(String msg) {
        LogPet.Companion.d(msg);
    }

    public static void i(String tag, String msg) {
        LogPet.Companion.d(msg, tag);
    }

    public static void w(String msg) {
        LogPet.Companion.d(msg);
    }

    public static void w(String tag, String msg) {
        LogPet.Companion.d(msg, tag);
    }

    public static void e(String msg) {
        LogPet.Companion.e(msg);
    }

    public static void e(String tag, String msg) {
        LogPet.Companion.e(msg, tag);
    }

    public static void e(String tag, String msg, Throwable t) {
        // The stack trace follows the message after a newline, so message and trace go out as one
        // entry under the tag.
        LogPet.Companion.e(msg + "\n" + Log.getStackTraceString(t), tag);
    }
}
