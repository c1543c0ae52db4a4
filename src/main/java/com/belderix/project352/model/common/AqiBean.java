package com.belderix.project352.model.common;

/**
 * An AQI level: its text and its colour.
 */
public class AqiBean {
    private final String key;
    private final int value;

    public AqiBean(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public int getValue() {
        return value;
    }
}
