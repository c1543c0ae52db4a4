/*
 * Carries the reported properties of a humidity device, each held as a typed wrapper model:
 * eighteen IntegerModel fields, three DoubleModel fields and one StringModel for the firmware
 * version. Every field starts null and stays so until its setter runs, so any getter may return
 * null. Getters return the stored model object itself, so changing a returned model changes this
 * instance. The one derived query, showSmartLink, reads ProductID.
 */
package com.belderix.project352.model.device.humidity;

import com.belderix.project352.model.common.DoubleModel;
import com.belderix.project352.model.common.IntegerModel;
import com.belderix.project352.model.common.StringModel;

public class HumidityPropertiesModel {
    private IntegerModel SmartModeSwitch;//智能模式开关
    private IntegerModel PM25;//PM2.5
    private IntegerModel LinkageStatus;//联动状态
    private IntegerModel WaterShortage;//缺水
    private IntegerModel WorkMode;//工作模式
    private IntegerModel WindSpeed;//风速
    private DoubleModel RelativeHumidity;//相对湿度
    private DoubleModel CurrentTemperature;//当前温度
    private IntegerModel FilterLifeTimeDays_1;//滤芯剩余天数
    private IntegerModel FilterLifeTimePercent_1;//滤芯剩余百分比
    private IntegerModel ChildLockSwitch;//儿童锁
    private IntegerModel extendedWater;//加水
    private IntegerModel PowerSwitch;//电源开关
    private DoubleModel SetHumidity;//设置湿度
    private IntegerModel AirDringMode;//风干模式
    private IntegerModel ScreenSwitch;//屏幕开关
    private IntegerModel StandbySensorSwitch;//待机光感开关
    private IntegerModel HumidificationFunction;//加湿功能
    private IntegerModel surplusWater;//剩余水量
    /**
     * This is the only field read inside the class; showSmartLink treats it as present when it is
     * non-null with a positive value.
     */
    private IntegerModel ProductID;
    /**
     * This is the only text-valued property here; it has no derived helper and is passed through
     * unchanged.
     */
    private StringModel HardwareFirmwareVersion;
    private IntegerModel WasteWaterRemainVolume;//废水箱剩余容量


    public StringModel getHardwareFirmwareVersion() {
        return HardwareFirmwareVersion;
    }

    public void setHardwareFirmwareVersion(StringModel hardwareFirmwareVersion) {
        HardwareFirmwareVersion = hardwareFirmwareVersion;
    }

    public IntegerModel getProductID() {
        return ProductID;
    }

    /**
     * Returns true only when ProductID is set and its value is above zero, so a null model, 0 or a
     * negative id all give false. The null test must stay first, because && short-circuits and
     * keeps getValue from running on null. For example, value 3 gives true and value 0 gives
     * false.
     */
    public boolean showSmartLink() {
        if (ProductID != null && ProductID.getValue() > 0)
            return true;
        return false;
    }

    /**
     * Replacing ProductID changes what showSmartLink returns on its next call, since that result
     * is recomputed each time and never cached.
     */
    public void setProductID(IntegerModel productID) {
        ProductID = productID;
    }

    public IntegerModel getSmartModeSwitch() {
        return SmartModeSwitch;
    }

    public void setSmartModeSwitch(IntegerModel smartModeSwitch) {
        SmartModeSwitch = smartModeSwitch;
    }

    public IntegerModel getPM25() {
        return PM25;
    }

    /**
     * The parameter shadows the field of the same name, so the this. prefix is required; without
     * it the assignment would set the parameter to itself and leave the field null.
     */
    public void setPM25(IntegerModel PM25) {
        this.PM25 = PM25;
    }

    public IntegerModel getLinkageStatus() {
        return LinkageStatus;
    }

    public void setLinkageStatus(IntegerModel linkageStatus) {
        LinkageStatus = linkageStatus;
    }

    public IntegerModel getWaterShortage() {
        return WaterShortage;
    }

    public void setWaterShortage(IntegerModel waterShortage) {
        WaterShortage = waterShortage;
    }

    public IntegerModel getWindSpeed() {
        return WindSpeed;
    }

    public void setWindSpeed(IntegerModel windSpeed) {
        WindSpeed = windSpeed;
    }

    public IntegerModel getWorkMode() {
        return WorkMode;
    }

    public void setWorkMode(IntegerModel workMode) {
        WorkMode = workMode;
    }

    public DoubleModel getRelativeHumidity() {
        return RelativeHumidity;
    }

    public void setRelativeHumidity(DoubleModel relativeHumidity) {
        RelativeHumidity = relativeHumidity;
    }

    public DoubleModel getCurrentTemperature() {
        return CurrentTemperature;
    }

    public void setCurrentTemperature(DoubleModel currentTemperature) {
        CurrentTemperature = currentTemperature;
    }

    public IntegerModel getFilterLifeTimeDays_1() {
        return FilterLifeTimeDays_1;
    }

    public void setFilterLifeTimeDays_1(IntegerModel filterLifeTimeDays_1) {
        FilterLifeTimeDays_1 = filterLifeTimeDays_1;
    }

    public IntegerModel getFilterLifeTimePercent_1() {
        return FilterLifeTimePercent_1;
    }

    public void setFilterLifeTimePercent_1(IntegerModel filterLifeTimePercent_1) {
        FilterLifeTimePercent_1 = filterLifeTimePercent_1;
    }

    public IntegerModel getChildLockSwitch() {
        return ChildLockSwitch;
    }

    public void setChildLockSwitch(IntegerModel childLockSwitch) {
        ChildLockSwitch = childLockSwitch;
    }

    public IntegerModel getExtendedWater() {
        return extendedWater;
    }

    /**
     * The this. prefix is needed here for the same shadowing reason as in setPM25.
     */
    public void setExtendedWater(IntegerModel extendedWater) {
        this.extendedWater = extendedWater;
    }

    public IntegerModel getPowerSwitch() {
        return PowerSwitch;
    }

    public void setPowerSwitch(IntegerModel powerSwitch) {
        PowerSwitch = powerSwitch;
    }

    public DoubleModel getSetHumidity() {
        return SetHumidity;
    }

    public void setSetHumidity(DoubleModel setHumidity) {
        SetHumidity = setHumidity;
    }

    public IntegerModel getAirDringMode() {
        return AirDringMode;
    }

    public void setAirDringMode(IntegerModel airDringMode) {
        AirDringMode = airDringMode;
    }

    public IntegerModel getScreenSwitch() {
        return ScreenSwitch;
    }

    public void setScreenSwitch(IntegerModel screenSwitch) {
        ScreenSwitch = screenSwitch;
    }

    public IntegerModel getStandbySensorSwitch() {
        return StandbySensorSwitch;
    }

    public void setStandbySensorSwitch(IntegerModel standbySensorSwitch) {
        StandbySensorSwitch = standbySensorSwitch;
    }

    public IntegerModel getHumidificationFunction() {
        return HumidificationFunction;
    }

    public void setHumidificationFunction(IntegerModel humidificationFunction) {
        HumidificationFunction = humidificationFunction;
    }

    public IntegerModel getSurplusWater() {
        return surplusWater;
    }

    /**
     * The this. prefix is needed here too, because the parameter name matches the field.
     */
    public void setSurplusWater(IntegerModel surplusWater) {
        this.surplusWater = surplusWater;
    }

    public IntegerModel getWasteWaterRemainVolume() {
        return WasteWaterRemainVolume;
    }

    public void setWasteWaterRemainVolume(IntegerModel wasteWaterRemainVolume) {
        WasteWaterRemainVolume = wasteWaterRemainVolume;
    }
}
