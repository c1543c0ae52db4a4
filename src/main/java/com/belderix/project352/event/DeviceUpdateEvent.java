package com.belderix.project352.event;

/**
 * A change of one bound device, posted on EventBus. type: 1 renamed (data = new nick name),
 * 2 unbound / screen to close, 3 status, 4 properties (data = property JSON, ownerName = owner
 * account), 6 device event (data = event JSON). An owner name never set reads as the text "null".
 */
public class DeviceUpdateEvent {
    private int type;
    private String iotId;
    private String data;
    private int status;
    private String ownerName;

    public DeviceUpdateEvent() {
    }

    public DeviceUpdateEvent(int type, String iotId) {
        this.type = type;
        this.iotId = iotId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOwnerName() {
        return String.valueOf(ownerName);
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }
}
