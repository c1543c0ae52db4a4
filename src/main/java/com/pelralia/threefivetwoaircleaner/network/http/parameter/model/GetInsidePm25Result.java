/*
 * Gson target for indoor history: a list of readings, each with PM2.5, temperature, humidity and
 * CO2 as floats and two time fields. The caller picks which time field to use by the rule on
 * Value.
 */
package com.pelralia.threefivetwoaircleaner.network.http.parameter.model;

import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;

import java.util.List;

/**
 * Indoor readings of a device per minute, hour or day.
 */
public class GetInsidePm25Result extends HttpResult {
    private List<Value> data;

    public List<Value> getData() {
        return data;
    }

    /** One reading; reportTime in milliseconds (timestamp in seconds when reportTime is 0). */
    public static class Value {
        private float pmValue;
        /**
         * For example, reportTime 0 with timestamp 60 means 60 000 ms. When both fields are set,
         * reportTime is the one in milliseconds.
         */
        private long reportTime;
        private long timestamp;
        private float temperature;
        private float humidity;
        private float co2;

        public float getPmValue() {
            return pmValue;
        }

        public long getReportTime() {
            return reportTime;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public float getTemperature() {
            return temperature;
        }

        public float getHumidity() {
            return humidity;
        }

        public float getCo2() {
            return co2;
        }
    }
}
