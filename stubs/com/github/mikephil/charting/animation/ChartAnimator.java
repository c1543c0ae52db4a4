// Stand-in for MPAndroidChart's ChartAnimator (not served by any registry). The app starts no
// chart animation, so the phases stay at 1 (everything drawn at full height).
package com.github.mikephil.charting.animation;

public class ChartAnimator {

    private float mPhaseY = 1f;

    public float getPhaseY() {
        return mPhaseY;
    }
}
