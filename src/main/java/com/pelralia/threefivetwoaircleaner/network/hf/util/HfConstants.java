package com.pelralia.threefivetwoaircleaner.network.hf.util;

/**
 * AT command texts of the Wi-Fi module.
 */
public class HfConstants {

    private static final String PREFIX = "AT+";

    /** "APPVER" → "AT+APPVER". */
    public static String generateCMD(String command) {
        return PREFIX + command;
    }
}
