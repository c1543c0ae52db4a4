/*
 * Reports whether the device's location providers are switched on and opens the system location
 * settings screen, going through the application object returned by Air352App.get() for every
 * system service and activity start.
 */
package com.pelralia.threefivetwoaircleaner.network.utils;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.pelralia.threefivetwoaircleaner.Air352App;

public class LocationUtils {

    public static boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) Air352App.get().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) Air352App.get().getSystemService(Context.LOCATION_SERVICE);
        boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // True when either the network or the GPS provider is on; GPS is queried only when the
        // network provider is off.
        return networkProvider || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void openGpsSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Android requires this flag when an activity is started from an application context
        // instead of an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Air352App.get().startActivity(intent);
    }

}
