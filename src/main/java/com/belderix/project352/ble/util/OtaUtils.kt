/*
 * Starts a Bluetooth LE firmware update. It picks one of two vendor OTA libraries from a one-byte
 * product type and reports progress, status text and a final result through OtaCallback. On the TI
 * path, executeOta builds a controller and starts it at once. On the Telink path, it first opens a
 * GattConnection and waits for the connected state; after a 500 ms delay on the main-thread
 * handler it builds the OtaController and starts it. Controllers and the connection are kept in
 * fields so stopOta can reach them later, and copyFirmwareFromAssets and isFirmwareFileExists
 * prepare and check the firmware path that executeOta takes.
 */
package com.belderix.project352.ble.util

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.brarilor.lib.ti.ota.TI_OtaSetting
import com.brarilor.lib.ti.ota.TiOtaCallback
import com.brarilor.lib.ti.ota.TiOtaController
import com.brarilor.lib.ti.ota.UpdateState
import com.telink.ota.ble.GattConnection
import com.telink.ota.ble.OtaController
import com.telink.ota.foundation.OtaSetting
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

/**
 * OTA升级工具类
 * 用于处理不同芯片类型的OTA升级
 */
class OtaUtils(private var context: Context) {

    companion object {
        private const val TAG = "OtaUtils"

        // 产品类型
        const val PRODUCT_TYPE_TELINK: Byte = 0x04
        const val PRODUCT_TYPE_OTHER: Byte = 0x12
        const val PRODUCT_TYPE_TI_1: Byte = 0x61 // 'a'
        const val PRODUCT_TYPE_TI_2: Byte = 0x59 // 'Y'

        // 固件类型开关 true为 ota old && false 为 ota new
        const val OTA_OLD = false
        // 固件名称
        fun getFirmwareName(productType: Byte): String {
            // Maps a product type to a version label; any type other than the two listed yields an
            // empty string rather than an error.
            return when (productType.toInt()) {
                0x10 -> {
                    "2.3.7"
                }
                0x16 -> {
                    "2.2.7"
                }
                else -> ""
            }
        }
        // 固件文件名称
        fun getFirmwareFileName(productType: Byte): String {
            // Uses the same two product types as getFirmwareName, paired with bundled .bin names,
            // and unlisted types return an empty string, so both tables must be changed together
            // when a type is added.
            return when (productType.toInt()) {
                0x10 -> {
                    "Duck2_2.3.7_0x10.bin"
                }
                0x16 -> {
                    "Goose_2.2.7_0x16.bin"
                }
                else -> ""
            }
        }
    }

    // OTA升级回调接口
    interface OtaCallback {
        /**
         * Receives the percentage from either vendor library, passed through unchanged.
         */
        fun onOtaProgressUpdate(progress: Int)
        /**
         * status is the library's own code as text, and message is a fixed label chosen in this
         * class.
         */
        fun onOtaStatusChanged(status: String, message: String)
        /**
         * Fires from a library callback or from the catch blocks when setup throws; status updates
         * that are not terminal do not call it.
         */
        fun onOtaCompleted(success: Boolean, message: String)
    }

    // 成员变量
    private var tiOtaController: TiOtaController? = null
    /**
     * Assigned only inside the delayed Telink start block, so it stays null until the device has
     * connected and 500 ms have passed.
     */
    internal var telinkOtaController: OtaController? = null
    /**
     * Replaced on every Telink run; stopOta disconnects it and sets it to null.
     */
    private var gattConnection: GattConnection? = null
    /**
     * Bound to the main looper, so the TI controller receives it and the delayed Telink start runs
     * on the main thread.
     */
    internal var handler = Handler(Looper.getMainLooper())

    /**
     * 根据产品类型执行OTA升级
     * @param device 蓝牙设备
     * @param firmwarePath 固件文件路径
     * @param productType 产品类型
     * @param callback 回调接口
     */
    fun executeOta(
        device: BluetoothDevice,
        firmwarePath: String,
        productType: Byte,
        callback: OtaCallback
    ) {
        Log.d(TAG, "开始OTA升级，产品类型: 0x${productType.toString(16)}, 固件路径: $firmwarePath")

        // Only 0x61 and 0x59 select TI; every other value falls to Telink, including
        // PRODUCT_TYPE_TELINK and PRODUCT_TYPE_OTHER, so 0x04 and 0x12 both reach
        // executeTelinkOta.
        when (productType) {
            PRODUCT_TYPE_TI_1, PRODUCT_TYPE_TI_2 -> {
                // TI芯片的OTA升级
                executeTiOta(device, firmwarePath, callback)
            }
            else -> {
                // Telink芯片的OTA升级（默认）
                executeTelinkOta(device, firmwarePath, callback)
            }
        }
    }

    /**
     * 执行TI芯片的OTA升级
     */
    private fun executeTiOta(
        device: BluetoothDevice,
        firmwarePath: String,
        callback: OtaCallback
    ) {
        // Any exception while building or starting the controller becomes onOtaCompleted(false,
        // ...) instead of reaching the caller.
        try {
            // 创建OTA配置
            val otaSetting = TI_OtaSetting().apply {
                setFirmwarePath(firmwarePath)
            }

            // 创建OTA控制器
            tiOtaController = TiOtaController(context, device, otaSetting, handler)

            // 设置OTA监听器
            tiOtaController?.setProgressListener(object : TiOtaCallback {
                // Every state is forwarded as a status first; only DONE and ERROR also produce a
                // completion, so PROGRESS and other states leave the update open.
                override fun onOtaStatusChanged(status: UpdateState) {
                    val statusMessage = when (status) {
                        UpdateState.PROGRESS -> "升级进行中"
                        UpdateState.DONE -> "升级完成"
                        UpdateState.ERROR -> "升级失败"
                        else -> "未知状态"
                    }

                    // Passes the enum's toString as the status code, so the caller sees state
                    // names here, while the Telink path sends numbers.
                    callback.onOtaStatusChanged(status.toString(), statusMessage)

                    if (status == UpdateState.DONE) {
                        callback.onOtaCompleted(true, "TI OTA升级成功")
                    } else if (status == UpdateState.ERROR) {
                        callback.onOtaCompleted(false, "TI OTA升级失败")
                    }
                }

                override fun onOtaProgressUpdate(progress: Int) {
                    callback.onOtaProgressUpdate(progress)
                }
            })

            // 开始OTA升级
            tiOtaController?.startOta()
            Log.d(TAG, "TI OTA升级已启动")

        } catch (e: Exception) {
            Log.e(TAG, "TI OTA升级异常", e)
            callback.onOtaCompleted(false, "TI OTA升级异常: ${e.message}")
        }
    }

    /**
     * 执行Telink芯片的OTA升级
     */
    private fun executeTelinkOta(
        device: BluetoothDevice,
        firmwarePath: String,
        callback: OtaCallback
    ) {
        // Only the connect request runs inside this try; failures after connecting are caught
        // separately inside the delayed block.
        try {
            gattConnection = GattConnection(context)
            gattConnection!!.setConnectionCallback(object : GattConnection.ConnectionCallback {
                override fun onConnectionStateChange(
                    state: Int,
                    gattConnection: GattConnection,
                    statusCode: Int
                ) {
                    // 状态 2 表示已连接
                    val isConnect = state == 2
                    Log.d(TAG, "Telink OTA连接状态: $isConnect")

                    // States other than 2 are only logged and produce no callback to the caller.
                    if (isConnect) {
                        // A new setting and start are posted for each connected event, so a second
                        // connect replaces telinkOtaController with a fresh OtaController.
                        val otaSetting = OtaSetting()
                        otaSetting.firmwarePath = firmwarePath
                        // The inner try is needed because exceptions thrown in the posted runnable
                        // happen after this method returns and outside the outer catch.
                        handler.postDelayed({
                            try {
                                telinkOtaController = OtaController(gattConnection)
                                // OTA Listener
                                telinkOtaController!!.setOtaCallback(object :
                                    OtaController.GattOtaCallback {
                                    override fun onOtaStatusChanged(
                                        statusCode: Int,
                                        info: String,
                                        connection: GattConnection,
                                        controller: OtaController
                                    ) {
                                        // 0: 成功, 1: 进行中, 2: 失败
                                        val statusMessage = when (statusCode) {
                                            0 -> "升级成功"
                                            1 -> "升级进行中"
                                            2 -> "升级失败"
                                            else -> "未知状态: $statusCode"
                                        }

                                        // statusCode is forwarded as a decimal string, so a code
                                        // of 1 arrives as "1" with the message "升级进行中".
                                        callback.onOtaStatusChanged(statusCode.toString(), statusMessage)

                                        // Only 0 and 2 end the update; 1 and any other code are
                                        // reported as status only.
                                        when (statusCode) {
                                            0 -> {
                                                callback.onOtaCompleted(true, "Telink OTA升级成功")
                                            }

                                            2 -> {
                                                callback.onOtaCompleted(false, "Telink OTA升级失败")
                                            }
                                        }
                                    }

                                    override fun onOtaProgressUpdate(
                                        progress: Int,
                                        connection: GattConnection,
                                        controller: OtaController
                                    ) {
                                        callback.onOtaProgressUpdate(progress)
                                    }
                                })
                                // 开始OTA升级
                                telinkOtaController!!.startOta(otaSetting)
                                Log.d(TAG, "Telink OTA升级已启动")
                            } catch (e: Exception) {
                                Log.e(TAG, "启动Telink OTA失败", e)
                                callback.onOtaCompleted(false, "启动Telink OTA失败: ${e.message}")
                            }
                        }, 500)
                    }
                }

                // Notifications are not used by this flow and are ignored.
                override fun onNotify(
                    data: ByteArray?,
                    serviceUUID: UUID?,
                    characteristicUUID: UUID?,
                    gattConnection: GattConnection?
                ) {
                }

                override fun onMtuChanged(mtu: Int, gattConnection: GattConnection) {
                    Log.d(TAG, "MTU变化: $mtu")

                }
            })
            // 连接设备
            gattConnection!!.connect(device)

        } catch (e: Exception) {
            Log.e(TAG, "Telink OTA升级异常", e)
            callback.onOtaCompleted(false, "Telink OTA升级异常: ${e.message}")
        }
    }

    /**
     * 停止OTA升级
     */
    fun stopOta() {
        // The controller branches only log; the one action taken is disconnecting and clearing the
        // Telink GattConnection.
        try {
            tiOtaController?.let {
                Log.d(TAG, "停止TI OTA")
            }

            telinkOtaController?.let {
                Log.d(TAG, "停止Telink OTA")
            }

            gattConnection?.disconnect()
            gattConnection = null

        } catch (e: Exception) {
            Log.e(TAG, "停止OTA异常", e)
        }
    }

    /**
     * 检查固件文件是否存在
     */
    fun isFirmwareFileExists(firmwarePath: String): Boolean {
        // Checks existence only, not whether the path is a readable regular file.
        val file = File(firmwarePath)
        return file.exists()
    }

    /**
     * 从assets复制固件文件到应用外部文件目录
     */
    fun copyFirmwareFromAssets(assetFileName: String, targetFileName: String): String? {
        return try {
            val targetDir = context.getExternalFilesDir("files")
            val targetFile = File(targetDir, targetFileName)

            // An existing target is reused as is and never refreshed, so new firmware contents
            // need a new targetFileName.
            if (!targetFile.exists()) {
                // Writes to a .part sibling first, such as Goose_2.2.7_0x16.bin.part, so the
                // target name appears only after a complete copy.
                val partFile = File(targetDir, "$targetFileName.part")
                context.assets.open(assetFileName).use { inputStream ->
                    FileOutputStream(partFile).use { outputStream ->
                        val buffer = ByteArray(1024)
                        var length: Int
                        // Copies in 1 KB chunks; read returns -1 at the end of the asset, and
                        // length keeps each chunk's byte count so a short final read writes only
                        // valid bytes.
                        while (inputStream.read(buffer).also { length = it } != -1) {
                            outputStream.write(buffer, 0, length)
                        }

                        outputStream.flush()
                    }
                }
                // renameTo signals failure by returning false, so it is turned into an exception
                // that leads to the null return below.
                if (!partFile.renameTo(targetFile)) {
                    throw IOException("rename failed: ${partFile.absolutePath}")
                }

                Log.d(TAG, "固件文件已复制: ${targetFile.absolutePath}")
            }

            // Returned both when the file was copied now and when it was already present.
            targetFile.absolutePath

        } catch (e: Exception) {
            Log.e(TAG, "复制固件文件失败", e)
            // Any failure, whether a missing asset, an I/O error or a failed rename, yields null,
            // so callers must check the result before passing it to executeOta.
            null
        }
    }
}
