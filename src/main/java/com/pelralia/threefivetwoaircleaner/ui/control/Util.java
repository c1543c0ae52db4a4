/*
 * Checks device firmware strings of the form number, underscore, suffix. validateVersion splits on
 * the underscore, requires exactly two non-empty parts and parses the first part as a float into
 * out[0]. checkUpdate, compareVersion and isNewDetector compare those floats.
 * checkCleanerMcuVersion only asks checkUpdate after the device and the server agree on the new
 * version.
 */
package com.pelralia.threefivetwoaircleaner.ui.control;

import android.text.TextUtils;

import com.pelralia.threefivetwoaircleaner.util.LogUtils;

public class Util {
    private static final String TAG = "Util";

    /**
     * 判断设备MCU是否需要升级
     */
    public static boolean checkCleanerMcuVersion(String deviceCurrentVersion, String deviceNewVersion,
                                                 String serverNewVersion) {
        // Every argument must be non-empty, and deviceNewVersion must equal serverNewVersion,
        // before checkUpdate is asked at all.
        return !TextUtils.isEmpty(deviceCurrentVersion)
                && !TextUtils.isEmpty(deviceNewVersion)
                && !TextUtils.isEmpty(serverNewVersion)
                && TextUtils.equals(deviceNewVersion, serverNewVersion)
                && checkUpdate(deviceCurrentVersion, deviceNewVersion);
    }

    /**
     * compute whether need update.
     *
     * @param currentVersion current version
     * @param latestVersion  latest version
     * @return 是否返回升级提示
     */
    public static boolean checkUpdate(String currentVersion, String latestVersion) {
        LogUtils.e(TAG, currentVersion + "->: " + latestVersion);
        if (TextUtils.isEmpty(latestVersion)) {
            return false;
        }
        if (latestVersion == null || latestVersion.length() == 0) {
            return false;
        }
        // Single-element arrays act as out-parameters, so validateVersion can return both a flag
        // and the parsed number.
        float[] out = new float[1];
        float[] other = new float[1];
        boolean currentVersionFlag = validateVersion(currentVersion, out);
        LogUtils.e(TAG, currentVersion + "checkUpdate: " + currentVersionFlag);
        if (!currentVersionFlag) {
            return false;
        }
        boolean flag = validateVersion(latestVersion, other);
        LogUtils.e(TAG, currentVersion + " checkUpdate:currentVersionCode " + out[0]);
        LogUtils.e(TAG, latestVersion + " checkUpdate:latestVersionCode " + other[0]);
        // An unparseable latest version counts as an update; otherwise only a strictly larger
        // number does. Example: "1.2_a" against "1.3_b" gives 1.2 < 1.3, so true. "1.3_a" against
        // "1.3_b" gives false, because suffixes are ignored. "1.2_a" against "abc" gives true.
        return !flag || Float.compare(out[0], other[0]) < 0;
    }


    /**
     * @return current >= latest
     */
    public static boolean compareVersion(String currentVersion, String latestVersion) {
        if (latestVersion == null || latestVersion.length() == 0) {
            return false;
        }
        float[] out = new float[1];
        float[] other = new float[1];
        boolean currentVersionFlag = validateVersion(currentVersion, out);
        if (!currentVersionFlag) {
            return false;
        }
        //判断latestVersion的值只要是字符串就认为他比currentVersion要大升级
        if (!validateVersionStr(latestVersion, other)) {
            return false;
        } else {
            // Here latestVersion is parsed as a plain float with no suffix, so "1.3" works but
            // "1.3_b" fails and returns false. Example: "1.3_x" against "1.3" gives 1.3 >= 1.3, so
            // true.
            return Float.compare(out[0], other[0]) >= 0;
        }
    }

    /**
     * Parses the whole string as a float, without the underscore format; a parse failure prints
     * the stack trace and returns false.
     */
    private static boolean validateVersionStr(String version, float[] out) {
        if (version == null || version.length() == 0) {
            return false;
        }
        try {
            out[0] = Float.parseFloat(version);
            return true;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean validateVersion(String version, float[] out) {
        if (version == null || version.length() == 0) {
            return false;
        }
        // String.split drops trailing empty strings. "1.2_" becomes one part and fails the length
        // check, "1_2_3" becomes three parts and fails, and "_a" fails because its first part is
        // empty.
        String[] verArray = version.split("_");
        //验证版本号是否合法
        if (verArray.length != 2 || verArray[0].length() == 0 || verArray[1].length()
                == 0) {
            return false;
        }
        try {
            // Only the part before the underscore is parsed; the suffix is checked just for being
            // non-empty.
            out[0] = Float.parseFloat(verArray[0]);

        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * 版本号不低于2即为新探测器
     */
    public static boolean isNewDetector(String mcuVersion) {
        // "2_0" parses to 2.0 and counts, "1.9_0" does not, and any string that fails validation
        // gives false.
        float[] out = new float[1];
        return validateVersion(mcuVersion, out)
                && Float.compare(out[0], 2) >= 0;
    }

}
