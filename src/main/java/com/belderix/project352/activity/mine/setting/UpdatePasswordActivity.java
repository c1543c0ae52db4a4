/*
 * Sets a new account password. onInit wires the back button, the eye toggle and the enter button;
 * updatePassword checks the input and sends it to the server. On success it writes the password to
 * both local stores before closing the screen. The request is bound to the activity's lifecycle,
 * and isShow is the only state, read and flipped by the eye toggle.
 */
package com.belderix.project352.activity.mine.setting;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.model.common.EmptyModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.MxException;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.belderix.project352.utils.ToastUtil;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Second step of changing the password, opened by CheckPasswordActivity once the current password
 * was verified: the new password is sent to the server and replaces the stored one.
 */
public class UpdatePasswordActivity extends BaseToolbarActivity {

    private EditText etPassword;
    private ImageView ivSee;
    /**
     * True while the password is shown in clear; it starts false, so the first tap on the eye
     * reveals it.
     */
    private boolean isShow;

    @Override
    protected void onInit() {
        super.onInit();
        etPassword = findViewById(R.id.etPassword);
        ivSee = findViewById(R.id.ivSee);
        TextView tvEnter = findViewById(R.id.tvEnter);
        tvTitle.setText(R.string.setting_update_password);
        tvEnter.setText(R.string.common_enter);
        etPassword.setHint(R.string.common_input_password);

        ivBack.setOnClickListener(v -> onBackPressed());
        tvEnter.setOnClickListener(v -> updatePassword());
        ivSee.setOnClickListener(v -> {
            // The branch reads the old state because the flag flips only afterwards: from hidden
            // it shows the text, from shown it masks it again.
            if (!isShow) {
                ivSee.setImageResource(R.mipmap.see);
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ivSee.setImageResource(R.mipmap.see_no);
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            isShow = !isShow;
            // Puts the cursor back at the end of the text after the transformation is swapped.
            etPassword.setSelection(etPassword.getText().length());
        });
    }

    @Override
    protected void onInitData() {

    }

    private void updatePassword() {
        // Surrounding spaces are trimmed, so " abc12345 " is checked and sent as "abc12345".
        String password = etPassword.getText().toString().trim();
        // Same rule as registering: at least 8 characters with letters and digits.
        if (TextUtils.isEmpty(password) || AppUtil.invalidPassword(password)) {
            ToastUtil.showShortToast(activity, R.string.common_input_password);
            return;
        }
        // bindUntilEvent ends the stream when the activity is destroyed, so the observer gets no
        // result after the screen is gone.
        Network.createMxAPIService().updatePassword(password)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<EmptyModel>() {
                    // Both stores are written only after the server accepts the change, so a
                    // failed request leaves the saved password as it was.
                    @Override
                    public void onNext(EmptyModel emptyModel) {
                        // The stored password is the one the next automatic login uses.
                        saveAccount(SharedPreferenceUtil.getString("user_account"), password);
                        // SpStore keeps its own copy of the password, so it is updated together
                        // with the account saved above.
                        SpStore.get().setPwd(password);
                        ToastUtil.showShortToast(activity, R.string.common_success);
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An MxException carries the server's own message, which is shown; any
                        // other error gets a generic failure text.
                        if (e instanceof MxException) {
                            ToastUtil.showShortToast(activity, ((MxException) e).getMsg());
                        } else {
                            ToastUtil.showShortToast(activity, R.string.common_fail);
                        }
                    }
                });
    }

    @Override
    protected int getContentLayout() {
        // The layout's texts are set in onInit, so this screen supplies its own title, button
        // label and hint.
        return R.layout.activity_common_input_password;
    }
}
