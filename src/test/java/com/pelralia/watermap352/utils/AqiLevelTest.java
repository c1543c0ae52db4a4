package com.pelralia.watermap352.utils;

import static org.junit.Assert.assertEquals;

import com.pelralia.watermap352.R;

import org.junit.Test;

/**
 * The AQI bands the screens colour and name readings by: the badges of the air screens and the
 * drawer (AMapHelper), the map's markers (com.belderix.map's AMapHelper) and the suggestions and
 * marker windows (CityStringUtils) must put every AQI in the same band.
 */
public class AqiLevelTest {

    private static final int[] AQI = {0, 50, 51, 100, 101, 150, 151, 200, 201, 300, 301, 500};
    private static final String[] NAME = {"优", "优", "良", "良", "轻度", "轻度", "中度", "中度", "重度", "重度", "严重", "严重"};
    private static final String[] MARK = {"优", "优", "良", "良", "轻度污染", "轻度污染", "中度污染", "中度污染",
            "重度污染", "重度污染", "严重污染", "严重污染"};
    private static final int[] COLOUR = {R.color.air_quality_level_0, R.color.air_quality_level_0,
            R.color.air_quality_level_1, R.color.air_quality_level_1, R.color.air_quality_level_2,
            R.color.air_quality_level_2, R.color.air_quality_level_3, R.color.air_quality_level_3,
            R.color.air_quality_level_4, R.color.air_quality_level_4, R.color.air_quality_level_5,
            R.color.air_quality_level_5};

    @Test
    public void everyAqiGetsOneBandNameAndColourEverywhere() {
        com.belderix.map.util.AMapHelper mapHelper = com.belderix.map.util.AMapHelper.getInstance();
        for (int i = 0; i < AQI.length; i++) {
            String at = "AQI " + AQI[i];
            int level = AMapHelper.INSTANCE.getAqiLevel(AQI[i]);
            assertEquals(at, NAME[i], AMapHelper.INSTANCE.getAirQualityString(level));
            assertEquals(at, COLOUR[i], AMapHelper.INSTANCE.colorFromLevel(level));
            assertEquals(at, level, mapHelper.getAqiLevel(AQI[i]));
            assertEquals(at, NAME[i], mapHelper.getAirQualityString(level));
            assertEquals(at, COLOUR[i], mapHelper.colorFromLevel(level));
            assertEquals(at, NAME[i], CityStringUtils.getAirQualityString(AQI[i]));
            assertEquals(at, MARK[i], CityStringUtils.getMarkAirQualityString(AQI[i]));
            assertEquals(at, COLOUR[i], CityStringUtils.getColorByAQi(AQI[i]));
        }
    }

    /** Readings as the windows print them: none (0) is a dash, others as they are. */
    @Test
    public void readingsPrintAsTheWindowsShowThem() {
        assertEquals("—", CityStringUtils.getStringByAirQuality("0"));
        assertEquals("—", CityStringUtils.getStringByAirQuality("0.0"));
        assertEquals("42", CityStringUtils.getStringByAirQuality("42"));
    }
}
