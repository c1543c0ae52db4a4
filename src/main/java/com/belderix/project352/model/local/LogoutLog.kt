/*
 * Records one logout action together with an account and a timestamp, as a Serializable value.
 */
package com.belderix.project352.model.local

import com.belderix.project352.utils.DateTimeUtil
import com.belderix.project352.utils.SharedPreferenceUtil
import java.io.Serializable

/**
 * Default arguments are evaluated per construction, so omitted values take the current
 * user_account preference and the current time.
 */
data class LogoutLog(
    val action: String,
    val account: String? = SharedPreferenceUtil.getString("user_account", ""),
    val time: String? = DateTimeUtil.getCurrentDateTime(),
) : Serializable
