/*
 * Event carrying a device iotId and an upgrade status code, along with a notify flag.
 */
package com.belderix.project352.event;

public class ForwardEvent {

    private String iotId;
    private int upgradeStatus;
    /**
     * Defaults to true. Only the three-argument constructor can set it false, and with no setter
     * it cannot change after construction.
     */
    private boolean isNotify = true;

    public ForwardEvent(String iotId, int upgradeStatus) {
        this.iotId = iotId;
        this.upgradeStatus = upgradeStatus;
    }

    public ForwardEvent(String iotId, int upgradeStatus, boolean isNotify) {
        this.iotId = iotId;
        this.upgradeStatus = upgradeStatus;
        this.isNotify = isNotify;
    }

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public void setUpgradeStatus(int upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }

    public boolean isNotify() {
        return isNotify;
    }

}
