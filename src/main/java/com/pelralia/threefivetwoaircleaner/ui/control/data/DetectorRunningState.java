/*
 * Holds a detector's current PM2.5 reading and location, which update copies from a Device and the
 * setters can change between updates.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.data;

import com.pelralia.threefivetwoaircleaner.model.Device;

public class DetectorRunningState {

    private int pm25;
    private String locate;

    public void update(Device device){
        pm25 = device.getPm();
        locate = device.getLocation();
    }

    public int getPm25() {
        return pm25;
    }

    public void setPm25(int pm25) {
        this.pm25 = pm25;
    }

    public String getLocate() {
        return locate;
    }

    public void setLocate(String locate) {
        this.locate = locate;
    }
}
