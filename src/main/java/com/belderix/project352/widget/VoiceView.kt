/*
 * Implements a press-and-hold voice input button that is drawn entirely on the canvas as a rounded
 * rectangle, with content that depends on a four-value state. Touch events drive the flow: a press
 * inside the button starts recording, dragging up past a threshold or out of the button switches
 * to a cancel look, and lifting either sends (moving to a recognizing state with pulsing dots) or
 * cancels back to idle. Two ValueAnimators, one for the volume-driven bar wave and one for the
 * loading dots, write into shared height and alpha lists and invalidate on each frame; onDraw only
 * reads those lists. The host feeds volume through setVolume while recording and must later call
 * setRecognizeResult or setRecognizeError to leave the recognizing state, and each transition is
 * reported to an optional listener.
 */
package com.belderix.project352.widget

import android.Manifest
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import com.belderix.project352.utils.PermissionReq
import com.belderix.project352.utils.ToastUtil
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * 按住说话视图
 *
 * 功能：
 * - 按住按钮开始录音
 * - 松开发送，上滑取消
 * - 录音时动态波浪动画
 */
class VoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 状态枚举
     */
    enum class VoiceState {
        /**
         * IDLE is the only state in which onTouchEvent accepts a new press.
         */
        IDLE,           // 空闲
        RECORDING,      // 录音中
        CANCEL,         // 取消
        RECOGNIZING     // 识别中
    }

    /**
     * 语音事件监听器
     */
    interface OnVoiceListener {
        /**
         * onStartRecord fires for every accepted press inside the button, even when the record
         * permission is missing and the state stays IDLE.
         */
        fun onStartRecord()
        fun onStopRecord()
        fun onCancelRecord()
        fun onRecognizeResult(text: String)
        fun onRecognizeError(error: String)
        /**
         * Called only when the hint actually changes, so an empty hint is reported only after a
         * non-empty one.
         */
        fun onHintTextChanged(hintText: String)
    }

    // 监听器
    private var voiceListener: OnVoiceListener? = null

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setOnVoiceListener(listener: OnVoiceListener) {
        this.voiceListener = listener
    }

    /* 颜色定义 */
    private val colorIdle = Color.parseColor("#F5F5F5")           // 空闲 - 浅灰
    /**
     * Recording and recognizing share this background; only the cancel state switches to the red
     * tint.
     */
    private val colorRecording = Color.parseColor("#1A00B2DE")  // 录音中 - 轻透蓝 10%
    private val colorCancel = Color.parseColor("#1AFF505A")     // 取消 - 轻透红 10%
    private val colorTextGray = Color.parseColor("#333333")       // 灰色文字

    // 画笔
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The size set in init is overwritten with 14sp bold every time the idle state is drawn.
     */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Shared by the bars and the loading dots; each draw method sets its own color, and the dot
     * drawing also changes alpha and then restores it.
     */
    private val wavePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 状态
    private var currentState = VoiceState.IDLE
    /**
     * True from an accepted press inside the button until the next up or cancel event; move and up
     * handling run only while it is set.
     */
    private var isPressed = false

    // 位置数据
    private val cornerRadius = dp2px(24f)
    /**
     * startY is the press position and currentY the latest move position; their difference decides
     * cancel on both move and lift.
     */
    private var startY = 0f
    private var currentY = 0f

    // 尺寸
    private var buttonWidth = 0f
    /**
     * Set in onSizeChanged and used for both drawing and hit testing.
     */
    private var buttonHeight = 0f
    private var buttonLeft = 0f
    private var buttonTop = 0f

    // 文本内容
    private var hintText = ""

    // 波浪动画
    private val waveBars = mutableListOf<Float>()
    /**
     * With 35 bars, 3dp wide and 2dp apart, the wave is 35*3 + 34*2 = 173dp wide, centered on the
     * button.
     */
    private val waveBarCount = 35              // 波浪条数量
    private val waveBarWidth = dp2px(3f)
    private val waveBarSpacing = dp2px(2f)
    private val waveBarMinHeight = dp2px(8f)   // 最小高度
    private val waveBarMaxHeight = dp2px(36f)  // 最大高度

    // 每个波浪条的目标高度和速度（用于平滑插值）
    private val waveBarTargets = mutableListOf<Float>()
    /**
     * Index-aligned with waveBars; each frame a bar's velocity is added to its height and then
     * damped.
     */
    private val waveBarVelocities = mutableListOf<Float>()

    private var waveAnimator: ValueAnimator? = null
    /**
     * Read only by updateWaveBars; setVolume does not invalidate, so a new volume shows on the
     * next wave frame.
     */
    private var currentVolume = 0f  // 当前音量 0-100

    // 加载动画
    private var loadingAnimator: ValueAnimator? = null
    /**
     * One 0..1 opacity fraction per dot, written by the loading animator and read by
     * drawRecognizingState.
     */
    private val loadingDots = mutableListOf<Float>()
    private val loadingDotCount = 3
    private val loadingDotRadius = dp2px(4f)

    // 取消阈值
    private val cancelThreshold = dp2px(50f)

    init {
        // 初始化文字画笔
        textPaint.textSize = sp2px(16f)
        textPaint.color = colorTextGray
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.typeface = Typeface.DEFAULT

        // 初始化波浪画笔
        wavePaint.style = Paint.Style.FILL

        // 初始化波浪条数据
        repeat(waveBarCount) {
            // All bars start at minimum height with zero velocity, so the lists always hold
            // waveBarCount entries.
            waveBars.add(waveBarMinHeight)
            waveBarTargets.add(waveBarMinHeight)
            waveBarVelocities.add(0f)
        }

        // 初始化加载点
        repeat(loadingDotCount) {
            loadingDots.add(0f)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = MeasureSpec.getSize(widthMeasureSpec)
        // The preferred height is 48dp.
        val desiredHeight = dp2px(48f).toInt()

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // Width always takes the spec size, whatever the mode.
        val widthSize = when (widthMode) {
            MeasureSpec.AT_MOST -> desiredWidth
            MeasureSpec.EXACTLY -> desiredWidth
            else -> desiredWidth
        }

        val heightSize = when (heightMode) {
            // AT_MOST caps 48dp at the parent limit, EXACTLY uses the parent size, and any other
            // mode falls back to 48dp.
            MeasureSpec.AT_MOST -> minOf(desiredHeight, MeasureSpec.getSize(heightMeasureSpec))
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec)
            else -> desiredHeight
        }

        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // 按钮占满整个视图
        buttonWidth = w.toFloat()
        // The button is capped at 48dp and centered vertically; for example, a 60dp tall view gets
        // a 48dp button whose top sits at 6dp.
        buttonHeight = h.toFloat().coerceAtMost(dp2px(48f))
        buttonLeft = 0f
        buttonTop = (h - buttonHeight) / 2
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制背景
        val bgColor = when (currentState) {
            VoiceState.IDLE -> colorIdle
            VoiceState.RECORDING -> colorRecording
            VoiceState.CANCEL -> colorCancel
            VoiceState.RECOGNIZING -> colorRecording
        }
        paint.color = bgColor

        val rect = RectF(buttonLeft, buttonTop, buttonLeft + buttonWidth, buttonTop + buttonHeight)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)

        // 根据状态绘制内容
        when (currentState) {
            VoiceState.IDLE -> drawIdleState(canvas)
            VoiceState.RECORDING -> drawRecordingState(canvas)
            VoiceState.CANCEL -> drawCancelState(canvas)
            VoiceState.RECOGNIZING -> drawRecognizingState(canvas)
        }
    }

    /** 空闲状态 - 显示文字 */
    private fun drawIdleState(canvas: Canvas) {
        val centerX = buttonLeft + buttonWidth / 2
        val centerY = buttonTop + buttonHeight / 2

        // 设置文字样式
        textPaint.color = colorTextGray
        textPaint.textSize = sp2px(14f)
        textPaint.typeface = Typeface.DEFAULT_BOLD

        // Adding a third of the text size to the center roughly centers the glyphs around the
        // middle line.
        val baselineY = centerY + textPaint.textSize / 3
        canvas.drawText("按住说话", centerX, baselineY, textPaint)
    }

    /** 录音中状态 - 显示波浪 */
    private fun drawRecordingState(canvas: Canvas) {
        val centerX = buttonLeft + buttonWidth / 2
        val centerY = buttonTop + buttonHeight / 2

        // 计算波浪起始X坐标（居中）
        val totalWaveWidth = waveBarCount * waveBarWidth + (waveBarCount - 1) * waveBarSpacing
        // For a 300dp wide view the first bar starts at 150 - 173/2 = 63.5dp.
        val startX = centerX - totalWaveWidth / 2

        // 绘制波浪条
        wavePaint.color = Color.parseColor("#00B2DE")

        for (i in 0 until waveBarCount) {
            val barHeight = waveBars[i]
            // Bars advance by width plus gap and extend equally above and below centerY, so they
            // grow from the middle.
            val barLeft = startX + i * (waveBarWidth + waveBarSpacing)
            val barRight = barLeft + waveBarWidth
            val barTop = centerY - barHeight / 2
            val barBottom = centerY + barHeight / 2

            // 绘制圆角矩形波浪条
            val barRect = RectF(barLeft, barTop, barRight, barBottom)
            // A corner radius of half the bar width gives the bars rounded ends.
            canvas.drawRoundRect(barRect, waveBarWidth / 2, waveBarWidth / 2, wavePaint)
        }
    }

    /** 取消状态 - 显示波浪（红色） */
    private fun drawCancelState(canvas: Canvas) {
        val centerX = buttonLeft + buttonWidth / 2
        val centerY = buttonTop + buttonHeight / 2

        // 计算波浪起始X坐标（居中）
        val totalWaveWidth = waveBarCount * waveBarWidth + (waveBarCount - 1) * waveBarSpacing
        val startX = centerX - totalWaveWidth / 2

        // 绘制波浪条（使用红色）
        wavePaint.color = Color.parseColor("#FF505A")

        // Same layout as the recording bars but in red; dragging into cancel does not stop the
        // wave animator, so these bars keep moving.
        for (i in 0 until waveBarCount) {
            val barHeight = waveBars[i]
            val barLeft = startX + i * (waveBarWidth + waveBarSpacing)
            val barRight = barLeft + waveBarWidth
            val barTop = centerY - barHeight / 2
            val barBottom = centerY + barHeight / 2

            val barRect = RectF(barLeft, barTop, barRight, barBottom)
            canvas.drawRoundRect(barRect, waveBarWidth / 2, waveBarWidth / 2, wavePaint)
        }
    }

    /** 识别中状态 - 显示加载动画 */
    private fun drawRecognizingState(canvas: Canvas) {
        val centerX = buttonLeft + buttonWidth / 2
        val centerY = buttonTop + buttonHeight / 2

        // 计算加载点起始X坐标（居中）
        val totalWidth = loadingDotCount * loadingDotRadius * 2 + (loadingDotCount - 1) * dp2px(8f)
        // Three 8dp-diameter dots with two 8dp gaps make 40dp in total, half of which lies left of
        // the center.
        val startX = centerX - totalWidth / 2

        wavePaint.color = Color.parseColor("#73D4ED")

        for (i in 0 until loadingDotCount) {
            val dotX = startX + i * (loadingDotRadius * 2 + dp2px(8f)) + loadingDotRadius
            val dotY = centerY

            // 根据动画进度计算透明度
            val alpha = (loadingDots[i] * 255).toInt().coerceIn(0, 255)
            // The dot's fraction is scaled to 0..255; for example, 0.4 becomes 102.
            wavePaint.alpha = alpha

            canvas.drawCircle(dotX, dotY, loadingDotRadius, wavePaint)
        }

        // 恢复透明度
        wavePaint.alpha = 255
    }

    /** 触摸事件 */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // DOWN is consumed only in IDLE, even when it lands outside the button, and returning true
        // is what lets this view receive the rest of the gesture.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (currentState == VoiceState.IDLE) {
                    handleTouchDown(event)
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Without the record permission, move and up events are consumed without being
                // handled.
                if (!PermissionReq.hasPermissions(context, Manifest.permission.RECORD_AUDIO)) return true
                if (isPressed) {
                    handleTouchMove(event)
                    return true
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!PermissionReq.hasPermissions(context, Manifest.permission.RECORD_AUDIO)) return true
                if (isPressed) {
                    handleTouchUp(event)
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /** 触摸按下 */
    private fun handleTouchDown(event: MotionEvent) {
        // Presses outside the button rectangle, for example above or below it in a view taller
        // than 48dp, leave isPressed false, so the rest of the gesture is ignored.
        if (!isInButtonArea(event.x, event.y)) return

        isPressed = true
        startY = event.y
        currentY = event.y

        startRecording()
    }

    /** 触摸移动 */
    private fun handleTouchMove(event: MotionEvent) {
        if (!isPressed) return

        currentY = event.y

        // 检测是否上滑取消
        val deltaY = startY - currentY
        val isInButton = isInButtonArea(event.x, event.y)
        // With a density of 2 the threshold is 100px; a press at y=150 moved to y=40 gives deltaY
        // 110, which cancels. Leaving the button rectangle also cancels, whatever the distance.
        val shouldCancel = deltaY > cancelThreshold

        // State and hint change only when the finger crosses between zones, so the callbacks don't
        // repeat on every move.
        if (isInButton && !shouldCancel) {
            // 松开发送区域
            if (currentState == VoiceState.CANCEL) {
                setState(VoiceState.RECORDING)
                updateHintText("松手发送, 上移取消")
            }
        } else {
            // 上滑取消区域
            if (currentState != VoiceState.CANCEL) {
                setState(VoiceState.CANCEL)
                updateHintText("松手取消")
            }
        }

        invalidate()
    }

    /** 触摸抬起 */
    private fun handleTouchUp(event: MotionEvent) {
        if (!isPressed) return

        isPressed = false

        // deltaY uses the last MOVE position, while the lift point's x and y decide whether it is
        // inside the button.
        val deltaY = startY - currentY
        val isInButton = isInButtonArea(event.x, event.y)
        // An ACTION_CANCEL lift always cancels, wherever it ends.
        val shouldCancel = deltaY > cancelThreshold || event.action == MotionEvent.ACTION_CANCEL

        if (isInButton && !shouldCancel) {
            // 发送录音
            stopRecording()
        } else {
            // 取消录音
            cancelRecording()
        }
    }

    /** 检查点是否在按钮区域内 */
    private fun isInButtonArea(x: Float, y: Float): Boolean {
        // Edges are inclusive and the rounded corners are ignored.
        return x >= buttonLeft && x <= buttonLeft + buttonWidth &&
                y >= buttonTop && y <= buttonTop + buttonHeight
    }

    /** 开始录音（无录音权限时只通知监听器） */
    private fun startRecording() {
        // Without permission only the listener is told; the state stays IDLE and no wave starts.
        if (!PermissionReq.hasPermissions(context, Manifest.permission.RECORD_AUDIO)) {
            voiceListener?.onStartRecord()
            return
        }
        setState(VoiceState.RECORDING)
        updateHintText("松手发送, 上移取消")
        startWaveAnimation()
        voiceListener?.onStartRecord()
    }

    /** 停止录音（发送） */
    private fun stopRecording() {
        // The wave stops before the switch to RECOGNIZING, so bars no longer update under the
        // dots.
        stopWaveAnimation()
        setState(VoiceState.RECOGNIZING)
        updateHintText("语音识别中...")
        startLoadingAnimation()
        voiceListener?.onStopRecord()
    }

    /** 取消录音 */
    fun cancelRecording() {
        // Public so the host can abort; it stops only the wave animator and returns to IDLE.
        stopWaveAnimation()
        setState(VoiceState.IDLE)
        updateHintText("")
        voiceListener?.onCancelRecord()
    }

    /** 设置状态 */
    private fun setState(state: VoiceState) {
        // Repeating the same state skips the redraw.
        if (currentState == state) return
        currentState = state
        invalidate()
    }

    /** 开始波浪动画 */
    private fun startWaveAnimation() {
        // Cancelling first keeps a single animator writing the bar lists.
        stopWaveAnimation()
        waveAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            // The animated value is unused; the listener runs once per animation frame, so the
            // duration sets only the repeat period and not the update rate.
            duration = 100
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                updateWaveBars()
                invalidate()
            }
        }
        waveAnimator?.start()
    }

    /** 停止波浪动画 */
    private fun stopWaveAnimation() {
        waveAnimator?.cancel()
        waveAnimator = null
    }

    /** 更新波浪条高度（丝滑版本） */
    private fun updateWaveBars() {
        // 目标最大高度随音量变化
        val baseHeight = waveBarMinHeight * 1.2f
        val volumeFactor = sqrt((currentVolume / 100f).coerceIn(0f, 1f))
        // Volume 25 gives a factor of sqrt(0.25) = 0.5 and a base of 9.6dp, so the target peak is
        // 9.6 + (36 - 9.6) * 0.5 = 22.8dp.
        val targetMaxHeight = baseHeight + (waveBarMaxHeight - baseHeight) * volumeFactor

        for (i in 0 until waveBarCount) {
            // 基于音量决定更新概率
            val updateProbability = 0.12f + volumeFactor * 0.08f

            // Each bar picks a new target with a chance of 0.12 to 0.20 per frame; at factor 0.5
            // that chance is 0.16.
            if (Math.random() < updateProbability) {
                // 生成新的目标高度
                val heightRange = targetMaxHeight - baseHeight
                waveBarTargets[i] = baseHeight + heightRange * Math.random().toFloat()

                // 生成小的初始速度，让变化更自然
                val velocityStrength = 0.2f + volumeFactor * 0.3f
                // The kick lies in [-strength, strength); at factor 0.5 the strength is 0.35px.
                waveBarVelocities[i] = (Math.random() * 2.0 - 1.0).toFloat() * velocityStrength
            }

            // 平滑插值：当前高度向目标高度靠近
            val currentHeight = waveBars[i]
            val targetHeight = waveBarTargets[i]
            val difference = targetHeight - currentHeight

            // 弹簧特性：差值越大，拉力系数越大
            val springForce = if (abs(difference) > 8f) {
                val springStrength = 0.3f + abs(difference) * 0.015f
                difference * springStrength
            } else {
                difference * 0.18f
            }

            // 更新高度：当前 + 弹簧力 + 速度
            val newHeight = currentHeight + springForce + waveBarVelocities[i]

            // 限制在范围内
            waveBars[i] = newHeight.coerceIn(waveBarMinHeight, waveBarMaxHeight)

            // 应用阻尼（减少速度）
            val friction = 0.88f
            // Velocity keeps 88% each frame, so after 10 frames about 28% of a kick remains.
            waveBarVelocities[i] *= friction
        }
    }

    /** 设置音量 (0-100) */
    fun setVolume(volume: Int) {
        // Out-of-range input is clamped, so -5 becomes 0 and 150 becomes 100.
        currentVolume = volume.coerceIn(0, 100).toFloat()
    }

    /** 开始加载动画 */
    private fun startLoadingAnimation() {
        stopLoadingAnimation()
        loadingAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1500 // 1.5秒完成一次循环
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                // 每个点有不同的延迟，产生波浪效果
                for (i in 0 until loadingDotCount) {
                    // Dots are offset by a third of a cycle; at progress 0.8 the dots sit at 0.8,
                    // 0.13 and 0.46.
                    val dotProgress = (progress + i * 0.33f) % 1f
                    // 前半段渐显，后半段渐隐
                    loadingDots[i] = if (dotProgress < 0.5f) {
                        // This is a triangle ramp: 0.13 gives 0.26, 0.46 gives 0.92, and 0.8 gives
                        // 2 - 1.6 = 0.4.
                        dotProgress * 2f
                    } else {
                        2f - dotProgress * 2f
                    }
                }
                invalidate()
            }
        }
        loadingAnimator?.start()
    }

    /** 停止加载动画 */
    private fun stopLoadingAnimation() {
        loadingAnimator?.cancel()
        loadingAnimator = null
    }

    /** 设置识别结果 */
    fun setRecognizeResult(text: String) {
        // Stops the dots and returns to IDLE with a cleared hint before the listener hears the
        // outcome.
        stopLoadingAnimation()
        setState(VoiceState.IDLE)
        updateHintText("")
        // An empty result is treated as a failure, with a toast and an error callback carrying a
        // fixed message.
        if (text.isNotEmpty()) {
            voiceListener?.onRecognizeResult(text)
        } else {
            ToastUtil.showShortToast(context, "没听清,请再说一次")
            voiceListener?.onRecognizeError("识别结果为空")
        }
    }

    /** 设置识别错误 */
    fun setRecognizeError(error: String) {
        // Mirrors setRecognizeResult, but always shows the given error as a toast.
        stopLoadingAnimation()
        setState(VoiceState.IDLE)
        updateHintText("")
        ToastUtil.showShortToast(context, error)
        voiceListener?.onRecognizeError(error)
    }

    /** 更新提示文字 */
    private fun updateHintText(text: String) {
        // Skips the callback when the text is unchanged.
        if (hintText != text) {
            hintText = text
            voiceListener?.onHintTextChanged(text)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping both animators keeps them from updating and redrawing a detached view.
        stopWaveAnimation()
        stopLoadingAnimation()
    }

    /** dp转px */
    private fun dp2px(dp: Float): Float = dp * context.resources.displayMetrics.density

    /** sp转px */
    private fun sp2px(sp: Float): Float = sp * context.resources.displayMetrics.scaledDensity
}
