/*
 * Decodes device-level replies into the Device that DeviceCollection holds. parseDeviceResponse
 * only looks the device up and returns false. parseDeviceInfoResponse drops payloads over 30 bytes
 * and replies for unknown devices, then switches on the first byte: 0x62 sets the current version,
 * 0x66 the MCU and hardware versions, 0x88 the linkage value, and 0x87 a new version with its URL.
 * It returns true only for complete 0x62 and 0x87 replies; 0x66 and 0x88 change the device but
 * still return false.
 */
package com.pelralia.threefivetwoaircleaner.network.wifi.parser;

import android.util.Log;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.utils.ByteBitUtil;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.util.RxBus;

import java.util.Arrays;

/**
 * 设备的常见请求返回数据
 */
public class DeviceResponseParser {

    static boolean parseDeviceResponse(long deviceID, byte[] data) {
        DeviceCollection dc = DeviceCollection.getInstance();
        Device d = dc.getDevice(deviceID);
        return false;
    }

    static boolean parseDeviceInfoResponse(long deviceID, byte[] payload) {
        if (payload.length > 30) {
            return false;
        }
        DeviceCollection dc = DeviceCollection.getInstance();
        Device d = dc.getDevice(deviceID);
        if (d == null) {
            return false;
        }
        // Bytes are signed, so the codes 0x87 and 0x88 need the (byte) cast to match, while 0x62
        // and 0x66 fit as they are.
        switch (payload[0]) {
            case 0x62: {
                // 检测设备信息应答
                if (payload.length >= 2) {
                    int numOfInfo = payload[1] & 0x0ff;
                    // the version length follows the first numOfInfo bytes
                    int offset = numOfInfo + 3;
                    if (payload.length >= offset) {
                        int versionLength = payload[numOfInfo + 2] & 0x0ff;
                        if (payload.length >= offset + versionLength) {
                            // new String(byte[]) decodes with the platform default charset, as do
                            // the other strings here.
                            String currentVersion = new String(Arrays.copyOfRange(payload, offset, offset + versionLength));
                            d.setCurrentVersion(currentVersion);
                            return true;
                        }
                    }
                }
            }
            break;
            case 0x66: {
                if (payload.length >= 7) {
                    System.out.println("固件版本muc信息回复--------------" + ByteBitUtil.byteArrayToHexString(payload, true));
                    int position = 1;
                    // 老版本
                    byte currentMcuVersionLength = Arrays.copyOfRange(payload, position, position += 1)[0];
                    if (payload.length < position + (currentMcuVersionLength & 0x0ff) + 1) {
                        // A failed length check breaks out before any setter runs, so the device
                        // keeps all its old version fields.
                        break;
                    }
                    // For 66 02 'a' 'b' 01 'c' 01 'd' (8 bytes), this yields current "ab", new "c"
                    // and hardware "d", with position ending at 8.
                    String currentMcuVersion = new String(Arrays.copyOfRange(payload, position, position += currentMcuVersionLength & 0x0ff));

                    System.out.println("1固件版本muc信息回复-------------" + ByteBitUtil.byteArrayToHexString(Arrays.copyOfRange(payload, position - (currentMcuVersionLength & 0x0ff), position), true));

                    // 最新版本
                    byte newMcuVersionLength = Arrays.copyOfRange(payload, position, position += 1)[0];
                    if (payload.length < position + (newMcuVersionLength & 0x0ff) + 1) {
                        break;
                    }
                    String newMcuVersion = new String(Arrays.copyOfRange(payload, position, position += newMcuVersionLength & 0x0ff));

                    // 硬件版本
                    byte hardwareVersionLength = Arrays.copyOfRange(payload, position, position += 1)[0];
                    if (payload.length < position + (hardwareVersionLength & 0x0ff)) {
                        break;
                    }
                    String hardwareVersion = new String(Arrays.copyOfRange(payload, position, position += hardwareVersionLength & 0x0ff));

                    if (d != null) {
                        d.setNewMcuVersionLength(newMcuVersionLength);
                        d.setNewMcuVersion(newMcuVersion);
                        d.setHardwareVersion(hardwareVersion);
                        d.setHardwareVersionLength(hardwareVersionLength);
                        d.setCurrentMcuVersion(currentMcuVersion);
                        d.setCurrentMcuVersionLength(currentMcuVersionLength);
                        Log.i("CMD_QUERY_MCU", "新版本 = " + newMcuVersion + "旧版本 = " + currentMcuVersion);
                    }

                }

            }
            break;
            case (byte) 0x88: {
                if (d != null && payload.length >= 2) {
                    d.setLinkage(payload[1]);
                    // The whole Device is posted on RxBus after the linkage byte is stored.
                    RxBus.get().postNext(d);
                }
            }
            break;
            case (byte) 0x87: {
                if (payload.length >= 2) {
                    int versionNameLength = payload[1] & 0x0ff;
                    if (payload.length >= 2 + versionNameLength) {
                        // The name and URL are each length-prefixed and are stored only when both
                        // fit, so 87 02 'v' '1' 03 'a' 'b' 'c' gives "v1" and "abc".
                        String newVersion = new String(Arrays.copyOfRange(payload, 2, 2 + versionNameLength));
                        if (payload.length >= 3 + versionNameLength) {
                            int urlLength = payload[2 + versionNameLength] & 0x0ff;
                            if (payload.length >= 3 + versionNameLength + urlLength) {
                                String url = new String(Arrays.copyOfRange(payload, 3 + versionNameLength, 3 + versionNameLength + urlLength));
                                d.setNewVersion(newVersion);
                                d.setUrl(url);
                                return true;
                            }
                        }
                    }
                }
            }
            break;
        }
        return false;
    }
}
