/*
 * Paints a frosted panel: on each draw it renders the views the window shows beneath this one into
 * a small bitmap, blurs it and stretches it back over the view under a translucent white wash.
 * onDraw runs the pass: it sizes the bitmap, calls drawBehind to replay ancestors' backgrounds and
 * earlier siblings into it, runs boxBlur and draws the result. Scroll changes anywhere in the view
 * tree invalidate the view so the copy follows moving content; attach and detach add and remove
 * that listener, and detach also frees the bitmap.
 */
package com.pelralia.threefivetwoaircleaner.widget.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Frosted-glass panel: draws a blurred, lightly whitened copy of what the window shows behind it.
 * The copy is taken at 1/8 scale and blurred with a box blur, then stretched over the view.
 */
public class BlurringView extends View {

    /**
     * Each bitmap pixel stands for an 8x8 block: a 360x200 view is captured into 45x25.
     */
    private static final int DOWNSAMPLE = 8;
    /**
     * Averaging window of 2*3+1 = 7 pixels per pass on the small bitmap, so the visible blur spans
     * about 56 view pixels.
     */
    private static final int RADIUS = 3;
    /**
     * White at alpha 0x66, about 40% opaque, drawn last, and drawn alone when no copy is taken.
     */
    private static final int OVERLAY = 0x66FFFFFF;

    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * True while capturing; a nested onDraw of this view then paints only the tint instead of
     * capturing again.
     */
    private boolean capturing;
    /** What lies behind moves when something scrolls, so the copy is taken again then. */
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            invalidate();
        }
    };

    public BlurringView(Context context) {
        super(context);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View root = getRootView();
        // Nothing to capture when the view has no size or is itself the root.
        if (capturing || getWidth() == 0 || getHeight() == 0 || root == this) {
            canvas.drawColor(OVERLAY);
            return;
        }
        int w = Math.max(1, getWidth() / DOWNSAMPLE);
        int h = Math.max(1, getHeight() / DOWNSAMPLE);
        // The bitmap is reused across frames and replaced only when the view's size changes.
        if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
        }
        // Cleared to transparent so the previous frame does not show where nothing is drawn.
        bitmap.eraseColor(0);
        capturing = true;
        try {
            bitmapCanvas.save();
            // Shrinks the drawing so full-size view coordinates land in the small bitmap.
            bitmapCanvas.scale(w / (float) getWidth(), h / (float) getHeight());
            drawBehind(bitmapCanvas, root);
            bitmapCanvas.restore();
        } finally {
            capturing = false;
        }
        boxBlur(bitmap, RADIUS);
        canvas.save();
        // The inverse scale stretches the blurred pixels back; FILTER_BITMAP_FLAG smooths them.
        canvas.scale(getWidth() / (float) w, getHeight() / (float) h);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
        canvas.drawColor(OVERLAY);
    }

    /**
     * Draws, in this view's coordinates, everything the window paints below this view: along the
     * path from the root to this view, each ancestor's background and the children it draws before
     * the next ancestor on the path.
     */
    private void drawBehind(Canvas canvas, View root) {
        List<View> path = new ArrayList<>();
        // Prepends each parent so path runs from the root down to this view, stopping at the root.
        for (View v = this; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            path.add(0, v);
            if (v == root) {
                break;
            }
        }
        int[] self = new int[2];
        int[] top = new int[2];
        getLocationInWindow(self);
        root.getLocationInWindow(top);
        // Moves the origin from this view's corner to the root's, so drawing starts in root
        // coordinates.
        canvas.translate(top[0] - self[0], top[1] - self[1]);
        for (int i = 0; i < path.size() - 1; i++) {
            // Every entry but the last has a child on the path, so each is a ViewGroup.
            ViewGroup group = (ViewGroup) path.get(i);
            View next = path.get(i + 1);
            Drawable background = group.getBackground();
            if (background != null) {
                background.draw(canvas);
            }
            // Children sit in the group's scrolled content space, so the scroll is undone before
            // drawing them.
            canvas.translate(-group.getScrollX(), -group.getScrollY());
            int index = group.indexOfChild(next);
            // Only children before next in index order are drawn, as those are painted beneath it.
            for (int j = 0; j < index; j++) {
                View child = group.getChildAt(j);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                canvas.save();
                canvas.translate(child.getX(), child.getY());
                child.draw(canvas);
                canvas.restore();
            }
            // next's position, including its translation, becomes the origin for the level below.
            canvas.translate(next.getX(), next.getY());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        // After reattach onDraw sees a null bitmap and creates a new one.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
            bitmapCanvas = null;
        }
    }

    /** Horizontal then vertical running-sum blur over the pixels, in place. */
    private static void boxBlur(Bitmap bmp, int radius) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] src = new int[w * h];
        int[] tmp = new int[w * h];
        bmp.getPixels(src, 0, w, 0, 0, w, h);
        blurPass(src, tmp, w, h, radius, 1, w);
        // Swapping length and lines and the two steps turns this pass into columns: step w walks
        // down a column and lineStep 1 moves to the next one.
        blurPass(tmp, src, h, w, radius, w, 1);
        bmp.setPixels(src, 0, w, 0, 0, w, h);
    }

    /**
     * Blurs {@code lines} lines of {@code length} pixels; {@code step} walks along a line and
     * {@code lineStep} from one line to the next.
     */
    private static void blurPass(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            // Primes the sum with the window around pixel 0; indices below 0 clamp to 0, so with
            // radius 3 the edge pixel counts four times.
            for (int i = -radius; i <= radius; i++) {
                int c = in[base + clamp(i, length) * step];
                // >>> keeps alpha unsigned; >> would carry the sign bit into the sum.
                a += c >>> 24; r += (c >> 16) & 0xFF; g += (c >> 8) & 0xFF; b += c & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                // Writes the average, then slides the window one pixel: the pixel at i - radius
                // leaves and the one at i + radius + 1 enters, both clamped. Channel sums stay at
                // most 255*7, well within int.
                out[base + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int cOut = in[base + clamp(i - radius, length) * step];
                int cIn = in[base + clamp(i + radius + 1, length) * step];
                a += (cIn >>> 24) - (cOut >>> 24);
                r += ((cIn >> 16) & 0xFF) - ((cOut >> 16) & 0xFF);
                g += ((cIn >> 8) & 0xFF) - ((cOut >> 8) & 0xFF);
                b += (cIn & 0xFF) - (cOut & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
