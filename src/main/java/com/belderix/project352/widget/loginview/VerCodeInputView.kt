/*
 * Lays six equal-width TextView boxes in a row. On top of them sits a transparent, cursorless
 * number EditText of the same 48 dp height, which receives the typing. After every text change,
 * afterTextChanged copies the digits into the boxes, highlights the next box to fill and passes
 * the whole current string to the listener. A click on the frame itself focuses the field and asks
 * the input method to show the keyboard.
 */
package com.belderix.project352.widget.loginview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * SMS code entry: a row of boxes, one digit each, over a transparent number field that takes the
 * typing. The listener gets the current code on every change (so a caller can tell a complete
 * code from one that was shortened again).
 */
class VerCodeInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Both the number of boxes and the field's length filter follow this value.
     */
    private val codeLength = 6
    private val boxes = ArrayList<TextView>(codeLength)
    private val editText = EditText(context)
    private var onComplete: ((String) -> Unit)? = null

    init {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        val gap = dp(8f)
        for (i in 0 until codeLength) {
            val box = TextView(context)
            box.gravity = Gravity.CENTER
            box.setTextColor(Color.parseColor("#222222"))
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            box.background = boxBackground(false)
            // Weight 1 with zero width splits the row evenly; from the second box on, each box
            // gets an 8 dp start margin.
            val lp = LinearLayout.LayoutParams(0, dp(48f), 1f)
            if (i > 0) lp.marginStart = gap
            row.addView(box, lp)
            boxes.add(box)
        }
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        editText.inputType = InputType.TYPE_CLASS_NUMBER
        // Input, pasted text included, is cut off at six characters.
        editText.filters = arrayOf(InputFilter.LengthFilter(codeLength))
        editText.isCursorVisible = false
        // The text, cursor and background are invisible, so only the boxes show the digits.
        editText.setTextColor(Color.TRANSPARENT)
        editText.background = ColorDrawable(Color.TRANSPARENT)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val code = s?.toString() ?: ""
                showCode(code)
                // Called on every change, not only at six digits, and with an empty string after
                // clearing; a caller must check the length itself.
                onComplete?.invoke(code)
            }
        })
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, dp(48f)))
        setOnClickListener { showKeyboard() }
        // Draws the empty state: no digits and the first box highlighted.
        showCode("")
    }

    /** The digits entered so far. */
    fun getEditContent(): String = editText.text?.toString() ?: ""

    fun setOnCompleteListener(listener: (String) -> Unit) {
        onComplete = listener
    }

    private fun showCode(code: String) {
        for (i in boxes.indices) {
            // Box i shows digit i or stays blank. The highlight goes to the code length capped at
            // 5: with 3 digits the fourth box (index 3) is marked, and with all 6 the last box
            // stays marked.
            boxes[i].text = if (i < code.length) code[i].toString() else ""
            // The box the next digit goes to is highlighted.
            boxes[i].background = boxBackground(i == code.length.coerceAtMost(codeLength - 1))
        }
    }

    private fun showKeyboard() {
        editText.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // The as? cast gives null when the service is not an InputMethodManager, and the call is
        // then skipped; SHOW_IMPLICIT lets the input method decline.
        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Builds a new drawable for every box on every change, with a blue stroke for the active box
     * and grey for the others.
     */
    private fun boxBackground(active: Boolean): GradientDrawable {
        val d = GradientDrawable()
        d.cornerRadius = dp(6f).toFloat()
        d.setColor(Color.parseColor("#F5F6F8"))
        d.setStroke(dp(1f), Color.parseColor(if (active) "#2F80ED" else "#E0E0E0"))
        return d
    }

    /**
     * Truncates to whole px: 1 dp at density 2.625 gives 2.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
