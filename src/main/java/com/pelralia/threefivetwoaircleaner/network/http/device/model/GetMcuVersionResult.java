/*
 * A plain holder for the MCU version query. Unlike the other results here, it does not extend
 * HttpResult; it declares its own success flag and errorMsg, along with the current and newer MCU
 * version strings and a remark.
 */
package com.pelralia.threefivetwoaircleaner.network.http.device.model;

public class GetMcuVersionResult {

    private String mcuRemark;
    private boolean success;
    private String mcuVersion;
    private String newMcuVersion;
    private String errorMsg;

    public String getMcuRemark() {
        return mcuRemark;
    }

    public void setMcuRemark(String mcuRemark) {
        this.mcuRemark = mcuRemark;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * The accessors named getMcuVersoion and setMcuVersoion read and write the mcuVersion field.
     */
    public String getMcuVersoion() {
        return mcuVersion;
    }

    public void setMcuVersoion(String mcuVersoion) {
        this.mcuVersion = mcuVersoion;
    }

    public String getNewMcuVersion() {
        return newMcuVersion;
    }

    public void setNewMcuVersion(String newMcuVersion) {
        this.newMcuVersion = newMcuVersion;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
