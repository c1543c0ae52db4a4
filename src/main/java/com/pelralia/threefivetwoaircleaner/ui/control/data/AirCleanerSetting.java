/*
 * Holds an air cleaner's settings, filled by update from a Device and an MCU version result.
 * update sets the lock, back light, linkage, name, timer position, update flag, latest version and
 * detector mode. The mac, the filter list and the filter notice change only through their setters.
 * The timer is kept as a position counted from the end of ChooseHourPopup.HOURS, not as an hour
 * value.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.data;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.model.Filter;
import com.pelralia.threefivetwoaircleaner.network.http.device.model.GetMcuVersionResult;
import com.pelralia.threefivetwoaircleaner.ui.control.Util;
import com.pelralia.threefivetwoaircleaner.widget.ChooseHourPopup;

import java.util.ArrayList;
import java.util.List;

public class AirCleanerSetting {

    private boolean lock;
    private String mac;
    private String name;
    /**
     * After update this is a reversed index into ChooseHourPopup.HOURS when the device timer
     * matches an entry, and the raw timer value when it matches none.
     */
    private int time;
    private int backLight;

    private boolean linkage;

    /**
     * The list starts empty rather than null, and setFilterList replaces the reference without
     * making a copy.
     */
    private List<Filter> filterList = new ArrayList<>();
    private boolean filterNotice = false;

    private String latestVersion;
    private boolean versionUpdate;
    private boolean detectorModeOpen;
    private String linkageName;//联动字段

    /**
     * result may be null: devices of type 2 never read it, and for any other type a null result
     * reports no update.
     */
    public void update(Device device, GetMcuVersionResult result) {
        if(device.getCompanyCode() == -15) {
            this.lock = device.getAcChildLock() != 0;
        }else{
            this.lock = device.getAcChildLock() != 0;
        }
        this.backLight = device.getBackLight();
        this.linkage = device.getLinkage() == 1;
        this.linkageName = device.getLinkageMac();
        this.name = device.getDeviceName();
        this.time = device.getAcTimer();
        // Maps the timer to its position counted from the end of HOURS. With a four-entry array
        // and the timer equal to HOURS[1], time becomes 4 - 1 - 1 = 2. The loop stops at the first
        // match, and if nothing matches the raw timer stays.
        for(int i = 0 ; i< ChooseHourPopup.HOURS.length; i++){
            if(this.time == ChooseHourPopup.HOURS[i]){
                this.time = ChooseHourPopup.HOURS.length - 1 - i;
                break;
            }
        }
        // Type 2 compares only the device's current and new MCU versions, while other types also
        // pass the result's new version to checkCleanerMcuVersion.
        if(device.getDeviceType() == 2){
            this.versionUpdate = Util.checkUpdate(device.getCurrentMcuVersion(), device.getNewMcuVersion());
        } else {
            this.versionUpdate = (result != null && Util.checkCleanerMcuVersion(device.getCurrentMcuVersion(),
                    device.getNewMcuVersion(), result.getNewMcuVersion()));
        }
        // latestVersion is taken from the device even when versionUpdate is false.
        this.latestVersion = device.getNewMcuVersion();
        setDetectorModeOpen(device.isDetectorModeOpen());
    }

    public boolean isDetectorModeOpen() {
        return detectorModeOpen;
    }

    public void setDetectorModeOpen(boolean detectorModeOpen) {
        this.detectorModeOpen = detectorModeOpen;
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

    public int getBackLight() {
        return backLight;
    }

    public void setBackLight(int backLight) {
        this.backLight = backLight;
    }

    public boolean isLinkage() {
        return linkage;
    }

    public void setLinkage(boolean linkage) {
        this.linkage = linkage;
    }

    public String getLinkageName() {
        return linkageName;
    }

    public void setLinkageName(String linkageName) {
        this.linkageName = linkageName;
    }
}
