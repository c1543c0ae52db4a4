/*
 * Asks for the current password before the user is allowed to set a new one. The input is checked
 * locally for characters and a length of 6 to 12. It is then verified by a password login for the
 * stored phone number. On success the returned token is stored, SetPwdActivity opens and this
 * screen finishes; on failure the error is shown under the password field.
 */
package com.pelralia.threefivetwoaircleaner.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.network.http.account.AccountService;
import com.pelralia.threefivetwoaircleaner.network.http.account.model.TokenResult;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.widget.PwdView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class VerifyPreviewActivity extends BaseActivity {

    private static final String TAG = VerifyPreviewActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.v_pwd)
    PwdView vPwd;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_preview);
        ButterKnife.bind(this);
        SystemBarCompat.tint(this, findViewById(R.id.main_container));
        StatusBarUtil.setLightMode(this);
        initData();
    }

    private void initData() {
        vPwd.updateLeftIcon(8);
        vPwd.updateHintText("请输入当前密码");
    }

    @Override
    public String getDescription() {
        return "验证原始密码";
    }

    @OnClick({R.id.iv_back, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_login:
                String pwd = vPwd.getText();
                if (checkPwd(pwd)) {
                    verifyPwd(pwd);
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, with its message shown on the field. The
     * character check runs only for non-empty input. Empty input fails the length check, "abc" is
     * too short, and 13 characters are too long.
     */
    private boolean checkPwd(String pwd) {
        if (pwd.length() > 0) {
            if (!StringUtil.checkStringWithSpaceAndSpecialChar(pwd)) {
                vPwd.showError("不允许输入符号或空格");
                return false;
            }
        }
        if (pwd.length() < 6) {
            vPwd.showError("密码不能少于6位");
            return false;
        }
        if (pwd.length() > 12) {
            vPwd.showError("密码不能大于12位");
            return false;
        }
        return true;
    }

    //需验证登录密码
    private void verifyPwd(String pwd) {
        // The dialog opened here is closed in onNext or in onError.
        showProgressDialog();
        // The password is MD5-encoded. The sign is computed over the map after every other entry
        // is in place, so any parameter added after it is not covered.
        Map<String, Object> params = new HashMap<>();
        params.put("username", SpStore.get().getPhone());
        params.put("password", CommonUtil.encodeMD5(pwd));
        params.put("appType", "1");
        params.put("appVersion", CommonUtil.getAppVersionName(this));
        params.put("sign", MySignature.getSign(params));
        // The request runs on the IO scheduler and delivers on the main thread. It is bound until
        // DESTROY, so no callback runs after the activity is destroyed.
        ServiceGenerator.createService(this, AccountService.class)
                .loginByPwd(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<TokenResult>() {
                    @Override
                    public void onNext(TokenResult tokenResult) {
                        dismissProgressDialog();
                        // The token is stored only when data is present. The navigation to
                        // SetPwdActivity happens even if data is null.
                        if (tokenResult.getData() != null)
                            SpStore.get().setToken(tokenResult.getData().getToken());
                        startActivity(new Intent(VerifyPreviewActivity.this, SetPwdActivity.class));
                        finish();
                        if (tokenResult.getData() != null)
                            SpStore.get().setToken(tokenResult.getData().getToken());
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        onLoginFailed(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void onLoginFailed(Throwable e) {
        // Only an exact match of the server's wrong-password message gets that specific text. Any
        // other error, including network failures, shows the generic retry message.
        if ("密码输入错误".equals(e.getMessage())) {
            vPwd.showError("密码输入错误");
        } else {
            vPwd.showError("验证失败，请重试");
        }
    }
}
