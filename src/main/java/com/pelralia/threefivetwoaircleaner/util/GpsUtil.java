/*
 * Checks whether location is on, counting either the GPS or the network provider as on, and sends
 * the user to the system location settings when neither is enabled.
 */
package com.pelralia.threefivetwoaircleaner.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Location (GPS) switch helpers.
 */
public class GpsUtil {

    public static boolean isGpsOpen(Context context) {
        // If the system service is missing, location is reported as off.
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** Opens the system location settings when location is off. */
    public static void openGPS(Activity activity) {
        if (!isGpsOpen(activity)) {
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }
}
