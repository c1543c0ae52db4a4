package com.pelralia.threefivetwoaircleaner.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelralia.threefivetwoaircleaner.Air352App;
import com.pelralia.threefivetwoaircleaner.model.Device;

/**
 * The last backlight state each detector confirmed, kept across runs so a settings screen shows it
 * before the device answers again.
 */
public class BacklightStateStore {

    private static final String PREFS = "air352_backlight";
    private static final BacklightStateStore INSTANCE = new BacklightStateStore();

    public static BacklightStateStore get() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = Air352App.get();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void save(long macAddress, int backLight) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putInt(String.valueOf(macAddress), backLight).apply();
        }
    }

    /** Gives the device the stored backlight state, if one was saved for it. */
    public void hydrate(Device device) {
        SharedPreferences prefs = prefs();
        if (device == null || prefs == null) {
            return;
        }
        String key = String.valueOf(device.getMacAddress());
        if (prefs.contains(key)) {
            device.setBackLight(prefs.getInt(key, device.getBackLight()));
        }
    }
}
