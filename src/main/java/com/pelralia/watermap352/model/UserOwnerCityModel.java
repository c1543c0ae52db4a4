/*
 * Keeps one shared list of the user's cities, each a name with an int value, behind a singleton
 * that is created on first use. Entries are added by name and value and removed by name, and the
 * whole list can also be swapped through the setter.
 */
package com.pelralia.watermap352.model;

import android.text.TextUtils;

import com.pelralia.watermap352.bean.UserCityEntity;

import java.util.ArrayList;
import java.util.List;

public class UserOwnerCityModel {

    private List<UserCityEntity> userCityEntityList = new ArrayList<>();

    public static UserOwnerCityModel getInstance() {
        // The JVM loads Holder only on the first call here, so the single instance is built lazily
        // and only once.
        return UserOwnerCityModel.Holder.instance;
    }

    public List<UserCityEntity> getUserCityEntityList() {
        return userCityEntityList;
    }

    private static class Holder {
        private static UserOwnerCityModel instance = new UserOwnerCityModel();
    }

    public void setUserCityEntityList(List<UserCityEntity> userCityEntityList) {
        this.userCityEntityList = userCityEntityList;
    }

    private UserOwnerCityModel() {

    }

    public void addUserCityEntity(String city_name, int city_aqi) {
        userCityEntityList.add(new UserCityEntity(city_name, city_aqi));
    }

    public void removeUserCityEntity(String city_name) {
        for (UserCityEntity userCityEntity : userCityEntityList) {
            if (TextUtils.equals(userCityEntity.getCity_name(), city_name)) {
                // The break is required: removing inside a for-each and then iterating again would
                // throw ConcurrentModificationException. It also means only the first match is
                // removed, and any duplicates stay.
                userCityEntityList.remove(userCityEntity);
                break;
            }
        }
    }
}
