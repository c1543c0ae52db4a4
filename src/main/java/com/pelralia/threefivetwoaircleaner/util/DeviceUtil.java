package com.pelralia.threefivetwoaircleaner.util;

import com.pelralia.threefivetwoaircleaner.model.Device;

/**
 * Tells device variants apart that share one protocol type. A device reports its model in the tag
 * after "_" of its MCU version (e.g. "1.20_G45"): G45 shares type 4 with G30, X50S type 3 with X50.
 */
public class DeviceUtil {

    public static boolean isG45(Device device) {
        return device != null && device.getDeviceType() == 4 && modelTag(device).contains("G45");
    }

    public static boolean isX50s(Device device) {
        return device != null && device.getDeviceType() == 3 && modelTag(device).contains("X50S");
    }

    private static String modelTag(Device device) {
        String version = device.getCurrentMcuVersion();
        if (version == null) {
            return "";
        }
        int index = version.indexOf('_');
        return index < 0 ? "" : version.substring(index + 1).toUpperCase(java.util.Locale.ROOT);
    }
}
