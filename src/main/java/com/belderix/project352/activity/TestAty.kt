/*
 * Test screen that inflates a device item layout, fills it in 200 ms after each start, and cycles
 * the status text, link icon and error hint through preset states on each tap of the device image.
 * A layout listener on the status row compares the hint's horizontal bounds with the device image.
 * Through setErrorParams it either lets the hint wrap its content or caps its width when the hint
 * overlaps the image by too much.
 */
package com.belderix.project352.activity

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belderix.project352.R
import com.belderix.project352.utils.ViewUtil
import com.belderix.project352.utils.log.LogPet
import com.belderix.project352.widget.StatusView

class TestAty : Activity() {
    private lateinit var tvErrorHint: TextView
    private lateinit var ivDevice: ImageView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.item_device_ha400)
    }

    override fun onStart() {
        super.onStart()
        // Handler() binds to the main looper here, so the views are set up on the UI thread after
        // the delay.
        Handler().postDelayed({
            initHA400View()
        },200)
    }
    private fun initHA400View() {
        val tvStatus = findViewById<StatusView>(R.id.tvStatus)
        val ivLink = findViewById<ImageView>(R.id.iv_link)
        tvErrorHint = findViewById<TextView>(R.id.tv_error_hint)
        ivDevice = findViewById<ImageView>(R.id.ivDevice)
        ivDevice.setImageResource(R.mipmap.icon_device_main_ha400_on)
        ivLink.visibility = View.VISIBLE
        tvErrorHint.visibility = View.VISIBLE
        val llStatus = findViewById<LinearLayout>(R.id.ll_status)
        // Runs after each layout of the status row, once the hint and the device image have their
        // new bounds.
        llStatus.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            LogPet.e("tv.left:${tvErrorHint.left},tv.right:${tvErrorHint.right}")
            LogPet.e("ivDevice.left:${ivDevice.left},ivDevice.right:${ivDevice.right}")
            // Skips passes where the hint's right edge is unchanged, so the relayout that
            // setErrorParams triggers does not rerun the same check.
            if (lastRight != tvErrorHint.right){
                lastRight = tvErrorHint.right
                // The overlap is the hint's right minus the device's left, and the width is capped
                // only when that overlap exceeds the part of the hint left of the image. For
                // example, a hint spanning 100 to 400 with the image at 200 gives 200 > 100, so
                // the width is capped; when the overlap is not larger, nothing changes.
                if (tvErrorHint.right <= ivDevice.left) {
                    //跟icon没有交集，则不需要限制宽度
                    setErrorParams(false)
                    tvErrorHint.visibility = View.VISIBLE
                }else if (tvErrorHint.right - ivDevice.left > ivDevice.left - tvErrorHint.left){
                    //错误提示占据了超过一半的距离，则限制提示宽度
                    setErrorParams(true)
                }
            }
        }
        // Cases 1 to 6 each advance one step; 7 falls to else, which restores the first state and
        // wraps back to 1.
        var index = 1
        tvStatus.setText("智感模式" + "|" + "来自13800000000")
        ViewUtil.setTextAndVisibility(tvErrorHint,"泵发生堵塞,请尽快清理")
        ivDevice.setOnClickListener {
            when (index) {
                1 -> {
                    tvStatus.setText("待机|来自13800000000")
                    ViewUtil.setTextAndVisibility(tvErrorHint,"泵发生堵塞,请尽快清理")
                    index=2
                }
                2 -> {
                    ivLink.visibility = View.GONE
                    tvStatus.setText("智感模式" + "|" + "来自13800000000")
                    ViewUtil.setTextAndVisibility(tvErrorHint,"泵空转")
                    index=3
                }
                3 -> {
                    ivLink.visibility = View.VISIBLE
                    tvStatus.setText("智感模式" + "|" + "来自13800000000")
                    ViewUtil.setTextAndVisibility(tvErrorHint,"泵空转")
                    index=4
                }
                4 -> {
                    ivLink.visibility = View.GONE
                    tvStatus.setText("待机" + "|" + "智感模式")
                    ViewUtil.setTextAndVisibility(tvErrorHint,"水箱缺水")
                    index=5
                }
                5 -> {
                    ivLink.visibility = View.GONE
                    tvStatus.setText("待机" + "|" + "智感模式")
                    ViewUtil.setTextAndVisibility(tvErrorHint,"水箱水满")
                    index=6
                }
                6 -> {
                    ivLink.visibility = View.VISIBLE
                    tvStatus.setText("待机" + "|" + "智感模式")
                    ViewUtil.setTextAndVisibility(tvErrorHint,"水箱水满")
                    index=7
                }
                else -> {
                    tvStatus.setText("智感模式" + "|" + "来自13800000000")
                    ViewUtil.setTextAndVisibility(tvErrorHint,"泵发生堵塞,请尽快清理")
                    index=1
                }
            }
        }
    }
    /**
     * Starts at 0, so the first layout with a nonzero right edge is always evaluated.
     */
    var lastRight = 0
    private fun setErrorParams(limitWidth:Boolean){
        // Width and margin are raw pixel values, and the new params replace the hint's existing
        // ones entirely.
        val width = if (limitWidth) 180 else ViewGroup.LayoutParams.WRAP_CONTENT
        val params = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.marginStart = 10
        tvErrorHint.layoutParams = params
    }
}
