/*
 * Mutable holder of a device MAC address, a switch-state integer and a device-type string. Unlike
 * the other events it does not extend CommonEvent, so it cannot be passed to a CommonEventListener
 * or copied through CommonEvent.clone.
 */
package com.pelralia.threefivetwoaircleaner.network.event.events;

public class AirSwitchEvent  {
    private long macAddress;
    private int acSwitchState;
    private String deviceType;

    public AirSwitchEvent(int switchstate,String type){
        // The MAC address defaults to 0 when not supplied.
        this(0,switchstate,type);
    }
    public AirSwitchEvent(long macAddress,int switchstate,String type) {
        this.macAddress = macAddress;
        this.acSwitchState=switchstate;
        this.deviceType=type;
    }

    public long getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(long macAddress) {
        this.macAddress = macAddress;
    }

    public int getAcSwitch() {
        return acSwitchState;
    }

    public void setAcSwitch(int acSwitch) {
        this.acSwitchState = acSwitch;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
