/*
 * Stand-in for MXCHIP mDNS search callback (io.fogcloud.sdk, not served); override what is needed.
 */
package io.fogcloud.sdk.mdns.helper;

import org.json.JSONArray;

public class SearchDeviceCallBack {

    public void onSuccess(int code, String message) {
    }

    public void onFailure(int code, String message) {
    }

    public void onDevicesFind(int code, JSONArray deviceArray) {
    }
}
