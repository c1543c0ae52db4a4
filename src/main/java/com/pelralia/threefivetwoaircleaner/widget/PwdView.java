/*
 * Builds a password input from an inflated layout and acts as the listener for the field's text
 * and focus, the clear icon's clicks and the show-password checkbox. The clear icon is
 * re-evaluated after every text or focus change and shows only while the trimmed text is non-empty
 * and the field has focus. The checkbox switches the field between plain and masked display and
 * keeps the cursor where it was. Callers can set the hint, show an error message, toggle the lock
 * icon and read the entered text.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelralia.threefivetwoaircleaner.R;

public class PwdView extends RelativeLayout implements TextWatcher, View.OnClickListener,
        View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.lock_icon)
    ImageView lockIcon;
    @BindView(R.id.pwd_edit)
    EditText pwdEdit;

    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.check_hint)
    AppCompatCheckBox checkHint;

    @BindView(R.id.pwd_error_info)
    TextView pwdErrorInfo;//error info

    public PwdView(Context context) {
        super(context);
        initView();
    }

    public PwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Passing true attaches the inflated children to this layout. Binding must run after
        // inflation so the ids resolve, and listeners can only be registered once the fields are
        // bound.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_pwd_layout, this, true);
        ButterKnife.bind(this, view);
        pwdEdit.addTextChangedListener(this);
        pwdEdit.setOnFocusChangeListener(this);
        delete.setOnClickListener(this);
        checkHint.setOnCheckedChangeListener(this);
    }

    private void updateDeleteIcon() {
        // Because of the trim, whitespace-only input such as "   " counts as empty and hides the
        // icon. INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift.
        String text = pwdEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(text) && pwdEdit.isFocused()) {
            delete.setVisibility(VISIBLE);
        } else {
            delete.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This also fires for the programmatic clear in onClick, so clearing hides the icon at
        // once.
        updateDeleteIcon();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.delete:
                // Setting empty text triggers onTextChanged, which then hides the delete icon.
                pwdEdit.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus hides the icon even when text remains, and regaining focus shows it again
        // if text is present.
        updateDeleteIcon();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateHideBtn(isChecked);
    }

    public void updateHintText(String text) {
        pwdEdit.setHint(text);
    }

    private void updateHideBtn(boolean isChecked) {
        //remember the cursor position
        int start = pwdEdit.getSelectionStart();
        int end = pwdEdit.getSelectionEnd();

        // Checked shows the text in plain form; unchecked masks it.
        if (isChecked) {
            pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // Swapping the transformation method can move the cursor, so the saved selection is
        // restored here.
        pwdEdit.setSelection(start, end);
    }

    public void showError(String info) {
        pwdErrorInfo.setText(info);
        pwdErrorInfo.setVisibility(View.VISIBLE);
    }

    public void updateLeftIcon(int visibility) {
        // Expects View.VISIBLE, INVISIBLE or GONE.
        lockIcon.setVisibility(visibility);
    }

    public String getText() {
        // Returns the text untrimmed, unlike the check in updateDeleteIcon.
        return pwdEdit.getText().toString();
    }
}
