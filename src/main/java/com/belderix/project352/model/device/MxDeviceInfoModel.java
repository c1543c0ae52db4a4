/*
 * Holds account, mac, id and firmware details of one device, plus a property payload whose type T
 * the caller chooses. It has plain getters and setters and no logic.
 */
package com.belderix.project352.model.device;

public class MxDeviceInfoModel<T> {
    /**
     * The account and mac strings start as "", so their getters return "" rather than null until a
     * setter stores null. iotId and firmwareVersion start as null. firmwareVersion is public, so
     * it can also be written directly, bypassing its setter.
     */
    private String superuser_name = "";
    private String superuser_account = "";
    private String mac = "";
    public String firmwareVersion = null;
    private String iotId;

    private T property;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public String getSuperuser_account() {
        return superuser_account;
    }

    public void setSuperuser_account(String superuser_account) {
        this.superuser_account = superuser_account;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getSuperuser_name() {
        return superuser_name;
    }

    public void setSuperuser_name(String superuser_name) {
        this.superuser_name = superuser_name;
    }

    public T getProperty() {
        return property;
    }

    public void setProperty(T property) {
        this.property = property;
    }


}
