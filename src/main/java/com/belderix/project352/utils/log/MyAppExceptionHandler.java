/*
 * Logs crashes before normal handling: the constructor saves the default handler present at that
 * moment, and uncaughtException builds a device-and-stack-trace text, passes it to MxLog under tag
 * "ERROR_MX", then forwards to the saved handler.
 */
package com.belderix.project352.utils.log;

import android.os.Build;
import android.util.Log;

public class MyAppExceptionHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultUEH;

    public MyAppExceptionHandler() {
        this.defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        String deviceInfo = CollectDeviceInfo();
        String stackTrace = "Stack Trace: " + Log.getStackTraceString(ex);
        String log = "Device Info: " + deviceInfo + "\n" + stackTrace;
        writeLogToFile(log);
        // Forwarding after logging keeps the platform's usual crash behaviour.
        defaultUEH.uncaughtException(t, ex);
    }

    private String CollectDeviceInfo() {
        return "Manufacturer: " + Build.MANUFACTURER +
                ", Model: " + Build.MODEL +
                ", SDK: " + Build.VERSION.SDK_INT;
    }

    private void writeLogToFile(String log) {
        MxLog.Companion.print("ERROR_MX", log);
    }
}
