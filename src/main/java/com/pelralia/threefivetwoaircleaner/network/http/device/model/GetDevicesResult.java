package com.pelralia.threefivetwoaircleaner.network.http.device.model;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;

import java.util.List;

/**
 * Answer of getDeviceList: the old air devices bound to the account.
 */
public class GetDevicesResult extends HttpResult {

    private List<DataItem> data;

    public List<DataItem> getData() {
        return data;
    }

    /** One bound device as the cloud keeps it; macAddress is hex without colons. */
    public static class DataItem {
        private String macAddress;
        private int companyCode;
        private int deviceType;
        private int authCode;
        private String deviceName;
        private String label;
        private String location;
        private String province;
        private String city;
        private String district;
        private String street;
        private double lng;
        private double lat;
        private boolean share;
        private boolean shared;
        private String shareSource;
        private boolean link;
        private String createTime;
        /** The account the list was fetched for; set by the app. */
        private String username;

        public void setUsername(String username) {
            this.username = username;
        }

        /** The device to keep locally, or null when the MAC address can't be read. */
        public Device toDevice() {
            long mac = NetUtil.macAddressStringToLong(macAddress);
            if (mac == 0) {
                return null;
            }
            return new Device(mac, (byte) companyCode, (byte) deviceType, authCode, username, deviceName,
                    null, null, null, 0, 0, null, 0, province, district, city, street, null,
                    -1, 0, null, location, null, createTime, label, null, false, share, shared,
                    shareSource, null, link, lng, lat, true, null, 0, null);
        }
    }
}
