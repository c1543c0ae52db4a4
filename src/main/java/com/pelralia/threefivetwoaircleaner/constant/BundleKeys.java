/*
 * Defines one shared key constant whose value is the literal apk_url.
 */
package com.pelralia.threefivetwoaircleaner.constant;

public class BundleKeys {
    public static final String NEW_APK_URL = "apk_url";
}
