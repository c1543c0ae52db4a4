package com.belderix.project352.model.req

import com.belderix.project352.model.PlatformEnum
import com.belderix.project352.utils.log.LogFileUtils

/**
 * reason takes LogFileUtils.logoutData as it stands when each request is built.
 */
data class BindThirdReq(
    val open_id: String,
    val account: String,
    val code: String,
    val platform: String = PlatformEnum.WECHAT.value,
    val area: String = "86",
    val reason: String? = LogFileUtils.logoutData
)
