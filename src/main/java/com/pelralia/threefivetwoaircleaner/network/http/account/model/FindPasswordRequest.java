/*
 * Builds the form fields for a password-recovery request through chained setters. Each setter puts
 * one key into a HashMap and returns the same instance, setting a key twice keeps the last value,
 * and keys never set are absent from the map.
 */
package com.pelralia.threefivetwoaircleaner.network.http.account.model;

import java.util.HashMap;
import java.util.Map;

public class FindPasswordRequest {
    private Map<String, String> map = new HashMap<>();

    public static FindPasswordRequest create() {
        return new FindPasswordRequest();
    }

    /**
     * @describe:通过邮箱找回:邮箱
     */
    public FindPasswordRequest email(String email) {
        map.put("email", email);
        return this;
    }

    public FindPasswordRequest sms(String sms) {
        map.put("sms", sms);
        return this;
    }

    public FindPasswordRequest newPwd(String newPwd) {
        map.put("newPwd", newPwd);
        return this;
    }

    public FindPasswordRequest appType(String appType) {
        map.put("appType", appType);
        return this;
    }

    public FindPasswordRequest appVersion(String appVersion) {
        map.put("appVersion", appVersion);
        return this;
    }


    /**
     * Returns the live map, not a copy, so later setter calls still change what the caller holds.
     */
    public Map<String, String> map() {
        return map;
    }

    private FindPasswordRequest() {
    }
}
