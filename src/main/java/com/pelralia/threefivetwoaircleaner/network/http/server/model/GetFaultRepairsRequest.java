/*
 * Gson answer type: HttpResult flags plus one data object holding two lists, the fault types
 * offered when filing a repair and the user's repair records. Each record ties a device, a state
 * and the chosen fault texts to contact details, an address and uploaded image names.
 */
package com.pelralia.threefivetwoaircleaner.network.http.server.model;

import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;

import java.util.List;

/**
 * Answer of getFaultRepairList: the user's repair requests and the fault types to choose from.
 */
public class GetFaultRepairsRequest extends HttpResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Either list is null when the answer omits it, so callers check before iterating.
         */
        private List<FaultType> faultTypeList;
        private List<Record> faultRepairList;

        public List<FaultType> getFaultTypeList() {
            return faultTypeList;
        }

        public List<Record> getFaultRepairList() {
            return faultRepairList;
        }
    }

    public static class FaultType {
        private String faultDescribe;

        public String getFaultDescribe() {
            return faultDescribe;
        }
    }

    /** One repair request; state is a FaultRepairState value. */
    public static class Record {
        private String serviceId;
        /**
         * Kept as text, while GetRepairProgressResult keeps its dates as millisecond longs.
         */
        private String createdTime;
        private String deviceName;
        private int deviceType;
        /**
         * Read as 0 when the answer has no state.
         */
        private int state;
        /**
         * Plain strings rather than FaultType objects.
         */
        private List<String> faultTypes;
        private String phone;
        /**
         * Holds only the names of the images.
         */
        private List<String> imageNames;
        private String remark;
        private String username;
        private String address;

        public String getServiceId() {
            return serviceId;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public int getState() {
            return state;
        }

        public List<String> getFaultTypes() {
            return faultTypes;
        }

        public String getPhone() {
            return phone;
        }

        public List<String> getImageNames() {
            return imageNames;
        }

        public String getRemark() {
            return remark;
        }

        public String getUsername() {
            return username;
        }

        public String getAddress() {
            return address;
        }
    }
}
