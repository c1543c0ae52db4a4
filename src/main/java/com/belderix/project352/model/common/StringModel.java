package com.belderix.project352.model.common;

import java.io.Serializable;

/**
 * A device property as the cloud reports it: {"value": ..., "time": ...}; only the value is read.
 */
public class StringModel implements Serializable {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
