/*
 * Only code is required; message and msg may be null, and the other fields default to null.
 */
package com.belderix.project352.model.res

data class ErrorResponse(
    val code: Int,
    val message: String?,
    val msg: String?,
    val path: String? = null,
    val data: Any? = null,
    val extra: Any? = null,
    val timestamp: String? = null
)
