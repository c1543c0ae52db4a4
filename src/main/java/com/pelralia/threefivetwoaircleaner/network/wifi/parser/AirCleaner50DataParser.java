/*
 * Decodes reports from 50-series air cleaners into the matching Device held by DeviceCollection.
 * Every packet for a known device first goes through handleX50Setting, which reads sub-function
 * replies (detector mode, up to four on/off timer groups, filter warning flag) without any CRC
 * check. The status frame is then accepted only if it is long enough, carries one of two
 * header/function byte pairs and its CRC16 matches the last two bytes. In that case it may raise a
 * connection event, marks the device as synchronized and copies mode, fan speed, timers, air
 * quality, lock, light and power states, PM value and running totals onto the device.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Title: 此类用于解析50代空气净化器的数据
 */
public class AirCleaner50DataParser {
    private static final String TAG = "AirCleaner50DataParser";

    /**
     * 解析50代数据
     *
     * @param data         设备上报状态的数据体
     * @param deviceId     设备id
     * @param isLanControl 是否是通过局域网控制的
     */
    public static void parserAirCleanerData(byte[] data, long deviceId, boolean isLanControl) {
        Device device = DeviceCollection.getInstance().getDevice(deviceId);
        // Once past this check, every packet is handed to handleX50Setting first, ahead of and
        // independent of the length, header and CRC checks below.
        if (device == null || data == null) {
            return;
        }

        // 增加对50代新增功能的解析
        handleX50Setting(data, device);

        //依次判断上报的包长度，帧头以及功能号
        if (data.length>=39 && ((data[6] == (byte)0x84 && data[7] == 0x02) || (data[6] == 0x03 && data[7] == 0x02))) {
            // 通过校验的crc值来检验包数据格式的正确性
            byte[] checkCrcOriData = Arrays.copyOfRange(data, 3, data.length - 2);
            // The CRC covers data[3] up to data[length - 3], leaving out the first three bytes and
            // the two trailing CRC bytes. resultCrc[0] must equal the second-to-last byte and
            // resultCrc[1] the last. The earlier length >= 39 check keeps every fixed index used
            // below in range.
            byte[] resultCrc = ByteUtil.crc16Calc(checkCrcOriData, checkCrcOriData.length);
            if (resultCrc[0] == data[data.length - 2] && resultCrc[1] == data[data.length - 1]) {
                //包格式正确时，判断是否是局域网控制
                if (isLanControl) {
                    //每次接受到，首先更改设备在线状态
                    if (!device.isOnline()) {
                        //更改设备连接状态
                        CommonEventManager.getInstance().sendResponse(new DeviceConnectionEvent(deviceId, DeviceConnectionEvent.DeviceConnectionCode.TCP_ACCESSIBLE));
                    }
                } else {
                    // Each connection event is raised only when the matching flag is not yet set,
                    // so repeated reports do not resend it.
                    if (!device.isLocalConnect()) {
                        //更改设备连接状态
                        CommonEventManager.getInstance().sendResponse(new DeviceConnectionEvent(deviceId, DeviceConnectionEvent.DeviceConnectionCode.UDP_ACCESSIBLE));
                    }
                }

                //调整数据结构，提取功能码后面的数据
                byte[] dataToHandle = Arrays.copyOfRange(data, 8, data.length-2);
                //标记设备状态已同步
                device.setDeviceStateSynchronized();
                // dataToHandle starts at data[8] and drops the CRC, so dataToHandle[k] is data[8 +
                // k] and a 39-byte packet gives 29 bytes. The low nibble of byte 3 is the mode;
                // values other than 1 to 5 keep the previous mode.
                switch (dataToHandle[3] & 0x0F) {
                    case 0x01:
                        device.setAcMode(1);
                        break;
                    case 0x02:
                        device.setAcMode(2);
                        break;
                    case 0x03:
                        device.setAcMode(3);
                        break;
                    case 0x04:
                        device.setAcMode(4);
                        break;
                    case 0x05:
                        device.setAcMode(5);
                        break;
                }

                // The high nibble of the same byte is the filter type, with anything but 1 or 2
                // stored as 0; for example 0x23 gives mode 3 and filter type 2.
                if ((dataToHandle[3] & 0xF0) >> 4 == 2 ){
                    device.setFilterType(2);//评估过滤网
                }else if ((dataToHandle[3] & 0xF0) >> 4 == 1){
                    device.setFilterType(1);//噪音过滤网
                }else {
                    device.setFilterType(0);
                }

                //风机转速
                switch (dataToHandle[4]) {
                    // Codes outside the listed cases leave the stored value unchanged, here and in
                    // the timer and air-quality switches below.
                    case 0x01:
                        device.setAcWindSpeed(1);
                        break;
                    case 0x02:
                        device.setAcWindSpeed(2);
                        break;
                    case 0x03:
                        device.setAcWindSpeed(3);
                        break;
                    case 0x04:
                        device.setAcWindSpeed(4);
                        break;
                    case 0x05:
                        device.setAcWindSpeed(5);
                        break;
                    case 0x06:
                        device.setAcWindSpeed(6);
                        break;
                }

                //定时剩余时间
                switch (dataToHandle[5]) {
                    case 0x00:
                        device.setAcTimer(0);
                        break;
                    case 0x01:
                        device.setAcTimer(1);
                        break;
                    case 0x02:
                        device.setAcTimer(2);
                        break;
                    case 0x03:
                        device.setAcTimer(3);
                        break;
                    case 0x05:
                        device.setAcTimer(5);
                        break;
                    case 0x08:
                        device.setAcTimer(8);
                        break;
                }

                //室内空气质量
                switch (dataToHandle[6]) {
                    case 0x01:
                        device.setAcAirQuality(1);
                        break;
                    case 0x02:
                        device.setAcAirQuality(2);
                        break;
                    case 0x03:
                        device.setAcAirQuality(3);
                        break;
                }

                //童锁
                switch (dataToHandle[7]) {
                    // The mapping is inverted: 0x00 stores 1 and 0x11 stores 0, as for the
                    // backlight and power bytes below. Other values keep the old state.
                    case 0x00:
                        device.setAcChildLock(1);
                        break;
                    case 0x11:
                        device.setAcChildLock(0);
                        break;
                }

                //背光灯
                switch (dataToHandle[8]) {
                    case 0x00:
                        device.setAcLightState(1);
                        break;
                    case 0x11:
                        device.setAcLightState(0);
                        break;
                }

                //开关机状态
                switch (dataToHandle[9]) {
                    case 0x00:
                        device.setAcSwitchState(1);
                        break;
                    case 0x11:
                        device.setAcSwitchState(0);
                        break;
                }
                //最后的定时剩余
                device.setAcLastTimer(Integer.parseInt(ByteUtil.toHexString(dataToHandle[10]), 16) * 256 + Integer.parseInt(ByteUtil.toHexString(dataToHandle[11]), 16));
                //PM2.5的大小
                int pmValue = Integer.parseInt(ByteUtil.toHexString(dataToHandle[12]), 16) * 256 + Integer.parseInt(ByteUtil.toHexString(dataToHandle[13]), 16);
                // Two-byte fields are big-endian: parsing each byte's hex text in base 16 gives
                // its unsigned value, so bytes 0x01 0x2C give 1 * 256 + 44 = 300. The
                // remaining-time field above and the totals below are built the same way.
                device.setPm(pmValue);
                // Every LAN report updates the PM holder, but a non-LAN report updates it only
                // while the device is not marked online.
                if (!isLanControl && !device.isOnline()) {
                    DevicePmHolder.getsInstance().upDatePm(device.getMacAddress(), pmValue);
                }else if(isLanControl){
                    DevicePmHolder.getsInstance().upDatePm(device.getMacAddress(), pmValue);
                }

                //累计运行时间
                int onlineTime = Integer.parseInt(ByteUtil.toHexString(dataToHandle[19]), 16) * 256 + Integer.parseInt(ByteUtil.toHexString(dataToHandle[20]), 16);
                //分段判断是为了过滤设备上报的接近65535的异常值以及中间区间的异常值，这些情况按0处理
                onlineTime = onlineTime > 65059 ? 0 : (onlineTime > 10000 && onlineTime < 65000 ) ? 0 : onlineTime;
                // Values above 65059 and values from 10001 to 64999 become 0. So 12000 gives 0,
                // while 65030 and 9000 are kept.
                device.setTotalOnlineTime(onlineTime);

                //累计净化空气量
                int totalAirValue = Integer.parseInt(ByteUtil.toHexString(dataToHandle[22]), 16) * 256 + Integer.parseInt(ByteUtil.toHexString(dataToHandle[23]), 16);
                //判断单位
                switch (dataToHandle[21]){
                    // Byte 21 scales the amount in bytes 22 and 23: scale 0x01 with amount 0x02
                    // 0x58 gives 600 * 10 = 6000. Scale codes above 3 leave the raw amount.
                    case 0x00:
                        //m3
                        break;
                    case 0x01:
                        //十m3
                        totalAirValue *= 10;
                        break;
                    case 0x02:
                        //百m3
                        totalAirValue *= 100;
                        break;
                    case 0x03:
                        //千m3
                        totalAirValue *= 1000;
                        break;
                }
                device.setAirTotalValue(totalAirValue);

                //累计净化颗粒物量
                int totalPmValue = Integer.parseInt(ByteUtil.toHexString(dataToHandle[25]), 16) * 256 + Integer.parseInt(ByteUtil.toHexString(dataToHandle[26]), 16);
                //判断单位
                switch (dataToHandle[24]){
                    // Byte 24 scales the amount in bytes 25 and 26 in the same way as the air
                    // total.
                    case 0x00:
                        //g
                        break;
                    case 0x01:
                        //十g
                        totalPmValue *= 10;
                        break;
                    case 0x02:
                        //百g
                        totalPmValue *= 100;
                        break;
                    case 0x03:
                        //千g
                        totalPmValue *= 1000;
                        break;
                }
                device.setTotalAirPurificationValue(totalPmValue);

                //是否开启智能联动
                if (dataToHandle.length > 29) {
                    // Index 29 exists only when the packet is at least 40 bytes, one more than the
                    // minimum accepted, so shorter reports leave linkage untouched.
                    device.setLinkage(dataToHandle[29]);
                }
            }
        }
    }

    /**
     * 处理50代设置类数据（检测仪模式、定时开关机组、滤网提醒）
     */
    private static void handleX50Setting(byte[] data, Device device) {
        // Fourteen bytes reach data[13], the last byte the detector-mode and filter-warning
        // replies read. The timer reply reads further and relies on the bounds handling in its
        // loop.
        if (data.length < 14) {
            return;
        }
        //如果包头和功能号是50代专有的，那么解析该数据
        if (data[6] == (byte)0x84 && data[7] == 0x0C) {
            // 判断子功能号
            if (data[11] == 0x03) {
                // 检测仪模式参数查询的应答
                Log.d(TAG, "检测仪模式参数查询的应答的解析");
                // Only a value of exactly 1 turns detector mode on; any other value turns it off.
                device.setDetectorModeOpen(data[13] == 1);
            } else if (data[11] == 0x04) {
                // 设置定时查询的应答
                // 4条定时，每个定时占8个字节
                Log.d(TAG, "设置定时查询的应答的解析");
                // The list is rebuilt for each reply and replaces the device's groups, so a group
                // missing from a reply disappears.
                List<OnOffMachineGroup> onOffMachineGroups = new ArrayList<>(4);
                for (int i = 0; i < 4; i++) {
                    // Group i spans bytes 13 + 8i up to but not including 21 + 8i; for example,
                    // group 2 is bytes 29 to 36.
                    int startIndex = 13 + 8 * i;
                    int endIndex = 21 + 8 * i;
                    // Arrays.copyOfRange throws when the start is past the end, hence the break.
                    // It pads with zero bytes past the end, so a start exactly at data.length
                    // yields eight zeros, which the all-zero test then skips.
                    if (startIndex > data.length) {
                        break;
                    }
                    byte[] onOffMachineGroupBytes = Arrays.copyOfRange(data, startIndex, endIndex);
                    Log.d(TAG, "第" + i + "定时组字节数据" + ByteBitUtil.byteArrayToHexString(onOffMachineGroupBytes, true));
                    if (onOffMachineGroupBytes == null) {
                        continue;
                    }
                    boolean isAllData = true;
                    boolean isValid = true;
                    // Only the passes with i1 equal to 0 and 1 test anything. A group is skipped
                    // when bytes 0 to 5 are all zero, or when bytes 1 to 4 are all 0xFF.
                    for (int i1 = 0; i1 < onOffMachineGroupBytes.length; i1++) {
                        if (i1 == 0) {
                            // 判断前6个字节是否都是零，如果都是零，那么不是定时数据
                            if (onOffMachineGroupBytes[i1] != 0x00 ||
                                    onOffMachineGroupBytes[i1 + 1] != 0x00 ||
                                    onOffMachineGroupBytes[i1 + 2] != 0x00 ||
                                    onOffMachineGroupBytes[i1 + 3] != 0x00 ||
                                    onOffMachineGroupBytes[i1 + 4] != 0x00 ||
                                    onOffMachineGroupBytes[i1 + 5] != 0x00) {
                                isAllData = false;
                            }
                        } else if (i1 == 1) {
                            // 判断第二到第五个字节是否都是0xFF，如果都是0xFF，那么也不是定时数据
                            if (onOffMachineGroupBytes[i1] == (byte) 0xFF &&
                                    onOffMachineGroupBytes[i1 + 1] == (byte) 0xFF &&
                                    onOffMachineGroupBytes[i1 + 2] == (byte) 0xFF &&
                                    onOffMachineGroupBytes[i1 + 3] == (byte) 0xFF) {
                                isValid = false;
                            }
                        }
                    }
                    if (isAllData || !isValid) {
                        continue;
                    }
                    OnOffMachineGroup onOffMachineGroup = new OnOffMachineGroup();
                    List<String> timeGroup = new ArrayList<>();
                    // 第一个字节为重复周期，最高位表示是否有效
                    if (onOffMachineGroupBytes[0] != 0) {
                        // As numbered by ByteUtil.getBit, bit 0 maps to MWEEKS[6] and bits 1 to 6
                        // map to MWEEKS[0] to MWEEKS[5]. Bit 7 only sets the valid flag and ends
                        // the loop. When the whole byte is zero, neither a repeat list nor a valid
                        // flag is set.
                        for (int i1 = 0; i1 < 8; i1++) {
                            String s = null;
                            if (i1 == 0) {
                                if (ByteUtil.getBit(onOffMachineGroupBytes[0], i1)) {
                                    s = RepetitionPeriodActivity.MWEEKS[6];
                                }
                            } else if (i1 == 7) {
                                onOffMachineGroup.setValid(ByteUtil.getBit(onOffMachineGroupBytes[0], i1));
                                break;
                            } else {
                                if (ByteUtil.getBit(onOffMachineGroupBytes[0], i1)) {
                                    s = RepetitionPeriodActivity.MWEEKS[i1 - 1];
                                }
                            }
                            if (!TextUtils.isEmpty(s)) {
                                timeGroup.add(s);
                            }
                        }
                        onOffMachineGroup.setRepeatTime(timeGroup);
                    }

                    // 第二个字节为开机时间的时字段
                    String startHour = null;
                    // A 0xFF byte means the hour or minute is unset. Otherwise the byte's hex text
                    // is used as the digits. A start time is stored only when both hour and minute
                    // are present, and the power-off time below follows the same rule.
                    if (onOffMachineGroupBytes[1] != (byte) 0xFF) {
                        startHour = ByteBitUtil.byteToHexString(onOffMachineGroupBytes[1], false);
                    }
                    // 第三个字节为开机时间的分字段
                    String startMinute = null;
                    if (onOffMachineGroupBytes[2] != (byte) 0xFF) {
                        startMinute = ByteBitUtil.byteToHexString(onOffMachineGroupBytes[2], false);
                    }
                    if (!TextUtils.isEmpty(startHour) && !TextUtils.isEmpty(startMinute)) {
                        onOffMachineGroup.setStartingUpTime(startHour + ":" + startMinute);
                    }

                    // 第四个字节为关机时间的时字段
                    String powerOffHour = null;
                    if (onOffMachineGroupBytes[3] != (byte) 0xFF) {
                        powerOffHour = ByteBitUtil.byteToHexString(onOffMachineGroupBytes[3], false);
                    }
                    // 第五个字节为关机时间的分字段
                    String powerOffMinute = null;
                    if (onOffMachineGroupBytes[4] != (byte) 0xFF) {
                        powerOffMinute = ByteBitUtil.byteToHexString(onOffMachineGroupBytes[4], false);
                    }
                    if (!TextUtils.isEmpty(powerOffHour) && !TextUtils.isEmpty(powerOffMinute)) {
                        onOffMachineGroup.setPowerOffTime(powerOffHour + ":" + powerOffMinute);
                    }

                    LogUtils.e(TAG, "查询定时开关机组信息：" + onOffMachineGroup.toString());
                    onOffMachineGroups.add(onOffMachineGroup);
                }
                // The update flag is set after the list is replaced, even when no group passed and
                // the list is empty.
                device.setOnOffMachineGroups(onOffMachineGroups);
                device.setOnOffMachineGroupUpdate(true);
            }else if(data[11] == 0x06){
                //滤网更换提醒的显示标志
                device.setShowFilterWarning(data[13] & 0xFF);
            }
        }
    }

}
