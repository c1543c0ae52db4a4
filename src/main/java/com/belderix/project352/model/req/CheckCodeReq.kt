/*
 * Request body that checks an SMS code for an account; Gson sends the keys code, action and area.
 */
package com.belderix.project352.model.req

import com.google.gson.annotations.SerializedName

data class CheckCodeReq(
    val account: String,
    @SerializedName("code") val smsCode: String,
    @SerializedName("action") val actionType: Int,
    @SerializedName("area") val phone_area_code: String?
)
