/*
 * Event that carries an added Device and a NewDeviceAddType naming its source. The device is fixed
 * at construction, while setRemoteType can later force the type to REMOTE_FOUND. Both appear in
 * toString.
 */
package com.pelralia.threefivetwoaircleaner.network.event.events;

import com.pelralia.threefivetwoaircleaner.model.Device;

public class NewDeviceAddedEvent extends CommonEvent {
    private static final String TAG = "NewDeviceAddedEvent";

    public enum NewDeviceAddType {
        LOCAL_FOUND,
        REMOTE_FOUND,
        UPDATE_FROM_CLOUD,
        SHARED_FROM_OTHER
    }

    private NewDeviceAddType addType;

    private Device addedDevice;

    public NewDeviceAddedEvent(NewDeviceAddType addType, Device addedDevice) {
        this.addType = addType;
        this.addedDevice = addedDevice;
    }

    public NewDeviceAddType getAddType() {
        return addType;
    }

    /**
     * Overwrites whatever type the constructor set, so later getAddType calls on this object
     * report REMOTE_FOUND.
     */
    public void setRemoteType(){
        addType = NewDeviceAddType.REMOTE_FOUND;
    }
    public Device getAddedDevice() {
        return addedDevice;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("NewDeviceAddedEvent{");
        sb.append("addType=").append(addType);
        sb.append(", addedDevice=").append(addedDevice);
        sb.append('}');
        return sb.toString();
    }
}
