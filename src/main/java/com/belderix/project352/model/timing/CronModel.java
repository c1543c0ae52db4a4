package com.belderix.project352.model.timing;

/**
 * A timing's start time and the week days it repeats on (null: once).
 */
public class CronModel {
    private int beginHour;
    private int beginMin;
    private int[] weeks;

    public int getBeginHour() {
        return beginHour;
    }

    public void setBeginHour(int beginHour) {
        this.beginHour = beginHour;
    }

    public int getBeginMin() {
        return beginMin;
    }

    public void setBeginMin(int beginMin) {
        this.beginMin = beginMin;
    }

    public int[] getWeeks() {
        return weeks;
    }

    public void setWeeks(int[] weeks) {
        this.weeks = weeks;
    }
}
