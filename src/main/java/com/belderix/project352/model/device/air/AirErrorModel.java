/*
 * Holds three per-filter error flags, one for each filter slot, with plain accessors.
 */
package com.belderix.project352.model.device.air;

public class AirErrorModel {
    /**
     * Boxed Boolean, so null means the flag was not reported, which is distinct from false.
     * Callers must check before unboxing.
     */
    private Boolean FilterErr_1;
    private Boolean FilterErr_2;
    private Boolean FilterErr_3;

    public Boolean getFilterErr_1() {
        return FilterErr_1;
    }

    public void setFilterErr_1(Boolean FilterErr_1) {
        this.FilterErr_1 = FilterErr_1;
    }

    public Boolean getFilterErr_2() {
        return FilterErr_2;
    }

    public void setFilterErr_2(Boolean FilterErr_2) {
        this.FilterErr_2 = FilterErr_2;
    }

    public Boolean getFilterErr_3() {
        return FilterErr_3;
    }

    public void setFilterErr_3(Boolean FilterErr_3) {
        this.FilterErr_3 = FilterErr_3;
    }
}
