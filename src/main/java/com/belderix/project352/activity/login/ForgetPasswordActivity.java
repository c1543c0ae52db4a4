/*
 * Second step of password recovery: takes a new password, applies it with the area, account and
 * code passed from ForgetActivity, then signs the user straight in. The chain runs
 * setPasswordByCode, then login with the same map, then local storage of credentials and tokens,
 * then a second login with the access token, then push registration with the device id. Each step
 * starts only after the one before emits, and any error skips the rest and lands in onFail. Only
 * full success posts LoginEvent, opens MainActivityNew and closes this screen.
 */
package com.belderix.project352.activity.login;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.belderix.project352.R;
import com.belderix.project352.activity.MainActivityNew;
import com.belderix.project352.base.BaseActivity;
import com.belderix.project352.event.LoginEvent;
import com.belderix.project352.model.common.EmptyModel;
import com.belderix.project352.model.common.ResultModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.MxException;
import com.belderix.project352.network.Network;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.StatusBarUtil;
import com.belderix.project352.utils.ToastUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 忘记密码>设置新密码
 */
public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.ivSee)
    ImageView ivSee;

    private boolean isShow;//是否显示密码

    @Override
    protected void onInit() {
        StatusBarUtil.setPaddingSmart(activity, toolbar);
        tvTitle.setText(R.string.forget);
        etPassword.setHint(R.string.common_input_password);
    }

    @OnClick({R.id.ivBack, R.id.tvEnter, R.id.ivSee})
    void click(View view){
        switch (view.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvEnter:
                setPassword();
                break;
            case R.id.ivSee:
                // When the password is hidden, this switches to plain text and the open-eye icon;
                // when it is shown, it switches back to masked text. The flag flips after either
                // branch.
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
            default:
                break;
        }
    }

    @Override
    protected void onInitData() {

    }

    /**
     * Validates the trimmed password, so "  abc  " is checked and sent as "abc", then guards
     * against a fast repeat tap before building the request.
     */
    private void setPassword(){
        String password = etPassword.getText().toString().trim();
        if (AppUtil.invalidPassword(password)){
            ToastUtil.showLongToast(activity,R.string.common_input_password);
            return;
        }
        if (AppUtil.isFastClick()) {
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        // These extras are null if the screen was opened without them, and they go into the map as
        // they come.
        String area = getIntent().getStringExtra("INTENT_KEY1");
        String account = getIntent().getStringExtra("INTENT_KEY2");
        String code = getIntent().getStringExtra("INTENT_KEY3");
        map.put("area",area);
        map.put("account",account);
        map.put("code",code);
        map.put("password",password);
        // The map now holds area, account, code and password, and login below reuses it unchanged.
        Network.createMxAPIService().setPasswordByCode(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(handleResult())
                .flatMap(model -> Network.createMxAPIService().login(map))
                .compose(handleResult())
                .flatMap(tokenModel -> {
                    // Runs on the IO thread and stores the typed phone and password along with the
                    // token before the second login.
                    saveAccount(account,password);
                    saveToken(tokenModel);
                    SpStore.get().setPhone(account);
                    SpStore.get().setPwd(password);
                    // air_token is stored only when present, so an empty value does not overwrite
                    // a saved one.
                    if (!TextUtils.isEmpty(tokenModel.getAir_token())){
                        SpStore.get().setToken(tokenModel.getAir_token());
                    }
                    TalkingDataUtil.loginByPwd(this);
                    return AliAPI.getInstance().aliLogin(tokenModel.getAccess_token());
                }).observeOn(Schedulers.io())
                .flatMap(aliLoginModel -> {
                    // Runs on IO because of the observeOn above; the push client's device id is
                    // sent as client_id with a fixed client_type.
                    String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
                    Map<String, Object> params = new HashMap<>();
                    params.put("client_id", deviceId);
                    params.put("client_type", "android");
                    return Network.createMxAPIService().bindPush(params);
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ResultModel<EmptyModel>>() {
                    @Override
                    public void onNext(ResultModel<EmptyModel> emptyModel) {
                        // Back on the main thread, listeners for LoginEvent are notified before
                        // navigation.
                        EventBus.getDefault().post(new LoginEvent());
                        toActivity(MainActivityNew.class);
                        activity.finish();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Clears the recorded click time so a retry after failure is not held back
                        // by isFastClick.
                        AppUtil.clearClickTime();
                        // An MxException carries its own message to show; any other error gets a
                        // generic failure toast.
                        if (e instanceof MxException) {
                            MxException me = (MxException) e;
                            ToastUtil.showLongToast(activity, me.getMsg());
                        } else {
                            ToastUtil.showShortToast(activity, R.string.common_fail);
                        }
                    }
                });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_common_input_password;
    }
}
