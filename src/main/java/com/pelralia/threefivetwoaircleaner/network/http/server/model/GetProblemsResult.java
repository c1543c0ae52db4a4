/*
 * Gson target for the common-questions list, where each Problem pairs a title with its answer
 * text. The list is null when the answer has none.
 */
package com.pelralia.threefivetwoaircleaner.network.http.server.model;

import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;

import java.util.List;

/**
 * The common questions and their answers.
 */
public class GetProblemsResult extends HttpResult {
    private List<Problem> data;

    public List<Problem> getData() {
        return data;
    }

    public static class Problem {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
