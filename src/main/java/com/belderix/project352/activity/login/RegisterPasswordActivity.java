/*
 * Completes registration with a password, using the area, account and verification code passed on
 * by RegisterActivity. After the agreement and password checks, a register tap runs one chain on
 * background threads. The chain creates the account, stores the credentials and token, logs in to
 * the Ali service with the returned access token, then binds the push device id. Only when the
 * whole chain completes does it post LoginEvent and open MainActivityNew. registerSuccess records
 * whether the account was created, and onFail uses it to choose between staying with an error
 * toast and closing with a RegisterErrorEvent.
 */
package com.belderix.project352.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.mob.MobSDK;
import com.belderix.project352.R;
import com.belderix.project352.activity.MainActivityNew;
import com.belderix.project352.activity.WebViewActivity;
import com.belderix.project352.base.BaseActivity;
import com.belderix.project352.event.LoginEvent;
import com.belderix.project352.event.RegisterErrorEvent;
import com.belderix.project352.model.common.EmptyModel;
import com.belderix.project352.model.common.ResultModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.MxException;
import com.belderix.project352.network.Network;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.ToastUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RegisterPasswordActivity extends BaseActivity {

    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.ivSee)
    ImageView ivSee;
    @BindView(R.id.cbAgree)
    CheckBox cbAgree;

    private String area;
    private String account;
    private String code;
    /**
     * Whether the password is currently shown as plain text; it starts false, matching a hidden
     * field.
     */
    private boolean isShow;
    private String link;
    /**
     * onInit overwrites this with the intent extra, so a missing extra leaves it null and the tap
     * shows the link-null toast.
     */
    private String privacyPolicyLink = "http://www.mob.com/about/policy";
    /**
     * Set once account creation succeeds inside the chain, so a later failure is handled as
     * registered but not logged in.
     */
    private boolean registerSuccess;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_register_password;
    }

    @Override
    protected void onInit() {
        // These keys mirror the bundle that RegisterActivity builds in checkCode.
        area = getIntent().getStringExtra("INTENT_KEY1");
        account = getIntent().getStringExtra("INTENT_KEY2");
        code = getIntent().getStringExtra("INTENT_KEY3");
        link = getIntent().getStringExtra("INTENT_KEY4");
        privacyPolicyLink = getIntent().getStringExtra("privacyPolicyLink");
    }

    @Override
    protected void onInitData() {

    }

    @OnClick({R.id.ivSee, R.id.tvRegister, R.id.tvToLogin, R.id.tvAgreementUrl, R.id.tvAgreementUrlMob})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ivSee:
                // A hidden password becomes plain text and the icon changes. The flag flips
                // afterwards, so each tap alternates between the two states.
                if (!isShow) {
                    ivSee.setImageResource(R.mipmap.see);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivSee.setImageResource(R.mipmap.see_no);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isShow = !isShow;
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text.
                etPassword.setSelection(etPassword.getText().length());
                break;
            case R.id.tvAgreementUrl: //用户协议
                if (TextUtils.isEmpty(link)) {
                    ToastUtil.showShortToast(activity, R.string.common_link_null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("INTENT_KEY1", link);
                    bundle.putString("INTENT_KEY2", "用户协议");
                    toActivity(WebViewActivity.class, bundle);
                }
                break;
            case R.id.tvAgreementUrlMob:
                if (TextUtils.isEmpty(privacyPolicyLink)) {
                    ToastUtil.showShortToast(activity, R.string.common_link_null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("INTENT_KEY1", privacyPolicyLink);
                    bundle.putString("INTENT_KEY2", getString(R.string.register_agreement_url_mob));
                    toActivity(WebViewActivity.class, bundle);
                }
                break;
            case R.id.tvRegister:
                // The agreement box is checked here, before any password check.
                if (!cbAgree.isChecked()) {
                    ToastUtil.showShortToast(activity, R.string.common_agree_hint);
                    return;
                }
                register();
                break;
            case R.id.tvToLogin: //立刻登录
                finish();
                break;
        }
    }

    private void register() {
        // Leading and trailing spaces are trimmed, and the trimmed value is both sent and stored.
        final String password = etPassword.getText().toString().trim();
        if (AppUtil.invalidPassword(password)) {
            ToastUtil.showLongToast(activity, R.string.common_input_password);
            return;
        }
        // A fast repeated tap returns here, after the password check. onFail clears the click
        // time, so a retry after a failure is not blocked.
        if (AppUtil.isFastClick()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("area", area);
        map.put("account", account);
        map.put("code", code);
        map.put("password", password);
        Network.createMxAPIService().register(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(handleResult())
                .flatMap(tokenModel -> {
                    // Runs on an io thread after the server accepts registration. The account,
                    // token, phone and password are stored before the Ali login starts, so they
                    // are kept even if later steps fail.
                    saveAccount(account, password);
                    saveToken(tokenModel);
                    SpStore.get().setPhone(account);
                    SpStore.get().setPwd(password);
                    // The air token is stored only when the response has a non-empty one;
                    // otherwise the stored token is left as it is.
                    if (!TextUtils.isEmpty(tokenModel.getAir_token())) {
                        SpStore.get().setToken(tokenModel.getAir_token());
                    }
                    TalkingDataUtil.loginByPwd(this);
                    registerSuccess=true;
                    // The chain continues with the Ali login using the access token; the next step
                    // does not use its result.
                    return AliAPI.getInstance().aliLogin(tokenModel.getAccess_token());
                })
                .observeOn(Schedulers.io())
                .flatMap(s -> {
                    // Reads the push device id and binds it with the client type "android".
                    String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("client_id", deviceId);
                    map1.put("client_type", "android");
                    return Network.createMxAPIService()
                            .bindPush(map1);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ResultModel<EmptyModel>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Reports the policy grant to MobSDK, notifies LoginEvent subscribers,
                        // then opens the main screen and closes this one.
                        MobSDK.submitPolicyGrantResult(true);
                        EventBus.getDefault().post(new LoginEvent());
                        toActivity(MainActivityNew.class);
                        activity.finish();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // Cleared first so the next register tap is not treated as a fast click.
                        AppUtil.clearClickTime();
                        // The account was already created, so any later failure closes the screen
                        // and posts the credentials in a RegisterErrorEvent.
                        if(registerSuccess){
                            EventBus.getDefault().post(new RegisterErrorEvent(account, password));
                            activity.finish();
                        }else{
                            // A server error from registration shows its message and keeps the
                            // user here to retry; any other error is handled like the registered
                            // case.
                            if (throwable instanceof MxException) {
                                MxException mxException = (MxException) throwable;
                                ToastUtil.showLongToast(activity, mxException.getMsg());
                            } else {
                                EventBus.getDefault().post(new RegisterErrorEvent(account, password));
                                activity.finish();
                            }
                        }
                    }
                });
    }

}
