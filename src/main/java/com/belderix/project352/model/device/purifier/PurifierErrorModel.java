/*
 * Records thirteen independent error and temperature-alarm flags for a purifier, each a Boolean
 * that stays null until set, so every flag has three states: true, false and unset. No member
 * combines the flags, so a caller that wants to know whether any error is present must test each
 * one itself.
 */
package com.belderix.project352.model.device.purifier;

public class PurifierErrorModel {
    /**
     * Boxed Boolean makes the default null, not false; using a getter's result directly in an if
     * or with ! unboxes it and throws NullPointerException when the flag was never set.
     */
    private Boolean WasterWaterValveErr;
    private Boolean RawSolenoidValveErr;
    private Boolean PureSolenoidValveErr;
    private Boolean FaucetComErr;
    private Boolean TemperatureErr;
    private Boolean TemperatureHigh;
    private Boolean PPRFIDErr;
    private Boolean RORFIDErr;
    private Boolean PureWaterErr;
    private Boolean WasterWaterErr;
    private Boolean RawTDSErr;
    private Boolean PureTDSErr;
    private Boolean TemperatureLow;

    /**
     * Unlike the other twelve readers, this one uses the get prefix rather than is; callers must
     * use the name as it stands.
     */
    public Boolean getWasterWaterValveErr() {
        return WasterWaterValveErr;
    }

    public void setWasterWaterValveErr(Boolean wasterWaterValveErr) {
        WasterWaterValveErr = wasterWaterValveErr;
    }

    /**
     * Returns the stored Boolean unchanged; Boolean.TRUE.equals on the result treats an unset flag
     * as false.
     */
    public Boolean isRawSolenoidValveErr() {
        return RawSolenoidValveErr;
    }

    public void setRawSolenoidValveErr(Boolean rawSolenoidValveErr) {
        RawSolenoidValveErr = rawSolenoidValveErr;
    }

    public Boolean isPureSolenoidValveErr() {
        return PureSolenoidValveErr;
    }

    public void setPureSolenoidValveErr(Boolean pureSolenoidValveErr) {
        PureSolenoidValveErr = pureSolenoidValveErr;
    }

    public Boolean isFaucetComErr() {
        return FaucetComErr;
    }

    public void setFaucetComErr(Boolean faucetComErr) {
        FaucetComErr = faucetComErr;
    }

    public Boolean isTemperatureErr() {
        return TemperatureErr;
    }

    public void setTemperatureErr(Boolean temperatureErr) {
        TemperatureErr = temperatureErr;
    }

    public Boolean isTemperatureHigh() {
        return TemperatureHigh;
    }

    public void setTemperatureHigh(Boolean temperatureHigh) {
        TemperatureHigh = temperatureHigh;
    }

    public Boolean isPPRFIDErr() {
        return PPRFIDErr;
    }

    /**
     * The parameter shares the field's name, hence the this. prefix; the same holds for
     * setRORFIDErr.
     */
    public void setPPRFIDErr(Boolean PPRFIDErr) {
        this.PPRFIDErr = PPRFIDErr;
    }

    public Boolean isRORFIDErr() {
        return RORFIDErr;
    }

    public void setRORFIDErr(Boolean RORFIDErr) {
        this.RORFIDErr = RORFIDErr;
    }

    public Boolean isPureWaterErr() {
        return PureWaterErr;
    }

    public void setPureWaterErr(Boolean pureWaterErr) {
        PureWaterErr = pureWaterErr;
    }

    public Boolean isWasterWaterErr() {
        return WasterWaterErr;
    }

    public void setWasterWaterErr(Boolean wasterWaterErr) {
        WasterWaterErr = wasterWaterErr;
    }

    public Boolean isRawTDSErr() {
        return RawTDSErr;
    }

    public void setRawTDSErr(Boolean rawTDSErr) {
        RawTDSErr = rawTDSErr;
    }

    public Boolean isPureTDSErr() {
        return PureTDSErr;
    }

    public void setPureTDSErr(Boolean pureTDSErr) {
        PureTDSErr = pureTDSErr;
    }

    public Boolean isTemperatureLow() {
        return TemperatureLow;
    }

    public void setTemperatureLow(Boolean temperatureLow) {
        TemperatureLow = temperatureLow;
    }
}
