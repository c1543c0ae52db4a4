/*
 * A horizontal RecyclerView draws a tick ruler whose adapter reports Int.MAX_VALUE items. Each
 * position maps to a label with position % realCount, so labels 0..199 repeat in both directions.
 * After layout the list jumps to the middle position. Whenever scrolling goes idle, the view finds
 * the visible tick nearest its horizontal center and smooth-scrolls toward it. It reports that
 * tick's label to onValueChangeListener only when the label differs from the one last reported.
 * Each tick is a fixed-width view that keeps its label in its tag and draws a longer labelled line
 * every tenth value.
 */
package com.belderix.project352.activity.mine.user

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

/**
 * 横向刻度尺视图，滚动停止后自动把最近的刻度居中
 *
 */
class InfiniteRulerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /** 真实刻度数量，不要改 */
    private val realCount = 200

    /** 0 刻度在 RecyclerView 逻辑列表中的起始索引 */
    private val centerIndex = realCount / 2

    /** 刻度间距：dp → px */
    private val tickSpacing = dp2px(12)

    /** 中心刻度值变化时的回调 */
    var onValueChangeListener: ((Int) -> Unit)? = null
    /**
     * Last label passed to the listener. Because it starts at 0, settling on label 0 first
     * produces no callback.
     */
    private var lastCenterValue = 0

    private var lastValue = 0


    init {
        overScrollMode = OVER_SCROLL_NEVER
        setLayoutManager(LinearLayoutManager(context, HORIZONTAL, false))
        adapter = InfiniteAdapter()


        // The idle state follows both a user drag or fling and the alignment's own smooth scroll.
        // On the second pass the tick is already centered, so dx is 0 and smoothScrollBy starts no
        // further scroll.
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) alignNearestTickToCenter()
            }
        })

        // 初始滚动到列表中间位置
        post {
            // Posting waits until the view has been laid out. Int.MAX_VALUE / 2 is 1073741823, and
            // 1073741823 % 200 is 23, so that item carries label 23, with about a billion items on
            // either side of it.
            val targetPos = Int.MAX_VALUE / 2
            scrollToPosition(targetPos)
        }
    }

    /** 把最近的一根线平滑挪到中心 */
    private fun alignNearestTickToCenter() {
        val lm = layoutManager as LinearLayoutManager
        val firstVisible = lm.findFirstVisibleItemPosition()
        val lastVisible = lm.findLastVisibleItemPosition()

        val centerX = width / 2
        var minDiff = Int.MAX_VALUE
        var closestPos = firstVisible

        for (pos in firstVisible..lastVisible) {
            val v = lm.findViewByPosition(pos) ?: continue
            // Distance from an item's midpoint to the ruler's midpoint. For example, 12 dp at
            // density 2 gives items 24 px wide, so in a 1080 px view an item with left 500 is |500
            // + 12 - 540| = 28 px off.
            val dist = abs(v.left + v.width / 2 - centerX)
            if (dist < minDiff) {
                minDiff = dist
                closestPos = pos
            }
        }

        val target = lm.findViewByPosition(closestPos) ?: return
        val dx = centerX - (target.left + target.width / 2)
        smoothScrollBy(dx, 0)

        // 回调中心刻度值
        val value = closestPos % realCount

        // The reported value is the drawn label. It fires as the smooth scroll starts, not when
        // it ends.
        if (value != lastCenterValue) {
            // The label uses the same position % realCount mapping as onBindViewHolder, so it
            // matches the text drawn on the centered tick.
            lastCenterValue = value
            onValueChangeListener?.invoke(value)
        }
    }


    /* ---------- 内部 Adapter：无限循环 ---------- */
    private inner class InfiniteAdapter : Adapter<VH>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
            VH(TickItemView(parent.context).apply {
                // Every item is exactly tickSpacing wide and fills the ruler's height, so the
                // spacing between ticks equals one item width.
                layoutParams = LayoutParams(tickSpacing, ViewGroup.LayoutParams.MATCH_PARENT)
            })

        override fun onBindViewHolder(holder: VH, position: Int) {
            // Turns the huge position into a label 0..199. For example, position 1073741823 shows
            // 23 and position 1073742000 shows 0.
            val raw = position % realCount
            (holder.itemView as TickItemView).bind(raw)
        }

        /**
         * The item count makes the list practically endless, with labels wrapping from 199 back to
         * 0.
         */
        override fun getItemCount() = Int.MAX_VALUE   // 近似无限
    }

    /** dp → px */
    private fun dp2px(dp: Int) = (dp * resources.displayMetrics.density + 0.5f).toInt()

    private inner class TickItemView(ctx: Context) : View(ctx) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#FF333333")
            strokeWidth = dp2px(1).toFloat()
            textSize = dp2px(12).toFloat()
            textAlign = Paint.Align.CENTER
        }

        fun bind(v: Int) {
            tag = v
        }

        override fun onDraw(c: Canvas) {
            // The tag holds the label stored by bind, which is always set in onBindViewHolder
            // before the view is drawn.
            val value = tag as Int
            val isBig = value % 10 == 0
            val len = height * if (isBig) 0.6f else 0.3f
            val x = width / 2f
            c.drawLine(x, height.toFloat(), x, height.toFloat() - len, paint)
            // The text baseline sits half a text size above the top end of the line, and CENTER
            // alignment centers the number on x.
            if (isBig) c.drawText(value.toString(), x, height.toFloat() - len - paint.textSize * 0.5f, paint)
        }
    }

    private class VH(itemView: View) : RecyclerView.ViewHolder(itemView)

}
