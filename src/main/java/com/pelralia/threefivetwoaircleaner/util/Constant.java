package com.pelralia.threefivetwoaircleaner.util;

/**
 * Build-wide switches of the air module.
 */
public class Constant {

    /** True for the production servers and firmware, false for the test ones. */
    public static boolean isFormal = true;
}
