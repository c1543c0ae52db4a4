/*
 * Stand-in for the MXCHIP (fogcloud) Wi-Fi modules that EasyLink configures and mDNS finds
 * (io.fogcloud.sdk, not served): a small in-process model of the devices around the phone.
 * Runs and tests call addDevice(mac) to put a module in EasyLink configuration mode within range; when
 * EasyLink sends the Wi-Fi credentials, every such module joins that network (after JOIN_DELAY_MS) and
 * from then on answers mDNS searches.
 */
package io.fogcloud.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInDevices {
    /** How long a module takes to join the network after the credentials arrive. */
    public static final long JOIN_DELAY_MS = 1000;

    private static final List<String> WAITING = new ArrayList<>();
    private static final Map<String, JSONObject> JOINED = new LinkedHashMap<>();

    private StandInDevices() {
    }

    /** A module with this MAC ("AABBCCDDEEFF" or "AA:BB:CC:DD:EE:FF") waits for credentials. */
    public static synchronized void addDevice(String mac) {
        WAITING.add(mac);
    }

    /** Forgets every module. */
    public static synchronized void clear() {
        WAITING.clear();
        JOINED.clear();
    }

    /** The credentials reach the waiting modules: they join ssid. */
    public static synchronized void receive(String ssid, String password) {
        for (String mac : WAITING) {
            String plain = mac.replace(":", "").toUpperCase();
            StringBuilder colons = new StringBuilder();
            for (int i = 0; i + 1 < plain.length(); i += 2) {
                colons.append(i == 0 ? "" : ":").append(plain, i, i + 2);
            }
            JSONObject record = new JSONObject();
            try {
                record.put("Name", "EMW(" + plain.substring(Math.max(0, plain.length() - 4)) + ")");
                record.put("IP", "192.168.1." + (100 + JOINED.size()));
                record.put("Port", 8000);
                record.put("MAC", colons.toString());
                record.put("SSID", ssid);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            JOINED.put(plain, record);
        }
        WAITING.clear();
    }

    /** The mDNS records of the modules on the network. */
    public static synchronized JSONArray announced() {
        JSONArray array = new JSONArray();
        for (JSONObject record : JOINED.values()) {
            array.put(record);
        }
        return array;
    }
}
