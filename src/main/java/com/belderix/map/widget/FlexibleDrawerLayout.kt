/*
 * Lets a DrawerLayout be measured by parents that do not give it an exact size, such as scroll
 * containers or wrap_content layouts. onMeasure rewrites each dimension's spec to EXACTLY before
 * handing it to DrawerLayout, which rejects non-exact specs outside edit mode.
 */
package com.belderix.map.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.drawerlayout.widget.DrawerLayout

class FlexibleDrawerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DrawerLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        var heightMeasureSpec = heightMeasureSpec
        val widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec)
        var widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec)
        var heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec)
        when (widthSpecMode) {
            View.MeasureSpec.EXACTLY -> {}
            // AT_MOST becomes EXACTLY at the same size, so the layout fills all the space it is
            // offered.
            View.MeasureSpec.AT_MOST -> widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSpecSize, View.MeasureSpec.EXACTLY)
            View.MeasureSpec.UNSPECIFIED -> {
                // An UNSPECIFIED spec usually carries size 0. Then a positive layout width is
                // used, while match_parent or wrap_content, being negative constants, fall through
                // to the full screen width. A positive spec size is kept as is.
                if (widthSpecSize <= 0) {
                    if (layoutParams.width > 0) {
                        widthSpecSize = layoutParams.width
                    } else {
                        widthSpecSize = resources.displayMetrics.widthPixels // Screen width
                    }
                }
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSpecSize, View.MeasureSpec.EXACTLY)
            }
        }
        when (heightSpecMode) {
            View.MeasureSpec.EXACTLY -> {}
            View.MeasureSpec.AT_MOST -> heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightSpecSize, View.MeasureSpec.EXACTLY)
            View.MeasureSpec.UNSPECIFIED -> {
                if (heightSpecSize <= 0) {
                    // Same fallback for height: the layout height if it is positive, otherwise the
                    // screen height in pixels.
                    if (this.layoutParams.height > 0) {
                        heightSpecSize = this.layoutParams.height
                    } else {
                        heightSpecSize = resources.displayMetrics.heightPixels
                    }
                }
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightSpecSize, View.MeasureSpec.EXACTLY)
            }
        }
        // Both specs are now EXACTLY in every branch, including an EXACTLY input that was left
        // untouched.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
