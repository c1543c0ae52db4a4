/*
 * Runs a Bluetooth LE pairing handshake with a device found by product id and reports the outcome
 * to an AutoBindListener. init must run before autoPair, which stores the product id and listener
 * and starts a scan; each device found goes to connectAndSendData, which registers the connection,
 * discovery, receive and send listeners and then connects. One second after a successful connect,
 * startDataSendingProcess begins the steps. Replies classified in the receive listener advance
 * currentStep through handleSuccessfulResponse, and sendNextData picks each step's payload.
 * Setting currentStep to -1 marks the end and quiets the 10-second timeout.
 */
package com.belderix.project352.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

class AutoBindUtil(private val context: Context) {

    private val TAG = "QingPing"
    /**
     * lateinit, so calling autoPair, disconnect or connectAndSendData before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bleManager: BleManager

    private lateinit var autoBindListener: AutoBindListener
    /**
     * Read at step 3 to choose between a fixed two-byte frame and the regular step-4 payload.
     */
    var ProductID = 0
    /**
     * -1 means the bind has ended (completed, failed or OTA needed). It stops the timeout from
     * reporting failure and makes sendNextData send
     * nothing.
     */
    private var currentStep = 0 // 0: step1, 1: step2, 2: step3, 3: step4

    interface AutoBindListener {
        fun onBindSuccess()
        fun onBindFailed(errorMessage: String)
        fun needOTA()
    }


    fun init() {
        bleManager = BleManager.getInstance(context)
        bleManager.initBleManager()
    }


    fun autoPair(productId: Int, autoBindListener: AutoBindListener) {
        Log.d(TAG, "autoPair")

        ProductID = productId
        this.autoBindListener = autoBindListener


        // Every device the scan reports starts its own connection attempt through
        // connectAndSendData.
        bleManager.setOnDeviceFoundListener { result ->
            Log.d(TAG, "connectAndSendData")
            connectAndSendData(result)
        }

        bleManager.startScan(productId)

    }

    @SuppressLint("MissingPermission")
    private fun connectAndSendData(result: BluetoothDevice) {
        bleManager.setOnConnectionStateChangeListener { status, statusCode, message ->
            when (statusCode) {
                BluetoothProfile.STATE_CONNECTED -> {
                    // Status 0 means the connection succeeded. Any other status is only logged; no
                    // failure is reported and no steps start.
                    if (status == 0) {
                        Log.d(
                            TAG,
                            "Connected to ${result.name ?: result.address}" // 安全调用
                        )
                        // Step 1: Send initial data
                        Handler(Looper.getMainLooper()).postDelayed({
                            startDataSendingProcess()
                        }, 1000)
                    } else {
                        Log.e(TAG, "Connection failed: $message")
                    }
                }

                // A disconnect in any phase ends the bind, reports failure with the device name
                // (or address) and releases the manager.
                BluetoothProfile.STATE_DISCONNECTED -> {
                    val msg = "Disconnected from ${result.name ?: result.address}: $message"
                    Log.d(TAG, msg)
                    currentStep = -1
                    autoBindListener.onBindFailed(msg)
                    bleManager.release()
                }
            }
        }

        // Set service discovery listener
        bleManager.setOnServiceDiscoveryListener { success, message ->
            if (success) {
                Log.d(TAG, "Service discovery successful")
                // 不自动发送数据，等待连接状态回调处理
            } else {
                Log.e(TAG, "Service discovery failed: $message")
                currentStep = -1
                autoBindListener.onBindFailed("Service discovery failed: $message")
            }
        }

        // Set data received listener
        bleManager.setOnDataReceivedListener { data ->
            val hexData = data.joinToString("") { "%02X".format(it) }
            Log.d(TAG, "AutoBindUtil received data: 0x$hexData, size: ${data.size}")
            // Branches are tested in order. A frame longer than 4 bytes that starts 0x06 0x0D
            // carries an ASCII version from byte 2 onward. For example, "2.2.0" against "2.1.1"
            // returns 1 and asks for OTA, while "2.1.1" returns 0 and sends the current step's
            // payload.
            if (data.size > 4 &&
                data[0].toInt() == 0x06 &&
                data[1].toInt() == 0x0D
            ) {
                // Step 1 success,send token
                val substring = data.copyOfRange(2, data.size)
                val ascii = String(substring, Charsets.US_ASCII)
                Log.d(TAG, "Data indicates success, calling handleSuccessfulResponse:"+ascii)
                if (compareVersion(ascii, "2.1.1")==1) {
                    //need ota
                    Log.d(TAG, "need OTA")
                    currentStep = -1
                    autoBindListener.needOTA()
                } else {
                    Log.d(TAG, "needn't OTA")
                    sendNextData()
                }
            }else if (data.size >= 4 && data[3].toInt() == 0x00) {
                Log.d(TAG, "Data indicates success, calling handleSuccessfulResponse")
                handleSuccessfulResponse()
            } else {
                Log.d(TAG, "Data indicates failure or unexpected format")
                currentStep = -1
                autoBindListener.onBindFailed("Received data: 0x$hexData")
            }

        }

        // Set data sent listener
        bleManager.setOnDataSentListener { success, message ->
            if (success) {
                Log.d(TAG, "Data sent: $message")
            } else {
                Log.e(TAG, "Failed to send data: $message")
            }
        }

        // Connect to the device
        bleManager.connect(result)
    }

    private fun startDataSendingProcess() {
        // Resetting to 0 makes sendNextData send the first payload, and the timeout below starts
        // counting from this call.
        currentStep = 0
        sendNextData()
        // Set a timeout for waiting for a response (e.g., 10 seconds)
        Handler(Looper.getMainLooper()).postDelayed({
            // Completion, failure and OTA all set currentStep to -1, so the timer fires silently
            // once the bind has ended that way.
            if (currentStep >= 0) { // If not completed
                Log.d(TAG, "No response received after 10 seconds for step $currentStep")
                autoBindListener.onBindFailed("No response from device after 10 seconds")
            }
        }, 10000)
    }

    private fun handleSuccessfulResponse() {
        // Any value outside 0..3, such as -1 after the end, does nothing.
        when (currentStep) {
            // Step 0 is entered from sendNextData right after the first payload goes out, not from
            // a device reply. The second payload follows one second later.
            0 -> {
                Log.d(TAG, "Step 1 successful")
                currentStep = 1
                // 延迟发送下一个数据
                Handler(Looper.getMainLooper()).postDelayed({
                    sendNextData()
                }, 1000) // 延迟1秒
            }

            1 -> {
                Log.d(TAG, "Step 2 token send successful")
                currentStep = 2
                sendNextData()
            }

            2 -> {
                Log.d(TAG, "Step 3 token auth successful")
                currentStep = 3
                // Products 16 and 22 get a fixed two-byte frame instead, and finish only when the
                // next success reply reaches case 3. Other products finish inside sendNextData as
                // soon as the step-4 payload is sent.
                if (ProductID == 16 || ProductID == 22) {
                    // Skip to step 4
                    val bytes = byteArrayOf(0x01.toByte(), 0x0D.toByte())
                    bleManager.sendData(bytes)
                } else {
                    sendNextData()
                }
            }

            3 -> {
                Log.d(TAG, "All steps completed successfully")
                // All steps completed successfully
                currentStep = -1 // Mark as completed
                // Disconnect after successful completion
                disconnect()
                autoBindListener.onBindSuccess()
            }
        }
    }

    /**
     * Returns without sending when currentStep is not 0..3. The log numbers steps from 1, so step
     * 0 prints as "step 1".
     */
    private fun sendNextData() {
        val dataToSend = when (currentStep) {
            0 -> byteArrayOf(0x11.toByte(), 0x01.toByte(), 0x01.toByte())
            1 -> byteArrayOf(
                0x11.toByte(),
                0x01.toByte(),
                0x00.toByte(),
                0x01.toByte(),
                0x02.toByte(),
                0x03.toByte(),
                0x04.toByte(),
                0x05.toByte(),
                0x06.toByte(),
                0x07.toByte(),
                0x08.toByte(),
                0x09.toByte(),
                0x0A.toByte(),
                0x0B.toByte(),
                0x0C.toByte(),
                0x0D.toByte(),
                0x0E.toByte(),
                0x0F.toByte()
            )
            2 -> byteArrayOf(
                0x11.toByte(),
                0x02.toByte(),
                0x00.toByte(),
                0x01.toByte(),
                0x02.toByte(),
                0x03.toByte(),
                0x04.toByte(),
                0x05.toByte(),
                0x06.toByte(),
                0x07.toByte(),
                0x08.toByte(),
                0x09.toByte(),
                0x0A.toByte(),
                0x0B.toByte(),
                0x0C.toByte(),
                0x0D.toByte(),
                0x0E.toByte(),
                0x0F.toByte()
            )
            3 -> byteArrayOf(
                0x02.toByte(),
                0x24.toByte(),
                0x01.toByte(),
            )
            else -> null
        }

        if (dataToSend != null) {
            // 正确显示发送的十六进制数据
            val hexData = dataToSend.joinToString("") { "%02X".format(it) }
            Log.d(TAG, "Sending step ${currentStep + 1} data: 0x$hexData")
            bleManager.sendData(dataToSend)

            // The first step advances without waiting for a reply.
            if (currentStep == 0) {
                handleSuccessfulResponse()
            }

            // 如果这是最后一步，完成绑定过程
            if (currentStep == 3) {
                Log.d(TAG, "All steps completed successfully----------")
                currentStep = -1 // Mark as completed
                disconnect()
                autoBindListener.onBindSuccess()
            }
        }
    }


    /**
     * Disconnect from the current device
     */
    fun disconnect() {
        Log.d(TAG, "--------disconnect------")
        bleManager.release()
    }

    /**
     * Converts each pair of hex digits to one character, e.g. "4142" gives "AB". A non-hex pair
     * throws NumberFormatException, and an odd-length input turns its last single digit into a
     * character.
     */
    fun hexToAscii(hex: String): String {
        return hex.chunked(2)
            .map { it.toInt(16).toChar() }
            .joinToString("")
    }

    /**
     * Returns a negative, zero or positive value as v1 is lower than, equal to or higher than v2.
     * Missing parts count as 0, so "2.1" equals "2.1.0", and "2.10" beats "2.9" because the parts
     * compare as numbers.
     */
    fun compareVersion(v1: String, v2: String): Int {
        // 将版本号字符串分割成数字列表
        val parts1 = v1.split(".").map { it.toInt() }
        val parts2 = v2.split(".").map { it.toInt() }

        // 确定较长的长度以进行迭代
        val maxLength = maxOf(parts1.size, parts2.size)

        // 遍历每个部分进行比较
        for (i in 0 until maxLength) {
            // 获取每个版本在当前索引处的数字，如果不存在则默认为0
            val num1 = parts1.getOrElse(i) { 0 }
            val num2 = parts2.getOrElse(i) { 0 }

            // 比较每个部分
            if (num1 != num2) {
                return num1.compareTo(num2)
            }
        }

        // 如果所有部分都相等，则两个版本相等
        return 0
    }
}
