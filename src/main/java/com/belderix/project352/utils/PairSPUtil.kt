/*
 * Exposes pairing settings (product key and name, pairing type, Wi-Fi SSID and password) as
 * properties backed by SharedPreferenceUtil. Every read goes to the store and every assignment
 * writes through the put…Cache calls, so nothing is held in this object. Each property uses its
 * own key constant, and pairType reads as 0 when unset.
 */
package com.belderix.project352.utils

object PairSPUtil {

    var pairProductKey: String
        get() = SharedPreferenceUtil.getString(PAIR_PRODUCT_KEY)
        set(value) {
            SharedPreferenceUtil.putStringCache(PAIR_PRODUCT_KEY, value)
        }

    var pairProductName: String
        get() = SharedPreferenceUtil.getString(PAIR_PRODUCT_NAME)
        set(value) {
            SharedPreferenceUtil.putStringCache(PAIR_PRODUCT_NAME, value)
        }

    var pairType: Int
        get() = SharedPreferenceUtil.getInt(PAIR_TYPE, 0)
        set(value) {
            SharedPreferenceUtil.putIntCache(PAIR_TYPE, value)
        }

    var pairWifi: String
        get() = SharedPreferenceUtil.getString(PAIR_WIFI_SSID)
        set(value) {
            SharedPreferenceUtil.putStringCache(PAIR_WIFI_SSID, value)
        }

    var pairWifiPassword: String
        get() = SharedPreferenceUtil.getString(PAIR_WIFI_PWD)
        set(value) {
            SharedPreferenceUtil.putStringCache(PAIR_WIFI_PWD, value)
        }

    /**
     * Renaming any of these key strings makes values saved under the old key unreadable through
     * these properties.
     */
    private const val PAIR_PRODUCT_KEY = "PAIR_PRODUCT_KEY"
    private const val PAIR_PRODUCT_NAME = "PAIR_PRODUCT_NAME"
    private const val PAIR_TYPE = "PAIR_TYPE"
    private const val PAIR_WIFI_SSID = "PAIR_WIFI_SSID"
    private const val PAIR_WIFI_PWD = "PAIR_WIFI_PWD"
}
