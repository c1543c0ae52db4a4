/*
 * Wraps a single EditText declared as this layout's child in XML. Once that child is attached, it
 * inflates a clear icon and a show/hide toggle beside it. The clear icon is visible only while the
 * field has focus and text; text and focus callbacks keep it updated, and tapping it empties the
 * field. The toggle switches between masked and plain text while keeping the cursor or selection
 * in place.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelralia.threefivetwoaircleaner.R;

public class PwdEditText extends LinearLayout implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener {

    private EditText mEditText;
    private ImageView mDeleteIcon;
    private ShiftView mHideIcon;

    public PwdEditText(Context context) {
        this(context, null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Runs for every child added, including the views inflated below, which return early because
     * they are not EditText.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (!(child instanceof EditText)) {
            return;
        }
        // The EditText must be the first child: any earlier child makes the count differ from 1,
        // and this throws.
        if (getChildCount() != 1) {
            throw new IllegalArgumentException("layout文件中只需要一个EditText作为child");
        }
        mEditText = (EditText) child;
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        // Inflated with attach set to true, so the icons are added after the EditText in the
        // horizontal row.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_edittext_pwd, this, true);
        mDeleteIcon = findViewById(R.id.delete);
        mHideIcon = findViewById(R.id.pwd);

        // Lets this layout take on the child's drawable states, such as focus, for its own
        // background.
        setAddStatesFromChildren(true);
        mEditText.addTextChangedListener(this);
        mEditText.setOnFocusChangeListener(this);
        mDeleteIcon.setOnClickListener(this);
        mHideIcon.setOnClickListener(this);

        updateDeleteIcon(mEditText.getText().toString(), mEditText.isFocused());
        // The field starts masked: the toggle is checked and the password transformation is
        // applied.
        mHideIcon.setChecked(true);
        updateHideBtn(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateDeleteIcon(s.toString(), mEditText.isFocused());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void updateDeleteIcon(String text, boolean isFocused) {
        // INVISIBLE rather than GONE, so the icon keeps its space and the row does not shift.
        if (TextUtils.isEmpty(text) || !isFocused) {
            mDeleteIcon.setVisibility(View.INVISIBLE);
        } else {
            mDeleteIcon.setVisibility(View.VISIBLE);
        }
    }

    private void updateHideBtn(boolean open) {
        // The selection is saved first because setting a transformation method can move the
        // cursor, and it is restored afterwards. open set to true masks the text.
        int selectionStartC = mEditText.getSelectionStart();
        int selectionEndC = mEditText.getSelectionEnd();
        if (open) {
            mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            mEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        mEditText.setSelection(selectionStartC, selectionEndC);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.delete) {
            mEditText.setText("");
        } else if (id == R.id.pwd) {
            // shift flips the toggle's checked state, and that state then decides whether the text
            // is masked.
            mHideIcon.shift();
            updateHideBtn(mHideIcon.isChecked());
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        updateDeleteIcon(mEditText.getText().toString(), hasFocus);
    }
}
