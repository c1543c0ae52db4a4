/*
 * Keeps one process-wide BLE link to a sensor. startScan checks the first byte of each
 * advertisement's service data, and the first match is reported and ends the scan. connect opens a
 * GATT connection; once it is connected, services are discovered and notifications are enabled on
 * the response characteristic. sendData writes commands to the command characteristic, and write
 * results and notified answers return through the listeners. The scanCallback and gatt fields hold
 * the current scan and link, and release tears both down.
 */
package com.belderix.project352.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import com.brarilor.lib.blue.QingpingDevice
import com.brarilor.lib.blue.core.Peripheral

/**
 * Plain BLE link to one sensor for the automatic binding: scans for the first sensor that
 * advertises the wanted product id, connects, turns on its answer notifications and exchanges
 * raw commands (same service, characteristics and advertisement as [QingpingDevice]). All
 * listeners are called on the main thread.
 */
@SuppressLint("MissingPermission")
class BleManager private constructor(context: Context) {

    companion object {
        @Volatile
        private var instance: BleManager? = null

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second check inside the lock stops two threads from each creating one.
         */
        @JvmStatic
        fun getInstance(context: Context): BleManager =
            instance ?: synchronized(this) {
                instance ?: BleManager(context.applicationContext).also { instance = it }
            }
    }

    private val appContext = context.applicationContext
    private val handler = Handler(Looper.getMainLooper())
    private var adapter: BluetoothAdapter? = null
    private var scanCallback: ScanCallback? = null
    private var gatt: BluetoothGatt? = null
    /**
     * 0 means any product; the scan callback reads this on every result.
     */
    private var wantedProductId = 0

    private var onDeviceFound: ((BluetoothDevice) -> Unit)? = null
    private var onConnectionStateChange: ((Int, Int, String) -> Unit)? = null
    private var onServiceDiscovery: ((Boolean, String) -> Unit)? = null
    private var onDataReceived: ((ByteArray) -> Unit)? = null
    private var onDataSent: ((Boolean, String) -> Unit)? = null

    /** Gets the adapter; false when the phone has no Bluetooth or it is off. */
    fun initBleManager(): Boolean {
        val manager = appContext.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        adapter = manager?.adapter
        return adapter?.isEnabled == true
    }

    fun setOnDeviceFoundListener(listener: (BluetoothDevice) -> Unit) {
        onDeviceFound = listener
    }

    /** (status, newState, message): newState is a [BluetoothProfile] state, status 0 is success. */
    fun setOnConnectionStateChangeListener(listener: (Int, Int, String) -> Unit) {
        onConnectionStateChange = listener
    }

    fun setOnServiceDiscoveryListener(listener: (Boolean, String) -> Unit) {
        onServiceDiscovery = listener
    }

    fun setOnDataReceivedListener(listener: (ByteArray) -> Unit) {
        onDataReceived = listener
    }

    fun setOnDataSentListener(listener: (Boolean, String) -> Unit) {
        onDataSent = listener
    }

    /**
     * Scans for a sensor advertising [productId] (any sensor for 0); the first one found stops the
     * scan and goes to the device-found listener.
     */
    fun startScan(productId: Int) {
        // Stopping first keeps at most one scan callback registered at a time.
        stopScan()
        wantedProductId = productId
        // With no adapter, or with Bluetooth off, the method returns without scanning and calls no
        // listener.
        val scanner = adapter?.takeIf { it.isEnabled }?.bluetoothLeScanner ?: return
        val callback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                val data = result.scanRecord?.getServiceData(ParcelUuid(QingpingDevice.SERVICE_UUID)) ?: return
                if (data.size < QingpingDevice.ADVERTISEMENT_LENGTH) return
                // The byte is masked to 0..255 before the comparison. A product id of 200
                // therefore matches the byte 0xC8, which Kotlin would otherwise read as -56.
                if (wantedProductId != 0 && (data[0].toInt() and 0xFF) != wantedProductId) return
                handler.post {
                    // Results that were already queued when this scan stopped, or when a newer
                    // scan began, fail this identity check. So at most one device is reported per
                    // scan.
                    if (scanCallback === this) {
                        stopScan()
                        onDeviceFound?.invoke(result.device)
                    }
                }
            }
        }
        scanCallback = callback
        try {
            scanner.startScan(null, ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), callback)
        } catch (e: SecurityException) {
            // When permission is missing, the callback is forgotten so a later stopScan does not
            // try to stop a scan that never started.
            scanCallback = null
        }
    }

    private fun stopScan() {
        val callback = scanCallback ?: return
        scanCallback = null
        try {
            adapter?.bluetoothLeScanner?.stopScan(callback)
        } catch (e: RuntimeException) {
            // the scan ends with the adapter anyway
        }
    }

    fun connect(device: BluetoothDevice) {
        stopScan()
        // Any earlier link is closed first so only one GATT client is kept. autoConnect false
        // makes a single direct connection attempt.
        gatt?.close()
        gatt = device.connectGatt(appContext, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
    }

    /** Writes the bytes to the sensor's command characteristic; the result goes to the data-sent listener. */
    fun sendData(data: ByteArray) {
        val g = gatt
        // Works only after service discovery has found the command characteristic. Before that, or
        // after release, the listener gets false with "not connected".
        val c = g?.getService(QingpingDevice.SERVICE_UUID)?.getCharacteristic(QingpingDevice.COMMAND_UUID)
        if (g == null || c == null) {
            handler.post { onDataSent?.invoke(false, "not connected") }
            return
        }
        c.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        @Suppress("DEPRECATION")
        c.value = data
        @Suppress("DEPRECATION")
        if (!g.writeCharacteristic(c)) {
            handler.post { onDataSent?.invoke(false, "write refused: ${hex(data)}") }
        }
    }

    /** Stops the scan and closes the link. */
    fun release() {
        stopScan()
        gatt?.let {
            it.disconnect()
            it.close()
        }
        gatt = null
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
            val message = if (status == BluetoothGatt.GATT_SUCCESS) "ok" else "GATT error $status"
            // Discovery starts only after a successful connect. A disconnect or an error just
            // reaches the listener.
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                g.discoverServices()
            }
            handler.post { onConnectionStateChange?.invoke(status, newState, message) }
        }

        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
            val answers = g.getService(QingpingDevice.SERVICE_UUID)?.getCharacteristic(QingpingDevice.RESPONSE_UUID)
            if (status != BluetoothGatt.GATT_SUCCESS || answers == null) {
                handler.post { onServiceDiscovery?.invoke(false, "no sensor service (status $status)") }
                return
            }
            // Notifications need both the local flag and a CCCD write on the sensor. If the
            // descriptor write is queued, the outcome is reported later from onDescriptorWrite. If
            // there is no CCCD, or the write is refused, discovery is reported as successful right
            // away.
            g.setCharacteristicNotification(answers, true)
            val cccd = answers.getDescriptor(Peripheral.CCCD)
            if (cccd != null) {
                @Suppress("DEPRECATION")
                cccd.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                @Suppress("DEPRECATION")
                if (g.writeDescriptor(cccd)) return
            }
            handler.post { onServiceDiscovery?.invoke(true, "ok") }
        }

        override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) {
            // Only the CCCD write ends the discovery step; writes to other descriptors are
            // ignored.
            if (d.uuid != Peripheral.CCCD) return
            val ok = status == BluetoothGatt.GATT_SUCCESS
            handler.post { onServiceDiscovery?.invoke(ok, if (ok) "ok" else "notifications not enabled (status $status)") }
        }

        override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
            @Suppress("DEPRECATION")
            val sent = c.value ?: ByteArray(0)
            handler.post { onDataSent?.invoke(status == BluetoothGatt.GATT_SUCCESS, hex(sent)) }
        }

        // Newer platforms call this overload with the value, and older ones call the deprecated
        // overload below. Both feed received.
        override fun onCharacteristicChanged(g: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray) {
            received(c, value)
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(g: BluetoothGatt, c: BluetoothGattCharacteristic) {
            @Suppress("DEPRECATION")
            received(c, c.value ?: ByteArray(0))
        }
    }

    private fun received(c: BluetoothGattCharacteristic, value: ByteArray) {
        if (c.uuid != QingpingDevice.RESPONSE_UUID) return
        // Copied before posting, so the main-thread listener sees the bytes as they were when they
        // arrived.
        val copy = value.copyOf()
        handler.post { onDataReceived?.invoke(copy) }
    }

    /**
     * Two uppercase hex digits per byte; for example, the bytes 0x01 0xAB give "01AB".
     */
    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02X".format(it) }
}
