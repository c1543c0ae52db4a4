package app.mesh.ble.log;

import android.util.Log;

/**
 * Log output of the BLE mesh retry callbacks, written to the Android log under the caller's tag.
 */
public final class MeshLog {

    private MeshLog() {
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
