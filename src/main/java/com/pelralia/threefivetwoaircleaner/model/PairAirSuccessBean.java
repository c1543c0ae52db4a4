package com.pelralia.threefivetwoaircleaner.model;

/**
 * Posted on the EventBus when adding an old air device has ended.
 */
public class PairAirSuccessBean {

    private final boolean success;

    public PairAirSuccessBean(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
