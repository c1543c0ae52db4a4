/*
 * Groups a list of Pm readings under one device MAC address held as a long.
 */
package com.pelralia.threefivetwoaircleaner.model;

import java.util.ArrayList;
import java.util.List;

public class DevicePm {

    private long macAddress;
    /**
     * Starts as an empty list, so getPmList returns non-null unless setPmList was given null.
     */
    private List<Pm> pmList = new ArrayList<>();

    public void setMacAddress(long macAddress) {
        this.macAddress = macAddress;
    }

    public long getMacAddress() {
        return macAddress;
    }

    public void setPmList(List<Pm> pmList) {
        this.pmList = pmList;
    }

    public List<Pm> getPmList() {
        return pmList;
    }

}
