/*
 * Keeps one clear drawable and moves it in and out of the end compound-drawable slot as focus and
 * text length change. The touch handler treats an ACTION_UP within the icon's horizontal span as a
 * clear. Visibility is not stored as a flag: the filled end slot itself is the state that the
 * touch check reads.
 */
package com.belderix.project352.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a clear button at its end: shown while the field has focus and text, a tap on it
 * empties the field. A drawableEnd set in the layout is used as the button, else the system clear
 * icon.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 of the relative compound drawables is the end slot. It is read before
        // setClearIconVisible(false) empties it.
        clearDrawable = getCompoundDrawablesRelative()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        }
        if (clearDrawable != null) {
            // The icon is a square 1.2 times the text size, so 40 px text gives 48 px. Bounds must
            // be set because setCompoundDrawablesRelative uses the drawable's own bounds.
            int size = (int) (getTextSize() * 1.2f);
            clearDrawable.setBounds(0, 0, size, size);
        }
        setClearIconVisible(false);
        // A later setOnFocusChangeListener call on this view replaces this listener.
        setOnFocusChangeListener((v, hasFocus) -> setClearIconVisible(hasFocus && length() > 0));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that changes while the field is unfocused leaves the icon hidden.
                if (hasFocus()) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null) {
            // Only the x position is tested. The hit area runs from the icon's left edge to the
            // inner edge of the right padding, over the full height.
            int iconStart = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            if (event.getX() >= iconStart && event.getX() <= getWidth() - getPaddingRight()) {
                // Setting empty text fires onTextChanged, which hides the icon. Returning true
                // keeps the superclass from also handling this up event.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // The start, top and bottom drawables are kept as they are.
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }
}
