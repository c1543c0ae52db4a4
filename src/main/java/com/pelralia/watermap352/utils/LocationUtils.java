/*
 * Reads location provider state from the system LocationManager and opens the system location
 * settings screen. A missing LocationManager makes both checks return false.
 */
package com.pelralia.watermap352.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

public class LocationUtils {

    //是否支持使用GPS定位
    public static boolean isGpsEnabled(Context act){
        boolean isOpen;
        LocationManager lm = (LocationManager) act.getSystemService(Context.LOCATION_SERVICE);
        isOpen = lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isOpen;
    }

    /**
     * True when either the network or the GPS provider is enabled, not only GPS.
     */
    public static boolean isLocationEnabled(Context act){
        boolean isOpen;
        LocationManager lm = (LocationManager) act.getSystemService(Context.LOCATION_SERVICE);
        isOpen = lm != null && (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || lm.isProviderEnabled(LocationManager.GPS_PROVIDER));
        return isOpen;
    }

    /**
     * The result arrives in act's onActivityResult with the same requestCode.
     */
    public static void openGpsSettings(Activity act, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        act.startActivityForResult(intent, requestCode);
    }
}
