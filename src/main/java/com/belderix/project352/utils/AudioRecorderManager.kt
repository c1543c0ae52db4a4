/*
 * Captures 16 kHz mono 16-bit PCM from the microphone through one process-wide instance and
 * streams it to one registered callback. startRecord builds an AudioRecord, sets the atomic flag
 * and starts a thread running recordAudio. That thread reads 1280-byte chunks, derives a 0–100
 * level and a dB figure, and passes them with the raw bytes to the callback. stopRecord clears the
 * flag, stops the recorder, joins the thread and releases the recorder. recordAudio calls
 * stopRecord itself after a failed read so the state resets, and the callback is read on the
 * recording thread.
 */
package com.belderix.project352.utils

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.log10

/**
 * 音频录制管理
 */
@SuppressLint("MissingPermission")
class AudioRecorderManager private constructor() {


    companion object {
        // 单例实例
        @Volatile
        private var instance: AudioRecorderManager? = null

        /**
         * Double-checked locking on the volatile field: only the first caller that finds it null
         * inside the lock creates the instance.
         */
        fun getInstance(): AudioRecorderManager {
            return instance ?: synchronized(this) {
                instance ?: AudioRecorderManager().also { instance = it }
            }
        }

        // 音频参数（单声道，16位，16kHz 采样率）
        private const val SAMPLE_RATE = 16000
        private const val CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO
        private const val AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT

        // 每次读取的缓冲区大小（字节）
        private const val BUFFER_SIZE = 1280 * 1

        private const val TAG = "AudioRecorderManager"
    }

    private var audioRecord: AudioRecord? = null

    // 录制状态
    private val isRecording = AtomicBoolean(false)

    // 录制线程
    private var recordingThread: Thread? = null

    // 回调接口
    interface AudioDataCallback {
        fun onAudioData(data: ByteArray, size: Int)
        fun onAudioVolume(db: Double, volume: Int) {}
    }

    // 回调引用
    private var callback: AudioDataCallback? = null


    /**
     * 开始录音
     */
    fun startRecord(): Boolean {
        // Returns false and leaves the running session untouched.
        if (isRecording.get()) {
            Log.w(TAG, "Already recording")
            return false
        }

        try {
            // 计算最小缓冲区大小
            val minBufferSize = AudioRecord.getMinBufferSize(
                SAMPLE_RATE,
                CHANNEL_CONFIG,
                AUDIO_FORMAT
            )

            // getMinBufferSize returns a negative error code when the device does not support this
            // rate, channel and format.
            if (minBufferSize == AudioRecord.ERROR || minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
                Log.e(TAG, "Invalid buffer size")
                return false
            }

            // 使用2倍最小缓冲区
            val bufferSize = minBufferSize * 2

            audioRecord = AudioRecord(
                MediaRecorder.AudioSource.MIC,
                SAMPLE_RATE,
                CHANNEL_CONFIG,
                AUDIO_FORMAT,
                bufferSize
            )

            // The constructor can return an object left in STATE_UNINITIALIZED when the microphone
            // could not be acquired, so state is checked before use.
            if (audioRecord?.state != AudioRecord.STATE_INITIALIZED) {
                Log.e(TAG, "AudioRecord initialization failed")
                release()
                return false
            }

            // The flag is set before the thread starts, so the loop condition in recordAudio is
            // true on its first check.
            isRecording.set(true)
            audioRecord?.startRecording()

            // 启动录制线程
            recordingThread = Thread {
                recordAudio()
            }
            recordingThread?.start()

            Log.d(TAG, "Start recording")
            return true

        } catch (e: Exception) {
            Log.e(TAG, "Start record error", e)
            release()
            return false
        }
    }

    /**
     * 停止录音
     */
    fun stopRecord() {
        // compareAndSet lets only one caller run the teardown when a user call and the recording
        // thread's own stop race.
        if (!isRecording.compareAndSet(true, false)) {
            return
        }

        try {
            audioRecord?.stop()
        } catch (e: Exception) {
            Log.e(TAG, "Stop record error", e)
        }

        val thread = recordingThread
        thread?.interrupt()
        recordingThread = null
        try {
            // The join is skipped when stopRecord runs on the recording thread itself (the failure
            // path in recordAudio), because a thread joining itself would block forever.
            if (thread != null && thread != Thread.currentThread()) thread.join()
        } catch (e: InterruptedException) {
            // Restores the interrupt flag that catching InterruptedException cleared.
            Thread.currentThread().interrupt()
        }

        // Released only after the join, so the reading thread no longer touches the recorder.
        release()
        Log.d(TAG, "Stop recording")
    }

    /**
     * 注册录音数据回调
     */
    fun registerCallBack(callback: AudioDataCallback) {
        this.callback = callback
    }

    /**
     * 注销录音数据回调
     */
    fun unregisterCallBack() {
        this.callback = null
    }

    /**
     * 录制音频数据
     */
    private fun recordAudio() {
        val buffer = ByteArray(BUFFER_SIZE)

        while (isRecording.get() && !Thread.currentThread().isInterrupted) {
            try {
                // A null recorder gives 0, which matches no branch, so the loop reads again.
                val readSize = audioRecord?.read(buffer, 0, buffer.size) ?: 0

                // Only the first readSize bytes are valid, and the next read overwrites the same
                // array, so a callback that keeps data must copy it.
                if (readSize > 0) {
                    // 计算音量（dB）
                    val volume = calculateVolume(buffer, readSize)
                    val db = calculateDb(volume)


                    // 通知回调
                    callback?.onAudioData(buffer, readSize)
                    callback?.onAudioVolume(db, volume)
                } else if (readSize == AudioRecord.ERROR_INVALID_OPERATION) {
                    Log.e(TAG, "Invalid operation")
                    break
                } else if (readSize == AudioRecord.ERROR_BAD_VALUE) {
                    Log.e(TAG, "Bad value")
                    break
                }

            } catch (e: Exception) {
                Log.e(TAG, "Record audio error", e)
                break
            }
        }
        // A loop that ends on a read error or exception leaves the flag true, so the stop and
        // release happen here. A loop ended by stopRecord finds the flag already false.
        if (isRecording.get()) {
            stopRecord()
        }
    }

    /**
     * 计算音量（0-100）
     */
    private fun calculateVolume(buffer: ByteArray, size: Int): Int {
        var sum = 0.0
        for (i in 0 until size step 2) {
            if (i + 1 < size) {
                // 将 16 位 PCM 数据转换为 short
                val sample = ((buffer[i].toInt() and 0xFF) or (buffer[i + 1].toInt() shl 8)).toShort()
                sum += abs(sample.toDouble())
            }
        }
        // Mean absolute amplitude over size/2 samples, e.g. every sample at ±16384 averages 16384,
        // giving volume 50.
        val average = sum / (size / 2)
        // 归一化到 0-100
        val volume = (average / 32768.0 * 100).toInt()
        return volume.coerceIn(0, 100)
    }

    /**
     * 根据音量计算分贝
     */
    private fun calculateDb(volume: Int): Double {
        val minValue = 1
        // Volume 0 is treated as 1 to avoid log10(0). The result runs from -40 dB (volume 0 or 1)
        // to 0 dB (volume 100); volume 10 gives -20 dB.
        val scale = if (volume == 0) minValue else volume
        // 归一化到 0-1
        val normalizedValue = scale / 100.0
        // 转换为分贝
        val db = 20 * log10(normalizedValue.toDouble())
        return db
    }

    /**
     * 释放资源
     */
    private fun release() {
        try {
            audioRecord?.release()
            audioRecord = null
        } catch (e: Exception) {
            Log.e(TAG, "Release error", e)
        }
    }

    /**
     * 是否正在录音
     */
    fun isRecording(): Boolean = isRecording.get()
}
