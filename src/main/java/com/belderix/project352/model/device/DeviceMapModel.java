/*
 * Wraps a list of devices, each with product identifiers, a device id, a nickname, optional
 * longitude and latitude, and three water readings. The outer list, each DeviceMapInfo and its
 * PropertyModel are plain holders with getters and setters and no logic of their own. Both nested
 * classes are non-static inner classes. A DeviceMapInfo can therefore only be created through an
 * existing DeviceMapModel instance, as in model.new DeviceMapInfo(). A PropertyModel likewise
 * needs an existing DeviceMapInfo instance.
 */
package com.belderix.project352.model.device;

import com.belderix.project352.model.common.DoubleModel;

import java.util.List;

public class DeviceMapModel {

    /**
     * Null until setData is called. The setter stores the caller's list reference as given, so
     * later changes the caller makes to that list show through getData.
     */
    private List<DeviceMapInfo> data;

    public List<DeviceMapInfo> getData() {
        return data;
    }

    public void setData(List<DeviceMapInfo> data) {
        this.data = data;
    }

    public class DeviceMapInfo {

        private String product_name;
        private String product_key;
        private String product_model;
        private String iot_id;
        private PropertyModel property;
        /**
         * Boxed Double, so a device without a position reports null rather than 0.0. Callers must
         * check both coordinates before unboxing.
         */
        private Double longitude;
        private Double latitude;
        private String nick_name;

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_key() {
            return product_key;
        }

        public void setProduct_key(String product_key) {
            this.product_key = product_key;
        }

        public String getProduct_model() {
            return product_model;
        }

        public void setProduct_model(String product_model) {
            this.product_model = product_model;
        }

        public String getIot_id() {
            return iot_id;
        }

        public void setIot_id(String iot_id) {
            this.iot_id = iot_id;
        }

        public PropertyModel getProperty() {
            return property;
        }

        public void setProperty(PropertyModel property) {
            this.property = property;
        }

        public Double getLongitude() {
            return longitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }

        public Double getLatitude() {
            return latitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        /**
         * Each of the three readings stays null until its setter runs, so callers must null-check
         * before reading a value.
         */
        public class PropertyModel {

            private DoubleModel FinishedWaterTDS;
            private DoubleModel RawWaterTDS;
            private DoubleModel WaterTemperature;

            public DoubleModel getFinishedWaterTDS() {
                return FinishedWaterTDS;
            }

            public void setFinishedWaterTDS(DoubleModel FinishedWaterTDS) {
                this.FinishedWaterTDS = FinishedWaterTDS;
            }

            public DoubleModel getRawWaterTDS() {
                return RawWaterTDS;
            }

            public void setRawWaterTDS(DoubleModel RawWaterTDS) {
                this.RawWaterTDS = RawWaterTDS;
            }

            public DoubleModel getWaterTemperature() {
                return WaterTemperature;
            }

            public void setWaterTemperature(DoubleModel WaterTemperature) {
                this.WaterTemperature = WaterTemperature;
            }

        }
    }
}
