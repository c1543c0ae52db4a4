/*
 * Shows a draggable floating button in its own overlay window through the system WindowManager, as
 * one shared instance for the process. show() inflates the view once through init(), builds window
 * parameters from a saved or default position, attaches the touch handler and adds the window with
 * a fade-and-grow animation. hide() stores the position, animates out and removes the window when
 * the fade ends. The touch handler tells a tap from a drag with a 10 px threshold, moves and
 * clamps the window while dragging, and saves the final position to a private preferences file.
 * Tapping the close icon sets the "floatClose" flag, and once that flag is set show() returns
 * without doing anything.
 */
package com.belderix.project352.activity.ai;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.belderix.project352.R;
import com.belderix.project352.utils.OnClickFastListener;
import com.belderix.project352.utils.SharedPreferenceUtil;

public class FloatingButtonManager {
    private static final String PREF_NAME = "floating_button_pref";
    private static final String KEY_POSITION_X = "position_x";
    private static final String KEY_POSITION_Y = "position_y";
    /**
     * Duration in milliseconds shared by all six show and hide animators, so the alpha and scale
     * changes start and finish together.
     */
    private static final long ANIMATION_DURATION = 300;

    /**
     * Created lazily by getInstance() with a double check, so only the first caller builds it.
     */
    private static FloatingButtonManager instance;
    /**
     * Rebound on every init(), so preferences are read and written through the most recent context
     * passed to show().
     */
    private Context context;
    private WindowManager windowManager;
    private View floatingButtonView;
    private ImageView ivFloatingButton;
    private ImageView ivClose;
    /**
     * True from a successful addView until the hide animation ends; show() and hide() use it to
     * return early.
     */
    private boolean isShowing = false;
    /**
     * Built once on the first show() and reused afterwards; its x and y always hold the live
     * window position that is saved.
     */
    private WindowManager.LayoutParams layoutParams;

    // 拖动相关变量
    private float initialX;
    /**
     * Window position and raw screen touch point captured at ACTION_DOWN; each move is measured as
     * an offset from these.
     */
    private float initialY;
    private float initialTouchX;
    private float initialTouchY;
    /**
     * Stays true from the first move past the threshold until ACTION_UP, which reads it to choose
     * between a click and a position save.
     */
    private boolean isDragging = false;

    // 点击监听器
    private View.OnClickListener clickListener;

    private FloatingButtonManager() {
    }

    public static FloatingButtonManager getInstance() {
        if (instance == null) {
            synchronized (FloatingButtonManager.class) {
                if (instance == null) {
                    instance = new FloatingButtonManager();
                }
            }
        }
        return instance;
    }

    /**
     * Rebinds the context on every call, but the window manager and the view are created only the
     * first time, so later calls keep the same view and listeners.
     */
    public void init(Context context) {
        this.context = context;
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        if (floatingButtonView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            floatingButtonView = inflater.inflate(R.layout.layout_floating_button, null);
            ivFloatingButton = floatingButtonView.findViewById(R.id.iv_floating_button);
            ivClose = floatingButtonView.findViewById(R.id.iv_close);
            // Setting the flag before hide() keeps later show() calls from showing the button
            // again.
            ivClose.setOnClickListener(new OnClickFastListener() {
                @Override
                public void mClick(View view) {
                    SharedPreferenceUtil.putBoolean("floatClose",true);
                    hide();
                }
            });
        }
    }

    /**
     * Returns early if the button is already attached or the user closed it with the close icon.
     */
    public void show(Context context) {
        if (isShowing) return;
        if (SharedPreferenceUtil.getBoolean("floatClose")) return;

        init(context);

        // Only the first show reads the stored position; later shows reuse the in-memory x and y,
        // which hide() has also stored.
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.type = getWindowType();
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.gravity = Gravity.TOP | Gravity.START;

            // 读取保存的位置
            SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            int savedX = sp.getInt(KEY_POSITION_X, -1);
            int savedY = sp.getInt(KEY_POSITION_Y, -1);
            
            // -1 marks a missing key, and both keys must be present. On first launch both reads
            // give -1, so the window opens at (100, 200).
            if (savedX != -1 && savedY != -1) {
                layoutParams.x = savedX;
                layoutParams.y = savedY;
            } else {
                // 默认位置
                layoutParams.x = 100;
                layoutParams.y = 200;
            }
        }

        // 设置拖动事件
        setupDragListener();

        // If addView throws, for example without overlay permission, isShowing stays false and no
        // animation runs.
        try {
            windowManager.addView(floatingButtonView, layoutParams);
            isShowing = true;

            // 显示动画
            floatingButtonView.setAlpha(0f);
            floatingButtonView.setScaleX(0.5f);
            floatingButtonView.setScaleY(0.5f);

            ObjectAnimator alphaIn = ObjectAnimator.ofFloat(floatingButtonView, "alpha", 0f, 1f);
            ObjectAnimator scaleXIn = ObjectAnimator.ofFloat(floatingButtonView, "scaleX", 0.5f, 1f);
            ObjectAnimator scaleYIn = ObjectAnimator.ofFloat(floatingButtonView, "scaleY", 0.5f, 1f);

            alphaIn.setDuration(ANIMATION_DURATION);
            scaleXIn.setDuration(ANIMATION_DURATION);
            scaleYIn.setDuration(ANIMATION_DURATION);

            alphaIn.start();
            scaleXIn.start();
            scaleYIn.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hide() {
        if (!isShowing || floatingButtonView == null) return;

        // 保存当前位置
        if (layoutParams != null && context != null) {
            // Saves the position before animating, so it is stored even if the removal later
            // fails.
            SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            sp.edit()
                    .putInt(KEY_POSITION_X, layoutParams.x)
                    .putInt(KEY_POSITION_Y, layoutParams.y)
                    .apply();
        }

        // 隐藏动画
        ObjectAnimator alphaOut = ObjectAnimator.ofFloat(floatingButtonView, "alpha", 1f, 0f);
        ObjectAnimator scaleXOut = ObjectAnimator.ofFloat(floatingButtonView, "scaleX", 1f, 0.5f);
        ObjectAnimator scaleYOut = ObjectAnimator.ofFloat(floatingButtonView, "scaleY", 1f, 0.5f);

        alphaOut.setDuration(ANIMATION_DURATION);
        scaleXOut.setDuration(ANIMATION_DURATION);
        scaleYOut.setDuration(ANIMATION_DURATION);

        // Captured so the view is still removed if destroy() clears the fields during the animation
        final View view = floatingButtonView;
        final WindowManager manager = windowManager;
        // Only the alpha animator removes the window, once the fade is over; the parent check
        // skips a view that is already detached.
        alphaOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    if (view != null && view.getParent() != null) {
                        manager.removeView(view);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cleared only after the animation, so a show() during the fade-out still sees
                // isShowing true and returns.
                isShowing = false;
            }
        });

        alphaOut.start();
        scaleXOut.start();
        scaleYOut.start();
    }

    /**
     * Does nothing before init() has inflated the view.
     */
    public void setIcon(int iconRes) {
        if (ivFloatingButton != null) {
            ivFloatingButton.setImageResource(iconRes);
        }
    }

    /**
     * The listener is called from the touch handler on a tap, not through the view's own click
     * handling, so it can be set before or after show().
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    private void setupDragListener() {
        if (floatingButtonView == null || layoutParams == null) return;

        floatingButtonView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        initialX = layoutParams.x;
                        initialY = layoutParams.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        isDragging = false;
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        // Raw screen coordinates are used because the window itself moves under
                        // the finger, which would shift view-relative coordinates.
                        float deltaX = event.getRawX() - initialTouchX;
                        float deltaY = event.getRawY() - initialTouchY;

                        // 判断是否真正开始拖动（移动距离大于10px）
                        if (!isDragging && (Math.abs(deltaX) > 10 || Math.abs(deltaY) > 10)) {
                            isDragging = true;
                        }

                        // Once the threshold is passed, the window follows the finger directly
                        // from the first offset, with no jump back by 10 px.
                        if (isDragging) {
                            // Example: pressed with the window at (100, 200), a move of +50, -30
                            // gives (150, 170).
                            layoutParams.x = (int) (initialX + deltaX);
                            layoutParams.y = (int) (initialY + deltaY);

                            // 边界检测
                            DisplayMetrics metrics = new DisplayMetrics();
                            windowManager.getDefaultDisplay().getMetrics(metrics);
                            int screenWidth = metrics.widthPixels;
                            int screenHeight = metrics.heightPixels;

                            // Keeps the top-left corner within 0..width-100 and 0..height-100; on
                            // a 1080 px wide screen x is capped at 980.
                            if (layoutParams.x < 0) layoutParams.x = 0;
                            if (layoutParams.y < 0) layoutParams.y = 0;
                            if (layoutParams.x > screenWidth - 100) layoutParams.x = screenWidth - 100;
                            if (layoutParams.y > screenHeight - 100) layoutParams.y = screenHeight - 100;

                            try {
                                windowManager.updateViewLayout(floatingButtonView, layoutParams);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return true;

                    case MotionEvent.ACTION_UP:
                        // A press with no move past 10 px counts as a tap and goes to the
                        // registered listener; a finished drag stores its position instead.
                        if (!isDragging) {
                            // 这是一个点击事件
                            if (clickListener != null) {
                                clickListener.onClick(floatingButtonView);
                            }
                        } else {
                            // 拖动结束，保存位置
                            if (context != null) {
                                SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                                sp.edit()
                                        .putInt(KEY_POSITION_X, layoutParams.x)
                                        .putInt(KEY_POSITION_Y, layoutParams.y)
                                        .apply();
                            }
                        }
                        isDragging = false;
                        return true;
                }
                // Other actions, such as ACTION_CANCEL, are not consumed and leave isDragging
                // unchanged until the next ACTION_DOWN.
                return false;
            }
        });
    }

    /**
     * TYPE_APPLICATION_OVERLAY is required from Android 8.0 (API 26); earlier versions use
     * TYPE_PHONE.
     */
    private int getWindowType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            return WindowManager.LayoutParams.TYPE_PHONE;
        }
    }

    /**
     * Settings.canDrawOverlays exists from API 23 on.
     */
    public boolean hasOverlayPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * clear() removes both stored keys, so a newly built layoutParams falls back to (100, 200);
     * the live window moves only while it is showing.
     */
    public void resetPosition() {
        // 清除保存的位置
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            sp.edit().clear().apply();
        }
        
        // 重置到默认位置
        if (layoutParams != null) {
            layoutParams.x = 100;
            layoutParams.y = 200;
            
            if (isShowing && floatingButtonView != null) {
                try {
                    windowManager.updateViewLayout(floatingButtonView, layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * hide() captures the view and window manager before the fields are nulled, so the pending
     * animation can still remove the window.
     */
    public void destroy() {
        hide();
        floatingButtonView = null;
        ivFloatingButton = null;
        layoutParams = null;
        windowManager = null;
        context = null;
        clickListener = null;
    }
}
