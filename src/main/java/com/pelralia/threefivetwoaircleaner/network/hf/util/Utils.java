package com.pelralia.threefivetwoaircleaner.network.hf.util;

/**
 * Framing of AT commands for sending.
 */
public class Utils {

    /** A command line ends with a carriage return: "AT+APPVER" → "AT+APPVER\r". */
    public static String gernerateCMD(String command) {
        return command.endsWith("\r") ? command : command + "\r";
    }
}
