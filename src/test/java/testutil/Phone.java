/*
 * Test helpers that put Robolectric's shadowed system services into the state a test wants, before
 * the pairing or album screens read them. Wi-Fi state goes through the shadow of the application's
 * WifiManager, permissions and radio switches through the shadows of the application,
 * LocationManager and default BluetoothAdapter, and the album through a content provider
 * registered under the media store authority. No state is kept in this class, so each call writes
 * straight into Robolectric's shadows and must come before the code under test reads them.
 */
package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/** The phone's radios and permissions as the pairing screens see them (Wi-Fi, its scan, GPS, Bluetooth). */
public final class Phone {

    private Phone() {
    }

    /** Location, Bluetooth, camera and album permissions granted, GPS and Bluetooth on, Wi-Fi on. */
    public static void ready() {
        Context app = RuntimeEnvironment.getApplication();
        // Permissions are granted on the application's shadow, so checks made through any context
        // of this app see them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Goes through the real WifiManager API rather than its shadow; the shadow records the
        // enabled flag.
        wifi().setWifiEnabled(true);
    }

    /** The phone is connected to this Wi-Fi (as the user joins it in the system settings). */
    public static void joinWifi(String ssid) {
        WifiInfo info = new WifiInfo.Builder()
                .setSsid(ssid.getBytes(StandardCharsets.UTF_8))
                .setBssid("02:00:00:00:00:01")
                .build();
        // Replaces any earlier connection info, so a later call switches the phone to the new
        // network.
        shadowOf(wifi()).setConnectionInfo(info);
    }

    /** The Wi-Fi scan sees these networks, all on 2.4 GHz. */
    public static void seesNetworks(String... ssids) {
        List<ScanResult> results = new ArrayList<>();
        for (String ssid : ssids) {
            ScanResult r = new ScanResult();
            r.SSID = ssid;
            // Gives each network a distinct BSSID from its position: the first gets suffix 10, the
            // second 11, and so on.
            r.BSSID = "02:00:00:00:00:" + (10 + results.size());
            // 2437 MHz lies in the 2.4 GHz band, so every scanned network looks like a 2.4 GHz
            // one.
            r.frequency = 2437;
            results.add(r);
        }
        // Replaces the previous scan list; calling with no SSIDs leaves the scan empty.
        shadowOf(wifi()).setScanResults(results);
    }

    /**
     * The phone's photo album (the media store's images) holds these picture files, newest first,
     * as the album screens query it.
     */
    public static void albumHolds(File... pictures) {
        ContentProvider media = new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // Projection, selection, arguments and sort order are ignored: every query returns
                // these four columns with rows in argument order, so "newest first" holds only if
                // the caller passes the files that way.
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.DATE_MODIFIED});
                for (int i = 0; i < pictures.length; i++) {
                    // IDs start at 1, and the modified time goes from milliseconds to seconds,
                    // e.g. 5250 ms becomes 5.
                    cursor.addRow(new Object[]{i + 1, pictures[i].getAbsolutePath(), pictures[i].length(),
                            pictures[i].lastModified() / 1000});
                }
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return "image/jpeg";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                // Writes to the album do nothing: insert yields null and delete and update report
                // zero rows.
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        };
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
    }

    private static WifiManager wifi() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }
}
