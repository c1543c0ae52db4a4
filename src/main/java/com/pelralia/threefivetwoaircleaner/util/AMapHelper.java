/*
 * Converts air readings into small integer levels, color resource ids and label strings, and
 * URL-encodes text. getAqiLevel, getPM25Level, getPM10Level, getNO2Level and getSO2Level each
 * return 0 to 5 by testing exclusive thresholds from highest to lowest. colorFromLevel and
 * getAirQualityString turn such a level into a color id or a label. The CO2 helpers use their own
 * two bounds, 1000 and 1500. Nothing is stored, so calls can come in any order.
 */
package com.pelralia.threefivetwoaircleaner.util;

import com.pelralia.threefivetwoaircleaner.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AMapHelper {
    /**
     * Above 1500 gives level_3 and above 1000 gives level_1; anything else, including exactly
     * 1000, negatives or NaN, keeps level_0.
     */
    public static int getCO2Color(float aqiLevel) {
        int color = R.color.air_quality_level_0;
        if (aqiLevel > 1500){
            color = R.color.air_quality_level_3;
        }else if(aqiLevel >1000){
            color = R.color.air_quality_level_1;
        }
        return color;
    }

    /**
     * Uses the same exclusive bounds as getCO2Color, so 1200 gets the middle label and 1000 gets
     * the first.
     */
    public static String getCO2String(float aqiLevel){
        String typeString = "优";
        if (aqiLevel > 1500) {
            typeString =  "差";
        }
        else if (aqiLevel > 1000) {
            typeString = "浑浊";
        }

        return typeString;
    }

    /**
     * Levels 1 to 5 get their matching color id; 0 and any value outside that range, negative or
     * above 5, fall back to level_0.
     */
    public static int colorFromLevel(int aqiLevel){
        int color = R.color.air_quality_level_0;
        switch (aqiLevel)
        {
            case 1:
                color = R.color.air_quality_level_1;
                break;
            case 2:
                color = R.color.air_quality_level_2;
                break;
            case 3:
                color = R.color.air_quality_level_3;
                break;
            case 4:
                color = R.color.air_quality_level_4;
                break;
            case 5:
                color = R.color.air_quality_level_5;
                break;
            default:
        }
        return color;
    }

    /**
     * Works like colorFromLevel, but returns labels: 0 and any value outside 1 to 5 keep the first
     * label.
     */
    public static String getAirQualityString(int airQuality) {
        String typeString = "优";
        switch (airQuality) {
            case 1:
                typeString = "良";
                break;
            case 2:
                typeString = "轻度";
                break;
            case 3:
                typeString = "中度";
                break;
            case 4:
                typeString = "重度";
                break;
            case 5:
                typeString = "严重";
                break;
        }

        return typeString;
    }

    /**
     * Applies form encoding with UTF-8, so spaces become '+'; if the charset is reported
     * unsupported, the trace is printed and an empty string comes back.
     */
    public static String getURLEncoder(String string) {
        try {
            return URLEncoder.encode(string, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The first matching bound wins and each bound is exclusive, e.g. 150 gives 2, 151 gives 3,
     * and 50 or less gives 0.
     */
    public static int getAqiLevel(int aqiValue){
        int aqi = 0;
        if (aqiValue > 300){
            aqi = 5;
        }else if (aqiValue > 200){
            aqi = 4;
        }else if (aqiValue > 150){
            aqi = 3;
        }else if (aqiValue > 100){
            aqi = 2;
        }else if (aqiValue > 50){
            aqi = 1;
        }
        return aqi;
    }

    /**
     * Returns 0, 1 or 2 on the same 1000 and 1500 bounds as the other CO2 helpers.
     */
    public static int getCO2Level(float value){
        int level = 0;
        if (value > 1500){
            level = 2;
        }else if (value > 1000){
            level = 1;
        }
        return level;
    }

    public static int getNO2Level(int value){
        int level = 0;
        if (value > 2340){
            level = 5;
        }else if (value > 1200){
            level = 4;
        }else if (value > 700){
            level = 3;
        }else if (value > 200){
            level = 2;
        }else if (value > 100){
            level = 1;
        }
        return level;
    }

    public static int getPM10Level(int value){
        int level = 0;
        if (value > 420){
            level = 5;
        }else if (value > 350){
            level = 4;
        }else if (value > 250){
            level = 3;
        }else if (value > 150){
            level = 2;
        }else if (value > 50){
            level = 1;
        }
        return level;
    }

    /**
     * For example, 75 gives 1, 76 gives 2 and 251 gives 5.
     */
    public static int getPM25Level(int value){
        int level = 0;
        if (value > 250){
            level = 5;
        }else if (value > 150){
            level = 4;
        }else if (value > 115){
            level = 3;
        }else if (value > 75){
            level = 2;
        }else if (value > 35){
            level = 1;
        }
        return level;
    }

    public static int getSO2Level(int value){
        int level = 0;
        if (value > 1600){
            level = 5;
        }else if (value > 800){
            level = 4;
        }else if (value > 650){
            level = 3;
        }else if (value > 500){
            level = 2;
        }else if (value > 150){
            level = 1;
        }
        return level;
    }

}
