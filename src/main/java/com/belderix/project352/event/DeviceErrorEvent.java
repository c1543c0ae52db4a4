/*
 * Event carrying a device's product key, its device name and an error data string. All three are
 * set once in the constructor and only read afterwards.
 */
package com.belderix.project352.event;

public class DeviceErrorEvent {

    private String productKey;
    private String deviceName;
    private String data;

    public DeviceErrorEvent(String productKey, String deviceName, String data) {
        this.productKey = productKey;
        this.deviceName = deviceName;
        this.data = data;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getData() {
        return data;
    }
}
