/*
 * Scales dp by the system display density and returns the unrounded float, unlike
 * DensityUtil.dp2px.
 */
package com.belderix.project352.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * System metric helpers.
 */
public final class SysUtil {

    private SysUtil() {
    }

    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
