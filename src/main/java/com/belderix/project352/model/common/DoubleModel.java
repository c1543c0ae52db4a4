package com.belderix.project352.model.common;

import java.io.Serializable;

/**
 * A device property as the cloud reports it: {"value": ..., "time": ...}; only the value is read.
 */
public class DoubleModel implements Serializable {
    private double value;

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
