/*
 * Holds one product record from the server, plus a list index and a MAC set after construction. It
 * maps known product keys to fixed display names and resolves the device type, with fixed
 * overrides for some products. Records are Serializable, so they can be passed in that form.
 */
package com.belderix.project352.model

import android.text.TextUtils
import com.belderix.project352.constants.DeviceConstant
import java.io.Serializable

data class ProductBeanNew(
        val app_id: String?,
        val ble_pid: String?,
        val created_at: String?,
        val creator_id: Int?,
        val deleted_at: Int?,
        val id: Int?,
        val product_category: String?,
        val product_key: String?,
        var product_name: String,
        val product_picture: String,
        val status: Int?,
        val updated_at: String?,
        val updator_id: Int?,
        var deviceType: Int?,
        val dn: String? = null,
) : Serializable {
    /**
     * Declared in the class body rather than the constructor, so index and mac are left out of the
     * data class's equals, hashCode, copy and toString.
     */
    var index: Int? = null
    var mac: String? = null
    /**
     * Returns a fixed name for known keys and otherwise joins name and category, so a null
     * category is appended as the text "null".
     */
    fun productNameWithCategory(isCapture: Boolean): String {
        // The name check runs before any key check, so a product named X86Pro gets this label
        // whatever its product_key is.
        if (TextUtils.equals(product_name, "X86Pro")) {
            return "X86 Pro空气净化器"
        }
        return if (product_key == DeviceConstant.Device.Air_Y109.productKey) {
            "Y109C/Y109空气净化器"
        } else if (product_key == DeviceConstant.Device.Air_X89C.productKey) {
            "X89C"
        } else if (product_key == DeviceConstant.Device.Air_X88.productKey) {
            "X88C/X88空气净化器"
        } else if (product_key == DeviceConstant.Device.Air_X63.productKey) {
            "X66C/X63C空气净化器"
        } else if (product_key == DeviceConstant.Device.Humidifier_H301.productKey) {
            "H301"
        } else if (product_key == DeviceConstant.Device.Humidifier_HA400.productKey) {
            "H400加湿净化一体机"
        } else if (product_key == DeviceConstant.Device.Humidifier_H500.productKey) {
            "H500加湿净化一体机"
        } else if (product_key == DeviceConstant.Device.Humidifier_H520.productKey) {
            "H520加湿净化一体机"
        } else {
            product_name + product_category
        }
    }

    fun isAirProduct(): Boolean {
        // Only deviceType is checked; key and ble_pid may still be null.
        return deviceType != null
    }

    fun isAirAndLifeProduct(): Boolean {
        // All three must be non-null; empty strings still pass.
        return deviceType != null && product_key != null && ble_pid != null
    }

    private fun isX83cPlus(): Boolean {
        return TextUtils.equals(product_key, DeviceConstant.Device.Air_X83_PLUS.productKey)
    }

    fun isG30G45(): Boolean {
        return TextUtils.equals(product_key, DeviceConstant.Device.G30_G45.productKey)
    }

    // Some products use a fixed local device type instead of the server-provided one
    fun getLocalDeviceType(): Int? {
        // The X83 Plus check comes first, so its fixed value replaces any server deviceType.
        if (isX83cPlus()) {
            return 7
        }

        if (isG30G45()) {
            return 10
        }

        // Falls back to the server value, which may be null.
        return deviceType
    }
}
