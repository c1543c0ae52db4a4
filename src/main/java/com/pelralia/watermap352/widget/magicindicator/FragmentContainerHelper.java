/*
 * Part of the app's own copy of the MagicIndicator tab-indicator library (net.lucode.hackware.magicindicator,
 * not served): keeps the MagicIndicator that a fragment container (instead of a ViewPager) drives.
 */
package com.pelralia.watermap352.widget.magicindicator;

public class FragmentContainerHelper {
    private final MagicIndicator mMagicIndicator;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        mMagicIndicator = magicIndicator;
    }
}
