/*
 * Stand-in for Google's CameraView sample library (com.google.android.cameraview, not served), for a
 * machine without a camera: a plain view whose takePicture() hands the callbacks the bytes of the image
 * file named by the system property "cameraview.picture" (the run gives it). Without that file no
 * picture is taken.
 */
package com.google.android.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    private static final String TAG = "CameraView";
    /** System property naming the image file the stand-in camera "takes". */
    public static final String PICTURE_PROPERTY = "cameraview.picture";

    /** Receives the camera's events; override the ones needed. */
    public abstract static class Callback {
        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }

    private final List<Callback> mCallbacks = new ArrayList<>();
    private boolean mAutoFocus;
    private boolean mStarted;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoFocus(boolean autoFocus) {
        mAutoFocus = autoFocus;
    }

    public void addCallback(Callback callback) {
        mCallbacks.add(callback);
    }

    public void start() {
        mStarted = true;
    }

    public void stop() {
        mStarted = false;
    }

    public void takePicture() {
        if (!mStarted) {
            throw new IllegalStateException("Camera is not ready. Call start() before takePicture().");
        }
        String path = System.getProperty(PICTURE_PROPERTY);
        if (path == null || !new File(path).isFile()) {
            Log.w(TAG, "no picture: set " + PICTURE_PROPERTY + " to an image file");
            return;
        }
        final byte[] data;
        try {
            data = Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            Log.w(TAG, "cannot read " + path, e);
            return;
        }
        post(() -> {
            for (Callback callback : new ArrayList<>(mCallbacks)) {
                callback.onPictureTaken(this, data);
            }
        });
    }
}
