package com.belderix.project352.widget;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Frame animations from an array resource of drawables, played on an ImageView at a given frame
 * rate. Frames are set one after the other, so no AnimationDrawable with every frame in memory is
 * needed.
 */
public class AnimationsContainer {

    private final int resId;
    private final int fps;

    private AnimationsContainer(int resId, int fps) {
        this.resId = resId;
        this.fps = fps;
    }

    /**
     * @param resId array resource listing the frame drawables
     * @param fps   frames per second
     */
    public static AnimationsContainer getInstance(int resId, int fps) {
        return new AnimationsContainer(resId, fps);
    }

    /** An animation of this container's frames on imageView; call start() to play it. */
    public FramesSequenceAnimation createProgressDialogAnim(ImageView imageView) {
        return new FramesSequenceAnimation(imageView, loadFrames(imageView.getResources(), resId), fps);
    }

    private static int[] loadFrames(Resources res, int arrayResId) {
        TypedArray array = res.obtainTypedArray(arrayResId);
        int[] frames = new int[array.length()];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        return frames;
    }

    public interface OnAnimStopListener {
        /** The frames have played to the end (not called for repeating or stopped animations). */
        void onAnimStop();
    }

    public static class FramesSequenceAnimation {
        private final int[] frames;
        private final int delayMillis;
        private final SoftReference<ImageView> imageViewRef;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private int index = -1;
        private boolean repeat;
        private boolean running;
        private OnAnimStopListener onAnimStopListener;

        FramesSequenceAnimation(ImageView imageView, int[] frames, int fps) {
            this.frames = frames;
            this.delayMillis = fps > 0 ? 1000 / fps : 1000;
            this.imageViewRef = new SoftReference<>(imageView);
            if (frames.length > 0) {
                imageView.setImageResource(frames[0]);
            }
        }

        /** Loop the frames until stop() instead of ending on the last one. */
        public void setRepeat(boolean repeat) {
            this.repeat = repeat;
        }

        public void setOnAnimStopListener(OnAnimStopListener listener) {
            this.onAnimStopListener = listener;
        }

        public synchronized void start() {
            if (running || frames.length == 0) {
                return;
            }
            running = true;
            index = -1;
            handler.post(frameRunnable);
        }

        /** Stops at the current frame. */
        public synchronized void stop() {
            running = false;
            handler.removeCallbacks(frameRunnable);
        }

        private final Runnable frameRunnable = new Runnable() {
            @Override
            public void run() {
                ImageView imageView = imageViewRef.get();
                if (!running || imageView == null) {
                    running = false;
                    return;
                }
                index++;
                if (index >= frames.length) {
                    if (repeat) {
                        index = 0;
                    } else {
                        running = false;
                        if (onAnimStopListener != null) {
                            onAnimStopListener.onAnimStop();
                        }
                        return;
                    }
                }
                imageView.setImageResource(frames[index]);
                handler.postDelayed(this, delayMillis);
            }
        };
    }
}
