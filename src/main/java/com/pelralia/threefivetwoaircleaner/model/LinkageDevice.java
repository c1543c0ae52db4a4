/*
 * Holds one linkable device as read from the cloud's linkage list. Only link, number and
 * detectorModeOpen can be changed through setters; the other fields have getters only and keep
 * their Java defaults unless something outside this class fills them.
 */
package com.pelralia.threefivetwoaircleaner.model;

import java.util.List;

/**
 * A device of the user that can be linked with another (a detector driving a cleaner or fan), as
 * the cloud's linkage list gives it: its link state and slot number, the wind levels and the PM2.5
 * threshold of the link, and the device's own state.
 */
public class LinkageDevice {

    private String deviceType;
    private String macAddress;
    private String deviceName;
    private boolean link;
    private String number;
    private int lowerSpeed;
    private int upperSpeed;
    private float upperThreshold;
    private int autoMinWind;
    private String currentMcuVersion;
    private String newMcuVersion;
    private boolean detectorModeOpen;
    private boolean online;
    private boolean localConnect;
    /**
     * Null until filled, since nothing in this class sets it; getOnOffMachineGroups() returns the
     * stored list itself, so callers should be ready for null.
     */
    private List<OnOffMachineGroup> onOffMachineGroups;

    public String getDeviceType() {
        return deviceType;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public boolean isLink() {
        return link;
    }

    public void setLink(boolean link) {
        this.link = link;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getLowerSpeed() {
        return lowerSpeed;
    }

    public int getUpperSpeed() {
        return upperSpeed;
    }

    public float getUpperThreshold() {
        return upperThreshold;
    }

    public int getAutoMinWind() {
        return autoMinWind;
    }

    public String getCurrentMcuVersion() {
        return currentMcuVersion;
    }

    public String getNewMcuVersion() {
        return newMcuVersion;
    }

    public boolean isDetectorModeOpen() {
        return detectorModeOpen;
    }

    public void setDetectorModeOpen(boolean detectorModeOpen) {
        this.detectorModeOpen = detectorModeOpen;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isLocalConnect() {
        return localConnect;
    }

    public List<OnOffMachineGroup> getOnOffMachineGroups() {
        return onOffMachineGroups;
    }

    @Override
    public String toString() {
        // Prints type, address, name, link, number, both speeds, threshold and the two connection
        // flags, with the text fields in quotes except deviceType. autoMinWind, the MCU versions,
        // detectorModeOpen and the on/off groups are left out.
        return "LinkageDevice{" +
                "deviceType=" + deviceType +
                ", macAddress='" + macAddress + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", link=" + link +
                ", number='" + number + '\'' +
                ", lowerSpeed=" + lowerSpeed +
                ", upperSpeed=" + upperSpeed +
                ", upperThreshold=" + upperThreshold +
                ", online=" + online +
                ", localConnect=" + localConnect +
                '}';
    }
}
