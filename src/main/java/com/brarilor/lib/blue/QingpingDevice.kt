package com.brarilor.lib.blue

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.brarilor.lib.blue.core.Peripheral
import java.util.ArrayDeque
import java.util.UUID

/**
 * A sensor on BLE, over its [Peripheral].
 *
 * Advertisement: service data under [SERVICE_UUID]: byte 0 the product id (also the product type
 * the firmware files are chosen by), bytes 1..6 the sensor's MAC in display order.
 *
 * Link: the app writes commands to [COMMAND_UUID] and the sensor answers by notifications on
 * [RESPONSE_UUID]. A command is `[length, command, payload...]`, length counting the bytes after
 * it (so "010D" asks for the firmware version, answered `06 0D` + ASCII version). A command that
 * only succeeds or fails is answered `03 FF command status`, status 0 meaning success. Binding
 * sends `11 01` + 16 token bytes, verifying an earlier binding `11 02` + 16 token bytes; the token
 * bytes are the token's UTF-8 bytes, zero-padded or cut to 16.
 */
class QingpingDevice(val peripheral: Peripheral) {

    companion object {
        @JvmField
        val SERVICE_UUID: UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")
        @JvmField
        val COMMAND_UUID: UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb")
        @JvmField
        val RESPONSE_UUID: UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb")

        const val ADVERTISEMENT_LENGTH = 7
        const val CMD_BIND: Byte = 0x01
        const val CMD_VERIFY: Byte = 0x02
        const val ACK: Byte = 0xFF.toByte()

        /** How long a bind or verify waits for the sensor's answer. */
        const val ANSWER_TIMEOUT_MS = 10_000L

        @JvmStatic
        fun tokenBytes(token: String): ByteArray = token.toByteArray(Charsets.UTF_8).copyOf(16)
    }

    private val handler = Handler(Looper.getMainLooper())
    private val pendingAnswers = ArrayDeque<(ByteArray) -> Unit>()
    private var debugListener: ((DebugCommand) -> Unit)? = null

    /** The Bluetooth address the link uses. */
    val address: String
        get() = peripheral.address

    /** The MAC the sensor advertises, or its Bluetooth address without an advertisement. */
    val macAddress: String
        get() {
            val data = peripheral.serviceData
            if (data == null || data.size < ADVERTISEMENT_LENGTH) return address
            return (1..6).joinToString(":") { "%02X".format(data[it]) }
        }

    val name: String?
        get() = peripheral.name

    /** The product id the sensor advertises; 0 when it was never seen by a scan. */
    val productType: Byte
        get() = peripheral.serviceData?.takeIf { it.isNotEmpty() }?.get(0) ?: 0

    val rssi: Int
        get() = peripheral.rssi

    /**
     * Connects and binds with the token; [result] gets whether the sensor accepted it (false also
     * when the link does not come up or the sensor does not answer in time).
     */
    fun connectBind(
        context: Context,
        token: String,
        statusCallback: Peripheral.OnConnectionStatusCallback,
        result: (Boolean) -> Unit
    ) {
        connectAndSend(context, CMD_BIND, token, statusCallback, result)
    }

    /** As [connectBind], proving an earlier binding with the same token. */
    fun connectVerify(
        context: Context,
        token: String,
        statusCallback: Peripheral.OnConnectionStatusCallback,
        result: (Boolean) -> Unit
    ) {
        connectAndSend(context, CMD_VERIFY, token, statusCallback, result)
    }

    fun disconnect() {
        peripheral.disconnect()
    }

    /**
     * Sends a command; [callback] gets the sensor's next notification on the response
     * characteristic (answers are matched to commands in the order they were sent).
     */
    fun writeInternalCommand(command: ByteArray, callback: (ByteArray) -> Unit) {
        listen()
        synchronized(pendingAnswers) { pendingAnswers.add(callback) }
        if (!peripheral.write(SERVICE_UUID, COMMAND_UUID, command)) {
            synchronized(pendingAnswers) { pendingAnswers.remove(callback) }
        }
    }

    /** Every packet written to or notified by the sensor is also shown to this listener. */
    fun setDebugCommandListener(listener: ((DebugCommand) -> Unit)?) {
        debugListener = listener
        listen()
    }

    private fun listen() {
        peripheral.setOnNotificationListener { _, characteristic, value ->
            debugListener?.invoke(DebugCommand(DebugCommand.ACTION_NOTIFY, characteristic.toString(), value))
            if (characteristic == RESPONSE_UUID) {
                val answer = synchronized(pendingAnswers) { pendingAnswers.poll() }
                answer?.invoke(value)
            }
        }
        peripheral.setOnWriteListener { _, characteristic, value, success ->
            if (success) {
                debugListener?.invoke(DebugCommand(DebugCommand.ACTION_WRITE, characteristic.toString(), value))
            }
        }
    }

    private fun connectAndSend(
        context: Context,
        command: Byte,
        token: String,
        statusCallback: Peripheral.OnConnectionStatusCallback,
        result: (Boolean) -> Unit
    ) {
        var answered = false
        val finish: (Boolean) -> Unit = { ok ->
            if (!answered) {
                answered = true
                result(ok)
            }
        }
        peripheral.connect(context, object : Peripheral.OnConnectionStatusCallback {
            override fun onPeripheralConnected(p: Peripheral?) {
                statusCallback.onPeripheralConnected(p)
                synchronized(pendingAnswers) { pendingAnswers.clear() }
                lateinit var timeout: Runnable
                val onAnswer: (ByteArray) -> Unit = { answer ->
                    handler.removeCallbacks(timeout)
                    finish(answer.size >= 4 && answer[1] == ACK && answer[2] == command && answer[3].toInt() == 0)
                }
                timeout = Runnable {
                    synchronized(pendingAnswers) { pendingAnswers.remove(onAnswer) }
                    finish(false)
                }
                handler.postDelayed(timeout, ANSWER_TIMEOUT_MS)
                writeInternalCommand(byteArrayOf(0x11, command) + tokenBytes(token), onAnswer)
            }

            override fun onPeripheralDisconnected(p: Peripheral?, error: Exception?) {
                synchronized(pendingAnswers) { pendingAnswers.clear() }
                statusCallback.onPeripheralDisconnected(p, error)
                finish(false)
            }
        })
    }
}
