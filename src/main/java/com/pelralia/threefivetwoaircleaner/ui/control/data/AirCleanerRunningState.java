/*
 * Holds one air cleaner's running values as plain fields that a caller reads through getters.
 * update(Device) copies the common values from a Device, and updateG30 first runs update and then
 * adds the CO2, temperature, humidity and ptc readings. The setters change single values without
 * touching the others. The four G30 setters return this, so calls to them can be chained.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.data;

import com.pelralia.threefivetwoaircleaner.model.Device;

public class AirCleanerRunningState {

    private boolean lock;
    /**
     * These are integer codes copied unchanged from the Device; time holds the raw timer value,
     * not the reversed HOURS index that AirCleanerSetting stores.
     */
    private int mode, speed, pm25, time;
    private int filterType;
    private boolean light;
    private boolean power;
    //G30新增
    private int co2;
    /**
     * Only updateG30 or the setters fill these; plain update leaves them as they were, 0 until
     * first set.
     */
    private int temp;
    private int humidity;
    private int ptc;
    /**
     * update(Device) overwrites this from the device's detector-mode flag, so a value given to
     * setInDetectorMode lasts only until the next update.
     */
    private boolean mIsInDetectorMode = false;//是否是探头模式

    public boolean isInDetectorMode() {
        return mIsInDetectorMode;
    }

    public void setInDetectorMode(boolean hasDetector) {
        this.mIsInDetectorMode = hasDetector;
    }

    /**
     * Any nonzero child-lock value counts as locked, while the switch and light states count as on
     * only when they equal exactly 1.
     */
    public void update(Device device) {
        if(device.getCompanyCode() == -15) {
            this.lock = device.getAcChildLock() != 0;
        }else{
            this.lock = device.getAcChildLock() != 0;
        }
        this.speed = device.getAcWindSpeed();
        this.mode = device.getAcMode();
        this.time = device.getAcTimer();
        this.power = device.getAcSwitchState() == 1;
        this.filterType = device.getFilterType();
        this.light = device.getAcLightState() == 1;
        this.pm25 = device.getPm();
        this.mIsInDetectorMode = device.isDetectorModeOpen();
    }

    /**
     * Calling update first means the common fields and the G30 readings all come from the same
     * Device.
     */
    public void updateG30(Device device) {
        update(device);
        this.co2 = device.getCo2();
        this.temp = device.getTemperature();
        this.humidity = device.getHumidity();
        this.ptc = device.getPtc();
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public boolean isPower() {
        return power;
    }

    public void setPower(boolean power) {
        this.power = power;
    }

    public boolean isLight() {
        return light;
    }

    public void setLight(boolean light) {
        this.light = light;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setPm25(int pm25) {
        this.pm25 = pm25;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Sets these five values in one call and leaves power, light, filter type, detector mode and
     * the G30 readings unchanged.
     */
    public void update(int pm25, int speed, int mode, int time, boolean lock) {
        this.pm25 = pm25;
        this.speed = speed;
        this.mode = mode;
        this.time = time;
        this.lock = lock;
    }

    public boolean isLock() {
        return lock;
    }

    public int getTime() {
        return time;
    }

    public int getSpeed() {
        return speed;
    }

    public int getPm25() {
        return pm25;
    }

    public int getMode() {
        return mode;
    }

    public int getCo2() {
        return co2;
    }

    /**
     * Returning this allows chained calls such as setCo2(a).setTemp(b).setHumidity(c).
     */
    public AirCleanerRunningState setCo2(int co2) {
        this.co2 = co2;
        return this;
    }

    public int getTemp() {
        return temp;
    }

    public AirCleanerRunningState setTemp(int temp) {
        this.temp = temp;
        return this;
    }

    public int getHumidity() {
        return humidity;
    }

    public AirCleanerRunningState setHumidity(int humidity) {
        this.humidity = humidity;
        return this;
    }

    public int getPtc() {
        return ptc;
    }

    public AirCleanerRunningState setPtc(int ptc) {
        this.ptc = ptc;
        return this;
    }
}
