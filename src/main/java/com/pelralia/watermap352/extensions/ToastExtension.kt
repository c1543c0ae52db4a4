/*
 * Shows a toast from a string resource or from text, lasting long unless a duration is given.
 */
package com.pelralia.watermap352.extensions

import android.content.Context
import android.widget.Toast

/**
 * Here message is a string resource ID, not text.
 */
fun Context.showToast(message: Int, duration: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, message, duration).show()
}

fun Context.showToast(message: String, duration: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, message, duration).show()
}
