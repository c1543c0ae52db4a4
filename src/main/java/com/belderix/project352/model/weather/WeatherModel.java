package com.belderix.project352.model.weather;

/**
 * The weather of a city: temperature, humidity ("60%"), wind direction and force.
 */
public class WeatherModel {
    private String temperature;
    private String humidity;
    private String windDegrees;
    private String windKph;

    public String getTemperature() {
        return temperature;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getWindDegrees() {
        return windDegrees;
    }

    public String getWindKph() {
        return windKph;
    }

    /** The home screen's animation for this weather; no weather has art of its own, so 0 (none). */
    public int getGifResourceId() {
        return 0;
    }
}
