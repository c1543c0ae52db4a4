/*
 * Holds a detector's settings, filled by update from a Device and an MCU version result. Unlike
 * the air cleaner settings, both version strings come only from the result. The back light is read
 * only when the caller says the model supports it. update never sets the linkage name; only its
 * setter does.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.data;

import android.text.TextUtils;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.http.device.model.GetMcuVersionResult;
import com.pelralia.threefivetwoaircleaner.ui.control.Util;

public class DetectorSetting {

    private String name;
    private int backLight;
    private boolean linkage;
    private String linkageName;
    private String latestVersion;
    private boolean versionUpdate;

    /**
     * result must not be null, because its versions are read without a check. When supportLight is
     * false, backLight keeps its earlier value.
     */
    public void update(Device device, boolean supportLight, GetMcuVersionResult result){
        if(supportLight){
            this.backLight = device.getBackLight();
        }
        this.linkage = device.getLinkage() == 1;
        this.name = device.getDeviceName();
        // TextUtils.isEmpty treats null and "" alike. An empty new version sets latestVersion to
        // "" and reports no update. If there is a new version but no current one, latestVersion is
        // kept but no update is reported.
        if(!TextUtils.isEmpty(result.getNewMcuVersion())) {
            latestVersion = result.getNewMcuVersion();
            if(!TextUtils.isEmpty(result.getMcuVersoion())) {
                versionUpdate = Util.checkUpdate(result.getMcuVersoion(), result.getNewMcuVersion());
            } else {
                versionUpdate = false;
            }
        } else {
            versionUpdate = false;
            latestVersion = "";
        }
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public boolean isVersionUpdate() {
        return versionUpdate;
    }

    public void setVersionUpdate(boolean versionUpdate) {
        this.versionUpdate = versionUpdate;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
