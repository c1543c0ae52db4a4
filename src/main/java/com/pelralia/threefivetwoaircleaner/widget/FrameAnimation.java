package com.pelralia.threefivetwoaircleaner.widget;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Plays a list of drawables on an ImageView, one frame every {@code duration} ms. Starts as soon as
 * it is built; a repeating animation loops until paused or released, a single one stops on its last
 * frame and reports onAnimationEnd.
 */
public class FrameAnimation {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView imageView;
    private final int[] frameRes;
    private final int duration;
    private final boolean isRepeat;
    private AnimationListener animationListener;
    private int currentFrame;
    private boolean pause;
    private boolean released;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (pause || released) {
                return;
            }
            if (currentFrame == 0 && animationListener != null) {
                animationListener.onAnimationStart();
            }
            imageView.setImageResource(frameRes[currentFrame]);
            if (currentFrame == frameRes.length - 1) {
                if (isRepeat) {
                    currentFrame = 0;
                    if (animationListener != null) {
                        animationListener.onAnimationRepeat();
                    }
                    handler.postDelayed(this, duration);
                } else {
                    released = true;
                    if (animationListener != null) {
                        animationListener.onAnimationEnd();
                    }
                }
            } else {
                currentFrame++;
                handler.postDelayed(this, duration);
            }
        }
    };

    public FrameAnimation(ImageView imageView, int[] frameRes, int duration, boolean isRepeat) {
        this.imageView = imageView;
        this.frameRes = frameRes;
        this.duration = duration;
        this.isRepeat = isRepeat;
        if (frameRes == null || frameRes.length == 0) {
            released = true;
            return;
        }
        handler.post(nextFrame);
    }

    public void setAnimationListener(AnimationListener listener) {
        this.animationListener = listener;
    }

    /** Stops on the current frame; restartAnimation continues from there. */
    public void pauseAnimation() {
        pause = true;
        handler.removeCallbacks(nextFrame);
    }

    public boolean isPause() {
        return pause;
    }

    public void restartAnimation() {
        if (released) {
            return;
        }
        handler.removeCallbacks(nextFrame);
        pause = false;
        handler.post(nextFrame);
    }

    /** Stops for good and lets go of the view. */
    public void release() {
        released = true;
        handler.removeCallbacks(nextFrame);
        animationListener = null;
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationRepeat();
    }
}
