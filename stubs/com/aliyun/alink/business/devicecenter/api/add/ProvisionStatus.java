/*
 * Stand-in for the Aliyun device-center SDK's provisioning steps the user must act on
 * (ProvisionStatus), not served by any registry.
 */
package com.aliyun.alink.business.devicecenter.api.add;

public final class ProvisionStatus {

    /** SoftAP: connect the phone to the device's access point. */
    public static final ProvisionStatus SAP_NEED_USER_TO_CONNECT_DEVICE_AP =
            new ProvisionStatus(1, "Please connect the phone to the device's access point");
    /** SoftAP: the device has the Wi-Fi; connect the phone back to the home Wi-Fi. */
    public static final ProvisionStatus SAP_NEED_USER_TO_RECOVER_WIFI =
            new ProvisionStatus(2, "Please connect the phone back to the home Wi-Fi");

    private final int code;
    private final String message;

    private ProvisionStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    @Override
    public String toString() {
        return "ProvisionStatus{code=" + code + ", message=" + message + "}";
    }
}
