/*
 * Holds one chat message; isQuestion is true only when type exactly matches "question",
 * case-sensitively.
 */
package com.belderix.project352.model.res

import android.text.TextUtils

data class ChatData(
    val content: String,
    val created_at: Long,
    val date_time: String,
    val id: String,
    val type: String
) {
    fun isQuestion() = TextUtils.equals(type, "question")
}
