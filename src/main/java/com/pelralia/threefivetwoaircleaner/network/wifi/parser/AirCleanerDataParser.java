/*
 * Decodes frames from an air cleaner, received over TCP or UDP, into the Device that
 * DeviceCollection holds for the given ID. parserAirCleanerData looks up the device and drops
 * frames shorter than 7 bytes. It then passes every remaining frame to handleX83CPlusSetting,
 * which reads the timed on/off groups only when its own marker bytes match. After that, frames
 * whose second byte is 0x5A are checked against two fixed handshake patterns, which post "AddSend"
 * or "AddSuccess" on RxBus. A 33-byte 0xA1 frame carries the full status and is decoded field by
 * field into the Device.
 */
package com.pelralia.threefivetwoaircleaner.network.wifi.parser;

import android.text.TextUtils;
import android.util.Log;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.model.OnOffMachineGroup;
import com.pelralia.threefivetwoaircleaner.network.event.events.DeviceConnectionEvent;
import com.pelralia.threefivetwoaircleaner.network.event.manager.CommonEventManager;
import com.pelralia.threefivetwoaircleaner.network.utils.ByteBitUtil;
import com.pelralia.threefivetwoaircleaner.network.utils.ByteUtil;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.store.db.DevicePmHolder;
import com.pelralia.threefivetwoaircleaner.ui.control.x50cleaner.RepetitionPeriodActivity;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.pelralia.threefivetwoaircleaner.util.RxBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AirCleanerDataParser {

    private final static String TAG = "AirCleanerDataParser";

    /**
     * 刷新空净的数据
     */
    public static void parserAirCleanerData(byte[] bytes, long deviceID, boolean fromTcp) {
        // fromTcp decides which connection event is sent and when the PM reading is stored; an
        // unknown device ID ends the call before any byte is read.
        Device d = DeviceCollection.getInstance().getDevice(deviceID);
        if (d == null) {
            return;
        }
        if (bytes == null || bytes.length < 7) {
            return;
        }
        // This runs before the header check on every frame that passed the length test, and the
        // frame is still checked against the 0x5A patterns afterwards.
        handleX83CPlusSetting(bytes, d);
        // Java bytes are signed, so each constant of 0x80 or more is cast to byte; without the
        // cast 0xAA would compare as 170 and never match.
        if (bytes[1] == (byte) 0x5A) {
            // The two handshake sequences differ only in byte 3: 0x55 posts "AddSend" and 0x33
            // posts "AddSuccess" as plain strings to RxBus subscribers.
            if (bytes[1] == (byte) 0x5A && bytes[2] == (byte) 0xAA && bytes[3] == (byte) 0x55
                    && bytes[4] == (byte) 0x55 && bytes[5] == (byte) 0x22 && bytes[6] == (byte) 0x88) {
                RxBus.get().postNext("AddSend");
            }
            if (bytes[1] == (byte) 0x5A && bytes[2] == (byte) 0xAA && bytes[3] == (byte) 0x33
                    && bytes[4] == (byte) 0x55 && bytes[5] == (byte) 0x22 && bytes[6] == (byte) 0x88) {
                RxBus.get().postNext("AddSuccess");
            }
            // The status frame needs 0x5A 0xA1 and exactly 33 bytes; a frame of any other length
            // is not decoded.
            if (bytes[1] == (byte) 0x5A && bytes[2] == (byte) 0xA1 && bytes.length == 33) {
                // A connection event goes out only while the matching flag is false: TCP frames
                // check isOnline() and UDP frames check isLocalConnect().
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
                // Byte 3 packs two fields, mode in the low nibble (1 to 5) and filter type in the
                // high nibble (0 to 2), so 0x23 gives mode 3 and filter 2; a value outside these
                // ranges keeps the old setting.
                switch (bytes[3] & 0xf) {
                    case 1:
                        d.setAcMode(1);
                        break;
                    case 2:
                        d.setAcMode(2);
                        break;
                    case 3:
                        d.setAcMode(3);
                        break;
                    case 4:
                        d.setAcMode(4);
                        break;
                    case 5:
                        d.setAcMode(5);
                        break;
                }
                switch ((bytes[3] & 0xf0) >> 4) {
                    case 0:
                        d.setFilterType(0);
                        break;
                    case 1:
                        d.setFilterType(1);
                        break;
                    case 2:
                        d.setFilterType(2);
                        break;
                    default:
                        break;
                }
                // Wind speed 1 to 6, timer 0, 1, 2, 3, 5 or 8 and air quality 1 to 3 are copied as
                // they are; any other byte leaves the Device field unchanged.
                int pos = bytes[4];
                switch (pos) {
                    case 1:
                        d.setAcWindSpeed(1);
                        break;
                    case 2:
                        d.setAcWindSpeed(2);
                        break;
                    case 3:
                        d.setAcWindSpeed(3);
                        break;
                    case 4:
                        d.setAcWindSpeed(4);
                        break;
                    case 5:
                        d.setAcWindSpeed(5);
                        break;
                    case 6:
                        d.setAcWindSpeed(6);
                        break;
                }
                byte b = bytes[5];
                switch (b) {
                    case 0x00:
                        d.setAcTimer(0);
                        break;
                    case 1:
                        d.setAcTimer(1);
                        break;
                    case 2:
                        d.setAcTimer(2);
                        break;
                    case 3:
                        d.setAcTimer(3);
                        break;
                    case 5:
                        d.setAcTimer(5);
                        break;
                    case 8:
                        d.setAcTimer(8);
                        break;
                }
                byte a = bytes[6];
                switch (a) {
                    case 3:
                        d.setAcAirQuality(3);
                        break;
                    case 2:
                        d.setAcAirQuality(2);
                        break;
                    case 1:
                        d.setAcAirQuality(1);
                        break;
                }
                // Child lock maps 0x11 to 1, but light (byte 8) and switch (byte 9) are inverted,
                // 0x00 meaning 1 and 0x11 meaning 0; other values change nothing.
                byte b1 = bytes[7];
                switch (b1) {
                    case 0x00:
                        d.setAcChildLock(0);
                        break;
                    case 0x11:
                        d.setAcChildLock(1);
                        break;
                }
                byte b2 = bytes[8];
                switch (b2) {
                    case 0x00:
                        d.setAcLightState(1);
                        break;
                    case 0x11:
                        d.setAcLightState(0);
                        break;
                }
                byte b3 = bytes[9];
                switch (b3) {
                    case 0x00:
                        d.setAcSwitchState(1);
                        break;
                    case 0x11:
                        d.setAcSwitchState(0);
                        break;
                }
                // Wide fields are big-endian: each byte is turned into hex text and parsed back in
                // base 16, and the high byte is multiplied by 256, so 0x01 0x2C gives 1 * 256 + 44
                // = 300.
                int timerHour = Integer.parseInt(ByteUtil.toHexString(bytes[10]), 16) * 256 + Integer.parseInt(ByteUtil.toHexString(bytes[11]), 16);
                d.setAcLastTimer(timerHour);
                /**
                 * PM2.5实际值[12:13]
                 */
                int pmValue = Integer.parseInt(ByteUtil.toHexString(bytes[12]), 16) * 256 + Integer.parseInt(ByteUtil.toHexString(bytes[13]), 16);
                d.setPm(pmValue);
                // d.setPm above runs on every status frame, but the DevicePmHolder history is fed
                // only while the switch state is 1; a TCP frame always updates it, a UDP frame
                // only while isOnline() is false.
                if (d.getAcSwitchState() == 1) {
                    if (!fromTcp && !d.isOnline()) {
                        DevicePmHolder.getsInstance().upDatePm(d.getMacAddress(), pmValue);
                    } else if (fromTcp) {
                        DevicePmHolder.getsInstance().upDatePm(d.getMacAddress(), pmValue);
                    }
                }
                // Bytes 19 and 20 hold the total running time; because the inner bounds are
                // strict, 12000 is zeroed while 5000, 10000, 65000 and 65030 pass unchanged.
                int a1 = Integer.parseInt(ByteUtil.toHexString(bytes[19]), 16) * 256 + Integer.parseInt(ByteUtil.toHexString(bytes[20]), 16);
                //总运行时间
                // values above 65059 or between 10000 and 65000 are treated as invalid
                if (a1 > 65059 || (a1 > 10000 && a1 < 65000)) {
                    a1 = 0;
                }
                d.setTotalOnlineTime(a1);
                //总净化量
                int a2 = Integer.parseInt(ByteUtil.toHexString(bytes[22]), 16) * 256 + Integer.parseInt(ByteUtil.toHexString(bytes[23]), 16);
                // Byte 21 scales the total in bytes 22 and 23: 1, 2 and 3 multiply by 10, 100 and
                // 1000, and other values leave it as read, so 0x02 with 0x00 0x05 gives 5 * 100 =
                // 500.
                byte unitByte = bytes[21];
                switch (unitByte) {
                    case 1:
                        a2 *= 10;
                        break;
                    case 2:
                        a2 *= 100;
                        break;
                    case 3:
                        a2 *= 1000;
                        break;
                }
                d.setAirTotalValue(a2);
                //累计洁净空气量
                int b4 = Integer.parseInt(ByteUtil.toHexString(bytes[25]), 16) * 256 + Integer.parseInt(ByteUtil.toHexString(bytes[26]), 16);
                // Byte 24 scales bytes 25 and 26 by the same rule.
                byte unitByte1 = bytes[24];
                switch (unitByte1) {
                    case 1:
                        b4 *= 10;
                        break;
                    case 2:
                        b4 *= 100;
                        break;
                    case 3:
                        b4 *= 1000;
                        break;
                }
                d.setTotalAirPurificationValue(b4);
                byte linkage = bytes[27];
                d.setLinkage(linkage);
            }
        }
    }

    /**
     * A timer-group reply is recognized by byte 6 = 0x84, byte 7 = 0x0C and byte 11 = 4. The
     * device's group list is then replaced, not merged, and its update flag is set even when every
     * group is skipped.
     */
    private static void handleX83CPlusSetting(byte[] bytes, Device d) {
        if (bytes[6] == (byte) 0x84 && bytes[7] == 0x0C && bytes[11] == 0x4) {
            Log.d("AirCleanerDataParser", "设置定时查询的应答的解析");
            List<OnOffMachineGroup> onOffMachineGroup = new ArrayList<>(4);
            for (int i = 0; i < 4; ++i) {
                // Group i covers 13 + 8i up to the exclusive end 21 + 8i, so group 2 is bytes 29
                // to 36.
                byte[] array = Arrays.copyOfRange(bytes, 13 + i * 8, 13 + i * 8 + 8);
                Log.d("AirCleanerDataParser","第" + i + "定时组字节数据" + ByteBitUtil.byteArrayToHexString(array, true));
                if (array != null) {
                    // 前5字节 定时组属性
                    int i1 = 0;
                    // A group whose first six bytes are zero, or whose start and stop hour and
                    // minute bytes (1 to 4) are all 0xFF, is left out, so the list can hold fewer
                    // than four entries.
                    boolean isInvalid = array[i1] == 0 && array[i1 + 1] == 0 && array[i1 + 2] == 0 && array[i1 + 3] == 0 && array[i1 + 4] == 0 && array[i1 + 5] == 0;
                    i1 = 1;
                    boolean isEmpty = array[i1] == -1 && array[i1 + 1] == -1 && array[i1 + 2] == -1 && array[i1 + 3] == -1;
                    // empty  && invalid
                    if (!isInvalid && !isEmpty) {
                        OnOffMachineGroup newData = new OnOffMachineGroup();
                        List<String> repeatDays = new ArrayList<>();
                        // 重复星期 bit0~bit6对应于星期日~星期一
                        // bit7 定时器有效标记
                        if (array[0] != 0) {
                            // Bit 0 maps to MWEEKS[6], bits 1 to 6 map to MWEEKS[j - 1], and bit 7
                            // is the valid flag; 0x83 gives MWEEKS[6] and MWEEKS[0] with valid
                            // true. When byte 0 is zero, neither days nor valid are set.
                            for (int j = 0; j < 8; ++j) {
                                if (j == 7) {
                                    newData.setValid(ByteUtil.getBit(array[0], j));
                                    break;
                                }
                                String day = null;
                                if (j == 0) {
                                    if (ByteUtil.getBit(array[0], j)) {
                                        day = RepetitionPeriodActivity.MWEEKS[6];
                                    }
                                } else {
                                    if (ByteUtil.getBit(array[0], j)) {
                                        day = RepetitionPeriodActivity.MWEEKS[j - 1];
                                    }
                                }
                                if (!TextUtils.isEmpty(day)) {
                                    repeatDays.add(day);
                                }
                            }
                            newData.setRepeatTime(repeatDays);
                        }
                        // 开机时间组
                        String hour = null;
                        // 0xFF marks an unset hour or minute; a time is stored only when both are
                        // present, joining the hex text of the two bytes with a colon.
                        if (array[1] != (byte) 0xff) {
                            hour = ByteBitUtil.byteToHexString(array[1], false);
                        }
                        String minute = null;
                        if (array[2] != (byte) 0xff) {
                            minute = ByteBitUtil.byteToHexString(array[2], false);
                        }
                        if (!TextUtils.isEmpty(hour) && !TextUtils.isEmpty(minute)) {
                            String time = hour + ":" + minute;
                            newData.setStartingUpTime(time);
                        }
                        // 关机时间组
                        hour = null;
                        // The stop time in bytes 3 and 4 follows the same rule.
                        if (array[3] != (byte) 0xff) {
                            hour = ByteBitUtil.byteToHexString(array[3], false);
                        }
                        minute = null;
                        if (array[4] != (byte) 0xff) {
                            minute = ByteBitUtil.byteToHexString(array[4], false);
                        }
                        if (!TextUtils.isEmpty(hour) && !TextUtils.isEmpty(minute)) {
                            String time = hour + ":" + minute;
                            newData.setPowerOffTime(time);
                        }
                        LogUtils.e(TAG, "查询定时开关机组信息：" + newData.toString());
                        onOffMachineGroup.add(newData);
                    }
                }
            }
            d.setOnOffMachineGroups(onOffMachineGroup);
            d.setOnOffMachineGroupUpdate(true);
        }
    }

}
