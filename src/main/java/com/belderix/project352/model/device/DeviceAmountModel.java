package com.belderix.project352.model.device;

import java.util.List;

/**
 * A device's readings over time, one entry per hour, day or week.
 */
public class DeviceAmountModel {
    private List<StatisticsBean> statistics;

    public List<StatisticsBean> getStatistics() {
        return statistics;
    }

    /**
     * One period's reading (HCHO and TVOC in thousandths of mg/m³). type "invalid" marks a period
     * without a reading; the charts tag their own points "missing".
     */
    public static class StatisticsBean {
        private String date_time;
        private String type;
        private int pm25;
        private int hcho;
        private int tvoc;
        private int co2;
        private double temperature;
        private double humidity;

        public String getDate_time() {
            return date_time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isInvalid() {
            return "invalid".equals(type);
        }

        public int getPm25() {
            return pm25;
        }

        public int getHcho() {
            return hcho;
        }

        public int getTvoc() {
            return tvoc;
        }

        public int getCo2() {
            return co2;
        }

        public double getTemperature() {
            return temperature;
        }

        public double getHumidity() {
            return humidity;
        }
    }
}
