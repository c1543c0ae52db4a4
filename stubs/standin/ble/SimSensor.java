/*
 * Stand-in for a BLE air sensor of the kind the app links to its purifiers (the device behind
 * com.brarilor.lib.blue.QingpingDevice), which can't be had here. It holds what the sensor keeps:
 * its address, product id, firmware version, the token it was bound with and the settings the app
 * wrote (a firmware image an OTA flashes to it sets its version, flash()), and answers each command
 * the way QingpingDevice's protocol describes:
 *   11 01 + 16 token bytes   bind: keeps the token, answers 03 FF 01 00
 *   11 02 + 16 token bytes   verify: answers 03 FF 02 00 for the bound token, else 03 FF 02 01
 *   01 0D                    firmware version: answers (1 + n) 0D + the n ASCII bytes of the version
 *   n cmd payload(n-1)       any other command: keeps the payload as the setting cmd, answers 03 FF cmd 00
 * A command whose length byte does not match is refused with 03 FF cmd 01.
 * Runs and tests put it on the air (advertisement(), gattService()) through the Bluetooth they have.
 */
package standin.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class SimSensor {

    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID COMMAND = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID RESPONSE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Bluetooth address, e.g. "58:2D:34:10:20:30". */
    public final String address;
    public final String name;
    public final int productId;
    private String firmware;
    private byte[] token;
    private final Map<Integer, byte[]> settings = new HashMap<>();
    /** The sensors made, by address (a Telink OTA to an address flashes that sensor). */
    private static final Map<String, SimSensor> MADE = new ConcurrentHashMap<>();

    public SimSensor(String address, String name, int productId, String firmware) {
        this.address = address;
        this.name = name;
        this.productId = productId;
        this.firmware = firmware;
        MADE.put(address, this);
    }

    /** The sensor made with this address, or null. */
    public static SimSensor at(String address) {
        return MADE.get(address);
    }

    /** Runs a firmware image flashed to it: the image begins with its name, version and product type ("Duck2 2.3.7 0x10"). */
    public synchronized void flash(byte[] image) {
        firmware = new String(image, StandardCharsets.US_ASCII).split(" ")[1];
    }

    public synchronized String firmware() {
        return firmware;
    }

    public synchronized void setFirmware(String version) {
        firmware = version;
    }

    /** True when the sensor is bound with this token. */
    public synchronized boolean isBoundTo(String token) {
        return this.token != null && Arrays.equals(this.token, tokenBytes(token));
    }

    /** The payload last written with command cmd, or null. */
    public synchronized byte[] setting(int cmd) {
        byte[] value = settings.get(cmd);
        return value == null ? null : value.clone();
    }

    /** The service data it advertises under SERVICE: product id, then its MAC. */
    public byte[] serviceData() {
        byte[] data = new byte[7];
        data[0] = (byte) productId;
        String[] parts = address.split(":");
        for (int i = 0; i < 6; i++) {
            data[1 + i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return data;
    }

    /** Its whole advertisement (flags, service data, name) as sent on the air. */
    public byte[] advertisement() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        byte[] data = serviceData();
        out.write(3 + data.length);
        out.write(0x16);
        out.write(0xF0);
        out.write(0xFF);
        out.write(data, 0, data.length);
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        out.write(1 + n.length);
        out.write(0x09);
        out.write(n, 0, n.length);
        return out.toByteArray();
    }

    /** Its GATT service: COMMAND to write to, RESPONSE to be notified on. */
    public BluetoothGattService gattService() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(COMMAND,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic response = new BluetoothGattCharacteristic(RESPONSE,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        response.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(response);
        return service;
    }

    /** Takes a command written to COMMAND; returns what it notifies on RESPONSE, or null. */
    public synchronized byte[] receive(byte[] command) {
        if (command == null || command.length < 2) {
            return null;
        }
        int cmd = command[1] & 0xFF;
        if ((command[0] & 0xFF) != command.length - 1) {
            return ack(cmd, 1);
        }
        byte[] payload = Arrays.copyOfRange(command, 2, command.length);
        switch (cmd) {
            case 0x01:
                token = payload;
                return ack(cmd, 0);
            case 0x02:
                return ack(cmd, token != null && Arrays.equals(token, payload) ? 0 : 1);
            case 0x0D: {
                byte[] version = firmware.getBytes(StandardCharsets.US_ASCII);
                byte[] answer = new byte[2 + version.length];
                answer[0] = (byte) (1 + version.length);
                answer[1] = 0x0D;
                System.arraycopy(version, 0, answer, 2, version.length);
                return answer;
            }
            default:
                settings.put(cmd, payload);
                return ack(cmd, 0);
        }
    }

    private static byte[] ack(int cmd, int status) {
        return new byte[]{0x03, (byte) 0xFF, (byte) cmd, (byte) status};
    }

    private static byte[] tokenBytes(String token) {
        return Arrays.copyOf(token.getBytes(StandardCharsets.UTF_8), 16);
    }
}
