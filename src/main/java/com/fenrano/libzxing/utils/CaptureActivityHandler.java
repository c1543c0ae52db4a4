package com.fenrano.libzxing.utils;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.belderix.project352.R;
import com.fenrano.libzxing.activity.CaptureActivity;
import com.fenrano.libzxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the scan loop of CaptureActivity on the main thread: asks the camera for one preview frame,
 * decodes it on a decode thread (only the part inside the activity's crop frame), asks for the
 * next frame when nothing was found, and hands a found code to activity.handleDecode(); scanning
 * then pauses until the activity restarts it with message R.id.jwstr_restart_preview.
 */
public class CaptureActivityHandler extends Handler {

    /** Decode modes: one-dimensional barcodes, QR codes, or both (0x300 = 768). */
    public static final int MODE_BARCODE = 0x100;
    public static final int MODE_QRCODE = 0x200;
    public static final int MODE_ALL = MODE_BARCODE | MODE_QRCODE;

    private static final int MSG_DECODE = 1;
    private static final int MSG_DECODE_SUCCEEDED = 2;
    private static final int MSG_DECODE_FAILED = 3;

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private State state;

    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager, int decodeMode) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        reader.setHints(hints(decodeMode));
        decodeThread = new HandlerThread("zxing-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper(), this::decodeMessage);
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.jwstr_restart_preview) {
            restartPreviewAndDecode();
        } else if (msg.what == MSG_DECODE_SUCCEEDED) {
            if (state == State.DONE) {
                return;
            }
            state = State.SUCCESS;
            activity.handleDecode((Result) msg.obj, msg.getData());
        } else if (msg.what == MSG_DECODE_FAILED) {
            if (state == State.DONE) {
                return;
            }
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
        }
    }

    /** Stops the loop: no more frames are asked for and the decode thread ends. */
    public void quitSynchronously() {
        state = State.DONE;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        decodeHandler.removeCallbacksAndMessages(null);
        removeMessages(MSG_DECODE_SUCCEEDED);
        removeMessages(MSG_DECODE_FAILED);
        removeMessages(R.id.jwstr_restart_preview);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
        }
    }

    /** On the decode thread: one frame in, a found code or a failure back to this handler. */
    private boolean decodeMessage(Message msg) {
        if (msg.what != MSG_DECODE) {
            return false;
        }
        Result result = decodeFrame(reader, (byte[]) msg.obj, msg.arg1, msg.arg2,
                cameraManager.getDisplayOrientation(), activity.getCropRect());
        if (result != null) {
            Message success = obtainMessage(MSG_DECODE_SUCCEEDED, result);
            success.setData(new Bundle());
            success.sendToTarget();
        } else {
            sendEmptyMessage(MSG_DECODE_FAILED);
        }
        return true;
    }

    /**
     * Decodes one NV21 preview frame of width x height. The frame is first turned by rotation
     * degrees (the preview's display orientation) so it matches what the user sees; crop is the
     * scan frame in those upright coordinates (the whole frame when null or out of bounds).
     */
    public static Result decodeFrame(MultiFormatReader reader, byte[] yuv, int width, int height,
                                     int rotation, Rect crop) {
        if (yuv == null || width <= 0 || height <= 0 || yuv.length < width * height) {
            return null;
        }
        byte[] luminance = yuv;
        int w = width;
        int h = height;
        if (rotation % 360 != 0) {
            luminance = rotate(yuv, width, height, rotation);
            if (rotation % 180 != 0) {
                w = height;
                h = width;
            }
        }
        int left = 0;
        int top = 0;
        int cw = w;
        int ch = h;
        if (crop != null && crop.width() > 0 && crop.height() > 0
                && crop.left >= 0 && crop.top >= 0 && crop.right <= w && crop.bottom <= h) {
            left = crop.left;
            top = crop.top;
            cw = crop.width();
            ch = crop.height();
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, w, h, left, top, cw, ch, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /** The Y plane of the frame turned clockwise by 90, 180 or 270 degrees. */
    private static byte[] rotate(byte[] yuv, int width, int height, int rotation) {
        byte[] out = new byte[width * height];
        int r = ((rotation % 360) + 360) % 360;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte v = yuv[y * width + x];
                switch (r) {
                    case 90:
                        out[x * height + (height - 1 - y)] = v;
                        break;
                    case 180:
                        out[(height - 1 - y) * width + (width - 1 - x)] = v;
                        break;
                    case 270:
                        out[(width - 1 - x) * height + y] = v;
                        break;
                    default:
                        out[y * width + x] = v;
                        break;
                }
            }
        }
        return out;
    }

    private static Map<DecodeHintType, Object> hints(int decodeMode) {
        List<BarcodeFormat> formats = new ArrayList<>();
        if ((decodeMode & MODE_BARCODE) != 0) {
            formats.add(BarcodeFormat.UPC_A);
            formats.add(BarcodeFormat.UPC_E);
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.CODE_39);
            formats.add(BarcodeFormat.CODE_93);
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.ITF);
            formats.add(BarcodeFormat.CODABAR);
        }
        if ((decodeMode & MODE_QRCODE) != 0 || formats.isEmpty()) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        return hints;
    }
}
