/*
 * Login request body for an account with an optional password or code, with area sent under the
 * key "area".
 */
package com.belderix.project352.model.req

import com.google.gson.annotations.SerializedName
import com.belderix.project352.utils.log.LogFileUtils
import java.io.Serializable

/**
 * reason defaults to LogFileUtils.getLogoutData() on each construction, and code is a var that can
 * be set after building.
 */
data class LoginReq(
    val account: String,
    val password: String? = null,
    var code: String? = null,
    @SerializedName("area") val areaCode: String? = null,
    val reason: String? = LogFileUtils.getLogoutData()) : Serializable
