package com.pelralia.threefivetwoaircleaner.model;

/**
 * A city the user keeps in the air-quality city list, stored by CityManagerDao.
 */
public class CityManager {

    private Long id;
    private String city;

    public CityManager() {
    }

    public CityManager(Long id, String city) {
        this.id = id;
        this.city = city;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
