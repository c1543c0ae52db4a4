package com.belderix.project352.model.req

/**
 * area has no default here, so every caller must pass it, even null.
 */
data class CheckCodeReq(
    val account: String,
    val code: String,
    val action: Int,
    val area: String?
)
