/*
 * Gson target for the share list: HttpResult flags plus a list of the users a device is shared
 * with, each entry read-only.
 */
package com.pelralia.threefivetwoaircleaner.network.http.device.model;

import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;

import java.util.List;

/**
 * Answer of getShareList: the users a device is shared with.
 */
public class GetSharesResult extends HttpResult {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String userId;
        private String nickName;
        private String imageName;
        /**
         * A primitive long, so an entry without a time reads 0.
         */
        private long acceptShareTime;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getImageName() {
            return imageName;
        }

        public long getAcceptShareTime() {
            return acceptShareTime;
        }
    }
}
