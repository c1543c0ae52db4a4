/*
 * Stand-in for the Aliyun device-center SDK's provisioning settings holder (ProvisionConfigCenter),
 * not served by any registry.
 */
package com.aliyun.alink.business.devicecenter.api.config;

import java.util.ArrayList;
import java.util.List;

public class ProvisionConfigCenter {

    private static final ProvisionConfigCenter INSTANCE = new ProvisionConfigCenter();

    private ProvisionConfigParams params = new ProvisionConfigParams();

    public static ProvisionConfigCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void setProvisionConfiguration(ProvisionConfigParams params) {
        this.params = params == null ? new ProvisionConfigParams() : params;
    }

    public synchronized boolean ignoreLocationPermissionCheck() {
        return params.ignoreLocationPermissionCheck;
    }

    /** Copy of the access point name prefixes SoftAP discovery filters on (empty: all). */
    public synchronized List<String> deviceApPrefixList() {
        return params.deviceApPrefixList == null ? new ArrayList<>() : new ArrayList<>(params.deviceApPrefixList);
    }
}
