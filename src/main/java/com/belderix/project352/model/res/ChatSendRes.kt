/*
 * Pairs a content string with a boolean done flag.
 */
package com.belderix.project352.model.res

data class ChatSendRes(val content: String, val done: Boolean)
