/*
 * Decodes payloads from a G30-type air cleaner and writes the results onto the matching Device
 * held by DeviceCollection. parserAirCleanerData is the entry point. It first passes every payload
 * to handleG30Setting, which acts only on 0x84 0x0C setting replies: the automatic minimum wind,
 * or up to four on/off timer groups. It then accepts 0x84 0x02 or 0x03 0x02 status frames of at
 * least 39 bytes whose CRC matches. For these it reports reachability, fills mode, timer, sensor
 * readings and totals, posts an AirSwitchEvent when power changes, and may push readings to
 * DevicePmHolder. Nothing is returned; all state lands on the shared Device object.
 */
package com.pelralia.threefivetwoaircleaner.network.wifi.parser;

import android.text.TextUtils;
import android.util.Log;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.model.OnOffMachineGroup;
import com.pelralia.threefivetwoaircleaner.network.event.events.AirSwitchEvent;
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

import org.greenrobot.eventbus.EventBus;

public class G30DataParser {

    private static final String TAG = "G30DataParser";

    private static Device lastDevice;

    /**
     * Returns silently when the MAC is not in DeviceCollection or data is null. fromTcp picks
     * which reachability event is raised and decides whether readings go to DevicePmHolder.
     */
    public static void parserAirCleanerData(byte[] data, long deviceMac,
                                            boolean fromTcp) {

        Device device = DeviceCollection.getInstance().getDevice(deviceMac);
        if (device == null) {
            return;
        }
        if (data == null) {
            return;
        }
        //解析WiFi组件上传的信息
        handleG30Setting(data, device);

        //解析设备上报的状态数据(84 02 或 03 02)，长度不足则过滤
        if (data.length >= 39 &&
                ((data[6] == ((byte) 0x84) && data[7] == ((byte) 0x02)) || (data[6] == 0x03 && data[7] == 0x02))
        ) {
            //命令+数据
            byte[] dateTemp = Arrays.copyOfRange(data, 3, data.length - 2);
            // The CRC-16 covers data from index 3 up to, but not including, the two trailing CRC
            // bytes. crc[0] must equal the second-to-last byte and crc[1] the last; otherwise the
            // whole frame is ignored.
            byte[] crc = ByteUtil.crc16Calc(dateTemp, dateTemp.length);
            //crc验证（数据是否完整）
            if ((crc[0] == data[data.length - 2]) && (crc[1] == data[data.length - 1])) {
                // A valid frame shows the path works. An accessibility event is therefore sent
                // only when the device is not yet flagged online (TCP) or locally connected (UDP).
                if (fromTcp) {
                    if (!device.isOnline()) {
                        CommonEventManager.getInstance().sendResponse(
                                new DeviceConnectionEvent(
                                        deviceMac,
                                        DeviceConnectionEvent.DeviceConnectionCode.TCP_ACCESSIBLE)
                        );
                    }

                } else {
                    if (!device.isLocalConnect()) {
                        CommonEventManager.getInstance().sendResponse(
                                new DeviceConnectionEvent(
                                        deviceMac,
                                        DeviceConnectionEvent.DeviceConnectionCode.UDP_ACCESSIBLE)
                        );
                    }
                }
                // temp[i] is data[8 + i] with the CRC stripped. The 39-byte minimum gives temp at
                // least 29 bytes, enough for the highest index read here, 28.
                byte[] temp = Arrays.copyOfRange(data, 8, data.length - 2);
                device.setDeviceStateSynchronized();
                //工作模式
                switch (temp[3] & 0x0F) {
                    // The low nibble of temp[3] is the mode. Only 1 to 5 are stored; any other
                    // value leaves the previous mode in place.
                    case 1:
                        device.setAcMode(1);
                        break;
                    case 2:
                        device.setAcMode(2);
                        break;
                    case 3:
                        device.setAcMode(3);
                        break;
                    case 4:
                        device.setAcMode(4);
                        break;
                    case 5:
                        device.setAcMode(5);
                        break;
                }
                Log.d(TAG, "parseAirCleanerData：" + (temp[3] & 0xF0));
                //滤网类型
                if ((temp[3] & 0xF0) < 0x10) {
                    // A zero high nibble gives filter type 0. Any nonzero high nibble, for example
                    // temp[3] = 0x23, gives type 1.
                    device.setFilterType(0);
                    Log.d(TAG, "parseAirCleanerData：标准款");
                } else {
                    device.setFilterType(1);
                    Log.d(TAG, "parseAirCleanerData：超级碳");
                }

                // Wind speed is big-endian in temp[27] and temp[28]: 0x01, 0x2C gives 256 + 44 =
                // 300.
                device.setAcWindSpeed((temp[27] & 0xFF) << 8 | (temp[28] & 0xFF));

                //定时
                switch (temp[5]) {
                    // Only timer codes 0, 1, 2, 3, 5 and 8 are stored; any other code keeps the
                    // old timer value.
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
                //空气质量
                switch (temp[6]) {
                    // Air quality is stored only for codes 1 to 3; other codes keep the previous
                    // level.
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
                //童锁状态 0开 11关
                switch (temp[7]) {
                    // The raw byte is inverted: 0x00 stores 1 and 0x11 stores 0, and any other
                    // byte leaves the lock state unchanged.
                    case 0x00:
                        device.setAcChildLock(1);
                        break;
                    case 0x11:
                        device.setAcChildLock(0);
                        break;
                }
                //屏显状态
                switch (temp[8]) {
                    // Same inverted mapping as the child lock: 0x00 gives 1, 0x11 gives 0, and
                    // anything else is ignored.
                    case 0x00:
                        device.setAcLightState(1);
                        break;
                    case 0x11:
                        device.setAcLightState(0);
                        break;
                }
                //开关状态
                int acsOld = device.getAcSwitchState();
                switch (temp[9]) {
                    // 0x00 stores switch state 1 and 0x11 stores 0. acsOld was read first so the
                    // comparison below sees the value from before this frame.
                    case 0x00:
                        device.setAcSwitchState(1);
                        break;
                    case 0x11:
                        device.setAcSwitchState(0);
                        break;
                }
                // The AirSwitchEvent is posted only when the state actually changed, not on every
                // status frame.
                if (device.getAcSwitchState() != acsOld)
                    EventBus.getDefault().post(new AirSwitchEvent(device.getMacAddress(), device.getAcSwitchState(), "G30"));
                //剩余时间
                device.setAcLastTimer(Integer.parseInt(ByteUtil.toHexString(temp[10]), 16) * 256 +
                        Integer.parseInt(ByteUtil.toHexString(temp[11]), 16));
                //PM2.5
                int pm = Integer.parseInt(ByteUtil.toHexString(temp[12]), 16) * 256 +
                        Integer.parseInt(ByteUtil.toHexString(temp[13]), 16);
                // Two-byte fields here and below are read as unsigned big-endian values by parsing
                // each byte's hex text. For example, temp[12] = 0x01 and temp[13] = 0xF4 give 256
                // + 244 = 500.
                device.setPm(pm);
                //温湿度
                device.setTemperature(temp[14]);
                // Temperature and humidity are each taken from a single byte, temp[14] and
                // temp[15], with no combining or scaling.
                device.setHumidity(temp[15]);
                //CO2
                int co2 = Integer.parseInt(ByteUtil.toHexString(temp[16]), 16) * 256 +
                        Integer.parseInt(ByteUtil.toHexString(temp[17]), 16);
                device.setCo2(co2);
                //PTC
                device.setPtc(temp[18]);

                // Readings go to DevicePmHolder for every TCP frame, but for UDP frames only while
                // the device is not online. A device reachable both ways therefore records them
                // from the TCP path.
                if (fromTcp || !device.isOnline()) {
                    DevicePmHolder.getsInstance().upDatePm(device.getMacAddress(), pm, device.getCo2(), device.getTemperature(), device.getHumidity());
                }

                //累积开机时间
                int totalTime = Integer.parseInt(ByteUtil.toHexString(temp[19]), 16) * 256 +
                        Integer.parseInt(ByteUtil.toHexString(temp[20]), 16);
                // Run-time values above 10000 are zeroed unless they fall in 65000 to 65059. So
                // 12000 becomes 0, while 9000 and 65030 are kept.
                if (totalTime > 65059 || (totalTime > 10000 && totalTime < 65000)) {
                    totalTime = 0;
                }
                device.setTotalOnlineTime(totalTime);

                //累积送风
                int airTotalValue = Integer.parseInt(ByteUtil.toHexString(temp[22]), 16) * 256 +
                        Integer.parseInt(ByteUtil.toHexString(temp[23]), 16);
                // temp[21] is a scale: 1, 2 and 3 multiply the raw value by 10, 100 and 1000. Raw
                // 150 with scale 2 becomes 15000; any other scale keeps the raw value.
                switch (temp[21]) {
                    case 1:
                        airTotalValue *= 10;
                        break;
                    case 2:
                        airTotalValue *= 100;
                        break;
                    case 3:
                        airTotalValue *= 1000;
                        break;
                }
                device.setAirTotalValue(airTotalValue);

                //累积净化
                int totalAirPurificationValue = Integer.parseInt(ByteUtil.toHexString(temp[25]), 16) * 256 +
                        Integer.parseInt(ByteUtil.toHexString(temp[26]), 16);
                // Same scaling as the air total, with the scale in temp[24] and the raw value in
                // temp[25] and temp[26].
                switch (temp[24]) {
                    case 1:
                        totalAirPurificationValue *= 10;
                        break;
                    case 2:
                        totalAirPurificationValue *= 100;
                        break;
                    case 3:
                        totalAirPurificationValue *= 1000;
                        break;
                }
                device.setTotalAirPurificationValue(totalAirPurificationValue);
            }
        }
    }


    /**
     * Handles only frames of at least 12 bytes with 0x84 0x0C at indexes 6 and 7. Byte 11 selects
     * the sub-reply, and sub-replies other than 0x05 and 0x04 are ignored.
     */
    private static void handleG30Setting(byte[] data, Device device) {
        if (data.length < 12 || data[6] != (byte) 0x84 || data[7] != (byte) 0x0C ) return;
        switch (data[11]) {//根据命令去判断，数据放到那个部分
            // Sub-reply 0x05 carries the automatic minimum wind as a big-endian value in bytes 13
            // and 14. It needs at least 15 bytes.
            case 0x05:
                if (data.length < 15) {
                    break;
                }
                device.setAutoMinWind(((data[13] & 0xFF) << 8) + (data[14] & 0xFF));
                break;
            case 0x04:  //定时查询的应答
                Log.d(TAG, "设置定时查询的应答的解析");
                // Timer query reply with up to four 8-byte groups, group i starting at byte 13 + 8
                // * i (13, 21, 29, 37). Decoded groups are added in order, and the list replaces
                // the device's groups even when it is empty.
                List<OnOffMachineGroup> groups = new ArrayList<>(4);
                for (int i = 0; i < 4; i++) {
                    if (13 + 8 * i > data.length) {
                        break;
                    }
                    byte[] bytes = Arrays.copyOfRange(data, 13 + 8 * i, 13 + 8 * i + 8);
                    Log.d(TAG, "第" + i + "定时组字节数据" + ByteBitUtil.byteArrayToHexString(bytes, true));
                    if (bytes != null) {
                        // A group is skipped when its first six bytes are all zero, or when bytes
                        // 1 to 4 (start and stop hour and minute) are all 0xFF.
                        boolean isFF = bytes[0] == 0 && bytes[1] == 0 && bytes[2] == 0 && bytes[3] == 0 && bytes[4] == 0 && bytes[5] == 0;
                        boolean isNull = bytes[1] == -1 && bytes[2] == -1 && bytes[3] == -1 && bytes[4] == -1;
                        if (!isFF && !isNull) {
                            OnOffMachineGroup group = new OnOffMachineGroup();
                            //周期，由第一个字节的各位表示
                            List<String> mweekNames = new ArrayList<>();
                            // Bits 0 to 6 of byte 0, as read by ByteUtil.getBit, select weekdays:
                            // bit 0 maps to MWEEKS[6] and bit j to MWEEKS[j - 1]. Bit 7 is the
                            // group's valid flag. When byte 0 is zero, neither the repeat days nor
                            // the valid flag are set.
                            if (bytes[0] != 0) {
                                for (int j = 0; j < 8; j++) {
                                    if (j == 7) {//使能位
                                        group.setValid(ByteUtil.getBit(bytes[0], j));
                                        break;
                                    }
                                    String name = null;
                                    switch (j) {
                                        case 0:
                                            if (ByteUtil.getBit(bytes[0], j)) {
                                                name = RepetitionPeriodActivity.MWEEKS[6];
                                            }
                                            break;
                                        default:
                                            if (ByteUtil.getBit(bytes[0], j)) {
                                                name = RepetitionPeriodActivity.MWEEKS[j - 1];
                                            }
                                            break;
                                    }
                                    if (!TextUtils.isEmpty(name))
                                        mweekNames.add(name);
                                }
                                group.setRepeatTime(mweekNames);
                            }

                            //启动时间
                            String hour = null;
                            // 0xFF in an hour or minute byte means unset. The start time is
                            // written only when both parts are present, joined as hour:minute from
                            // each byte's hex text.
                            if (bytes[1] != (byte) 0xFF)
                                hour = ByteBitUtil.byteToHexString(bytes[1], false);
                            String minute = null;
                            if (bytes[2] != (byte) 0xFF)
                                minute = ByteBitUtil.byteToHexString(bytes[2], false);
                            if (!TextUtils.isEmpty(hour) && !TextUtils.isEmpty(minute))
                                group.setStartingUpTime(hour + ":" + minute);

                            //关机时间
                            hour = null;
                            // The power-off time follows the same rule, using bytes 3 and 4.
                            if (bytes[3] != (byte) 0xFF)
                                hour = ByteBitUtil.byteToHexString(bytes[3], false);
                            minute = null;
                            if (bytes[4] != (byte) 0xFF)
                                minute = ByteBitUtil.byteToHexString(bytes[4], false);
                            if (!TextUtils.isEmpty(hour) && !TextUtils.isEmpty(minute))
                                group.setPowerOffTime(hour + ":" + minute);

                            LogUtils.e(TAG, "查询定时开关机组信息：" + group.toString());
                            groups.add(group);
                        }
                    }
                }
                // The update flag marks the new group list for whoever reads the device next.
                device.setOnOffMachineGroups(groups);
                device.setOnOffMachineGroupUpdate(true);
                break;

        }

    }


}
