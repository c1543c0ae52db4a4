/*
 * Holds one page of messages parsed from the server's reply: the outer object keeps the list in
 * its field data, and each Notify keeps one message's id, title, text, creation time and read
 * flag.
 */
package com.belderix.project352.activity.mine.notify;

import java.util.List;

/**
 * One page of the user's messages as the app server's /api/message/list gives it.
 */
public class NotifyModel {
    private List<Notify> data;

    public List<Notify> getList() {
        return data;
    }

    public static class Notify {
        private int id;
        private String title;
        private String content;
        private String created_at;
        private boolean is_read;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        /**
         * Returns the created_at value unformatted; the row view turns it into display text.
         */
        public String getDate_time() {
            return created_at;
        }

        public boolean isIs_read() {
            return is_read;
        }

        public void setIs_read(boolean is_read) {
            this.is_read = is_read;
        }
    }
}
