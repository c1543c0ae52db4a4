/*
 * Keeps an activity's content, or any chosen view, clear of the on-screen keyboard and the
 * navigation bar by setting its bottom padding from window insets. apply() reads the window's
 * soft-input adjust mode once, installs an insets listener on android.R.id.content and asks for a
 * first pass. Each pass sets the padding, then zeroes the bottom of the insets it handled before
 * they reach child views. applyNavigationBar does the same for the navigation bar on a given view,
 * and getNavigationBarsBottom reports that bar's height.
 */
package com.belderix.project352.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * 键盘适配
 */
public final class SoftInputCompat {

    private SoftInputCompat() {
    }

    public static void apply(Activity activity) {
        // With no content view, nothing is installed and later insets are not handled.
        View contentView = activity.findViewById(android.R.id.content);
        if (contentView == null) {
            return;
        }

        // This is read only once, so a later change to the window's softInputMode does not reach
        // the listener.
        final boolean ignoreIme = shouldIgnoreIme(activity);
        ViewCompat.setOnApplyWindowInsetsListener(contentView, (view, insetsCompat) -> {
            Insets ime = insetsCompat.getInsets(WindowInsetsCompat.Type.ime());
            Insets nav = insetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars());

            // The padding is set to the inset, not added to it: a keyboard of 800px and a bar of
            // 120px on API 35 give 800; a hidden keyboard gives 120; on API 34 with a hidden
            // keyboard the result is 0.
            int bottomInset = 0;
            if (!ignoreIme && insetsCompat.isVisible(WindowInsetsCompat.Type.ime())) {
                bottomInset = ime.bottom;
            }
            if (Build.VERSION.SDK_INT >= 35) {
                bottomInset = Math.max(bottomInset, nav.bottom);
            }

            if (view.getPaddingBottom() != bottomInset) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottomInset);
            }

            // Children get the insets with the bottoms used here set to 0, so they do not pad
            // again. The IME inset is passed on unchanged when it is ignored.
            WindowInsetsCompat.Builder builder = new WindowInsetsCompat.Builder(insetsCompat);
            if (Build.VERSION.SDK_INT >= 35) {
                builder.setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(nav.left, nav.top, nav.right, 0));
            }
            if (!ignoreIme) {
                builder.setInsets(WindowInsetsCompat.Type.ime(), Insets.of(ime.left, ime.top, ime.right, 0));
            }
            return builder.build();
        });

        // Without this request, the listener would first run only on the next change to the
        // insets.
        ViewCompat.requestApplyInsets(contentView);
    }

    private static boolean shouldIgnoreIme(Activity activity) {
        // The mask keeps just the adjust bits. With adjustPan or adjustNothing the keyboard is
        // left out of the padding; with any other adjust mode it is included.
        int adjust = activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST;
        return adjust == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                || adjust == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
    }

    public static void applyNavigationBar(View rootView) {
        // The padding is captured once so that repeated passes do not pile up: with 16px of
        // padding and a 48px bar, every pass sets 64. Unlike apply(), there is no API-level check
        // here.
        final int initialBottomPadding = rootView.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (view, insetsCompat) -> {
            Insets nav = insetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars());
            int targetBottom = initialBottomPadding + nav.bottom;
            if (view.getPaddingBottom() != targetBottom) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), targetBottom);
            }
            WindowInsetsCompat.Builder builder = new WindowInsetsCompat.Builder(insetsCompat);
            builder.setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(nav.left, nav.top, nav.right, 0));
            return builder.build();
        });
        ViewCompat.requestApplyInsets(rootView);
    }

    /** 获取导航栏高度px（API 35以下或无导航栏则为0） */
    public static int getNavigationBarsBottom(Activity activity) {
        if (Build.VERSION.SDK_INT < 35) {
            return 0;
        }
        View contentView = activity.findViewById(android.R.id.content);
        if (contentView != null) {
            // Root insets are null until the view is attached. A bottom of zero also falls through
            // to the system dimension below.
            WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(contentView);
            if (insets != null) {
                int bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                if (bottom > 0) {
                    return bottom;
                }
            }
        }
        // Looks up the system resource by name; a result of 0 means it was not found.
        int resourceId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return activity.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
