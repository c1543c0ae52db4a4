/*
 * Bundles a ChatData list with its code, msg, detail, first and last ids and has_more flag.
 */
package com.belderix.project352.model.res

data class ChatRes(
    val code: String,
    val data: List<ChatData>,
    val detail: ChatDetail,
    val first_id: String,
    val has_more: Boolean,
    val last_id: String,
    val msg: String
)
