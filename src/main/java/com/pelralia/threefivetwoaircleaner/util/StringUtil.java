package com.pelralia.threefivetwoaircleaner.util;

import java.util.Locale;

/**
 * String checks of the air module; isEmpty and isEmail come from the app's StringUtil.
 */
public class StringUtil extends com.belderix.project352.utils.StringUtil {

    /**
     * 6 to 18 characters with at least two of the kinds digit, letter and other character.
     */
    public static boolean checkPassword(String password) {
        if (password == null || password.length() < 6 || password.length() > 18) {
            return false;
        }
        boolean digit = false;
        boolean letter = false;
        boolean other = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (c >= '0' && c <= '9') {
                digit = true;
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                letter = true;
            } else if (Character.isWhitespace(c)) {
                return false;
            } else {
                other = true;
            }
        }
        return (digit ? 1 : 0) + (letter ? 1 : 0) + (other ? 1 : 0) >= 2;
    }

    /** True when the text holds only letters and digits (no symbol or space), as passwords must. */
    public static boolean checkStringWithSpaceAndSpecialChar(String text) {
        return text != null && text.matches("[A-Za-z0-9]*");
    }

    /** True when the text holds only letters, digits and Chinese characters (no symbol or space), as names must. */
    public static boolean checkStringWithSpaceAndSpecial(String text) {
        return text != null && text.matches("[A-Za-z0-9\\u4e00-\\u9fa5]*");
    }

    /** "AABBCCDDEEFF" → "AA:BB:CC:DD:EE:FF"; other text is returned as it is. */
    public static String getMACAddress(String mac) {
        if (mac == null || mac.length() != 12) {
            return mac;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(mac, i, i + 2);
        }
        return sb.toString().toUpperCase(Locale.ROOT);
    }

    /** Two digits: 6 → "06", 18 → "18". */
    public static String getTimeFormatNum(int num) {
        return num < 10 && num >= 0 ? "0" + num : String.valueOf(num);
    }
}
