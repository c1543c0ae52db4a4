/*
 * Holds one photo's local path and online URL; path() returns the URL when set, else the local
 * path.
 */
package com.belderix.project352.widget.upload

data class PhotoBean(
    val pathLocal: String? = null,// 本地图片路径
    val pathUrl: String? = null// 线上图片路径
) {
    fun path(): String? {
        return if (pathUrl == null) pathLocal else pathUrl
    }
}
