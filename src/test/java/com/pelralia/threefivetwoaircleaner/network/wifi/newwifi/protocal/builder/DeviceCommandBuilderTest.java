/*
 * Checks the byte frames built for the older air devices. x50() gives a device with a fixed MAC,
 * type 3, company code 0xF2 and auth code 0x04D2, so after ProtocolHeaderParser reads a frame
 * back, every header field can be compared. The board frame sits in the header's order after a
 * leading 0x01. The tests check its fixed bytes, the CRC16 over everything after the F0 72 start,
 * the sequence number that rises with each command, the timer-group layout and the heater command.
 * Both checksum helpers are also pinned to known values.
 */
package com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.model.OnOffMachineGroup;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.utils.ByteUtil;
import com.pelralia.threefivetwoaircleaner.network.wifi.parser.ProtocolHeader;
import com.pelralia.threefivetwoaircleaner.network.wifi.parser.ProtocolHeaderParser;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The frames the module sends to the old air devices (module header, board frame, timer groups). */
@RunWith(RobolectricTestRunner.class)
public class DeviceCommandBuilderTest {

    private static Device x50() {
        Device device = new Device();
        device.setMacAddress(NetUtil.macAddressStringToLong("AC:CF:23:00:00:50"));
        device.setDeviceType((byte) 3);
        device.setCompanyCode((byte) 0xF2);
        device.setAuthCode(0x04D2);
        return device;
    }

    private static OnOffMachineGroup group(boolean valid, String on, String off, String... days) {
        OnOffMachineGroup group = new OnOffMachineGroup();
        group.setValid(valid);
        group.setStartingUpTime(on);
        group.setPowerOffTime(off);
        group.setRepeatTime(Arrays.asList(days));
        return group;
    }

    @Test
    public void checksumsAreModbusCrcLowByteFirstAndAByteSum() {
        // "123456789" is the standard CRC-16/MODBUS check string. Its CRC 0x4B37 is returned low
        // byte first, as 37 4B.
        assertArrayEquals(new byte[]{0x37, 0x4B},
                ByteUtil.crc16Calc("123456789".getBytes(StandardCharsets.US_ASCII), 9));
        // The sum keeps only the low byte: 0xF0 + 0x3C = 0x12C, so the result is 0x2C.
        assertEquals((byte) 0x2C, ByteUtil.sum(new byte[]{(byte) 0xF0, 0x3C}));
    }

    @Test
    public void controlCommandIsABoardFrameInsideAModuleFrameForTheDevice() {
        Device device = x50();

        byte[] frame = DeviceCommandBuilder.controlDeviceCommand(device, (byte) 0x5E, (byte) 0x00);

        ProtocolHeader header = ProtocolHeaderParser.parseProtocolHeader(frame);
        assertEquals(device.getMacAddress(), header.macAddress);
        assertEquals(3, header.deviceType);
        assertEquals((byte) 0xF2, header.companyCode);
        assertEquals(0x04D2, header.authCode);
        assertEquals(ProtocolHeaderParser.FLAG_DEVICE, frame[1]);
        // The content length counts every frame byte except 9.
        assertEquals(frame.length - 9, header.contentLength);
        // to the board (0x01): F0 72, length 13, type 3, app→device 04, control 02, sequence, 3 data bytes
        byte[] board = Arrays.copyOfRange(header.order, 1, header.order.length);
        assertEquals(0x01, header.order[0]);
        // 0x0D gives 13 board bytes before the CRC. Bytes 7 and 8 are the sequence number, 00 00
        // for the first command sent.
        assertArrayEquals(new byte[]{(byte) 0xF0, 0x72, 0x00, 0x0D, 0x03, 0x04, 0x02, 0x00, 0x00, 0x03, 0x5E, 0x00, 0x00},
                Arrays.copyOf(board, 13));
        // The CRC covers board bytes 2 to 12 (11 bytes, skipping F0 72) and fills bytes 13 and 14.
        assertArrayEquals(ByteUtil.crc16Calc(Arrays.copyOfRange(board, 2, 13), 11), Arrays.copyOfRange(board, 13, 15));
        // each command gets the next sequence number
        byte[] next = DeviceCommandBuilder.controlDeviceCommand(device, (byte) 0x5E, (byte) 0x11);
        // 16 + 1 + 8 is frame byte 25. With the order starting at frame byte 16 and its 0x01
        // skipped, that is board byte 8, the sequence byte that was 00 before and is now 1.
        assertEquals(1, next[16 + 1 + 8]);
    }

    @Test
    public void timerGroupsAreEightBytesEachWithDaysAsBitsAndTimesAsDigits() {
        Device device = x50();
        // on at 08:00 and off at 22:30 on Mondays and Sundays; a switched-off group with only an on time
        byte[] frame = DeviceCommandBuilder.openOrCloseMachineOnTime(device, Arrays.asList(
                group(true, "08:00", "22:30", "周一", "周日"),
                group(false, "07:15", null)), false, null, null, null);

        // Order bytes 1 to 47 give the 47-byte board frame: 12 leading bytes, 32 group bytes, the
        // sum and 2 CRC bytes.
        byte[] board = Arrays.copyOfRange(ProtocolHeaderParser.parseProtocolHeader(frame).order, 1, 48);
        // setting 04, 32 bytes of groups, then the sum of the setting's bytes and the CRC
        assertArrayEquals(new byte[]{0x0B, 0x00, 0x00, 0x22, 0x04, 0x20}, Arrays.copyOfRange(board, 6, 12));
        byte[] groups = Arrays.copyOfRange(board, 12, 44);
        // Times are written as decimal digits in hex nibbles, so 08:00 becomes 08 00 and 22:30
        // becomes 22 30. A missing off time becomes FF FF. The switched-off group with no days
        // starts with 0x00.
        assertArrayEquals(new byte[]{(byte) 0x83, 0x08, 0x00, 0x22, 0x30, 0, 0, 0,
                0x00, 0x07, 0x15, (byte) 0xFF, (byte) 0xFF, 0, 0, 0}, Arrays.copyOf(groups, 16));
        // the free slot after the last group carries the "new" group: none here (off, no days, no times)
        assertArrayEquals(new byte[]{0, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0, 0, 0},
                Arrays.copyOfRange(groups, 16, 24));
        // The fourth slot is left all zero.
        assertTrue(Arrays.equals(new byte[8], Arrays.copyOfRange(groups, 24, 32)));
        // The sum byte covers board bytes 10 to 43 (setting, count and the 32 group bytes). The
        // CRC then covers bytes 2 to 44, which is 43 bytes including that sum.
        assertEquals(ByteUtil.sum(Arrays.copyOfRange(board, 10, 44)), board[44]);
        assertArrayEquals(ByteUtil.crc16Calc(Arrays.copyOfRange(board, 2, 45), 43), Arrays.copyOfRange(board, 45, 47));
    }

    @Test
    public void heaterCommandCarriesTheLevelPutUnderPtc() {
        Bundle params = new Bundle();
        // The heater level is read from the Bundle under the key "ptc".
        params.putInt("ptc", 2);

        byte[] frame = DeviceCommandBuilder.controlACptc(x50(), params);

        // to the board (0x01): A5 A0, heater 53, level 02, 00, then the sum
        assertArrayEquals(new byte[]{0x01, (byte) 0xA5, (byte) 0xA0, 0x53, 0x02, 0x00},
                Arrays.copyOf(ProtocolHeaderParser.parseProtocolHeader(frame).order, 6));
    }
}
