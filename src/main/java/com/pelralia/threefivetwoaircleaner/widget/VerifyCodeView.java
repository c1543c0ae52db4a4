/*
 * Inflates the verification-code layout into this RelativeLayout and binds its code input,
 * send-code label and error label through ButterKnife. It then registers itself as the input's
 * text watcher and the label's click listener. showError reveals the error label with a message,
 * and CountDownonCompleted puts the retry text back on the send label.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelralia.threefivetwoaircleaner.R;

public class VerifyCodeView extends RelativeLayout implements TextWatcher, View.OnClickListener {

    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.pwd_error_info)
    TextView pwdErrorInfo;

    public VerifyCodeView(Context context) {
        super(context);
        initView();
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // With a root and attachToRoot true, inflate adds the layout's views as children of this
        // view and returns this view, so the binding below searches ids inside the widget.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.widget_verify_code_layout, this, true);
        ButterKnife.bind(this, inflate);
        // Listeners are attached only after bind, because the three fields stay null until
        // ButterKnife fills them.
        etCode.addTextChangedListener(this);
        tvSendCode.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_code:
                break;
        }
    }

    public void startCountDown() {
    }

    public void showError(String msg) {
        pwdErrorInfo.setText(msg);
        pwdErrorInfo.setVisibility(VISIBLE);
    }

    public void CountDownonCompleted() {
        tvSendCode.setText("重新获取");
    }
}
