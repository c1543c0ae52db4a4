/*
 * Declares two screen operations for panel code: setting the title and finishing the activity.
 */
package com.belderix.project352.panel;

public interface IBelderixPanelView {
    void setTitle(String title);
    void finishActivity();
}
