/*
 * Tracks which discovered devices are hidden, keyed by iotId. Each operation reads the whole set
 * from preferences, changes a fresh copy and writes the whole set back, so the preferences are the
 * only shared state.
 */
package com.belderix.project352.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belderix.project352.model.device.DeviceModel;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the iotIds of hidden discovered devices as one JSON string set in the "belderix_sp_cache"
 * preferences.
 */
public class DiscoverDeviceHelper {

    private final Context context;
    private final SharedPreferences sharedPreferences;
    private final Gson gson;

    private final static String SP_HIDDEN_DEVICES_KEY = "sp_hidden_discovered_devices";
    private final static Type STRING_SET_TYPE = new TypeToken<Set<String>>() {
    }.getType();

    public DiscoverDeviceHelper(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("belderix_sp_cache", Context.MODE_PRIVATE);
        gson = new Gson();
    }

    /**
     * A null model counts as not hidden, and hideDevice and showDevice ignore null as well.
     */
    public boolean isDeviceHidden(DeviceModel deviceModel) {
        if (deviceModel == null) {
            return false;
        }
        return getHiddenDevices().contains(deviceModel.getIotId());
    }

    public void hideDevice(DeviceModel deviceModel) {
        if (deviceModel == null) {
            return;
        }

        final Set<String> hiddenDevices = getHiddenDevices();
        // Adding an id that is already present, or removing an absent one, leaves the set
        // unchanged, but the preference is still rewritten.
        hiddenDevices.add(deviceModel.getIotId());
        saveHiddenDevices(hiddenDevices);
    }

    public void showDevice(DeviceModel deviceModel) {
        if (deviceModel == null) {
            return;
        }

        final Set<String> hiddenDevices = getHiddenDevices();
        hiddenDevices.remove(deviceModel.getIotId());
        saveHiddenDevices(hiddenDevices);
    }

    public void clearHiddenDevices() {
        saveHiddenDevices(new HashSet<>());
    }

    /**
     * Returns a new set on each call, so changes to it persist only through saveHiddenDevices. A
     * missing or unparsable value yields an empty set.
     */
    public Set<String> getHiddenDevices() {
        final String hiddenJson = sharedPreferences.getString(SP_HIDDEN_DEVICES_KEY, "");
        if (TextUtils.isEmpty(hiddenJson)) {
            return new HashSet<>();
        }

        try {
            final Set<String> strings = gson.fromJson(hiddenJson, STRING_SET_TYPE);
            return strings;
        } catch (Exception exception) {
            return new HashSet<>();
        }
    }

    private void saveHiddenDevices(Set<String> hiddenDevices) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the next getHiddenDevices already sees the change.
        sharedPreferences.edit().putString(SP_HIDDEN_DEVICES_KEY, gson.toJson(hiddenDevices)).apply();
    }
}
