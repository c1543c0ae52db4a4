package com.fenrano.libzxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * The scanner's camera (android.hardware.Camera, back camera): opens it with a preview size that
 * suits the screen, shows the preview on the scanner's surface, hands single preview frames to the
 * decoder on request and switches the torch.
 */
@SuppressWarnings("deprecation")
public class CameraManager {

    /** Largest preview area used; bigger frames only slow decoding down. */
    private static final int MAX_PREVIEW_PIXELS = 1920 * 1080;
    /** Pause between two focus runs in auto focus mode, so the lens rests on the code between them. */
    private static final long AUTO_FOCUS_INTERVAL_MS = 2000;

    private final Context context;
    private Camera camera;
    private Point cameraResolution;
    private int displayOrientation;
    private boolean previewing;
    private boolean autoFocus;
    private final Handler focusHandler = new Handler(Looper.getMainLooper());
    private final Camera.AutoFocusCallback autoFocusCallback =
            (success, cam) -> focusHandler.postDelayed(this::requestAutoFocus, AUTO_FOCUS_INTERVAL_MS);

    /** True while the torch is on. */
    public boolean lightIsOpen;

    public CameraManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Opens the back camera (the first one when there is no back camera) and chooses its preview
     * size; getCameraResolution() is known afterwards.
     */
    public synchronized void prepareCamera() throws IOException {
        if (camera != null) {
            return;
        }
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            throw new IOException("no camera");
        }
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                id = i;
                break;
            }
        }
        Camera.getCameraInfo(id, info);
        Camera opened;
        try {
            opened = Camera.open(id);
        } catch (RuntimeException e) {
            throw new IOException("camera " + id + " could not be opened", e);
        }
        if (opened == null) {
            throw new IOException("camera " + id + " could not be opened");
        }
        camera = opened;

        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        try {
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            // the camera keeps its defaults
        }
        Camera.Size used = camera.getParameters().getPreviewSize();
        cameraResolution = new Point(used.width, used.height);
        autoFocus = Camera.Parameters.FOCUS_MODE_AUTO.equals(camera.getParameters().getFocusMode());

        displayOrientation = (info.orientation - displayRotation() + 360) % 360;
        camera.setDisplayOrientation(displayOrientation);
    }

    /** Opens the camera when needed and shows its preview on the surface. */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        prepareCamera();
        camera.setPreviewDisplay(holder);
    }

    public synchronized void closeDriver() {
        if (camera == null) {
            return;
        }
        stopPreview();
        camera.release();
        camera = null;
        lightIsOpen = false;
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
            requestAutoFocus();
        }
    }

    private synchronized void requestAutoFocus() {
        if (camera != null && previewing && autoFocus) {
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                // focusing is tried again when the preview starts next
            }
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            focusHandler.removeCallbacksAndMessages(null);
            camera.cancelAutoFocus();
            camera.stopPreview();
            previewing = false;
        }
    }

    /** The preview frame size in the camera's own (landscape) orientation, x the longer side. */
    public Point getCameraResolution() {
        return cameraResolution;
    }

    /** Degrees the preview is turned clockwise to appear upright on the screen. */
    public int getDisplayOrientation() {
        return displayOrientation;
    }

    /**
     * Hands the next preview frame to the handler as message {@code what}: obj the NV21 bytes,
     * arg1 the width and arg2 the height of the frame.
     */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (camera == null || !previewing || cameraResolution == null) {
            return;
        }
        final Point resolution = cameraResolution;
        camera.setOneShotPreviewCallback((data, cam) ->
                handler.obtainMessage(what, resolution.x, resolution.y, data).sendToTarget());
    }

    public synchronized void openLight() {
        setTorch(true);
    }

    public synchronized void closeLight() {
        setTorch(false);
    }

    private void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (modes == null || !modes.contains(mode)) {
            return;
        }
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
        lightIsOpen = on;
    }

    private int displayRotation() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm == null ? Surface.ROTATION_0 : wm.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /** The supported size closest to the screen's aspect ratio, the largest one on a tie. */
    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float screen = (float) Math.max(metrics.widthPixels, metrics.heightPixels)
                / Math.max(1, Math.min(metrics.widthPixels, metrics.heightPixels));
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size s : sizes) {
            if ((long) s.width * s.height > MAX_PREVIEW_PIXELS) {
                continue;
            }
            float aspect = (float) Math.max(s.width, s.height) / Math.max(1, Math.min(s.width, s.height));
            float diff = Math.abs(aspect - screen);
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && s.width * s.height > best.width * best.height)) {
                best = s;
                bestDiff = diff;
            }
        }
        return best != null ? best : sizes.get(0);
    }
}
