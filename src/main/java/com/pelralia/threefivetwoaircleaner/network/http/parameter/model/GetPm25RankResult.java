/*
 * Gson target for a detector's day counts, one int for each of six air-quality grades from
 * excellent to serious. Each count is 0 when the answer omits it. Summing the six gives the days
 * counted, for example 3+2+1+0+0+0 = 6.
 */
package com.pelralia.threefivetwoaircleaner.network.http.parameter.model;

import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;

/**
 * How many days of each air quality grade a detector has seen.
 */
public class GetPm25RankResult extends HttpResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int excellentCount;
        private int goodCount;
        private int slightlyCount;
        private int moderateCount;
        private int heavyCount;
        private int seriousCount;

        public int getExcellentCount() {
            return excellentCount;
        }

        public int getGoodCount() {
            return goodCount;
        }

        public int getSlightlyCount() {
            return slightlyCount;
        }

        public int getModerateCount() {
            return moderateCount;
        }

        public int getHeavyCount() {
            return heavyCount;
        }

        public int getSeriousCount() {
            return seriousCount;
        }
    }
}
