/*
 * Response body of the user's points query; its Data part carries the sign-in flag, the rank and
 * the total score, all read through getters.
 */
package com.pelralia.threefivetwoaircleaner.network.http.server.model;

import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;

/**
 * The user's points.
 */
public class GetScoreInfoResult extends HttpResult {
    /**
     * Never set in this class, so getData returns null until the object is filled from outside.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    /** sign: already signed in today. */
    public static class Data {
        private boolean sign;
        private int rank;
        private int totalScore;

        public boolean isSign() {
            return sign;
        }

        public int getRank() {
            return rank;
        }

        public int getTotalScore() {
            return totalScore;
        }
    }
}
