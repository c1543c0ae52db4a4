/*
 * Runs an AI chat screen on top of AiVM. Typed text, or speech recognized by
 * XunfeiSpeechRecognizer, goes to sendChatMsgStream. Observers on the view model's LiveData then
 * refresh ChatAdapter, scroll the list and, when voice is on, queue answer text for TTS. A global
 * layout listener compares visible window heights to lift the input bar and list above the soft
 * keyboard. Typing, data and streaming events clear needTranslation so that the translationView
 * pass can skip their relayouts. currentPlayingMessageId and isAnswer are shared by the adapter's
 * play callback, the observers and the TTS callbacks to track which message shows as playing.
 */
package com.belderix.project352.activity.ai

import android.Manifest
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.pelralia.threefivetwoaircleaner.util.CommonUtil
import com.pelralia.threefivetwoaircleaner.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.belderix.project352.R
import com.belderix.project352.databinding.ActivityChartBinding
import com.belderix.project352.utils.PermissionReq
import com.belderix.project352.utils.SharedPreferenceUtil
import com.belderix.project352.utils.ToastUtil
import com.belderix.project352.widget.VoiceView
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn

@Suppress("IMPLICIT_CAST_TO_ANY")

class ChatActivity : BaseActivity() {
    /**
     * Mirrors the edit box through the text watcher. While it is empty, the send button acts as
     * the voice/text mode toggle instead of sending.
     */
    private var questText = ""
    private lateinit var binding: ActivityChartBinding
    private lateinit var mAiVM: AiVM

    // 讯飞语音相关
    private lateinit var xunfeiSpeechRecognizer: XunfeiSpeechRecognizer
    /**
     * Nullable because it is only created in initRecycleView, so every use goes through a safe
     * call.
     */
    private var adapter: ChatAdapter? = null
    /**
     * Id of the message highlighted as playing. It is also passed to TTS as the utteranceId, so
     * the TTS callbacks can tell whether their utterance is the one on screen.
     */
    private var currentPlayingMessageId: String? = null

    /**
     * Toggled by the headset button and kept only in memory, unlike showAiVoice.
     */
    private var showAiGif = false
    /**
     * Restored from the preference key "showAiVoice" in initClick and written back on every
     * toggle.
     */
    private var showAiVoice = false

    // 添加成员变量
    private var currentStreamingContent = ""

    /**
     * True shows the edit box and false shows the voice view. Only a tap on send with empty text
     * flips it.
     */
    private var isTextInput: Boolean = true
    /**
     * Main-looper handler, used only for the delayed re-enable of needTranslation in
     * updateInputWayIcon.
     */
    private val handler = Handler(Looper.getMainLooper())

    // 添加成员变量
    private val windowRect = Rect()
    /**
     * Held in a field so that onDestroy can remove the same instance that onObserver registered.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { translationView() }
    /**
     * Set to true by pull-to-refresh and back to false by each send. The mDataChanged observer
     * uses it to choose between scrolling to the end and scrolling to the emitted position.
     */
    var isLoadMore = false

    /**
     * While false, translationView may consume one layout pass without recording its height (see
     * the check in translationView).
     */
    var needTranslation = true
    var newTranslationY: Float = 0f

    /**
     * 28dp converted to pixels. It is subtracted from the keyboard offset of the list and input
     * bar, and the whole root is shifted up by the same amount.
     */
    val commonDiff = CommonUtil.dp2px(28f)


    /**
     * Binding and mAiVM must exist before onInit, because the recycler, observers and click
     * handlers all read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Status bar uses a dark style with a transparent scrim. The navigation bar uses a light
        // style where -1 is opaque white as an ARGB int.
        enableEdgeToEdge(SystemBarStyle.dark(0), SystemBarStyle.light(-1, -1))
        super.onCreate(savedInstanceState)
        binding = ActivityChartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupNavigationBarPadding()
        // Scoped to this activity's ViewModelStore, so the same AiVM instance is returned across
        // configuration changes.
        mAiVM = ViewModelProvider(this)[AiVM::class.java]

        // 初始化讯飞语音
        onInit()
        // Requests the welcome text and chat history. The results arrive through the LiveData
        // observers set up in onInit.
        onInitData()
        
        // 初始化权限管理器
        permissionDialog = com.belderix.project352.dialog.PermissionDialogManager(this)

    }

    // 权限管理（仅用于录音权限）
    private var permissionDialog: com.belderix.project352.dialog.PermissionDialogManager? = null

    // 设置页面导航栏适配
    private fun setupNavigationBarPadding() {
        // 保存原始 padding 值
        val bottomLayoutBasePaddingBottom = binding.bottomLayout.paddingBottom
        
        // 为根视图设置窗口 insets 监听器
        ViewCompat.setOnApplyWindowInsetsListener(binding.clRoot) { view, windowInsets ->
            val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            
            // 设置导航栏遮罩层高度（必须与导航栏高度相同）
            val navCoverParams = binding.navBarCover.layoutParams
            // Layout params are reassigned only on a real change, because setting them requests a
            // new layout on every insets dispatch.
            if (navCoverParams.height != systemBarsInsets.bottom) {
                navCoverParams.height = systemBarsInsets.bottom
                binding.navBarCover.layoutParams = navCoverParams
            }
            
            // 在现有的padding基础上增加系统导航栏高度
            val newPaddingBottom = bottomLayoutBasePaddingBottom + systemBarsInsets.bottom
            // The base padding is captured once, outside the listener, so repeated dispatches do
            // not accumulate. For example, a base of 16px and a 48px bar always give 64px, never
            // 112px.
            if (binding.bottomLayout.paddingBottom != newPaddingBottom) {
                binding.bottomLayout.setPadding(
                    binding.bottomLayout.paddingLeft,
                    binding.bottomLayout.paddingTop,
                    binding.bottomLayout.paddingRight,
                    newPaddingBottom
                )
            }
            
            // 移除底部 inset，让键盘逻辑处理
            WindowInsetsCompat.Builder(windowInsets)
                .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(
                    systemBarsInsets.left,
                    systemBarsInsets.top,
                    systemBarsInsets.right,
                    0
                ))
                .build()
        }
        // Forces an insets dispatch so the listener runs at least once. The listener returns the
        // insets with the navigation bar bottom set to zero, so child views do not pad for it
        // again.
        ViewCompat.requestApplyInsets(binding.clRoot)
    }

    /**
     * The recognizer is created first because the voice listener and adapter callbacks use it.
     * initRecycleView runs before onObserver because the observers call the adapter.
     */
    fun onInit() {
        xunfeiSpeechRecognizer = XunfeiSpeechRecognizer(this)
        xunfeiSpeechRecognizer.setVoiceView(binding.voiceView)

        initRecycleView()
        onObserver()
        initClick()

        // 加载gif动图
        val requestBuilder = Glide.with(this)
            .asGif()
            .load(R.mipmap.gif_ai_hand)

        // 直接加载到视图
        requestBuilder.into(binding.ivAiAvatar)

        binding.voiceView.setOnVoiceListener(object : VoiceView.OnVoiceListener {
            override fun onStartRecord() {
                checkRecordPermissionAndStart()
            }

            override fun onStopRecord() {
                // If the recognizer never started recording, the view's own recording state is
                // cancelled. stopListening is still called in both cases.
                if (!xunfeiSpeechRecognizer.isRecording) {
                    binding.voiceView.cancelRecording()
                }
                xunfeiSpeechRecognizer.stopListening()
                // Restores the send button that checkRecordPermissionAndStart hid while recording.
                setBtnVisible(true)
            }

            override fun onCancelRecord() {
                xunfeiSpeechRecognizer.cancel()
                setBtnVisible(true)
            }

            override fun onRecognizeResult(text: String) {
                setBtnVisible(true)
                // Empty results are ignored. While an answer is still streaming, the recognized
                // text is dropped and only waitText is shown.
                if (text.length > 0) {
                    questText = ""
                    if (mAiVM.isStreaming) {
                        ToastUtil.showLongToast(this@ChatActivity, mAiVM.waitText)
                        return
                    }
                    // Clears the load-more flag so the data change caused by this send scrolls to
                    // the end.
                    isLoadMore = false
                    mAiVM.sendChatMsgStream(text)
                }
            }

            override fun onRecognizeError(error: String) {
                setBtnVisible(true)
                Log.e("ChatActivity", "Recognize error: $error")
            }

            override fun onHintTextChanged(hintText: String) {
                // Posted to the UI thread because it touches views. An empty hint hides the
                // description line.
                runOnUiThread {
                    binding.tvVoiceViewDes.setText(hintText)
                    binding.tvVoiceViewDes.visibility = if (hintText.isEmpty()) View.GONE else View.VISIBLE
                }
            }

        })

        // 设置TTS回调
        xunfeiSpeechRecognizer.setOnTTSListener(object : XunfeiSpeechRecognizer.OnTTSListener {
            // Only play completion and errors change state; start, progress and completion of
            // synthesis are ignored.
            override fun onStart(utteranceId: String?) {}

            override fun onProgress(text: String, utteranceId: String?) {
            }

            override fun onComplete(utteranceId: String?) {}

            override fun onPlayComplete(utteranceId: String?) {
                runOnUiThread {
                    // && binds tighter than ||, so this reads (id matches) || isAnswer. While an
                    // auto-played answer is marked, any completion resets the playing UI.
                    if (utteranceId != null && utteranceId == currentPlayingMessageId || isAnswer) {
                        stopPlayUI()
                    }
                }
            }

            override fun onError(errorCode: Int, errorMsg: String, sid: String, utteranceId: String?) {
                runOnUiThread {
                    // Unlike completion, an error resets the UI only when it belongs to the
                    // highlighted message.
                    if (utteranceId != null && utteranceId == currentPlayingMessageId) {
                        stopPlayUI()
                    }
                }
            }
        })
    }

    /**
     * Only clears state and highlight. Callers that also need audio to stop call stopTTS
     * themselves.
     */
    private fun stopPlayUI() {
        isAnswer = false
        // 播放完成回调
        adapter?.setPlayingId(null)
        // 播放完成，清除当前播放ID
        currentPlayingMessageId = null
    }

    /**
     * Turning voice off stops TTS and clears the highlight. The adapter is told the new setting in
     * both cases.
     */
    private fun changeVoiceSwitch() {
        if (showAiVoice) {
            binding.ivVoice.setImageResource(R.drawable.svg_voice_on)
        } else {
            binding.ivVoice.setImageResource(R.drawable.svg_voice_off)
            xunfeiSpeechRecognizer.stopTTS()
            stopPlayUI()
        }
        adapter?.setShowVoice(showAiVoice)
    }

    private fun initClick() {

        showAiVoice = SharedPreferenceUtil.getBoolean("showAiVoice")

        changeVoiceSwitch()

        binding.ivVoice.setOnClickListener {
            showAiVoice = !showAiVoice
            SharedPreferenceUtil.putBoolean("showAiVoice", showAiVoice)
            changeVoiceSwitch()
            // 滚动到底部
            binding.rvChat.scrollToPosition(mAiVM.mData.size - 1)
        }

        // INVISIBLE rather than GONE keeps the title's space, so the layout does not jump when the
        // header toggles.
        binding.ivHeadset.setOnClickListener {
            showAiGif = !showAiGif
            if (showAiGif) {
                binding.clContent.setBackgroundResource(R.drawable.bg_shape_corner_top)
                binding.clAiTitle.visibility = View.INVISIBLE
                binding.ivHeadset.setImageResource(R.drawable.svg_ai_head_show)
            } else {
                binding.clAiTitle.visibility = View.VISIBLE
                binding.ivHeadset.setImageResource(R.drawable.svg_ai_head_hide)
                binding.clContent.setBackgroundColor(getColor(R.color.white))
            }
            adapter?.setShowAiHead(showAiGif)
            // 滚动到底部
            binding.rvChat.scrollToPosition(mAiVM.mData.size - 1)


        }

        binding.btnClose.setOnClickListener {
            finish()
        }


        // Outside working hours, the click shows the service time description when there is one,
        // and otherwise does nothing.
        binding.llCustomerService.setOnClickListener {
            // 检查是否在工作时间内
            if (!mAiVM.isWorkingTime) {
                if (mAiVM.serviceTimeDescribe.isNotEmpty()) {
                    ToastUtil.showLongToast(this, mAiVM.serviceTimeDescribe)
                }
                return@setOnClickListener
            }

            // The session source carries the account stored under "user_account", defaulting to an
            // empty string.
            val source = ConsultSource(
                "https://qiyukf.com",  // 用于统计来源，非空字符串即可
                "七鱼客服首页",           // 显示的会话来源信息
                SharedPreferenceUtil.getString("user_account", "")  // 用户账号信息
            )

            // 开启客服
            Unicorn.openServiceActivity(
                this,           // 上下文
                "人工客服",           // 会话标题
                source         // 会话来源
            )
        }


        val etContentV = (binding.etContent as TextView)
        etContentV.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Every edit clears needTranslation, so the relayout caused by typing can be skipped
            // by translationView. When the text becomes empty, the button returns to the voice
            // icon.
            override fun afterTextChanged(s: Editable?) {
                questText = binding.etContent.text.toString()
                needTranslation = false
                if (questText.isEmpty()) {
                    binding.btnSend.setImageResource(R.drawable.svg_chat_voice)
                    binding.btnSend.contentDescription = getString(R.string.chat_voice_input)
                    updateInputWayIcon()
                } else {
                    binding.btnSend.setImageResource(R.drawable.bg_send_button)
                    binding.btnSend.contentDescription = getString(R.string.chat_send)
                }
            }
        })
        // Sending is refused while an answer streams. Otherwise the keyboard is hidden,
        // translation is re-enabled and translationView is called directly to reset the offsets.
        // With empty text, the tap only switches input mode.
        binding.btnSend.setOnClickListener {
            if (mAiVM.isStreaming) {
                ToastUtil.showLongToast(this@ChatActivity, mAiVM.waitText)
                return@setOnClickListener
            }
            needTranslation = true
            KeyboardUtils.hideSoftKeyboard(binding.etContent)
            translationView()
            if (questText.isEmpty()) {
                isTextInput = !isTextInput
                updateInputWayIcon()
                return@setOnClickListener
            }
            isLoadMore = false
            mAiVM.sendChatMsgStream(questText)
            // Clearing the field fires afterTextChanged, which empties questText and restores the
            // voice icon. The assignment below repeats the reset.
            binding.etContent.setText("")
            questText = ""

        }
    }

    /**
     * Acts only when the edit box visibility disagrees with the current mode, so repeated calls
     * are no-ops.
     */
    private fun updateInputWayIcon() {
        if (isTextInput) {
            if (binding.etContent.visibility != View.VISIBLE) {
                needTranslation = false
                binding.btnSend.setImageResource(R.drawable.svg_chat_voice)
                binding.btnSend.contentDescription = getString(R.string.chat_voice_input)
                binding.etContent.visibility = View.VISIBLE
                binding.voiceView.visibility = View.INVISIBLE

                //重置
                handler.removeCallbacksAndMessages(null) // 清除所有回调和消息
                // Pending callbacks are removed first so that only the latest 200 ms re-enable of
                // needTranslation runs after the edit box reappears.
                handler.postDelayed({
                    needTranslation = true
                }, 200) // 200ms延迟
            }
        } else {
            // Voice mode hides the edit box with INVISIBLE, so the voice view takes its place
            // without the bar changing size.
            if (binding.etContent.visibility != View.INVISIBLE) {
                needTranslation = false
                binding.btnSend.setImageResource(R.drawable.svg_chat_word)
                binding.btnSend.contentDescription = getString(R.string.chat_text_input)
                binding.etContent.visibility = View.INVISIBLE
                binding.voiceView.visibility = View.VISIBLE
            }

        }


    }

    /**
     * The adapter's play callback toggles playback. Tapping the playing message stops it. Any
     * other message becomes current and is spoken with its id as utteranceId, which the TTS
     * callbacks match against.
     */
    private fun initRecycleView() {
        val initList = mAiVM.mData
        val waitTxt = mAiVM.waitText
        // 初始化adapter
        adapter = ChatAdapter(initList, waitTxt) { data ->
            // 更新当前播放的ID
            if (data.id == currentPlayingMessageId) {
                // 如果点击的是当前正在播放的，则停止播放
                xunfeiSpeechRecognizer.stopTTS()
                stopPlayUI()
            } else {
                currentPlayingMessageId = data.id
                adapter?.setPlayingId(currentPlayingMessageId)
                // 开始新的播放，用id作为utteranceId
                xunfeiSpeechRecognizer.startTTS(data.content, data.id)
            }

        }
        binding.rvChat.adapter = adapter

        // 禁用加载更多，只保留刷新功能
        binding.swipeRefresh.setEnableLoadMore(false)
        // The refresh indicator is finished at once. isLoadMore makes the resulting data change
        // scroll to the emitted position instead of the end.
        binding.swipeRefresh.setOnRefreshListener {
            it.finishRefresh()
            // 下拉刷新加载更多
            isLoadMore = true
            mAiVM.loadMore()
        }
    }

    /**
     * Visible height from the previous recorded pass. 0 means no baseline yet.
     */
    private var lastRootHeight = 0
    private var keyboardIsShow = false
    /**
     * Largest visible height recorded so far, used by the needTranslation skip check.
     */
    private var maxRootHeight: Int = 0

    /**
     * Reads the visible window frame into the reused windowRect and compares its height with the
     * last recorded one to detect the keyboard.
     */
    private fun translationView() {
        // 使用成员变量避免重复创建
        binding.clRoot.getWindowVisibleDisplayFrame(windowRect)
        val height = windowRect.height()

        Log.e("xwk", "needTranslation:$needTranslation,lastRootHeight:$lastRootHeight,visibleHeight:$height")


        // When the flag is off, a pass where the height did not grow and the last height is below
        // the maximum seen only turns the flag back on. It returns without recording, so the next
        // pass compares against the older height.
        if (!needTranslation) {
            if (lastRootHeight >= height && maxRootHeight != lastRootHeight) {
                needTranslation = true
                return
            }
        }
        // The first measured pass only records the baseline.
        if (lastRootHeight == 0) {
            lastRootHeight = height
            return
        }
        // Example: heights 2000 then 1200 give a diff of 800px. That is above 100dp, so the list
        // and bar move by -800 + commonDiff (84px at 3x density) = -716, and the root moves up
        // 84px.
        val diffH = lastRootHeight - height

        if (diffH > CommonUtil.dp2px(100f)) {
            // 键盘显示
            val offsetY = -diffH.toFloat()
            newTranslationY = offsetY + commonDiff

            binding.bottomLayout.translationY = newTranslationY
            binding.rvChat.translationY = newTranslationY

            // 根布局向上偏移
            binding.clRoot.translationY = -commonDiff.toFloat()

            // Set only here and reset in the branch below; nothing in this file reads it.
            keyboardIsShow = true
        } else if (diffH != 0) {

            // 键盘隐藏
            binding.bottomLayout.translationY = 0f
            // Any other nonzero change resets all three offsets. That covers the height growing
            // back when the keyboard closes and shrinks smaller than 100dp.
            binding.rvChat.translationY = 0f
            binding.clRoot.translationY = 0f

            keyboardIsShow = false

        }

        // Recorded after every pass that reaches this point, including diff 0, so each later diff
        // is relative to the latest height.
        lastRootHeight = height
        maxRootHeight = height.coerceAtLeast(maxRootHeight)
    }

    // 添加成员变量
    private var isAnswer = false
    /**
     * Lets the last answer auto-play only on the first non-load-more data change, and only while
     * voice is on.
     */
    private var isFirstLoad = true
    private fun onObserver() {
        // 初始化数据变化监听
        mAiVM.mDataChanged.observe(this) { position ->

            val w = adapter?.waitText
            // Fills the adapter's waitText from the view model if it was empty when the adapter
            // was created.
            if (w.isNullOrEmpty()) {
                adapter?.waitText = mAiVM.waitText
            }
            needTranslation = false
            adapter?.notifyDataSetChanged()

            // 只在初始加载或手动发送消息时滚动到底部
            if (!isLoadMore) {
                binding.rvChat.scrollToPosition(mAiVM.mData.size - 1)
                // Returns unless this is the first load with voice on. isFirstLoad is cleared
                // either way, so auto-play is tried at most once.
                if (!isFirstLoad || !showAiVoice) {
                    if (isFirstLoad) {
                        isFirstLoad = false
                    }
                    return@observe
                }

                if (mAiVM.mData.isEmpty()) {
                    isFirstLoad = false
                    return@observe
                }
                // Searches from the end for the newest non-question message with content. isAnswer
                // is set so that any play completion resets the UI.
                for (i in mAiVM.mData.size - 1 downTo 0) {
                    val message = mAiVM.mData[i]
                    if (!message.isQuestion()) {
                        if (message.content.isNotEmpty()) {
                            currentPlayingMessageId = message.id
                            adapter?.setPlayingId(currentPlayingMessageId)
                            isAnswer = true
                            xunfeiSpeechRecognizer.startTTS(message.content, message.id)
                            break
                        }
                    }
                }

                isFirstLoad = false

            } else {
                // On load-more, the list jumps to the emitted position, which must be non-null
                // here.
                binding.rvChat.scrollToPosition(position!!)
            }
        }

        // 添加流式消息更新监听
        mAiVM.streamingUpdate.observe(this) { (position, content) ->
            // 在UI线程中更新UI
            needTranslation = false
            // Each streamed update refreshes only its row and scrolls to the end. With voice on,
            // the content is queued with the flag false and also saved for the end-of-stream step.
            adapter?.notifyItemChanged(position)
            binding.rvChat.scrollToPosition(mAiVM.mData.size - 1)
            if(!showAiVoice){
                return@observe
            }

            // 处理TTS初始化与播放
            needTranslation = false
            currentStreamingContent = content
            isAnswer = true
            // The emitted position is used as an index into mData, so it must be within the list.
            currentPlayingMessageId = mAiVM.mData[position].id
            adapter?.setPlayingId(currentPlayingMessageId)
            xunfeiSpeechRecognizer.addToTTSQueue(content, false)
        }

        // 添加流状态监听
        mAiVM.streamingStatus.observe(this) { isStreaming ->
            if (isStreaming) {
                // A new stream clears the saved content and the TTS queue so nothing from the
                // previous answer is spoken.
                Log.d("ChatActivity", "AI正在输入中...")
                currentStreamingContent = ""
                xunfeiSpeechRecognizer.clearTTSQueue()
            } else {
                Log.d("ChatActivity", "AI输入完成")
                // At stream end, the last saved content is queued again with the flag true, then
                // cleared so a later end does not repeat it.
                if (showAiVoice) {
                    if (currentStreamingContent.isNotEmpty()) {
                        xunfeiSpeechRecognizer.addToTTSQueue(currentStreamingContent, true)
                        currentStreamingContent = ""
                    }
                }
            }
        }

        // 观察错误消息
        mAiVM.errorMessage.observe(this) { errorMsg ->
            errorMsg?.let {
                // Null error values are ignored; only non-null messages produce a toast.
                ToastUtil.showShortToast(this, it)
            }
        }

        // 添加键盘监听
        binding.clRoot.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)


    }


    /**
     * Removes the layout listener added in onObserver and releases the recognizer before the
     * activity is torn down.
     */
    override fun onDestroy() {
        // 移除监听避免内存泄漏
        binding.clRoot.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        xunfeiSpeechRecognizer.release()
        super.onDestroy()
    }

    fun onInitData() {
        // 获取欢迎语
        mAiVM.getAiWaitText()
        // 加载历史记录
        mAiVM.getChatDetail()
    }

    /**
     * With permission, listening starts and the send button is hidden. Without it, a guide dialog
     * is shown and the permission is requested. Both results only dismiss the dialog, so recording
     * waits for the next record gesture.
     */
    private fun checkRecordPermissionAndStart() {
        // 检查录音权限
        val hasRecordPermission = PermissionReq.hasPermissions(this, Manifest.permission.RECORD_AUDIO)

        if (hasRecordPermission) {
            // 已有录音权限，开始录音
            xunfeiSpeechRecognizer.startListening()
            setBtnVisible(false)
        } else {
            // 显示录音权限引导弹窗
            permissionDialog?.show(5)

            PermissionReq.with(this)
                .permissions(Manifest.permission.RECORD_AUDIO)
                .result(object : PermissionReq.Result {
                    override fun onGranted() {
                        // 权限授予后关闭弹窗
                        permissionDialog?.dismiss()
                    }

                    override fun onDenied() {
                        // 权限被拒绝后关闭弹窗
                        permissionDialog?.dismiss()
                    }

                })
                .request()
        }
    }

    /**
     * Runs on the UI thread because recognizer callbacks call it. INVISIBLE keeps the button's
     * space in the bar.
     */
    private fun setBtnVisible(visible: Boolean) {
        runOnUiThread {
            if (visible) {
                binding.btnSend.visibility = View.VISIBLE
            } else {
                binding.btnSend.visibility = View.INVISIBLE
            }

        }
    }

    /**
     * Answers false to BaseActivity's enableSoftInputCompat hook. Keyboard movement on this screen
     * is handled in translationView.
     */
    override fun enableSoftInputCompat(): Boolean {
        return false
    }
}
