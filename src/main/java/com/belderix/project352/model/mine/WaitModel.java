/*
 * Lists device faults as getError returns them, with or without an iot_id filter. Gson fills the
 * snake_case fields by name.
 */
package com.belderix.project352.model.mine;

import java.util.List;

/**
 * Device faults waiting to be handled.
 */
public class WaitModel {
    /**
     * Null when the answer has no errors key.
     */
    private List<WaitInfo> errors;

    public List<WaitInfo> getErrors() {
        return errors;
    }

    public static class WaitInfo {
        private String iot_id;
        private String product_key;
        private String error_code;
        private String date_time;
        private String device_version;
        /**
         * Unlike the other fields it is camelCase and has a setter, so a caller can fill in the
         * name after decoding.
         */
        private String deviceName;

        public String getIot_id() {
            return iot_id;
        }

        public String getProduct_key() {
            return product_key;
        }

        public String getError_code() {
            return error_code;
        }

        public String getDate_time() {
            return date_time;
        }

        public String getDevice_version() {
            return device_version;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }
    }
}
