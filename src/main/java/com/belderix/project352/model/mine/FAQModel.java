package com.belderix.project352.model.mine;

import java.util.List;

/**
 * A page of questions and answers of the help screen.
 */
public class FAQModel {
    private List<FAQ> data;

    public List<FAQ> getData() {
        return data;
    }

    public static class FAQ {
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
