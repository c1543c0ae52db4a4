package com.belderix.project352.model.mine;

/**
 * One device in the firmware check list: its version, the newest version and the upgrade state.
 */
public class HardVersionModel {
    private final String iotId;
    private final String name;
    private String version;
    private String currentVersion;
    /** -1 until the row has fetched the device's upgrade state (HardVersionHolder). */
    private int upgradeStatus = -1;

    public HardVersionModel(String iotId, String name) {
        this.iotId = iotId;
        this.name = name;
    }

    public String getIotId() {
        return iotId;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public void setUpgradeStatus(int upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }
}
