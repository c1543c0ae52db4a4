/*
 * Shows a bottom popup with a number picker for choosing a birth year and reports the resulting
 * age. show() turns the caller's age into a starting year, dims the activity window and slides the
 * popup in. Any dismissal restores the window, and the dismiss listener converts the picked value
 * back into an age for the OnChooseListener.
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
import com.pelralia.threefivetwoaircleaner.widget.picker.tools.NumberPicker;

import java.util.Calendar;

public class ChooseAgePopup extends PopupWindow {

    private NumberPicker picker;
    private Activity activity;
    private OnChooseListener onChooseListener;

    public ChooseAgePopup(Activity activity, OnChooseListener listener) {
        super(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.onChooseListener = listener;

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View contentView = layoutInflater.inflate(R.layout.popup_choose_age, null);
        picker = contentView.findViewById(R.id.np_picker);
        View tvCancel = contentView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(contentView);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including cancel and outside touches, so the listener
                // always gets an age. If the picker's maximum is the current year and its value is
                // year − 29, this yields 30.
                int age = picker.getMaxValue() - picker.getValue() + 1;
                if (onChooseListener != null) {
                    onChooseListener.onChoose(age);
                }
            }
        });
        // A background is set so that touches outside the popup can close it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
    }

    public void show(View parentView, int age) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Age 30 gives year − 29, counting the current year as age 1. The result is then clamped
        // to 1900..year, so an age of 0 or below starts at the current year and a very large age
        // starts at 1900.
        int start = Math.max(1900, year + 1 - age);
        start = Math.min(start, year);
        picker.setRange(start, 1900, year);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Dims the activity behind the popup; the overridden dismiss() sets it back to 1.
        params.alpha = 0.4f;
        activity.getWindow().setAttributes(params);
        setAnimationStyle(R.style.popup_show_photo);
        super.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
        super.dismiss();
    }

    public interface OnChooseListener {
        void onChoose(int age);
    }

}
