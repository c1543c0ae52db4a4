/*
 * Text view counterpart of the edit text variant: each draw strokes and fills the glyphs for a
 * medium-bold weight.
 */
package com.belderix.project352.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MediumBoldTextView : AppCompatTextView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    override fun onDraw(canvas: Canvas) {
        // A 1.5px stroke widens every glyph outline; it must be set before super.onDraw to affect
        // this frame.
        paint.strokeWidth = 1.5f
        paint.style = Paint.Style.FILL_AND_STROKE
        super.onDraw(canvas)
    }
}
