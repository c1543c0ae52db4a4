/*
 * Shows a bottom sheet with camera, album and cancel actions inside a full-screen dimmed
 * PopupWindow, sliding the sheet in and out with view animations. Tapping the dim area or Cancel
 * plays the exit animation and dismisses when it ends, while Camera and Album dismiss at once and
 * then call the matching callback. The album entry and its divider are hidden on TIRAMISU and
 * later when the application's showAlbum flag is off.
 */
package com.belderix.project352.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belderix.project352.MyApplication;
import com.belderix.project352.R;

public final class SelectPhotoPopup {

    private SelectPhotoPopup() {
    }

    public static void show(final Activity activity, boolean hideTitle, final Callbacks callbacks) {
        View popupView = activity.getLayoutInflater().inflate(R.layout.pop_select_photo, null);
        View vLine = popupView.findViewById(R.id.vLine);
        TextView btnPopAlbum = popupView.findViewById(R.id.btnPopAlbum);

        // Both the divider and the album button go, so no empty row remains.
        if (!MyApplication.getInstance().showAlbum &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            vLine.setVisibility(View.GONE);
            btnPopAlbum.setVisibility(View.GONE);
        }

        if (hideTitle) {
            popupView.findViewById(R.id.tvTitle).setVisibility(View.GONE);
        }

        // Full-screen container with semi-transparent black behind the sheet; its taps act as the
        // outside-tap close.
        final FrameLayout fl = new FrameLayout(activity);
        fl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        fl.setBackgroundColor(0x80000000);

        FrameLayout.LayoutParams menuLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        menuLp.gravity = Gravity.BOTTOM;
        // The sheet is pinned to the bottom and takes only its own height.
        fl.addView(popupView, menuLp);

        // Focusable, so key events such as back go to the popup.
        final PopupWindow pop = new PopupWindow(fl,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        final Runnable dismiss = () -> {
            // While the exit animation runs the window is still showing, so pop.dismiss is called
            // only from onAnimationEnd.
            if (!pop.isShowing()) {
                return;
            }
            Animation out = AnimationUtils.loadAnimation(activity, R.anim.pop_exit_anim);
            out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    pop.dismiss();
                }
            });
            popupView.startAnimation(out);
        };

        fl.setOnClickListener(v -> dismiss.run());
        // Makes the sheet consume its own taps, so taps on blank parts of it do not reach the
        // container and close the popup.
        popupView.setClickable(true);

        // Camera and Album close at once, skipping the exit animation, and the callback runs after
        // that.
        popupView.findViewById(R.id.btnPopCamera).setOnClickListener(v -> {
            if (pop.isShowing()) {
                pop.dismiss();
            }
            callbacks.onCamera();
        });
        popupView.findViewById(R.id.btnPopAlbum).setOnClickListener(v -> {
            if (pop.isShowing()) {
                pop.dismiss();
            }
            callbacks.onAlbum();
        });
        popupView.findViewById(R.id.btnPopCancel).setOnClickListener(v -> dismiss.run());

        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        // Window animation is turned off so only the enter and exit view animations play.
        pop.setAnimationStyle(0);
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        Animation in = AnimationUtils.loadAnimation(activity, R.anim.pop_enter_anim);
        popupView.startAnimation(in);
    }

    /**
     * Each method runs from a click on the sheet, after the popup has been dismissed.
     */
    public interface Callbacks {
        void onCamera();

        void onAlbum();
    }
}
