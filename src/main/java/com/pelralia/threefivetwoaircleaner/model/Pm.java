/*
 * Stores one air reading linked to a device MAC and a phone: a PM value, CO2, temperature,
 * humidity and a creation time, plus an id.
 */
package com.pelralia.threefivetwoaircleaner.model;

//pm2.5
public class Pm {

    /**
     * Boxed Long, so unlike the other numeric fields it can be null; the no-argument constructor
     * leaves it null.
     */
    private Long id;
    private long mac;
    private String phone;
    private int pm;
    private int co2;
    private int temperature;
    private int humidity;
    private long createTime;

    /**
     * The four int parameters come in the order pm, co2, temperature, humidity; swapping two of
     * them still compiles but stores the values in the wrong fields.
     */
    public Pm(Long id, long mac, String phone, int pm, int co2, int temperature,int humidity,long createTime) {
        this.id = id;
        this.mac = mac;
        this.phone = phone;
        this.pm = pm;
        this.co2 = co2;
        this.temperature = temperature;
        this.humidity = humidity;
        this.createTime = createTime;
    }

    public Pm() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getMac() {
        return mac;
    }

    public void setMac(long mac) {
        this.mac = mac;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPm() {
        return pm;
    }

    public void setPm(int pm) {
        this.pm = pm;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * The parameter is named reportTime, but its value goes into createTime.
     */
    public void setCreateTime(long reportTime) {
        this.createTime = reportTime;
    }

    public int getCo2() {
        return co2;
    }

    /**
     * The co2, temperature and humidity setters return this for chaining, for example new
     * Pm().setCo2(400).setHumidity(45); the other setters return void.
     */
    public Pm setCo2(int co2) {
        this.co2 = co2;
        return this;
    }

    public int getTemperature() {
        return temperature;
    }

    public Pm setTemperature(int temperature) {
        this.temperature = temperature;
        return this;
    }

    public int getHumidity() {
        return humidity;
    }

    public Pm setHumidity(int humidity) {
        this.humidity = humidity;
        return this;
    }
}
