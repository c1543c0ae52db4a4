package com.belderix.project352.model.common;

import java.io.Serializable;

/**
 * A device property as the cloud reports it: {"value": ..., "time": ...}; only the value is read.
 */
public class IntegerModel implements Serializable {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
