/*
 * Mutable event holding outdoor temperature and humidity as strings, so their format and units are
 * whatever the sender passes.
 */
package com.belderix.project352.event;

public class OutdoorWeatherEvent {

    private String outdoorTemperature;
    private String outdoorHumidity;

    /**
     * Leaves both values null until the setters are called.
     */
    public OutdoorWeatherEvent() {

    }

    public OutdoorWeatherEvent(String outdoorTemperature, String outdoorHumidity) {

        this.outdoorTemperature = outdoorTemperature;
        this.outdoorHumidity = outdoorHumidity;
    }

    public String getOutdoorTemperature() {
        return outdoorTemperature;
    }

    public void setOutdoorTemperature(String outdoorTemperature) {
        this.outdoorTemperature = outdoorTemperature;
    }

    public String getOutdoorHumidity() {
        return outdoorHumidity;
    }

    public void setOutdoorHumidity(String outdoorHumidity) {
        this.outdoorHumidity = outdoorHumidity;
    }
}
