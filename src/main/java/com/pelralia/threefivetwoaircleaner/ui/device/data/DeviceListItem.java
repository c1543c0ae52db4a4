/*
 * Groups Device objects under one of the integer category constants declared below, giving one
 * list section per category. The list is created empty in the constructor and the field is never
 * reassigned.
 */
package com.pelralia.threefivetwoaircleaner.ui.device.data;

import com.pelralia.threefivetwoaircleaner.model.Device;

import java.util.ArrayList;
import java.util.List;

public class DeviceListItem {

    public static final int TYPE_DETECTOR = 1;
    public static final int TYPE_CLEANER = 2;
    public static final int TYPE_X50_CLEANER = 3;
    public static final int TYPE_WIND_TURBINE = 4;

    private int type;
    private List<Device> deviceList;

    public DeviceListItem(int type){
        this.type = type;
        this.deviceList = new ArrayList<>();
    }

    /**
     * Returns the live list itself, so changes made by the caller show up here.
     */
    public List<Device> getDevices(){
        return deviceList;
    }

    /**
     * Appends instead of replacing, so two calls keep both batches.
     */
    public void setDevices(List<Device> deviceList){
        this.deviceList.addAll(deviceList);
    }

    public void addDevice(Device item){
        this.deviceList.add(item);
    }

    public int getType(){
        return this.type;
    }

    public void setType(int type){
        this.type = type;
    }

    public boolean isEmpty(){
        return deviceList.size() == 0;
    }

}
