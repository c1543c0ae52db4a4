package com.pelralia.threefivetwoaircleaner.store;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.pelralia.threefivetwoaircleaner.Air352App;

import java.io.File;

/**
 * Folders of the air module's pictures: temporary photos and the user's portrait.
 */
public class FileStore {

    private File dir(String name) {
        Context context = Air352App.get();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public File getTempDir() {
        return dir("temp");
    }

    public File getIconDir() {
        return dir("icon");
    }

    /** Lets the gallery see a picture saved at {@code path}. */
    public void notifyAlbum(Context context, String path) {
        if (path != null) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
    }
}
