package com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal;

import java.util.HashMap;
import java.util.Map;

public class CleanerDeviceProtocol extends CleanerWifiProtocol{
    private static final String TAG = "CleanerDeviceProtocol";

    // This is the header of cleaner device
    public static final byte[] DEVICE_HEADER = {(byte) 0xA5, (byte) 0xA0};

    //device's command
    public static final byte CMD_READ_DEVICE_STATE = (byte) 0x50;
    public static final byte CMD_READ_DEVICE_STATE_RESPONSE = (byte) 0x51;
    public static final byte CMD_CONTROL_DEVICE = (byte) 0x52;
    public static final byte CMD_CONTROL_DEVICE_RESPONSE = (byte) 0x53;
    public static final byte CMD_SEARCH_DEVICE_TIME = (byte) 0x54;
    public static final byte CMD_DEVICE_RESPONSE_TIME = (byte) 0x55;
    public static final byte CMD_CONTROL_DEVICE_TIME = (byte) 0x56;
    public static final byte CMD_CONTROL_DEVICE_RESPONSE_TIME = (byte) 0x57;

    public static final Map<Byte, Byte> REQUEST_RESPONSE_MAP = new HashMap<>();

    static {
        REQUEST_RESPONSE_MAP.put(CMD_READ_DEVICE_STATE, CMD_READ_DEVICE_STATE_RESPONSE);
        REQUEST_RESPONSE_MAP.put(CMD_CONTROL_DEVICE, CMD_CONTROL_DEVICE_RESPONSE);
        REQUEST_RESPONSE_MAP.put(CMD_SEARCH_DEVICE_TIME, CMD_DEVICE_RESPONSE_TIME);
        REQUEST_RESPONSE_MAP.put(CMD_CONTROL_DEVICE_TIME, CMD_CONTROL_DEVICE_RESPONSE_TIME);
    }

    //device to app singlechip's trouble
    public static final byte CMD_DEVICE_RESPONSE_TROUBLE = (byte) 0x07;
    //device to app singlechip's pm2.5
    public static final byte CMD_DEVICE_RESPONSE_PM = (byte) 0x03;
    //device to app singlechip's state
    public static final byte CMD_DEVICE_RESPONSE_STATE = (byte) 0x05;

    //ModeType: auto, sleep, turbo, purify (the value a status report carries in its mode nibble).
    public static byte[] MODES = {(byte) 0x01, (byte) 0x02, (byte) 0x03, (byte) 0x05};

    public static byte[] GEARS = {(byte) 0x01, (byte) 0x02, (byte) 0x03, (byte) 0x04, (byte) 0x05, (byte) 0x06};

    public static byte[] PTCS = {(byte) 0x00, (byte) 0x01, (byte) 0x02};

    // Timer hours, by the position the timer lists use (0 = off).
    public static byte[] TIMES = {(byte) 0x00, (byte) 0x01, (byte) 0x02, (byte) 0x03, (byte) 0x05, (byte) 0x08};

    public static byte[] CHILD_LOCK = {(byte) 0x00, (byte) 0x11};

    public static byte[] LIGHTS = {(byte) 0x00, (byte) 0x11};

    public static byte[] FILTERS = {(byte) 0x01, (byte) 0x02, (byte) 0x03};

    public static byte[] ON_OFF = {(byte) 0x35, (byte) 0x11};

    public static byte[][] LINK_COMMANDS = {

    };

}
