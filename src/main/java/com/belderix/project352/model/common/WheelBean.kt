/*
 * One labelled integer option with a changeable selectable flag defaulting to true.
 */
package com.belderix.project352.model.common

data class WheelBean(val label: String, val value: Int, var canSelect: Boolean? = true)
