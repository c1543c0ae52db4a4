package com.pelralia.threefivetwoaircleaner.network.wifi.parser;

import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.GeneralProtocol;

import java.util.Arrays;

/**
 * Reads the frame header that ProtocolHeaderBuilder writes:
 * <pre>
 * 0      protocol version (0xA1)
 * 1      flags: bit 7 response, bit 6 module locked, bit 2 addressed to a device
 * 2..7   MAC address
 * 8      length of the rest after this byte (7 + content)
 * 9      reserved
 * 10..11 sequence number
 * 12     company code
 * 13     device type
 * 14..15 auth code
 * 16..   content: command byte and parameters
 * </pre>
 */
public class ProtocolHeaderParser {

    public static final int FLAG_RESPONSE = 0x80;
    public static final int FLAG_LOCKED = 0x40;
    public static final int FLAG_DEVICE = 0x04;

    /** The header of a frame, or null when the data is not a whole frame of this protocol. */
    public static ProtocolHeader parseProtocolHeader(byte[] data) {
        if (data == null || data.length < GeneralProtocol.HEADER_LENGTH
                || data[0] != GeneralProtocol.PROTOCOL_VERSION) {
            return null;
        }
        int contentLength = data[8] & 0xFF;
        int end = 9 + contentLength;
        if (contentLength < GeneralProtocol.HEADER_LENGTH - 9 || end > data.length) {
            return null;
        }
        ProtocolHeader header = new ProtocolHeader();
        header.response = (data[1] & FLAG_RESPONSE) != 0;
        header.wifiLocked = (data[1] & FLAG_LOCKED) != 0;
        header.macAddress = NetUtil.macAddressBytesToLong(Arrays.copyOfRange(data, 2, 8));
        header.contentLength = contentLength;
        header.companyCode = data[12];
        header.deviceType = data[13];
        header.authCode = ((data[14] & 0xFF) << 8) | (data[15] & 0xFF);
        header.order = Arrays.copyOfRange(data, GeneralProtocol.HEADER_LENGTH, end);
        return header;
    }
}
