/*
 * Builds a bottom-sheet dialog entirely in code: a white vertical list of full-width 50 dp text
 * buttons, one per value, separated by one-pixel lines, followed by a thicker gap and a cancel
 * button. The constructor makes the window transparent, pins it to the bottom and sets it to full
 * width. show(values) rebuilds the list each time and then opens the dialog. Picking a value
 * dismisses the dialog before passing the value to the listener, while the cancel button and
 * outside taps only dismiss.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Bottom dialog listing one button per value and a cancel button. A tap on a value reports it and
 * closes the dialog.
 */
public class ButtonListDialog extends Dialog {

    private final LinearLayout content;
    private OnValueChooseListener onValueChooseListener;

    public ButtonListDialog(Context context) {
        super(context);
        // Must be called before setContentView; requesting a window feature after content has been
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background removes the default dialog frame, so only the white
            // list is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // An outside tap closes the dialog like the cancel button and never calls the listener.
        setCanceledOnTouchOutside(true);
    }

    public void setOnValueChooseListener(OnValueChooseListener listener) {
        this.onValueChooseListener = listener;
    }

    /** Rebuilds the buttons from {@code values} and shows the dialog. */
    public void show(List<String> values) {
        // Clears the previous buttons, so calling show again does not stack a second set below the
        // first.
        content.removeAllViews();
        if (values != null) {
            // Each click handler captures its own value, which is why the loop variable is final.
            for (final String value : values) {
                TextView button = createButton(value, 0xFF333333);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses first and then reports, so the listener runs with the dialog
                        // already closed.
                        dismiss();
                        if (onValueChooseListener != null) {
                            onValueChooseListener.toUpdate(value);
                        }
                    }
                });
                content.addView(button);
                // Each value button is followed by a hairline divider, including the last one,
                // which sits directly above the 8 dp gap.
                content.addView(createDivider(1));
            }
        }
        content.addView(createDivider(8));
        TextView cancel = createButton("取消", 0xFF999999);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.addView(cancel);
        show();
        Window window = getWindow();
        if (window != null) {
            // Applies the full-width, content-high size again once the window is showing, so the
            // sheet spans the screen width on screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView createButton(String text, int color) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(color);
        tv.setText(text);
        return tv;
    }

    private View createDivider(int heightDp) {
        View v = new View(getContext());
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                heightDp == 1 ? 1 : dp(heightDp)));
        v.setBackgroundColor(0xFFF2F2F2);
        return v;
    }

    private int dp(int value) {
        // applyDimension returns a float that the cast truncates: 50 dp at density 2.625 gives
        // 131.25, so 131 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    /**
     * Receives the text of the tapped button after the dialog has been dismissed.
     */
    public interface OnValueChooseListener {
        void toUpdate(String value);
    }
}
