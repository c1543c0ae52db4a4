/*
 * Installs itself as the process-wide default handler for uncaught exceptions while keeping the
 * handler that was there before. Get the single lazily created object through instance and call
 * init once. On a crash, uncaughtException builds a report of device details plus the stack trace,
 * writes it to Logcat and MxLog.print, then forwards to the previous handler or exits. PATH reads
 * MyApplication.getInstance() when the class loads, so the application must exist first.
 */
package com.belderix.project352.utils.log

import android.content.Context
import android.os.Build
import android.util.Log
import com.belderix.project352.MyApplication
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date

class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {
    private var mContext: Context? = null
    /**
     * Captured in init; forwarding to it after logging keeps the platform's normal crash
     * behaviour.
     */
    private var mDefaultHandler: Thread.UncaughtExceptionHandler? = null
    private val TAG = "CrashHandler"

    companion object {
        private val PATH = FileUtil.getLogPath(MyApplication.getInstance()) + "/crash/log/"
        private var mCrashHandler: CrashHandler? = null

        // 双重锁
        val instance: CrashHandler?
            get() {
                // The outer check skips the lock once the object exists; the inner check under the
                // lock stops two racing threads from each constructing one.
                if (mCrashHandler == null) {
                    synchronized(CrashHandler::class.java) {
                        if (mCrashHandler == null) {
                            mCrashHandler = CrashHandler()
                        }
                    }
                }
                return mCrashHandler
            }
    }

    fun init(context: Context) {
        mContext = context.applicationContext
        // This must be read before the next line replaces it, otherwise mDefaultHandler would be
        // this object and forwarding would call itself.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    // 当UncaughtException产生时，会转入该方法来处理
    override fun uncaughtException(t: Thread, e: Throwable) {

        Log.e(TAG, "uncaughtException,$e")
        val errorLog: String = errorLog(e)
        Log.e(TAG, "log=$errorLog")
        MxLog.print("ERROR_MX", errorLog)
        // 让系统的默认处理程序处理
        if (mDefaultHandler != null) {
            // With no earlier handler, the process ends with status 1 so the crashed app does not
            // keep running.
            mDefaultHandler!!.uncaughtException(t, e)
        } else {
            // 退出系统
            System.exit(1)
        }
    }

    private fun errorLog(ex: Throwable): String {
        // Each label sits on its own line with its value on the next; stackTraceToString includes
        // the cause chain.
        return "App version :\n" +
                "1.8.3" +
                "\nAndroid version :\n" +
                android.os.Build.VERSION.RELEASE +
                "\nmobile BRAND :\n" +
                android.os.Build.BRAND +
                "\nmobile model :\n" +
                android.os.Build.MODEL +
                "\nCUP :\n" +
                android.os.Build.CPU_ABI +
                "\n" + ex.stackTraceToString() + "\n"

    }

    // 保存错误日志到本地
    private fun dumpExceptionToFile(ex: Throwable): String? {
        val dir = File(PATH)
        // 不存在则创建一个文件夹
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val time = System.currentTimeMillis()

        // 日志名称
        val log =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(time))
        // The name has one-second resolution, so two reports in the same second share a path and
        // the second overwrites the first.
        val crashLogPath = "$PATH$log.txt"
        val logFile = File(crashLogPath)
        try {
            val pw =
                PrintWriter(BufferedWriter(FileWriter(logFile)))
            pw.println(log)
            pw.print("App version :")
            pw.println("1.8.3")
            pw.print("Android version :")
            pw.println(android.os.Build.VERSION.RELEASE)
            pw.print("mobile BRAND :")
            pw.println(android.os.Build.BRAND)
            pw.print("mobile model :")
            pw.println(android.os.Build.MODEL)
            pw.print("CUP :")
            pw.println(android.os.Build.CPU_ABI)
            ex.printStackTrace(pw)
            pw.close()
            // close flushes the buffered text; only a completed write returns the path, and an
            // IOException yields null.
            return crashLogPath
        } catch (e: IOException) {
            Log.e(TAG, "dump crash info error")
        }
        return null
    }
}
