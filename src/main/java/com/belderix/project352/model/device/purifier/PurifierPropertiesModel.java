/*
 * Holds the reported properties of a water purifier as typed wrapper models and derives display
 * values and switch states from some of them. Every field starts null until its setter runs. The
 * Boolean helpers compare a model's value with 1 or 2; some test for null first and some do not,
 * so the latter need their model set beforehand. getWaterTemperatureImpl trims the water
 * temperature to two decimals, and filter1Date and filter2Date build a date from the two filter
 * serial numbers, returning fixed text when the input is missing or too short.
 */
package com.belderix.project352.model.device.purifier;

import com.belderix.project352.model.common.IntegerModel;
import com.belderix.project352.model.common.StringModel;

import java.io.Serializable;

/**
 * Serializing an instance succeeds only if the IntegerModel and StringModel values it holds are
 * serializable too; since no serial version id is declared, the JVM derives one from the class
 * shape, so adding or removing fields changes it.
 */
public class PurifierPropertiesModel implements Serializable {
    private IntegerModel EnhancedMode;
    private IntegerModel ExtremelyClean;
    private IntegerModel ManualFlushing;
    private StringModel FinishedWaterTDS;
    /**
     * This third serial field sits beside FilterSN_1 and FilterSN_2; neither date helper reads it.
     */
    private StringModel FilterSN;
    private StringModel FilterSN_2;//厢体2号滤芯编号
    private StringModel FilterSN_1;//厢体1号滤芯编号
    private IntegerModel SurplusWater_2;//2号滤芯剩余水量
    private IntegerModel SurplusWater_1;//1号滤芯剩余水量
    private IntegerModel HeatSwitch;//加热开关
    /**
     * This is read by WasteWaterAdjustIsAuto, where value 1 gives true.
     */
    private IntegerModel WasteWaterAdjustStatus;//废水流量调节控制
    private IntegerModel DefaultPureWasteRatio;//默认纯废比
    private StringModel RawWaterTemperature;//原水温度
    private StringModel PureWaterTemperature;//净水温度
    private IntegerModel Device_Type;//设备类型
    private StringModel NameByFirmware;
    private IntegerModel SleepMode;//睡眠模式
    private IntegerModel TDS_ALERT;
    private IntegerModel WiFI_RSSI1;
    private IntegerModel OneTimeProducedWater;
    /**
     * Filter life days and percent are held as text, so any arithmetic on them needs parsing
     * first.
     */
    private StringModel FilterLifeTimeDays_2;
    private StringModel FilterLifeTimePercent_2;
    private StringModel FilterLifeTimeDays_1;
    private StringModel FilterLifeTimePercent_1;
    private StringModel PureWasteRatio;//纯废比
    private StringModel WaterTemperature;//进水温度
    private IntegerModel HeatingStatus;//加热状态
    private IntegerModel WorkState;
    private StringModel RawWaterTDS;
    private IntegerModel WaterDepletionStatus;
    private StringModel TotalPureWater;//送水量
    private StringModel TotalWasteWater;//废水量
    private IntegerModel CurrentPureWaterProduction;//产水量
    /**
     * This is read by enhancedModeEnable, where value 2 makes it return false.
     */
    private IntegerModel SetPureWasteRatio;//设置纯废比
    private StringModel ErrorCode;//故障码


    public IntegerModel getSleepMode() {
        return SleepMode;
    }

    public void setSleepMode(IntegerModel sleepMode) {
        SleepMode = sleepMode;
    }

    public StringModel getNameByFirmware() {
        return NameByFirmware;
    }

    public void setNameByFirmware(StringModel nameByFirmware) {
        NameByFirmware = nameByFirmware;
    }

    public IntegerModel getDevice_Type() {
        return Device_Type;
    }

    public void setDevice_Type(IntegerModel device_Type) {
        Device_Type = device_Type;
    }

    public StringModel getRawWaterTemperature() {
        return RawWaterTemperature;
    }

    public void setRawWaterTemperature(StringModel rawWaterTemperature) {
        RawWaterTemperature = rawWaterTemperature;
    }

    public StringModel getPureWaterTemperature() {
        return PureWaterTemperature;
    }

    public void setPureWaterTemperature(StringModel pureWaterTemperature) {
        PureWaterTemperature = pureWaterTemperature;
    }

    public IntegerModel getHeatSwitch() {
        return HeatSwitch;
    }

    public void setHeatSwitch(IntegerModel heatSwitch) {
        HeatSwitch = heatSwitch;
    }

    public IntegerModel getWasteWaterAdjustStatus() {
        return WasteWaterAdjustStatus;
    }

    public void setWasteWaterAdjustStatus(IntegerModel wasteWaterAdjustStatus) {
        WasteWaterAdjustStatus = wasteWaterAdjustStatus;
    }

    public IntegerModel getDefaultPureWasteRatio() {
        return DefaultPureWasteRatio;
    }

    public void setDefaultPureWasteRatio(IntegerModel defaultPureWasteRatio) {
        DefaultPureWasteRatio = defaultPureWasteRatio;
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

    public StringModel getFilterSN() {
        return FilterSN;
    }

    public void setFilterSN(StringModel filterSN) {
        FilterSN = filterSN;
    }

    public IntegerModel getSurplusWater_1() {
        return SurplusWater_1;
    }

    public void setSurplusWater_1(IntegerModel surplusWater_1) {
        SurplusWater_1 = surplusWater_1;
    }

    public IntegerModel getSurplusWater_2() {
        return SurplusWater_2;
    }

    public void setSurplusWater_2(IntegerModel surplusWater_2) {
        SurplusWater_2 = surplusWater_2;
    }

    public StringModel getFinishedWaterTDS() {
        return FinishedWaterTDS;
    }

    public void setFinishedWaterTDS(StringModel finishedWaterTDS) {
        FinishedWaterTDS = finishedWaterTDS;
    }

    public IntegerModel getManualFlushing() {
        return ManualFlushing;
    }

    /**
     * Precondition: ManualFlushing must be set, because getValue is called on it without a null
     * test. Returns true only for value 1; 0, 2 or any other value gives false.
     */
    public Boolean manualFlushingIsOpen() {
        return ManualFlushing.getValue() == 1;
    }

    public void setManualFlushing(IntegerModel manualFlushing) {
        ManualFlushing = manualFlushing;
    }

    public IntegerModel getExtremelyClean() {
        return ExtremelyClean;
    }

    public void setExtremelyClean(IntegerModel extremelyClean) {
        ExtremelyClean = extremelyClean;
    }

    /**
     * The same rule as manualFlushingIsOpen applies to ExtremelyClean: the model must be non-null,
     * and only value 1 counts as open.
     */
    public Boolean extremelyCleanIsOpen() {
        return ExtremelyClean.getValue() == 1;
    }

    public IntegerModel getEnhancedMode() {
        return EnhancedMode;
    }

    public void setEnhancedMode(IntegerModel enhancedMode) {
        EnhancedMode = enhancedMode;
    }

    /**
     * Unlike its neighbours, this tests for null first, so an unset EnhancedMode yields false
     * instead of throwing.
     */
    public Boolean enhancedModeCleanIsOpen() {
        return EnhancedMode != null && EnhancedMode.getValue() == 1;
    }

    /**
     * HeatSwitch must be set, since it is dereferenced directly; only value 1 reads as open.
     */
    public Boolean heatModeIsOpen() {
        return HeatSwitch.getValue() == 1;
    }

    public StringModel getRawWaterTDS() {
        return RawWaterTDS;
    }

    public void setRawWaterTDS(StringModel rawWaterTDS) {
        RawWaterTDS = rawWaterTDS;
    }

    public IntegerModel getWorkState() {
        return WorkState;
    }

    public void setWorkState(IntegerModel workState) {
        WorkState = workState;
    }

    public IntegerModel getHeatingStatus() {
        return HeatingStatus;
    }

    public IntegerModel getWaterDepletionStatus() {
        return WaterDepletionStatus;
    }

    public void setWaterDepletionStatus(IntegerModel waterDepletionStatus) {
        WaterDepletionStatus = waterDepletionStatus;
    }

    public void setHeatingStatus(IntegerModel heatingStatus) {
        HeatingStatus = heatingStatus;
    }

    public StringModel getWaterTemperature() {
        return WaterTemperature;
    }

    // Truncates the temperature to at most two decimal places.
    public String getWaterTemperatureImpl() {
        // A null model gives the empty string. Otherwise the value is split on a literal dot; the
        // backslashes are needed because split takes a regular expression, and an unescaped dot
        // would match every character.
        if (WaterTemperature != null) {
            String waterT = getWaterTemperature().getValue();
            if (waterT.contains(".")) {
                String[] ts = waterT.split("\\.");
                // Only a fraction longer than two digits is cut, and the cut truncates rather than
                // rounds: 23.4567 becomes 23.45, while 23.4 and 23.45 pass through unchanged. A
                // value ending in a bare dot, such as 23., splits into one piece because split
                // drops trailing empty strings, so it is returned as is.
                if (ts.length > 1 && ts[1].length() > 2) {
                    // Only ts[0] and ts[1] are rejoined, so with a second dot, as in 1.234.5, the
                    // result is 1.23; 1.2.3 stays whole because ts[1] is short.
                    waterT = ts[0] + "." + ts[1].substring(0, 2);
                }
            }
            return waterT;
        }
        return "";

    }

    public void setWaterTemperature(StringModel waterTemperature) {
        WaterTemperature = waterTemperature;
    }

    public StringModel getPureWasteRatio() {
        return PureWasteRatio;
    }

    public void setPureWasteRatio(StringModel pureWasteRatio) {
        PureWasteRatio = pureWasteRatio;
    }

    public StringModel getFilterLifeTimePercent_1() {
        return FilterLifeTimePercent_1;
    }

    public void setFilterLifeTimePercent_1(StringModel filterLifeTimePercent_1) {
        FilterLifeTimePercent_1 = filterLifeTimePercent_1;
    }

    public StringModel getFilterLifeTimeDays_1() {
        return FilterLifeTimeDays_1;
    }

    public void setFilterLifeTimeDays_1(StringModel filterLifeTimeDays_1) {
        FilterLifeTimeDays_1 = filterLifeTimeDays_1;
    }

    public StringModel getFilterLifeTimePercent_2() {
        return FilterLifeTimePercent_2;
    }

    public void setFilterLifeTimePercent_2(StringModel filterLifeTimePercent_2) {
        FilterLifeTimePercent_2 = filterLifeTimePercent_2;
    }

    public StringModel getFilterLifeTimeDays_2() {
        return FilterLifeTimeDays_2;
    }

    public void setFilterLifeTimeDays_2(StringModel filterLifeTimeDays_2) {
        FilterLifeTimeDays_2 = filterLifeTimeDays_2;
    }

    public IntegerModel getOneTimeProducedWater() {
        return OneTimeProducedWater;
    }

    public void setOneTimeProducedWater(IntegerModel oneTimeProducedWater) {
        OneTimeProducedWater = oneTimeProducedWater;
    }

    public IntegerModel getWiFI_RSSI1() {
        return WiFI_RSSI1;
    }

    public void setWiFI_RSSI1(IntegerModel WiFI_RSSI1) {
        this.WiFI_RSSI1 = WiFI_RSSI1;
    }

    public IntegerModel getTDS_ALERT() {
        return TDS_ALERT;
    }

    public void setTDS_ALERT(IntegerModel TDS_ALERT) {
        this.TDS_ALERT = TDS_ALERT;
    }

    public StringModel getTotalPureWater() {
        return TotalPureWater;
    }

    public void setTotalPureWater(StringModel totalPureWater) {
        TotalPureWater = totalPureWater;
    }

    public StringModel getTotalWasteWater() {
        return TotalWasteWater;
    }

    public void setTotalWasteWater(StringModel totalWasteWater) {
        TotalWasteWater = totalWasteWater;
    }

    public IntegerModel getCurrentPureWaterProduction() {
        return CurrentPureWaterProduction;
    }

    public void setCurrentPureWaterProduction(IntegerModel currentPureWaterProduction) {
        CurrentPureWaterProduction = currentPureWaterProduction;
    }

    public IntegerModel getSetPureWasteRatio() {
        return SetPureWasteRatio;
    }

    public void setSetPureWasteRatio(IntegerModel setPureWasteRatio) {
        SetPureWasteRatio = setPureWasteRatio;
    }

    /**
     * Returns false only when SetPureWasteRatio is set and equals 2; a null model or any other
     * value, such as 1, returns true.
     */
    public Boolean enhancedModeEnable() {
        if (SetPureWasteRatio != null && SetPureWasteRatio.getValue() == 2)
            return false;
        else
            return true;
    }

    // Characters 7..12 of the filter SN hold the production date as yyMMdd.
    public String filter1Date() {
        // A length of 13 is the minimum that lets substring(7, 13) succeed; a null model or a
        // shorter value gives "---". The six characters are regrouped as "20" plus two, dash, two,
        // dash, two, so a mark of AABBCC becomes 20AA-BB-CC; nothing checks that they are digits.
        if (FilterSN_1 != null && FilterSN_1.getValue().length() >= 13) {
            String mark = FilterSN_1.getValue().substring(7, 13);
            return "20" + mark.substring(0, 2) + "-" + mark.substring(2, 4) + "-" + mark.substring(4, 6);
        }
        return "---";
    }

    /**
     * This is the same extraction as filter1Date, applied to FilterSN_2, so the two must be
     * changed together if the serial layout changes.
     */
    public String filter2Date() {
        if (FilterSN_2 != null && FilterSN_2.getValue().length() >= 13) {
            String mark = FilterSN_2.getValue().substring(7, 13);
            return "20" + mark.substring(0, 2) + "-" + mark.substring(2, 4) + "-" + mark.substring(4, 6);
        }
        return "---";
    }

    /**
     * Returns true only when WasteWaterAdjustStatus is set and equals 1; null, 0 or any other
     * value gives false.
     */
    public Boolean WasteWaterAdjustIsAuto() {
        if (WasteWaterAdjustStatus != null && WasteWaterAdjustStatus.getValue() == 1)
            return true;
        else
            return false;
    }

    public StringModel getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(StringModel errorCode) {
        ErrorCode = errorCode;
    }
}
