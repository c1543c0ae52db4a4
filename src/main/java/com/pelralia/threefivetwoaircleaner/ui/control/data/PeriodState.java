package com.pelralia.threefivetwoaircleaner.ui.control.data;

/**
 * One weekday row of the repeat-period list and whether it is ticked.
 */
public class PeriodState {

    private String week;
    private boolean checked;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
