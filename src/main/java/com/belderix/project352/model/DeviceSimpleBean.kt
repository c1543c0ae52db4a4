/*
 * Holds a simple device record; toString joins name, pk, url and isAir with commas, omitting
 * airImageId and iotId.
 */
package com.belderix.project352.model

data class DeviceSimpleBean(
    var name: String,
    val pk: String,
    var url: String,
    val isAir: Boolean,
    var airImageId: Int = -1,
    val iotId: String? = ""

) {
    override fun toString(): String {
        return name + "," + pk + "," + url + "," + isAir
    }
}
