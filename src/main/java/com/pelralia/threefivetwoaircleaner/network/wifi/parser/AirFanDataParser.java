/*
 * Returns a new empty map on every call; neither the data nor the device is read.
 */
package com.pelralia.threefivetwoaircleaner.network.wifi.parser;

import com.pelralia.threefivetwoaircleaner.model.Device;

import java.util.HashMap;
import java.util.Map;

public class AirFanDataParser {
    public static Map<String, Object> parserAirFanData(byte[] data, Device device) {
        return new HashMap<>();
    }
}
