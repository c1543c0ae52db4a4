/*
 * Holds a G30 unit's settings: update fills the lock, name, timer position and MCU update state
 * from a Device. The mac, the filter list and the filter notice change only through their setters.
 * update follows the same steps as AirCleanerSetting.update but has no device-type branch, so the
 * update flag always depends on the server version result.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.data;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.model.Filter;
import com.pelralia.threefivetwoaircleaner.network.http.device.model.GetMcuVersionResult;
import com.pelralia.threefivetwoaircleaner.ui.control.Util;
import com.pelralia.threefivetwoaircleaner.widget.ChooseHourPopup;

import java.util.ArrayList;
import java.util.List;

public class G30Setting {

    private boolean lock;
    private String mac;
    private String name;
    /**
     * This is a position counted from the end of ChooseHourPopup.HOURS when the device timer
     * matches an entry, and the raw timer otherwise.
     */
    private int time;

    /**
     * The list starts empty, so getFilterList does not return null before setFilterList is called.
     */
    private List<Filter> filterList = new ArrayList<>();
    private boolean filterNotice = false;

    private String latestVersion;
    private boolean versionUpdate;

    /**
     * A null result makes versionUpdate false, but latestVersion is still copied from the device.
     */
    public void update(Device device, GetMcuVersionResult result){
        // Any nonzero child-lock value counts as locked.
        if(device.getCompanyCode() == -15) {
            this.lock = device.getAcChildLock() != 0;
        }else{
            this.lock = device.getAcChildLock() != 0;
        }
        this.name = device.getDeviceName();
        this.time = device.getAcTimer();
        // For a timer equal to HOURS[0] in a five-entry array, time becomes 5 - 1 - 0 = 4, and the
        // loop stops at the first matching entry.
        for(int i = 0 ; i< ChooseHourPopup.HOURS.length; i++){
            if(this.time == ChooseHourPopup.HOURS[i]){
                this.time = ChooseHourPopup.HOURS.length - 1 - i;
                break;
            }
        }
        boolean tempUpdate = result != null && Util.checkCleanerMcuVersion(device.getCurrentMcuVersion(), device.getNewMcuVersion(), result.getNewMcuVersion());
        if (tempUpdate) {
            this.versionUpdate = true;
        } else {
            this.versionUpdate = false;
        }
        this.latestVersion = device.getNewMcuVersion();
    }

    public List<Filter> getFilterList() {
        return filterList;
    }

    public void setFilterList(List<Filter> filterList) {
        this.filterList = filterList;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public boolean isFilterNotice() {
        return filterNotice;
    }

    public void setFilterNotice(boolean filterNotice) {
        this.filterNotice = filterNotice;
    }

    public boolean isVersionUpdate() {
        return versionUpdate;
    }

    public void setVersionUpdate(boolean versionUpdate) {
        this.versionUpdate = versionUpdate;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
