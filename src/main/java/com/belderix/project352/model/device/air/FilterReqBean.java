/*
 * Collects the fields of one fitted filter through setters so the object can be serialised as a
 * request body to the app server; it has no getters.
 */
package com.belderix.project352.model.device.air;

import com.google.gson.annotations.SerializedName;

/**
 * A filter fitted to a device, as sent to the app server.
 */
public class FilterReqBean {
    @SerializedName("iot_id")
    private String iotId;
    private String product_key;
    private String device_name;
    private String device_type;
    private String mac_address;
    /**
     * An int, so it stays 0 when it is never set, while unset strings stay null.
     */
    private int filter_position;
    private String filter_sn;

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public void setProduct_key(String product_key) {
        this.product_key = product_key;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public void setFilter_position(int filter_position) {
        this.filter_position = filter_position;
    }

    public void setFilter_sn(String filter_sn) {
        this.filter_sn = filter_sn;
    }
}
