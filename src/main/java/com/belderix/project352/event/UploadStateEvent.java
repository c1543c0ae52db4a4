package com.belderix.project352.event;

/**
 * State of a picture upload (0 = started), handed on to the H5 panel.
 */
public class UploadStateEvent {
    private final int state;

    public UploadStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
