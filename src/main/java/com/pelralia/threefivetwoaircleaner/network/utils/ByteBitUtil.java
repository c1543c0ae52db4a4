package com.pelralia.threefivetwoaircleaner.network.utils;

/**
 * Upper-case hex text of bytes, e.g. for logs and MAC addresses.
 */
public class ByteBitUtil {

    /** "0A"; with {@code withSpace} a blank follows it ("0A "). */
    public static String byteToHexString(byte b, boolean withSpace) {
        String hex = MySignature.toHexString(b);
        return withSpace ? hex + " " : hex;
    }

    /** "0AFF01", or "0A FF 01" with {@code withSpace}; null gives "". */
    public static String byteArrayToHexString(byte[] bytes, boolean withSpace) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (withSpace && i > 0) {
                sb.append(' ');
            }
            sb.append(MySignature.toHexString(bytes[i]));
        }
        return sb.toString();
    }
}
