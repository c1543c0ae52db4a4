/*
 * Drives a Bluetooth device from connection through firmware update by combining DeviceUtils
 * (connect, bind or verify, disconnect) with OtaUtils (firmware files and the update itself). A
 * successful connection stores the device in currentDevice, and executeOta reads it back. The
 * expected order is therefore setCallback, then connectDeviceForOta, then waiting for
 * onDeviceConnectionChanged(true, device), then executeOta. Results from both helpers go to a
 * single DeviceOtaCallback; when no callback is set, every event, including errors, is dropped.
 */
package com.belderix.project352.ble.util

import android.content.Context
import android.util.Log
import com.brarilor.lib.blue.QingpingDevice
import com.belderix.project352.model.device.qp.ScanResultDevice

/**
 * 设备OTA管理器
 * 组合DeviceUtils和OtaUtils，提供完整的设备连接、绑定和OTA升级功能
 */
class DeviceOtaManager(private val context: Context) {
    
    companion object {
        private const val TAG = "QP_OTA"
    }
    
    interface DeviceOtaCallback {
        fun onDeviceConnectionChanged(connected: Boolean, device: QingpingDevice?)
        fun onBindResult(bindResult: Boolean)
        fun onOtaStatusChanged(status: String, message: String)
        fun onOtaProgressUpdate(progress: Int)
        fun onOtaCompleted(success: Boolean, message: String)
        fun onError(error: String)
    }
    
    private val deviceUtils = DeviceUtils()
    private val otaUtils = OtaUtils(context)
    private var callback: DeviceOtaCallback? = null
    /**
     * Set only by the connection adapter and disconnectDevice. A non-null value means the last
     * bind or verify succeeded and no disconnect has been reported since.
     */
    var currentDevice: QingpingDevice? = null
        private set

    /**
     * Updated by executeOta from the product type before the firmware path and file checks, so it
     * changes even when the update then stops with an error.
     */
    var mFirmwareName = ""
    
    fun setCallback(callback: DeviceOtaCallback) {
        this.callback = callback
    }
    
    /**
     * 连接设备并进行绑定或验证
     * @param scanResultDevice 扫描到的设备信息
     * @param token 绑定/验证令牌
     * @param isBind true为绑定模式，false为验证模式
     */
    fun connectDeviceForOta(scanResultDevice: ScanResultDevice, token: String, isBind: Boolean = true) {
        Log.d(TAG, "开始连接设备: ${scanResultDevice.macAddress}, 绑定模式: $isBind")
        
        // A new adapter is built for each connect call. It keeps currentDevice in step with the
        // link and turns helper failures into prefixed onError messages.
        val deviceCallback = object : DeviceUtils.DeviceConnectionCallback {
            override fun onConnected(device: QingpingDevice) {
                currentDevice = device
                callback?.onDeviceConnectionChanged(true, device)
                Log.d(TAG, "设备连接成功，准备OTA升级")
            }
            
            override fun onConnectionFailed(error: String) {
                callback?.onError("设备连接失败: $error")
            }
            
            override fun onDisconnected(device: QingpingDevice, error: String?) {
                currentDevice = null
                callback?.onDeviceConnectionChanged(false, device)
                // A disconnect without an error message only reports the state change; one with a
                // message also reports onError.
                if (error != null) {
                    callback?.onError("设备断开连接: $error")
                }
            }
            
            override fun onBindResult(bindResult: Boolean) {
                callback?.onBindResult(bindResult)
            }
        }
        
        // Bind mode passes the token to connectBind and verify mode passes it to connectVerify;
        // both report through the same adapter.
        if (isBind) {
            deviceUtils.connectBind(context, scanResultDevice, token, deviceCallback)
        } else {
            deviceUtils.connectVerify(context, scanResultDevice, token, deviceCallback)
        }
    }

    /**
     * 对当前连接的设备执行OTA升级
     */
    fun executeOta(){
        val device = currentDevice
        // Each precondition failure reports one onError and returns before any OTA work starts.
        if (device == null) {
            callback?.onError("设备未连接，无法执行OTA升级")
            return
        }
        val productType = deviceUtils.getProductType(device)
        if (productType == null) {
            callback?.onError("无法获取设备产品类型")
            return
        }
        // Copies the asset firmware for this product type out to a file; a null path stops the
        // update below.
        val firmwarePath = getDefaultFirmwarePath(productType)

        mFirmwareName = getFirmwareName(productType)
        
        if (firmwarePath == null) {
            callback?.onError("无法获取固件文件路径")
            return
        }
        if (!otaUtils.isFirmwareFileExists(firmwarePath)) {
            callback?.onError("固件文件不存在: $firmwarePath")
            return
        }
        
        // Byte.toString(16) keeps the sign, so a byte of 42 logs as 2a while a byte of -1 logs as
        // -1, not ff.
        Log.d(TAG, "开始OTA升级，产品类型: 0x${productType.toString(16)}, 固件: $firmwarePath")
        
        // 执行OTA升级
        otaUtils.executeOta(device.peripheral.device, firmwarePath, productType, object : OtaUtils.OtaCallback {
            // All three OTA events are passed straight through to the outer callback with their
            // arguments unchanged.
            override fun onOtaStatusChanged(status: String, message: String) {
                callback?.onOtaStatusChanged(status, message)
            }
            
            override fun onOtaProgressUpdate(progress: Int) {
                callback?.onOtaProgressUpdate(progress)
            }
            
            override fun onOtaCompleted(success: Boolean, message: String) {
                callback?.onOtaCompleted(success, message)
            }
        })
    }

    fun disconnectDevice() {
        // Does nothing when no device is stored. Otherwise it clears currentDevice itself and
        // reports a disconnect with a null device, separately from any onDisconnected the adapter
        // may later deliver.
        currentDevice?.let { device ->
            deviceUtils.disconnect(device)
            currentDevice = null
            callback?.onDeviceConnectionChanged(false, null)
        }
    }

    fun stopOta() {
        otaUtils.stopOta()
    }


    /**
     * 获取默认固件路径
     */
    private fun getDefaultFirmwarePath(productType: Byte): String? {
        // The asset name and the target file name are both the single name returned for the
        // product type.
        val firmwareFileName = OtaUtils.getFirmwareFileName(productType)
        return otaUtils.copyFirmwareFromAssets(firmwareFileName, firmwareFileName)
    }

    /**
     * 检查设备是否已连接
     */
    fun isDeviceConnected(): Boolean {
        // Returns false when no device is stored; otherwise returns the peripheral's live
        // connection flag.
        return deviceUtils.isConnected(currentDevice)
    }

    /**
     * 从Assets复制固件文件
     */
    fun copyFirmwareFromAssets(assetFileName: String, targetFileName: String): String? {
        return otaUtils.copyFirmwareFromAssets(assetFileName, targetFileName)
    }

    /**
     * 根据产品类型获取固件文件名
     */
    fun getFirmwareFileName(productType: Byte): String {
        return OtaUtils.getFirmwareFileName(productType)
    }

    fun getFirmwareName(productType: Byte): String {
        return OtaUtils.getFirmwareName(productType)
    }

    /**
     * 检查固件文件是否存在
     */
    fun isFirmwareFileExists(firmwarePath: String): Boolean {
        return otaUtils.isFirmwareFileExists(firmwarePath)
    }
    

}
