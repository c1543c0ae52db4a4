package com.pelralia.threefivetwoaircleaner.network.wifi.parser;

import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.utils.ByteBitUtil;

/**
 * The 16-byte header of a Wi-Fi module frame, and the content that follows it.
 */
public class ProtocolHeader {
    /** Bytes 2..7, first octet in the low byte. */
    public long macAddress;
    /** The content after the header: the command byte (frame byte 16) and its parameters. */
    public byte[] order;
    /** Byte 13. */
    public byte deviceType;
    /** Byte 12. */
    public byte companyCode;
    /** Bytes 14..15, high byte first. */
    public int authCode;
    /** Flag bit 7 of byte 1: the frame answers a request. */
    public boolean response;
    /** Flag bit 6 of byte 1: the module is locked to an app. */
    public boolean wifiLocked;
    /** Byte 8: the number of bytes after byte 8 (7 header bytes plus the content). */
    public int contentLength;

    @Override
    public String toString() {
        return "ProtocolHeader{" +
                "mac=" + NetUtil.longToMacAddress(macAddress) +
                ", deviceType=" + deviceType +
                ", companyCode=" + companyCode +
                ", authCode=" + authCode +
                ", response=" + response +
                ", wifiLocked=" + wifiLocked +
                ", contentLength=" + contentLength +
                ", order=" + ByteBitUtil.byteArrayToHexString(order, true) +
                '}';
    }
}
