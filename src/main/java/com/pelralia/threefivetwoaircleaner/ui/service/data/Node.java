package com.pelralia.threefivetwoaircleaner.ui.service.data;

/**
 * One step of a repair's progress: when it happened and what it was.
 */
public class Node {

    private final long time;
    private final String content;

    public Node(long time, String content) {
        this.time = time;
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
