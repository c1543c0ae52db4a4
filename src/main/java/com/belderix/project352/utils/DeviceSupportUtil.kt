/*
 * Reads the product list stored as JSON under the preference key "products" and looks up products
 * by product key. getDeviceList returns null when nothing is stored. getPIdByPk returns the id of
 * the first matching entry as a string, or null when there is no list, no match or no id.
 */
package com.belderix.project352.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belderix.project352.model.ProductBeanNew

class DeviceSupportUtil {
    companion object {
        fun getDeviceList(): List<ProductBeanNew>? {
            val listJson = SharedPreferenceUtil.getString("products")
            var list: List<ProductBeanNew>? = null
            if (!TextUtils.isEmpty(listJson)) {
                val gson: Gson = Gson()
                val type = object : TypeToken<List<ProductBeanNew>>() {}.type
                // Malformed stored JSON makes Gson throw JsonSyntaxException to the caller.
                return gson.fromJson<List<ProductBeanNew>>(listJson, type)
            }
            return list
        }

        fun getPIdByPk(productKey: String): String? {
            val deviceList = getDeviceList()
            return deviceList?.firstOrNull { it.product_key == productKey }?.id?.toString()
        }
    }
}
