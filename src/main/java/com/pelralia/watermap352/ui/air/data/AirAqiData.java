/*
 * Holds one parsed AQI response: a form string and a list of daily entries, each with a city, a
 * date and min/max AQI.
 */
package com.pelralia.watermap352.ui.air.data;

import java.util.List;

public class AirAqiData {

    public String aqi_form;
    public List<DailyEntity> daily;

    public static class DailyEntity {

        public String cityName;
        public int id;
        public int intDate;
        public String level;
        public int maxAqi;
        public int minAqi;
    }
}
