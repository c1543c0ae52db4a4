package com.belderix.project352.model.mine;

import android.view.View;

/**
 * Unread counts: push messages, feedback replies and device faults.
 */
public class UnreadMessageModel {
    private int total_number;
    private int push;
    private int feedback;
    private int error;

    public int getTotalNumber() {
        return total_number;
    }

    public int getPush() {
        return push;
    }

    public int getFeedback() {
        return feedback;
    }

    public int getError() {
        return error;
    }

    public boolean hasUnRead() {
        return total_number > 0;
    }

    /** Visibility of the red dot: shown while anything is unread. */
    public int redVisible() {
        return hasUnRead() ? View.VISIBLE : View.INVISIBLE;
    }
}
