/*
 * Carries the users a device is shared with, each with a user id, nickname, identify id and date
 * string, and exposes them through getters only.
 */
package com.belderix.project352.model.device;

import java.util.List;

/**
 * The users a device is shared with.
 */
public class DeviceShareModel {
    private List<DeviceShare> users;

    public List<DeviceShare> getUsers() {
        return users;
    }

    public static class DeviceShare {
        /**
         * A long, so ids beyond the int range are kept whole.
         */
        private long user_id;
        private String nick_name;
        private String identify_id;
        private String date_time;

        public long getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getIdentify_id() {
            return identify_id;
        }

        public String getDate_time() {
            return date_time;
        }
    }
}
