/*
 * Gson target holding two day lists: indoor days with full readings and millisecond times, and
 * outdoor days with only PM2.5 and a text date. Unlike most results here, the lists sit at the top
 * level beside the HttpResult flags rather than inside data. Either list is null when the answer
 * leaves it out.
 */
package com.pelralia.threefivetwoaircleaner.network.http.parameter.model;

import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;

import java.util.List;

/**
 * Daily indoor and outdoor PM2.5 of the last seven days.
 */
public class SevenDaysPmResult extends HttpResult {
    private List<InDatasBean> inDatas;
    private List<OutDatasBean> outDatas;

    public List<InDatasBean> getInDatas() {
        return inDatas;
    }

    public List<OutDatasBean> getOutDatas() {
        return outDatas;
    }

    /** An indoor day; reportTime in milliseconds. */
    public static class InDatasBean {
        private long reportTime;
        private long timestamp;
        private float pmValue;
        private float co2;
        private float temperature;
        private float humidity;

        public long getReportTime() {
            return reportTime;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public float getPmValue() {
            return pmValue;
        }

        public float getCo2() {
            return co2;
        }

        public float getTemperature() {
            return temperature;
        }

        public float getHumidity() {
            return humidity;
        }
    }

    /** An outdoor day; reportTime as "MM/dd". */
    public static class OutDatasBean {
        /**
         * Text rather than a number, so it can be shown as is but can't be compared with an indoor
         * reportTime without parsing, as "03/07" against a millisecond value.
         */
        private String reportTime;
        private float pmValue;

        public String getReportTime() {
            return reportTime;
        }

        public float getPmValue() {
            return pmValue;
        }
    }
}
