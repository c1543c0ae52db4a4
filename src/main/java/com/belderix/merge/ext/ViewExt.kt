/*
 * Adds a View extension that creates and immediately starts an endless 0 to 360 degree rotation,
 * taking 2000 ms per turn unless another duration is given.
 */
package com.belderix.merge.ext

import android.animation.ObjectAnimator
import android.view.View

fun View.getRotationAnimator(mDuration: Long? = null): ObjectAnimator {
    return ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
        duration = mDuration ?: DEFAULT_ROTATION_DURATION
        repeatCount = ObjectAnimator.INFINITE
        start()
    }
}

private const val DEFAULT_ROTATION_DURATION = 2000L
