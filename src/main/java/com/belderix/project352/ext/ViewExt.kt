/*
 * EditText extension that keeps plain spaces out of the field's text.
 */
package com.belderix.project352.ext

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.banEmpty(){
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(s: Editable?) {
            val editable = this@banEmpty.text.toString()
            var str = editable
            // Only the space character is removed, not tabs or other whitespace. For example, "a
            // b" becomes "ab" with the cursor at 2. setText fires this watcher again, but the new
            // text has no spaces, so the nested call stops.
            if (editable.contains(" ")){
                str = editable.replace(" ", "")
                this@banEmpty.setText(str)
                this@banEmpty.setSelection(str.length)
            }
        }
    })
}
