/*
 * Response body listing the ways to earn points: a list of Rule entries, each with a type code,
 * the points it gives, whether it is active and its explanation text.
 */
package com.pelralia.threefivetwoaircleaner.network.http.server.model;

import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;

import java.util.List;

/**
 * How points are earned.
 */
public class GetScoreRuleResult extends HttpResult {
    /**
     * No setter exists, so the list stays null unless it is filled from outside.
     */
    private List<Rule> rules;

    public List<Rule> getRules() {
        return rules;
    }

    public static class Rule {
        private int type;
        private int score;
        private boolean actived;
        private String explain;

        public int getType() {
            return type;
        }

        public int getScore() {
            return score;
        }

        public boolean isActived() {
            return actived;
        }

        public String getExplain() {
            return explain;
        }
    }
}
