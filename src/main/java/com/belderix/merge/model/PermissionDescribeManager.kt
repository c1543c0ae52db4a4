/*
 * Supplies filled-in location permission texts, resolving each string resource through SystemUtil
 * whenever a builder is called. Both builders share the same two titles and differ only in which
 * message resources fill the switch and permission bodies.
 */
package com.belderix.merge.model

import com.belderix.project352.R
import com.belderix.project352.utils.SystemUtil

object PermissionDescribeManager{


    /**
     * Unlike the builders below, this text is a fixed literal, not a resource lookup.
     */
    val locationRefuseDes = "请在设置中打开位置相关权限"

    fun getLocationDeviceDes() = PermissionDescribeBean(
        titleSwitch = SystemUtil.getString(R.string.open_location_title),
        contentSwitch = SystemUtil.getString(R.string.open_location_msg3),
        titlePermission = SystemUtil.getString(R.string.location_permission_title),
        contentPermission = SystemUtil.getString(R.string.open_location_msg)
    )

    fun getLocationMainDes() = PermissionDescribeBean(
        titleSwitch = SystemUtil.getString(R.string.open_location_title),
        contentSwitch = SystemUtil.getString(R.string.open_location_msg2),
        titlePermission = SystemUtil.getString(R.string.location_permission_title),
        contentPermission = SystemUtil.getString(R.string.open_location_msg1)
    )
}
