/*
 * Logging shortcuts tagged with the simple name of the receiver's static type, reified at each
 * call site; IS_LOG_ENABLE gates every level.
 */
package com.pelralia.watermap352.extensions

import android.util.Log
import com.pelralia.watermap352.data.IS_LOG_ENABLE

inline fun <reified T> T.d(log: Any) {
    if (IS_LOG_ENABLE) {
        // T is the static type, so a receiver held as a supertype logs under that supertype's
        // name.
        Log.d(T::class.simpleName, log.toString())
    }
}

inline fun <reified T> T.i(log: Any) {
    if (IS_LOG_ENABLE) {
        Log.i(T::class.simpleName, log.toString())
    }
}

inline fun <reified T> T.w(log: Any) {
    if (IS_LOG_ENABLE) {
        Log.w(T::class.simpleName, log.toString())
    }
}

inline fun <reified T> T.e(log: Any) {
    if (IS_LOG_ENABLE) {
        Log.e(T::class.simpleName, log.toString())
    }
}
