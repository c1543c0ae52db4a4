/*
 * Request body that asks for an SMS code; smsType is sent as action and can be reassigned.
 */
package com.belderix.project352.model.req

import com.google.gson.annotations.SerializedName

data class SendCodeReq(
    val account: String,
    @SerializedName("action") var smsType: Int,
    @SerializedName("area") val phone_area_code: String? = null
)
