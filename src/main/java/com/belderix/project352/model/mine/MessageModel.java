/*
 * Holds one page of notifications as getMessageList returns it. Gson matches the snake_case fields
 * to the server's keys by exact name.
 */
package com.belderix.project352.model.mine;

import java.util.List;

/**
 * A page of the user's notifications.
 */
public class MessageModel {
    private List<Message> data;

    public List<Message> getData() {
        return data;
    }

    public static class Message {
        private int id;
        private String title;
        private String content;
        private boolean is_read;
        /**
         * Kept as the raw server text; unlike FeedbackModel, nothing here trims it to the minute.
         */
        private String created_at;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public boolean isIs_read() {
            return is_read;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
