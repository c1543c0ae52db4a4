/*
 * Holds one power schedule entry: a start-up time, a power-off time, a valid flag and a list of
 * repeat times. The times are kept as plain strings and are never parsed or checked here.
 */
package com.pelralia.threefivetwoaircleaner.model;

import java.util.List;

public class OnOffMachineGroup {
    private String startingUpTime;
    private String powerOffTime;
    private boolean valid;
    /**
     * Starts null. getRepeatTime returns whichever list was last set, without copying it.
     */
    private List<String> repeatTime;

    public String getStartingUpTime() {
        return startingUpTime;
    }

    public void setStartingUpTime(String startingUpTime) {
        this.startingUpTime = startingUpTime;
    }

    public String getPowerOffTime() {
        return powerOffTime;
    }

    public void setPowerOffTime(String powerOffTime) {
        this.powerOffTime = powerOffTime;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public List<String> getRepeatTime() {
        return repeatTime;
    }

    public void setRepeatTime(List<String> repeatTime) {
        this.repeatTime = repeatTime;
    }

    /**
     * Lists all four fields; a repeatTime that was never set prints as null.
     */
    @Override
    public String toString() {
        return "OnOffMachineGroup{" +
                "startingUpTime='" + startingUpTime + '\'' +
                ", powerOffTime='" + powerOffTime + '\'' +
                ", valid=" + valid +
                ", repeatTime=" + repeatTime +
                '}';
    }
}
