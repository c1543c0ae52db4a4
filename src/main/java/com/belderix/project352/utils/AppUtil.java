/*
 * Static helpers that turn raw readings (PM2.5, TVOC, HCHO, AQI, humidity, inlet temperature, TDS,
 * temperature) into labels, icon, drawable or array resource ids, and color ints, plus number
 * formatting from thousandths, password checks, click throttling, a cache file path and version
 * comparison. Each rating method is a chain of inclusive upper-bound tests, so the first matching
 * band decides. Some read the static threshold fields and others repeat the same numbers as
 * literals. Color methods resolve through MyApplication.getInstance(), so the application object
 * must exist first. The only mutable shared state is the two click timestamps and the public
 * thresholds, and 65535 is the sentinel that several methods show as "--".
 */
package com.belderix.project352.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.model.common.AqiBean;

import java.io.File;
import java.math.BigDecimal;

public class AppUtil {

    // 各项指标的等级阈值
    private static int pm1 = 75;
    /**
     * With pm1 above, this splits indoor PM2.5 into three bands: up to 75, up to 150, and above
     * 150. getPM25IconResId, getPM25TextColorResId, getPM25esId, getPM25Shape and getPM25Text read
     * these fields.
     */
    private static int pm2 = 150;
    /**
     * hcho1 and hcho2 are read only by getHCHOIconResId, while getHCHOIconResId1 uses the
     * HCHO_STANDARD constants below.
     */
    private static int hcho1 = 100;
    private static int hcho2 = 200;
    /**
     * tvoc1 and tvoc2 are compared with <= in the string methods but with a strict < for the lower
     * bound in the TVOC text-color methods, so a reading of exactly 600 falls in different bands
     * there.
     */
    private static int tvoc1 = 600;
    private static int tvoc2 = 900;
    /**
     * Sentinel compared by both isInvalid overloads. valueImpl, calculate3Str and
     * getVOCStringResId then return errorValueReplace instead of a number.
     */
    public static int errorValue = 65535;
    public static String errorValueReplace = "--";

    /**
     * Public and non-final, so callers can move the bands used by getAALResId and getAALTextResId
     * at runtime.
     */
    public static int aal1 = 30;
    public static int aal2 = 70;

    /**
     * Pet thresholds used only by the TVOC Pet methods: up to 469, up to 844, and above.
     */
    private static int tvocPet1 = 469;
    private static int tvocPet2 = 844;

    /**
     * These five cutoffs give six outdoor bands in getPM25OutResId. getPM25AnimResId and
     * getPM25BackgroundResId use the same numbers as literals, so changing these fields does not
     * move those two.
     */
    private static int pm1Out = 35;
    private static int pm2Out = 75;
    private static int pm3Out = 115;
    private static int pm4Out = 150;
    private static int pm5Out = 250;
    /**
     * Read only by getHCHOIconResId1.
     */
    private static final int HCHO_STANDARD1 = 80;
    private static final int HCHO_STANDARD2 = 150;

    //获取diskCache的路径
    public static File getDiskCacheDir(Activity context) {
        String cachePath;
        // Prefers the app's external cache directory when external storage is mounted or is built
        // in (not removable). Otherwise it uses internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            File externalCacheDir = context.getExternalCacheDir();
            // getExternalCacheDir can still return null even when the check passes, so internal
            // cache is the fallback here too.
            cachePath = externalCacheDir != null ? externalCacheDir.getPath() : context.getCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        // The name is only the current millisecond plus ".jpg", so two calls in the same
        // millisecond return the same path. The file itself is not created.
        return new File(cachePath + "/" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Expects the key to map to a nested object holding a "value" field, e.g. {"temp": {"value":
     * "21"}} gives "21" for key "temp". A missing key leaves the nested object null and the
     * chained call throws.
     */
    public static String getStringByJsonKey(JSONObject jsonObject, String key) {
        return jsonObject.getJSONObject(key).getString("value");
    }

    /**
     * Reads the same nested "value" field as getStringByJsonKey, but as an int.
     */
    public static int getIntByJsonKey(JSONObject jsonObject, String key) {
        return jsonObject.getJSONObject(key).getIntValue("value");
    }


    //密码为空、长度少于8位，或不是同时包含数字和字母的纯字母数字组合时无效
    public static boolean invalidPassword(String password) {
        // Returns true for an invalid password. For example, "abc12345" is valid, while "abcdefgh"
        // (no digit) and "abc_1234" (underscore) are invalid. The null test must come first,
        // because isContainAll calls length() on its argument.
        if (password == null || password.length() < 8 || !isContainAll(password)) {
            return true;
        }
        return false;
    }

    public static boolean isContainAll(String password) {
        boolean isDigit = false;
        boolean isLetter = false;
        // Character.isDigit and isLetter also accept non-ASCII digits and letters, so the flags
        // alone are not enough. The regex below then limits the whole string to ASCII letters and
        // digits.
        for (int i = 0; i < password.length(); i++) {
            if (Character.isDigit(password.charAt(i))) {
                isDigit = true;
            } else {
                if (Character.isLetter(password.charAt(i))) {
                    isLetter = true;
                }
            }
        }
        String regex = "^[a-zA-Z0-9]+$";
        // For an empty string the loop never runs, both flags stay false, and the result is false.
        boolean isRight = isDigit && isLetter && password.matches(regex);
        return isRight;
    }

    /**
     * Shared by isFastClick() and clearClickTime(). Its starting value of 0 lets the first call
     * after launch pass.
     */
    private static long lastClickTime;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // A call returns false (not fast) once 10 seconds have passed since the last accepted
        // call. Only an accepted call updates the timestamp, so repeated taps inside the window do
        // not extend it.
        if (time - lastClickTime >= MIN_DELAY_TIME) {
            lastClickTime = time;
            return false;
        }
        return true;
    }

    /**
     * Used only by the no-argument isFastClick, which reads it at call time, so declaring it after
     * the method is fine.
     */
    private static final int MIN_DELAY_TIME = 10 * 1000;  // 10 秒
    /**
     * A separate timestamp from lastClickTime, so the two isFastClick overloads throttle
     * independently. clearClickTime does not reset this one.
     */
    private static long mLastClickTime;

    public static boolean isFastClick(int time) {
        long currentClickTime = System.currentTimeMillis();
        // time is a window in milliseconds chosen by the caller. Calls with different windows
        // still share this one timestamp, so a 500 ms check can be blocked by a recent 2000 ms
        // acceptance.
        if (currentClickTime - mLastClickTime >= time) {
            mLastClickTime = currentClickTime;
            return false;
        }
        return true;
    }

    /**
     * Clears only lastClickTime, so the next isFastClick() returns false whatever the time.
     * mLastClickTime is left unchanged.
     */
    public static void clearClickTime() {
        lastClickTime = 0;
    }

    public static BigDecimal calculate3(int value) {
        // Converts thousandths to units with three decimals, truncating toward zero. For example,
        // 12345 gives 12.345 and -1500 gives -1.500.
        return new BigDecimal(value).divide(new BigDecimal(1000), 3, BigDecimal.ROUND_DOWN);
    }

    public static String calculate3Str(int value) {
        if (AppUtil.isInvalid(value)) {
            return AppUtil.errorValueReplace;
        }
        // The scale of 3 keeps trailing zeros in the string. For example, 1500 gives "1.500",
        // while the sentinel 65535 gives "--" before any division.
        BigDecimal data = new BigDecimal(value).divide(new BigDecimal(1000), 3, BigDecimal.ROUND_DOWN);
        return String.valueOf(data);
    }

    public static BigDecimal calculate2(int value) {
        // Two decimals, truncated. For example, 12345 gives 12.34.
        return new BigDecimal(value).divide(new BigDecimal(1000), 2, BigDecimal.ROUND_DOWN);
    }

    public static BigDecimal calculate1(int value) {
        // One decimal, truncated. For example, 12345 gives 12.3.
        return new BigDecimal(value).divide(new BigDecimal(1000), 1, BigDecimal.ROUND_DOWN);
    }

    public static String calculateLegendWater(int value) {
        // value / 1000 is integer division. Every branch below 10,000,000 formats with calculate2,
        // e.g. 2,500,000 gives "2500.00", and only 10,000,000 or more gives "9999". Negative
        // values take the first branch.
        if (value / 1000 < 10) {
            return String.valueOf(calculate2(value));
        } else {
            if (value / 1000 < 100) {
                return String.valueOf(calculate2(value));
            } else {
                if (value / 1000 < 1000) {
                    return String.valueOf(calculate2(value));
                } else if (value / 1000 < 10000) {
                    return String.valueOf(calculate2(value));
                } else {
                    return "9999";
                }
            }
        }
    }

    public static String calculate(String value, int divideValue, int scale, boolean needZero, int isInvalid) {
        // Null or empty input gives "--". Text that is not a number makes the BigDecimal
        // constructor throw NumberFormatException, and a divideValue of 0 makes divide throw
        // ArithmeticException.
        if (null == value || value.isEmpty()) return "--";
        BigDecimal data = new BigDecimal(value).divide(new BigDecimal(divideValue), scale, BigDecimal.ROUND_DOWN);
        // A positive isInvalid acts as a ceiling on the truncated integer part. For example,
        // calculate("65535", 1, 0, false, 65535) gives 65535 - 65535 = 0, which is >= 0, so it
        // returns "--". A value of 0 or less skips the check.
        if (isInvalid > 0) {
            int dou = data.intValue() - isInvalid;
            if (dou >= 0) return "--";
        }
        String result = data.toString();
        // Only a fractional part of ".0" or ".00" is dropped, and only when needZero is false. For
        // example, ("2000", 1000, 1) gives "2", but ("2500", 1000, 2) keeps "2.50", and scale 3
        // keeps "2.000" because it does not end with ".00" after the point.
        if (result.contains(".") && (result.endsWith(".0") || result.endsWith(".00")) && !needZero) {
            return result.split("\\.")[0];
        }
        return result;
    }

    /**
     * 获取AQI 值对应的描述和颜色
     *
     * @param aqi
     * @return
     */
    public static AqiBean getAQIColor(int aqi) {
        //根据AQI 值，返回一个空气质量描述类，方便获取具体空气状态的描述
        if (aqi <= 50) {
            // Bands are up to 50, 51–100, 101–150, 151–200, 201–300, and above 300. Negative input
            // lands in the first band. The AqiBean pairs the label with an opaque ARGB int from
            // Color.rgb.
            return new AqiBean("优", Color.rgb(62, 216, 134));
        } else if (aqi > 50 && aqi <= 100) {
            return new AqiBean("良", Color.rgb(255, 205, 59));
        } else if (aqi > 100 && aqi <= 150) {
            return new AqiBean("轻度", Color.rgb(254, 120, 0));
        } else if (aqi > 150 && aqi <= 200) {
            return new AqiBean("中度", Color.rgb(254, 53, 9));
        } else if (aqi > 200 && aqi <= 300) {
            return new AqiBean("重度", Color.rgb(162, 0, 91));
        } else {
            return new AqiBean("严重", Color.rgb(125, 0, 30));
        }
    }

    //室外PM2.5阈值，不大于35为优，不大于75为良，往上依次为轻度、中度、重度、严重
    public static int getPM25OutResId(int value) {
        // Six bands with inclusive upper bounds. For example, 80 is above 75 and at most 115, so
        // it gives aqi_minor. The sentinel 65535 is not checked and gives aqi_serious.
        if (value <= pm1Out) {
            return R.mipmap.aqi_excellent;
        } else if (value <= pm2Out) {
            return R.mipmap.aqi_good;
        } else if (value <= pm3Out) {
            return R.mipmap.aqi_minor;
        } else if (value <= pm4Out) {
            return R.mipmap.aqi_moderate;
        } else if (value <= pm5Out) {
            return R.mipmap.aqi_severe;
        } else {
            return R.mipmap.aqi_serious;
        }
    }

    public static int getPM25IconResId(int value) {
        // No sentinel check is made, so 65535 gives aqi_difference.
        if (value <= pm1) {
            return R.mipmap.aqi_excellent;
        } else if (value <= pm2) {
            return R.mipmap.aqi_good;
        } else {
            return R.mipmap.aqi_difference;
        }
    }

    public static int getAALResId(int value) {
        // The sentinel is sent to the first band on purpose. Without the isInvalid test, 65535
        // would fall through to aqi_difference.
        if (value <= aal1 || isInvalid(value)) {
            return R.mipmap.aqi_excellent;
        } else if (value <= aal2) {
            return R.mipmap.aqi_good;
        } else {
            return R.mipmap.aqi_difference;
        }
    }

    public static int getAALTextResId(int value) {
        if (value <= aal1 || isInvalid(value)) {
            // Resolves the color through the application context, so this needs
            // MyApplication.getInstance() to be non-null. It returns a color int, not a resource
            // id.
            return ContextCompat.getColor(MyApplication.getInstance(), R.color.color0B667D);
        } else if (value <= aal2) {
            return ContextCompat.getColor(MyApplication.getInstance(), R.color.colorA33000);
        } else {
            return ContextCompat.getColor(MyApplication.getInstance(), R.color.color7D0023);
        }
    }


    private static boolean isInvalid(int value) {
        return value == AppUtil.errorValue;
    }

    private static boolean isInvalid(double value) {
        // Unlike the int overload, 0 also counts as invalid here. So valueImpl(0.0) gives "--"
        // while valueImpl(0) gives "0".
        return value == AppUtil.errorValue || value == 0;
    }

    public static String valueImpl(int value) {
        if (isInvalid(value)) {
            return errorValueReplace;
        } else {
            // An int argument always picks this overload. For example, 42 gives "42".
            return value + "";
        }
    }

    public static String valueImpl(double value) {
        if (isInvalid(value)) {
            return errorValueReplace;
        } else {
            // Double concatenation always shows a fraction. For example, 21 passed as a double
            // gives "21.0", and 21.5 gives "21.5".
            return value + "";
        }
    }

    public static int getPM25TextColorResId(int value) {
        // Uses the same pm1/pm2 bands as getPM25IconResId. A reading of 65535 gets color850024.
        if (value <= pm1) {
            return ContextCompat.getColor(MyApplication.getInstance(), R.color.color222222);
        } else if (value <= pm2) {
            return ContextCompat.getColor(MyApplication.getInstance(), R.color.colorFCE64D);
        } else {
            return ContextCompat.getColor(MyApplication.getInstance(), R.color.color850024);
        }
    }


    public static int getHCHOIconResId(int value) {
        // hcho1 and hcho2 bands. For example, 150 is above 100 and at most 200, so it gives
        // aqi_good.
        if (value <= hcho1) {
            return R.mipmap.aqi_excellent;
        } else if (value <= hcho2) {
            return R.mipmap.aqi_good;
        } else {
            return R.mipmap.aqi_difference;
        }
    }

    public static int getVOCStringResId(int value) {
        // The sentinel is checked before the bands, so 65535 gives common_error_def rather than
        // common_difference. The literals 600 and 900 do not follow changes to tvoc1 or tvoc2.
        if (isInvalid(value)) {
            return R.string.common_error_def;
        }
        if (value <= 600) {
            return R.string.common_excellent;
        } else if (value <= 900) {
            return R.string.common_good;
        } else {
            return R.string.common_difference;
        }
    }

    public static int getVOCTextColorResId(int value) {
        // Bands are up to 600, up to 844 and above, with both bounds inclusive and no sentinel
        // check.
        if (value <= 600) {
            return ContextCompat.getColor(MyApplication.getInstance(), R.color.color222222);
        } else if (value <= 844) {
            return ContextCompat.getColor(MyApplication.getInstance(), R.color.colorFCE64D);
        } else {
            return ContextCompat.getColor(MyApplication.getInstance(), R.color.colorFF0000);
        }
    }

    public static int getTVOCStringResId(int value) {
        // Both bounds are inclusive, so 600 gives common_excellent and 900 gives common_good.
        if (value <= tvoc1) {
            return R.string.common_excellent;
        } else if (value <= tvoc2) {
            return R.string.common_good;
        } else {
            return R.string.common_difference;
        }
    }

    public static int getTVOCPetStringResId(int value) {
        // Pet bands: 469 gives common_excellent and 470 gives common_good.
        if (value <= tvocPet1) {
            return R.string.common_excellent;
        } else if (value <= tvocPet2) {
            return R.string.common_good;
        } else {
            return R.string.common_difference;
        }
    }

    public static int getTVOCPetIcon(int value) {
        // Same pet bands as getTVOCPetStringResId, mapped to cat icon levels 1 to 3.
        if (value <= tvocPet1) {
            return R.mipmap.icon_level_cat_1;
        } else if (value <= tvocPet2) {
            return R.mipmap.icon_level_cat_2;
        } else {
            return R.mipmap.icon_level_cat_3;
        }
    }

    public static int getTVOCStringResIdX66(int value) {
        // Gives the same bands and results as getTVOCStringResId.
        if (value <= tvoc1) {
            return R.string.common_excellent;
        } else if (value <= tvoc2) {
            return R.string.common_good;
        } else {
            return R.string.common_difference;
        }
    }

    public static int getTVOCTextColorResId(int value) {
        // The lower bound is strict, so 599 gets color222222 while 600 already gets colorFCE64D.
        // 900 is still in the middle band.
        if (value < tvoc1) {
            return ContextCompat.getColor(MyApplication.getInstance(), R.color.color222222);
        } else if (value <= tvoc2) {
            return ContextCompat.getColor(MyApplication.getInstance(), R.color.colorFCE64D);
        } else {
            return ContextCompat.getColor(MyApplication.getInstance(), R.color.colorFF0000);
        }
    }

    public static int getTVOCTextColorResId1(int value) {
        // Same strict and inclusive bounds as getTVOCTextColorResId, with a different set of
        // colors.
        if (value < tvoc1) {
            return ContextCompat.getColor(MyApplication.getInstance(), R.color.color333333);
        } else if (value <= tvoc2) {
            return ContextCompat.getColor(MyApplication.getInstance(), R.color.colorFFBF1C);
        } else {
            return ContextCompat.getColor(MyApplication.getInstance(), R.color.colorE30042);
        }
    }

    public static int getTVOCTextColorX63PetResId(int value) {
        // Pet thresholds with a strict lower bound, so 469 already gets colorFFCD3B.
        if (value < tvocPet1) {
            return ContextCompat.getColor(MyApplication.getInstance(), R.color.green_3ED886);
        } else if (value <= tvocPet2) {
            return ContextCompat.getColor(MyApplication.getInstance(), R.color.colorFFCD3B);
        } else {
            return ContextCompat.getColor(MyApplication.getInstance(), R.color.color850024);
        }
    }

    public static int getTVOCTextColorResIdX66(int value) {
        // Gives the same bands and colors as getTVOCTextColorResId.
        if (value < tvoc1) {
            return ContextCompat.getColor(MyApplication.getInstance(), R.color.color222222);
        } else if (value <= tvoc2) {
            return ContextCompat.getColor(MyApplication.getInstance(), R.color.colorFCE64D);
        } else {
            return ContextCompat.getColor(MyApplication.getInstance(), R.color.colorFF0000);
        }
    }

    public static int getPM25ShareTextColorResId(int value) {
        // Only delegates, so share screens follow any change to the pm1/pm2 bands.
        return getPM25TextColorResId(value);
    }

    public static String getHumDes(double value) {
        // Bounds are inclusive, so 40.0 gets the first label and 65.0 the second. NaN fails both
        // comparisons and gets the last label.
        if (value <= 40) {
            return "偏干";
        } else if (value <= 65) {
            return "适宜";
        } else {
            return "偏湿";
        }
    }

    public static String getHumDes1(double value) {
        // Same bands as getHumDes. Only the middle label differs.
        if (value <= 40) {
            return "偏干";
        } else if (value <= 65) {
            return "舒适";
        } else {
            return "偏湿";
        }
    }

    public static int getHumResId(double value) {
        // Same 40/65 bands as getHumDes, so a value's shape and its label always come from the
        // same band.
        if (value <= 40) {
            return R.drawable.shape_status_red;
        } else if (value <= 65) {
            return R.drawable.shape_status_green;
        } else {
            return R.drawable.shape_status_orange;
        }
    }

    public static int getInletTempResId(double value) {
        // Inclusive at 40. NaN fails the comparison and gets the red shape.
        if (value <= 40) {
            return R.drawable.shape_status_green;
        } else {
            return R.drawable.shape_status_red;
        }
    }

    public static String getTdsDes(boolean hasFilterWater, double value) {
        // With filtered water there are five grades, ending at 500; without it there are four,
        // ending at 200. For example, 250 gives "良" with filtering and "差" without.
        if (hasFilterWater) {
            if (value <= 50) {
                return "特优";
            } else if (value <= 100) {
                return "优";
            } else if (value <= 300) {
                return "良";
            } else if (value <= 500) {
                return "较差";
            } else {
                return "差";
            }
        } else {
            if (value <= 50) {
                return "特优";
            } else if (value <= 100) {
                return "优";
            } else if (value <= 200) {
                return "良";
            } else {
                return "差";
            }
        }
    }

    public static int getTdsResId(boolean hasFilterWater, double value) {
        if (hasFilterWater) {
            // The first two bands share the green shape. With filtering, 301 to 500 is "较差" in
            // getTdsDes but already gets the red shape here.
            if (value <= 50) {
                return R.drawable.shape_status_green;
            } else if (value <= 100) {
                return R.drawable.shape_status_green;
            } else if (value <= 300) {
                return R.drawable.shape_status_orange1;
            } else {
                return R.drawable.shape_status_red;
            }
        } else {
            if (value <= 50) {
                return R.drawable.shape_status_green;
            } else if (value <= 100) {
                return R.drawable.shape_status_green;
            } else if (value <= 200) {
                return R.drawable.shape_status_orange1;
            } else {
                return R.drawable.shape_status_red;
            }
        }
    }

    public static int getPM25esId(int value) {
        // Three shapes over the same pm1/pm2 bands as the PM2.5 text and icon methods.
        if (value <= pm1) {
            return R.drawable.shape_status_green;
        } else if (value <= pm2) {
            return R.drawable.shape_status_orange1;
        } else {
            return R.drawable.shape_status_red;
        }
    }

    public static Drawable getPM25Shape(int value) {
        // A new drawable is built on every call, so callers can change it without affecting other
        // views.
        GradientDrawable gradientDrawable = new GradientDrawable();
        float density = MyApplication.getInstance().getResources().getDisplayMetrics().density;
        // 7.5 is in dp and is scaled to pixels by the screen density. For example, a density of
        // 2.0 gives a 15 px radius.
        gradientDrawable.setCornerRadius(7.5f * density);
        if (value <= pm1) {
            gradientDrawable.setColor(Color.parseColor("#3ED886"));
        } else if (value <= pm2) {
            gradientDrawable.setColor(Color.parseColor("#FFCD63"));
        } else {
            gradientDrawable.setColor(Color.parseColor("#850024"));
        }
        return gradientDrawable;
    }

    public static String getPM25Text(int value) {
        // Labels for the same three pm1/pm2 bands.
        if (value <= pm1) {
            return "优";
        } else if (value <= pm2) {
            return "良";
        } else {
            return "差";
        }
    }

    public static String getInletTempDes(double value) {
        // Same 40 cutoff as getInletTempResId, inclusive.
        if (value <= 40) {
            return "优";
        } else {
            return "偏高";
        }
    }

    public static int getAQIIconResId(int value) {
        // Same six AQI bands as getAQIColor, returned as mipmap ids.
        if (value <= 50) {
            return R.mipmap.aqi_excellent;
        } else if (value <= 100) {
            return R.mipmap.aqi_good;
        } else if (value <= 150) {
            return R.mipmap.aqi_minor;
        } else if (value <= 200) {
            return R.mipmap.aqi_moderate;
        } else if (value <= 300) {
            return R.mipmap.aqi_severe;
        } else {
            return R.mipmap.aqi_serious;
        }
    }

    public static int getHCHOIconResId1(int value) {
        // Formaldehyde bands at 80 and 150, tighter than the hcho1/hcho2 fields used by
        // getHCHOIconResId.
        if (value <= HCHO_STANDARD1) {
            return R.mipmap.aqi_excellent;
        } else if (value <= HCHO_STANDARD2) {
            return R.mipmap.aqi_good;
        } else {
            return R.mipmap.aqi_difference;
        }
    }

    public static int getPM25AnimResId(int value) {
        // The literals match the pm1Out–pm5Out values but are not tied to those fields.
        if (value <= 35) {
            return R.array.anim_aqi_excellent;
        } else if (value <= 75) {
            return R.array.anim_aqi_good;
        } else if (value <= 115) {
            return R.array.anim_aqi_minor;
        } else if (value <= 150) {
            return R.array.anim_aqi_moderate;
        } else if (value <= 250) {
            return R.array.anim_aqi_severe;
        } else {
            return R.array.anim_aqi_serious;
        }
    }

    public static int getPM25BackgroundResId(int value) {
        // Same six literal bands as getPM25AnimResId, mapped to background gradients.
        if (value <= 35) {
            return R.drawable.gradient_device_background;
        } else if (value <= 75) {
            return R.drawable.gradient_device_background2;
        } else if (value <= 115) {
            return R.drawable.gradient_device_background3;
        } else if (value <= 150) {
            return R.drawable.gradient_device_background4;
        } else if (value <= 250) {
            return R.drawable.gradient_device_background5;
        } else {
            return R.drawable.gradient_device_background6;
        }
    }

    public static int getPM25IconResId1(int value) {
        // Three bands at 35 and 75, unlike getPM25IconResId, which uses 75 and 150.
        if (value <= 35) {
            return R.mipmap.aqi_excellent;
        } else if (value <= 75) {
            return R.mipmap.aqi_good;
        } else {
            return R.mipmap.aqi_difference;
        }
    }

    public static int getPM25ShareIconResId(int pm, int hcho) {
        // A 3×3 grid: the pm band picks the first index and the hcho band the second, both cut at
        // 100 and 200. For example, pm 150 with hcho 250 gives air_share_2_3.
        if (pm <= 100) {
            if (hcho <= 100) {
                return R.mipmap.air_share_1_1;
            } else if (hcho <= 200) {
                return R.mipmap.air_share_1_2;
            } else {
                return R.mipmap.air_share_1_3;
            }
        } else if (pm <= 200) {
            if (hcho <= 100) {
                return R.mipmap.air_share_2_1;
            } else if (hcho <= 200) {
                return R.mipmap.air_share_2_2;
            } else {
                return R.mipmap.air_share_2_3;
            }
        } else {
            if (hcho <= 100) {
                return R.mipmap.air_share_3_1;
            } else if (hcho <= 200) {
                return R.mipmap.air_share_3_2;
            } else {
                return R.mipmap.air_share_3_3;
            }
        }
    }

    //获取体感气象
    public static int getSensationIconResId(double tmpValue, double humValue) {
        // First finds the temperature band (inclusive 1-degree steps from 18 to 43), then tests
        // humidity cutoffs inside it. For example, 25.5 and 62 go to the band up to 26, miss the
        // 58 cutoff and hit the 64 one, giving partial_wet.
        if (tmpValue <= 18) {
            if (humValue <= 30) {
                return R.mipmap.dry_cold;
            } else if (humValue <= 70) {
                return R.mipmap.cold;
            } else {
                return R.mipmap.wet_cold;

            }
        } else if (tmpValue <= 22) {
            if (humValue <= 30) {
                return R.mipmap.dry;
            } else if (humValue <= 70) {
                return R.mipmap.humi_suitable;
            } else {
                return R.mipmap.wet;
            }

        } else if (tmpValue <= 23) {
            // From here up to 28 degrees, the humidity ceiling for humi_suitable drops as
            // temperature rises: 70, 67, 64, 61, 58, 55 and 51.
            if (humValue <= 30) {
                return R.mipmap.dry;
            } else if (humValue <= 67) {
                return R.mipmap.humi_suitable;
            } else {
                return R.mipmap.wet;
            }

        } else if (tmpValue <= 24) {
            if (humValue <= 30) {
                return R.mipmap.dry;
            } else if (humValue <= 64) {
                return R.mipmap.humi_suitable;
            } else {
                return R.mipmap.wet;
            }

        } else if (tmpValue <= 25) {
            // From 25 degrees, a partial_wet band appears between the comfort ceiling and 64.
            if (humValue <= 30) {
                return R.mipmap.dry;
            } else if (humValue <= 61) {
                return R.mipmap.humi_suitable;
            } else if (humValue <= 64) {
                return R.mipmap.partial_wet;
            } else {
                return R.mipmap.wet;
            }

        } else if (tmpValue <= 26) {
            if (humValue <= 30) {
                return R.mipmap.dry;
            } else if (humValue <= 58) {
                return R.mipmap.humi_suitable;
            } else if (humValue <= 64) {
                return R.mipmap.partial_wet;
            } else {
                return R.mipmap.wet;
            }

        } else if (tmpValue <= 27) {
            if (humValue <= 30) {
                return R.mipmap.dry;
            } else if (humValue <= 55) {
                return R.mipmap.humi_suitable;
            } else if (humValue <= 64) {
                return R.mipmap.partial_wet;
            } else {
                return R.mipmap.wet;
            }

        } else if (tmpValue <= 28) {
            if (humValue <= 30) {
                return R.mipmap.dry;
            } else if (humValue <= 51) {
                return R.mipmap.humi_suitable;
            } else if (humValue <= 64) {
                return R.mipmap.partial_wet;
            } else {
                return R.mipmap.wet;
            }

        } else if (tmpValue <= 29) {
            // From 29 degrees, the icons switch to heat variants, with dry_heat1 in a middle
            // humidity range whose top shrinks from 49 to 40 by 33 degrees.
            if (humValue <= 30) {
                return R.mipmap.dry_heat;
            } else if (humValue <= 37) {
                return R.mipmap.heat;
            } else if (humValue <= 49) {
                return R.mipmap.dry_heat1;
            } else if (humValue <= 51) {
                // Only this band returns heat for humidity from 49 up to 51. From 30 degrees that
                // range returns partial_wet_heat.
                return R.mipmap.heat;
            } else {
                return R.mipmap.wet_heat;
            }

        } else if (tmpValue <= 30) {
            if (humValue <= 30) {
                return R.mipmap.dry_heat;
            } else if (humValue <= 37) {
                return R.mipmap.heat;
            } else if (humValue <= 49) {
                return R.mipmap.dry_heat1;
            } else if (humValue <= 51) {
                return R.mipmap.partial_wet_heat;
            } else {
                return R.mipmap.wet_heat;
            }

        } else if (tmpValue <= 31) {
            if (humValue <= 30) {
                return R.mipmap.dry_heat;
            } else if (humValue <= 37) {
                return R.mipmap.heat;
            } else if (humValue <= 46) {
                return R.mipmap.dry_heat1;
            } else if (humValue <= 51) {
                return R.mipmap.partial_wet_heat;
            } else {
                return R.mipmap.wet_heat;
            }

        } else if (tmpValue <= 32) {
            if (humValue <= 30) {
                return R.mipmap.dry_heat;
            } else if (humValue <= 37) {
                return R.mipmap.heat;
            } else if (humValue <= 43) {
                return R.mipmap.dry_heat1;
            } else if (humValue <= 51) {
                return R.mipmap.partial_wet_heat;
            } else {
                return R.mipmap.wet_heat;
            }

        } else if (tmpValue <= 33) {
            if (humValue <= 30) {
                return R.mipmap.dry_heat;
            } else if (humValue <= 37) {
                return R.mipmap.heat;
            } else if (humValue <= 40) {
                return R.mipmap.dry_heat1;
            } else if (humValue <= 51) {
                return R.mipmap.partial_wet_heat;
            } else {
                return R.mipmap.wet_heat;
            }

        } else if (tmpValue <= 34) {
            if (humValue <= 30) {
                return R.mipmap.dry_heat;
            } else if (humValue <= 37) {
                return R.mipmap.heat;
            } else if (humValue <= 51) {
                return R.mipmap.partial_wet_heat;
            } else {
                return R.mipmap.wet_heat;
            }

        } else if (tmpValue <= 35) {
            if (humValue <= 30) {
                return R.mipmap.dry_heat;
            } else if (humValue <= 34) {
                return R.mipmap.heat;
            } else {
                return R.mipmap.wet_heat;
            }

        } else if (tmpValue <= 36) {
            if (humValue <= 30) {
                return R.mipmap.dry_heat;
            } else if (humValue <= 32) {
                return R.mipmap.heat;
            } else {
                return R.mipmap.wet_heat;
            }

        } else if (tmpValue <= 37) {
            // From 37 degrees, the dry cutoff falls to 23 and partial_dry_heat covers a narrowing
            // gap just above it, until it is one point wide at 40 degrees.
            if (humValue <= 23) {
                return R.mipmap.dry_heat;
            } else if (humValue <= 29) {
                return R.mipmap.partial_dry_heat;
            } else {
                return R.mipmap.wet_heat;
            }

        } else if (tmpValue <= 38) {
            if (humValue <= 23) {
                return R.mipmap.dry_heat;
            } else if (humValue <= 28) {
                return R.mipmap.partial_dry_heat;
            } else {
                return R.mipmap.wet_heat;
            }


        } else if (tmpValue <= 39) {
            if (humValue <= 23) {
                return R.mipmap.dry_heat;
            } else if (humValue <= 26) {
                return R.mipmap.partial_dry_heat;
            } else {
                return R.mipmap.wet_heat;
            }


        } else if (tmpValue <= 40) {
            if (humValue <= 23) {
                return R.mipmap.dry_heat;
            } else if (humValue <= 24) {
                return R.mipmap.partial_dry_heat;
            } else {
                return R.mipmap.wet_heat;
            }


        } else if (tmpValue <= 41) {
            if (humValue <= 21) {
                return R.mipmap.dry_heat;
            } else if (humValue <= 22) {
                return R.mipmap.partial_dry_heat;
            } else {
                return R.mipmap.wet_heat;
            }


        } else if (tmpValue <= 42) {
            if (humValue <= 21) {
                return R.mipmap.dry_heat;
            } else if (humValue <= 22) {
                // In this band the one-point gap above 21 returns partial_wet_heat, not
                // partial_dry_heat as in the 41-degree band.
                return R.mipmap.partial_wet_heat;
            } else {
                return R.mipmap.wet_heat;
            }

        } else if (tmpValue <= 43) {
            if (humValue <= 19) {
                return R.mipmap.dry_heat;
            } else if (humValue <= 20) {
                return R.mipmap.partial_dry_heat;
            } else if (humValue <= 22) {
                return R.mipmap.partial_wet_heat;
            } else {
                return R.mipmap.wet_heat;
            }

        } else {
            // This band covers anything above 43. A NaN temperature fails every comparison above
            // and also ends up here.
            if (humValue <= 19) {
                return R.mipmap.dry_heat;
            } else if (humValue <= 22) {
                return R.mipmap.partial_wet_heat;
            } else {
                return R.mipmap.wet_heat;
            }

        }

    }

    /**
     * Compares two versions part by part as numbers: -1, 0 or 1. A missing or empty part counts
     * as 0, so "2.0" is newer than "1.8.3". Every part is parsed, so a part that is not a number
     * throws NumberFormatException even after a difference.
     */
    public static int compareVersion(String a, String b) {
        // String.split drops trailing empty strings, so "1.0." gives two parts. A leading dot
        // leaves an empty first part, which counts as 0, so ".5" equals "0.5". A null argument
        // throws NullPointerException.
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        int result = 0;
        // Loops to the longer length so the shorter version is padded with zeros. For example,
        // "1.0" compares equal to "1".
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            // Only the first difference sets the result. For example, "1.10" against "1.9"
            // compares 10 with 9 and returns 1, even though "1.10" sorts lower as text.
            if (result == 0 && p != q) {
                result = p < q ? -1 : 1;
            }
        }
        return result;
    }
}
