/*
 * Edit text drawn with a fill-and-stroke paint, giving glyphs a medium-bold look without a bold
 * typeface.
 */
package com.belderix.project352.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class MediumBoldEditTextView : AppCompatEditText {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    override fun onDraw(canvas: Canvas) {
        paint.strokeWidth = 1.5f
        paint.strokeWidth = 1f
        // Set before super.onDraw on every draw, so each frame's text is stroked as well as
        // filled.
        paint.style = Paint.Style.FILL_AND_STROKE
        super.onDraw(canvas)
    }
}
