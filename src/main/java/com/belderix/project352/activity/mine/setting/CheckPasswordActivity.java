/*
 * Asks for the current password before a password change is allowed. Clicks on back, next and the
 * eye icon all arrive in one click handler. The eye switches the field between plain and masked
 * text. Next trims the input and sends it to the server check; only a successful response opens
 * UpdatePasswordActivity and closes this screen. The title, button text and hint are set in
 * onInit, so the generic password input layout reads as this step.
 */
package com.belderix.project352.activity.mine.setting;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.model.common.EmptyModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.MxException;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.ToastUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class CheckPasswordActivity extends BaseToolbarActivity {

    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvEnter)
    TextView tvEnter;
    @BindView(R.id.ivSee)
    ImageView ivSee;

    /**
     * True while the password is shown as plain text. It starts false to match the masked field
     * and flips on each eye click.
     */
    private boolean isShow;

    @Override
    protected void onInit() {
        // super runs first because tvTitle comes from the base class and is used on the next line.
        super.onInit();
        tvTitle.setText(R.string.setting_update_password);
        tvEnter.setText(R.string.common_next);
        etPassword.setHint(R.string.setting_update_password_hint);
    }

    @Override
    protected void onInitData() {

    }

    @OnClick({R.id.ivBack, R.id.tvEnter, R.id.ivSee})
    void click(View v) {
        // The binding class wires all three ids to this method, so each case must also stay in the
        // @OnClick list.
        switch (v.getId()) {
            case R.id.ivBack: {
                onBackPressed();
            }
            break;
            case R.id.tvEnter: {
                checkPassword();
            }
            break;

            case R.id.ivSee: {
                // The icon and the transformation change together, so the icon always matches how
                // the text is shown. HideReturnsTransformationMethod shows the characters as
                // typed, and PasswordTransformationMethod masks them.
                if (!isShow) {
                    //显示明文密码
                    ivSee.setImageResource(R.mipmap.see);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    ivSee.setImageResource(R.mipmap.see_no);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // The flag flips after both branches, so the next click takes the other branch.
                isShow = !isShow;

                //设置输入框是光标不移动到前面
                Editable text = etPassword.getText();
                //拿到Spannable
                Spannable spanText = (Spannable) text;
                //拿到长度
                int length = spanText.length();
                //将光标移动到最后
                etPassword.setSelection(length);
            }
            break;
            default:
                break;
        }
    }

    private void checkPassword() {
        // The input is trimmed, so a password of only spaces counts as empty and no request is
        // sent.
        String oldPassword = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtil.showShortToast(activity, R.string.common_current_password);
            return;
        }
        // The request is disposed when the activity is destroyed and runs on the schedulers the
        // base class applies. It also passes through handleResult before reaching the observer.
        Network.createMxAPIService().checkOldPassword(oldPassword)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<EmptyModel>() {
                    @Override
                    public void onNext(EmptyModel emptyModel) {
                        toActivity(UpdatePasswordActivity.class);
                        // Finishing here removes this step from the back stack, so going back from
                        // the update screen skips the check.
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An MxException carries a message that is shown as it is; any other
                        // throwable gets the generic failure text.
                        if(e instanceof MxException) {
                            MxException exception = (MxException) e;
                            ToastUtil.showShortToast(activity, exception.getMsg());
                        } else {
                            ToastUtil.showShortToast(activity, R.string.common_fail);
                        }
                    }
                });
    }

    @Override
    protected int getContentLayout() {
        // This generic input-password layout gets its step-specific texts in onInit.
        return R.layout.activity_common_input_password;
    }
}
