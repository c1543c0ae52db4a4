/*
 * Renders a laid-out view into a new ARGB_8888 bitmap of its current size, optionally over a solid
 * background. Before drawing, it walks the whole tree, turning off child and padding clipping on
 * every ViewGroup and switching every view to a software layer, recording the old settings in two
 * lists. A finally block replays those lists in reverse, so the tree gets its settings back even
 * if draw throws.
 */
package com.belderix.project352.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class ShareBitmapCaptureUtil {

    private ShareBitmapCaptureUtil() {
    }

    public static Bitmap drawViewToBitmap(View view, int backgroundColor) {
        int w = view.getWidth();
        int h = view.getHeight();
        // A view not yet laid out, or of zero size, yields null, which callers must check.
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A color of 0 (fully transparent) skips the fill, leaving uncovered areas transparent.
        if (backgroundColor != 0) {
            canvas.drawColor(backgroundColor);
        }
        ArrayList<ClipState> clipStates = new ArrayList<>();
        ArrayList<LayerState> layerStates = new ArrayList<>();
        applyCaptureFix(view, clipStates, layerStates);
        try {
            view.draw(canvas);
        } finally {
            revertCaptureFix(clipStates, layerStates);
        }
        return bitmap;
    }

    private static void applyCaptureFix(View root, List<ClipState> clipStates, List<LayerState> layerStates) {
        if (root instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) root;
            // The old values are saved before they are changed, so revertCaptureFix can put them
            // back.
            clipStates.add(new ClipState(vg, vg.getClipChildren(), vg.getClipToPadding()));
            vg.setClipChildren(false);
            vg.setClipToPadding(false);
            for (int i = 0; i < vg.getChildCount(); i++) {
                applyCaptureFix(vg.getChildAt(i), clipStates, layerStates);
            }
        }
        // Children are recorded before their parent, since the recursion runs first.
        layerStates.add(new LayerState(root, root.getLayerType()));
        root.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private static void revertCaptureFix(List<ClipState> clipStates, List<LayerState> layerStates) {
        // Walks the records from last to first, undoing the changes in reverse order.
        for (int i = layerStates.size() - 1; i >= 0; i--) {
            LayerState ls = layerStates.get(i);
            ls.view.setLayerType(ls.layerType, null);
        }
        for (int i = clipStates.size() - 1; i >= 0; i--) {
            ClipState cs = clipStates.get(i);
            cs.group.setClipChildren(cs.clipChildren);
            cs.group.setClipToPadding(cs.clipToPadding);
        }
    }

    /**
     * One record per view in the captured tree, holding its layer type from before the capture.
     */
    private static final class LayerState {
        final View view;
        final int layerType;

        LayerState(View view, int layerType) {
            this.view = view;
            this.layerType = layerType;
        }
    }

    private static final class ClipState {
        final ViewGroup group;
        final boolean clipChildren;
        final boolean clipToPadding;

        ClipState(ViewGroup group, boolean clipChildren, boolean clipToPadding) {
            this.group = group;
            this.clipChildren = clipChildren;
            this.clipToPadding = clipToPadding;
        }
    }
}
