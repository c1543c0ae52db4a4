/*
 * Context helpers for converting dp to pixels, resolving color resources and reading the default
 * display's size.
 */
package com.pelralia.watermap352.extensions

import android.content.Context
import android.graphics.Point
import android.util.TypedValue
import android.view.Display
import android.view.WindowManager
import androidx.core.content.ContextCompat

fun Context.dp2Px(dp: Float): Int {
    // toInt truncates, so 1.5 dp at density 1.5 gives 2.25 and returns 2.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.resources.displayMetrics).toInt()
}

fun Context.getColorRes(color: Int): Int = ContextCompat.getColor(this, color)

fun Context.getScreenWidth(): Int = getPoint().x

fun Context.getScreenHeight(): Int = getPoint().y

/**
 * getScreenWidth and getScreenHeight each call this, querying the default display into a fresh
 * Point every time.
 */
fun Context.getPoint(): Point {
    val wm: WindowManager = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val d: Display = wm.defaultDisplay
    val point: Point = Point()
    d.getSize(point)
    return point
}
