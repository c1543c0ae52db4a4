/*
 * Creates a new IoMainScheduler per call, typed for the caller's stream.
 */
package com.belderix.project352.utils.http

object SchedulerUtils {
    fun <T> ioToMain(): IoMainScheduler<T> {
            return IoMainScheduler<T>()
    }
}
