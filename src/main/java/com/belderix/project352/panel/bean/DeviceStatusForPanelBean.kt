/*
 * A serializable device status with a mutable iotId and read-only status values.
 */
package com.belderix.project352.panel.bean

import java.io.Serializable

data class DeviceStatusForPanelBean(
    var iotId: String?,

    val remoteStatus: Int? = 0,

    val localStatus: String? = null
) : Serializable
