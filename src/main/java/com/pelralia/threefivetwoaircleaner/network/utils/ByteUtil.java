package com.pelralia.threefivetwoaircleaner.network.utils;

/**
 * Byte helpers of the device protocol. The hex conversions (toHexString, parseHexString,
 * parseHexStringToArray) are MySignature's; this adds bits, checksums and integer encodings.
 */
public class ByteUtil extends MySignature {

    /** Bit {@code index} (0 = lowest) of {@code b}. */
    public static boolean getBit(byte b, int index) {
        return ((b >> index) & 0x01) == 1;
    }

    /** {@code b} with bit {@code index} (0 = lowest) set or cleared. */
    public static byte setBit(byte b, int index, boolean value) {
        return value ? (byte) (b | (1 << index)) : (byte) (b & ~(1 << index));
    }

    /** The low byte of the sum of all bytes taken unsigned. */
    public static byte sum(byte[] data) {
        int total = 0;
        if (data != null) {
            for (byte b : data) {
                total += b & 0xFF;
            }
        }
        return (byte) total;
    }

    /** Four bytes, most significant first. */
    public static byte[] fromInt(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /** The low two bytes, most significant first. */
    public static byte[] fromIntTwo(int value) {
        return new byte[]{(byte) (value >>> 8), (byte) value};
    }

    /**
     * Hex text as bytes, two digits a byte (an odd length gets a leading 0). Times go to the device
     * digit for digit: the hour "23" → {0x23}, as the parsers read them back with toHexString.
     */
    public static byte[] toByteArray(String hex) {
        String text = hex.trim();
        return parseHexStringToArray(text.length() % 2 == 0 ? text : "0" + text);
    }

    /**
     * CRC-16/MODBUS (polynomial 0xA001 reflected, start 0xFFFF) of the first {@code length} bytes,
     * low byte first as it goes on the wire.
     */
    public static byte[] crc16Calc(byte[] data, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= data[i] & 0xFF;
            for (int j = 0; j < 8; j++) {
                if ((crc & 0x0001) != 0) {
                    crc = (crc >> 1) ^ 0xA001;
                } else {
                    crc >>= 1;
                }
            }
        }
        return new byte[]{(byte) crc, (byte) (crc >> 8)};
    }
}
