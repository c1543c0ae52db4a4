/*
 * Wraps the single logid string carried in ChatRes's detail field.
 */
package com.belderix.project352.model.res

data class ChatDetail(
    val logid: String
)
