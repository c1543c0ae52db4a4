/*
 * Central table of device constants: numeric mode, switch and state values, display product names,
 * error-key strings, and a Device enum that maps each model to its product key string. The static
 * helpers take a product key, compare it against Device.getProductKey() results, and answer
 * feature questions such as OTA module updates, UI firmware or the shared-page share button.
 * getError combines a product key with an error key to pick an icon plus title and message string
 * resources, and returns null for any pair it does not know. Because matching is by key, two enum
 * constants with the same key (Air_X63 and Air_X66) look the same to every helper here.
 */
package com.belderix.project352.constants;

import android.text.TextUtils;

import com.belderix.project352.R;
import com.belderix.project352.model.device.DeviceErrorModel;

public class DeviceConstant {

    /**
     * Work-mode values mean different things per device family: 4 is both DEVICE_WORK_MODE_HANDLE
     * and HUMIDITY_WORK_MODE_HUMIDITY, and 2 is both AIR_WORK_MODE_SPEED and
     * HUMIDITY_WORK_MODE_WET, so compare only against the constant for the device family in hand.
     */
    public static final int DEVICE_WORK_MODE_AUTO = 1;
    public static final int DEVICE_WORK_MODE_SLEEP = 3;
    public static final int DEVICE_WORK_MODE_HANDLE = 4;
    public static final int DEVICE_WORK_MODE_WIND = 5;
    /**
     * Switch values: 1 also equals DEVICE_WORK_MODE_AUTO, DEVICE_STATE_ONLINE and
     * HUMIDITY_WATER_SHORTAGE, so a bare 1 means nothing without knowing which property it came
     * from.
     */
    public static final int DEVICE_SWITCH_ON = 1;
    public static final int DEVICE_SWITCH_OFF = 0;
    public static final int AIR_WORK_MODE_SPEED = 2;
    public static final int HUMIDITY_WORK_MODE_WET = 2;
    public static final int HUMIDITY_WORK_MODE_HUMIDITY = 4;
    public static final int HUMIDITY_WATER_SHORTAGE = 1;
    /**
     * Connection states: online is 1 and offline is 3, and no value 2 is defined here.
     */
    public static final int DEVICE_STATE_OFFLINE = 3;
    public static final int DEVICE_STATE_ONLINE = 1;

    //产品名称
    public static final String PRODUCT_NAME_X63 = "X63C空气净化器";
    public static final String PRODUCT_NAME_X66 = "X66C空气净化器";
    public static final String PRODUCT_NAME_Y100 = "Y100空气净化器";
    public static final String PRODUCT_NAME_Y106 = "Y106空气净化器";
    public static final String PRODUCT_NAME_X86 = "X86空气净化器";
    public static final String PRODUCT_NAME_X86C = "X86C空气净化器";
    public static final String PRODUCT_NAME_X86_PRO = "X86 Pro空气净化器";
    public static final String PRODUCT_NAME_Y100C = "Y100C空气净化器";
    public static final String PRODUCT_NAME_Y109C = "Y109C空气净化器";
    public static final String PRODUCT_NAME_Y109 = "Y109空气净化器";
    /**
     * X89C_X and X89C_J hold the same text, so a name comparison cannot tell the two variants
     * apart.
     */
    public static final String PRODUCT_NAME_X89C_X = "X89C";
    public static final String PRODUCT_NAME_X89C_J = "X89C";
    public static final String PRODUCT_NAME_X88C = "X88C空气净化器";
    public static final String PRODUCT_NAME_X88 = "X88空气消毒机";

    /**
     * Unlike the X89C pair, the two H301 variants have distinct names.
     */
    public static final String PRODUCT_NAME_H301_X = "新一代H301加湿净化一体机";
    public static final String PRODUCT_NAME_H301_J = "H301加湿净化一体机";

    /**
     * Filter error keys for filters 1 to 3; these fields are not final, so reassigning one changes
     * what getError matches.
     */
    public static String FilterErr_1 = "FilterErr_1";
    public static String FilterErr_2 = "FilterErr_2";
    public static String FilterErr_3 = "FilterErr_3";
    /**
     * The LIFE_DEPLETE and LIFE_LOW keys have no branch in getError, which returns null for them.
     */
    public static String FilterErr_1_LIFE_DEPLETE = "FilterErr_1_LIFE_DEPLETE";
    public static String FilterErr_2_LIFE_DEPLETE = "FilterErr_2_LIFE_DEPLETE";
    public static String FilterErr_3_LIFE_DEPLETE = "FilterErr_3_LIFE_DEPLETE";
    public static String FilterErr_1_LIFE_LOW = "FilterErr_1_LIFE_LOW";
    public static String FilterErr_2_LIFE_LOW = "FilterErr_2_LIFE_LOW";
    public static String FilterErr_3_LIFE_LOW = "FilterErr_3_LIFE_LOW";

    //净水器错误
    public static String RawSolenoidValveErrName = "RawSolenoidValveErr";
    public static String PureSolenoidValveErrName = "PureSolenoidValveErr";
    public static String FaucetComErrName = "FaucetComErr";
    public static String WasterWaterValveErr = "WasterWaterValveErr";
    public static String TemperatureErrName = "TemperatureErr";
    public static String TemperatureHighName = "TemperatureHigh";
    public static String PPRFIDErrName = "PPRFIDErr";
    public static String RORFIDErrName = "RORFIDErr";
    public static String PureWaterErrName = "PureWaterErr";
    public static String WasterWaterErrName = "WasterWaterErr";
    public static String RawTDSErrName = "RawTDSErr";
    public static String PureTDSErrName = "PureTDSErr";
    public static String TemperatureLowName = "TemperatureLow";

    /**
     * True for the H301, range hood and Dr10 keys; TextUtils.equals accepts null, and since none
     * of these keys is null, a null productKey gives false.
     */
    public static boolean useOtaModulesUpdate(String productKey) {
        return TextUtils.equals(productKey, Device.Humidifier_H301.getProductKey())
                || TextUtils.equals(productKey, Device.Air_RangeHood.getProductKey())
                || TextUtils.equals(productKey, Device.Dr10.getProductKey());
    }

    /**
     * True for the Q80, Air_Z70 and H301 keys; H301 is the only model in both this list and
     * useOtaModulesUpdate.
     */
    public static boolean hasUIFirmware(String productKey) {
        return TextUtils.equals(productKey, Device.Q80.getProductKey())
                || TextUtils.equals(productKey, Device.Air_Z70.getProductKey())
                || TextUtils.equals(productKey, Device.Humidifier_H301.getProductKey());
    }

    /**
     * Returns false for every product key; the argument is not read.
     */
    public static boolean hideGuide(String productKey) {
        return false;
    }

    /**
     * Two-level lookup: the product key picks a family, then the error key picks a
     * DeviceErrorModel built from an icon mipmap id and two string ids, title then body. The
     * constant is the receiver of equals, so a null product or error key falls through to null
     * instead of throwing. For example, the Air_X86 key with FilterErr_3 gives the strainer icon
     * and the lower-filter strings, while the Air_Y100 key with FilterErr_3 returns null because
     * Y100 handles only filters 1 and 2.
     */
    public static DeviceErrorModel getError(String productKey, String errorKey) {

        // S100, K10 and S130 share one water-purifier error table.
        if (Device.Purifier_S100.getProductKey().equals(productKey)
                || Device.Purifier_K10.getProductKey().equals(productKey)
                || Device.Purifier_S130.getProductKey().equals(productKey)) {
            if (RawSolenoidValveErrName.equals(errorKey)) {
                // Raw and pure solenoid-valve errors share one icon and differ only in their
                // strings; water_tap, flowmeter and tds are shared in the same way below.
                return new DeviceErrorModel(R.mipmap.solenoid_valve, R.string.purifier_error_RawSolenoidValve_title, R.string.purifier_error_RawSolenoidValve);
            } else if (PureSolenoidValveErrName.equals(errorKey)) {
                return new DeviceErrorModel(R.mipmap.solenoid_valve, R.string.purifier_error_PureSolenoidValve_title, R.string.purifier_error_PureSolenoidValve);
            } else if (FaucetComErrName.equals(errorKey)) {
                return new DeviceErrorModel(R.mipmap.water_tap, R.string.purifier_error_FaucetCom_title, R.string.purifier_error_FaucetCom);
            } else if (WasterWaterValveErr.equals(errorKey)) {
                return new DeviceErrorModel(R.mipmap.water_tap, R.string.purifier_error_WasteWaterValve_title, R.string.purifier_error_WasteWaterValveValve);
            } else if (TemperatureErrName.equals(errorKey)) {
                return new DeviceErrorModel(R.mipmap.temperature, R.string.purifier_error_Temperature_title, R.string.purifier_error_Temperature);
            } else if (TemperatureHighName.equals(errorKey)) {
                return new DeviceErrorModel(R.mipmap.high_temperature, R.string.purifier_error_TemperatureHigh_title, R.string.purifier_error_TemperatureHigh);
            } else if (PPRFIDErrName.equals(errorKey)) {
                return new DeviceErrorModel(R.mipmap.filter_one, R.string.purifier_error_PPRFID_title, R.string.purifier_error_PPRFID);
            } else if (RORFIDErrName.equals(errorKey)) {
                return new DeviceErrorModel(R.mipmap.filter_two, R.string.purifier_error_RORFID_title, R.string.purifier_error_RORFID);
            } else if (PureWaterErrName.equals(errorKey)) {
                return new DeviceErrorModel(R.mipmap.flowmeter, R.string.purifier_error_PureWater_title, R.string.purifier_error_PureWater);
            } else if (WasterWaterErrName.equals(errorKey)) {
                return new DeviceErrorModel(R.mipmap.flowmeter, R.string.purifier_error_WasterWater_title, R.string.purifier_error_WasterWater);
            } else if (RawTDSErrName.equals(errorKey)) {
                return new DeviceErrorModel(R.mipmap.tds, R.string.purifier_error_RawTDS_title, R.string.purifier_error_RawTDS);
            } else if (PureTDSErrName.equals(errorKey)) {
                return new DeviceErrorModel(R.mipmap.tds, R.string.purifier_error_PureTDS_title, R.string.purifier_error_PureTDS);
            } else if (TemperatureLowName.equals(errorKey)) {
                return new DeviceErrorModel(R.mipmap.low_temperature, R.string.purifier_error_TemperatureLow_title, R.string.purifier_error_TemperatureLow);
            }
        } else if (Device.Air_Y100.getProductKey().equals(productKey)) {
            // For Y100, filter keys 1 and 2 map to the left and right filter; any other key falls
            // to the null at the end.
            if (FilterErr_1.equals(errorKey)) {
                return new DeviceErrorModel(R.mipmap.strainer, R.string.air_error_left_title, R.string.air_error_left);
            } else if (FilterErr_2.equals(errorKey)) {
                return new DeviceErrorModel(R.mipmap.strainer, R.string.air_error_right_title, R.string.air_error_right);
            }
        } else if (Device.Air_X86.getProductKey().equals(productKey)) {
            // For X86, filter keys 1 to 3 map to the above, middle and lower filter, all with the
            // strainer icon.
            if (FilterErr_1.equals(errorKey)) {
                return new DeviceErrorModel(R.mipmap.strainer, R.string.air_error_above_title, R.string.air_error_above);
            } else if (FilterErr_2.equals(errorKey)) {
                return new DeviceErrorModel(R.mipmap.strainer, R.string.air_error_middle_title, R.string.air_error_middle);
            } else if (FilterErr_3.equals(errorKey)) {
                return new DeviceErrorModel(R.mipmap.strainer, R.string.air_error_lower_title, R.string.air_error_lower);
            }
        }
        // Reached for any product key outside these three branches and for any error key not
        // listed in its branch, so callers must handle null.
        return null;
    }

    //共用页面分享按钮显示
    public static boolean showCommonShare(String productKey) {
        // equals is called on productKey, so it must not be null or a NullPointerException is
        // thrown; any key not in this chain gives false.
        return productKey.equals(Device.Air_X88.getProductKey()) ||
                productKey.equals(Device.Dr03.getProductKey())||
                productKey.equals(Device.PIPE_LINE.getProductKey()) ||
                productKey.equals(Device.Humidifier_H150.getProductKey()) ||
                productKey.equals(Device.Humidifier_H80.getProductKey()) ||
                productKey.equals(Device.Humidifier_H100.getProductKey()) ||
                productKey.equals(Device.Purifier_B425HC.getProductKey()) ||
                productKey.equals(Device.Air_Y109.getProductKey()) ||
                productKey.equals(Device.Humidifier_HA400.getProductKey()) ||
                productKey.equals(Device.Humidifier_H301.getProductKey()) ||
                productKey.equals(Device.H300.getProductKey()) ||
                productKey.equals(Device.Air_X63_Pet.getProductKey()) ||
                productKey.equals(Device.Air_Z120.getProductKey()) ||
                productKey.equals(Device.Air_Z70.getProductKey()) ||
                productKey.equals(Device.Air_Z122.getProductKey()) ||
                productKey.equals(Device.Air_Z90.getProductKey()) ||
                productKey.equals(Device.Air_Z91.getProductKey()) ||
                productKey.equals(Device.Purifier_B420.getProductKey()) ||
                productKey.equals(Device.Dr10.getProductKey())||
                productKey.equals(Device.Air_X89C.getProductKey())||
                productKey.equals(Device.Q80.getProductKey())||
                productKey.equals(Device.Humidifier_H500.getProductKey())||
                productKey.equals(Device.Humidifier_H520.getProductKey())||
                productKey.equals(Device.Air_RangeHood.getProductKey());
    }

    /**
     * Returns true for every product key; the argument is not read.
     */
    public static boolean lineSkipEmpty(String productKey) {
        return true;
    }

    /**
     * Device models; the helpers in this class identify a device only by comparing product key
     * strings, never by enum constant.
     */
    public enum Device {
        H300,
        Dr03,
        Dr10,
        Purifier_S100,
        Purifier_K10,
        Purifier_S130,
        Purifier_S106,
        Purifier_B425HC,
        Purifier_B420,
        Humidifier_Skin,
        Humidifier_H200,
        Humidifier_H150,
        Humidifier_H80,
        Humidifier_HA400,
        Humidifier_H301,
        Humidifier_H100,
        Humidifier_H500,
        Humidifier_H520,
        Air_Y100,
        Air_Y109,
        Air_X86,
        Air_X83_PLUS,
        Air_X63,
        Air_X63_Pet,
        Air_X66,
        Air_X86_Pro,
        Air_X88,
        PIPE_LINE,
        Air_Z120,
        Air_Z90,
        Air_X89C,
        Q80,
        G30_G45,
        Air_Z70,
        Air_Z91,
        Air_Z122,
        Air_RangeHood;

        /**
         * The method is final, so no constant body can override the mapping. Every constant has
         * its own case, and the default branch only gives the method a return on all paths, which
         * the compiler requires.
         */
        public final String getProductKey() {
            switch (this) {
                case Air_Y100:
                    return "a16BtLvPGrE";
                case Air_X63:
                // Air_X63 and Air_X66 fall through to one key, so any helper comparing keys treats
                // the two models alike.
                case Air_X66:
                    return "a1UZUJNPPSa";
                case Air_X63_Pet:
                    return "a1Kyjc2ZdBQ";
                case Air_X86:
                    return "a1BA5uGK6sf";
                case Air_X86_Pro:
                    return "a12HMonUBUh";
                case Air_X83_PLUS:
                    return "a1TNKV3wr7I";
                case Air_Y109:
                    return "a1WBMd7RruJ";
                case Humidifier_Skin:
                    return "a13CscjWwrj";
                case H300:
                    return "a1Jref2ui7k";
                case Dr03:
                    return "a1FnudGno3k";
                case Purifier_S100:
                    return "a1A09hhvpmQ";
                case Purifier_K10:
                    return "a1HHQyBBOqh";
                case Purifier_S130:
                    return "a1lAZKRrLWS";
                case Purifier_S106:
                    return "a1oV1fokg3y";
                case Purifier_B425HC:
                    return "a11S8Iz0VGN";
                case Purifier_B420:
                    return "a1ixutwiNn7";
                case Humidifier_H200:
                    return "";
                case Humidifier_H150:
                    return "a15fOklB1DA";
                case Humidifier_H80:
                    return "a1tw2yfhNMG";
                case Humidifier_HA400:
                    return "a16zslBlezp";
                case Humidifier_H301:
                    return "a1eLtLlIKYR";
                case Humidifier_H100:
                    return "a1CVFKMMJY4";
                case Humidifier_H500:
                    return "a1uIfk3g1ur";
                case Humidifier_H520:
                    return "a17OodM0CuL";
                case Air_X88:
                    return "a1ZNpm4kF9H";
                case PIPE_LINE:
                    return "a1hA1xLgHeZ";
                case Air_Z120:
                    return "a10n269QEvP";
                case Air_Z70:
                    return "a1Ak3NK5icw";
                case Air_Z90:
                    return "a1o2ZnhLc0x";
                case Air_Z91:
                    return "a1agpspjsbU";
                case Air_Z122:
                    return "a1gYFnlu4UC";
                case Dr10:
                    return "a1Ktxpu7com";
                case Air_X89C:
                    return "a1L1JTVgreO";
                case Q80:
                    return "a1eg4FzfkZU";
                case G30_G45:
                    return "a1VJw1Oud8X";
                case Air_RangeHood:
                    return "a1YKkIC1BMU";
                default:
                    return "";
            }
        }
    }
}
