/*
 * Groups title and body texts for a switch prompt and a permission prompt.
 */
package com.belderix.merge.model

data class PermissionDescribeBean(
    val titleSwitch: String ="",
    val contentSwitch: String="",
    val titlePermission: String="",
    val contentPermission: String="",
)
