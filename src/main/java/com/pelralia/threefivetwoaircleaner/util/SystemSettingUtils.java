/*
 * Starts system settings screens with startActivityForResult, so the caller's onActivityResult
 * receives requestCode when the user returns and can check the setting again.
 */
package com.pelralia.threefivetwoaircleaner.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens system settings pages for a result.
 */
public class SystemSettingUtils {

    public static void gpsSetting(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }

    public static void applicationSettingDetail(Activity activity, int requestCode) {
        // The package: URI opens this app's own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }
}
