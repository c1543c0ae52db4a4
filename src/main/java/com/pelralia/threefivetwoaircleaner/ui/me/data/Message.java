package com.pelralia.threefivetwoaircleaner.ui.me.data;

/**
 * One row of the message overview: a message type with its newest message and its unread count.
 */
public class Message {

    private String type;
    private String content;
    private long time;
    private int count;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
