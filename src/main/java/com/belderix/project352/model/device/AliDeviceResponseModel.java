package com.belderix.project352.model.device;

import java.util.List;

/**
 * A page of the devices bound to the account, as the IoT cloud lists them (fastjson).
 */
public class AliDeviceResponseModel {
    private List<DeviceModel> data;
    private int total;

    public List<DeviceModel> getData() {
        return data;
    }

    public void setData(List<DeviceModel> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
