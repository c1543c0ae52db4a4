/*
 * Bottom popup with on and off buttons for the backlight setting, reporting 1 for on and 0 for off
 * through OnChooseListener. show() dims the activity window to 0.4 and the overridden dismiss()
 * restores it. A button press reports the choice first, then dismisses.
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

public class ChooseBackLightPopup extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private OnChooseListener onChooseListener;

    public ChooseBackLightPopup(Activity activity, OnChooseListener listener) {
        super(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.onChooseListener = listener;

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View contentView = layoutInflater.inflate(R.layout.popup_choose_backlight, null);
        View btnOn = contentView.findViewById(R.id.btn_on);
        btnOn.setOnClickListener(this);
        View btnOff = contentView.findViewById(R.id.btn_off);
        btnOff.setOnClickListener(this);
        setContentView(contentView);

        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
    }

    public void show(View parentView) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.4f;
        activity.getWindow().setAttributes(params);
        setAnimationStyle(R.style.popup_show_photo);
        super.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        // Overridden so the dim set in show() is undone however the popup closes, including
        // outside touches.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // btn_on maps to 1 and btn_off to 0; the listener is called before dismiss().
        if(id == R.id.btn_on){
            if(onChooseListener != null){
                onChooseListener.onChoose(1);
            }
        }
        else if(id == R.id.btn_off){
            if(onChooseListener != null){
                onChooseListener.onChoose(0);
            }
        }
        // Reached for any click, so the popup closes after the choice is reported; with no
        // listener set it just closes.
        dismiss();
    }

    public interface OnChooseListener {
        void onChoose(int backlight);
    }

}
