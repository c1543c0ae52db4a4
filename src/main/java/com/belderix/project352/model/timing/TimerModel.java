package com.belderix.project352.model.timing;

/**
 * A choice of the shutdown timer: its text and its hours.
 */
public class TimerModel {
    private final String describe;
    private final int value;

    public TimerModel(String describe, int value) {
        this.describe = describe;
        this.value = value;
    }

    public String getDescribe() {
        return describe;
    }

    public int getValue() {
        return value;
    }
}
