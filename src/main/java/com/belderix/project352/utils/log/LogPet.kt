/*
 * Wraps android.util.Log with a default tag and a placeholder for null messages; print also passes
 * non-null messages to MxLog.print under tag ALI.
 */
package com.belderix.project352.utils.log

import android.util.Log

class LogPet {
    companion object {
        private const val TAG = "LogPet"

        @JvmOverloads
        fun d(msg: String?, tag: String? = TAG) {
            Log.d(tag, msg ?: "msg is null")
        }

        @JvmOverloads
        fun e(msg: String?, tag: String? = TAG) {
            Log.e(tag, msg ?: "msg is null")
        }

        fun print(msg: String?) {
            d(msg)
            if (msg != null) {
                MxLog.print("ALI", msg)
            }
        }
    }
}
