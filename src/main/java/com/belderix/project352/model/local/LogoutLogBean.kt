/*
 * Groups a batch of LogoutLog entries with platform, page and device strings, all Serializable.
 */
package com.belderix.project352.model.local

import java.io.Serializable

/**
 * logVersion and version take fixed defaults unless the caller supplies them.
 */
data class LogoutLogBean(
    val logout: ArrayList<LogoutLog>,
    val platform: String,
    val pages: String,
    val devices: String,
    val logVersion: String = "1.2",
    val version: String? = "1.8.3",
) : Serializable
