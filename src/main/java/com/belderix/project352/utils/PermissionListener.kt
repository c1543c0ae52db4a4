/*
 * Callback that receives a single Boolean result from a permission request.
 */
package com.belderix.project352.utils

interface PermissionListener {

    fun requestResult(isFlog: Boolean)
}
