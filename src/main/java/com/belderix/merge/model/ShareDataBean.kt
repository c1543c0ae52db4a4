/*
 * Holds one titled value for a share layout slot, with optional text color resource.
 */
package com.belderix.merge.model

class ShareDataBean(
    val position: SharePosition,
    val title: String?,
    val value: String?,
    val textColorResId: Int? = null,
)
