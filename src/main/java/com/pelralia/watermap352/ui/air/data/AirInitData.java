/*
 * Holds the air screen's initial payload in three parts: local readings with a ranking, the most
 * recent station reading with its distance, and a list of weather entries. WeatherEntity is the
 * only part with behaviour: it turns its wind angle into one of eight labels.
 */
package com.pelralia.watermap352.ui.air.data;

import java.util.List;

public class AirInitData {

    public LocalAirEntity local_air;
    public RecentAirEntity recent_air;
    public List<WeatherEntity> weather;

    public static class LocalAirEntity {

        public int id;
        public String latitude;
        public String longitude;
        public String cityName;
        public long lastUpdate;
        public int ranking;
        public int aqi;
        public int pm25;
        public int pm10;
        public float co;
        public int no2;
        public int o3;
        public int so2;
    }

    public static class RecentAirEntity {

        public int id;
        public double latitude;
        public double longitude;
        public String cityName;
        public long lastUpdate;
        public int pm25;
        public int pm10;
        public double co;
        public int no2;
        public int o3;
        public int so2;
        public int aqi;
        public String station;
        public double distance;
    }

    public static class WeatherEntity {

        public int id;
        public String cityName;
        public int high;
        public int low;
        public int temperature;
        public String text;
        public String humidity;
        public float windDegrees;
        public int windKph;

        /**
         * Shifts the angle by 180 degrees, adds 22.5 so each label covers a 45-degree band, then
         * truncates to an index. For 270 the first branch gives (270-180+22.5)/45 = 2.5, so index
         * 2. For 90 the second branch gives (90+180+22.5)/45 = 6.5, so index 6.
         */
        public String getWindInfo() {
            String[] winds = new String[]{"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};
            int index;
            if (windDegrees >= 180.0F){
                index = (int) ((windDegrees - 180.0F + 22.5)/45.0);
            }else {
                index = (int) ((windDegrees + 180.0F + 22.5) /45.0);
            }

            // Angles from 157.5 up to 180 reach (157.5+180+22.5)/45 = 8, and very large angles go
            // above 7; all of these use winds[0].
            return index <= 7 ? winds[index] : winds[0];
        }
    }
}
