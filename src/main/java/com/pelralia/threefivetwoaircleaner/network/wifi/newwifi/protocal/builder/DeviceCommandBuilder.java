/*
 * Builds the byte payloads for air cleaner, AC, box, detector and timer commands, and passes each
 * one to the inherited assembleRequestDeviceCommand. The short commands hand a few bytes to
 * NetUtil.buildSerialData. The framed commands fill a fixed-size array in a set order:
 * makeDeviceHeader first, then the device type, the command bytes and the device's 16-bit sequence
 * number, then makeDeviceCRC last. Several methods read indices from a Bundle and look up codes in
 * the DeviceProtocol or CleanerWifiProtocol tables, so those indices must be in range. The timer
 * command fills up to four 8-byte slots through three helpers that share one slot layout.
 */
package com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.model.OnOffMachineGroup;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.utils.ByteBitUtil;
import com.pelralia.threefivetwoaircleaner.network.utils.ByteUtil;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.CleanerDeviceProtocol;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.CleanerWifiProtocol;
import com.pelralia.threefivetwoaircleaner.network.wifi.protocol.DeviceProtocol;
import com.pelralia.threefivetwoaircleaner.ui.control.x50cleaner.RepetitionPeriodActivity;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

public class DeviceCommandBuilder extends CleanerWifiCommandBuilder{

    private static final String TAG = "DeviceCommandBuilder";

    /********************************************************************
     * 新风机协议
     ********************************************************************/

    /**
     * 读取设备参数
     *
     * @param device
     * @return
     */
    public static byte[] buildReadDeviceStateCommand(Device device){
        // A null device gives null instead of a frame, so callers must check the result.
        if(device == null){
            return null;
        }

        // The read request has no payload bytes of its own; only what assembleRequestDeviceCommand
        // adds is sent.
        byte[] msg = new byte[]{};

        return assembleRequestDeviceCommand(device, msg);
    }

    /**
     * 设备控制
     *
     * @param device
     * @param cmd
     * @param param
     * @return
     */
    public static byte[] buildControlDeviceCommand(Device device, byte cmd, byte param){
        if(device == null){
            return null;
        }
        // The six bytes are the two DEVICE_HEADER bytes, the command, its parameter and two zero
        // bytes, which buildSerialData then wraps.
        byte[] types = {CleanerDeviceProtocol.DEVICE_HEADER[0], CleanerDeviceProtocol.DEVICE_HEADER[1],
                cmd, param, 0, 0};

        byte[] msg = NetUtil.buildSerialData(types);

        return assembleRequestDeviceCommand(device, msg);
    }

    /**
     * 查询黑光灯模式
     *
     * @param device
     * @return
     */
    public static byte[] queryBlackLightMode(Device device) {
        return assembleRequestDeviceCommand(device, NetUtil.buildSerialData((byte) 0xFA, (byte) 0xA4, (byte) 0x02, (byte) 0x01));
    }

    /**
     * 查询箱子的信息
     *
     * @param device
     * @return
     */
    public static byte[] queryBoxMessages(Device device) {
        byte[] msg = new byte[]{};
        return assembleRequestDeviceCommand(device, msg);
    }

    /**
     * AC口联动控制
     *
     * @param deviceId
     * @param params
     * @return
     */
    @Deprecated
    public static byte[] controlACLinkBox(Device deviceId, Bundle params){
        // Bundle.getInt returns 0 for a missing key, so a missing "linkage" picks
        // LINK_COMMANDS[0]; an index outside the table throws ArrayIndexOutOfBoundsException.
        int linkageCommandIndex = params.getInt("linkage");

        return assembleRequestDeviceCommand(deviceId, CleanerDeviceProtocol.LINK_COMMANDS[linkageCommandIndex]);
    }

    /**
     * 设置黑光灯模式
     *
     * @param deviceId
     * @param params
     * @return
     */
    public static byte[] setBlackLightMode(Device deviceId, Bundle params) {
        int blackLightMode = params.getInt("blackLightMode");
        // Only mode 0 maps to 0x00; mode 1 and any other value map to 0x01. A missing key reads as
        // 0 and so gives 0x00, while mode 5 gives 0x01.
        byte blackLightModeType = 0x01;
        if (blackLightMode == 0) {
            blackLightModeType = 0x00;
        } else if (blackLightMode == 1) {
            blackLightModeType = 0x01;
        }
        return assembleRequestDeviceCommand(deviceId, NetUtil.buildSerialData((byte) 0xFA, (byte) 0xA3, (byte) 0x03, (byte) 0x01, blackLightModeType));
    }

    /**
     * AC控制模式
     *
     * @param deviceId
     * @param params
     * @return
     */
    public static byte[] controlACMode(Device deviceId, Bundle params){
        int modeCommandIndex = params.getInt("modeType");

        // The AC commands share one shape: A5 A0, a subcommand byte (0x51 to 0x57 or 0x5E), a
        // table value chosen by the Bundle index, and a trailing 0x00.
        return assembleRequestDeviceCommand(deviceId, NetUtil.buildSerialData((byte) 0xA5, (byte) 0xA0, (byte) 0x51, DeviceProtocol.MODES[modeCommandIndex], (byte) 0x00));
    }

    /**
     * AC控制风速
     *
     * @param deviceId
     * @param params
     * @return
     */
    public static byte[] controlACWindGear(Device deviceId, Bundle params){
        int wind = params.getInt("windSpeed");
        // As with every AC table lookup here, a missing key selects entry 0 and an out-of-range
        // index throws.
        return assembleRequestDeviceCommand(deviceId, NetUtil.buildSerialData((byte) 0xA5, (byte) 0xA0, (byte) 0x52, DeviceProtocol.GEARS[wind], (byte) 0x00));
    }

    /**
     * AC控制电辅热
     *
     * @param deviceId
     * @param params
     * @return
     */
    public static byte[] controlACptc(Device deviceId, Bundle params){
        int ptcIndex = params.getInt("ptc");
        return assembleRequestDeviceCommand(deviceId, NetUtil.buildSerialData((byte) 0xA5, (byte) 0xA0, (byte) 0x53, DeviceProtocol.PTCS[ptcIndex], (byte) 0x00));
    }

    /**
     * AC控制定时
     *
     * @param deviceId
     * @param params
     * @return
     */
    public static byte[] controlACTiming(Device deviceId, Bundle params){
        int timeIndex = params.getInt("timing");
        return assembleRequestDeviceCommand(deviceId, NetUtil.buildSerialData((byte) 0xA5, (byte) 0xA0, (byte) 0x54, DeviceProtocol.TIMES[timeIndex], (byte) 0x00));
    }

    /**
     * AC控制童锁
     *
     * @param deviceId
     * @param params
     * @return
     */
    public static byte[] controlACChildLock(Device deviceId, Bundle params){
        int lockIndex = params.getInt("childLock");
        return assembleRequestDeviceCommand(deviceId, NetUtil.buildSerialData((byte) 0xA5, (byte) 0xA0, (byte) 0x55, DeviceProtocol.CHILD_LOCK[lockIndex], (byte) 0x00));
    }

    /**
     * AC控制灯光
     *
     * @param deviceId
     * @param params
     * @return
     */
    public static byte[] controlACLight(Device deviceId, Bundle params){
        int lightIndex = params.getInt("lightControl");
        return assembleRequestDeviceCommand(deviceId, NetUtil.buildSerialData((byte) 0xA5, (byte) 0xA0, (byte) 0x56, DeviceProtocol.LIGHTS[lightIndex], (byte) 0x00));
    }

    /**
     * AC控制开机/关机
     *
     * @param deviceId
     * @param params
     * @return
     */
    public static byte[] controlACOnOff(Device deviceId, Bundle params){
        int onOffIndex = params.getInt("onOff");
        return assembleRequestDeviceCommand(deviceId, NetUtil.buildSerialData((byte) 0xA5, (byte) 0xA0, (byte) 0x5E, DeviceProtocol.ON_OFF[onOffIndex], (byte) 0x00));
    }

    /**
     * AC设置滤网
     *
     * @param deviceId
     * @param params
     * @return
     */
    public static byte[] controlACFilter(Device deviceId, Bundle params){
        int filterPosition = params.getInt("filterPosition");
        byte[] cmd = new byte[]{(byte)0xA5, (byte) 0xA0, (byte)0x57, DeviceProtocol.FILTERS[filterPosition], (byte)0x00};

        Log.i(TAG, "");

        return assembleRequestDeviceCommand(deviceId, NetUtil.buildSerialData(cmd));
    }

    public static byte[] sendSnCodeToDevice(Device deviceId, Bundle params){
        // snCode must not be null, or getBytes throws a NullPointerException.
        String snCode = params.getString("filterType");
        int old = params.getInt("totalAge");
        int now = params.getInt("usedAge");
        int filterPosition = params.getInt("filterPosition");
        // Bundle.getByte returns 0 when "alarmStandard" is absent.
        byte recommendTime = params.getByte("alarmStandard");

        // The code must encode to at least 17 UTF-8 bytes, or the arraycopy below throws; any
        // bytes past 17 are dropped.
        byte[] snBytes = snCode.getBytes(Charset.forName("UTF-8"));
        byte[] oldHex = ByteUtil.fromInt(old);
        // Only elements 2 and 3 of the array from fromInt are kept, as the two-byte total-age
        // field; the used age below is cut the same way.
        byte[] old16Bytes = new byte[]{oldHex[2], oldHex[3]};
        byte[] nowHex = ByteUtil.fromInt(now);
        byte[] now16Bytes = new byte[]{nowHex[2], nowHex[3]};

        // The 29-byte layout is: 0-1 A5 A3, 2-18 serial code, 19 filter code, 20 alarm standard,
        // 21-22 total age, 23-24 used age, and 25-28 zero.
        byte [] cmd = new byte[29];
        cmd[0] = (byte) 0xA5;
        cmd[1] = (byte) 0xA3;

        System.arraycopy(snBytes, 0, cmd, 2, 17);

        cmd[19] = DeviceProtocol.FILTERS[filterPosition];
        cmd[20] = recommendTime;
        cmd[21] = old16Bytes[0];
        cmd[22] = old16Bytes[1];
        cmd[23] = now16Bytes[0];
        cmd[24] = now16Bytes[1];
        // Java already zero-fills new arrays, so these four writes leave the values unchanged.
        cmd[25] = 0;
        cmd[26] = 0;
        cmd[27] = 0;
        cmd[28] = 0;
        
        Log.i(TAG, "" + snCode);

        return assembleRequestDeviceCommand(deviceId, NetUtil.buildSerialData(cmd));
    }

    /**
     * 确认获取数据
     *
     * @param device
     * @return
     */
    public static byte[] confirmGetAirCleanerData(Device device) {
        // The request is sent with an empty payload, the same way as buildReadDeviceStateCommand.
        byte[] msg = new byte[] {};
        return assembleRequestDeviceCommand(device, msg);
    }

    /**
     * Writes the start marker into bytes 0-1 and the frame length minus 2 into bytes 2-3, high
     * byte first. For example, a 15-byte frame gets 0x00 0x0D. Arrays shorter than 4 bytes are
     * left unchanged. This must run before makeDeviceCRC, because the CRC covers the length bytes.
     */
    private static void makeDeviceHeader(byte[] data) {
        if (data != null && data.length >= 4) {
            data[0] = CleanerWifiProtocol.PRO_DEVICE_STX[0];
            data[1] = CleanerWifiProtocol.PRO_DEVICE_STX[1];
            int length = data.length - 2;
            data[2] = (byte) (length >>> 8);
            data[3] = (byte) (length);
        }
    }

    /**
     * The CRC covers data[2] up to data[length-3], which means the length field and everything
     * after it except the CRC slot, and it is stored in the last two bytes. For a 15-byte frame,
     * bytes 2-12 are hashed into 13-14. Arrays shorter than 4 bytes make copyOfRange throw.
     */
    private static void makeDeviceCRC(byte[] data) {
        if (data == null)
            return;
        byte[] sum = Arrays.copyOfRange(data, 2, data.length - 2);
        byte[] crc = ByteUtil.crc16Calc(sum, sum.length);
        data[data.length - 2] = crc[0];
        data[data.length - 1] = crc[1];
    }

    /**
     * Adds every byte as an unsigned value into a long and returns the lowest size bytes of the
     * total, most significant first. Example: {0xFF, 0x02} with size 2 gives 257, which is {0x01,
     * 0x01}.
     */
    private static byte[] sumCheck(byte[] msg, int size) {
        byte[] sum = new byte[size];
        long total = 0;
        for (byte b : msg) {
            // Adding 0x100 to a negative byte gives its unsigned value, so (byte) 0xFF, which is
            // -1, counts as 255.
            total += (long) (b < 0 ? b + 0x100 : b);
        }
        for (int i = 0; i < size; i++) {
            // i * 8 is computed before the shift, so sum[size-1] holds the lowest 8 bits of the
            // total.
            sum[size - i - 1] = (byte) ((total >> i * 8) & 0xFF);
        }
        return sum;
    }

    /**
     * 发送命令
     *
     * @param device 设备
     * @param cmd
     * @param param
     * @return
     */
    public static byte[] controlDeviceCommand(Device device, byte cmd, byte param) {
        if (device == null) {
            return null;
        }
        // The 15-byte frame is: 0-3 header, 4 device type, 5 0x04, 6 0x02, 7-8 sequence number, 9
        // 0x03 (matching the three bytes 10-12), 10 cmd, 11 param, 12 zero, and 13-14 CRC.
        byte[] data = new byte[15];
        makeDeviceHeader(data);
        data[4] = device.getDeviceType();
        data[5] = 0x04;
        data[6] = 0x02;
        // Only the low 16 bits of the sequence number are sent, high byte first; 0x1234 becomes
        // 0x12 0x34.
        int sn = device.getCommandSequenceNumber();
        data[7] = (byte) (sn >>> 8);
        data[8] = (byte) (sn);
        data[9] = 0x03;
        data[10] = cmd;
        data[11] = param;
        data[12] = 0;
        // The CRC is written after every other byte, because it covers all of them.
        makeDeviceCRC(data);
        return assembleRequestDeviceCommand(device, data);
    }

    /**
     * 发送命令
     *
     * @param device 设备
     * @param cmd
     * @param param
     * @return
     */
    public static byte[] controlNewFanDeviceCommand(Device device, byte cmd, int param) {
        if (device == null) {
            return null;
        }
        // The layout is the same as controlDeviceCommand, except that param fills bytes 11-12 high
        // byte first: 300 becomes 0x01 0x2C, and bits above 16 are dropped.
        byte[] data = new byte[15];
        makeDeviceHeader(data);
        data[4] = device.getDeviceType();
        data[5] = 0x04;
        data[6] = 0x02;
        int sn = device.getCommandSequenceNumber();
        data[7] = (byte) (sn >>> 8);
        data[8] = (byte) (sn);
        data[9] = 0x03;
        data[10] = cmd;
        data[11] = (byte) (param >>> 8);
        data[12] = (byte) (param);
        makeDeviceCRC(data);
        return assembleRequestDeviceCommand(device, data);
    }

    /**
     * 控制箱子，
     * @param device
     * @return
     */
    public static byte[] controlBoxCommand(Device device) {
        if (device == null) {
            return null;
        }
        // The 12-byte frame has byte 9 set to 0x01 and the CRC in bytes 10-11, so the header
        // length is 10.
        byte[] data = new byte[12];
        makeDeviceHeader(data);
        data[4] = device.getDeviceType();
        data[5] = 0x04;
        data[6] = 0x01;
        int sn = device.getCommandSequenceNumber();
        data[7] = (byte) (sn >>> 8);
        data[8] = (byte) (sn);
        data[9] = 0x01;
        makeDeviceCRC(data);

        return assembleRequestDeviceCommand(device, data);
    }

    /**
     * 探测器传感器控制命令的封装
     * @param device
     * @param cmd
     * @return
     */
    public static byte[] detectorModeControlCommand(Device device, int cmd){
        if(device == null){
            return null;
        }
        // The 23-byte frame is: 0-8 the common fields, 9 0x0A (matching the ten parameter bytes),
        // 10-19 parameters, 20 the ByteUtil.sum of the parameters, and 21-22 CRC.
        byte[] data = new byte[23];
        makeDeviceHeader(data);
        data[4] = device.getDeviceType();
        data[5] = 0x04;
        data[6] = 0x0B;
        int sn = device.getCommandSequenceNumber();
        data[7] = (byte) (sn >>> 8);
        data[8] = (byte) (sn);

        byte[] params = new byte[10];
        params[0] = 0X03;
        params[1] = 0X08;
        //设置探测器传感器模式，状态为1 的appk的操作，其它是传感器的变化。
        //当前状态为开机的时候，如果为1，说明该位置是由APP在控制该传感器模式
        params[2] = CleanerWifiProtocol.DETECOTR_MODE_STATUS[cmd];
        // New arrays start zeroed, so this loop only keeps bytes 3-9 at 0.
        for(int i = 3; i< 10; i++){
            params[i] = 0X00;
        }

        data[9] = 0x0A;
        System.arraycopy(params, 0, data, 10, params.length);
        data[20] = ByteUtil.sum(params);
        makeDeviceCRC(data);

        return assembleRequestDeviceCommand(device, data);
    }

    /**
     * 主机控制最小风
     *
     * @param device
     * @param netSpeed
     * @return
     */
    public static byte[] autoMinSpeedControlCommand(Device device, int netSpeed){
        if(device == null){
            return null;
        }

        byte[] data = new byte[23];

        makeDeviceHeader(data);
        data[4] = device.getDeviceType();
        data[5] = 0x04;
        data[6] = 0x0B;

        int sn = device.getCommandSequenceNumber();
        data[7] = (byte) (sn >>> 8);
        data[8] = (byte) (sn);

        data[9] = 0x0A;

        byte[] params = new byte[10];
        //设置传感器模式
        params[0] = 0X05;
        params[1] = 0X08;

        // Whatever fromIntTwo returns is copied from params[2] onward; more than 8 bytes would run
        // past the 10-byte block.
        byte[] speedHex = ByteUtil.fromIntTwo(netSpeed);
        for(int i = 2;i<speedHex.length + 2; i++){
            params[i] = speedHex[i - 2];
        }

        for(int i = speedHex.length + 2; i < 10; i++){
            params[i] = 0x00;
        }


        System.arraycopy(params, 0, data, 10, params.length);
        data[20] = ByteUtil.sum(params);
        makeDeviceCRC(data);
        byte[] data1 = assembleRequestDeviceCommand(device, data);

        // Logs the whole assembled frame as hex.
        LogUtils.e(TAG, "detectorModeControlCommand1:params " + ByteBitUtil.byteArrayToHexString(data1, false));

        return data1;
    }

    /**
     * 打开/关闭主机定时
     *
     * @param device
     * @param groups
     * @return
     */
    public static byte[] openOrCloseMachineOnTime(
            Device device,
            List<OnOffMachineGroup> groups,
            boolean isOpen,
            List<String> repeatTime,
            String startingUpTime,
            String powerOffTime){
        if(device == null){
            return null;
        }

        // The 47-byte frame is: 10-43 the 34 parameter bytes (0x22 in byte 9), 44 the parameter
        // sum, and 45-46 CRC, so the header length is 45.
        byte[] data = new byte[47];

        makeDeviceHeader(data);
        data[4] = device.getDeviceType();
        data[5] = 0x04;
        data[6] = 0x0B;

        int sn = device.getCommandSequenceNumber();
        data[7] = (byte) (sn >>> 8);
        data[8] = (byte) (sn);

        // After the two leading bytes, slot i takes 8 bytes starting at 8i+2: a repeat byte, start
        // hour and minute, stop hour and minute, and three zero bytes. Example: slot 1 puts the
        // repeat byte at 10, the start at 11-12, the stop at 13-14 and zeros at 15-17.
        byte[] params = new byte[34];
        //设置传感器模式
        params[0] = 0X04;
        params[1] = 0X20;
        int flag = 0;
        // Existing groups fill slots 0 to size-1, and a null group leaves its slot zeroed. A fifth
        // group would start at index 34 and throw.
        if(groups != null && !groups.isEmpty()){
            int size = groups.size();
            for(int i = 0; i < size; i++){
                OnOffMachineGroup group = groups.get(i);
                if(group == null){
                    continue;
                }

                assembleRepeatTime(params, i, group.isValid(), group.getRepeatTime());

                assembleStartTime(params, i, group.getStartingUpTime());

                assembleStopTime(params, i, group.getPowerOffTime());

                int startIndex = 8 * i + 7;
                int endIndex = 8 * i + 9;
                for(int j = startIndex; j< endIndex + 1; j++){
                    params[j] = 0x00;
                }
            }
            // flag counts null entries as well, so the new timer always goes right after the last
            // list position.
            flag = size;
        }

        // The timer passed in as separate arguments takes slot flag only while one of the four
        // slots is free; with four groups it is not written.
        if(flag < 4){
            assembleRepeatTime(params, flag, isOpen, repeatTime);
            assembleStartTime(params, flag, startingUpTime);
            assembleStopTime(params, flag, powerOffTime);
            int startIndex = 8 * flag + 7;
            int endIndex = 8 * flag + 9;
            for(int j = startIndex; j< endIndex + 1; j++){
                params[j] = 0x00;
            }
        }
        // Zeroes everything after the newly written slot. For flag 1, the new slot is 10-17 and
        // bytes 18-33 are cleared; for flag 4 the loop starts at 42 and does nothing.
        for(int i = flag * 8 + 10; i < 34; i++){
            params[i] = 0X00;
        }

        data[9] = 0x22;

        System.arraycopy(params, 0, data, 10, params.length);
        data[44] = ByteUtil.sum(params);
        makeDeviceCRC(data);

        return assembleRequestDeviceCommand(device, data);
    }
    /**
     * Builds an 8-character binary string: the on/off flag first, then seven day bits. The value
     * is parsed in base 2 and written to params[8*index+2]. For example, "10000001" becomes 129,
     * stored as (byte) 0x81.
     */
    private static void assembleRepeatTime(byte[] params, int index, boolean isOpen, List<String> repeatTime) {
        //最高位是开机和关机的状态
        StringBuilder sb = new StringBuilder();
        if(isOpen){
            sb.append("1");
        } else {
            sb.append("0");
        }

        //其后7位存储重复设置的时间
        for(int i = 0; i < 7; i++){

            // A null or empty list sets all seven day bits to 0.
            if(repeatTime == null || repeatTime.size() <= 0){
                sb.append("0");
                continue;
            } else {
                int size = repeatTime.size();
                int temp = 0;  //数组下标。
                //周一到周日
                boolean open;
                String currentCode;
                // Positions 0-5 read MWEEKS[5] down to MWEEKS[0], and position 6 reads MWEEKS[6],
                // so the bits do not follow the array order.
                if(i < 6){
                    int rindex = 5 - i;
                    currentCode = RepetitionPeriodActivity.MWEEKS[rindex];
                } else {
                    currentCode = RepetitionPeriodActivity.MWEEKS[i];
                }

                // Appends "1" at the first exact match. When the last entry has been checked
                // without a match, it appends "0", so each day adds exactly one character.
                for(String s : repeatTime){
                    if(!(!TextUtils.isEmpty(s) && s.equals(currentCode))){
                        open = false;
                    } else {
                        open = true;
                    }

                    temp++;

                    if(open){
                        sb.append("1");
                        break;
                    }

                    if(temp == size){
                        sb.append("0");
                        break;
                    }
                }
            }
        }

        LogUtils.e(TAG, "重复设置的时间" + sb.toString());

        // Eight binary digits give at most 255, and the byte cast keeps the same bit pattern, so
        // values above 127 become negative bytes.
        params[8 * index + 2] = (byte)Integer.parseInt(sb.toString(), 2);
    }

    /**
     * Writes the stop hour and minute to 8*index+5 and 8*index+6, using the first byte that
     * ByteUtil.toByteArray returns for each part of "HH:MM". A null, empty or colon-less time
     * stores 0xFF 0xFF. A string with nothing after the colon leaves split with one element, and
     * reading strings[1] throws.
     */
    private static void assembleStopTime(byte[] params, int index, String powerOffTime) {
        int startIndex1 = 8 * index + 5;
        int startIndex2 = 8 * index + 6;
        if(!TextUtils.isEmpty(powerOffTime) && powerOffTime.contains(":")){
            String[] strings = powerOffTime.split(":");
            LogUtils.e(TAG, "" + strings[0] +  "" + strings[1]);
            byte[] hHex = ByteUtil.toByteArray(strings[0]);
            byte[] mHex = ByteUtil.toByteArray(strings[1]);
            params[startIndex1] = hHex[0];
            params[startIndex2] = mHex[0];
        } else {
            params[startIndex1] = (byte) 0xFF;
            params[startIndex2] = (byte) 0xFF;
        }
    }

    /**
     * Writes the start time to 8*index+3 and 8*index+4, with the same parsing, 0xFF fallback and
     * colon rule as assembleStopTime.
     */
    private static void assembleStartTime(byte[] params, int index, String startingUpTime) {
        int startIndex1 = 8 * index + 3;
        int startIndex2 = 8 * index + 4;
        if(!TextUtils.isEmpty(startingUpTime) && startingUpTime.contains(":")){
            String[] strings = startingUpTime.split(":");
            LogUtils.e(TAG, "" + strings[0] +  "" + strings[1]);
            byte[] hHex = ByteUtil.toByteArray(strings[0]);
            byte[] mHex = ByteUtil.toByteArray(strings[1]);
            params[startIndex1] = hHex[0];
            params[startIndex2] = mHex[0];
        } else {
            params[startIndex1] = (byte) 0xFF;
            params[startIndex2] = (byte) 0xFF;
        }
    }

    /**
     * 请求探测器传感器模式
     * @param device
     * @param cmd
     * @return
     */
    public static byte[] demandDetectorMode(Device device, byte cmd){
        if(device == null){
            return null;
        }
        // The 14-byte frame has byte 9 set to 0x01, cmd repeated in bytes 10 and 11, and the CRC
        // in 12-13.
        byte[] data = new byte[14];
        makeDeviceHeader(data);
        data[4] = device.getDeviceType();
        data[5] = 0x04;
        data[6] = 0x0C;
        int sn = device.getCommandSequenceNumber();
        data[7] = (byte) (sn >>> 8);
        data[8] = (byte) (sn);
        data[9] = 0x01;
        data[10] = cmd;
        data[11] = cmd;

        makeDeviceCRC(data);
        return assembleRequestDeviceCommand(device, data);
    }

    /**
     * This matches demandDetectorMode except that byte 9 is 0x03.
     */
    public static byte[] demandDetectorMode1(Device device, byte cmd){
        if(device == null){
            return null;
        }
        byte[] data = new byte[14];
        makeDeviceHeader(data);
        data[4] = device.getDeviceType();
        data[5] = 0x04;
        data[6] = 0x0C;
        int sn = device.getCommandSequenceNumber();
        data[7] = (byte) (sn >>> 8);
        data[8] = (byte) (sn);
        data[9] = 0x03;
        data[10] = cmd;
        data[11] = cmd;

        makeDeviceCRC(data);
        return assembleRequestDeviceCommand(device, data);
    }
    /**
     * 控制空气净化器的滤网命令封装
     * @param device
     * @param standard
     * @return
     */
    public static byte[] controlAirFilterStandleCommand(Device device, int standard){
        if(device == null){
            return null;
        }

        byte[] data = new byte[12];
        makeDeviceHeader(data);
        data[4] = device.getDeviceType();
        data[5] = 0x04;
        data[6] = 0x03;
        int sn = device.getCommandSequenceNumber();
        data[7] = (byte) (sn >>> 8);
        data[8] = (byte) (sn);
        // Only the low 8 bits of standard are sent; 300 becomes 0x2C.
        data[9] = (byte) standard;

        makeDeviceCRC(data);
        return assembleRequestDeviceCommand(device, data);
    }

    /**
     * 控制净化器的滤网组合命令封装
     * @param device
     * @param params
     * @return
     */
    public static byte[] controlAirFilterSetleCommand(Device device, Bundle params){
        if(device == null){
            return null;
        }

        String snCode = params.getString("filterType");
        int old = params.getInt("totalAge");
        int now = params.getInt("usedAge");
        int filterPosition = params.getInt("filterPosition");
        byte recommendTime = params.getByte("alarmStandard");

        // The same preconditions apply as in sendSnCodeToDevice: snCode must be non-null and
        // encode to at least 17 UTF-8 bytes.
        byte[] snBytes = snCode.getBytes(Charset.forName("UTF-8"));
        byte[] oldHex = ByteUtil.fromInt(old);
        byte[] old16Bytes = new byte[]{oldHex[2], oldHex[3]};
        byte[] nowHex = ByteUtil.fromInt(now);
        byte[] now16Bytes = new byte[]{nowHex[2], nowHex[3]};

        // The 43-byte frame is: 9 filter code, 10-26 serial code, 27 alarm standard, 28-29 total
        // age, 30-31 used age, 32-40 zero, and 41-42 CRC, so the header length is 41.
        byte[] data = new byte[43];
        makeDeviceHeader(data);
        data[4] = device.getDeviceType();
        data[5] = 0x04;
        data[6] = 0x04;
        int sn = device.getCommandSequenceNumber();
        data[7] = (byte) (sn >>> 8);
        data[8] = (byte) (sn);

        data[9] = DeviceProtocol.FILTERS[filterPosition];

        System.arraycopy(snBytes, 0, data, 10, 17);

        data[27] = recommendTime;
        data[28] = old16Bytes[0];
        data[29] = old16Bytes[1];
        data[30] = now16Bytes[0];
        data[31] = now16Bytes[1];
        makeDeviceCRC(data);
        return assembleRequestDeviceCommand(device, data);
    }

    public static byte[] controlAirFilterSearchCommand(Device device){
        if(device == null){
            return null;
        }

        // The 16-byte frame carries A5 A0 5B 00 00 in bytes 9-13, ahead of the CRC in 14-15.
        byte[] data = new byte[16];
        makeDeviceHeader(data);
        data[4] = device.getDeviceType();
        data[5] = 0x04;
        data[6] = 0x06;
        int sn = device.getCommandSequenceNumber();
        data[7] = (byte) (sn >>> 8);
        data[8] = (byte) (sn);
        data[9] = (byte) 0xA5;
        data[10] = (byte) 0xA0;
        data[11] = 0x5B;
        data[12] = 0x00;
        data[13] = 0x00;

        makeDeviceCRC(data);
        return assembleRequestDeviceCommand(device, data);
    }
}
