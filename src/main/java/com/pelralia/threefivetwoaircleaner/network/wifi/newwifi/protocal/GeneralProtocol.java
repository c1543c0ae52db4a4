package com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal;

public class GeneralProtocol {
    // This is the header length of the Wifi Module
    public static final int HEADER_LENGTH = 16;

    private static final String TAG = "GeneralProtocol";

    // This is the offset of content of a frame
    public static final int FRAME_CONTENT_OFFSET = 9;

    // Protocol VERSION
    public static final byte PROTOCOL_VERSION = (byte)0xA1;
}
