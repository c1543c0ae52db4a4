package com.brarilor.lib.blue;

/**
 * One packet on a sensor's GATT link, as shown to a debug listener: the action ("write" for what
 * the app sent, "notify" for what the device sent), the characteristic UUID and the bytes.
 */
public class DebugCommand {

    public static final String ACTION_WRITE = "write";
    public static final String ACTION_NOTIFY = "notify";

    private final String action;
    private final String uuid;
    private final byte[] bytes;

    public DebugCommand(String action, String uuid, byte[] bytes) {
        this.action = action;
        this.uuid = uuid;
        this.bytes = bytes;
    }

    public String getAction() {
        return action;
    }

    public String getUuid() {
        return uuid;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
