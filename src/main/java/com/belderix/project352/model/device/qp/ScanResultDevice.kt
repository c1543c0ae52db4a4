package com.belderix.project352.model.device.qp

import com.brarilor.lib.blue.QingpingDevice

/**
 * A sensor found by a BLE scan, as listed on the scan screens. Two results are equal when they are
 * the same device (same Bluetooth address), so a new advertisement replaces the old entry.
 */
class ScanResultDevice(val qingpingDevice: QingpingDevice) {

    /** What the sensor advertised: its MAC and its product id. */
    class Data(val mac: String, val productId: Int)

    val data: Data = Data(qingpingDevice.macAddress, qingpingDevice.productType.toInt() and 0xFF)

    val name: String = qingpingDevice.name ?: ""

    val macAddress: String = qingpingDevice.address

    val rssi: Int = qingpingDevice.rssi

    override fun equals(other: Any?): Boolean =
        other is ScanResultDevice && other.macAddress == macAddress

    override fun hashCode(): Int = macAddress.hashCode()
}
