/*
 * Gson target for one repair evaluation inside data: the date as text, the written content and an
 * int score.
 */
package com.pelralia.threefivetwoaircleaner.network.http.server.model;

import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;

/**
 * The evaluation the user gave a finished repair.
 */
public class GetEvaluationResult extends HttpResult {
    private Data data;

    public Data getData() {
        return data;
    }

    /** score out of 10. */
    public static class Data {
        private String evaluateDate;
        private String content;
        /**
         * An int, so a missing score reads 0 rather than null.
         */
        private int score;

        public String getEvaluateDate() {
            return evaluateDate;
        }

        public String getContent() {
            return content;
        }

        public int getScore() {
            return score;
        }
    }
}
