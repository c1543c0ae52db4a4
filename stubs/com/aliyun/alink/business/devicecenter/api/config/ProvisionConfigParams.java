/*
 * Stand-in for the Aliyun device-center SDK's provisioning settings (ProvisionConfigParams), not
 * served by any registry.
 */
package com.aliyun.alink.business.devicecenter.api.config;

import java.util.List;

public class ProvisionConfigParams {
    /** SoftAP discovery reports only access points whose name starts with one of these (all when null/empty). */
    public List<String> deviceApPrefixList;
    /** Don't stop on a missing location permission. */
    public boolean ignoreLocationPermissionCheck;
}
