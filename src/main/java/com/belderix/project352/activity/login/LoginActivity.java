/*
 * Collects a phone account and password and logs in through a two-stage chain. The service login
 * returns tokens, which are saved; the access token then drives an Ali login that is followed by
 * binding this device's push id. Only when that chain completes does the screen open the main page
 * and post LoginEvent. On open it posts LogoutEvent, registers a connectivity receiver that
 * onDestroy unregisters, prefills stored credentials and fetches the agreement links that the
 * click handler reads later. A RegisterErrorEvent refills the inputs, and a LoginEvent finishes
 * this screen.
 */
package com.belderix.project352.activity.login;

import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.belderix.project352.R;
import com.belderix.project352.activity.MainActivityNew;
import com.belderix.project352.activity.WebViewActivity;
import com.belderix.project352.base.BaseActivity;
import com.belderix.project352.constants.AliResponseCode;
import com.belderix.project352.event.LoginEvent;
import com.belderix.project352.event.LogoutEvent;
import com.belderix.project352.event.RegisterErrorEvent;
import com.belderix.project352.model.common.EmptyModel;
import com.belderix.project352.model.common.LinkResponseModel;
import com.belderix.project352.model.common.ResultModel;
import com.belderix.project352.model.login.TokenModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.MxException;
import com.belderix.project352.network.Network;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.receiver.NetWorkChangeReceiver;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.BadgeUtils;
import com.belderix.project352.utils.KeyboardUtil;
import com.belderix.project352.utils.ProgressDialogUtil;
import com.belderix.project352.utils.ReceiverCompat;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.utils.log.LogFileUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    /**
     * Created in onInitData and kept so onDestroy can unregister it; it is still null if
     * onInitData never ran.
     */
    private NetWorkChangeReceiver changeReceiver;

    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.ivSee)
    ImageView ivSee;
    @BindView(R.id.cbAgree)
    CheckBox cbAgree;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onInit() {
        isCloseCurrentPage = false;
        // Posted before anything else, so every subscriber sees a logged-out state before a new
        // login can start.
        EventBus.getDefault().post(new LogoutEvent());

    }

    @Override
    protected void onInitData() {
        //注册网络监听广播
        IntentFilter filter = new IntentFilter();
        // login() refuses to send anything while the inherited networkConnectState flag is false.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        changeReceiver = new NetWorkChangeReceiver();
        ReceiverCompat.register(this, changeReceiver, filter, false);

        // Empty stored values leave the input fields untouched.
        String phone = SharedPreferenceUtil.getString("user_account");
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
        }
        String password = SharedPreferenceUtil.getString("user_password", "");
        if (!TextUtils.isEmpty(password)) {
            etPassword.setText(password);
        }
        // There is no observeOn here, because onNext only assigns fields. If the response has no
        // links, link and privacyPolicyLink stay null, and the agreement taps show
        // common_link_null.
        Network.createMxAPIService()
                .getSystemLinks()
                .subscribeOn(Schedulers.io())
                .compose(handleResult())
                .subscribe(new CommonObserver<LinkResponseModel>() {
                    @Override
                    public void onNext(LinkResponseModel t) {
                        if (t.getLinks() != null) {
                            link = t.getLinks().getLink_protocol();
                            privacyPolicyLink = t.getLinks().getLink_privacy_agreement();
                        }
                    }
                });

        BadgeUtils badgeUtils = new BadgeUtils();
        // Resets the app badge count to 0 whenever this screen opens.
        badgeUtils.setBadge(0, this);
    }

    @Subscribe
    public void registerError(RegisterErrorEvent event) {
        String phone = event.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
            etPhone.setSelection(phone.length());
        }
        String password = event.getPassword();
        if (!TextUtils.isEmpty(password)) {
            etPassword.setText(password);
        }

    }

    /**
     * One handler serves all seven views. The phone text is read once, untrimmed, and is used as
     * the forget and register extra and as the login account.
     */
    @OnClick({R.id.tvForget, R.id.tvLogin, R.id.tvRegister, R.id.tvCode, R.id.ivSee, R.id.tvAgreementUrl, R.id.tvAgreementUrlMob})
    void click(View view) {
        String phone = etPhone.getText().toString();
        switch (view.getId()) {
            case R.id.tvAgreementUrlMob:
                if (TextUtils.isEmpty(privacyPolicyLink)) {
                    ToastUtil.showShortToast(activity, R.string.common_link_null);
                    return;
                }
                Bundle b2 = new Bundle();
                b2.putString("INTENT_KEY1", privacyPolicyLink);
                b2.putString("INTENT_KEY2", getString(R.string.register_agreement_url_mob));
                toActivity(WebViewActivity.class, b2);
                break;
            case R.id.ivSee:
                // While isShow is false the password is masked. The first tap switches it to plain
                // text with the see icon, the next tap masks it again, and so on.
                if (!isShow) {
                    ivSee.setImageResource(R.mipmap.see);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivSee.setImageResource(R.mipmap.see_no);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isShow = !isShow;
                // Puts the cursor after the last character once the transformation has changed.
                etPassword.setSelection(etPassword.getText().length());
                break;
            case R.id.tvForget://忘记密码
                Bundle bundle = new Bundle();
                // The phone is passed only when it is non-empty, so the target screen gets no
                // INTENT_KEY1 for an empty field.
                if (!TextUtils.isEmpty(phone)) {
                    bundle.putString("INTENT_KEY1", phone);
                }
                toActivity(ForgetActivity.class, bundle);
                break;
            case R.id.tvLogin://登录
                CommonUtil.hideSoftInput(etPhone);
                CommonUtil.hideSoftInput(etPassword);
                login(phone);
                break;
            case R.id.tvRegister://注册
                Bundle bde = new Bundle();
                if (!TextUtils.isEmpty(phone)) {
                    bde.putString("INTENT_KEY1", phone);
                }
                toActivity(RegisterActivity.class, bde);
                break;
            case R.id.tvCode:
                showCodePopup();
                break;
            case R.id.tvAgreementUrl:
                if (TextUtils.isEmpty(link)) {
                    ToastUtil.showShortToast(activity, R.string.common_link_null);
                    return;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putString("INTENT_KEY1", link);
                bundle1.putString("INTENT_KEY2", getString(R.string.register_agreement_url_));
                toActivity(WebViewActivity.class, bundle1);
                break;

            default:
                break;
        }
    }

    //登录
    private void login(String account) {
        if (!networkConnectState) {
            ToastUtil.showLongToast(activity, R.string.error_network);
            return;
        }
        // mAccount is set before the empty check, so it holds even an empty account.
        mAccount = account;
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showShortToast(activity, R.string.common_phone);
            return;
        }

        // The password is trimmed but the account is not, so "abc " is sent as "abc".
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShortToast(activity, R.string.common_password);
            return;
        }
        // A second tap within 1000 ms returns without any toast.
        if (AppUtil.isFastClick(1000)) {//防止重复点击
            return;
        }
        // The agreement check comes last, so its toast appears only after both fields are filled.
        if (!cbAgree.isChecked()) {//未勾选同意协议
            CommonUtil.hideSoftInput(etPassword);
            ToastUtil.showShortToast(activity, R.string.common_agree_hint);
            return;
        }

        KeyboardUtil.hideInput(activity);
        ProgressDialogUtil.showProgressDialog(activity, "登录中...");
        Map<String, Object> map = new HashMap<>();
        // area stays null until a code is picked in the popup, and the map carries whatever it
        // holds.
        map.put("area", area);
        map.put("account", account);
        map.put("password", password);
        // The reason entry is added only when logout data exists.
        String logoutData = LogFileUtils.INSTANCE.getLogoutData();
        if (!TextUtils.isEmpty(logoutData)) {
            map.put("reason", logoutData);
        }
        // bindUntilEvent(DESTROY) drops the result if the screen is destroyed while the request is
        // running.
        Network.createMxAPIService()
                .login(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .compose(handleResult())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<TokenModel>() {
                    @Override
                    public void onNext(TokenModel t) {
                        // On success the credentials are stored in two places and the tokens are
                        // saved. The progress dialog stays open, because loginWithAli is the step
                        // that dismisses it or retries.
                        super.onNext(t);
                        saveAccount(account, password);
                        saveToken(t);
                        /*save phone and pwd*/
                        SpStore.get().setPhone(account);
                        SpStore.get().setPwd(password);
                        // The air token is stored only when it is non-empty, so an empty value
                        // never overwrites an earlier one.
                        if (!TextUtils.isEmpty(t.getAir_token())) {
                            SpStore.get().setToken(t.getAir_token());
                        }

                        TalkingDataUtil.loginByPwd(LoginActivity.this);
                        loginWithAli(t.getAccess_token());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onFail(Throwable t) {
                        super.onFail(t);
                        // Every failure clears the preference cache and hides the dialog. Code
                        // 10000 maps to the wrong-password toast and ERR_NETWORK to the network
                        // message. Any other MxException shows its own message, and any other
                        // error shows the timeout text.
                        SharedPreferenceUtil.clearCache();
                        ProgressDialogUtil.dismiss();
                        if (t instanceof MxException) {
                            MxException mxException = (MxException) t;
                            if (10000 == mxException.getCode()) {//密码错误
                                ToastUtil.showLongToast(activity, "密码错误");
                            } else if (AliResponseCode.ERR_NETWORK == mxException.getCode()) {
                                ToastUtil.showLongToast(activity, R.string.error_network);
                            } else {
                                ToastUtil.showLongToast(activity, mxException.getMsg());
                            }
                        } else {
                            ToastUtil.showLongToast(activity, "登录超时，请重新登录尝试");
                        }
                    }
                });
    }

    /**
     * Counts retries of the Ali stage. Each final failure of that stage resets it to 0.
     */
    private int retryLoginCount = 0;
    private String mAccount;

    /**
     * 使用accessToken登录阿里云
     */
    private void loginWithAli(final String accessToken) {
        AliAPI.getInstance()
                .aliLogin(accessToken)
                .observeOn(Schedulers.io())
                .flatMap(s -> {
                            String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
                            Map<String, Object> params = new HashMap<>();
                            params.put("client_id", deviceId);
                            params.put("client_type", "android");
                            return Network.createMxAPIService().bindPush(params);
                        }

                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ResultModel<EmptyModel>>() {
                    @Override
                    public void onComplete() {
                        // Opens the main screen and posts LoginEvent. closeActivity receives that
                        // event and finishes this screen.
                        super.onComplete();
                        ProgressDialogUtil.dismiss();
                        toActivity(MainActivityNew.class);
                        EventBus.getDefault().post(new LoginEvent());
                        ToastUtil.showShortToast(activity, "登录成功");
                    }

                    @Override
                    public void onFail(Throwable t) {
                        // Clears the click time that isFastClick checks, so the user can tap login
                        // again at once after a failure.
                        AppUtil.clearClickTime();
                        if (t instanceof MxException) {
                            MxException mxException = (MxException) t;
                            // For codes 500, 4103 and ERR_NETWORK, a count of 0, 1 or 2 is
                            // incremented and the whole Ali chain runs again. That gives at most 3
                            // retries, or 4 attempts in all. The fourth failure hides the dialog,
                            // resets the count and shows the timeout toast.
                            if (500 == mxException.getCode() || 4103 == mxException.getCode() || AliResponseCode.ERR_NETWORK == mxException.getCode()) { //最多重试3次
                                if (retryLoginCount < 3) {
                                    retryLoginCount++;
                                    loginWithAli(accessToken);
                                    return;
                                }
                                ProgressDialogUtil.dismiss();
                                retryLoginCount = 0;
                                ToastUtil.showLongToast(activity, "登录超时，请重新登录尝试");
                                return;
                            } else if (10000 == mxException.getCode()) {//密码错误
                                ToastUtil.showLongToast(activity, "密码错误");
                            } else if (AliResponseCode.ERR_NETWORK == mxException.getCode()) {
                                ToastUtil.showLongToast(activity, R.string.error_network);
                            } else {
                                ToastUtil.showLongToast(activity, mxException.getMsg());
                            }

                        } else {
                            ToastUtil.showLongToast(activity, "登录超时，请重新登录尝试");
                        }
                        // Every failure that is not retried ends here, so the next login starts
                        // with a count of 0.
                        ProgressDialogUtil.dismiss();
                        retryLoginCount = 0;
                    }
                });
    }

    /**
     * Delivered on the main thread. This screen posts the event itself when the Ali chain
     * completes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(LoginEvent loginEvent) {
        activity.finish();

    }

    /**
     * Holds the selected area code without its first character, and is sent with login.
     */
    private String area;
    private PopupWindow popup;

    private void showCodePopup() {
        // The popup is built lazily on the first tap and then reused. The listener is attached
        // only once.
        if (popup == null) {
            //设置contentView
            View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_select_code, null, false);
            popup = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // A background drawable together with outside-touchable lets a tap outside the popup
            // dismiss it.
            popup.setBackgroundDrawable(new ColorDrawable());
            popup.setOutsideTouchable(true);
            String[] codes = getResources().getStringArray(R.array.spinner_code_values);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.item_code, codes);
            ListView listView = contentView.findViewById(R.id.listCode);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(((parent, view, position, id) -> {
                if (popup.isShowing()) {
                    popup.dismiss();
                }
                // The full item is shown in tvCode, then the first character is stripped for the
                // request. For example, the item "+1" displays "+1" and sends "1".
                area = (String) parent.getItemAtPosition(position);
                tvCode.setText(area);
                area = area.substring(1);
            }));
            popup.setFocusable(true); // 设置PopupWindow可获得焦点
        }
        // Anchored below tvCode and shifted 40 pixels to the left.
        popup.showAsDropDown(tvCode, -40, 0);
    }

    /**
     * True while the password is shown as plain text. It starts false, so the password starts
     * masked.
     */
    private boolean isShow;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs the normal back handling first and then terminates the whole process.
        System.exit(0);
    }

    private boolean isFirstOpen;
    private String link;
    private String privacyPolicyLink;


    @Override
    protected void onDestroy() {
        // Guards the case where onInitData never registered a receiver.
        if (changeReceiver != null) {
            unregisterReceiver(changeReceiver);
        }
        super.onDestroy();
    }
}
