/*
 * Holds the feedback list or a single thread, as getFeedback and getFeedbackDetail return it. Gson
 * fills each field by its exact snake_case name, so renaming a field leaves it at its default.
 * After decoding, only feedback_reply_content can be changed. createAtImpl turns created_at into
 * the shorter text shown on screen.
 */
package com.belderix.project352.model.mine;

import java.util.List;

/**
 * The user's feedback threads (list), or the entries of one thread (detail): the first entry holds
 * the feedback itself, the others the replies of the user (user_type 0) and of the service.
 */
public class FeedbackModel {
    /**
     * Stays null when the answer has no data key, so callers must check it before iterating.
     */
    private List<Feedback> data;

    public List<Feedback> getData() {
        return data;
    }

    public static class Feedback {
        private int id;
        private int user_id;
        private int user_type;
        private String feedback_content;
        private String feedback_reply_content;
        private int feedback_category_id;
        private int feedback_status;
        private String created_at;
        private boolean is_read;
        private String feedback_pic1;
        private String feedback_pic2;
        private String feedback_pic3;

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getUser_type() {
            return user_type;
        }

        public String getFeedback_content() {
            return feedback_content;
        }

        public String getFeedback_reply_content() {
            return feedback_reply_content;
        }

        /**
         * The only setter here; it lets a caller replace the reply text on an entry that is
         * already decoded.
         */
        public void setFeedback_reply_content(String feedback_reply_content) {
            this.feedback_reply_content = feedback_reply_content;
        }

        public int getFeedback_category_id() {
            return feedback_category_id;
        }

        public int getFeedback_status() {
            return feedback_status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public boolean isIs_read() {
            return is_read;
        }

        public String getFeedback_pic1() {
            return feedback_pic1;
        }

        public String getFeedback_pic2() {
            return feedback_pic2;
        }

        public String getFeedback_pic3() {
            return feedback_pic3;
        }

        /** The creation time to the minute, e.g. "2024-05-01 08:30". */
        public String createAtImpl() {
            // A missing time gives an empty string, so the screen never shows the word null.
            if (created_at == null) {
                return "";
            }
            // A time of the form yyyy-MM-ddTHH:mm:ss (19 characters) becomes yyyy-MM-dd HH:mm:ss
            // and is cut to its first 16 characters, which drops the seconds. A string of 16
            // characters or fewer comes back whole, after the 'T' is replaced.
            String time = created_at.replace('T', ' ');
            return time.length() > 16 ? time.substring(0, 16) : time;
        }
    }
}
