/*
 * Checks that the offline page reports the phone's Wi-Fi state and reads it again each time the
 * page comes back to the front. activeNetworkIs sets the transport of the active network through
 * Robolectric shadows. The test switches that transport from cellular to Wi-Fi between two resumes
 * of the same activity.
 */
package com.belderix.project352.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.belderix.project352.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWifiInfo;

import testutil.Ui;

/** The device-offline page (ErrorActivity, from a panel whose data can't be read: code 4101). */
@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {

    /**
     * Replaces the active network's capabilities with a set holding only the given transport, so
     * each call overrides the previous one.
     */
    private static void activeNetworkIs(int transport) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(transport);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @Test
    public void tellsWhetherThePhoneIsOnWifiAgainOnEachReturn() {
        Application app = RuntimeEnvironment.getApplication();
        activeNetworkIs(NetworkCapabilities.TRANSPORT_CELLULAR);
        ActivityController<ErrorActivity> screen = Robolectric.buildActivity(ErrorActivity.class).setup();
        ErrorActivity page = screen.get();
        assertEquals(app.getString(R.string.bcore_error_wifi_none), Ui.text(page, R.id.tvWiFi));
        assertEquals(app.getString(R.string.bcore_error_wifi_disconnected), Ui.text(page, R.id.tvWiFiStatus));

        // Switching to Wi-Fi also needs connection info with an SSID; that name is what the page
        // shows once it reads the state again.
        activeNetworkIs(NetworkCapabilities.TRANSPORT_WIFI);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
        // Only pause and resume run, on the same activity, so the new state appears only if the
        // page checks again on resume.
        screen.pause().resume();
        assertEquals("home", Ui.text(page, R.id.tvWiFi));
        assertEquals(app.getString(R.string.bcore_error_wifi_connected), Ui.text(page, R.id.tvWiFiStatus));
        screen.pause().stop().destroy();
    }
}
