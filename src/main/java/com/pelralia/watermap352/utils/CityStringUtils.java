/*
 * Converts air-quality numbers, timestamps and city names into display strings and resource ids.
 * Every AQI mapper shares the same six bands: above 300, 201–300, 151–200, 101–150, 51–100, and 50
 * or below, which includes zero and negatives. Date helpers build a new SimpleDateFormat on each
 * call in the default time zone, so no formatter is shared between threads. Numeric text helpers
 * show a dash for empty or zero readings.
 */
package com.pelralia.watermap352.utils;

import android.text.TextUtils;
import android.util.Log;

import com.pelralia.watermap352.R;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * @Description 公共工具类
 */
public class CityStringUtils {

    private static final String TAG = "CityStringUtils";
    /**
     * Matched only by exact string equality; no trimming or suffix handling.
     */
    private static final String[] COUNTRY_LEVEL_CITY = {"五指山市","定安县","屯昌县","临高县","澄迈县","乐东黎族自治县","琼中黎族苗族自治县","万宁市","文昌市","东方市","陵水黎族自治县","琼海市"
            ,"定州市","辛集市","明光市","潜江市","神农架林区","天门市","仙桃市","恩施市","常熟市","昆山市","太仓市","宜兴市","海门市","句容市","张家港市","江阴市","溧阳市","瓦房店市","荣成市","蓬莱市","胶州市","平度市"
            ,"莱州市","莱西市","招远市","乳山市","寿光市","都江堰市","石河子市","五家渠市","慈溪市","义乌市","嵊州市","海宁市","兰溪市","永康市","建德市","东阳市","桐乡市","乐清市","余姚市","临海市"
            ,"诸暨市","江山市","平湖市","龙泉市","瑞安市","温岭市"};

    public static boolean isCountryLevelCity(String country){
        // A new list view is built and linearly scanned on each call; null finds no entry and
        // returns false.
        if (Arrays.asList(COUNTRY_LEVEL_CITY).contains(country)){
            return true;
        }else {
            return false;
        }
    }
    /**
     * For example, city "X" with country "昆山市" returns "昆山市"; any unlisted country returns city
     * unchanged.
     */
    public static String getCityCheckCountryLevelCity(String city,String country){
        if (isCountryLevelCity(country)){
            return country;
        }else {
            return city;
        }
    }

    /**
     * Values up to 100, including zero and negatives, give "0.1". Larger values are divided by
     * 1000 to one decimal with half-down rounding: 1250 gives "1.2" and 1260 gives "1.3".
     */
    public static String getKilometer(double mKilometer){
        if (mKilometer <= 100){
            return "0.1";
        }

        return  (new BigDecimal(mKilometer)).divide((new BigDecimal("1000")),1, BigDecimal.ROUND_HALF_DOWN)
                .toString();
    }

    /**
     * Truncates toward zero at one decimal, then prints through float, so "35.67" gives "35.6" and
     * "12" gives "12.0". Non-numeric text throws NumberFormatException.
     */
    public static String getOneEffectText(String pm10) {
        return"" + (new BigDecimal(pm10)).setScale(1, BigDecimal.ROUND_DOWN).floatValue();
    }

    /**
     * Same as the one-decimal version at two places: "3.456" gives "3.45" and "-1.239" gives
     * "-1.23".
     */
    public static String getTwoEffectText(String value) {
        return"" + (new BigDecimal(value)).setScale(2, BigDecimal.ROUND_DOWN).floatValue();
    }

    /**
     * Boundaries are inclusive at the top of each band: 150 gives "轻度" and 151 gives "中度".
     */
    public static String getAirQualityString(int aqi){
        if (aqi > 300){
            return "严重";
        }else if (aqi > 200){
            return "重度";
        }else if (aqi > 150){
            return "中度";
        }else if (aqi > 100){
            return "轻度";
        }else if (aqi > 50){
            return "良";
        }else {
            return "优";
        }
    }

    /**
     * Same bands as getAirQualityString, with the four polluted levels spelled out in full.
     */
    public static String getMarkAirQualityString(int aqi){
        if (aqi > 300){
            return "严重污染";
        }else if (aqi > 200){
            return "重度污染";
        }else if (aqi > 150){
            return "中度污染";
        }else if (aqi > 100){
            return "轻度污染";
        }else if (aqi > 50){
            return "良";
        }else {
            return "优";
        }
    }



    /**
     * Adds eight to the lenient 12-hour HOUR field, which moves the instant forward eight hours
     * and rolls past midnight if needed. The result is then formatted as HH:mm.
     */
    public static String getLocalTimeByLone(Long time) {
        Date date = new Date();
        date.setTime(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The value is read and written on the same HOUR field, so a PM hour such as 3 becomes 11
        // within the PM half-day, or rolls over.
        calendar.set(Calendar.HOUR, calendar.get(Calendar.HOUR) + 8);
        return getTimeByLong(calendar.getTime().getTime());
    }

    /**
     * Accepts the Long directly because SimpleDateFormat.format takes any Number as epoch
     * milliseconds.
     */
    public static String getTimeByLong(Long time){
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        return timeFormat.format(time);
    }

    public static String getAQITimeByLong(Long time){
        SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd");
        return timeFormat.format(time);
    }

    /**
     * Only 8-character input is reformatted: characters 4–5 and 6–7 are joined by a dash, so
     * "YYYYMMDD" yields "MM-DD". Any other length returns an empty string, and null throws.
     */
    public static String getAQITimeByInt(String time){
        String result = "";
        if (time.length() == 8){
            result = time.substring(4,6);
            result += "-";
            result += time.substring(6,8);
        }
        return result;
    }

    public static String getAQITodayTimeByLong(Long time){
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
        return timeFormat.format(time);
    }

    public static String getRecentLocationTimeByLong(Long time){
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return timeFormat.format(time);
    }

    public static String getRecentAQITimeByLong(Long time){
        SimpleDateFormat timeFormat = new SimpleDateFormat("yy.MM.dd  HH:mm");
        return timeFormat.format(time);
    }

    public static String getLastUpdateTimeByLong(Long time){
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy/MM/dd");
        return timeFormat.format(time);
    }

    /**
     * Sunday through Saturday map to indexes 0 to 6 via DAY_OF_WEEK minus one.
     */
    public static String getTodayFromDate(String date){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String[] weekOfDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar calendar = Calendar.getInstance();
        try {
            // If parsing fails, the calendar keeps the current time, so today's weekday is
            // returned instead.
            calendar.setTime(format.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        Log.e(TAG, "getTodayFromDate: "+weekOfDays[w]);
        return weekOfDays[w];
    }

    /**
     * This and the colour, background and layer mappers below share the AQI bands, so a band
     * change must be made in all of them.
     */
    public static int getDrawableByAQi(int aqi){
        if (aqi > 300){
            return R.drawable.air_quality_round300;
        }else if (aqi > 200){
            return R.drawable.air_quality_round201_300;
        }else if (aqi > 150){
            return R.drawable.air_quality_round151_200;
        }else if (aqi > 100){
            return R.drawable.air_quality_round101_150;
        }else if (aqi > 50){
            return R.drawable.air_quality_round51_100;
        }else {
            return R.drawable.air_quality_round0_50;
        }
    }

    public static int getColorByAQi(int aqi){
        if (aqi > 300){
            return R.color.air_quality_level_5;
        }else if (aqi > 200){
            return R.color.air_quality_level_4;
        }else if (aqi > 150){
            return R.color.air_quality_level_3;
        }else if (aqi > 100){
            return R.color.air_quality_level_2;
        }else if (aqi > 50){
            return R.color.air_quality_level_1;
        }else {
            return R.color.air_quality_level_0;
        }
    }

    public static String getCityNameByName(String originalCityName){
        return originalCityName;
    }

    public static int getHomeBgByAQi(int aqi){
        if (aqi > 300){
            return R.mipmap.home_bg_301;
        }else if (aqi > 200){
            return R.mipmap.home_bg_201_300;
        }else if (aqi > 150){
            return R.mipmap.home_bg_151_200;
        }else if (aqi > 100){
            return R.mipmap.home_bg_101_150;
        }else if (aqi > 50){
            return R.mipmap.home_bg_51_100;
        }else {
            return R.mipmap.home_bg_0_50;
        }
    }

    public static int getHomeLayerByAQi(int aqi){
        if (aqi > 300){
            return R.drawable.gradient_home_top_301;
        }else if (aqi > 200){
            return R.drawable.gradient_home_top_201_300;
        }else if (aqi > 150){
            return R.drawable.gradient_home_top_151_200;
        }else if (aqi > 100){
            return R.drawable.gradient_home_top_101_150;
        }else if (aqi > 50){
            return R.drawable.gradient_home_top_51_100;
        }else {
            return R.drawable.gradient_home_top_0_50;
        }
    }

    public static int getAirBgByAQi(int aqi){
        if (aqi > 300){
            return R.mipmap.air_outdoor_301;
        }else if (aqi > 200){
            return R.mipmap.air_outdoor_201_300;
        }else if (aqi > 150){
            return R.mipmap.air_outdoor_151_200;
        }else if (aqi > 100){
            return R.mipmap.air_outdoor_101_150;
        }else if (aqi > 50){
            return R.mipmap.air_outdoor_51_100;
        }else {
            return R.mipmap.air_outdoor_0_50;
        }
    }

    /**
     * Digits-only text keeps its original form unless it equals zero. Other text, such as "12.345"
     * or "-5", is parsed as float and trimmed to two decimals, giving "12.34" and "-5.0". "0.00"
     * yields a dash. Very long digit strings overflow parseInt and throw.
     */
    public static String getStringByAirQuality(String datum) {
        if (TextUtils.isEmpty(datum)){
            return "—";
        }else {
            if (TextUtils.isDigitsOnly(datum)){
                if (Integer.parseInt(datum) == 0){
                    return "—";
                }else {
                    return datum;
                }
            }else {
                if (Float.parseFloat(datum) == 0){
                    return "—";
                }else {
                    return CityStringUtils.getTwoEffectText(datum);
                }
            }
        }
    }

    /**
     * Same rules as getStringByAirQuality but trimmed to one decimal, so "12.345" gives "12.3".
     */
    public static String getDetailBarStringByAirQuality(String datum) {
        if (TextUtils.isEmpty(datum)){
            return "—";
        }else {
            if (TextUtils.isDigitsOnly(datum)){
                if (Integer.parseInt(datum) == 0){
                    return "—";
                }else {
                    return datum;
                }
            }else {
                if (Float.parseFloat(datum) == 0){
                    return "—";
                }else {
                    return CityStringUtils.getOneEffectText(datum);
                }
            }
        }
    }
}
