/*
 * Feeds AirCleaner50DataParser report frames built by report() and reads the results off the same
 * Device, which is registered in DeviceCollection under its MAC. knownDevice sets up SpStore and
 * the GreenDao database before adding the device. forget removes the device again so the shared
 * collection does not carry it into other tests. One test shows that a frame with one flipped CRC
 * bit changes nothing while the intact frame fills in the state fields. The other shows a
 * timer-group answer turned into OnOffMachineGroup objects.
 */
package com.pelralia.threefivetwoaircleaner.network.wifi.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.model.OnOffMachineGroup;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.utils.ByteUtil;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.store.db.GreenDaoManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How the module reads the X50's reports: its running state and its on/off timer groups. */
@RunWith(RobolectricTestRunner.class)
public class AirCleaner50DataParserTest {

    /**
     * The parser updates this one object in place, finding it through its MAC in DeviceCollection.
     */
    private final Device device = new Device();

    @Before
    public void knownDevice() {
        // as the running app has them: the module's store and database
        SpStore.get();
        GreenDaoManager.getInstance().init(RuntimeEnvironment.getApplication());
        device.setMacAddress(NetUtil.macAddressStringToLong("AC:CF:23:00:00:59"));
        device.setDeviceType((byte) 3);
        DeviceCollection.getInstance().getDeviceLists().add(device);
    }

    @After
    public void forget() {
        DeviceCollection.getInstance().getDeviceLists().remove(device);
    }

    /** A report as the module hands it on: 0x02, then the board frame "F0 72 … 84 function" with its CRC. */
    private static byte[] report(int function, byte[] data) {
        // The board is 10 leading bytes, then the data, then 2 CRC bytes: 27 state bytes give 39.
        byte[] board = new byte[10 + data.length + 2];
        board[0] = (byte) 0xF0;
        board[1] = 0x72;
        // Byte 3 holds the length without the CRC, 37 for the state report. Byte 2 stays 0, so
        // only lengths up to 255 fit.
        board[3] = (byte) (board.length - 2);
        board[4] = 3;
        board[5] = (byte) 0x84;
        board[6] = (byte) function;
        board[9] = (byte) data.length;
        System.arraycopy(data, 0, board, 10, data.length);
        // The CRC covers byte 2 through the last data byte, as in the command builder, and is
        // stored low byte first.
        byte[] crc = ByteUtil.crc16Calc(Arrays.copyOfRange(board, 2, board.length - 2), board.length - 4);
        board[board.length - 2] = crc[0];
        board[board.length - 1] = crc[1];
        byte[] frame = new byte[board.length + 1];
        // Reports start with 0x02, where the commands the builder makes start their order with
        // 0x01.
        frame[0] = 0x02;
        System.arraycopy(board, 0, frame, 1, board.length);
        return frame;
    }

    @Test
    public void stateReportSetsTheDeviceOnlyWithAValidCrc() {
        byte[] state = new byte[27];
        state[0] = 0x22;              // filter type 2, sleep mode
        state[1] = 0x04;              // wind 4
        state[4] = 0x11;              // child lock off
        state[5] = 0x00;              // light on
        state[6] = 0x00;              // switched on
        state[9] = 0x01;              // PM2.5 0x012C = 300
        state[10] = 0x2C;
        state[26] = 0x01;             // linked
        byte[] frame = report(0x02, state);
        byte[] corrupt = frame.clone();
        // Flipping the lowest bit of the CRC's last byte leaves the data intact but breaks the
        // check.
        corrupt[frame.length - 1] ^= 0x01;

        AirCleaner50DataParser.parserAirCleanerData(corrupt, device.getMacAddress(), true);
        // The switch state stays at the Device's default 0, so the corrupt frame was dropped.
        assertEquals(0, device.getAcSwitchState());

        AirCleaner50DataParser.parserAirCleanerData(frame, device.getMacAddress(), true);
        // Several fields are inverted in the getters: raw switch 0x00 reads as 1, light 0x00 reads
        // as 1, and child lock 0x11 reads as 0. The two nibbles of 0x22 give mode 2 and filter
        // type 2.
        assertEquals(1, device.getAcSwitchState());
        assertEquals(2, device.getAcMode());
        assertEquals(2, device.getFilterType());
        assertEquals(4, device.getAcWindSpeed());
        assertEquals(0, device.getAcChildLock());
        assertEquals(1, device.getAcLightState());
        assertEquals(300, device.getPm());
        assertEquals(1, device.getLinkage());
    }

    @Test
    public void timerGroupAnswerGivesTheGroupsBack() {
        // The 34 bytes are setting 0x04, count 0x20 and four 8-byte slots; the fourth slot stays
        // zero.
        byte[] groups = new byte[34];
        groups[0] = 0x04;             // setting 4: the timer groups
        groups[1] = 0x20;
        byte[] first = {(byte) 0x83, 0x08, 0x00, 0x22, 0x30, 0, 0, 0};       // on, Mon + Sun, 08:00-22:30
        byte[] second = {0x00, 0x07, 0x15, (byte) 0xFF, (byte) 0xFF, 0, 0, 0}; // off, 07:15 on only
        byte[] unused = {0, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0, 0, 0};
        System.arraycopy(first, 0, groups, 2, 8);
        System.arraycopy(second, 0, groups, 10, 8);
        System.arraycopy(unused, 0, groups, 18, 8);

        AirCleaner50DataParser.parserAirCleanerData(report(0x0C, groups), device.getMacAddress(), true);

        List<OnOffMachineGroup> read = device.getOnOffMachineGroups();
        // Only two groups come back: the slot filled with FF and the zero slot are not returned.
        assertEquals(2, read.size());
        assertTrue(read.get(0).isValid());
        // Sets are compared because the order of the days is not part of the contract.
        assertEquals(new HashSet<>(Arrays.asList("周一", "周日")), new HashSet<>(read.get(0).getRepeatTime()));
        assertEquals("08:00", read.get(0).getStartingUpTime());
        assertEquals("22:30", read.get(0).getPowerOffTime());
        assertFalse(read.get(1).isValid());
        assertEquals("07:15", read.get(1).getStartingUpTime());
        // The FF FF off time is read back as null.
        assertNull(read.get(1).getPowerOffTime());
        assertTrue(device.isOnOffMachineGroupUpdate());
    }
}
