/*
 * Wraps ServiceTimeData with a numeric code; isSuccess holds only when code equals 100.
 */
package com.belderix.project352.model.res

data class ChatServiceTime(
    val code: Int,
    val data: ServiceTimeData,
    val message: String,
    val path: String,
    val timestamp: String
) {
    fun isSuccess() = code == 100
}
