/*
 * Wraps a BLE library's scanning and connection calls in a single shared object that finds
 * devices, connects to one, checks its firmware version and then either asks for an upgrade or
 * writes a command. startScan collects devices once per address, optionally filtered by product
 * ID, keeps them sorted by RSSI and reports each addition. searchAndConnectDevice builds on it: at
 * the first reported device it stops scanning and hands the top list entry to connectDevice. Debug
 * data from the connected device goes to handleBluetoothData, which parses a version reply and
 * compares it with a target. That leads either to a disconnect plus needOTA, or to
 * sendDataAfterVersionCheck, which writes a command, disconnects and reports bind success;
 * listeners and flags are shared fields that release clears.
 */
package com.belderix.project352.ble.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.brarilor.lib.blue.BlueManager
import com.brarilor.lib.blue.DebugCommand
import com.brarilor.lib.blue.DeviceScanCallback
import com.brarilor.lib.blue.QingpingDevice
import com.brarilor.lib.blue.QpUtils
import com.belderix.project352.model.device.qp.ScanResultDevice

/**
 * QP设备扫描工具类
 * 提供蓝牙设备扫描功能，支持开始扫描、停止扫描等操作
 */
class QPDeviceScanUtil private constructor() {

    companion object {
        private const val TAG = "QPDeviceScanUtil"

        @Volatile
        private var instance: QPDeviceScanUtil? = null

        fun getInstance(): QPDeviceScanUtil {
            // Double-checked locking: the volatile field makes the unlocked read see a fully built
            // instance, and the second null check inside synchronized stops two threads that both
            // saw null from creating two instances.
            return instance ?: synchronized(this) {
                instance ?: QPDeviceScanUtil().also { instance = it }
            }
        }
    }

    /**
     * 扫描回调接口
     */
    interface ScanCallback {
        fun onScanStart()
        fun onScanStop()
        /**
         * allDevices is a copy of the internal list, sorted with the highest RSSI first, so a
         * receiver can keep it while scanning goes on changing the original.
         */
        fun onDeviceFound(device: ScanResultDevice, allDevices: List<ScanResultDevice>)
        /**
         * startScan sends -1 when the BLE manager fails to initialise; any other code is passed
         * through from the library's scan failure.
         */
        fun onScanFailed(errorCode: Int)
    }

    /**
     * 设备连接回调接口
     */
    interface DeviceConnectionCallback {
        fun onConnected(device: QingpingDevice)
        fun onBindResult(bindResult: Boolean)
        fun onConnectionFailed(error: String)
        fun onDisconnected(device: QingpingDevice?, error: String?)
        /**
         * The empty default bodies let implementers ignore the scan-phase events that
         * searchAndConnectDevice forwards.
         */
        fun onScanFailed(errorCode: Int) {}
        fun onScanStart() {}
    }

    /**
     * 蓝牙数据回调接口
     */
    interface BluetoothDataCallback {
        fun onVersionReceived(version: String)  // 收到版本号
        fun onDataReceived(debugCommand: DebugCommand)     // 原始蓝牙数据
    }

    /**
     * 设备断开成功后的自动绑定回调接口
     */
    interface AutoBindListener {
        fun onBindSuccess()              // 绑定成功
        fun needOTA()                    // 需要固件升级
        fun onBindFailed(errorMessage: String)  // 绑定失败
    }

    /**
     * Only the library's scan callbacks and stopScan change this flag; startScan does not, so it
     * stays false until the library reports that the scan has started.
     */
    private var isScanning = false
    private var currentCallback: ScanCallback? = null
    private var connectionCallback: DeviceConnectionCallback? = null
    private var dataCallback: BluetoothDataCallback? = null
    private var autoBindListener: AutoBindListener? = null
    /**
     * 0 means no filter. The same value is also passed as a byte to OtaUtils.getFirmwareName
     * during the version check.
     */
    private var currentProductId: Int = 0

    // 设备管理
    private val _scanDevices = mutableListOf<ScanResultDevice>()
    /**
     * Holds the addresses seen in this scan. An address is recorded before the product filter
     * runs, so a filtered-out device is skipped on its later advertisements.
     */
    private val macs = hashSetOf<String>()

    // 当前连接的设备
    private var currentDevice: QingpingDevice? = null
    /**
     * Makes handleBluetoothData act only on the first matching version reply. It is reset on
     * connect and on disconnect.
     */
    private var versionChecked = false
    private var needSendData = false
    /**
     * Blocks repeated disconnectDevice calls until onDisconnected clears it, or until a disconnect
     * attempt throws.
     */
    private var isDisconnecting = false

    /**
     * Runs the delayed steps on the main thread: the version request, the disconnect after the OTA
     * decision and the disconnect after the data write. release removes any of these still
     * pending.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 获取当前扫描到的设备列表
     */
    fun getScanDevices(): List<ScanResultDevice> = _scanDevices.toList()

    /**
     * 获取当前连接的设备
     */
    fun getCurrentDevice(): QingpingDevice? = currentDevice

    /**
     * 检查是否正在扫描
     */
    fun isScanning(): Boolean = isScanning

    /**
     * 开始扫描设备
     * @param productId 产品ID过滤（0表示不过滤）
     * @param callback 扫描回调
     */
    fun startScan(context: Context,productId: Int = 0, callback: ScanCallback): Boolean {
        // A running scan is stopped before the shared callback and device lists are replaced.
        if (isScanning) {
            Log.w(TAG, "扫描已在进行中，停止当前扫描")
            stopScan()
        }

        currentProductId = productId
        currentCallback = callback
        macs.clear()
        _scanDevices.clear()

        // 初始化蓝牙管理器
        val success = BlueManager.initBleManager(context)
        if (!success) {
            Log.e(TAG, "初始化蓝牙管理器失败")
            // On failure the caller hears -1 and the library's scan is never started.
            callback.onScanFailed(-1)
            return false
        }

        // 开始扫描
        BlueManager.scan(object : DeviceScanCallback {
            override fun onDeviceInRange(qingpingDevice: QingpingDevice) {
                if (macs.contains(qingpingDevice.address)) return
                macs.add(qingpingDevice.address)

                // Example: with currentProductId 5, a device reporting productId 7 is dropped
                // below, but its address stays in macs.
                val scanResultDevice = ScanResultDevice(qingpingDevice)

                // 过滤指定产品ID的设备
                if (currentProductId != 0 && scanResultDevice.data.productId != currentProductId) {
                    return
                }

                _scanDevices.remove(scanResultDevice)
                _scanDevices.add(scanResultDevice)
                // Keeps the strongest signal at index 0, which is the entry searchAndConnectDevice
                // connects to. For example, RSSI -70, -55 and -80 become -55, -70, -80.
                _scanDevices.sortByDescending { it.rssi }

                currentCallback?.onDeviceFound(scanResultDevice, _scanDevices.toList())
            }

            override fun onScanStart() {
                Log.d(TAG, "扫描开始")
                isScanning = true
                currentCallback?.onScanStart()
            }

            override fun onScanStop() {
                Log.d(TAG, "扫描停止")
                isScanning = false
                currentCallback?.onScanStop()
            }

            override fun onScanFailed(errorCode: Int) {
                Log.e(TAG, "扫描失败，错误代码: $errorCode")
                isScanning = false
                currentCallback?.onScanFailed(errorCode)
            }
        })

        return true
    }

    /**
     * 停止扫描
     */
    fun stopScan() {
        if (isScanning) {
            BlueManager.stopScan()
            isScanning = false
        }
    }

    /**
     * 清空已扫描的设备列表
     */
    fun clearDevices() {
        _scanDevices.clear()
        macs.clear()
    }

    /**
     * 扫描并连接设备
     * @param productId 产品ID过滤（0表示不过滤）
     * @param token 绑定用的token
     * @param connectionCallback 连接状态回调
     * @param dataCallback 数据回调（版本号、原始蓝牙数据）
     * @param autoRequestVersion 连接成功后是否自动请求版本号
     */
    fun searchAndConnectDevice(
        context: Context,
        productId: Int = 0,
        token: String = "ABCDEFGHIJK",
        connectionCallback: DeviceConnectionCallback? = null,
        dataCallback: BluetoothDataCallback? = null,
        autoRequestVersion: Boolean = true,
        autoBindListener: AutoBindListener? = null
    ) {
        // connectDevice's callbacks and handleBluetoothData read these fields later, so they are
        // set before the scan starts. A later call overwrites the listeners of an earlier one.
        this.connectionCallback = connectionCallback
        this.dataCallback = dataCallback
        this.autoBindListener = autoBindListener
        clearDevices()

        startScan(context = context, productId =  productId , callback =  object : ScanCallback{
            override fun onScanStart() {
                Log.d(TAG, "开始扫描设备")
                connectionCallback?.onScanStart()
            }

            override fun onScanStop() {
                Log.d(TAG, "停止扫描")
            }

            override fun onDeviceFound(
                device: ScanResultDevice,
                allDevices: List<ScanResultDevice>
            ) {
                // The currentDevice check stops new connect attempts once a device is connected.
                // allDevices[0] is the highest-RSSI device so far, which may not be the one just
                // reported.
                if (allDevices.isNotEmpty() && currentDevice == null) {
                    Log.d(TAG, "发现设备，开始连接: ${device.macAddress}")
                    stopScan()
                    connectDevice(context = context,scanResultDevice = allDevices[0],token = token,autoRequestVersion = autoRequestVersion)
                }
            }

            override fun onScanFailed(errorCode: Int) {
                Log.e(TAG, "扫描失败，错误代码: $errorCode")
                connectionCallback?.onScanFailed(errorCode)
            }
        })
    }

    /**
     * 连接设备
     */
    private fun connectDevice(context: Context,scanResultDevice: ScanResultDevice ,token: String ,autoRequestVersion: Boolean) {

        // Each connect creates a new DeviceUtils. Its events are mapped onto this object's fields
        // and forwarded to connectionCallback and autoBindListener.
        DeviceUtils().connectBind(context = context,scanResultDevice = scanResultDevice,token = token, callback = object :
            DeviceUtils.DeviceConnectionCallback{
            override fun onConnected(device: QingpingDevice) {
                currentDevice = device
                // Per-connection flags are reset so the version check runs again for this device.
                versionChecked = false
                needSendData = false
                isDisconnecting = false
                // 设置蓝牙数据监听
                Log.d(TAG, "设备连接成功，开始设置数据监听")

                // Sends all debug data from the device to handleBluetoothData, where a version
                // reply drives the choice between OTA and sending the command.
                device.setDebugCommandListener { com -> handleBluetoothData(com) }

                connectionCallback?.onConnected(device = device)

                if (autoRequestVersion) {
                    // 延迟一下再请求版本号
                    handler.postDelayed({
                        requestVersion()
                    }, 1000)
                }

            }

            override fun onBindResult(bindResult: Boolean) {
                // 绑定结果回调
                connectionCallback?.onBindResult(bindResult = bindResult)
            }

            override fun onConnectionFailed(error: String) {
                Log.e(TAG, "连接失败: $error")
                currentDevice = null
                connectionCallback?.onConnectionFailed(error)
                // For the auto-bind flow, a connection failure also counts as a bind failure.
                autoBindListener?.onBindFailed(error)
            }

            override fun onDisconnected(
                device: QingpingDevice,
                error: String?
            ) {
                Log.d(TAG, "设备断开连接: ${error ?: "正常断开"}")
                isDisconnecting = false
                // The listener is removed through the stored reference before that reference is
                // dropped. If disconnectDevice already cleared it, this call does nothing.
                currentDevice?.setDebugCommandListener(null)
                currentDevice = null
                connectionCallback?.onDisconnected(device,error)
            }
        })
    }

    /**
     * 发送 0x010D 命令获取版本号
     */
    fun requestVersion() {
        val device = currentDevice
        if (device == null) {
            Log.w(TAG, "设备未连接，无法请求版本号")
            return
        }

        Log.d(TAG, "发送 010D 命令获取版本号")
        // The reply is reported only if it has more than five bytes, and everything after the
        // first two bytes is read as UTF-8 text. This path does not set versionChecked and does
        // not start the OTA-or-send step.
        device.writeInternalCommand(QpUtils.hexToBytes("010D")) { bytes ->
            Log.d(TAG, "版本号响应 bytes: ${bytes.joinToString(":") { "%02X".format(it) }}")
            if (bytes.size > 5 ) {
                val string = bytes.sliceArray(2 until  bytes.size).toString(Charsets.UTF_8)
                Log.d(TAG, "版本号: $string")

                dataCallback?.onVersionReceived(string)
            }
        }
    }

    /**
     * 处理蓝牙数据
     */
    private fun handleBluetoothData(debugCommand: DebugCommand) {

        // Commands that carry no bytes are dropped before the raw-data callback is called.
        val data = debugCommand.bytes  ?: return
        val action = debugCommand.action

        Log.d(TAG, "收到蓝牙数据 - action: $action, uuid: ${debugCommand.uuid}, bytes: ${data.joinToString(":") { "%02X".format(it) }}")

        // 回调原始数据
        dataCallback?.onDataReceived(debugCommand)

        // 如果版本号还没检查过，尝试解析版本号
        if (!versionChecked) {
            // 尝试解析 06 0D 格式的响应
            if (data.size > 4 && data[0] == 0x06.toByte() && data[1] == 0x0D.toByte()) {
                // Set first so that a repeated reply cannot start a second compare and send.
                versionChecked = true
                // The check above needs more than four bytes, so the version text read as ASCII
                // after the two header bytes is at least three bytes long.
                val versionBytes = data.copyOfRange(2, data.size)
                val version = String(versionBytes, Charsets.US_ASCII)

                Log.d(TAG, "收到版本号数据: $version")

                // 通知版本号已收到
                dataCallback?.onVersionReceived(version)

                // 版本号对比
                val otaFirmwareVersion = OtaUtils.getFirmwareName(currentProductId.toByte())

                // The target comes first, so a result of 1 means the target is newer than the
                // device and an upgrade is needed.
                val versionCompareResult = compareVersion(otaFirmwareVersion, version)
                Log.d(TAG, "版本号对比: 设备版本=$version, 目标版本=$otaFirmwareVersion, 结果=$versionCompareResult")

                if (versionCompareResult == 1) {
                    // 需要固件升级稍后 oat
                    Log.d(TAG, "需要固件升级，断开蓝牙")
                    // After 500 ms, needOTA is called once disconnectDevice returns, whether or
                    // not the disconnect went through.
                    handler.postDelayed({
                        disconnectDevice()
                        // 回调 needOTA
                        autoBindListener?.needOTA()
                    }, 500)

                } else {
                    Log.d(TAG, "不需要固件升级，发送数据")
                    // A device version equal to or newer than the target goes straight to the
                    // command write.
                    needSendData = true
                    sendDataAfterVersionCheck()
                }
                return
            }

            // 尝试解析 FF 1E 格式的响应
            if( action == "notify" && data.size > 2 && data[0] == 0xFF.toByte() && data[1] == 0x1E.toByte() && data.size > 5 ){
                // This branch needs action "notify" and more than five bytes. Its target is fixed
                // here, not taken from OtaUtils.
                versionChecked = true
                val deviceVersion = data.sliceArray(2 until data.size).toString(Charsets.UTF_8)
                Log.d(TAG, "收到版本号数据(0xFF 0x1E格式): $deviceVersion")

                // 通知版本号已收到
                dataCallback?.onVersionReceived(deviceVersion)

                // 版本号对比
                val otaFirmwareVersion = "2.1.1"
                // Example: device "2.0.10" against target "2.1.1" is equal at index 0; at index 1,
                // 1 > 0 gives 1, so the OTA path runs. A device at "2.1.1" gives 0 and the command
                // is sent.
                val versionCompareResult = compareVersion(otaFirmwareVersion, deviceVersion)
                Log.d(TAG, "版本号对比: 设备版本=$deviceVersion, 目标版本=$otaFirmwareVersion, 结果=$versionCompareResult")

                if (versionCompareResult == 1) {
                    // 需要固件升级，断开蓝牙
                    Log.d(TAG, "需要固件升级，断开蓝牙")
                    handler.postDelayed({
                        disconnectDevice()
                        autoBindListener?.needOTA()
                    }, 500)

                } else {
                    Log.d(TAG, "不需要固件升级，发送数据")
                    needSendData = true
                    sendDataAfterVersionCheck()
                }
                return
            }
        }

    }

    /**
     * 版本号检查完成后发送数据
     */
    private fun sendDataAfterVersionCheck() {
        val device = currentDevice
        if (device == null) {
            Log.w(TAG, "设备未连接，无法发送数据")
            // 回调发送失败
            autoBindListener?.onBindFailed("设备未连接，无法发送数据")
            return
        }

        // 发送 02 24 01 命令
        val cmd = byteArrayOf(0x02, 0x24, 0x01)
        Log.d(TAG, "发送数据: ${cmd.joinToString(":") { "%02X".format(it) }}")

        // Bind success is reported 500 ms after any reply arrives, whatever the reply bytes
        // contain, and only after disconnectDevice has been called.
        device.writeInternalCommand(cmd) { bytes ->
            Log.d(TAG, "数据发送响应 bytes: ${bytes.joinToString(":") { "%02X".format(it) }}")
            // 数据发送成功后，延迟断开蓝牙
            handler.postDelayed({
                Log.d(TAG, "数据发送完成，断开蓝牙，绑定成功")
                disconnectDevice()
                // 回调绑定成功
                autoBindListener?.onBindSuccess()
            }, 500)
        }
    }

    /**
     * 版本号对比
     * @param v1 版本号1
     * @param v2 版本号2
     * @return 1: v1 > v2, -1: v1 < v2, 0: v1 = v2
     */
    private fun compareVersion(v1: String, v2: String): Int {
        // Non-numeric parts count as 0, and missing trailing parts count as 0 too. So "2.1" equals
        // "2.1.0", and "2.a" equals "2.0".
        val parts1 = v1.split(".").map { it.toIntOrNull() ?: 0 }
        val parts2 = v2.split(".").map { it.toIntOrNull() ?: 0 }
        val maxLength = maxOf(parts1.size, parts2.size)

        for (i in 0 until maxLength) {
            val part1 = parts1.getOrElse(i) { 0 }
            val part2 = parts2.getOrElse(i) { 0 }
            when {
                part1 > part2 -> return 1
                part1 < part2 -> return -1
            }
        }
        return 0
    }

    /**
     * 断开当前连接
     */
    fun disconnectDevice() {
        if (isDisconnecting) {
            Log.d(TAG, "正在断开连接，跳过重复调用")
            return
        }

        val device = currentDevice
        if (device != null) {
            // 先检查设备连接状态
            if (!DeviceUtils().isConnected(device)) {
                Log.d(TAG, "设备已断开，跳过断开操作")
                device.setDebugCommandListener(null)
                currentDevice = null
                versionChecked = false
                needSendData = false
                return
            }

            // Set before the library call. onDisconnected clears it later, or the catch below
            // clears it if disconnect throws.
            isDisconnecting = true
            try {
                DeviceUtils().disconnect(device)
                device.setDebugCommandListener(null)
            } catch (e: Exception) {
                Log.e(TAG, "断开连接异常", e)
                isDisconnecting = false
            }
        }
        // Local state is cleared at once. A later onDisconnected finds currentDevice null and only
        // resets the flag and forwards the event.
        currentDevice = null
        versionChecked = false
        needSendData = false
    }

    /**
     * 检查设备是否已连接
     */
    fun isDeviceConnected(): Boolean {
        // Returns false when no device is held; otherwise it asks the library about the stored
        // device.
        return currentDevice?.let { DeviceUtils().isConnected(it) } ?: false
    }

    /**
     * 释放资源
     */
    fun release() {
        stopScan()
        disconnectDevice()
        clearDevices()
        currentCallback = null
        connectionCallback = null
        dataCallback = null
        autoBindListener = null
        // Cleared last, so queued version requests, disconnects and needOTA or onBindSuccess calls
        // never run after release.
        handler.removeCallbacksAndMessages(null)
    }
}
