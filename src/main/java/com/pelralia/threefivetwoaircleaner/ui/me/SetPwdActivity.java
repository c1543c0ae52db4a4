/*
 * Lets the user set a new account password. The confirm button reads the text from the PwdView,
 * and checkPwd validates it and shows any error on that view. setPwd then sends the stored token,
 * the MD5 of the password and a signature to the account service off the main thread. On success
 * the new state is saved in SpStore, a toast is shown and the screen closes. On failure the
 * progress dialog is dismissed and the error is handed to HttpError.
 */
package com.pelralia.threefivetwoaircleaner.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.network.http.account.AccountService;
import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;
import com.pelralia.threefivetwoaircleaner.network.http.core.HttpError;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;
import com.pelralia.threefivetwoaircleaner.util.CustomToastUtils;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.pelralia.threefivetwoaircleaner.widget.PwdView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置密码界面
 */

public class SetPwdActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.et_pwd)
    PwdView etPwd;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_main)
    LinearLayout llMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        ButterKnife.bind(this);
        SystemBarCompat.tint(this, findViewById(R.id.ll_main));
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Returns true only for 6 to 12 characters that pass the symbol-and-space check, and shows the
     * first rule that fails on etPwd. An empty string skips the character check and fails the
     * length rule. For example, "abc12" has 5 characters and gets the under-6 message, while a
     * 13-character value gets the over-12 message.
     */
    private boolean checkPwd(String password) {
        if (password.length() > 0) {
            if (!StringUtil.checkStringWithSpaceAndSpecialChar(password)) {
                etPwd.showError("不允许输入符号或空格");
                return false;
            }
        }
        if (password.length() < 6) {
            etPwd.showError("密码不能少于6位");
            return false;
        }
        if (password.length() > 12) {
            etPwd.showError("密码不能大于12位");
            return false;
        }
        return true;
    }

    private void setPwd(final String pwd) {
        // The dialog shown here is dismissed in both onNext and onError.
        showProgressDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SpStore.get().getToken());
        // Only the MD5 of the password goes into the request map; the plain value is kept for the
        // local save on success.
        map.put("newPwd", CommonUtil.encodeMD5(pwd));
        // The sign is put last, so the map handed to getSign already holds token and newPwd.
        map.put("sign", MySignature.getSign(map));

        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the dialog, SpStore updates and finish() are called.
        ServiceGenerator.createService(this, AccountService.class)
                .setPassword(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new DefaultObserver<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        dismissProgressDialog();

                        // Records that a password now exists, stores the new password and
                        // overwrites the stored PIN before the toast and finish.
                        SpStore.get().setHasSetPassword(true);
                        SpStore.get().setPwd(pwd);
                        SpStore.get().setPin("");

                        TalkingDataUtil.changePwd();

                        CustomToastUtils.showIconToast("密码设置成功", R.mipmap.toast_success_icon);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        HttpError.handleNetworkError(SetPwdActivity.this, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // The soft keyboard is hidden for both buttons before acting on the click.
        CommonUtil.hideSoftInput(view);
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            onBackPressed();
        } else if (viewId == R.id.btn_confirm) {
            String inputPwd = etPwd.getText();
            // setPwd runs only when validation passes; otherwise checkPwd has already shown the
            // error on the field.
            if (checkPwd(inputPwd)) {
                setPwd(inputPwd);
            }
        }
    }

    @Override
    public String getDescription() {
        return "设置密码";
    }
}
