/*
 * Holds the version info from getSoftVersion. Only the android entry is mapped, and Gson fills it
 * by field name.
 */
package com.belderix.project352.model.mine;

/**
 * The newest app versions the server offers.
 */
public class SoftVersionModel {
    private AppVersion android;

    public AppVersion getAndroid() {
        return android;
    }

    public static class AppVersion {
        private String version_number;
        private String version_description;
        /**
         * Keeps the server's key name for Gson; isForceUpdate is only a camel-case getter over it.
         */
        private boolean force_update;

        public String getVersion_number() {
            return version_number;
        }

        public String getVersion_description() {
            return version_description;
        }

        public boolean isForceUpdate() {
            return force_update;
        }
    }
}
