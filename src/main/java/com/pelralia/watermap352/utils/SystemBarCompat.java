/*
 * Sets up system bar appearance for an activity window. The first overload lays content out full
 * screen under a transparent status bar. The second can also extend content under the navigation
 * bar and applies one colour to both bars.
 */
package com.pelralia.watermap352.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class SystemBarCompat {
    public static void tint(Activity activity, View statusBar){
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // The given view takes the system window insets as padding, so it sits below the status
        // bar instead of under it.
        statusBar.setFitsSystemWindows(true);
        // Without this flag, setStatusBarColor has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * colorId is passed directly to setStatusBarColor and setNavigationBarColor, which take a
     * colour value rather than a resource id.
     */
    public static void tint(Activity activity, View statusBar, boolean isChangeNavigationColor, int colorId) {
        Window window = activity.getWindow();
        if (isChangeNavigationColor){
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            statusBar.setFitsSystemWindows(true);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(colorId);
            window.setNavigationBarColor(colorId);
        }else {
            window.setNavigationBarColor(colorId);
            window.setStatusBarColor(colorId);
        }
    }
}
