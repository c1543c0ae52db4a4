/*
 * Plain holder for a repair record on its detail screen. It carries the same fault-type, contact,
 * remark and picture fields as AddFault, plus a numeric device type and no MAC address. Every
 * reference field is null and deviceType 0 until set.
 */
package com.pelralia.threefivetwoaircleaner.ui.service.data;

import com.pelralia.threefivetwoaircleaner.widget.PictureWall;

import java.util.List;

/**
 * A repair record as shown on its detail screen.
 */
public class FaultDetail {

    /**
     * Several fault types may be listed for one record.
     */
    private List<String> faultType;
    private String deviceName;
    private int deviceType;
    private String contract;
    private String phone;
    private String address;
    private String remark;
    private List<PictureWall.Source> accessory;

    public List<String> getFaultType() {
        return faultType;
    }

    public void setFaultType(List<String> faultType) {
        this.faultType = faultType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /** The contact person. */
    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /** The attached pictures. */
    public List<PictureWall.Source> getAccessory() {
        // The stored list itself is returned, so changes to it show in this object.
        return accessory;
    }

    public void setAccessory(List<PictureWall.Source> accessory) {
        this.accessory = accessory;
    }
}
