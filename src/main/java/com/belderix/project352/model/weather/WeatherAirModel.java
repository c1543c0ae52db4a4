package com.belderix.project352.model.weather;

import java.util.List;

/**
 * Weather (first entry: now) and air of a city.
 */
public class WeatherAirModel {
    private List<WeatherModel> weather;
    private AirModel local_air;

    public List<WeatherModel> getWeather() {
        return weather;
    }

    public AirModel getLocal_air() {
        return local_air;
    }
}
