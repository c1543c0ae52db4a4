/*
 * Holds the state of one connected appliance (identity, online and power flags, and readings for
 * air units, humidifiers and water purifiers) and turns those raw values into text and icons for
 * display. The model checks compare productKey against DeviceConstant keys, or use deviceType or
 * firmware substrings. Nearly every display method branches on these checks first, so the order of
 * those branches decides which label wins. getProductName and getDisplayName derive names from
 * model, firmware and nickname, and statusDes builds the status line from status, power, water and
 * sensor fields. The fault and TDS helpers read the 64-bit ErrorCode bitmap through
 * hasFaultFromErrorCode, and several int fields start at -1 so an unreported value stays distinct
 * from a real 0.
 */
package com.belderix.project352.model.device;

import android.text.TextUtils;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belderix.project352.R;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.model.DeviceTypeEnum;
import com.belderix.project352.model.ProductBeanNew;
import com.belderix.project352.model.common.IntegerModel;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.SharedPreferenceUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.util.List;

/**
 * Serializable bean whose fields mirror reported device properties. Most setters store values as
 * given, but setPowerstate also updates powerSwitch.
 */
public class DeviceModel implements Serializable {

    /**
     * Bit positions count from the least significant bit of ErrorCode. statusDes reads bit 0 for
     * DR10 water shortage, and hasRawWaterTdsFaultE16 reads bit 14.
     */
    private static final int FAULT_BIT_WATER_DEPLETION = 0;
    /** DR10 原水 TDS 探头故障位（E16 → bit14） */
    private static final int FAULT_BIT_RAW_WATER_TDS = 14;
    private IntegerModel ProductID;
    private String productName;
    private String productKey;
    private String deviceName;
    private IntegerModel deviceType;//设备类型
    private String identityId;
    private String nickName;
    private String iotId;
    private String productImage;

    private String name;
    private int status;//状态 1：在线 0：离线
    private int owned;//当前设备是否是自己创建的1:是 0:不是
    /**
     * Starts as "0" rather than null, as paramValue2 does.
     */
    private String paramValue = "0";
    private String paramValue2 = "0";
    /**
     * -1 means no reported state; getStatusDes has no label for -1, so the work part of statusDes
     * stays empty until a value arrives.
     */
    private int workStatus = -1;
    private String ownedName;
    private String mac;
    private String firmwareVersion;
    private int powerSwitch;//1：开 0：关
    private int waterShortage;
    private int smartModeSwitch;//0：关 1：开
    private int sensorSwitch;//0：关 1：开
    private int childSwitch;
    private int airDringMode;
    /**
     * -1 marks a reading not yet reported.
     */
    private int CO2 = -1;
    private IntegerModel AAL;
    private int HumidificationFunction;
    private String PurifierPID;
    private int BindStatus;
    /**
     * -1 means unreported; statusDes treats only exactly 1 as sleeping, so the default does not
     * put a DR10 to sleep.
     */
    private int SleepMode = -1;// 0：关 1：开
    /**
     * Stays null until setPowerstate runs, which is what powerX66HadInit reports.
     */
    private IntegerModel powerstate;//X66 电源状态
    /**
     * Starting at -1 means statusDes shows a shortage for non-DR10 purifiers only after an
     * explicit 0 is reported.
     */
    private int WaterDepletionStatus = -1;//净水器 0：缺水
    private String PureWaterTemperature;

    private IntegerModel LinkageStatus;
    private String RawWaterTDS;
    /** DR10 原水 TDS 探头故障值（ErrorRawWaterTDS） */
    private String ErrorRawWaterTDS;
    private String RawWaterTemperature;
    private String FinishedWaterTDS;//净水 TDS
    private String MX352_SetWaterOutFlow;//设置出水流量
    private String MX352_SetWaterOutTemp;//设置出水温度
    private int extendedWater;
    private int workMode;
    private Integer TVOC;// TVOC
    /**
     * The -1 defaults here and on the next field keep the humidifier error methods from reporting
     * an empty tank (0) or full tank (100) before a value is reported.
     */
    private int surplusWater = -1;//剩余水量
    private int WasteWaterRemainVolume = -1;//污水箱水量
    private String paramValue3;
    /**
     * Empty by default, which hasFaultFromErrorCode reads as no fault on any bit.
     */
    private String ErrorCode = "";// 错误信息位图（64位字符串）
    /**
     * -1 means unreported; getProductName then skips the B425H/B425HC labels and falls through to
     * the later checks.
     */
    private int Device_Type = -1;// 设备类型（B425HC：32=B425H，33=B425HC）
    /**
     * Empty by default; getProductName uses it for DR10 only when it is non-empty.
     */
    private String NameByFirmware = "";// DR10 固件上报的设备名称

    public int getExtendedWater() {
        return extendedWater;
    }

    public void setExtendedWater(int extendedWater) {
        this.extendedWater = extendedWater;
    }

    public int getCO2() {
        return CO2;
    }

    public void setCO2(int CO2) {
        this.CO2 = CO2;
    }

    public String getNameByFirmware() {
        return NameByFirmware;
    }

    public void setNameByFirmware(String nameByFirmware) {
        NameByFirmware = nameByFirmware;
    }

    public int getDevice_Type() {
        return Device_Type;
    }

    public void setDevice_Type(int device_Type) {
        Device_Type = device_Type;
    }

    public int getWasteWaterRemainVolume() {
        return WasteWaterRemainVolume;
    }

    public void setWasteWaterRemainVolume(int wasteWaterRemainVolume) {
        WasteWaterRemainVolume = wasteWaterRemainVolume;
    }

    public int getSurplusWater() {
        return surplusWater;
    }

    public void setSurplusWater(int surplusWater) {
        this.surplusWater = surplusWater;
    }

    public Integer getTVOC() {
        return TVOC;
    }

    public void setTVOC(Integer TVOC) {
        this.TVOC = TVOC;
    }

    public String getSetWaterOutTemp() {
        return MX352_SetWaterOutTemp;
    }

    public void setSetWaterOutTemp(String setWaterOutTemp) {
        MX352_SetWaterOutTemp = setWaterOutTemp;
    }

    public String getSetWaterOutFlow() {
        return MX352_SetWaterOutFlow;
    }

    public void setSetWaterOutFlow(String setWaterOutFlow) {
        MX352_SetWaterOutFlow = setWaterOutFlow;
    }

    public String getParamValue3() {
        return paramValue3;
    }

    public int getWorkMode() {
        return workMode;
    }

    public void setWorkMode(int workMode) {
        this.workMode = workMode;
    }

    public void setParamValue3(String paramValue3) {
        this.paramValue3 = paramValue3;
    }

    public String getFinishedWaterTDS() {
        return FinishedWaterTDS;
    }

    public void setFinishedWaterTDS(String finishedWaterTDS) {
        FinishedWaterTDS = finishedWaterTDS;
    }

    /**
     * 净水器 TDS 是否无效（null/空字符串/65535）
     */
    public boolean finishedWaterTDSInvalid() {
        // TextUtils.isEmpty catches null and "" first, so equals never runs on null. Only the
        // exact text "65535" counts as the sentinel.
        return TextUtils.isEmpty(FinishedWaterTDS) || FinishedWaterTDS.equals("65535");
    }

    /**
     * 原水 TDS 是否无效（null/空字符串/65535）
     */
    public boolean rawWaterTDSInvalid() {
        // Same rule as finishedWaterTDSInvalid, applied to the raw reading;
        // rawWaterTDSInvalidForDisplay builds on it.
        return TextUtils.isEmpty(RawWaterTDS) || RawWaterTDS.equals("65535");
    }

    /** 原水 TDS（用于净水水质显示） */
    public String getRawWaterTDS() {
        return RawWaterTDS;
    }

    public void setRawWaterTDS(String rawWaterTDS) {
        RawWaterTDS = rawWaterTDS;
    }

    /** DR10：ErrorRawWaterTDS，用于原水 TDS 异常时替代展示 */
    public String getErrorRawWaterTDS() {
        return ErrorRawWaterTDS;
    }

    public void setErrorRawWaterTDS(String errorRawWaterTDS) {
        ErrorRawWaterTDS = errorRawWaterTDS;
    }

    /**
     * DR10：是否存在原水 TDS 探头故障（ErrorCode 对应 E16，bit14）。
     */
    public boolean hasRawWaterTdsFaultE16() {
        // Returns false when ErrorCode is empty or not a decimal integer, so a missing bitmap
        // never reports this fault.
        return hasFaultFromErrorCode(ErrorCode, FAULT_BIT_RAW_WATER_TDS);
    }

    /**
     * 是否应展示「--」（与 FinishedWaterTDS 规则统一）：
     * DR10：有 E16 且 ErrorRawWaterTDS 有值时用其替代展示，不展示 --；其余情况仅看 RawWaterTDS。
     * 非 DR10：仅看 RawWaterTDS。
     */
    public boolean rawWaterTDSInvalidForDisplay() {
        // All three conditions must hold, matching the substitution rule in getDisplayRawWaterTDS.
        // When ErrorRawWaterTDS is empty, this method falls back to RawWaterTDS, so both methods
        // agree on which value is shown.
        if (isPurifierDR10() && hasRawWaterTdsFaultE16() && !TextUtils.isEmpty(ErrorRawWaterTDS)) {
            return false;
        }
        return rawWaterTDSInvalid();
    }

    /**
     * 用于展示的原水 TDS 数值：
     * DR10：有 E16 且 ErrorRawWaterTDS 有值用 ErrorRawWaterTDS，否则用 RawWaterTDS。
     * 非 DR10：始终 RawWaterTDS。
     */
    public String getDisplayRawWaterTDS() {
        // Example: a DR10 with ErrorCode "16384" (only bit 14 set) and ErrorRawWaterTDS "120"
        // shows "120". With ErrorCode "1", bit 14 is clear, so RawWaterTDS is returned.
        if (isPurifierDR10()) {
            if (!hasRawWaterTdsFaultE16()) {
                return RawWaterTDS;
            }
            return !TextUtils.isEmpty(ErrorRawWaterTDS) ? ErrorRawWaterTDS : RawWaterTDS;
        }
        return RawWaterTDS;
    }

    public String getRawWaterTemperature() {
        return RawWaterTemperature;
    }

    public void setRawWaterTemperature(String rawWaterTemperature) {
        RawWaterTemperature = rawWaterTemperature;
    }

    public String getPureWaterTemperature() {
        return PureWaterTemperature;
    }

    public void setPureWaterTemperature(String pureWaterTemperature) {
        PureWaterTemperature = pureWaterTemperature;
    }

    public IntegerModel getProductID() {
        return ProductID;
    }

    public boolean showSmartLink() {
        // LinkageStatus may be absent, and only a reported value of exactly 1 turns the link
        // indicator on.
        return LinkageStatus != null && LinkageStatus.getValue() == 1;
    }

    public void setProductID(IntegerModel productID) {
        ProductID = productID;
    }

    public IntegerModel getLinkageStatus() {
        return LinkageStatus;
    }

    public void setLinkageStatus(IntegerModel linkageStatus) {
        LinkageStatus = linkageStatus;
    }

    public int getWaterDepletionStatus() {
        return WaterDepletionStatus;
    }

    public void setWaterDepletionStatus(int waterDepletionStatus) {
        WaterDepletionStatus = waterDepletionStatus;
    }

    public IntegerModel getPowerstate() {
        return powerstate;
    }

    public void setPowerstate(IntegerModel powerstate) {
        // Copies the reported power value into powerSwitch before storing the model. switchIcon,
        // statusDes and needShowData read powerSwitch, so they follow powerstate too.
        this.setPowerSwitch(powerstate.getValue());
        this.powerstate = powerstate;
    }

    public boolean powerX66HadInit() {

        // Only tells whether setPowerstate has stored a model, not whether the power is on.
        return powerstate != null;
    }

    public IntegerModel getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(IntegerModel deviceType) {
        this.deviceType = deviceType;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }
    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOwned() {
        return owned;
    }

    public boolean isOwned() {
        // Only 1 counts as owned; the default 0 and any other value count as shared, which lets
        // statusDes add the owner's name.
        return owned == 1;
    }

    public void setOwned(int owned) {
        this.owned = owned;
    }


    private String getNameNew(String name) {
        // A non-empty nickName always wins, and the passed name is ignored.
        if (TextUtils.isEmpty(nickName)) {
            String name1 = name;
            // Splits on "@": one piece keeps it, two keep the second, three join the second and
            // third, and any other count gives an empty name. Example: "k@X86" gives "X86",
            // "a@b@c" gives "bc", and "a@b@c@d" gives "".
            if (name1.contains("@")) {
                String[] strings = name1.split("@");
                if (strings.length == 1) {
                    name1 = strings[0];
                } else {
                    name1 = "";
                }
                if (strings.length == 2) {
                    name1 = strings[1];
                }
                if (strings.length == 3) {
                    name1 = strings[1] + strings[2];
                }
            }
            // Each opening parenthesis becomes a space while closing ones stay, so "X86(Pro)"
            // becomes "X86 Pro)".
            if (name1.contains("(")) {
                name1 = name1.replaceAll("\\(", " ");
            }

            return name1;
        } else {
            return nickName;
        }
    }

    public String getDisplayName() {
        // Passes the model-aware label from getProductName through getNameNew, so a nickname
        // overrides every model label and the "@" rules can apply a second time.
        return getNameNew(getProductName());
    }

    public String getDeviceName() {
        return deviceName;
    }


    public DeviceModel create(Device device) {
        return this;
    }

    public String getProductName() {
        // Branch order decides the label. The firmware- and key-based model checks come first, and
        // the generic productName parsing at the end runs only when none of them returns.
        if (isX89C()) {
            if (firmwareVersion != null) {
                firmwareVersion.contains("X89D");
            }
            return "X89C";
        }
        if (isHumH301()) {
            // A null firmwareVersion gets the newer-generation label; only a known version without
            // "H301D" gets the plain one.
            if (firmwareVersion != null && !firmwareVersion.contains("H301D")) {
                return "H301加湿净化一体机";
            }
            return "新一代H301加湿净化一体机";
        }
        if (isPurifierDR10() && !TextUtils.isEmpty(NameByFirmware)) {
            // Appends the purifier suffix only when NameByFirmware lacks it, so a name with or
            // without the suffix ends with it exactly once.
            return NameByFirmware.contains("净水器") ? NameByFirmware : NameByFirmware + "净水器";
        }
        if (isPurifierB425HC()) {
            // Only Device_Type 32 or 33 picks a label. -1 or any other value falls through to the
            // later checks and, in the end, the generic parsing.
            if (Device_Type != -1) {
                if (Device_Type == 32) {
                    return "B425H净水器";
                }
                if (Device_Type == 33) {
                    return "B425HC净水器";
                }
            }
        }
        // isAirX88x and isAirX88c both need a non-null firmwareVersion. An X88 with no firmware
        // yet therefore reaches isAirX88 below and gets the same label as isAirX88x.
        if (isAirX88x()) {
            return "X88空气消毒机";
        }
        if(isAirX88c()){
            return "X88C空气净化器";
        }
        if (isAirX88()) {
            return "X88空气消毒机";
        }
        if (isAirX66OrX63()) {
            // Without a deviceType the X66/X63 variant is unknown, so the stored productName is
            // returned unparsed, or "" when it is empty.
            if (deviceType == null) {
                if (TextUtils.isEmpty(productName)) {
                    return "";
                }
                return productName;
            }
            // deviceType 9 selects the X63C label; any other non-null value, not only 10, gets the
            // X66C label.
            if (isAirX63()) {
                return "X63C空气净化器";
            }
            return "X66C空气净化器";
        }
        if (isAirY100()) {
            if (firmwareVersion != null) {
                // "Y100C" is tested before "Y106", so a version containing both gets the Y100C
                // label.
                if (firmwareVersion.contains("Y100C")) {
                    return "Y100C空气净化器";
                }
                if (firmwareVersion.contains("Y106")) {
                    return "Y106空气净化器";
                }
            }
            return "Y100空气净化器";
        }
        if (isAirX86()) {
            // Upper-cases the version first, so this match alone ignores case; the other firmware
            // checks in this method are case-sensitive.
            if (firmwareVersion != null && firmwareVersion.toUpperCase().contains("X86C")) {
                return "X86C空气净化器";
            }
            return "X86空气净化器";
        }
        if (isAirY109()) {
            // isY109C repeats the key check, then looks for "Y109C" in a non-null firmwareVersion.
            if (isY109C()) {
                return "Y109C空气净化器";
            }
            return "Y109空气净化器";
        }
        // Unlike getNameNew, a split into any count other than 1, 2 or 3 leaves productName
        // unchanged, and a null productName stays null. Example: "k@X86(Pro)" gives "X86 Pro)".
        String name = productName;
        if (productName != null && productName.contains("@")) {
            String[] strings = productName.split("@");
            if (strings.length == 1) {
                name = strings[0];
            }
            if (strings.length == 2) {
                name = strings[1];
            }
            if (strings.length == 3) {
                name = strings[1] + strings[2];
            }
        }
        if (name != null && name.contains("(")) {
            name = name.replaceAll("\\(", " ");
        }

        return name;
    }


    /**
     * 名称取自 NameByFirmware 的型号（DR10），展示时用本 bean 取真实名。
     */
    public boolean isProductVariantByNameByFirmware() {
        // Only DR10 qualifies, matching the NameByFirmware branch of getProductName.
        return isPurifierDR10();
    }

    /**
     * 名称随固件版本变化的型号，展示时用本 bean 取真实名。
     * 包含 X89C、Y100、X86、X88、Y109、H301。
     */
    public boolean isProductVariantByFirmware() {
        // isAirX88 covers both X88 sub-variants, since isAirX88x and isAirX88c each start from it.
        return isX89C() || isAirY100() || isAirX86() || isAirX88() || isAirY109() || isHumH301();
    }


    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public String getParamValue2() {
        return paramValue2;
    }

    public void setParamValue2(String paramValue2) {
        this.paramValue2 = paramValue2;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    public String getOwnedName() {
        return ownedName;
    }

    public void setOwnedName(String ownedName) {
        this.ownedName = ownedName;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public int getPowerSwitch() {
        return powerSwitch;
    }

    public void setPowerSwitch(int powerSwitch) {
        this.powerSwitch = powerSwitch;
    }

    public int getWaterShortage() {
        return waterShortage;
    }

    public void setWaterShortage(int waterShortage) {
        this.waterShortage = waterShortage;
    }

    public int getAirDringMode() {
        return airDringMode;
    }

    public void setAirDringMode(int airDringMode) {
        this.airDringMode = airDringMode;
    }

    public int getSmartModeSwitch() {
        return smartModeSwitch;
    }

    public int switchIcon() {
        // Both the online status and the power switch must be 1; any other combination gets the
        // plain switch icon.
        if (1 == status && powerSwitch == 1) return R.mipmap.icon_device_on_new;

        return R.mipmap.device_switch;
    }

    public boolean isOnline() {

        // Follows powerSwitch, which setPowerstate also updates.
        return getPowerSwitch() == 1;
    }

    private String getStatusDes(int workStatus) {

        // B425HC is handled before the B420 table: it gets the standby label for 0 and an empty
        // string for every other value.
        if (isPurifierB425HC()) {
            if (workStatus == 0) {
                return "待机";
            }
            return "";
        }

        // B420 maps 1, 2, 4, 6, 8 and 9 to its own labels. An unlisted value such as 3 falls to
        // the shared 0 check below and yields "".
        if (isPurifierB420()) {
            if (workStatus == 1) {
                return "补水中";
            }
            if (workStatus == 2) {
                return "冲洗中";
            }
            if (workStatus == 4) {
                return "制水中";
            }
            if (workStatus == 6) {
                return "清洗中";
            }
            if (workStatus == 8) {
                return "排空水箱";
            }
            if (workStatus == 9) {
                return "循环净化";
            }
        } else {
            // Other models label only 1 as making water; 0 falls through to the standby label
            // below.
            if (workStatus == 1) {
                return "制水";
            }
        }
        if (workStatus == 0) {
            return "待机";
        }

        return "";
    }

    public String statusDes(DeviceTypeEnum deviceTypeEnum) {
        // Any status other than 1 goes straight to the offline label, regardless of every other
        // field.
        if (status == 1) {
            String waterStatus = "";
            if (deviceTypeEnum == DeviceTypeEnum.PUR) {
                if (this.isPurifierDR10()) {
                    // For DR10, sleep mode takes precedence over the error bitmap.
                    if (SleepMode == 1) {
                        waterStatus = "休眠";
                    } else {
                        // DR10：错误码含缺水位时显示缺水，否则显示正常制水等
                        if (!TextUtils.isEmpty(ErrorCode)) {
                            // Reads bit 0 of the ErrorCode bitmap. For example, ErrorCode "1", or
                            // "-1" once wrapped to unsigned, gives the shortage label.
                            boolean lackWater = hasFaultFromErrorCode(ErrorCode, FAULT_BIT_WATER_DEPLETION);
                            waterStatus = lackWater ? "缺水" : getStatusDes(workStatus);
                        } else {
                            // ErrorCode 为空按正常制水处理
                            waterStatus = getStatusDes(workStatus);
                        }
                    }
                } else {
                    // Non-DR10 purifiers use the separate WaterDepletionStatus field, where only 0
                    // means shortage.
                    if (WaterDepletionStatus == 0) {
                        waterStatus = "缺水";
                    } else {
                        waterStatus = getStatusDes(workStatus);
                    }
                }
            } else {
                // Non-purifier devices with power off always show standby. With power on, a
                // WaterDepletionStatus of 1 leaves the work label empty.
                if (powerSwitch == 1) {
                    if (WaterDepletionStatus == 1) {
                        waterStatus = "";
                    } else {
                        waterStatus = getStatusDes(workStatus);
                    }
                } else {
                    waterStatus = "待机";
                }
            }


            String ownedNameDes = "";
            // The owner suffix appears only for shared devices whose ownedName is known.
            if (!this.isOwned() && !TextUtils.isEmpty(this.ownedName)) {
                ownedNameDes = "来自" + this.ownedName;
            }
            String smartMode = "";
            // Range hoods never show smart mode. For them, or when smartModeSwitch is not 1, the
            // sensor-always-on label is considered instead.
            if (1 == smartModeSwitch && !isAirRangeHood()) {// 智感模式
                smartMode = "智感模式";
            } else if (1 == sensorSwitch) {// 传感器常开
                if (deviceTypeEnum == DeviceTypeEnum.PUR) {
                    // For purifiers the sensor label also needs workMode 128 and power off; other
                    // devices need only power off.
                    if (workMode == 128 && powerSwitch != 1) {
                        smartMode = "传感器常开";
                    }
                } else {
                    if (powerSwitch != 1) {
                        smartMode = "传感器常开";
                    }
                }
            }
            // At most two parts are joined with "|". When a work state exists, the owner suffix
            // takes priority and the mode label is dropped. Example: an online non-DR10 purifier
            // with WaterDepletionStatus 0, shared from owner "A", gives "缺水|来自A".
            if (waterStatus.isEmpty()) {
                if (smartMode.isEmpty()) {
                    return ownedNameDes;
                } else {
                    // With no work state, the mode and owner labels can appear together in that
                    // order.
                    return ownedNameDes.isEmpty() ? smartMode : smartMode + "|" + ownedNameDes;
                }
            } else {
                if (!ownedNameDes.isEmpty()) return waterStatus + "|" + ownedNameDes;
                if (!smartMode.isEmpty()) return waterStatus + "|" + smartMode;
                return waterStatus;
            }
        }
        return "离线";
    }

    public void setSmartModeSwitch(int smartModeSwitch) {
        this.smartModeSwitch = smartModeSwitch;
    }

    public int getChildSwitch() {
        return childSwitch;
    }

    public void setChildSwitch(int childSwitch) {
        this.childSwitch = childSwitch;
    }

    public int getSensorSwitch() {
        return sensorSwitch;
    }

    public void setSensorSwitch(int sensorSwitch) {
        this.sensorSwitch = sensorSwitch;
    }

    public boolean isWaterCooler() {
        return isQb01();
    }

    public boolean isPurifier() {
        // Union of the purifier model checks, each a productKey comparison against DeviceConstant.
        return isPurifierK10() || isPurifierS100() || isPurifierS130() || isPurifierDR03() || isPurifierB425HC() || isPurifierB420() || isPurifierDR10();
    }

    public boolean isHumidifier() {
        // H300 is matched here by a direct key comparison, which gives the same result as isH300.
        return isHumidifierSkin() || DeviceConstant.Device.H300.getProductKey().equals(productKey) || isH150() || isH80() || isH100() || isHumHA400() || isHumH301() || isH500() || isH520();
    }

    public boolean isAir() {
        // X66 and X63 units are included through the shared Air_X66 key; isAirX63 and isAirX66
        // below narrow that family by deviceType.
        return isAirX88() || isAirY100() || isAirX86() || isAirX83cPlus() || isAirX66OrX63()
                || isAirX86Pro() || isAirY109() || isAirX63Pet()
                || isZ120() || isZ90() || isZ70() || isZ91() || isZ122()
                || isX89C() || isAirQ80() || isAirRangeHood();
    }

    //X66
    private boolean isX66() {
        // deviceType 10 marks X66; a null deviceType reads as neither X66 nor X63.
        return deviceType != null && deviceType.getValue() == 10;
    }

    //X63
    private boolean isX63() {
        return deviceType != null && deviceType.getValue() == 9;
    }

    public boolean isAirX63() {
        return isX63();
    }

    public boolean isAirX66() {
        return isX66();
    }

       public boolean isAirX63Pet() {
        return DeviceConstant.Device.Air_X63_Pet.getProductKey().equals(productKey);
    }

    public boolean isAirQ80() {
        return DeviceConstant.Device.Q80.getProductKey().equals(productKey);
    }

    public boolean isG30G45() {
        return DeviceConstant.Device.G30_G45.getProductKey().equals(productKey);
    }

    public boolean isAirX86Pro() {
        return DeviceConstant.Device.Air_X86_Pro.getProductKey().equals(productKey);
    }

    public boolean isHumHA400() {
        return DeviceConstant.Device.Humidifier_HA400.getProductKey().equals(productKey);
    }

    public boolean isH300() {
        return DeviceConstant.Device.H300.getProductKey().equals(productKey);
    }

    public boolean isHumH301() {
        return DeviceConstant.Device.Humidifier_H301.getProductKey().equals(productKey);
    }

    public boolean isH5Panel() {
        // True for every model whose key matches one of these checks, so a model is added to the
        // H5 panel by adding its check here.
        return DeviceConstant.Device.Dr03.getProductKey().equals(productKey) ||
                DeviceConstant.Device.H300.getProductKey().equals(productKey) ||
                DeviceConstant.Device.Air_X88.getProductKey().equals(productKey) ||
                DeviceConstant.Device.PIPE_LINE.getProductKey().equals(productKey)
                || isH150() || isH80() || isAirY109() || isPurifierB425HC() || isAirX63Pet() || isHumHA400() ||
                isZ120() || isZ90() || isZ70() || isZ91() || isZ122() || isPurifierB420() || isHumH301() || isX89C() ||
                isPurifierDR10() || isH100() || isAirQ80() || isH500() || isH520() || isAirRangeHood();
    }



    public boolean isAirX66OrX63() {
        // Matches the Air_X66 key only; the X63 variant is told apart afterwards by deviceType, as
        // getProductName does.
        return DeviceConstant.Device.Air_X66.getProductKey().equals(productKey);
    }

    public boolean isPurifierS100() {
        return DeviceConstant.Device.Purifier_S100.getProductKey().equals(productKey);
    }

    public boolean isPurifierK10() {
        return DeviceConstant.Device.Purifier_K10.getProductKey().equals(productKey);
    }

    public boolean isPurifierDR03() {
        return DeviceConstant.Device.Dr03.getProductKey().equals(productKey);
    }

    public boolean isPurifierDR10() {
        return DeviceConstant.Device.Dr10.getProductKey().equals(productKey);
    }

    public boolean isPurifierB425HC() {
        return DeviceConstant.Device.Purifier_B425HC.getProductKey().equals(productKey);
    }

    public boolean isPurifierB420() {
        return DeviceConstant.Device.Purifier_B420.getProductKey().equals(productKey);
    }

    public boolean isPurifierS130() {
        // Either the S130 or the S106 key counts as S130.
        return DeviceConstant.Device.Purifier_S130.getProductKey().equals(productKey) ||
                DeviceConstant.Device.Purifier_S106.getProductKey().equals(productKey);
    }

    public boolean isHumidifierSkin() {
        return DeviceConstant.Device.Humidifier_Skin.getProductKey().equals(productKey);
    }

    public boolean isAirX88() {
        return DeviceConstant.Device.Air_X88.getProductKey().equals(productKey);
    }

    public boolean isAirX88x() {
        // Needs a known firmwareVersion without "X88C"; a null version makes both this and
        // isAirX88c false.
        return isAirX88() && firmwareVersion != null && !firmwareVersion.contains("X88C");
    }
    public boolean isAirX88c() {
        return isAirX88() && firmwareVersion != null && firmwareVersion.contains("X88C");
    }

    public boolean isAirY100() {
        return DeviceConstant.Device.Air_Y100.getProductKey().equals(productKey);
    }

    public boolean isAirX86() {
        return DeviceConstant.Device.Air_X86.getProductKey().equals(productKey);
    }

    public boolean isAirX83cPlus() {
        return DeviceConstant.Device.Air_X83_PLUS.getProductKey().equals(productKey);
    }

    public boolean isAirY109() {
        return DeviceConstant.Device.Air_Y109.getProductKey().equals(productKey);
    }

    public boolean isX89C() {
        return DeviceConstant.Device.Air_X89C.getProductKey().equals(productKey);
    }

    public boolean isZ120() {
        return DeviceConstant.Device.Air_Z120.getProductKey().equals(productKey);
    }

    public boolean isZ90() {
        return DeviceConstant.Device.Air_Z90.getProductKey().equals(productKey);
    }

    public boolean isZ70() {
        return DeviceConstant.Device.Air_Z70.getProductKey().equals(productKey);
    }

    public boolean isZ91() {
        return DeviceConstant.Device.Air_Z91.getProductKey().equals(productKey);
    }

    public boolean isZ122() {
        return DeviceConstant.Device.Air_Z122.getProductKey().equals(productKey);
    }

    public boolean isY109C() {
        return isAirY109() && firmwareVersion != null && firmwareVersion.contains("Y109C");
    }

    public boolean isQb01() {
        return DeviceConstant.Device.PIPE_LINE.getProductKey().equals(productKey);
    }

    public boolean isH150() {
        return DeviceConstant.Device.Humidifier_H150.getProductKey().equals(productKey);
    }

    public boolean isH80() {
        return DeviceConstant.Device.Humidifier_H80.getProductKey().equals(productKey);
    }

    public boolean isH100() {
        return DeviceConstant.Device.Humidifier_H100.getProductKey().equals(productKey);
    }

    public boolean isH500() {
        return DeviceConstant.Device.Humidifier_H500.getProductKey().equals(productKey);
    }

    public boolean isH520() {
        return DeviceConstant.Device.Humidifier_H520.getProductKey().equals(productKey);
    }

    public boolean isAirRangeHood() {
        return DeviceConstant.Device.Air_RangeHood.getProductKey().equals(productKey);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
 

    public IntegerModel getAAL() {
        return AAL;
    }

    public void setAAL(IntegerModel AAL) {
        this.AAL = AAL;
    }

    public String aalImpl(){
        // isUnInvalid guards the AAL dereference below, so a null AAL never reaches getValue.
        if(isUnInvalid()){
            return "--";
        }else{
            return  ""+AAL.getValue();
        }
    }

    public int getAALIconResId(){
        // Returns 0 instead of a resource id when the value is absent or out of range; otherwise
        // AppUtil maps the value to an icon.
        if(isUnInvalid()){
            return 0;
        }else{
            return  AppUtil.getAALResId(AAL.getValue());
        }
    }


    public boolean isUnInvalid(){
        // A missing AAL or any value above 60000 counts as invalid: 60000 itself is still shown,
        // while 60001 becomes "--".
        return this.AAL==null||AAL.getValue()>60000;
    }


    public int params2Title() {
        // X88x is checked first and X86 Pro second; every other model, including X88c, falls back
        // to the last title.
        if (isAirX88x()) {
            return R.string.air_indoor_aal1;
        }
        if (isAirX86Pro()) {
            return R.string.air_indoor_aal;
        }

        return R.string.air_indoor_hcho;
    }

    public int getHumidificationFunction() {
        return HumidificationFunction;
    }
    public void setHumidificationFunction(int humidificationFunction) {
        HumidificationFunction = humidificationFunction;
    }
    public String getHumidificationImpl() {
        // Only codes 129 and 130 yield a message; 0, 1 and any other code give an empty string.
        if(HumidificationFunction==0){
            return "";
        }
        if(HumidificationFunction==1){
            return "";
        }
        if(HumidificationFunction==129){
            return "泵空转,请拆卸清洗";
        }
        if(HumidificationFunction==130){
            return "泵堵塞,请拆卸清洗";
        }
        return "";
    }

    public String getHumError(){
        String tip="";
        // The tank check runs first and the pump checks after, so a pump fault overwrites it:
        // surplusWater 0 with code 129 gives the pump message.
        if(surplusWater==0){
            tip="水箱缺⽔";
        }
        else if(100==surplusWater){
            tip="水箱水满";
        }
        if(HumidificationFunction == 129){
            tip="泵空转,请拆卸清洗";
        }else if(HumidificationFunction == 130){
            tip="泵堵塞,请拆卸清洗";
        }
        return tip;
    }

    public String getHumError1(){
        String tip="";
        // Same layering as getHumError but without the full-tank case. H100 folds codes 129 and
        // 130 into one pump message, and 131 reports a missing pump for every model.
        if(surplusWater==0){
            tip="水箱缺⽔";
        }
        if(HumidificationFunction == 129){
            if(isH100()){
                tip = "水泵故障，请拆卸清洗";
            }else{
                tip="泵空转,请拆卸清洗";
            }
        }else if(HumidificationFunction == 130){
            if(isH100()){
                tip = "水泵故障，请拆卸清洗";
            }else{
                tip="泵堵塞,请拆卸清洗";
            }
        }else if(HumidificationFunction == 131){
            tip = "水泵缺失，请检查";
        }
        return tip;
    }

    public String getH500Error(){
        String tip="";
        // Pump codes take precedence. The main tank is checked next, and the extended tank only
        // when surplusWater is not 0, so at most one message is returned.
        if(HumidificationFunction == 129 || HumidificationFunction == 130){
            tip="水泵故障，请拆卸清洗";
        }else if(HumidificationFunction == 131){
            tip="水泵缺失，请检查";
        }else{
            if(surplusWater==0){
                tip="水箱缺⽔";
            }else if(extendedWater==0){
                tip="增程水箱缺水";
            }
        }
        return tip;
    }

    public String getH520Error(){
        String tip="";
        // Priority runs pump fault, missing pump, empty tank, full tank, then full waste tank; the
        // first match is the only message.
        if(HumidificationFunction == 129 || HumidificationFunction == 130){
            tip="水泵故障，请拆卸清洗";
        }else if(HumidificationFunction == 131){
            tip="水泵缺失，请检查";
        }else{
            if(surplusWater==0){
                tip="水箱缺⽔";
            }else if(100==surplusWater){
                tip="水箱水满";
            }else if(100==WasteWaterRemainVolume){
                tip="污水箱已满";
            }
        }
        return tip;
    }

    public String getPurifierPID() {
        return PurifierPID;
    }
    public void setPurifierPID(String purifierPID) {
        this.PurifierPID = purifierPID;
    }

    public int getBindStatus() {
        return BindStatus;
    }
    public void setBindStatus(int bindStatus) {
        BindStatus = bindStatus;
    }

    /**
     * 净水器：workMode 为 128 表示待机，129 表示制水
     */
    public String getWaterCoolerWork() {
        // Any workMode other than 128 or 129 gives an empty string.
        if(workMode == 128){
            return "待机";
        }else if(workMode == 129){
            return "制水";
        }
        return "";
    }

    public String getBindDes(){
        // Reads the cached product list as JSON from shared preferences under "products" on every
        // call; an empty entry yields "".
        String productsStr = SharedPreferenceUtil.getString("products");
        if (!TextUtils.isEmpty(productsStr)) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<ProductBeanNew>>() {}.getType();
            List<ProductBeanNew> products = gson.fromJson(productsStr, type);
            if (products != null) {
                for (int i = 0; i < products.size(); i++) {
                    ProductBeanNew pbn = products.get(i);
                    // The first product whose BLE pid equals PurifierPID wins. A null pid on
                    // either side never matches, and no match yields "".
                    if(pbn.getBle_pid() != null && PurifierPID != null && pbn.getBle_pid().equals(PurifierPID)){
                        // The result starts with a " | " separator, so it reads as a suffix to
                        // another label.
                        return " | 与" + pbn.getProduct_name() + "联动";
                    }
                }
            }
        }
        return "";
    }



    /**
     * 是否需要展示数据(当设备在线或者传感器常开)
     */
    public boolean needShowData(){
        // Either the power switch or the sensor-always-on switch set to 1 is enough.
        return powerSwitch == 1 || sensorSwitch  == 1;
    }

    public int getSleepMode() {
        return SleepMode;
    }

    public void setSleepMode(int sleepMode) {
        SleepMode = sleepMode;
    }

    /** 错误信息位图（64 位字符串），用于 DR10 缺水等判断 */
    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    /**
     * 从 64 位 ErrorCode 中取指定位是否为 1（避免整数溢出用 BigInteger）
     * @param errorCode 错误信息位图字符串
     * @param bitIndex  位索引 0~63（0=最低位）
     */
    private boolean hasFaultFromErrorCode(String errorCode, int bitIndex) {
        // Null or empty input reports no fault without parsing.
        if (TextUtils.isEmpty(errorCode)) {
            return false;
        }
        try {
            // Parses a decimal string; any non-numeric text throws NumberFormatException, which is
            // caught below and treated as no fault.
            BigInteger value = new BigInteger(errorCode);
            if (value.signum() < 0) {
                // A negative value is taken as a signed 64-bit number and moved into unsigned form
                // by adding 2^64. So "-1" becomes 2^64-1 with every bit set, and
                // "-9223372036854775808" sets only bit 63.
                value = value.add(BigInteger.ONE.shiftLeft(64));
            }
            // testBit counts from the least significant bit: "16384" (2^14) sets bit 14, the raw
            // TDS fault, and "1" sets bit 0, water shortage.
            return value.testBit(bitIndex);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
