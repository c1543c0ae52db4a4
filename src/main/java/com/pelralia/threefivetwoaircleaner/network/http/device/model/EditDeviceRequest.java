/*
 * A fluent builder for the parameter map of an edit-device call. Each setter writes string entries
 * into one HashMap and skips empty text and zero coordinates, so those keys are simply absent.
 * sign() adds a sign entry that MySignature computes over the entries present at that moment, so
 * it must be the last call. Repeating a setter overwrites its key.
 */
package com.pelralia.threefivetwoaircleaner.network.http.device.model;

import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class EditDeviceRequest {

    private Map<String, Object> map = new HashMap<>();

    /**
     * Unlike the other setters, this one stores the token without an emptiness check.
     */
    public EditDeviceRequest token(String token) {
        map.put("token", token);
        return this;
    }

    public EditDeviceRequest macAddress(String macAddress) {
        if (!StringUtil.isEmpty(macAddress)) {
            map.put("macAddress", macAddress);
        }
        return this;
    }

    public EditDeviceRequest deviceName(String deviceName) {
        if (!StringUtil.isEmpty(deviceName)) {
            map.put("deviceName", deviceName);
        }
        return this;
    }

    public EditDeviceRequest authCode(String authCode) {
        if (!StringUtil.isEmpty(authCode)) {
            map.put("authCode", authCode);
        }
        return this;
    }

    public EditDeviceRequest label(String label) {
        if (!StringUtil.isEmpty(label)) {
            map.put("label", label);
        }
        return this;
    }

    public EditDeviceRequest pmLimit(String pmLimitValue, boolean pmLimitActivated) {
        if (!StringUtil.isEmpty(pmLimitValue)) {
            map.put("pmLimitValue", pmLimitValue);
        }
        // pmLimitActivated is always sent, as "true" or "false", even when no limit value is
        // given.
        map.put("pmLimitActivated", Boolean.toString(pmLimitActivated));
        return this;
    }

    public EditDeviceRequest address(String province, String city, String county) {
        if (!StringUtil.isEmpty(province)) {
            map.put("province", province);
        }
        if (!StringUtil.isEmpty(city)) {
            map.put("city", city);
        }
        if (!StringUtil.isEmpty(county)) {
            map.put("county", county);
        }
        return this;
    }

    public EditDeviceRequest locate(double lng, double lat) {
        // A coordinate of exactly 0 cannot be sent. For example, locate(116.4, 0) adds only lng
        // "116.4".
        if (lng != 0) {
            map.put("lng", Double.toString(lng));
        }
        if (lat != 0) {
            map.put("lat", Double.toString(lat));
        }
        return this;
    }

    public Map<String, Object> map() {
        return map;
    }

    public EditDeviceRequest sign() {
        map.put("sign", MySignature.getSign(map));
        return this;
    }
}
