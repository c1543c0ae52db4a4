package com.pelralia.threefivetwoaircleaner.network.http.server.model;

import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;

import java.util.List;

/**
 * The steps a repair has gone through.
 */
public class GetRepairProgressResult extends HttpResult {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /** state: FaultRepairState value; date in milliseconds. */
    public static class Data {
        private long date;
        private int state;

        public long getDate() {
            return date;
        }

        public int getState() {
            return state;
        }
    }
}
