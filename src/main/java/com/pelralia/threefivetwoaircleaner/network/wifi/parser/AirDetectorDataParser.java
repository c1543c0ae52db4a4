/*
 * Decodes air detector frames into the detector's Device entry. For a known device, every frame of
 * 7 or more bytes first sends a TCP or UDP connection event if the matching flag is false, and
 * marks the device state synchronized; only then is the header read. Header 0xF5 with 0xA1 or 0xA2
 * carries PM and linkage, while 0xA3 and 0xA4 carry a backlight value, which is also saved in
 * BacklightStateStore under the device ID.
 */
package com.pelralia.threefivetwoaircleaner.network.wifi.parser;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.event.events.DeviceConnectionEvent;
import com.pelralia.threefivetwoaircleaner.network.event.manager.CommonEventManager;
import com.pelralia.threefivetwoaircleaner.network.utils.ByteUtil;
import com.pelralia.threefivetwoaircleaner.store.BacklightStateStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.store.db.DevicePmHolder;

public class AirDetectorDataParser {

    private final static String TAG = "AirDetectorDataParser";

    /**
     * 空气检测仪
     */
    public static void parserBoxData(byte[] bytes, long deviceID, boolean fromTcp) {
        Device d = DeviceCollection.getInstance().getDevice(deviceID);
        if (d == null) {
            return;
        }
        if (bytes == null || bytes.length < 7) {
            return;
        }
        if (fromTcp) {
            if (!d.isOnline()) {
                CommonEventManager.getInstance().sendResponse(new DeviceConnectionEvent(deviceID, DeviceConnectionEvent.DeviceConnectionCode.TCP_ACCESSIBLE));
            }
        } else {
            if (!d.isLocalConnect()) {
                CommonEventManager.getInstance().sendResponse(new DeviceConnectionEvent(deviceID, DeviceConnectionEvent.DeviceConnectionCode.UDP_ACCESSIBLE));
            }
        }
        d.setDeviceStateSynchronized();
        byte b = bytes[1];
        if (b == (byte) 0xF5) {
            byte b1 = bytes[2];
            if (b1 == (byte) 0xA1 || b1 == (byte) 0xA2) {
                if (bytes.length == 17) {
                    // Here the PM high byte is at index 3 and the low byte at index 4. The reading
                    // is stored without any switch-state check, under the same TCP/UDP rule as the
                    // cleaner.
                    int pmValueNew = Integer.parseInt(ByteUtil.toHexString(bytes[4]), 16) + Integer.parseInt(ByteUtil.toHexString(bytes[3]), 16) * 256;
                    d.setPm(pmValueNew);
                    if (!fromTcp && !d.isOnline()) {
                        DevicePmHolder.getsInstance().upDatePm(d.getMacAddress(), pmValueNew);
                    } else if (fromTcp) {
                        DevicePmHolder.getsInstance().upDatePm(d.getMacAddress(), pmValueNew);
                    }
                    byte linkage = bytes[7];
                    d.setLinkage(linkage);
                    return;
                }
            }
        }
        // An 0xA1 or 0xA2 frame that is not exactly 17 bytes falls through and matches neither
        // branch below, so it changes only the connection state.
        if (b == (byte) 0xF5 && bytes[2] == (byte) 0xA3) {
            if (bytes[3] == (byte) 3 && bytes[4] == (byte) 1 && bytes.length == 7) {
                byte backLight = bytes[5];
                d.setBackLight(backLight);
                BacklightStateStore.get().save(deviceID, backLight);
                return;
            }
        }
        if (b == (byte) 0xF5 && bytes[2] == (byte) 0xA4) {
            if (bytes[4] == (byte) 1) {
                byte backLight = bytes[5];
                d.setBackLight(backLight);
                BacklightStateStore.get().save(deviceID, backLight);
            }
        }
    }
}
