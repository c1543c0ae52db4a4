/*
 * Shows a full-width bottom popup with camera, album and cancel buttons, and dims the host
 * activity while the popup is open. show lowers the activity window's alpha before showing, and
 * the overridden dismiss restores it. Each button calls dismiss before reporting to the listener,
 * so the dimming is also undone when a choice is made.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.pelralia.threefivetwoaircleaner.R;

/**
 * Bottom menu offering to take a photo or to pick one from the album; the activity is dimmed while
 * it is open.
 */
public class ShowPhotoPopup extends PopupWindow {

    private final Activity activity;

    public ShowPhotoPopup(Activity activity, final OnPhotoListener listener) {
        super(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        // Inflated without a parent, so the popup's own width and height from the super call
        // decide its size.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_select_photo, null);
        contentView.findViewById(R.id.btnPopCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup and restores the activity's opacity before the listener starts
                // the camera.
                dismiss();
                if (listener != null) {
                    listener.onTakePhoto();
                }
            }
        });
        contentView.findViewById(R.id.btnPopAlbum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onPickAlbum();
                }
            }
        });
        contentView.findViewById(R.id.btnPopCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(contentView);
        // A transparent background drawable is set because PopupWindow on older platform versions
        // needs a background before outside taps can close it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setTouchable(true);
        // A focusable popup receives key events, so the back key closes the popup rather than the
        // activity.
        setFocusable(true);
    }

    public void show(View parentView) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Makes the activity window 40 % opaque while the popup is up; dismiss sets it back to 1.
        params.alpha = 0.4f;
        activity.getWindow().setAttributes(params);
        // The animation style must be set before showAtLocation to apply to this showing.
        setAnimationStyle(R.style.popup_show_photo);
        showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Full opacity is restored here, on the path every button takes, so the activity is not
        // left dimmed after a choice or a cancel.
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
        super.dismiss();
    }

    public interface OnPhotoListener {
        void onPickAlbum();

        void onTakePhoto();
    }
}
