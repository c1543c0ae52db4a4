/*
 * Pairs a DeviceType with a MAC for one list entry; getName delegates to the type, so it throws on
 * a null type, and mac stays null until setMac is called.
 */
package com.pelralia.threefivetwoaircleaner.ui.device.data;

public class AddDeviceItem {

    public AddDeviceItem(DeviceType deviceType){
        this.deviceType = deviceType;
    }

    private DeviceType deviceType;

    public String getName(){
        return deviceType.getName();
    }

    public DeviceType getType(){
        return deviceType;
    }

    private String mac;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
