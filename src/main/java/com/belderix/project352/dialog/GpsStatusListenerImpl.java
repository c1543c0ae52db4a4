/*
 * Logs a separator line at error level through LogPet on each GPS satellite status update and
 * ignores all other GPS events.
 */
package com.belderix.project352.dialog;

import android.location.GpsStatus;

import com.belderix.project352.utils.log.LogPet;

public class GpsStatusListenerImpl implements GpsStatus.Listener {

    @Override
    public void onGpsStatusChanged(int event) {
        switch (event) {
            case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                LogPet.Companion.e("===================");
                break;
        }
    }
}
