/*
 * Stand-in for the Telink BLE device on the other end of an OTA (com.telink.ota, not served): takes the
 * OTA packets, checks their order and CRC, keeps the firmware image they carry and, once the OTA ends well,
 * flashes it to the sensor of the connection's address (SimSensor.flash). Runs and tests set
 * inRange (can a connection be made), failAtPacket (the device rejects that packet index, -1 = none),
 * and read image() after a successful OTA; reset() starts over.
 *
 * Packet (20 bytes): index (2 bytes, little endian), 16 firmware bytes (the last packet padded with
 * 0xFF), CRC-16/MODBUS of the first 18 bytes (little endian). End packet (6 bytes): 0x02 0xFF, last
 * index, its bitwise complement.
 */
package com.telink.ota.ble;

import java.io.ByteArrayOutputStream;

import standin.ble.SimSensor;

public final class StandInOtaDevice {
    public static volatile boolean inRange = true;
    public static volatile int failAtPacket = -1;

    private static final ByteArrayOutputStream RECEIVING = new ByteArrayOutputStream();
    private static int sNextIndex;
    private static byte[] sImage;

    private StandInOtaDevice() {
    }

    public static synchronized void reset() {
        inRange = true;
        failAtPacket = -1;
        RECEIVING.reset();
        sNextIndex = 0;
        sImage = null;
    }

    /** The image of the last OTA that ended well (padded to whole packets), or null. */
    public static synchronized byte[] image() {
        return sImage == null ? null : sImage.clone();
    }

    static int crc16(byte[] data, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= data[i] & 0xFF;
            for (int b = 0; b < 8; b++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc & 0xFFFF;
    }

    static synchronized void begin() {
        RECEIVING.reset();
        sNextIndex = 0;
    }

    /** Takes one packet; null when accepted, else why it was refused. */
    static synchronized String receive(byte[] packet, String address) {
        if (packet.length == 6 && (packet[0] & 0xFF) == 0x02 && (packet[1] & 0xFF) == 0xFF) {
            int last = (packet[2] & 0xFF) | (packet[3] & 0xFF) << 8;
            int check = (packet[4] & 0xFF) | (packet[5] & 0xFF) << 8;
            if (last != sNextIndex - 1 || (last ^ 0xFFFF) != check) {
                return "end packet names " + last + ", received up to " + (sNextIndex - 1);
            }
            sImage = RECEIVING.toByteArray();
            SimSensor sensor = SimSensor.at(address);
            if (sensor != null) {
                sensor.flash(sImage);
            }
            return null;
        }
        if (packet.length != 20) {
            return "bad packet length " + packet.length;
        }
        int index = (packet[0] & 0xFF) | (packet[1] & 0xFF) << 8;
        if (index == failAtPacket) {
            return "device rejected packet " + index;
        }
        if (index != (sNextIndex & 0xFFFF)) {
            return "packet " + index + " out of order, expected " + sNextIndex;
        }
        int crc = (packet[18] & 0xFF) | (packet[19] & 0xFF) << 8;
        if (crc != crc16(packet, 18)) {
            return "bad CRC in packet " + index;
        }
        RECEIVING.write(packet, 2, 16);
        sNextIndex++;
        return null;
    }
}
