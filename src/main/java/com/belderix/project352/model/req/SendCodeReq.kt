package com.belderix.project352.model.req

/**
 * action is mutable after construction; area defaults to null.
 */
data class SendCodeReq(
    val account: String,
    var action: Int,
    val area: String? = null
)
