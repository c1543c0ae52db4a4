/*
 * Gson target holding one int pm25 inside data; data is null when the answer has none, and a
 * missing pm25 reads 0.
 */
package com.pelralia.threefivetwoaircleaner.network.http.parameter.model;

import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;

/**
 * The current outdoor PM2.5 where the user is.
 */
public class GetPresentOutsidePm25Result extends HttpResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int pm25;

        public int getPm25() {
            return pm25;
        }
    }
}
