/*
 * Holds one filter's serial, a usage flag and its remaining life percentage, with plain accessors.
 */
package com.belderix.project352.model.device.air;

public class FilterResBean {
    /**
     * Primitive int, so an unset usage flag reads 0.
     */
    private int is_used;
    private String filter_sn;

    /**
     * Integer rather than int, so a missing percentage stays null and must be checked before
     * unboxing.
     */
    private Integer filter_life_time_percent;

    public int getIs_used() {
        return is_used;
    }

    public void setIs_used(int is_used) {
        this.is_used = is_used;
    }

    public String getFilter_sn() {
        return filter_sn;
    }

    public void setFilter_sn(String filter_sn) {
        this.filter_sn = filter_sn;
    }

    public Integer getFilter_life_time_percent() {
        return filter_life_time_percent;
    }

    public void setFilter_life_time_percent(Integer filter_life_time_percent) {
        this.filter_life_time_percent = filter_life_time_percent;
    }
}
