/*
 * Maps platform constants to string values; the only one is WECHAT.
 */
package com.belderix.project352.model

enum class PlatformEnum(val value: String) {
    WECHAT("wechat")
}
