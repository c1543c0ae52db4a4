package com.belderix.project352.listeners;

import android.location.Location;
import android.location.LocationListener;

/**
 * Receives the phone's location from BaseActivity/BaseAirActivity.requestLocation: the last known
 * one at once, or the next update from the network provider.
 */
public interface OnLocationChangeListener extends LocationListener {
    @Override
    void onLocationChanged(Location location);
}
