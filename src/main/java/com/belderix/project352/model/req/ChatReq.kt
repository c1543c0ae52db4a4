/*
 * Query parameters for paging chat messages, with the mobile number taken from the stored
 * "user_account" preference when the object is built.
 */
package com.belderix.project352.model.req

import com.belderix.project352.utils.SharedPreferenceUtil

data class ChatReq(
    val mobile: String = SharedPreferenceUtil.getString("user_account", ""),
    var order: String = "desc",
    var beforeId: String = "0",
    var afterId: String = "0",
    var limit: String = "50"
) {
    /**
     * Emits all five fields under their own names; the defaults give order=desc, beforeId=0,
     * afterId=0, limit=50.
     */
    fun toMap(): Map<String, String> {
        return mapOf(
            Pair("mobile", this.mobile),
            Pair("order", this.order),
            Pair("beforeId", this.beforeId),
            Pair("afterId", this.afterId),
            Pair("limit", this.limit)
        )
    }
}
