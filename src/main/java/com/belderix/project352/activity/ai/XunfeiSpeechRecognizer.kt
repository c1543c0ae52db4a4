/*
 * Turns microphone audio into text for a VoiceView, and turns text into speech played through an
 * AudioTrack, both through the SparkChain SDK. For recognition, startListening configures a shared
 * ASR engine, opens a session and feeds it PCM from the AudioRecorderManager singleton. SDK
 * callbacks are posted to a main-thread handler, which keeps the latest hypothesis and hands the
 * final text or an error to the view. For synthesis, startTTS builds an OnlineTTS request whose
 * audio chunks become messages for a dedicated looper thread that owns the AudioTrack, in
 * INIT/START, WRITE and END order. addToTTSQueue splits streaming text into increments that the
 * END handler plays one at a time, and release must come last because it stops that thread.
 */
package com.belderix.project352.activity.ai

import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.iflytek.sparkchain.core.LogLvl
import com.iflytek.sparkchain.core.SparkChain
import com.iflytek.sparkchain.core.SparkChainConfig
import com.iflytek.sparkchain.core.asr.ASR
import com.iflytek.sparkchain.core.asr.AsrCallbacks
import com.iflytek.sparkchain.core.tts.OnlineTTS
import com.iflytek.sparkchain.core.tts.TTS
import com.iflytek.sparkchain.core.tts.TTSCallbacks
import com.belderix.project352.ext.removeMarkdownLinks
import com.belderix.project352.utils.AudioRecorderManager
import com.belderix.project352.widget.VoiceView
import java.io.File
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 讯飞语音识别工具类
 * 使用官方SDK进行语音识别
 * 支持文本转语音合成
 */
class XunfeiSpeechRecognizer(private val context: Context) {

    companion object {
        private const val TAG = "XunFei"

        // 应用 configs
        private const val APP_ID = "YOUR_APP_ID"
        private const val API_KEY = "YOUR_API_KEY"
        private const val API_SECRET = "YOUR_API_SECRET"

        // 音频参数
        private const val SAMPLE_RATE = 16000
        /**
         * The sample rate, channel mask and encoding are used only to size and build the playback
         * AudioTrack.
         */
        private const val CHANNEL_CONFIG = AudioFormat.CHANNEL_OUT_MONO
        private const val AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT

        // TTS音频播放常量
        private const val AUDIOPLAYER_INIT = 0
        /**
         * Message codes for the playback handler: INIT (0) rebuilds the track and chains START,
         * START begins playback, WRITE pushes one PCM chunk, and END stops the track and continues
         * the queue.
         */
        private const val AUDIOPLAYER_START = 1
        private const val AUDIOPLAYER_WRITE = 2
        private const val AUDIOPLAYER_END = 3

        // 在线合成音频存放路径
        private const val WORK_DIR = "/sdcard/iflytek/Onlinetts"
    }

    /**
     * Created lazily by initASR and reused for every later session; release only drops the
     * reference.
     */
    private var mAsr: ASR? = null
    private var mOnlineTTS: OnlineTTS? = null
    /**
     * Obtained from the singleton the first time an ASR session starts successfully, then kept
     * until release.
     */
    private var audioRecorderManager: AudioRecorderManager? = null
    /**
     * Bound to the main looper; recognition results, errors and every VoiceView update are posted
     * here.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by startListening and cleared by a final result, an error, cancel or a start failure;
     * stopListening leaves it true until the final result arrives.
     */
    var isRecording = false
    /**
     * Holds only the latest hypothesis, because each result replaces the whole text rather than
     * appending to it.
     */
    private val recognizedText = StringBuilder()
    private var isAuth = false
    /**
     * Atomic because the recorder callback reads it; it gates audio into ASR and is true only
     * between a successful startRecord and the next stop, failure or failed write.
     */
    private val isWrite = AtomicBoolean(false)
    /**
     * True when the session requested dynamic correction through dwa("wpgs").
     */
    private var isDws = false
    /**
     * Reset at each session start, final result and error; at status 0 with correction on it keeps
     * the text that came before.
     */
    private var cacheInfo = ""
    /**
     * Incremented before each ASR start and passed to start as that session's string argument.
     */
    private var requestId = 0
    private var voiceView: VoiceView? = null

    // TTS相关变量
    private var ttsListener: OnTTSListener? = null
    /**
     * Created, written to and stopped on the playback thread; release also posts its release onto
     * that thread.
     */
    private var audioTrack: AudioTrack? = null
    /**
     * Set by START and cleared by END or release; startTTS, the queue logic and stopTTS callers
     * all check it.
     */
    private var isPlaying = false
    /**
     * Assigned on the playback thread once its looper exists; until then it is null, and every
     * ?.send call is skipped.
     */
    private var mAudioPlayHandler: Handler? = null
    /**
     * Set on each startTTS and passed with every listener callback and with END messages.
     */
    private var currentTtsTag: String? = null
    /**
     * Used only to log one of every five WRITE messages.
     */
    private var ttsCount = 0  // 用于统计播放数据次数
    /**
     * Volatile because SDK callback threads read it; it rises both when a callback set is created
     * and in stopTTS, so callbacks holding an older number return early.
     */
    @Volatile private var ttsSession = 0  // 当前合成会话编号

    // TTS参数
    private var mTTSParams = TTSParams()

    // TTS队列相关变量
    private val ttsQueue: MutableList<Pair<String, String?>> = Collections.synchronizedList(mutableListOf()) // 待播报的文本队列
    /**
     * True from the moment an entry is taken until END finds the queue empty or clearTTSQueue
     * runs.
     */
    private var isProcessingQueue = false // 是否正在处理队列
    /**
     * The full text last passed to addToTTSQueue in the current stream, used to strip what was
     * already queued.
     */
    private var lastTTSContent = "" // 上次播报的完整内容，用于计算增量

    /**
     * TTS参数类
     */
    data class TTSParams(
        var vcn: String = "x4_yezi", // 默认讯飞发音人
        var speed: Int = 50, // 语速
        var pitch: Int = 50, // 音高
        var volume: Int = 50  // 音量
    )

    /**
     * TTS监听器
     */
    interface OnTTSListener {
        /**
         * onStart fires once a request is accepted and onComplete when the last chunk has arrived,
         * which can be before playback ends; onPlayComplete comes from the playback thread when
         * END is handled.
         */
        fun onStart(tag: String? = null)
        fun onProgress(progress: String, tag: String? = null)
        fun onComplete(tag: String? = null)
        /**
         * Local checks report code -1 with an empty sid; SDK errors pass their own code and sid.
         */
        fun onError(code: Int, msg: String, sid: String, tag: String? = null)
        fun onPlayComplete(tag: String? = null)
    }

    // 音频播放线程
    private val mAudioPlayThread = Thread {
        // Gives this thread its own looper so the handler below runs every playback step on one
        // thread; it runs until release quits the looper.
        Looper.prepare()
        // Each branch returns true, so the message counts as handled.
        mAudioPlayHandler = Handler(Looper.myLooper()!!, Handler.Callback { msg ->
            when (msg.what) {
                AUDIOPLAYER_INIT -> {
                    Log.d(TAG, "audioInit")
                    // Smallest buffer the platform accepts for 16 kHz mono 16-bit output.
                    val bufferSizeInBytes = AudioTrack.getMinBufferSize(
                        SAMPLE_RATE,
                        CHANNEL_CONFIG,
                        AUDIO_FORMAT
                    )
                    // Any earlier track is released before it is replaced, so INIT can run more
                    // than once.
                    audioTrack?.release()
                    // Stream mode lets PCM be written chunk by chunk as synthesis results arrive.
                    audioTrack = AudioTrack(
                        AudioManager.STREAM_MUSIC,
                        SAMPLE_RATE,
                        CHANNEL_CONFIG,
                        AUDIO_FORMAT,
                        bufferSizeInBytes,
                        AudioTrack.MODE_STREAM
                    )
                    // START is queued behind any messages already waiting on this handler.
                    mAudioPlayHandler?.sendEmptyMessage(AUDIOPLAYER_START)
                }

                AUDIOPLAYER_START -> {
                    Log.d(TAG, "audioStart")
                    // If no track exists, START does nothing and isPlaying stays false.
                    audioTrack?.let {
                        isPlaying = true
                        it.play()
                    }
                }

                AUDIOPLAYER_WRITE -> {
                    ttsCount++  // 递增计数
                    if (ttsCount % 5 == 0) {
                        Log.d(TAG, "audioWrite")
                        ttsCount = 0
                    }
                    // Reads the "audio" key that onResult stores; null or empty chunks are
                    // skipped, and the blocking write paces this thread to the speed of playback.
                    val bundle = msg.obj as? Bundle
                    val audioData = bundle?.getByteArray("audio")
                    audioTrack?.let {
                        if (audioData != null && audioData.isNotEmpty()) {
                            it.write(audioData, 0, audioData.size)
                        }
                    }
                }

                AUDIOPLAYER_END -> {
                    Log.d(TAG, "audioEnd")
                    // The track is stopped before isPlaying is cleared, so a queued entry started
                    // afterwards sees an idle player.
                    safelyStopAudioTrack()
                    isPlaying = false

                    // 播报完成后，检查队列中是否还有待播报内容
                    val completedTag = msg.obj as? String ?: currentTtsTag
                    ttsListener?.onPlayComplete(completedTag)

                    // 如果队列不为空，继续处理下一条
                    if (ttsQueue.isNotEmpty()) {
                        Log.d(TAG, "当前播报完成，继续处理队列，剩余: ${ttsQueue.size}")
                        mAudioPlayHandler?.postDelayed({
                            processTTSQueue()
                        }, 100) // 延迟100ms
                    } else {
                        // An empty queue ends queue processing, so the next addToTTSQueue call
                        // starts playback at once.
                        isProcessingQueue = false
                        Log.d(TAG, "TTS队列已全部播报完成")
                    }
                }
            }
            true
        })
        // Blocks this thread until release calls quitSafely.
        Looper.loop()
    }

    /**
     * 初始化SDK配置并启动音频播放线程
     */
    init {
        // 初始化配置
        val builder = SparkChainConfig.builder()
        // Credentials and verbose logging go into the config that SparkChain.init reads.
        builder.appID(APP_ID)
            .apiKey(API_KEY)
            .apiSecret(API_SECRET)
            .logLevel(LogLvl.VERBOSE.value)

        // 初始化SDK
        val ret = SparkChain.getInst().init(context, builder)
        // A return of 0 means success; isAuth then gates both startListening and startTTS for the
        // life of the object.
        if (ret == 0) {
            isAuth = true
            Log.d(TAG, "SDK初始化成功,请选择相应的功能点击体验。")
        } else {
            Log.e(TAG, "SDK初始化失败,错误码:$ret")
            isAuth = false
        }

        // 创建TTS工作目录
        createTTSWorkDir()

        // 启动音频播放线程
        mAudioPlayThread.start()
    }

    /**
     * 设置VoiceView
     */
    fun setVoiceView(view: VoiceView) {
        this.voiceView = view
    }

    /**
     * 设置TTS监听器
     */
    fun setOnTTSListener(listener: OnTTSListener) {
        this.ttsListener = listener
    }

    /**
     * 获取TTS参数
     */
    fun getTTSParams(): TTSParams {
        // Returns the live object, so changing its fields affects the next startTTS, which reads
        // them when it builds a request.
        return mTTSParams
    }

    /**
     * 设置TTS参数
     */
    fun setTTSParams(params: TTSParams) {
        mTTSParams = params
    }


    /**
     * 初始化语音识别引擎
     */
    private fun initASR() {
        // Builds the engine and registers callbacks only once, however many sessions follow.
        if (mAsr == null) {
            mAsr = ASR()
            mAsr?.registerCallbacks(createAsrCallbacks())
        }
    }

    /**
     * 创建语音识别回调
     */
    private fun createAsrCallbacks(): AsrCallbacks {
        return object : AsrCallbacks {
            /**
             * Runs on an SDK thread; the work is posted to the main handler, so recognizedText and
             * the view are touched on one thread only.
             */
            override fun onResult(result: ASR.ASRResult, usr: Any?) {
                Log.d(TAG, "result: ${result.status}")
                val begin = result.begin
                val end = result.end
                val status = result.status
                val res = result.bestMatchText
                val sid = result.sid
                Log.d(TAG, "result={begin:$begin,end:$end,status:$status,result:$res,sid:$sid}")
                handler.post {
                    handleRecognizeResult(status, res)
                }
            }

            /**
             * Errors are handed to the main thread the same way, where handleRecognizeError clears
             * the session state.
             */
            override fun onError(error: ASR.ASRError, usr: Any?) {
                val code = error.code
                val msg = error.errMsg
                val sid = error.sid
                Log.e(TAG, "error={code:$code,msg:$msg,sid:$sid}")
                handler.post {
                    handleRecognizeError(code, msg)
                }
            }

            override fun onBeginOfSpeech() {
                Log.d(TAG, "Begin of speech")
            }

            override fun onEndOfSpeech() {
                Log.d(TAG, "End of speech")
            }
        }
    }

    /**
     * 开始录音
     */
    fun startListening() {
        // A second start while recording is ignored.
        if (isRecording) {
            Log.w(TAG, "Already recording")
            return
        }

        // Without a successful SDK init, only an error is shown and no state changes.
        if (!isAuth) {
            Log.e(TAG, "SDK not initialized")
            handler.post {
                voiceView?.setRecognizeError("SDK未初始化")
            }
            return
        }

        try {
            // 初始化ASR
            initASR()
            // Set before the engine is configured; each failure path below clears it again.
            isRecording = true
            recognizedText.clear()
            // Kept false until recording really starts, so no audio reaches ASR before the session
            // opens.
            isWrite.set(false)
            Log.d(TAG, "Start listening")

            // 设置语音识别参数
            // 获取当前语言
            val language = "zh_cn"

            // 设置多语言
            mAsr?.language(language)

            // 设置语义领域
            mAsr?.domain("iat")
            // The language, domain, accent and vinfo settings are applied to the shared engine
            // before every start.
            mAsr?.accent("mandarin")

            // 设置返回子句信息
            mAsr?.vinfo(true)

            // 动态修正
            if ("zh_cn" == language) {
                // With the language fixed to zh_cn, this is the branch taken.
                mAsr?.dwa("wpgs")
                isDws = true
            } else {
                isDws = false
            }

            cacheInfo = ""

            // 启动语音识别
            requestId++
            val ret = mAsr?.start("$requestId") ?: -1
            // ret stays -1 when mAsr is null, and that is reported as a start failure.
            if (ret == 0) {
                // 初始化音频录制器
                if (audioRecorderManager == null) {
                    audioRecorderManager = AudioRecorderManager.getInstance()
                }

                // 设置音频数据回调
                audioRecorderManager?.registerCallBack(object : AudioRecorderManager.AudioDataCallback {
                    // Each recorded chunk goes to ASR only while both flags are set; a nonzero
                    // write result stops later writes without ending the session.
                    override fun onAudioData(data: ByteArray, len: Int) {
                        // 音频数据回调，写给识别模块
                        if (isWrite.get() && isRecording) {
                            val writeRet = mAsr?.write(data) ?: -1
                            if (writeRet != 0) {
                                isWrite.set(false)
                                Log.e(TAG, "Write audio data failed, ret: $writeRet")
                            }
                        }
                    }

                    // Volume updates are posted to the main thread for the view.
                    override fun onAudioVolume(db: Double, volume: Int) {
                        // 更新音量显示
                        handler.post {
                            voiceView?.setVolume(volume)
                        }
                    }
                })

                // 启动录音
                val recordResult = audioRecorderManager?.startRecord() ?: false
                // Only a successful startRecord turns on audio writes.
                if (recordResult) {
                    isWrite.set(true)
                    Log.d(TAG, "Audio recording started")
                } else {
                    Log.e(TAG, "Failed to start audio recording")
                    isRecording = false
                    handler.post {
                        voiceView?.setRecognizeError("启动录音失败")
                    }
                }
            } else {
                isRecording = false
                Log.e(TAG, "Start ASR failed, ret: $ret")
                handler.post {
                    voiceView?.setRecognizeError("启动识别失败,错误码:$ret")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Start listening error", e)
            isRecording = false
            handler.post {
                voiceView?.setRecognizeError("启动识别失败: ${e.message}")
            }
        }
    }

    /**
     * 停止录音并获取识别结果
     */
    fun stopListening() {
        // Stops audio capture and asks ASR to finish; isRecording stays true until the final
        // result or an error arrives, and only an exception clears it here.
        if (!isRecording) {
            Log.w(TAG, "Not recording")
            return
        }

        Log.d(TAG, "Stop listening")
        try {
            isWrite.set(false)
            audioRecorderManager?.stopRecord()
            audioRecorderManager?.unregisterCallBack()
            // cancel passes true instead, and clears isRecording at once.
            mAsr?.stop(false)
        } catch (e: Exception) {
            Log.e(TAG, "Stop listening error", e)
            isRecording = false
        }
    }

    /**
     * 取消录音
     */
    fun cancel() {
        if (!isRecording) {
            return
        }

        // Unlike stopListening, this clears the flag before stopping, so later results find no
        // recording in progress.
        isRecording = false
        Log.d(TAG, "Cancel listening")
        try {
            isWrite.set(false)
            audioRecorderManager?.stopRecord()
            audioRecorderManager?.unregisterCallBack()
            mAsr?.stop(true)
        } catch (e: Exception) {
            Log.e(TAG, "Cancel listening error", e)
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        // Cancels recognition and clears the queue and synthesis first; the track release is then
        // posted and the looper quit safely, so the release runs before the loop ends.
        cancel()
        mAsr?.let {
            mAsr = null
        }
        audioRecorderManager = null

        // 清空队列
        clearTTSQueue()

        // 释放TTS资源
        stopTTS()
        // Drops pending playback messages and sends END directly when audio is still marked as
        // playing.
        if (isPlaying) {
            isPlaying = false
            mAudioPlayHandler?.removeCallbacksAndMessages(null)
            mAudioPlayHandler?.sendEmptyMessage(AUDIOPLAYER_END)
        }

        mAudioPlayHandler?.post {
            audioTrack?.release()
            audioTrack = null
        }
        mAudioPlayHandler?.looper?.quitSafely()
    }

    /**
     * 处理识别结果
     * @param status 0-初始状态，1-中间状态，2-最终状态
     */
    private fun handleRecognizeResult(status: Int, result: String) {
        // Status 0 starts a hypothesis, 1 revises it, and 2 ends the session; other values are
        // ignored.
        try {
            // 1.解析结果
            when (status) {
                0 -> {
                    // 初始状态
                    if (isDws) {
                        // With correction on, the text seen so far is saved in cacheInfo before it
                        // is replaced.
                        cacheInfo = recognizedText.toString()
                        recognizedText.clear()
                        recognizedText.append(result)
                        Log.d(TAG, "First result: $result")
                    } else {
                        recognizedText.clear()
                        recognizedText.append(result)
                        Log.d(TAG, "First result: $result")
                    }
                }

                // Both branches replace the text; for example, partials "ab" then "abc" leave only
                // "abc".
                1 -> {
                    // 中间状态
                    if (isDws) {
                        recognizedText.clear()
                        recognizedText.append(result)
                        Log.d(TAG, "Intermediate result: $result")
                    } else {
                        recognizedText.clear()
                        recognizedText.append(result)
                        Log.d(TAG, "Intermediate result: $result")
                    }
                }

                // The final result also stops the recorder, so recording ends here even after
                // stopListening.
                2 -> {
                    // 最终状态
                    isRecording = false
                    isWrite.set(false)
                    audioRecorderManager?.stopRecord()
                    audioRecorderManager?.unregisterCallBack()
                    recognizedText.clear()
                    recognizedText.append(result)

                    val finalResult = recognizedText.toString().trim()
                    Log.d(TAG, "Final result: $finalResult")

                    // Text that is empty after trimming is shown as a request to speak again, not
                    // as a result.
                    if (finalResult.isNotEmpty()) {
                        // 显示识别结果
                        voiceView?.setRecognizeResult(finalResult)
                    } else {
                        // 识别结果为空
                        voiceView?.setRecognizeError("没听清，请再说一次")
                    }

                    // Clearing here means the next session starts with no leftover text.
                    recognizedText.clear()
                    cacheInfo = ""
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Handle result error", e)
            isRecording = false
            voiceView?.setRecognizeError("处理结果失败: ${e.message}")
        }
    }

    /**
     * 处理识别错误
     */
    private fun handleRecognizeError(code: Int, msg: String) {
        // Uses the same teardown as a final result, so startListening can run again afterwards.
        isRecording = false
        isWrite.set(false)
        audioRecorderManager?.stopRecord()
        audioRecorderManager?.unregisterCallBack()

        val errorMsg = "识别失败，错误码：$code，错误信息：$msg"
        Log.e(TAG, "Recognize error: $errorMsg")
        voiceView?.setRecognizeError(errorMsg)

        // 清空状态
        recognizedText.clear()
        cacheInfo = ""
    }

    /**
     * 语音合成方法
     * @param text 要合成的文本
     * @param tag 可选的标签，用于区分不同的合成请求
     */
    fun startTTS(text: String, tag: String? = null) {
        // Any current playback is stopped and ended before a new request starts.
        if (isPlaying) {
            stopTTS()
        }

        // The tag is set before the checks, so the early errors report it.
        currentTtsTag = tag

        if (!isAuth) {
            Log.e(TAG, "SDK未初始化")
            ttsListener?.onError(-1, "SDK未初始化", "", currentTtsTag)
            return
        }

        // Blank text is rejected with code -1 before any playback message is sent.
        if (text.isBlank()) {
            Log.w(TAG, "合成文本为空")
            ttsListener?.onError(-1, "合成文本为空", "", currentTtsTag)
            return
        }

        // 替换指定内容
        val replacedText = text.replace("352", "三五二")
        // 移除文本中的Markdown链接
        val ttsText = replacedText.removeMarkdownLinks()

        // The logged text has already had the digit sequence rewritten and Markdown links removed.
        Log.d(TAG, "开始合成: text=$ttsText")
        Log.d(TAG, "参数: vcn=${mTTSParams.vcn}, pitch=${mTTSParams.pitch}, speed=${mTTSParams.speed}, volume=${mTTSParams.volume}")

        // 启动播放流程
        if (audioTrack == null) {
            // The first call creates the track through INIT, which chains START; later calls only
            // send START to the existing track.
            mAudioPlayHandler?.sendEmptyMessage(AUDIOPLAYER_INIT)
        } else {
            // 如果已经在播放，先停止
            if (isPlaying) {
                stopTTS()
            }
            mAudioPlayHandler?.sendEmptyMessage(AUDIOPLAYER_START)
        }

        // 创建在线TTS实例
        mOnlineTTS = OnlineTTS(mTTSParams.vcn)
        // Each call builds a new request from the mTTSParams values at this moment.
        mOnlineTTS?.aue("raw")
        mOnlineTTS?.speed(mTTSParams.speed)
        mOnlineTTS?.pitch(mTTSParams.pitch)
        mOnlineTTS?.volume(mTTSParams.volume)
        mOnlineTTS?.bgs(0)
        // Creating the callbacks raises ttsSession, so results from any earlier request are
        // dropped.
        mOnlineTTS?.registerCallbacks(createTTSCallbacks())

        // 执行TTS
        var ret = -1
        // aRun starts synthesis asynchronously, and ret stays -1 if no instance exists.
        mOnlineTTS?.let {
            ret = it.aRun(ttsText)
        }
        // When aRun fails, the listener gets its code and stopTTS sends END, which also lets the
        // queue move on.
        if (0 != ret) {
            Log.e(TAG, "合成出错!ret=$ret")
            ttsListener?.onError(ret, "合成出错!ret=$ret", "", currentTtsTag)
            stopTTS()
        } else {
            ttsListener?.onStart(currentTtsTag)
        }
    }

    /**
     * 添加文本到TTS播报队列
     * @param newContent 新的完整文本内容
     * @param isComplete 是否完成（流式播报结束）
     * @param tag 可选的标签，用于区分不同的合成请求
     */
    fun addToTTSQueue(newContent: String, isComplete: Boolean = false, tag: String? = currentTtsTag) {
        // Blank input is ignored and leaves lastTTSContent unchanged.
        if (newContent.isBlank()) {
            return
        }

        // 计算增量内容：如果新内容包含上次的内容，则只取新增的部分
        val incrementalText = if (lastTTSContent.isNotEmpty() && newContent.length >= lastTTSContent.length && newContent.startsWith(lastTTSContent)) {
            newContent.substring(lastTTSContent.length)
        } else {
            newContent
        }

        // 更新上次内容
        lastTTSContent = newContent

        // 如果增量内容不为空，添加到队列
        if (incrementalText.isNotBlank()) {
            Log.d(TAG, "添加TTS队列: 增量='$incrementalText', 完整='$newContent', 完成=$isComplete, tag=$tag")
            ttsQueue.add(Pair(incrementalText, tag))

            // 如果当前没有在处理队列，且没有正在播放，立即开始处理
            if (!isProcessingQueue && !isPlaying) {
                processTTSQueue()
            }
        }

        // 如果完成，清空上次内容
        if (isComplete) {
            // Clearing lastTTSContent makes the next stream start from empty, so its first text is
            // queued whole.
            Log.d(TAG, "流式内容完成，队列大小: ${ttsQueue.size}")
            lastTTSContent = ""
        }
    }

    /**
     * 处理TTS队列，播报下一条内容
     */
    private fun processTTSQueue() {
        // An empty queue ends processing.
        if (ttsQueue.isEmpty()) {
            isProcessingQueue = false
            Log.d(TAG, "TTS队列为空，停止处理")
            return
        }

        // 如果当前正在播放，等待播放完成后再处理
        if (isPlaying) {
            Log.d(TAG, "正在播报中，等待完成后再处理队列")
            return
        }

        isProcessingQueue = true
        // Entries are taken in the order they were added.
        val (text, tag) = ttsQueue.removeAt(0)
        Log.d(TAG, "开始播报队列中的文本: '$text', 剩余队列大小: ${ttsQueue.size}, tag=$tag")

        startTTS(text, tag)
    }

    /**
     * 清空TTS队列
     */
    fun clearTTSQueue() {
        Log.d(TAG, "清空TTS队列，当前队列大小: ${ttsQueue.size}")
        // Pending entries and the stream's last content are dropped, so the next addToTTSQueue
        // call starts fresh.
        ttsQueue.clear()
        isProcessingQueue = false
        lastTTSContent = ""

        // 如果正在播放，停止播放
        if (isPlaying) {
            stopTTS()
        }
    }

    /**
     * 停止合成
     */
    fun stopTTS() {
        // Acts only while a request exists: pending WRITEs and delayed queue posts are dropped,
        // END carries the current tag, and nulling the request and raising ttsSession silence its
        // later callbacks.
        Log.d(TAG, "停止合成")
        mOnlineTTS?.let {
            // 清除待处理的音频消息并发送播放结束消息
            mAudioPlayHandler?.removeCallbacksAndMessages(null)
            val msg = mAudioPlayHandler?.obtainMessage(AUDIOPLAYER_END)
            msg?.obj = currentTtsTag  // 传递当前tag
            msg?.let {
                mAudioPlayHandler?.sendMessage(it)
            }
            mOnlineTTS = null
            ttsSession++
        }
    }

    /**
     * 检查是否正在播放
     */
    fun isTTSPlaying(): Boolean {
        return isPlaying
    }

    /**
     * 创建TTS回调
     */
    private fun createTTSCallbacks(): TTSCallbacks {
        // Each callback set captures its own session number when created.
        val session = ++ttsSession
        return object : TTSCallbacks {
            override fun onResult(result: TTS.TTSResult, usr: Any?) {
                // Results from a request that has been stopped or replaced are ignored.
                if (session != ttsSession) return
                Log.d(TAG, "TTS onResult: status=${result.status}")
                val data = result.data
                val len = result.len
                val status = result.status
                val progress = result.ced
                val sid = result.sid

                // Each chunk is wrapped in a Bundle and posted, so WRITEs run in the order the
                // results came in.
                val bundle = Bundle()
                bundle.putByteArray("audio", data)
                val msg = mAudioPlayHandler?.obtainMessage(AUDIOPLAYER_WRITE)
                msg?.obj = bundle
                msg?.let {
                    mAudioPlayHandler?.sendMessage(it)
                }

                // 更新进度
                if (progress.isNotEmpty()) {
                    ttsListener?.onProgress(progress, currentTtsTag)
                }

                // 合成完成
                if (status == 2) {
                    Log.d(TAG, "合成完成")
                    val endMsg = mAudioPlayHandler?.obtainMessage(AUDIOPLAYER_END)
                    endMsg?.obj = currentTtsTag  // 传递当前tag
                    endMsg?.let {
                        mAudioPlayHandler?.sendMessage(it)
                    }
                    // 通知合成完成
                    ttsListener?.onComplete(currentTtsTag)
                }
            }

            override fun onError(error: TTS.TTSError, usr: Any?) {
                // Stale errors are ignored; a current one is reported, and playback is stopped if
                // it is running.
                if (session != ttsSession) return
                val code = error.code
                val msg = error.errMsg
                val sid = error.sid
                Log.e(TAG, "合成出错！code:$code,msg:$msg,sid:$sid")
                // 通知错误回调
                ttsListener?.onError(code, msg, sid, currentTtsTag)
                // 停止播放
                if (isPlaying) {
                    stopTTS()
                }
            }
        }
    }


    /**
     * 安全地停止音频播放（处理各种状态）
     */
    private fun safelyStopAudioTrack() {
        // Does nothing if no track has been created.
        val currentAudioTrack = audioTrack ?: return

        try {
            when {
                // AudioTrack有效且正在播放状态，直接停止
                currentAudioTrack.state == AudioTrack.STATE_INITIALIZED && currentAudioTrack.playState == AudioTrack.PLAYSTATE_PLAYING -> {
                    currentAudioTrack.stop()
                }
                // AudioTrack有效但处于暂停状态，先播放再停止
                currentAudioTrack.state == AudioTrack.STATE_INITIALIZED && currentAudioTrack.playState == AudioTrack.PLAYSTATE_PAUSED -> {
                    currentAudioTrack.play()
                    currentAudioTrack.stop()
                }
                // 其他状态，尝试刷新
                else -> {
                    // Tracks in any other state are only flushed, which drops audio that has not
                    // been played yet.
                    currentAudioTrack.flush()
                }
            }
        } catch (e: IllegalStateException) {
            Log.w(TAG, "stop AudioTrack failed: ${e.message}")
        }
    }

    /**
     * 创建TTS工作目录
     */
    private fun createTTSWorkDir() {
        val tempFile = File(WORK_DIR)
        // If the directory cannot be created, this only logs a warning, and startup continues.
        if (!tempFile.exists()) {
            val suc = tempFile.mkdirs()
            if (!suc) {
                Log.w(TAG, "在线合成音频存放路径创建失败，请手动创建$WORK_DIR")
            }
        }
    }
}
