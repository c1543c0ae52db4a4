/*
 * Third-party login request body that sends the code as platform_code, with platform defaulting to
 * WECHAT's value and area to "86".
 */
package com.belderix.project352.model.req

import com.google.gson.annotations.SerializedName
import com.belderix.project352.model.PlatformEnum
import com.belderix.project352.utils.log.LogFileUtils

/**
 * reason is fetched from LogFileUtils.getLogoutData() when the caller omits it.
 */
data class LoginThirdReq(
    @SerializedName("platform_code") val wx_code: String? = null,
    val platform: String = PlatformEnum.WECHAT.value,
    @SerializedName("area") val phone_area_code: String = "86",
    val reason: String? = LogFileUtils.getLogoutData()
)
