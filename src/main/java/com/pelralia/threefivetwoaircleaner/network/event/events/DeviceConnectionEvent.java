/*
 * Immutable event reporting whether a device, identified by its MAC address as a long, became
 * reachable or unreachable over UDP or TCP. Both values are fixed by the constructor and printed
 * by toString.
 */
package com.pelralia.threefivetwoaircleaner.network.event.events;

public class DeviceConnectionEvent extends CommonEvent {
    private static final String TAG = DeviceConnectionEvent.class.getSimpleName();

    /**
     * Each value pairs one transport with one outcome, so there is one code per transport and
     * state.
     */
    public enum DeviceConnectionCode {
        UDP_ACCESSIBLE,
        UDP_INACCESSIBLE,
        TCP_ACCESSIBLE,
        TCP_INACCESSIBLE
    }

    private DeviceConnectionCode connectionCode;

    private long macAddress;

    public DeviceConnectionEvent(long macAddress, DeviceConnectionCode connectionCode) {
        this.macAddress = macAddress;
        this.connectionCode = connectionCode;
    }

    public DeviceConnectionCode getConnectionCode() {
        return connectionCode;
    }

    public long getMacAddress() {
        return macAddress;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DeviceConnectionEvent{");
        sb.append("connectionCode=").append(connectionCode);
        sb.append(", macAddress=").append(macAddress);
        sb.append('}');
        return sb.toString();
    }
}
