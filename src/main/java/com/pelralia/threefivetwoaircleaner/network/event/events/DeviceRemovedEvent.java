/*
 * Immutable event that carries the Device that was removed, set in the constructor; toString
 * embeds the device's own toString.
 */
package com.pelralia.threefivetwoaircleaner.network.event.events;

import com.pelralia.threefivetwoaircleaner.model.Device;

public class DeviceRemovedEvent extends CommonEvent {
    private static final String TAG = DeviceRemovedEvent.class.getSimpleName();

    /**
     * Held by reference, so clones of the event share the same Device.
     */
    private Device removedDevice;

    public DeviceRemovedEvent(Device newDevice) {
        this.removedDevice = newDevice;
    }

    public Device getRemovedDevice() {
        return removedDevice;
    }

    @Override
    public String toString() {
        return "DeviceRemovedEvent{" +
                "removedDevice=" + removedDevice +
                '}';
    }
}
