/*
 * Builds the byte frames the app sends to cleaner Wi-Fi modules: search, lock, network setup,
 * firmware, work-server, online, linkage and delete commands. Each builder puts a command byte and
 * its payload arrays into a list of byte arrays and passes them, with a Device, to the inherited
 * assembleCommand, which produces the frame. When no Device can supply the target, several
 * builders then overwrite header positions 2 to 7 with a MAC and positions 12 to 15 with
 * manufacturer or version, app type and auth bytes. Most builders return null when a required
 * device or string is missing.
 */
package com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder;

import android.text.TextUtils;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.utils.ByteUtil;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.CleanerDeviceProtocol;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.CleanerWifiProtocol;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;

public class CleanerWifiCommandBuilder extends ProtocolHeaderBuilder {
    private static final String TAG = "CleanerWifiCommandBuilder";

    /**
     * Six 0xFF bytes. They are copied into header positions 2 to 7 so a frame is addressed to
     * every device rather than to one MAC.
     */
    protected static final byte[] ALL_DEVICE_MAC_ADDRESS = {
            (byte) 0xFF,
            (byte) 0xFF,
            (byte) 0xFF,
            (byte) 0xFF,
            (byte) 0xFF,
            (byte) 0xFF
    };

    public static byte[] buildDeviceFoundCommand(
            Device device,
            long macAddress,
            byte deviceType) {

        byte[] request = assembleCommand(device, new byte[][]{
                {CleanerWifiProtocol.CMD_SEARCH},
        });

        // Only a search for an unknown device (device null and a non-zero type) gets its header
        // patched. For example, device null with type 0x05 writes the MAC, 0xF1, 0x05 and the two
        // app auth bytes. Type 0, or any non-null device, leaves the frame exactly as
        // assembleCommand built it.
        if (device == null && deviceType != 0) {
            // header: mac address at 2..7, manufacturer code at 12, type at 13, auth code at 14..15
            System.arraycopy(NetUtil.longToMacAddressBytes(macAddress), 0,
                    request, 2, 6);
            request[12] = CleanerWifiProtocol.MANUFACTURER_CODE;
            request[13] = deviceType;
            request[14] = CleanerDeviceProtocol.PRO_APP_AUTH_CODE[0];
            request[15] = CleanerDeviceProtocol.PRO_APP_AUTH_CODE[1];
        }

        return request;

    }

    public static byte[] buildDeviceLockCommand(Device device) {
        // A device whose lock status is already 1 gets no frame, so callers must handle null here
        // just as they do for a missing device.
        if (device == null || device.getLockStatus() == 1) {
            return null;
        }

        LogUtils.e(TAG, "buildDeviceLockCommand: 24");

        return assembleCommand(device, new byte[][]{{
                CleanerWifiProtocol.CMD_LOCK_CONTROL
        }});
    }

    public static byte[] buildSubscribeWifiConfigCommand(String macAddress, boolean subscribe) {
        if (macAddress == null) {
            return null;
        }

        // The payload list is empty, so the frame is only what assembleCommand builds for a null
        // device, with its header patched below.
        byte[] header = assembleCommand(null, new byte[][]{
        });

        // The MAC string is parsed from hex, and its first six bytes fill positions 2 to 7. These
        // writes, and the ones to 12 to 15, rely on the assembled frame being at least 16 bytes
        // long, the HEADER_LENGTH of GeneralProtocol.
        System.arraycopy(ByteUtil.parseHexStringToArray(macAddress), 0,
                header, 2, 6);

        header[12] = CleanerWifiProtocol.MANUFACTURER_CODE;
        header[13] = CleanerWifiProtocol.PRO_APP_TYPE;
        header[14] = CleanerDeviceProtocol.PRO_APP_AUTH_CODE[0];
        header[15] = CleanerDeviceProtocol.PRO_APP_AUTH_CODE[1];

        return header;
    }

    public static byte[] subscribeSSID(String macAddress, boolean subscribe, String wifiName) {
        // TextUtils.isEmpty treats null and "" alike, so a null or empty MAC or SSID gives null.
        if (TextUtils.isEmpty(macAddress) || TextUtils.isEmpty(wifiName)) {
            return null;
        }

        // The SSID bytes use the platform default charset and follow an empty array, so they start
        // the payload directly.
        byte[] header = assembleCommand(null, new byte[][]{
                {
                },
                wifiName.getBytes()
        });

        System.arraycopy(ByteUtil.parseHexStringToArray(macAddress), 0,
                header, 2, 6);

        header[12] = CleanerWifiProtocol.MANUFACTURER_CODE;
        header[13] = CleanerWifiProtocol.PRO_APP_TYPE;
        header[14] = CleanerDeviceProtocol.PRO_APP_AUTH_CODE[0];
        header[15] = CleanerDeviceProtocol.PRO_APP_AUTH_CODE[1];

        return header;
    }

    public static byte[] buildAbnormalLogin() {
        byte[] header = assembleCommand(null, new byte[][]{
                {CleanerWifiProtocol.CMD_ABNORMAL_LOGIN}
        });

        // Broadcast MAC. Position 12 gets PROTOCOL_VERSION here, whereas the other patched frames
        // put MANUFACTURER_CODE there.
        System.arraycopy(ALL_DEVICE_MAC_ADDRESS, 0,
                header, 2, 6);

        header[12] = CleanerWifiProtocol.PROTOCOL_VERSION;
        header[13] = CleanerWifiProtocol.PRO_APP_TYPE;
        header[14] = CleanerDeviceProtocol.PRO_APP_AUTH_CODE[0];
        header[15] = CleanerDeviceProtocol.PRO_APP_AUTH_CODE[1];

        return header;
    }

    public static byte[] buildHeartBeatCommand(Device device) {
        // There is no null check. A null device goes straight to assembleCommand, which decides
        // how the header is filled.
        return assembleCommand(device, new byte[][]{
                {CleanerWifiProtocol.CMD_HEART_BEAT}
        });
    }

    public static byte[] buildQueryDeviceInfoCommand(Device device) {
        if (device == null) {
            return null;
        }

        return assembleCommand(device,
                new byte[][]{
                        {
                                CleanerWifiProtocol.CMD_QUERY_DEVICE_INFO
                        },
                });
    }

    public static byte[] buildQueryDeviceUpdateVersionCommand(Device device) {
        if (device == null) {
            return null;
        }

        // The payload is the command, one length byte, then the URL in the platform default
        // charset. The cast keeps only the low 8 bits, so a 300-byte URL writes a length of 0x2C.
        byte[] urlByte = device.getUrl().getBytes();

        return assembleCommand(device,
                new byte[][]{
                        {
                                CleanerWifiProtocol.CMD_UPDATE_DEVICE_FIRMWARE
                        },
                        {
                                (byte) urlByte.length
                        },
                        urlByte
                });
    }

    public static byte[] buildQueryDeviceMCUMessagesCommand(Device device) {
        if (device == null) {
            return null;
        }

        return assembleCommand(device,
                new byte[][]{
                        {
                                CleanerWifiProtocol.CMD_QUERY_MCU_FIRMWARE_INFO
                        },
                });
    }

    public static byte[] buildNotifyMcuFirmwareUpdate(Device device, String mcuVersion, String url) {
        if (device == null) {
            return null;
        }

        // Any exception in this block, such as from a null version or url, is swallowed and the
        // method returns null.
        try {
            byte[] urlByte = url.getBytes("UTF-8");
            byte[] mcuVersionByte = mcuVersion.getBytes("UTF-8");

            // Layout: command, version length, version bytes, URL length, URL bytes. Each length
            // is a single byte and is truncated by the cast.
            return assembleCommand(device,
                    new byte[][]{
                            {
                                    CleanerWifiProtocol.CMD_NOTIFY_MCU_FIRMWARE_UPDATE,
                                    (byte) mcuVersionByte.length
                            },
                            mcuVersionByte,
                            {
                                    (byte) urlByte.length
                            },
                            urlByte
                    });
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] confirmMcuUpdate(Device device) {
        if (device == null) {
            return null;
        }

        try {
            // Both strings come from the device: the new MCU version and the hardware version. A
            // null in either throws inside the try, so the method returns null.
            byte[] mcuVersionByte = device.getNewMcuVersion().getBytes("UTF-8");
            byte[] hardwareVersionByte = device.getHardwareVersion().getBytes("UTF-8");

            return assembleCommand(device,
                    new byte[][]{
                            {
                                    CleanerWifiProtocol.CMD_CONFIRM_FIRMWARE_UPDATE,
                                    (byte) mcuVersionByte.length
                            },
                            mcuVersionByte,
                            {
                                    (byte) hardwareVersionByte.length
                            },
                            hardwareVersionByte,
                    });
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] buildGetWorkServerCommand() {

        // This is sent with a null device, so no Device object contributes identity to the frame.
        return assembleCommand(null,
                new byte[][]{
                        {
                                CleanerWifiProtocol.CMD_GET_WORK_SERVER
                        }
                });
    }

    public static byte[] buildJoinWorkServerCommand(String workServerIp) {

        if (workServerIp == null) {
            return null;
        }

        try {
            byte[] urlByte = workServerIp.getBytes("UTF-8");

            // Layout: command, code length, code bytes, a fixed 0xFF byte, then the length and
            // UTF-8 bytes of the server address.
            return assembleCommand(null,
                    new byte[][]{
                            {
                                    CleanerWifiProtocol.CMD_JOIN_WORK_SERVER,
                                    (byte) CleanerWifiProtocol.JOIN_WORK_SERVER_CODE.length
                            },
                            CleanerWifiProtocol.JOIN_WORK_SERVER_CODE,
                            {
                                    (byte) 0xFF
                            },
                            {
                                    (byte) urlByte.length
                            },
                            urlByte
                    });
        } catch (Exception e) {
            return null;
        }

    }

    public static byte[] buildQueryDeviceOnlineCommand(Device device) {
        if (device == null) {
            return null;
        }

        return assembleCommand(device, new byte[][]{
                {
                        CleanerWifiProtocol.CMD_QUERY_DEVICE_ONLINE
                }
        });

    }

    public static byte[] buildSubscribeDeviceOnlineCommand(Device device, boolean subscribe) {
        if (device == null) {
            return null;
        }

        return assembleCommand(device, new byte[][]{
        });

    }

    public static byte[] buildSynched(Device device) {
        if (device == null) {
            return null;
        }

        return assembleCommand(device, new byte[][]{
                {
                        CleanerWifiProtocol.CMD_ABNORMAL_SYNCY
                }
        });

    }

    public static byte[] subscribeDeviceReset(Device device, boolean subscribe) {
        if (device == null) {
            return null;
        }

        return assembleCommand(device, new byte[][]{
        });

    }

    public static byte[] buildExecuteDeviceLinkage(Device verifierDevice, boolean enable,
                                                   long linkageDeviceMac, int linkageIndex) {
        if (verifierDevice == null) {
            return null;
        }

        // Enabling maps to 0x00 and disabling to 0xFF in the payload.
        byte ifThen = enable ? (byte)0x00 : (byte)0xFF;

        // The linkage device has to be present in DeviceCollection, because its type byte is read
        // from it.
        Device linkageDevice = DeviceCollection.getInstance().getDevice(linkageDeviceMac);

        // Payload: command, ifThen, linkage device type, the six MAC bytes from linkageDeviceMac,
        // then the index cast to one byte. For example, an index of 258 is sent as 2.
        return assembleCommand(verifierDevice,
                new byte[]{
                        CleanerWifiProtocol.CMD_EXECUTE_DEVICE_LINKAGE,
                        ifThen,
                        linkageDevice.getDeviceType()
                },
                NetUtil.longToMacAddressBytes(linkageDeviceMac),
                new byte[]{
                        (byte)linkageIndex
                });
    }

    public static byte[] subscribeDeviceDelete(Device device, boolean subscribe) {
        if (device == null) {
            return null;
        }

        return assembleCommand(device, new byte[][]{
        });

    }

    /**
     * This overload handles a delete for a known Device. The overload below also covers a device
     * known only by its MAC.
     */
    public static byte[] buildDeviceDelete(Device device) {
        if (device == null) {
            return null;
        }

        return assembleCommand(device, new byte[][]{
                {
                        CleanerWifiProtocol.CMD_ABNORMAL_ORDER
                }
        });

    }

    public static byte[] buildDeviceDelete(Device device, long macAddress) {
        byte[] request = assembleCommand(device, new byte[][]{
                {
                        CleanerWifiProtocol.CMD_ABNORMAL_ORDER
                }
        });

        // With no Device, the MAC and bytes 12 and 13 are patched so the frame still reaches the
        // target. Positions 14 and 15 keep whatever assembleCommand wrote.
        if (device == null) {
            System.arraycopy(NetUtil.longToMacAddressBytes(macAddress), 0,
                    request, 2, 6);
            request[12] = CleanerWifiProtocol.MANUFACTURER_CODE;
            request[13] = CleanerWifiProtocol.PRO_APP_TYPE;
        }

        return request;
    }

    public static byte[] buildSubscribeDeviceEventCommand(Device device, boolean subscribe) {
        if (device == null) {
            return null;
        }

        // Type 1 selects 0x04, and types 2, 3 and 4 select 0x02. Any other type keeps 0.
        byte modeFunction = (byte)0;
        switch (device.getDeviceType()) {
            case 1:
                modeFunction = (byte)0x04;
                break;

            case 2:
            case 3:
            case 4:
                modeFunction = (byte)0x02;
                break;

        }

        // Payload: command, then 1 to subscribe or 0 to unsubscribe, then the mode byte, then
        // 0x00.
        return assembleCommand(device, new byte[][]{
                {
                        CleanerWifiProtocol.CMD_SUBS_DEVICE_EVENT,
                        subscribe ? (byte)1 : 0,
                        modeFunction,
                        (byte)0x00
                }
        });

    }

    /**
     * Prefixes a raw cleaner command with a legacy direction byte. Type 1 gets CMD_APP_TO_DETECTOR
     * (0x03), types 2 to 4 get CMD_APP_TO_AC (0x01), and any other type gets 0. For example, for a
     * type-3 device the byte 0x01 is passed ahead of the command array.
     */
    protected static byte[] assembleRequestDeviceCommand(Device device, byte[] cleanerDeviceCommand) {
        if (device == null) {
            return null;
        }

        byte deviceType = (byte)0;
        switch (device.getDeviceType()) {
            case 1:
                deviceType = CleanerWifiProtocol.CMD_APP_TO_DETECTOR;
                break;

            case 2:
            case 3:
            case 4:
                deviceType = CleanerWifiProtocol.CMD_APP_TO_AC;
                break;

        }

        return assembleCommand(device, new byte[]{deviceType}, cleanerDeviceCommand);
    }
}
