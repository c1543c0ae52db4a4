package com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal;

public class CleanerWifiProtocol extends GeneralProtocol {

    public static final byte PRO_APP_TYPE = (byte) 0xaa;

    //search device
    public static final byte CMD_SEARCH = 0x23;
    public static final byte MANUFACTURER_CODE = (byte) 0xf1;

    //lock device
    public static final byte CMD_LOCK_CONTROL = 0x24;

    //reset distribution network
    public static final byte CMD_RESET_DEVICE = 0x43;

    //upload SSID and pwd
    public static final byte CMD_UPLOAD_SSID = 0x46;

    //tell the work server domain name
    public static final byte CMD_GET_WORK_SERVER = (byte) 0x81;

    //device join the work server
    public static final byte CMD_JOIN_WORK_SERVER = (byte) 0x82;

    public static final byte[] JOIN_WORK_SERVER_CODE = {};

    //device online/off line event report
    public static final byte CMD_ONLINE_EVENT = (byte) 0x84;

    //App query device online states
    public static final byte CMD_QUERY_DEVICE_ONLINE = (byte) 0x83;

    //subs device online event.
    public static final byte CMD_SUBS_DEVICE_EVENT = (byte) 0x86;

    //exec device linkage.
    public static final byte CMD_EXECUTE_DEVICE_LINKAGE = (byte) 0x88;

    //abnormal login
    public static final byte CMD_ABNORMAL_LOGIN = (byte) 0x89;
    //abnormal synchronize time
    public static final byte CMD_ABNORMAL_SYNCY = (byte) 0x8A;
    //app delete this device
    public static final byte CMD_ABNORMAL_ORDER = (byte) 0x8B;

    //query device current mcu version.
    public static final byte CMD_QUERY_CURRENT_MCU_FIRMWARE = (byte) 0x87;
    //tell wifi module updating firmware
    public static final byte CMD_NOTIFY_MCU_FIRMWARE_UPDATE = 0x67;
    //confirm mcu update OK
    public static final byte CMD_CONFIRM_FIRMWARE_UPDATE = 0x68;

    //update flie download url
    public static final byte CMD_UPDATE_DEVICE_FIRMWARE = 0x65;
    //device heatbeat
    public static final byte CMD_HEART_BEAT = 0x61;
    //set device name
    public static final byte CMD_SET_DEVICE_ALIAS = 0x63;
    //query device information
    public static final byte CMD_QUERY_DEVICE_INFO = 0x62;
    //query mcu information
    public static final byte CMD_QUERY_MCU_FIRMWARE_INFO = 0x66;

    //AC to APP old protocol
    public static final byte CMD_AC_TO_APP = 0x02;

    //APP to AC old protocol
    public static final byte CMD_APP_TO_AC = 0x01;

    //APP to gas detector old protocol
    public static final byte CMD_APP_TO_DETECTOR = 0x03;

    //gas detector to APP old protocol
    public static final byte CMD_DETECTOR_TO_APP = 0x04;

    //APP to Fan old protocol
    public static final byte CMD_APP_TO_FAN = 0x05;

    //Fan to APP old protocol
    public static final byte CMD_FAN_TO_APP = 0x06;

    public static final String PAYLOAD_BALANCE_SERVER_DOMAIN = "";

    //private protocol, fixed step for all firmware.
    public static final byte[] PRO_DEVICE_STX = {(byte) 0xf0, (byte) 0x72};
    public static final byte[] DETECOTR_MODE_STATUS = {(byte) 0x00, (byte) 0x01};

    // type + sequence
    public static final byte[] PRO_DEVICE_AUTH_CODE = {(byte)0x22, (byte)0xB5};
    public static final byte PRO_APP_COMPANY_CODE = (byte) 0xA1;
    public static final byte[] PRO_APP_AUTH_CODE = {(byte)0xCB, (byte)0x76};


    public static final int UDP_PORT = 11530;
    public static final int TCP_PORT = 0x2D47;
}
