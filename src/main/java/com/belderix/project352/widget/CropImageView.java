/*
 * Extends PinchImageView by overriding getBoundsRect to return a centred focus frame and
 * coverBounds to return true. The base class's fitting and clamping therefore keep the picture
 * covering the frame. onDraw draws the picture, then an even-odd mask that dims everything outside
 * the frame, then a border. Saving runs cropFocus on the calling thread, which maps the frame back
 * through the inverse image matrix into picture pixels. It then compresses on a new thread and
 * reports the result through mainHandler. Changing the frame size calls resetMatrix so the picture
 * is refitted to the new frame.
 */
package com.belderix.project352.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Picture cropper: the picture can be moved and zoomed under a fixed focus frame (rectangle or
 * circle) in the middle of the view, the rest is dimmed, and saveBitmapToFile writes the framed
 * part to a file.
 */
public class CropImageView extends PinchImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    public interface OnBitmapSaveCompleteListener {
        void onBitmapSaveSuccess(File file);

        void onBitmapSaveError(File file);
    }

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private Style focusStyle = Style.RECTANGLE;
    /**
     * Frame size in pixels before scaling down in getBoundsRect; it applies until setFocusWidth or
     * setFocusHeight is called.
     */
    private int focusWidth = 250;
    private int focusHeight = 250;
    private OnBitmapSaveCompleteListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CropImageView(Context context) {
        super(context);
        init();
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        maskPaint.setColor(0xAF000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2f);
    }

    public void setFocusStyle(Style style) {
        // Style changes only drawing and saving, not the bounds rect, so no matrix reset is needed
        // here.
        this.focusStyle = style;
        invalidate();
    }

    /** Width of the focus frame in pixels (shrunk with its height if the view is narrower). */
    public void setFocusWidth(int width) {
        this.focusWidth = width;
        resetMatrix();
        invalidate();
    }

    /** Height of the focus frame in pixels. */
    public void setFocusHeight(int height) {
        this.focusHeight = height;
        resetMatrix();
        invalidate();
    }

    public void setOnBitmapSaveCompleteListener(OnBitmapSaveCompleteListener listener) {
        this.listener = listener;
    }

    /** The focus frame: centred, at most 90% of the view, keeping the frame's proportions. */
    @Override
    protected RectF getBoundsRect() {
        if (getWidth() <= 0 || focusWidth <= 0 || focusHeight <= 0) {
            // With no view width or a non-positive frame size, the whole view becomes the bounds.
            return new RectF(0, 0, getWidth(), getHeight());
        }
        // Example: a 1000x800 view and a 1200x400 frame give min(900/1200, 720/400) = 0.75, so the
        // frame is 900x300 at (50, 250). A frame that already fits keeps its size because the
        // scale is capped at 1.
        float scale = Math.min(1f, Math.min(getWidth() * 0.9f / focusWidth, getHeight() * 0.9f / focusHeight));
        float w = focusWidth * scale;
        float h = focusHeight * scale;
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        return new RectF(left, top, left + w, top + h);
    }

    @Override
    protected boolean coverBounds() {
        // Cover rather than fit, so once applyMatrix clamps the picture, the frame never shows
        // area outside it.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF focus = getBoundsRect();
        maskPath.reset();
        // Under even-odd filling, the area inside both the full rectangle and the frame shape is
        // left unfilled, so only the outside is dimmed.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (focusStyle == Style.CIRCLE) {
            // A circle frame uses the frame's shorter side as its diameter, here and when saving.
            maskPath.addCircle(focus.centerX(), focus.centerY(), Math.min(focus.width(), focus.height()) / 2f, Path.Direction.CW);
        } else {
            maskPath.addRect(focus, Path.Direction.CW);
        }
        canvas.drawPath(maskPath, maskPaint);
        if (focusStyle == Style.CIRCLE) {
            canvas.drawCircle(focus.centerX(), focus.centerY(), Math.min(focus.width(), focus.height()) / 2f, borderPaint);
        } else {
            canvas.drawRect(focus, borderPaint);
        }
    }

    /** bitmap turned by degree (clockwise); the same bitmap when degree is 0. */
    public Bitmap rotate(Bitmap bitmap, int degree) {
        // Multiples of 360, including 0 and -360, return the same object; negative degrees turn
        // anticlockwise.
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The result is sized to the rotated bounds, so 90 degrees swaps width and height; true
        // turns on filtering.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the part of the picture inside the focus frame, scaled to expectWidth x expectHeight,
     * as a new file in folder, off the main thread; the listener hears the result on the main
     * thread. With isSaveRectangle false a circle frame is saved as a round picture (PNG).
     */
    public void saveBitmapToFile(File folder, int expectWidth, int expectHeight, boolean isSaveRectangle) {
        // The crop is taken on the calling thread from the matrix and drawable as they are at the
        // call. Only compressing and writing happen on the worker thread.
        final Bitmap cropped = cropFocus(expectWidth, expectHeight, isSaveRectangle);
        // PNG keeps the transparent corners of a round crop; JPEG has no alpha, which is why the
        // rectangle case gets a white background.
        final boolean png = !isSaveRectangle && focusStyle == Style.CIRCLE;
        final File file = new File(folder, "IMG_" + System.currentTimeMillis() + (png ? ".png" : ".jpg"));
        new Thread(() -> {
            boolean ok = false;
            // If the crop is null or the folder cannot be created, nothing is written and the
            // error callback still receives the file.
            if (cropped != null && (folder.exists() || folder.mkdirs())) {
                try (OutputStream out = new FileOutputStream(file)) {
                    // The quality of 90 only affects JPEG; PNG is lossless and ignores it.
                    ok = cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    ok = false;
                }
            }
            final boolean success = ok;
            mainHandler.post(() -> {
                // The listener is read when the posted runnable runs, so a listener set or cleared
                // in the meantime is the one that hears the result.
                if (listener == null) return;
                if (success) {
                    listener.onBitmapSaveSuccess(file);
                } else {
                    listener.onBitmapSaveError(file);
                }
            });
        }).start();
    }

    private Bitmap cropFocus(int expectWidth, int expectHeight, boolean isSaveRectangle) {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        Matrix inverse = new Matrix();
        // The inverse matrix maps view coordinates back to the picture's coordinates; a matrix
        // that cannot be inverted yields no crop.
        if (source == null || !imageMatrix.invert(inverse)) {
            return null;
        }
        RectF region = new RectF(getBoundsRect());
        inverse.mapRect(region);
        // Rounded and clamped to the bitmap: a region left of -3.4 becomes 0, and a right of 1203
        // on a 1200-wide bitmap becomes 1200.
        int left = Math.max(0, Math.round(region.left));
        int top = Math.max(0, Math.round(region.top));
        int right = Math.min(source.getWidth(), Math.round(region.right));
        int bottom = Math.min(source.getHeight(), Math.round(region.bottom));
        // An empty region after clamping means the frame lies off the picture, so there is nothing
        // to save.
        if (right <= left || bottom <= top) {
            return null;
        }
        // A non-positive expected size keeps the cropped pixel size. Otherwise the region is
        // stretched to the expected size without keeping its aspect ratio.
        int outW = expectWidth > 0 ? expectWidth : right - left;
        int outH = expectHeight > 0 ? expectHeight : bottom - top;
        Bitmap out = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        android.graphics.Rect src = new android.graphics.Rect(left, top, right, bottom);
        android.graphics.Rect dst = new android.graphics.Rect(0, 0, outW, outH);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (!isSaveRectangle && focusStyle == Style.CIRCLE) {
            // The circle is drawn first with the default opaque paint. SRC_IN then keeps bitmap
            // pixels only where the circle is, leaving the corners transparent.
            canvas.drawCircle(outW / 2f, outH / 2f, Math.min(outW, outH) / 2f, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        } else {
            // A white fill under the bitmap turns any transparent source pixels white.
            canvas.drawColor(Color.WHITE);
        }
        canvas.drawBitmap(source, src, dst, paint);
        return out;
    }
}
