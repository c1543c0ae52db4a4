/*
 * Holds one snapshot of a device's reported properties, mapped to and from JSON by fastjson, with
 * each top-level field bound to a fixed JSON key through @JSONField. Every property is its own
 * small static nested type with a long "time" and a "value". That value is an int or a String, or
 * for the two work-time entries an object of three int durations. Callers reach a reading in two
 * steps, getX() and then getValue(). A key absent from the payload leaves its wrapper reference
 * null.
 */
package com.belderix.project352.model.timing;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Implements Serializable so an instance can go through Java object serialization, which works
 * only because every nested wrapper type also implements Serializable; adding a field whose type
 * does not would make writing the object throw NotSerializableException.
 */
public class DevicePropertyBean implements Serializable {

    @JSONField(name = "RemainingTime_Toast")
    private RemainingTimeToastBean mRemainingTimeToast;
    @JSONField(name = "VoiceSwitch")
    private VoiceSwitchBean mVoiceSwitch;
    @JSONField(name = "WIFI_AP_BSSID")
    private WIFIAPBSSIDBean mWIFIAPBSSID;
    @JSONField(name = "LeftPowerSwitch")
    private LeftPowerSwitchBean mLeftPowerSwitch;
    @JSONField(name = "WIFI_Band")
    private WIFIBandBean mWIFIBand;
    @JSONField(name = "WorkTime_Right")
    private WorkTimeRightBean mWorkTimeRight;
    @JSONField(name = "RightWorkMode")
    private RightWorkModeBean mRightWorkMode;
    /**
     * Keys with a leading underscore are mapped like the rest; their wrappers hold the value as a
     * String, so content is kept as text rather than turned into a number.
     */
    @JSONField(name = "_sys_device_mid")
    private SysDeviceMidBean mSysDeviceMid;
    @JSONField(name = "RemainingTime_Right")
    private RemainingTimeRightBean mRemainingTimeRight;
    @JSONField(name = "WorkTime_Left")
    private WorkTimeLeftBean mWorkTimeLeft;
    @JSONField(name = "_sys_device_pid")
    private SysDevicePidBean mSysDevicePid;
    @JSONField(name = "WiFI_SNR")
    private WiFISNRBean mWiFISNR;
    @JSONField(name = "RightPowerSwitch")
    private RightPowerSwitchBean mRightPowerSwitch;
    @JSONField(name = "LeftWorkMode")
    private LeftWorkModeBean mLeftWorkMode;
    @JSONField(name = "RemainingTime_Left")
    private RemainingTimeLeftBean mRemainingTimeLeft;


    /**
     * Returns the stored wrapper, which is null when the payload had no RemainingTime_Toast key or
     * null was set; check it before calling getValue(), as with every other getter here.
     */
    public RemainingTimeToastBean getRemainingTimeToast() {
        return mRemainingTimeToast;
    }

    /**
     * Stores the reference without copying, so later changes made through the passed wrapper's
     * setters show up through this bean too.
     */
    public void setRemainingTimeToast(RemainingTimeToastBean mRemainingTimeToast) {
        this.mRemainingTimeToast = mRemainingTimeToast;
    }

    public VoiceSwitchBean getVoiceSwitch() {
        return mVoiceSwitch;
    }

    public void setVoiceSwitch(VoiceSwitchBean mVoiceSwitch) {
        this.mVoiceSwitch = mVoiceSwitch;
    }

    public WIFIAPBSSIDBean getWIFIAPBSSID() {
        return mWIFIAPBSSID;
    }

    public void setWIFIAPBSSID(WIFIAPBSSIDBean mWIFIAPBSSID) {
        this.mWIFIAPBSSID = mWIFIAPBSSID;
    }

    public LeftPowerSwitchBean getLeftPowerSwitch() {
        return mLeftPowerSwitch;
    }

    public void setLeftPowerSwitch(LeftPowerSwitchBean mLeftPowerSwitch) {
        this.mLeftPowerSwitch = mLeftPowerSwitch;
    }

    public WIFIBandBean getWIFIBand() {
        return mWIFIBand;
    }

    public void setWIFIBand(WIFIBandBean mWIFIBand) {
        this.mWIFIBand = mWIFIBand;
    }

    public WorkTimeRightBean getWorkTimeRight() {
        return mWorkTimeRight;
    }

    public void setWorkTimeRight(WorkTimeRightBean mWorkTimeRight) {
        this.mWorkTimeRight = mWorkTimeRight;
    }

    public RightWorkModeBean getRightWorkMode() {
        return mRightWorkMode;
    }

    public void setRightWorkMode(RightWorkModeBean mRightWorkMode) {
        this.mRightWorkMode = mRightWorkMode;
    }

    public SysDeviceMidBean getSysDeviceMid() {
        return mSysDeviceMid;
    }

    public void setSysDeviceMid(SysDeviceMidBean mSysDeviceMid) {
        this.mSysDeviceMid = mSysDeviceMid;
    }

    public RemainingTimeRightBean getRemainingTimeRight() {
        return mRemainingTimeRight;
    }

    public void setRemainingTimeRight(RemainingTimeRightBean mRemainingTimeRight) {
        this.mRemainingTimeRight = mRemainingTimeRight;
    }

    public WorkTimeLeftBean getWorkTimeLeft() {
        return mWorkTimeLeft;
    }

    public void setWorkTimeLeft(WorkTimeLeftBean mWorkTimeLeft) {
        this.mWorkTimeLeft = mWorkTimeLeft;
    }

    public SysDevicePidBean getSysDevicePid() {
        return mSysDevicePid;
    }

    public void setSysDevicePid(SysDevicePidBean mSysDevicePid) {
        this.mSysDevicePid = mSysDevicePid;
    }

    public WiFISNRBean getWiFISNR() {
        return mWiFISNR;
    }

    public void setWiFISNR(WiFISNRBean mWiFISNR) {
        this.mWiFISNR = mWiFISNR;
    }

    public RightPowerSwitchBean getRightPowerSwitch() {
        return mRightPowerSwitch;
    }

    public void setRightPowerSwitch(RightPowerSwitchBean mRightPowerSwitch) {
        this.mRightPowerSwitch = mRightPowerSwitch;
    }

    public LeftWorkModeBean getLeftWorkMode() {
        return mLeftWorkMode;
    }

    public void setLeftWorkMode(LeftWorkModeBean mLeftWorkMode) {
        this.mLeftWorkMode = mLeftWorkMode;
    }

    public RemainingTimeLeftBean getRemainingTimeLeft() {
        return mRemainingTimeLeft;
    }

    public void setRemainingTimeLeft(RemainingTimeLeftBean mRemainingTimeLeft) {
        this.mRemainingTimeLeft = mRemainingTimeLeft;
    }

    /**
     * Scalar wrapper: time is a long, so it can hold values past the int limit of 2147483647, such
     * as 1000000000000; value is a primitive int, so a missing value key leaves it at 0 and a
     * reported 0 cannot be told apart from an absent one.
     */
    public static class RemainingTimeToastBean implements Serializable{

        @JSONField(name = "time")
        private long mTime;
        @JSONField(name = "value")
        private int mValue;

        public long getTime() {
            return mTime;
        }

        public void setTime(long mTime) {
            this.mTime = mTime;
        }

        public int getValue() {
            return mValue;
        }

        public void setValue(int mValue) {
            this.mValue = mValue;
        }
    }

    /**
     * Same time and int value shape as the other int-valued wrappers, but each is a separate
     * class, so a VoiceSwitchBean cannot be passed where a LeftPowerSwitchBean is expected even
     * though both hold the same two fields.
     */
    public static class VoiceSwitchBean implements Serializable{

        @JSONField(name = "time")
        private long mTime;
        @JSONField(name = "value")
        private int mValue;

        public long getTime() {
            return mTime;
        }

        public void setTime(long mTime) {
            this.mTime = mTime;
        }

        public int getValue() {
            return mValue;
        }

        public void setValue(int mValue) {
            this.mValue = mValue;
        }
    }

    /**
     * Here value is a String, so an absent value key leaves it null rather than 0; check for null
     * before comparing or parsing it.
     */
    public static class WIFIAPBSSIDBean implements Serializable{

        @JSONField(name = "time")
        private long mTime;
        @JSONField(name = "value")
        private String mValue;

        public long getTime() {
            return mTime;
        }

        public void setTime(long mTime) {
            this.mTime = mTime;
        }

        public String getValue() {
            return mValue;
        }

        public void setValue(String mValue) {
            this.mValue = mValue;
        }
    }

    /**
     * Left and right power switch entries each carry their own time field, and nothing here ties
     * the two sides' times or values together.
     */
    public static class LeftPowerSwitchBean implements Serializable{

        @JSONField(name = "time")
        private long mTime;
        @JSONField(name = "value")
        private int mValue;

        public long getTime() {
            return mTime;
        }

        public void setTime(long mTime) {
            this.mTime = mTime;
        }

        public int getValue() {
            return mValue;
        }

        public void setValue(int mValue) {
            this.mValue = mValue;
        }
    }

    /**
     * Band is kept as a String with no check against a set of allowed values, so whatever text the
     * payload holds is stored as given.
     */
    public static class WIFIBandBean implements Serializable{

        @JSONField(name = "time")
        private long mTime;
        @JSONField(name = "value")
        private String mValue;

        public long getTime() {
            return mTime;
        }

        public void setTime(long mTime) {
            this.mTime = mTime;
        }

        public String getValue() {
            return mValue;
        }

        public void setValue(String mValue) {
            this.mValue = mValue;
        }
    }

    /**
     * Unlike the scalar wrappers, value here is an object, so reading a duration needs two null
     * checks, on the parent's WorkTime_Right reference and on getValue(), as in
     * getWorkTimeRight().getValue().getHeatingTime().
     */
    public static class WorkTimeRightBean implements Serializable{

        @JSONField(name = "time")
        private long mTime;
        @JSONField(name = "value")
        private ValueBean mValue;

        public long getTime() {
            return mTime;
        }

        public void setTime(long mTime) {
            this.mTime = mTime;
        }

        public ValueBean getValue() {
            return mValue;
        }

        public void setValue(ValueBean mValue) {
            this.mValue = mValue;
        }

        /**
         * Groups three int durations under the keys WarmingTime, HeatingTime and SleepingTime;
         * each is a primitive, so any of them left out of the payload reads as 0, and no unit is
         * fixed by this code.
         */
        public static class ValueBean implements Serializable{

            @JSONField(name = "WarmingTime")
            private int mWarmingTime;
            @JSONField(name = "HeatingTime")
            private int mHeatingTime;
            @JSONField(name = "SleepingTime")
            private int mSleepingTime;

            public int getWarmingTime() {
                return mWarmingTime;
            }

            public void setWarmingTime(int mWarmingTime) {
                this.mWarmingTime = mWarmingTime;
            }

            public int getHeatingTime() {
                return mHeatingTime;
            }

            public void setHeatingTime(int mHeatingTime) {
                this.mHeatingTime = mHeatingTime;
            }

            public int getSleepingTime() {
                return mSleepingTime;
            }

            public void setSleepingTime(int mSleepingTime) {
                this.mSleepingTime = mSleepingTime;
            }
        }
    }

    /**
     * Work mode is a bare int with no enum or range check, so any integer the payload holds,
     * negatives included, is stored as is.
     */
    public static class RightWorkModeBean implements Serializable{

        @JSONField(name = "time")
        private long mTime;
        @JSONField(name = "value")
        private int mValue;

        public long getTime() {
            return mTime;
        }

        public void setTime(long mTime) {
            this.mTime = mTime;
        }

        public int getValue() {
            return mValue;
        }

        public void setValue(int mValue) {
            this.mValue = mValue;
        }
    }

    /**
     * The value is a String, so it stays null when its key is missing even if time was given, e.g.
     * a payload with time 5 and no value yields getTime() of 5 and getValue() of null.
     */
    public static class SysDeviceMidBean implements Serializable{

        @JSONField(name = "time")
        private long mTime;
        @JSONField(name = "value")
        private String mValue;

        public long getTime() {
            return mTime;
        }

        public void setTime(long mTime) {
            this.mTime = mTime;
        }

        public String getValue() {
            return mValue;
        }

        public void setValue(String mValue) {
            this.mValue = mValue;
        }
    }

    /**
     * An int value holds at most 2147483647, so a remaining-time number larger than that does not
     * fit this field.
     */
    public static class RemainingTimeRightBean implements Serializable{

        @JSONField(name = "time")
        private long mTime;
        @JSONField(name = "value")
        private int mValue;

        public long getTime() {
            return mTime;
        }

        public void setTime(long mTime) {
            this.mTime = mTime;
        }

        public int getValue() {
            return mValue;
        }

        public void setValue(int mValue) {
            this.mValue = mValue;
        }
    }

    /**
     * Mirrors WorkTimeRightBean but uses its own value class ValueBeanX; the two have identical
     * fields yet are distinct types, so a left value cannot be set on a right wrapper without
     * copying the three durations one by one.
     */
    public static class WorkTimeLeftBean implements Serializable{

        @JSONField(name = "time")
        private long mTime;
        @JSONField(name = "value")
        private ValueBeanX mValue;

        public long getTime() {
            return mTime;
        }

        public void setTime(long mTime) {
            this.mTime = mTime;
        }

        public ValueBeanX getValue() {
            return mValue;
        }

        public void setValue(ValueBeanX mValue) {
            this.mValue = mValue;
        }

        /**
         * Uses the same three JSON keys as WorkTimeRightBean.ValueBean; renaming a key or changing
         * a type must be done in both classes so the left and right sides keep parsing alike.
         */
        public static class ValueBeanX implements Serializable{

            @JSONField(name = "WarmingTime")
            private int mWarmingTime;
            @JSONField(name = "HeatingTime")
            private int mHeatingTime;
            @JSONField(name = "SleepingTime")
            private int mSleepingTime;

            public int getWarmingTime() {
                return mWarmingTime;
            }

            public void setWarmingTime(int mWarmingTime) {
                this.mWarmingTime = mWarmingTime;
            }

            public int getHeatingTime() {
                return mHeatingTime;
            }

            public void setHeatingTime(int mHeatingTime) {
                this.mHeatingTime = mHeatingTime;
            }

            public int getSleepingTime() {
                return mSleepingTime;
            }

            public void setSleepingTime(int mSleepingTime) {
                this.mSleepingTime = mSleepingTime;
            }
        }
    }

    /**
     * Like the other underscore-prefixed key, value is a String, so it is null rather than empty
     * when the key is missing.
     */
    public static class SysDevicePidBean implements Serializable{

        @JSONField(name = "time")
        private long mTime;
        @JSONField(name = "value")
        private String mValue;

        public long getTime() {
            return mTime;
        }

        public void setTime(long mTime) {
            this.mTime = mTime;
        }

        public String getValue() {
            return mValue;
        }

        public void setValue(String mValue) {
            this.mValue = mValue;
        }
    }

    /**
     * WiFI_SNR value is an int with no range check, so zero and negative readings are stored
     * unchanged and a missing value key also reads as 0.
     */
    public static class WiFISNRBean implements Serializable{

        @JSONField(name = "time")
        private long mTime;
        @JSONField(name = "value")
        private int mValue;

        public long getTime() {
            return mTime;
        }

        public void setTime(long mTime) {
            this.mTime = mTime;
        }

        public int getValue() {
            return mValue;
        }

        public void setValue(int mValue) {
            this.mValue = mValue;
        }
    }

    /**
     * Holds the right side's switch state independently of LeftPowerSwitchBean; setting one
     * wrapper never changes the other.
     */
    public static class RightPowerSwitchBean implements Serializable{

        @JSONField(name = "time")
        private long mTime;
        @JSONField(name = "value")
        private int mValue;

        public long getTime() {
            return mTime;
        }

        public void setTime(long mTime) {
            this.mTime = mTime;
        }

        public int getValue() {
            return mValue;
        }

        public void setValue(int mValue) {
            this.mValue = mValue;
        }
    }

    /**
     * Counterpart of RightWorkModeBean with the same unchecked int value, so the two sides can
     * hold different modes with different times.
     */
    public static class LeftWorkModeBean implements Serializable{

        @JSONField(name = "time")
        private long mTime;
        @JSONField(name = "value")
        private int mValue;

        public long getTime() {
            return mTime;
        }

        public void setTime(long mTime) {
            this.mTime = mTime;
        }

        public int getValue() {
            return mValue;
        }

        public void setValue(int mValue) {
            this.mValue = mValue;
        }
    }

    /**
     * Pairs with RemainingTimeRightBean; when the RemainingTime_Left key is present but its value
     * key is missing, getRemainingTimeLeft().getValue() returns 0 rather than throwing.
     */
    public static class RemainingTimeLeftBean implements Serializable{

        @JSONField(name = "time")
        private long mTime;
        @JSONField(name = "value")
        private int mValue;

        public long getTime() {
            return mTime;
        }

        public void setTime(long mTime) {
            this.mTime = mTime;
        }

        public int getValue() {
            return mValue;
        }

        public void setValue(int mValue) {
            this.mValue = mValue;
        }
    }
}
