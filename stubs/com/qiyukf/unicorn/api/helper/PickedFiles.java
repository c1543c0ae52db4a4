/*
 * Part of the Qiyu customer service stand-in (com.qiyukf.unicorn, not served): copies what a picker or
 * the camera returned into the app's cache so it can be sent as a file.
 */
package com.qiyukf.unicorn.api.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

final class PickedFiles {
    private static final String TAG = "Unicorn";

    private PickedFiles() {
    }

    private static File newFile(Context context, String name) {
        File dir = new File(context.getCacheDir(), "unicorn");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "_" + name);
    }

    /** The file behind the result's Uri, or the camera's bitmap extra saved as JPEG; null if none. */
    static File fromResult(Context context, Intent data, String defaultName) {
        if (data == null) {
            return null;
        }
        Uri uri = data.getData();
        try {
            if (uri != null) {
                String name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : defaultName;
                File file = newFile(context, name);
                try (InputStream in = context.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    if (in == null) {
                        return null;
                    }
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                return file;
            }
            Object bitmap = data.getExtras() != null ? data.getExtras().get("data") : null;
            if (bitmap instanceof Bitmap) {
                File file = newFile(context, defaultName);
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                return file;
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot read picked file", e);
        }
        return null;
    }
}
