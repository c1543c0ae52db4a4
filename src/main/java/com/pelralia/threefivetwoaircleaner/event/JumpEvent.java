package com.pelralia.threefivetwoaircleaner.event;

/**
 * 帮助页跳转: posted when a help topic of a device type is opened.
 */
public class JumpEvent {

    private final String type;

    public JumpEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
