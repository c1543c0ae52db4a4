/*
 * Stand-in for an old air device of the air-cleaner module (M25 detector type 1, X83 type 2, X50
 * type 3, G30 type 4): its Wi-Fi module and its controller board, as far as the app talks to them. It reads the frames the app
 * sends (ProtocolHeaderParser, the module's own header reader), changes its state by the control
 * and setting commands, and answers with the frames the module's parsers read (ProtocolHeaderBuilder
 * for the header, ByteUtil for checksums). The LAN stand-in (LanStandIn, UDP) and the device cloud
 * stand-in (devicecloud.DeviceCloud, TLS) both hand it frames. State and every command it got are
 * public for tests.
 */
package standin.lan;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.utils.ByteUtil;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.CleanerWifiProtocol;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.ProtocolHeaderBuilder;
import com.pelralia.threefivetwoaircleaner.network.wifi.parser.ProtocolHeader;
import com.pelralia.threefivetwoaircleaner.network.wifi.parser.ProtocolHeaderParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.aircloud.AirCloud;

public final class SimulatedDevice {

    /** Every simulated device by MAC (as the module keeps MACs: first octet in the low byte). */
    private static final Map<Long, SimulatedDevice> ALL = new ConcurrentHashMap<>();

    /** A command the device got, decoded for tests. */
    public static final class Command {
        /** Wi-Fi module command (frame byte 16), e.g. 0x23 search, 0x61 heartbeat, 0x01 to the board. */
        public final int moduleCommand;
        /** Board function (0x02 control, 0x0B set, 0x0C query), or -1 for module commands. */
        public final int function;
        /** Control command (0x5E power, 0x51 mode, 0x52 wind ...) or setting number, or -1. */
        public final int code;
        /** The board data after the code, or the module command's parameters. */
        public final byte[] data;
        /** True when it came over the LAN (UDP), false when through the device cloud (TCP). */
        public final boolean lan;

        Command(int moduleCommand, int function, int code, byte[] data, boolean lan) {
            this.moduleCommand = moduleCommand;
            this.function = function;
            this.code = code;
            this.data = data;
            this.lan = lan;
        }

        @Override
        public String toString() {
            return String.format(Locale.ROOT, "%s module=%02X function=%02X code=%02X data=%s", lan ? "LAN" : "cloud",
                    moduleCommand, function & 0xFF, code & 0xFF, ByteUtil.toHexString(data, " "));
        }
    }

    /** Frames the module's header builder makes for this device. */
    private static final class Frames extends ProtocolHeaderBuilder {
        static byte[] build(Device device, byte[]... content) {
            return assembleCommand(device, content);
        }
    }

    public final long mac;
    public final byte deviceType;
    public final byte companyCode;
    private final Device self = new Device();

    // Wi-Fi module
    public volatile int authCode;
    public volatile boolean locked;
    public volatile String wifiVersion = "1.26";
    public volatile String mcuVersion;
    public volatile String newMcuVersion;
    public volatile String hardwareVersion = "1";
    /** True while the device is reachable through the device cloud. */
    public volatile boolean online = true;

    // controller board
    public volatile boolean power;
    public volatile int mode = 1;
    public volatile int wind = 1;
    /** The G30's fan speed (0x58) in m³/h, the first one inside the range its panel takes (40-300). */
    public volatile int windRpm = 100;
    public volatile int timerHours;
    public volatile boolean light = true;
    public volatile boolean childLock;
    public volatile int ptc;
    public volatile int pm = 35;
    public volatile int temperature = 24;
    public volatile int humidity = 45;
    public volatile int co2 = 450;
    public volatile int totalHours;
    public volatile int linkage;
    public volatile int filterType;
    public volatile boolean detectorMode;
    public volatile int autoMinWind;
    public volatile int filterWarning;
    /** M25 backlight (0 off, 1 on). */
    public volatile int backLight = 1;
    /** X83: the filter slot of the last filter-set command, and the serial number sent after it. */
    public volatile int filterSlot;
    public volatile String filterSerial;
    /** The reading last sent to the air cloud (pm, temperature, humidity, co2). */
    private int[] lastReading;
    /** The four 8-byte on/off timer groups, as the set command carried them (all zero: none). */
    private final byte[] timerGroups = new byte[32];

    public final List<Command> received = new CopyOnWriteArrayList<>();

    /**
     * @param macAddress  "AA:BB:CC:DD:EE:FF" or "AABBCCDDEEFF"
     * @param deviceType  1 M25, 2 X83, 3 X50, 4 G30
     * @param companyCode the module maker code the device reports (0xF1 for M25 and X83, 0xF2 for X50 and G30)
     */
    public SimulatedDevice(String macAddress, int deviceType, int companyCode, int authCode) {
        this.mac = NetUtil.macAddressStringToLong(macAddress);
        this.deviceType = (byte) deviceType;
        this.companyCode = (byte) companyCode;
        this.authCode = authCode;
        this.mcuVersion = deviceType == 4 ? "1.10_G30" : deviceType == 3 ? "1.20_X50" : deviceType == 2 ? "2.20_X83" : "2.00_M25";
        this.newMcuVersion = mcuVersion;
        self.setMacAddress(mac);
        self.setDeviceType(this.deviceType);
        self.setCompanyCode(this.companyCode);
        self.setAuthCode(authCode);
        ALL.put(mac, this);
    }

    public static SimulatedDevice find(long mac) {
        return ALL.get(mac);
    }

    public static List<SimulatedDevice> all() {
        return new ArrayList<>(ALL.values());
    }

    public static void removeAll() {
        ALL.clear();
    }

    /** The MAC as the air cloud and the app's requests write it ("AABBCCDDEEFF"). */
    public String macText() {
        return NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(mac));
    }

    /** The timer groups the device holds. */
    public synchronized byte[] timerGroups() {
        return timerGroups.clone();
    }

    /** The last board command with this code (e.g. 0x5E power), or null. */
    public Command lastCommand(int code) {
        Command found = null;
        for (Command c : received) {
            if (c.code == code) {
                found = c;
            }
        }
        return found;
    }

    // ---------------------------------------------------------------- frames in, frames out

    /**
     * Handles one frame addressed to this device and gives the frames it answers with.
     *
     * @param ipv4 the address the device reports in search answers (Wi-Fi int form)
     */
    public synchronized List<byte[]> handle(byte[] frame, boolean lan, int ipv4) {
        ProtocolHeader header = ProtocolHeaderParser.parseProtocolHeader(frame);
        if (header == null || header.order.length == 0) {
            return Collections.emptyList();
        }
        int sn = ((frame[10] & 0xFF) << 8) | (frame[11] & 0xFF);
        byte[] order = header.order;
        int command = order[0] & 0xFF;
        List<byte[]> replies = new ArrayList<>();
        switch (command) {
            case CleanerWifiProtocol.CMD_SEARCH:
                received.add(new Command(command, -1, -1, new byte[0], lan));
                byte[] ip = NetUtil.intToIpv4Bytes(ipv4);
                replies.add(reply(sn, concat(new byte[]{CleanerWifiProtocol.CMD_SEARCH}, ip, NetUtil.longToMacAddressBytes(mac))));
                break;
            case CleanerWifiProtocol.CMD_LOCK_CONTROL:
                received.add(new Command(command, -1, -1, new byte[0], lan));
                locked = true;
                replies.add(reply(sn, new byte[]{CleanerWifiProtocol.CMD_LOCK_CONTROL}));
                break;
            case CleanerWifiProtocol.CMD_HEART_BEAT:
                replies.add(reply(sn, new byte[]{CleanerWifiProtocol.CMD_HEART_BEAT, 0x00, 0x05}));
                break;
            case CleanerWifiProtocol.CMD_QUERY_DEVICE_INFO: {
                received.add(new Command(command, -1, -1, new byte[0], lan));
                byte[] version = wifiVersion.getBytes(StandardCharsets.UTF_8);
                replies.add(reply(sn, concat(new byte[]{CleanerWifiProtocol.CMD_QUERY_DEVICE_INFO, 0x00, (byte) version.length}, version)));
                break;
            }
            case CleanerWifiProtocol.CMD_QUERY_MCU_FIRMWARE_INFO:
                received.add(new Command(command, -1, -1, new byte[0], lan));
                replies.add(reply(sn, concat(new byte[]{CleanerWifiProtocol.CMD_QUERY_MCU_FIRMWARE_INFO},
                        withLength(mcuVersion), withLength(newMcuVersion), withLength(hardwareVersion))));
                break;
            case CleanerWifiProtocol.CMD_NOTIFY_MCU_FIRMWARE_UPDATE: {
                // [0x67, version length, version, url length, url]: the module fetches the firmware.
                int length = order.length > 1 ? order[1] & 0xFF : 0;
                if (order.length >= 2 + length) {
                    newMcuVersion = new String(order, 2, length, StandardCharsets.UTF_8);
                }
                received.add(new Command(command, -1, -1, Arrays.copyOfRange(order, 1, order.length), lan));
                replies.add(reply(sn, new byte[]{CleanerWifiProtocol.CMD_NOTIFY_MCU_FIRMWARE_UPDATE}));
                break;
            }
            case CleanerWifiProtocol.CMD_CONFIRM_FIRMWARE_UPDATE:
                // The board takes the fetched firmware: it now runs the new version.
                received.add(new Command(command, -1, -1, Arrays.copyOfRange(order, 1, order.length), lan));
                mcuVersion = newMcuVersion;
                replies.add(reply(sn, new byte[]{CleanerWifiProtocol.CMD_CONFIRM_FIRMWARE_UPDATE}));
                replies.add(reply(sn, concat(new byte[]{CleanerWifiProtocol.CMD_QUERY_MCU_FIRMWARE_INFO},
                        withLength(mcuVersion), withLength(newMcuVersion), withLength(hardwareVersion))));
                break;
            case CleanerWifiProtocol.CMD_EXECUTE_DEVICE_LINKAGE & 0xFF:
                received.add(new Command(command, -1, -1, Arrays.copyOfRange(order, 1, order.length), lan));
                if (order.length > 1) {
                    linkage = order[1] == 0 ? 1 : 0;
                }
                // [0x88, 00 link / FF unlink, partner type, partner MAC, number]: the module tells its cloud
                if (order.length >= 10) {
                    AirCloud.recordLinkage(macText(), NetUtil.convertMacAddressWithoutColon(Arrays.copyOfRange(order, 3, 9)),
                            order[9] & 0xFF, linkage == 1);
                }
                replies.add(reply(sn, new byte[]{CleanerWifiProtocol.CMD_EXECUTE_DEVICE_LINKAGE, (byte) linkage}));
                break;
            case CleanerWifiProtocol.CMD_APP_TO_AC:
                if (deviceType == 2 && !(order.length > 2 && order[1] == CleanerWifiProtocol.PRO_DEVICE_STX[0]
                        && order[2] == CleanerWifiProtocol.PRO_DEVICE_STX[1])) {
                    x83(order, lan, sn, replies);
                } else {
                    board(order, lan, sn, replies);
                }
                break;
            case CleanerWifiProtocol.CMD_APP_TO_DETECTOR:
                detector(order, lan, sn, replies);
                break;
            default:
                received.add(new Command(command, -1, -1, Arrays.copyOfRange(order, 1, order.length), lan));
                break;
        }
        return replies;
    }

    /** A status report frame (as the board sends after each change). */
    public synchronized byte[] statusFrame() {
        if (deviceType == 1) {
            return reply(0, detectorPm());
        }
        return reply(0, deviceType == 2 ? x83Status() : concat(new byte[]{CleanerWifiProtocol.CMD_AC_TO_APP}, boardStatus(0)));
    }

    /** X83: old serial commands "A5 A0 code param 00 sum" (and "A5 A3" filter serial); empty asks for the state. */
    private void x83(byte[] order, boolean lan, int sn, List<byte[]> replies) {
        byte[] msg = Arrays.copyOfRange(order, 1, order.length);
        int code = msg.length > 2 && (msg[0] & 0xFF) == 0xA5 ? ((msg[1] & 0xFF) == 0xA3 ? 0xA3 : msg[2] & 0xFF) : -1;
        received.add(new Command(CleanerWifiProtocol.CMD_APP_TO_AC, -1, code,
                msg.length > 3 ? Arrays.copyOfRange(msg, 3, msg.length) : new byte[0], lan));
        int param = msg.length > 3 ? msg[3] & 0xFF : 0;
        switch (code) {
            case 0x57:
                // filter slot chosen: the board is ready for the serial ("AddSend")
                filterSlot = param;
                replies.add(reply(sn, new byte[]{CleanerWifiProtocol.CMD_AC_TO_APP, 0x5A, (byte) 0xAA, 0x55, 0x55, 0x22, (byte) 0x88}));
                return;
            case 0xA3:
                // filter serial (17 bytes after A5 A3): stored ("AddSuccess")
                filterSerial = new String(msg, 2, Math.min(17, msg.length - 2), StandardCharsets.UTF_8);
                replies.add(reply(sn, new byte[]{CleanerWifiProtocol.CMD_AC_TO_APP, 0x5A, (byte) 0xAA, 0x33, 0x55, 0x22, (byte) 0x88}));
                return;
            case 0x5E:
                power = param != 0x11;
                break;
            case 0x51:
                mode = param;
                break;
            case 0x52:
                wind = param;
                break;
            case 0x53:
                ptc = param;
                break;
            case 0x54:
                timerHours = param;
                break;
            case 0x55:
                childLock = param == 0x11;
                break;
            case 0x56:
                light = param == 0x00;
                break;
            default:
                break;
        }
        replies.add(reply(sn, x83Status()));
    }

    /** X83 state: 0x02, 5A A1 and 30 state bytes, 33 in all (AirCleanerDataParser). */
    private byte[] x83Status() {
        byte[] o = new byte[33];
        o[0] = CleanerWifiProtocol.CMD_AC_TO_APP;
        o[1] = 0x5A;
        o[2] = (byte) 0xA1;
        o[3] = (byte) ((filterType << 4) | (mode & 0x0F));
        o[4] = (byte) wind;
        o[5] = (byte) timerHours;
        o[6] = (byte) (pm <= 75 ? 1 : pm <= 150 ? 2 : 3);
        o[7] = (byte) (childLock ? 0x11 : 0x00);
        o[8] = (byte) (light ? 0x00 : 0x11);
        o[9] = (byte) (power ? 0x00 : 0x11);
        o[10] = (byte) ((timerHours * 60) >> 8);
        o[11] = (byte) (timerHours * 60);
        o[12] = (byte) (pm >> 8);
        o[13] = (byte) pm;
        o[19] = (byte) (totalHours >> 8);
        o[20] = (byte) totalHours;
        o[27] = (byte) linkage;
        reportReading();
        return o;
    }

    /** M25 detector: "FA A4" asks for the backlight, "FA A3 03 01 v" sets it; anything else asks for the reading. */
    private void detector(byte[] order, boolean lan, int sn, List<byte[]> replies) {
        byte[] msg = Arrays.copyOfRange(order, 1, order.length);
        boolean serial = msg.length > 1 && (msg[0] & 0xFF) == 0xFA;
        int code = serial ? msg[1] & 0xFF : -1;
        received.add(new Command(CleanerWifiProtocol.CMD_APP_TO_DETECTOR, -1, code, msg, lan));
        if (code == 0xA3 && msg.length > 4) {
            backLight = msg[4];
            replies.add(reply(sn, concat(new byte[]{CleanerWifiProtocol.CMD_DETECTOR_TO_APP},
                    NetUtil.buildSerialData((byte) 0xF5, (byte) 0xA3, (byte) 0x03, (byte) 0x01, (byte) backLight))));
        } else if (code == 0xA4) {
            replies.add(reply(sn, concat(new byte[]{CleanerWifiProtocol.CMD_DETECTOR_TO_APP},
                    NetUtil.buildSerialData((byte) 0xF5, (byte) 0xA4, (byte) 0x02, (byte) 0x01, (byte) backLight))));
        } else {
            replies.add(reply(sn, detectorPm()));
        }
    }

    /** M25 reading: 0x04, F5 A1, PM2.5 (high, low), ..., linkage at 7; 17 bytes (AirDetectorDataParser). */
    private byte[] detectorPm() {
        byte[] o = new byte[17];
        o[0] = CleanerWifiProtocol.CMD_DETECTOR_TO_APP;
        o[1] = (byte) 0xF5;
        o[2] = (byte) 0xA1;
        o[3] = (byte) (pm >> 8);
        o[4] = (byte) pm;
        o[5] = (byte) temperature;
        o[6] = (byte) humidity;
        o[7] = (byte) linkage;
        reportReading();
        return o;
    }

    /**
     * The module sends the air cloud the reading when it changes (the first one when it comes
     * online), not with each answer to the app's queries: the cloud's hourly and daily means are
     * of the readings the device had.
     */
    private void reportReading() {
        int[] reading = {pm, temperature, humidity, co2};
        if (!Arrays.equals(reading, lastReading)) {
            lastReading = reading;
            AirCloud.recordReading(macText(), System.currentTimeMillis(), pm, temperature, humidity, co2);
        }
    }

    /** The timer-group answer frame. */
    public synchronized byte[] timerFrame() {
        return reply(0, concat(new byte[]{CleanerWifiProtocol.CMD_AC_TO_APP}, settingAnswer(0, 0x04)));
    }

    /** Board frame: F0 72, length, type, direction, function, sequence, data length, data, CRC. */
    private void board(byte[] order, boolean lan, int sn, List<byte[]> replies) {
        byte[] f = Arrays.copyOfRange(order, 1, order.length);
        if (f.length < 12 || f[0] != CleanerWifiProtocol.PRO_DEVICE_STX[0] || f[1] != CleanerWifiProtocol.PRO_DEVICE_STX[1]) {
            received.add(new Command(CleanerWifiProtocol.CMD_APP_TO_AC, -1, -1, f, lan));
            return;
        }
        byte[] crc = ByteUtil.crc16Calc(Arrays.copyOfRange(f, 2, f.length - 2), f.length - 4);
        if (crc[0] != f[f.length - 2] || crc[1] != f[f.length - 1]) {
            return;
        }
        int function = f[6] & 0xFF;
        int boardSn = ((f[7] & 0xFF) << 8) | (f[8] & 0xFF);
        int code = f.length > 12 ? f[10] & 0xFF : -1;
        byte[] data = f.length > 13 ? Arrays.copyOfRange(f, 11, f.length - 2) : new byte[0];
        received.add(new Command(CleanerWifiProtocol.CMD_APP_TO_AC, function, code, data, lan));
        switch (function) {
            case 0x02:
                control(code, data);
                replies.add(reply(sn, concat(new byte[]{CleanerWifiProtocol.CMD_AC_TO_APP}, boardStatus(boardSn))));
                break;
            case 0x0B:
                // params: setting number, data length, data
                setting(code, data);
                replies.add(reply(sn, concat(new byte[]{CleanerWifiProtocol.CMD_AC_TO_APP}, settingAnswer(boardSn, code))));
                break;
            case 0x0C:
                replies.add(reply(sn, concat(new byte[]{CleanerWifiProtocol.CMD_AC_TO_APP}, settingAnswer(boardSn, code))));
                break;
            default:
                replies.add(reply(sn, concat(new byte[]{CleanerWifiProtocol.CMD_AC_TO_APP}, boardStatus(boardSn))));
                break;
        }
    }

    private void control(int code, byte[] data) {
        int param = data.length > 0 ? data[0] & 0xFF : 0;
        switch (code) {
            case 0x5E:
                power = param == 0x00;
                break;
            case 0x51:
                mode = param;
                break;
            case 0x52:
                wind = param;
                break;
            case 0x58:
                windRpm = data.length > 1 ? (param << 8) | (data[1] & 0xFF) : param;
                break;
            case 0x53:
                ptc = param;
                break;
            case 0x54:
                timerHours = param;
                break;
            case 0x55:
                childLock = param == 0x00;
                break;
            case 0x56:
                light = param == 0x00;
                break;
            default:
                // 0x11 reads the state and changes nothing
                break;
        }
    }

    private void setting(int number, byte[] data) {
        // data[0] is the data length, the values follow
        byte[] values = data.length > 1 ? Arrays.copyOfRange(data, 1, data.length) : new byte[0];
        switch (number) {
            case 0x03:
                detectorMode = values.length > 0 && values[0] == 1;
                break;
            case 0x04:
                System.arraycopy(values, 0, timerGroups, 0, Math.min(values.length, timerGroups.length));
                break;
            case 0x05:
                autoMinWind = values.length > 1 ? ((values[0] & 0xFF) << 8) | (values[1] & 0xFF) : 0;
                break;
            default:
                break;
        }
    }

    /** The "84 02" status the module's AirCleaner50DataParser / G30DataParser read. */
    private byte[] boardStatus(int boardSn) {
        byte[] d = new byte[27];
        d[0] = (byte) ((filterType << 4) | (mode & 0x0F));
        d[1] = (byte) wind;
        d[2] = (byte) timerHours;
        d[3] = (byte) (pm <= 75 ? 1 : pm <= 150 ? 2 : 3);
        d[4] = (byte) (childLock ? 0x00 : 0x11);
        d[5] = (byte) (light ? 0x00 : 0x11);
        d[6] = (byte) (power ? 0x00 : 0x11);
        d[7] = (byte) ((timerHours * 60) >> 8);
        d[8] = (byte) (timerHours * 60);
        d[9] = (byte) (pm >> 8);
        d[10] = (byte) pm;
        d[11] = (byte) temperature;
        d[12] = (byte) humidity;
        d[13] = (byte) (co2 >> 8);
        d[14] = (byte) co2;
        d[15] = (byte) ptc;
        d[16] = (byte) (totalHours >> 8);
        d[17] = (byte) totalHours;
        // air volume and particulates: unit 0, count 0
        d[24] = (byte) (windRpm >> 8);
        d[25] = (byte) windRpm;
        d[26] = (byte) linkage;
        reportReading();
        return boardFrame(0x02, boardSn, d);
    }

    /** The "84 0C" answer of one setting: number, data length, data. */
    private byte[] settingAnswer(int boardSn, int number) {
        byte[] values;
        switch (number) {
            case 0x03:
                values = new byte[]{(byte) (detectorMode ? 1 : 0)};
                break;
            case 0x04:
                values = timerGroups.clone();
                break;
            case 0x05:
                values = new byte[]{(byte) (autoMinWind >> 8), (byte) autoMinWind};
                break;
            case 0x06:
                values = new byte[]{(byte) filterWarning};
                break;
            default:
                values = new byte[0];
                break;
        }
        return boardFrame(0x0C, boardSn, concat(new byte[]{(byte) number, (byte) values.length}, values));
    }

    private byte[] boardFrame(int function, int boardSn, byte[] data) {
        byte[] f = new byte[10 + data.length + 2];
        f[0] = CleanerWifiProtocol.PRO_DEVICE_STX[0];
        f[1] = CleanerWifiProtocol.PRO_DEVICE_STX[1];
        f[2] = (byte) ((f.length - 2) >> 8);
        f[3] = (byte) (f.length - 2);
        f[4] = deviceType;
        f[5] = (byte) 0x84;
        f[6] = (byte) function;
        f[7] = (byte) (boardSn >> 8);
        f[8] = (byte) boardSn;
        f[9] = (byte) data.length;
        System.arraycopy(data, 0, f, 10, data.length);
        byte[] crc = ByteUtil.crc16Calc(Arrays.copyOfRange(f, 2, f.length - 2), f.length - 4);
        f[f.length - 2] = crc[0];
        f[f.length - 1] = crc[1];
        return f;
    }

    /** A module frame answering sequence number sn, with the response (and lock) flags. */
    private byte[] reply(int sn, byte[] content) {
        self.setAuthCode(authCode);
        self.setProtocolIndex(sn);
        byte[] frame = Frames.build(self, content);
        frame[1] |= ProtocolHeaderParser.FLAG_RESPONSE;
        if (locked) {
            frame[1] |= ProtocolHeaderParser.FLAG_LOCKED;
        }
        return frame;
    }

    private static byte[] withLength(String text) {
        byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
        return concat(new byte[]{(byte) bytes.length}, bytes);
    }

    static byte[] concat(byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        byte[] all = new byte[length];
        int at = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, all, at, part.length);
            at += part.length;
        }
        return all;
    }
}
