package com.belderix.project352.model.res

/**
 * One entry of a dictionary the AI server returns (service hours, prompts ...): its text.
 */
data class ServiceTime(
    val value: String?
)
