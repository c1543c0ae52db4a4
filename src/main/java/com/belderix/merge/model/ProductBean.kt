/*
 * Describes one product entry, serializable so it can be passed whole, with checks that classify
 * it by which fields are set.
 */
package com.belderix.merge.model

import android.text.TextUtils
import com.belderix.project352.constants.DeviceConstant
import java.io.Serializable

data class ProductBean(
    val productName: String? = null,
    val productImage: String? = null,
    val productId: String? = null,
    val productKey: String? = null,
    val deviceType: Int? = null,

    val defaultPairType: Int? = null,
    val hide: Boolean? = null,
) : Serializable {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, toString and copy.
     */
    var index: Int? = null

    fun bleNeedAp(): Boolean {
        return TextUtils.equals(productKey, DeviceConstant.Device.Air_X86_Pro.productKey)
    }

    fun isAirProduct(): Boolean {
        // Any non-null deviceType counts, including zero.
        return deviceType != null
    }

    fun isAirAndLifeProduct(): Boolean {
        return deviceType != null && productKey != null && productId != null
    }
}
