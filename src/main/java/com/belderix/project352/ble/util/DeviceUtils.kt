/*
 * Opens a Bluetooth connection to a scanned device by MAC address and runs either a token bind or
 * a token verify on it, reporting through DeviceConnectionCallback. Both connect methods follow
 * the same path: get or create the peripheral, wrap it, attach a connection-status listener, then
 * start the library call. That call's result callback reports the outcome and, on success, calls
 * onConnected. On failure, a disconnect is scheduled 100 ms later on the main thread, guarded by a
 * per-call shouldDisconnect flag that the disconnect listener clears. The remaining methods are
 * null-tolerant helpers for disconnecting and reading state.
 */
package com.belderix.project352.ble.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.brarilor.lib.blue.BlueManager
import com.brarilor.lib.blue.QingpingDevice
import com.brarilor.lib.blue.core.Peripheral
import com.belderix.project352.model.device.qp.ScanResultDevice

/**
 * 设备工具类
 * 封装设备连接、绑定、验证和断开功能
 */
class DeviceUtils {
    
    companion object {
        private const val TAG = "DeviceUtils"
    }
    
    /**
     * 设备连接和绑定回调接口
     */
    interface DeviceConnectionCallback {
        fun onConnected(device: QingpingDevice)
        fun onDisconnected(device: QingpingDevice, error: String?)
        fun onConnectionFailed(error: String)
        fun onBindResult(bindResult: Boolean)
    }
    
    /**
     * 连接并绑定设备
     * @param context 上下文
     * @param scanResultDevice 扫描到的设备信息
     * @param token 绑定令牌
     * @param callback 连接回调
     */
    fun connectBind(
        context: Context,
        scanResultDevice: ScanResultDevice,
        token: String,
        callback: DeviceConnectionCallback
    ) {
        // 从扫描结果创建设备
        val device = BlueManager.retrieveOrCreatePeripheral(scanResultDevice.macAddress)?.let {
            QingpingDevice(it)
        }
        // A null peripheral from BlueManager ends the call with onConnectionFailed, and no
        // listener is attached.
        if (device == null) {
            callback.onConnectionFailed("无法创建设备实例")
            return
        }

        // A local flag captured by both listeners and the delayed task. It is true while a failure
        // disconnect is pending, so a repeated false result does not post a second task.
        var shouldDisconnect = false
        
        // 连接状态回调
        val connectionCallback = object : Peripheral.OnConnectionStatusCallback {
            override fun onPeripheralConnected(peripheral: Peripheral?) {
                Log.d(TAG, "设备连接成功: ${scanResultDevice.macAddress}")
            }
            
            override fun onPeripheralDisconnected(peripheral: Peripheral?, error: Exception?) {
                Log.d(TAG, "设备断开连接: ${error?.message}")
                // Clearing the flag here effectively cancels a pending failure disconnect, because
                // the delayed task only acts while the flag is still true.
                shouldDisconnect = false
                callback.onDisconnected(device, error?.localizedMessage)
            }
        }
        
        // Only exceptions thrown while connectBind itself runs are caught here and reported as
        // onConnectionFailed.
        try {
            // 使用绑定令牌进行连接
            device.connectBind(
                context = context,
                token = token,
                statusCallback = connectionCallback
            ) { bindSuccess ->
                Log.d(TAG, "绑定结果: $bindSuccess")
                callback.onBindResult(bindSuccess)

                if (!bindSuccess) {
                    // A failed bind on a link that is already down schedules nothing, so
                    // onConnectionFailed is not sent in that case.
                    if (!shouldDisconnect && device.peripheral.isConnected) {
                        shouldDisconnect = true
                        // 延迟后再断开连接
                        Handler(Looper.getMainLooper()).postDelayed({
                            // Both conditions are rechecked after the delay. For example, a
                            // failure at 0 ms posts this task for 100 ms; if the link drops at 50
                            // ms, the listener clears the flag and this task only resets it. As a
                            // result, onConnectionFailed is sent only when this code itself
                            // disconnects.
                            if (device.peripheral.isConnected && shouldDisconnect) {
                                try {
                                    device.disconnect()
                                    callback.onConnectionFailed("设备绑定失败")
                                } catch (e: Exception) {
                                    Log.e(TAG, "断开连接异常", e)
                                    // If disconnect throws, onConnectionFailed is skipped and the
                                    // flag is reset so that a later failure can schedule again.
                                    shouldDisconnect = false
                                }
                            } else {
                                shouldDisconnect = false
                            }
                        }, 100)
                    }
                } else {
                    callback.onConnected(device)
                }
            }
            
        } catch (e: Exception) {
            Log.e(TAG, "绑定连接异常", e)
            callback.onConnectionFailed("绑定连接异常: ${e.message}")
        }
    }
    
    /**
     * 连接并验证设备
     * @param context 上下文
     * @param scanResultDevice 扫描到的设备信息
     * @param token 验证令牌
     * @param callback 连接回调
     */
    fun connectVerify(
        context: Context,
        scanResultDevice: ScanResultDevice,
        token: String,
        callback: DeviceConnectionCallback
    ) {
        // 从扫描结果创建设备
        val device = BlueManager.retrieveOrCreatePeripheral(scanResultDevice.macAddress)?.let {
            QingpingDevice(it)
        }
        if (device == null) {
            callback.onConnectionFailed("无法创建设备实例")
            return
        }

        // The same guard flag as in connectBind, held separately for each call.
        var shouldDisconnect = false
        
        // 连接状态回调
        val connectionCallback = object : Peripheral.OnConnectionStatusCallback {
            override fun onPeripheralConnected(peripheral: Peripheral?) {
                Log.d(TAG, "设备连接成功: ${scanResultDevice.macAddress}")
            }
            
            override fun onPeripheralDisconnected(peripheral: Peripheral?, error: Exception?) {
                Log.d(TAG, "设备断开连接: ${error?.message}")
                shouldDisconnect = false
                callback.onDisconnected(device, error?.localizedMessage)
            }
        }
        
        try {
            // 使用验证令牌进行连接
            device.connectVerify(
                context = context,
                token = token,
                statusCallback = connectionCallback
            ) { verifyResult ->
                Log.d(TAG, "验证结果: $verifyResult")
                // Verify results are reported through onBindResult, and a failed verify sends the
                // same failure message as a failed bind.
                callback.onBindResult(verifyResult)

                if (!verifyResult) {
                    if (!shouldDisconnect && device.peripheral.isConnected) {
                        shouldDisconnect = true
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (device.peripheral.isConnected && shouldDisconnect) {
                                try {
                                    device.disconnect()
                                    callback.onConnectionFailed("设备绑定失败")
                                } catch (e: Exception) {
                                    Log.e(TAG, "断开连接异常", e)
                                    shouldDisconnect = false
                                }
                            } else {
                                shouldDisconnect = false
                            }
                        }, 100)
                    }
                } else {
                    callback.onConnected(device)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "验证连接异常", e)
            callback.onConnectionFailed("验证连接异常: ${e.message}")
        }
    }
    
    /**
     * 断开设备连接
     * @param device 已连接的设备
     */
    fun disconnect(device: QingpingDevice) {
        // A disconnect is requested only when the peripheral reports itself connected; any
        // exception is logged and not rethrown.
        try {
            if (device.peripheral.isConnected) {
                device.disconnect()
                Log.d(TAG, "设备断开连接")
            } else {
                Log.d(TAG, "设备已断开，跳过断开操作")
            }
        } catch (e: Exception) {
            Log.e(TAG, "断开连接异常", e)
        }
    }

    /**
     * 检查设备连接状态
     * @param device 设备实例
     * @return 是否已连接
     */
    fun isConnected(device: QingpingDevice?): Boolean {
        // A null device yields false.
        return device?.peripheral?.isConnected ?: false
    }
    
    /**
     * 获取设备产品类型
     * @param device 设备实例
     * @return 产品类型字节值
     */
    fun getProductType(device: QingpingDevice?): Byte? {
        // Returns null when the device is null or carries no product type; DeviceOtaManager treats
        // null as an error.
        return device?.productType
    }
}
