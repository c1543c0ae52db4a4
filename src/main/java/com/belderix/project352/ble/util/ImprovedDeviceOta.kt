/*
 * Runs a firmware OTA upgrade on a scanned device through a DeviceOtaManager and relays its bind,
 * progress, success and error events to the caller's OTAResultCallback. A flow starts by asking
 * the manager to connect with a token, and the connected event from the manager starts the
 * upgrade. The shared isOtaInProgress flag stops a second executeOta while one is running. It is
 * cleared on completion, error, disconnect and stop. The manager holds one handler at a time:
 * improvedCompleteOtaFlow uses the default one, while otaWithRetry installs its own handler, which
 * reconnects after 2000 ms.
 */
package com.belderix.project352.ble.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.brarilor.lib.blue.QingpingDevice
import com.belderix.project352.model.device.qp.ScanResultDevice

/**
 * 改进的设备OTA管理器
 */
class ImprovedDeviceOta(
    private val context: Context,
    private val callback: OTAResultCallback,
) {
    /**
     * One manager instance serves both flows, and each flow overwrites its single callback slot.
     */
    private val deviceOtaManager = DeviceOtaManager(context)
    /**
     * Set true only in startOtaUpgrade, just before executeOta, so it marks an upgrade actually
     * handed to the manager rather than a pending connection.
     */
    private var isOtaInProgress = false
    
    /**
     * Handler for the single-attempt flow. Every failure path clears the flag and reports once to
     * callback.onError, with no retry.
     */
    private val defaultOtaCallback = object : DeviceOtaManager.DeviceOtaCallback {
            override fun onDeviceConnectionChanged(connected: Boolean, device: QingpingDevice?) {
                Log.d(TAG, "设备连接状态变化: $connected")
                
                if (connected) {
                    Log.d(TAG, "设备已连接，可以开始OTA升级")
                    // 连接成功后，如果未在升级中，立即开始升级
                    if (!isOtaInProgress) {
                        // Reaching here with the flag already set means a repeated connected event
                        // during an upgrade, which is ignored rather than starting executeOta
                        // again.
                        startOtaUpgrade()
                    }
                } else {
                    Log.d(TAG, "设备已断开")
                    // Every disconnected event, whatever caused it, clears the flag and is passed
                    // to the caller as an error.
                    isOtaInProgress = false
                    callback.onError("设备已断开")
                }
            }
            
            override fun onBindResult(bindResult: Boolean) {
                callback.onBindResult(bindResult)
            }
            
            override fun onOtaStatusChanged(status: String, message: String) {
                // Status changes are only logged and are never forwarded to the caller.
                Log.d(TAG, "OTA状态变化: $status - $message")
            }
            
            override fun onOtaProgressUpdate(progress: Int) {
                Log.d(TAG, "OTA进度: $progress%")
                callback.onOtaProgressUpdate(progress)
            }
            
            override fun onOtaCompleted(success: Boolean, message: String) {
                Log.d(TAG, "OTA完成: $success - $message")
                // Cleared before the disconnect and the caller notification, so a new flow started
                // from inside the caller's callback is not blocked by the guard.
                isOtaInProgress = false
                if (success) {
                    Log.d(TAG, "OTA升级成功完成")
                    // 升级完成后断开设备连接
                    deviceOtaManager.disconnectDevice()
                    callback.onSuccess()
                } else {
                    Log.e(TAG, "OTA升级失败: $message")
                    // 失败时也断开连接
                    deviceOtaManager.disconnectDevice()
                    callback.onError(message)
                }
            }
            
            override fun onError(error: String) {
                Log.e(TAG, "发生错误: $error")
                isOtaInProgress = false
                callback.onError(error)
            }
        }
    
    init {
        // Installed at construction so events from the manager are handled even before any flow
        // method runs.
        deviceOtaManager.setCallback(defaultOtaCallback)
    }
    
    /**
     * 完整的OTA流程：连接设备 -> 开始升级 -> 监控状态
     */
    fun improvedCompleteOtaFlow(
        scanResultDevice: ScanResultDevice,
        token: String,
    ) {
        Log.d(TAG, "开始改进的完整OTA流程")
        
        // 重置状态
        isOtaInProgress = false
        // Reinstalled here because a previous otaWithRetry call may have left its retry handler in
        // the manager.
        deviceOtaManager.setCallback(defaultOtaCallback)
        
        // 连接设备，连接成功后会自动开始OTA升级
        deviceOtaManager.connectDeviceForOta(scanResultDevice, token, true)
    }
    
    /**
     * 开始OTA升级
     */
    private fun startOtaUpgrade() {
        // Both guards return without notifying the caller, so a skipped start produces only a log
        // line.
        if (isOtaInProgress) {
            Log.w(TAG, "OTA升级已在进行中，跳过")
            return
        }
        
        val currentDevice = deviceOtaManager.currentDevice
        if (currentDevice == null) {
            Log.e(TAG, "设备未连接，无法开始OTA升级")
            return
        }
        
        // The product type is logged in hex; for example, 18 prints as 0x12.
        Log.d(TAG, "开始OTA升级，产品类型: 0x${currentDevice.productType.toString(16)}")
        isOtaInProgress = true
        deviceOtaManager.executeOta()
    }
    
    /**
     * 手动开始OTA升级（用于外部调用）
     */
    fun manualStartOta() {
        // This checks the manager's connection state, whereas startOtaUpgrade separately requires
        // currentDevice to be non-null.
        if (!deviceOtaManager.isDeviceConnected()) {
            Log.e(TAG, "设备未连接，无法开始OTA升级")
            return
        }
        startOtaUpgrade()
    }
    
    /**
     * 获取固件名称
     */
    fun getFirmwareName(): String {
        // Returns the manager's field as is, without checking whether a device is connected.
        return deviceOtaManager.mFirmwareName
    }
    
    /**
     * 停止OTA升级
     */
    fun stopOta() {
        Log.d(TAG, "停止OTA升级")
        // No callback fires on a stop; the caller learns of it only through whatever events the
        // manager itself emits afterwards.
        deviceOtaManager.stopOta()
        isOtaInProgress = false
    }
    
    /**
     * 断开设备连接
     */
    fun disconnect() {
        Log.d(TAG, "断开设备连接")
        deviceOtaManager.disconnectDevice()
        isOtaInProgress = false
    }
    
    /**
     * 检查设备状态
     */
    fun checkDeviceStatus() {
        // Only logs the state and returns nothing, so it is a diagnostic aid and not a check that
        // callers can branch on.
        val connected = deviceOtaManager.isDeviceConnected()
        val device = deviceOtaManager.currentDevice
        
        Log.d(TAG, "设备连接状态: $connected")
        Log.d(TAG, "OTA进行中: $isOtaInProgress")
        
        if (device != null) {
            Log.d(TAG, "当前设备: ${device.name}")
            Log.d(TAG, "产品类型: 0x${device.productType.toString(16)}")
        } else {
            Log.d(TAG, "当前没有连接的设备")
        }
    }
    
    /**
     * 重试机制的OTA升级
     */
    fun otaWithRetry(
        scanResultDevice: ScanResultDevice,
        token: String,
        maxRetries: Int = 3
    ) {
        // A single counter is captured by the handler and the delayed lambdas, and both connection
        // errors and failed upgrades consume it. With maxRetries 3, a device that always fails
        // gets the initial attempt plus three retries, four in all, before the final error.
        var retryCount = 0
        
        // This replaces the handler set in init until improvedCompleteOtaFlow restores it; callback
        // receives success, final failure, bind and progress events.
        deviceOtaManager.setCallback(object : DeviceOtaManager.DeviceOtaCallback {
            // Disconnected events are ignored in this handler: the flag is not reset and the
            // caller is not notified.
            override fun onDeviceConnectionChanged(connected: Boolean, device: QingpingDevice?) {
                if (connected) {
                    Log.d(TAG, "设备连接成功，开始OTA升级 (重试次数: $retryCount)")
                    startOtaUpgrade()
                }
            }
            
            override fun onBindResult(bindResult: Boolean) {
                callback.onBindResult(bindResult)
            }
            
            override fun onOtaStatusChanged(status: String, message: String) {
                Log.d(TAG, "OTA状态: $status - $message")
            }
            
            override fun onOtaProgressUpdate(progress: Int) {
                Log.d(TAG, "OTA进度: $progress%")
                callback.onOtaProgressUpdate(progress)
            }
            
            override fun onOtaCompleted(success: Boolean, message: String) {
                // Must be cleared before a retry, or the startOtaUpgrade call on reconnect would
                // hit the in-progress guard and skip the upgrade.
                isOtaInProgress = false
                if (success) {
                    Log.d(TAG, "OTA升级成功完成")
                    deviceOtaManager.disconnectDevice()
                    callback.onSuccess()
                } else {
                    Log.e(TAG, "OTA升级失败: $message")
                    
                    // 重试逻辑
                    if (retryCount < maxRetries) {
                        retryCount++
                        Log.d(TAG, "准备重试OTA升级 (第${retryCount}次)")
                        
                        // 延迟后重试
                        Handler(Looper.getMainLooper()).postDelayed({
                            deviceOtaManager.connectDeviceForOta(scanResultDevice, token, true)
                        }, 2000)
                    } else {
                        Log.e(TAG, "达到最大重试次数，OTA升级失败")
                        // Only an upgrade that fails on the last attempt disconnects here; a
                        // connection error at the limit just logs and reports.
                        deviceOtaManager.disconnectDevice()
                        callback.onError(message)
                    }
                }
            }
            
            override fun onError(error: String) {
                Log.e(TAG, "发生错误: $error")
                isOtaInProgress = false
                
                // 重试逻辑
                if (retryCount < maxRetries) {
                    retryCount++
                    Log.d(TAG, "准备重试连接 (第${retryCount}次)")
                    
                    Handler(Looper.getMainLooper()).postDelayed({
                        deviceOtaManager.connectDeviceForOta(scanResultDevice, token, true)
                    }, 2000)
                } else {
                    Log.e(TAG, "达到最大重试次数，连接失败")
                    callback.onError(error)
                }
            }
        })
        
        // The first attempt runs with retryCount at 0.
        deviceOtaManager.connectDeviceForOta(scanResultDevice, token, true)
    }
    
    /**
     * OTA升级回调接口
     */
    interface OTAResultCallback {
        /**
         * Failed upgrades, manager errors and, in the default flow, disconnects all arrive through
         * onError.
         */
        fun onSuccess()
        fun onBindResult(bindResult: Boolean)
        fun onError(error: String)
        fun onOtaProgressUpdate(progress: Int)
    }
    
    companion object {
        /**
         * Log tag shared by every message in this class.
         */
        private const val TAG = "Improved"
    }
}
