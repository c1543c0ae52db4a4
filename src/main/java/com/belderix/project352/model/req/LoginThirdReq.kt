package com.belderix.project352.model.req

import com.belderix.project352.model.PlatformEnum
import com.belderix.project352.utils.log.LogFileUtils

/**
 * Unlike LoginReq, area defaults to "86" and platform to WECHAT.
 */
data class LoginThirdReq(
    val platform_code: String? = null,
    val platform: String = PlatformEnum.WECHAT.value,
    val area: String = "86",
    val reason: String? = LogFileUtils.logoutData
)
