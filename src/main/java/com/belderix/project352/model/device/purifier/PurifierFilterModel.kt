/*
 * Holds one purifier filter's display values, each field as a preformatted String.
 */
package com.belderix.project352.model.device.purifier

data class PurifierFilterModel(
    val name: String,
    val surplusPercent: String,
    val surplusCount: String,
    val surplusDate: String,
    val productDate: String,
    val des: String,
)
