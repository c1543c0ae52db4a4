/*
 * Builds a FrameAnimation for an ImageView from a typed-array resource that lists frame drawables.
 * startAnimation reads the ids through getAnimationResources and passes them, with the duration
 * and repeat flag, to FrameAnimation.
 */
package com.pelralia.threefivetwoaircleaner.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.widget.ImageView;

import com.pelralia.threefivetwoaircleaner.widget.FrameAnimation;

public class AnimationUtil {

    public static FrameAnimation startAnimation(Context act, ImageView view,
                                                int animationId, int duration, boolean isRepeat) {
        int[] frameRess = getAnimationResources(act, animationId);
        FrameAnimation frameAnimation = new FrameAnimation(view, frameRess, duration, isRepeat);

        return frameAnimation;
    }

    private static int[] getAnimationResources(Context act, int animationId) {
        Resources r = act.getResources();
        // Entries that are not resource references read as -1, and the array is recycled once
        // read.
        TypedArray array = r.obtainTypedArray(animationId);
        int len = array.length();
        int[] resIds = new int[len];
        for (int i = 0; i < resIds.length; i++) {
            resIds[i] = array.getResourceId(i, -1);
        }

        array.recycle();
        return resIds;
    }
}
