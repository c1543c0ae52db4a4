/*
 * Request body that binds a third-party open id to an account, confirmed by an SMS code, with Gson
 * writing the SerializedName keys.
 */
package com.belderix.project352.model.req

import com.google.gson.annotations.SerializedName
import com.belderix.project352.model.PlatformEnum
import com.belderix.project352.utils.log.LogFileUtils

/**
 * Omitted arguments default to WECHAT's platform value and area "86", and reason is read from
 * LogFileUtils.getLogoutData() on each construction.
 */
data class BindThirdReq(
    @SerializedName("open_id") val thirdUid: String,
    val account: String,
    @SerializedName("code") val smsCode: String,
    @SerializedName("platform") val bindType: String = PlatformEnum.WECHAT.value,
    @SerializedName("area") val areaCode: String = "86",
    val reason: String? = LogFileUtils.getLogoutData()
)
