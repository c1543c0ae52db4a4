/*
 * Holds one update module of a product, classed as MCU or UI ignoring case.
 */
package com.belderix.project352.model.device

import android.text.TextUtils

data class OtaModuleBean(
    val id: Int? = 0,
    val product_id: Int? = 0,
    val product_key: String? = null,
    val module_name: String? = null,   // MCU or UI
    val custom_names: List<String>? = null,
    val remark: String? = null,
) {
    fun isMcu(): Boolean {
        return "MCU".equals(module_name, true)
    }

    fun isUi(): Boolean {
        return "UI".equals(module_name, true)
    }

    /**
     * Null or empty entries are dropped, then duplicates, keeping first order; a null list yields
     * an empty list.
     */
    fun validCustomNames(): List<String> {
        return custom_names?.filter {
            !TextUtils.isEmpty(it)
        }?.distinct() ?: emptyList()
    }
}
