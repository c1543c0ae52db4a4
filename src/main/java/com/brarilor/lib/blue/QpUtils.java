package com.brarilor.lib.blue;

/**
 * Byte helpers of the sensor protocol.
 */
public final class QpUtils {

    private QpUtils() {
    }

    /**
     * "010D" gives {0x01, 0x0D}. Spaces and colons are ignored; an odd count of digits or a non-hex
     * digit throws IllegalArgumentException.
     */
    public static byte[] hexToBytes(String hex) {
        String s = hex.replace(" ", "").replace(":", "");
        if (s.length() % 2 != 0) {
            throw new IllegalArgumentException("odd number of hex digits: " + hex);
        }
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(s.charAt(i * 2), 16);
            int lo = Character.digit(s.charAt(i * 2 + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not hex: " + hex);
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
