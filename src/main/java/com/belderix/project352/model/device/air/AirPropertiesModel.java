/*
 * Holds the reported properties of an air purifier, each wrapped in an IntegerModel, DoubleModel
 * or StringModel, and derives display text from them. aalImpl and getAALIconResId share one AAL
 * validity check. The two timer methods accept several runtime types for their Object-typed
 * fields. getErrors runs the per-filter checks in slot order and collects the resulting user
 * messages. Filter wording depends on a product key passed in by the caller and compared against
 * the G30_G45 key. Most other members are plain getters and setters.
 */
package com.belderix.project352.model.device.air;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.model.common.DoubleModel;
import com.belderix.project352.model.common.IntegerModel;
import com.belderix.project352.model.common.StringModel;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.DeviceUtil;
import com.belderix.project352.utils.StringUtil;

import java.util.ArrayList;

public class AirPropertiesModel {
    /**
     * 空气净化器通用参数
     */
    //电源开关
    private IntegerModel PowerSwitch;
    //显示屏开关
    private IntegerModel ScreenSwitch;
    //加湿模式
    private IntegerModel WorkMode;
    /**
     * Separate from childLockOnOff further down; each has its own accessors, so setting one leaves
     * the other untouched.
     */
    private IntegerModel ChildLockSwitch;
    //PM25 当前值
    private IntegerModel PM25;
    private IntegerModel HCHO;
    private IntegerModel TVOC;

    //滤芯寿命
    private IntegerModel FilterLifeTimePercent_1;
    private IntegerModel FilterLifeTimePercent_2;
    private IntegerModel FilterLifeTimePercent_3;
    /**
     * Only slot 1 has a remaining-days field, and none of the error checks read it.
     */
    private StringModel FilterLifeTimeDays_1;

    //滤芯id
    private StringModel FilterSN_1;
    private StringModel FilterSN_2;
    private StringModel FilterSN_3;
    /**
     * A value of 1 in any of these makes hasFakeError true. It also makes that slot's error text
     * fakeError, which takes precedence over every other check.
     */
    private IntegerModel FilterFakeError_1;
    private IntegerModel FilterFakeError_2;
    private IntegerModel FilterFakeError_3;

    // 设备类型
    private IntegerModel DeviceType;
    // 智能净化开关
    private IntegerModel SmartModeSwitch;
    //待机传感开关
    private IntegerModel StandbySensorSwitch;
    //设备mac
    private String mac;

    private IntegerModel OSD;

    //定时任务
    private Object LocalTimer;
    /**
     * Differs from WindSpeed only in case. The JSONField annotations on the two pairs of accessors
     * keep these two JSON keys in separate fields.
     */
    private IntegerModel windspeed;
    private IntegerModel mode;
    private IntegerModel AAL;
    private IntegerModel CO2;
    private IntegerModel airQualityGrade;
    private IntegerModel powerstate;
    private DoubleModel humidity;
    private DoubleModel temperature;
    private IntegerModel childLockOnOff;
    /**
     * Loosely typed in the same way as LocalTimer, and read by localTimerImplNew.
     */
    private Object timingShutdownTime;
    private String firmwareVersion;

    private DoubleModel RelativeHumidity;
    private IntegerModel IonsSwitch;
    private DoubleModel CurrentTemperature;
    private DoubleModel OutTemperature;
    private IntegerModel illumination;

    private IntegerModel WindSpeed;
    private IntegerModel WindValue;
    /**
     * The PM25, HCHO and TVOC bounds are only stored here; no method in this class compares
     * readings against them.
     */
    private IntegerModel PM25UpperValue;
    private IntegerModel PM25LowerValue;
    private IntegerModel HCHOUpperValue;
    private IntegerModel HCHOLowerValue;
    private IntegerModel TVOCUpperValue;
    private IntegerModel TVOCLowerValue;

    private StringModel HardwareFirmwareVersion;

    private IntegerModel Minimumairvolum;
    private IntegerModel PTC;

    /**
     * Returned by a filter check when that slot's fake-error flag is 1. The field must stay
     * non-null, because getErrors calls equals on every check result.
     */
    String fakeError = "该设备可能存在非法滤芯，请确认";
    /**
     * Returned when a slot with a valid serial has a non-zero life percentage of at most 15.
     */
    String lifeLower = "滤芯寿命即将到期";

    public IntegerModel getPTC() {
        return PTC;
    }

    public void setPTC(IntegerModel PTC) {
        this.PTC = PTC;
    }

    public IntegerModel getMinimumairvolum() {
        return Minimumairvolum;
    }

    public void setMinimumairvolum(IntegerModel minimumairvolum) {
        Minimumairvolum = minimumairvolum;
    }

    public IntegerModel getIllumination() {
        return illumination;
    }

    public void setIllumination(IntegerModel illumination) {
        this.illumination = illumination;
    }

    public IntegerModel getAAL() {
        return AAL;
    }

    public IntegerModel getCO2() {
        return CO2;
    }

    public void setCO2(IntegerModel CO2) {
        this.CO2 = CO2;
    }

    /**
     * Returns a tri-state result. It is null when none of the three flags was reported, otherwise
     * true if any reported flag equals 1. Example: flag 1 absent, flag 2 = 0 and flag 3 = 1 gives
     * true; only flag 2 = 0 reported gives false.
     */
    public Boolean hasFakeError() {
        if (FilterFakeError_1 == null && FilterFakeError_2 == null && FilterFakeError_3 == null) {
            return null;
        } else {
            boolean has1 = FilterFakeError_1 != null && FilterFakeError_1.getValue() == 1;
            boolean has2 = FilterFakeError_2 != null && FilterFakeError_2.getValue() == 1;
            boolean has3 = FilterFakeError_3 != null && FilterFakeError_3.getValue() == 1;
            return has1 || has2 || has3;
        }
    }

    public void setAAL(IntegerModel AAL) {
        this.AAL = AAL;
    }

    /**
     * Returns "--" when AAL is missing or above 60000, otherwise the number as text. For example,
     * 35 gives "35" and 60001 gives "--".
     */
    public String aalImpl() {
        if (isUnInvalid()) {
            return "--";
        }
        return AAL.getValue() + "";
    }

    /**
     * Returns 0, which is not a valid Android resource id, in the same invalid cases as aalImpl.
     * Otherwise the id comes from AppUtil.getAALResId.
     */
    public int getAALIconResId() {
        if (isUnInvalid()) {
            return 0;
        }
        return AppUtil.getAALResId(AAL.getValue());
    }

    /**
     * Shared guard for both AAL methods. Checking for null first also keeps them from calling
     * getValue on a null AAL.
     */
    private boolean isUnInvalid() {
        return AAL == null || AAL.getValue() > 60000;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public Object getTimingShutdownTime() {
        return timingShutdownTime;
    }

    public void setTimingShutdownTime(Object timingShutdownTime) {
        this.timingShutdownTime = timingShutdownTime;
    }

    public IntegerModel getChildLockOnOff() {
        return childLockOnOff;
    }

    public void setChildLockOnOff(IntegerModel childLockOnOff) {
        this.childLockOnOff = childLockOnOff;
    }

    public IntegerModel getMode() {
        return mode;
    }

    public void setMode(IntegerModel mode) {
        this.mode = mode;
    }

    public IntegerModel getAirQualityGrade() {
        return airQualityGrade;
    }

    public void setAirQualityGrade(IntegerModel airQualityGrade) {
        this.airQualityGrade = airQualityGrade;
    }

    /**
     * Pins this pair to the lowercase key "windspeed" so it never collides with WindSpeed.
     */
    @JSONField(name = "windspeed")
    public IntegerModel getWindspeed() {
        return windspeed;
    }

    @JSONField(name = "windspeed")
    public void setWindspeed(IntegerModel windspeed) {
        this.windspeed = windspeed;
    }

    public IntegerModel getPowerstate() {
        return powerstate;
    }

    public void setPowerstate(IntegerModel powerstate) {
        this.powerstate = powerstate;
    }

    public IntegerModel getOSD() {
        return OSD;
    }

    public void setOSD(IntegerModel OSD) {
        this.OSD = OSD;
    }

    public DoubleModel getHumidity() {
        return humidity;
    }

    public void setHumidity(DoubleModel humidity) {
        this.humidity = humidity;
    }

    public DoubleModel getTemperature() {
        return temperature;
    }

    /**
     * Returns an empty string when temperature is absent; otherwise the value is passed to
     * StringUtil.keepOneDecimalPlace. It reads only temperature, not CurrentTemperature or
     * OutTemperature.
     */
    public String getTemperatureImpl() {
        if (temperature != null) {
            return StringUtil.keepOneDecimalPlace(temperature.getValue());
        }
        return "";
    }

    public void setTemperature(DoubleModel temperature) {
        this.temperature = temperature;
    }

    /**
     * Both checks compare DeviceType with a fixed code: 10 here and 9 in isX63. Both return false
     * when DeviceType is missing, so neither is true for an unreported type.
     */
    public boolean isX66() {
        return DeviceType != null && DeviceType.getValue() == 10;
    }

    public boolean isX63() {
        return DeviceType != null && DeviceType.getValue() == 9;
    }

    public IntegerModel getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(IntegerModel deviceType) {
        DeviceType = deviceType;
    }

    public StringModel getFilterLifeTimeDays_1() {
        return FilterLifeTimeDays_1;
    }

    public void setFilterLifeTimeDays_1(StringModel filterLifeTimeDays_1) {
        FilterLifeTimeDays_1 = filterLifeTimeDays_1;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Returns the raw Object; localTimerImpl turns it into text.
     */
    public Object getLocalTimer() {
        return LocalTimer;
    }

    /**
     * Decodes timingShutdownTime in the same way localTimerImpl decodes LocalTimer.
     */
    public String localTimerImplNew() {

        if (timingShutdownTime instanceof JSONObject) {
            try {
                return ((JSONObject) timingShutdownTime).getString("value");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (timingShutdownTime instanceof StringModel) {
            return ((StringModel) timingShutdownTime).getValue();
        }
        if (timingShutdownTime instanceof IntegerModel) {
            return ((IntegerModel) timingShutdownTime).getValue() + "";
        }
        return null;
    }


    public String localTimerImpl() {

        // A JSONObject yields its "value" entry as a string. If that read throws, the stack trace
        // is printed and the later type checks run, ending in null.
        if (LocalTimer instanceof JSONObject) {
            try {
                return ((JSONObject) LocalTimer).getString("value");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The typed wrappers give their value directly, with an IntegerModel rendered as decimal
        // text such as "30". A null field or any other type falls through to null.
        if (LocalTimer instanceof StringModel) {
            return ((StringModel) LocalTimer).getValue();
        }
        if (LocalTimer instanceof IntegerModel) {
            return ((IntegerModel) LocalTimer).getValue() + "";
        }
        return null;
    }

    public void setLocalTimer(Object localTimer) {
        LocalTimer = localTimer;
    }

    public IntegerModel getPowerSwitch() {
        return PowerSwitch;
    }

    public void setPowerSwitch(IntegerModel powerSwitch) {
        PowerSwitch = powerSwitch;
    }

    public IntegerModel getScreenSwitch() {
        return ScreenSwitch;
    }

    public void setScreenSwitch(IntegerModel screenSwitch) {
        ScreenSwitch = screenSwitch;
    }

    public IntegerModel getWorkMode() {
        return WorkMode;
    }

    public void setWorkMode(IntegerModel workMode) {
        WorkMode = workMode;
    }

    public StringModel getFilterSN_1() {
        return FilterSN_1;
    }

    public void setFilterSN_1(StringModel filterSN_1) {
        FilterSN_1 = filterSN_1;
    }

    public StringModel getFilterSN_2() {
        return FilterSN_2;
    }

    public void setFilterSN_2(StringModel filterSN_2) {
        FilterSN_2 = filterSN_2;
    }

    public StringModel getFilterSN_3() {
        return FilterSN_3;
    }

    public void setFilterSN_3(StringModel filterSN_3) {
        FilterSN_3 = filterSN_3;
    }

    public IntegerModel getFilterFakeError_1() {
        return FilterFakeError_1;
    }

    public void setFilterFakeError_1(IntegerModel filterFakeError_1) {
        FilterFakeError_1 = filterFakeError_1;
    }

    /**
     * TextUtils.equals is null-safe, so a null type simply gets the general wording. Only the
     * G30_G45 product key gets its own missing-filter text.
     */
    private String getSnError(String type) {
        if (TextUtils.equals(DeviceConstant.Device.G30_G45.getProductKey(), type)) {
            return "未检测到滤芯，请确认是否安装";
        } else {
            return "未检测到滤芯，请添加";
        }
    }

    /**
     * Chooses the expired-life text the same way, by comparing type with the G30_G45 product key.
     */
    private String getLifeEmptyHint(String type) {
        if (TextUtils.equals(DeviceConstant.Device.G30_G45.getProductKey(), type)) {
            return "寿命已到期";
        } else {
            return "滤芯寿命已到期";
        }
    }

    /**
     * Runs the three slot checks in order and keeps each non-empty message. The list therefore
     * holds 0 to 3 entries in slot order, and a message repeats when several slots share a
     * problem. Example: slot 1 fake, slot 2 with a valid serial at 10 percent and slot 3 at 80
     * percent gives [fakeError, lifeLower].
     */
    public ArrayList<String> getErrors(String type) {
        ArrayList<String> strArrList = new ArrayList<>();
        if (!getFilter1Error(type).equals("")) {
            strArrList.add(getFilter1Error(type));
        }
        if (!getFilter2Error(type).equals("")) {
            strArrList.add(getFilter2Error(type));
        }
        if (!getFilter3Error(type).equals("")) {
            strArrList.add(getFilter3Error(type));
        }
        return strArrList;
    }


    /**
     * Checks run in a fixed order: the fake flag, then the serial (missing or rejected by
     * DeviceUtil.checkSn), then the life percentage. So a fake or missing filter is never reported
     * as low on life. With a valid serial, 0 percent gives the expired hint, 12 gives lifeLower,
     * and 40 or a missing percentage gives an empty string.
     */
    public String getFilter1Error(String type) {
        if (FilterFakeError_1 != null && FilterFakeError_1.getValue() == 1) {
            return fakeError;
        }

        if (FilterSN_1 == null || !DeviceUtil.checkSn(FilterSN_1.getValue())) {
            return getSnError(type);
        } else {
            if (FilterLifeTimePercent_1 != null) {
                // Zero must be tested before the at-most-15 branch; reversing them would turn an
                // expired filter into a low-life warning.
                if (FilterLifeTimePercent_1.getValue() == 0) {
                    return getLifeEmptyHint(type);
                } else if (FilterLifeTimePercent_1.getValue() <= 15) {
                    return lifeLower;
                }
                return "";
            } else return "";
        }

    }

    /**
     * Applies the same logic as getFilter1Error to slot 2's fields. A change to one slot's rules
     * has to be mirrored in the other two.
     */
    public String getFilter2Error(String type) {
        if (FilterFakeError_2 != null && FilterFakeError_2.getValue() == 1) {
            return fakeError;
        }

        if (FilterSN_2 == null || !DeviceUtil.checkSn(FilterSN_2.getValue())) {
            return getSnError(type);
        } else {
            if (FilterLifeTimePercent_2 != null) {
                if (FilterLifeTimePercent_2.getValue() == 0) {
                    return getLifeEmptyHint(type);
                } else if (FilterLifeTimePercent_2.getValue() <= 15) {
                    return lifeLower;
                }
                return "";
            } else return "";
        }

    }

    /**
     * Applies the same checks to slot 3's fields.
     */
    public String getFilter3Error(String type) {
        if (FilterFakeError_3 != null && FilterFakeError_3.getValue() == 1) {
            return fakeError;
        }

        if (FilterSN_3 == null || !DeviceUtil.checkSn(FilterSN_3.getValue())) {
            return getSnError(type);
        } else {
            if (FilterLifeTimePercent_3 != null) {
                if (FilterLifeTimePercent_3.getValue() == 0) {
                    return getLifeEmptyHint(type);
                } else if (FilterLifeTimePercent_3.getValue() <= 15) {
                    return lifeLower;
                }
                return "";
            } else return "";
        }

    }


    public IntegerModel getFilterFakeError_2() {
        return FilterFakeError_2;
    }

    public void setFilterFakeError_2(IntegerModel filterFakeError_2) {
        FilterFakeError_2 = filterFakeError_2;
    }

    public IntegerModel getFilterFakeError_3() {
        return FilterFakeError_3;
    }

    public void setFilterFakeError_3(IntegerModel filterFakeError_3) {
        FilterFakeError_3 = filterFakeError_3;
    }

    public IntegerModel getFilterLifeTimePercent_1() {
        return FilterLifeTimePercent_1;
    }

    public void setFilterLifeTimePercent_1(IntegerModel filterLifeTimePercent_1) {
        FilterLifeTimePercent_1 = filterLifeTimePercent_1;
    }

    public IntegerModel getFilterLifeTimePercent_2() {
        return FilterLifeTimePercent_2;
    }

    public void setFilterLifeTimePercent_2(IntegerModel filterLifeTimePercent_2) {
        FilterLifeTimePercent_2 = filterLifeTimePercent_2;
    }

    public IntegerModel getFilterLifeTimePercent_3() {
        return FilterLifeTimePercent_3;
    }

    public void setFilterLifeTimePercent_3(IntegerModel filterLifeTimePercent_3) {
        FilterLifeTimePercent_3 = filterLifeTimePercent_3;
    }

    public IntegerModel getChildLockSwitch() {
        return ChildLockSwitch;
    }

    public void setChildLockSwitch(IntegerModel childLockSwitch) {
        ChildLockSwitch = childLockSwitch;
    }

    public IntegerModel getPM25() {
        return PM25;
    }

    public void setPM25(IntegerModel PM25) {
        this.PM25 = PM25;
    }

    public IntegerModel getHCHO() {
        return HCHO;
    }

    public void setHCHO(IntegerModel HCHO) {
        this.HCHO = HCHO;
    }

    public IntegerModel getTVOC() {
        return TVOC;
    }

    public void setTVOC(IntegerModel TVOC) {
        this.TVOC = TVOC;
    }

    /**
     * The annotation on both the getter and the setter keeps the key "WindSpeed". Without it,
     * fastjson would derive the key from the accessor name instead.
     */
    @JSONField(name = "WindSpeed")
    public IntegerModel getWindSpeed() {
        return WindSpeed;
    }

    @JSONField(name = "WindSpeed")
    public void setWindSpeed(IntegerModel windSpeed) {
        WindSpeed = windSpeed;
    }

    public IntegerModel getWindValue() {
        return WindValue;
    }

    public void setWindValue(IntegerModel windValue) {
        WindValue = windValue;
    }

    public IntegerModel getStandbySensorSwitch() {
        return StandbySensorSwitch;
    }

    public void setStandbySensorSwitch(IntegerModel standbySensorSwitch) {
        StandbySensorSwitch = standbySensorSwitch;
    }

    public IntegerModel getSmartModeSwitch() {
        return SmartModeSwitch;
    }

    public void setSmartModeSwitch(IntegerModel smartModeSwitch) {
        SmartModeSwitch = smartModeSwitch;
    }

    public IntegerModel getPM25UpperValue() {
        return PM25UpperValue;
    }

    public void setPM25UpperValue(IntegerModel PM25UpperValue) {
        this.PM25UpperValue = PM25UpperValue;
    }

    public IntegerModel getPM25LowerValue() {
        return PM25LowerValue;
    }

    public void setPM25LowerValue(IntegerModel PM25LowerValue) {
        this.PM25LowerValue = PM25LowerValue;
    }

    public IntegerModel getHCHOUpperValue() {
        return HCHOUpperValue;
    }

    public void setHCHOUpperValue(IntegerModel HCHOUpperValue) {
        this.HCHOUpperValue = HCHOUpperValue;
    }

    public IntegerModel getHCHOLowerValue() {
        return HCHOLowerValue;
    }

    public void setHCHOLowerValue(IntegerModel HCHOLowerValue) {
        this.HCHOLowerValue = HCHOLowerValue;
    }

    /**
     * Separate from the plain String firmwareVersion field; this one is wrapped in a StringModel.
     */
    public StringModel getHardwareFirmwareVersion() {
        return HardwareFirmwareVersion;
    }

    public void setHardwareFirmwareVersion(StringModel hardwareFirmwareVersion) {
        HardwareFirmwareVersion = hardwareFirmwareVersion;
    }

    public IntegerModel getTVOCUpperValue() {
        return TVOCUpperValue;
    }

    public void setTVOCUpperValue(IntegerModel TVOCUpperValue) {
        this.TVOCUpperValue = TVOCUpperValue;
    }

    public IntegerModel getTVOCLowerValue() {
        return TVOCLowerValue;
    }

    public void setTVOCLowerValue(IntegerModel TVOCLowerValue) {
        this.TVOCLowerValue = TVOCLowerValue;
    }

    /**
     * Separate from the lowercase humidity field, which has its own accessors.
     */
    public DoubleModel getRelativeHumidity() {
        return RelativeHumidity;
    }

    public void setRelativeHumidity(DoubleModel relativeHumidity) {
        RelativeHumidity = relativeHumidity;
    }

    public IntegerModel getIonsSwitch() {
        return IonsSwitch;
    }

    public void setIonsSwitch(IntegerModel ionsSwitch) {
        IonsSwitch = ionsSwitch;
    }

    /**
     * Temperature lives in three separate fields: temperature, CurrentTemperature and
     * OutTemperature. Setting one does not affect the others.
     */
    public DoubleModel getCurrentTemperature() {
        return CurrentTemperature;
    }

    public void setCurrentTemperature(DoubleModel currentTemperature) {
        CurrentTemperature = currentTemperature;
    }

    public DoubleModel getOutTemperature() {
        return OutTemperature;
    }

    public void setOutTemperature(DoubleModel outTemperature) {
        OutTemperature = outTemperature;
    }
}
