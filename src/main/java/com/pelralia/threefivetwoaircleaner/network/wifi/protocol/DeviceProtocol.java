package com.pelralia.threefivetwoaircleaner.network.wifi.protocol;

import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.CleanerDeviceProtocol;

/**
 * The device command values of {@link CleanerDeviceProtocol}, plus the X50's wind levels.
 */
public class DeviceProtocol extends CleanerDeviceProtocol {

    /** X50 wind levels 1 to 6, by the position of the speed bar. */
    public static byte[] X50_WIND = {(byte) 0x01, (byte) 0x02, (byte) 0x03, (byte) 0x04, (byte) 0x05, (byte) 0x06};
}
