/*
 * Collects a phone number, country code and SMS code to start registration, then hands them to
 * RegisterPasswordActivity. onInitData loads the agreement and privacy links used by the two
 * agreement entries and by the next screen. Tapping send first asks the server about the account
 * and only then requests a code. It then starts a countdown that keeps isSmsClick false until the
 * countdown ends or the request fails. The country code picked in a lazily built popup is stored
 * in area and sent with both the code request and the verification.
 */
package com.belderix.project352.activity.login;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderix.project352.R;
import com.belderix.project352.activity.WebViewActivity;
import com.belderix.project352.base.BaseActivity;
import com.belderix.project352.event.RegisterErrorEvent;
import com.belderix.project352.model.common.EmptyModel;
import com.belderix.project352.model.common.LinkResponseModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.CountDownTask;
import com.belderix.project352.utils.ToastUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvSendCode)
    TextView tvSendCode;
    @BindView(R.id.cbAgree)
    CheckBox cbAgree;
    /**
     * Built on first use by showCodePopup and reused for later taps.
     */
    private PopupWindow popup;
    /**
     * Country code sent as "area" in requests. It stays null until an entry is picked in the
     * popup, and then holds that entry without its first character.
     */
    private String area;
    /**
     * Gate for the send-code button. It is cleared when a request starts and set again when the
     * countdown ends or the request fails, so only one request or countdown runs at a time.
     */
    private boolean isSmsClick = true;
    /**
     * link and privacyPolicyLink are filled by onInitData and stay null if the request fails or
     * returns no links; the agreement clicks check for that.
     */
    private String link;
    private String privacyPolicyLink;

    /**
     * Drives the send-code label during the countdown. Both callbacks skip work once the activity
     * is finishing or the view is unbound, so a tick arriving after the screen closes does not
     * touch a released view.
     */
    private CountDownTask.OnCountDownListener onCountDownListener=new CountDownTask.OnCountDownListener() {
        @Override
        public void countDownOngoing(int millisUntilFinished) {
            if(!isFinishing() && tvSendCode !=null) {
                // The remaining value is shown with an "s" suffix, e.g. 45 becomes "45s".
                tvSendCode.setText(millisUntilFinished + "s");
            }
        }

        @Override
        public void countDownComplete() {
            if(!isFinishing() && tvSendCode !=null) {
                // Sending is re-enabled only here, so the gate and the label change together.
                isSmsClick = true;
                tvSendCode.setText("重新获取");
            }
        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void onInit() {
        // Prefills the phone when the caller passes one under INTENT_KEY1; an empty or missing
        // value leaves the field as it is.
        String phone = getIntent().getStringExtra("INTENT_KEY1");
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
        }
    }


    /**
     * 注册信息错误
     */
    @Subscribe
    public void registerError(RegisterErrorEvent event){
        // Closes this screen when a RegisterErrorEvent is delivered; RegisterPasswordActivity
        // posts that event on some of its failure paths.
        finish();
    }

    @Override
    protected void onInitData() {
        Network.createMxAPIService()
                .getSystemLinks()
                .subscribeOn(Schedulers.io())
                .compose(handleResult())
                .subscribe(new CommonObserver<LinkResponseModel>() {
                    @Override
                    public void onNext(LinkResponseModel model) {
                        // Without a links object both fields keep their previous values, and the
                        // agreement taps fall back to the link-null toast.
                        if (model.getLinks() != null) {
                            link = model.getLinks().getLink_protocol();
                            privacyPolicyLink = model.getLinks().getLink_privacy_agreement();
                        }
                    }
                });
    }

    @OnClick({R.id.tvAgreementUrl, R.id.tvAgreementUrlMob, R.id.tvCode, R.id.tvSendCode, R.id.tvNext, R.id.tvToLogin})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tvSendCode: //发送验证码
                // Taps during a pending request or a running countdown are ignored.
                if (isSmsClick) {
                    sendCode();
                }
                break;
            case R.id.tvNext: //下一步
                checkCode();
                break;
            case R.id.tvToLogin: //立即登录
                finish();
                break;
            case R.id.tvCode:
                showCodePopup();
                break;
            case R.id.tvAgreementUrl: //用户协议
                // Opens the agreement in WebViewActivity with the link under INTENT_KEY1 and a
                // title under INTENT_KEY2, or shows a toast when onInitData has not supplied a
                // link.
                if (TextUtils.isEmpty(link)) {
                    ToastUtil.showShortToast(activity, R.string.common_link_null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("INTENT_KEY1", link);
                    bundle.putString("INTENT_KEY2", getString(R.string.register_agreement_url_));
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
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        String phone = etPhone.getText().toString();
        // An empty phone stops here before the gate is closed, so the button stays usable.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast(activity, R.string.common_phone);
            return;
        }
        // Closed before the request so repeated taps cannot start a second one; both a failure and
        // the end of the countdown reopen it.
        isSmsClick = false;
        // The same map is sent to checkAccount and then, unchanged, to sendCode.
        Map<String, Object> map = new HashMap<>();
        map.put("area", area);
        map.put("account", phone);
        Network.createMxAPIService().checkAccount(map)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(handleResult())
                .flatMap(data -> {
                    // A status of 1 aborts the chain. Throwing inside flatMap turns into a stream
                    // error, so sendCode is skipped and onError receives the register_exist
                    // message as toast text.
                    if (data.getStatus() == 1) {
                        throw new RuntimeException(getString(R.string.register_exist));
                    }
                    return Network.createMxAPIService()
                            .sendCode(map);
                })
                .compose(handleResult())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<EmptyModel>() {
                    @Override
                    public void onNext(EmptyModel model) {
                        ToastUtil.showShortToast(activity, R.string.common_message_send_success);
                        // The countdown starts only after the server accepts the send, so the gate
                        // stays closed through it.
                        CountDownTask.startTimer(onCountDownListener);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Reopens the gate so the user can retry after a failed check or send.
                        isSmsClick = true;
                        ToastUtil.showLongToast(activity, e.getMessage());
                    }
                });
    }

    /**
     * 校验验证码，进入下一步
     */
    private void checkCode() {
        // Checks run in the order phone, code, agreement box. The first check that fails shows its
        // toast and nothing is sent.
        final String code, phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast(activity, R.string.common_phone);
            return;
        }
        code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast(activity, R.string.common_message_code);
            return;
        }
        if (!cbAgree.isChecked()) {
            ToastUtil.showShortToast(activity, R.string.common_agree_hint);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("area", area);
        map.put("account", phone);
        map.put("code", code);
        // Only a code the server accepts moves on to the next screen; on error the user stays here
        // and sees the message.
        Network.createMxAPIService().checkCode(map)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<EmptyModel>() {
                    @Override
                    public void onNext(EmptyModel model) {
                        Bundle bundle = new Bundle();
                        // INTENT_KEY1 to INTENT_KEY4 and privacyPolicyLink must match what
                        // RegisterPasswordActivity.onInit reads. area is null here if no country
                        // code was picked.
                        bundle.putString("INTENT_KEY1", area);
                        bundle.putString("INTENT_KEY2", phone);
                        bundle.putString("INTENT_KEY3", code);
                        bundle.putString("INTENT_KEY4", link);
                        bundle.putString("privacyPolicyLink", privacyPolicyLink);
                        toActivity(RegisterPasswordActivity.class, bundle);
                        // This screen is finished, so going back from the password step does not
                        // return to it.
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.showShortToast(activity, e.getMessage());
                    }
                });
    }

    private void showCodePopup() {
        // The popup and its list are built once; later calls only show it again.
        if (popup == null) {
            View conentView = LayoutInflater.from(activity).inflate(R.layout.pop_select_code, null, false);
            popup = new PopupWindow(conentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable together with setOutsideTouchable lets a touch outside the
            // list dismiss the popup.
            popup.setBackgroundDrawable(new ColorDrawable());
            popup.setOutsideTouchable(true);
            String[] codeString = getResources().getStringArray(R.array.spinner_code_values);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.item_code, codeString);
            ListView listCode = conentView.findViewById(R.id.listCode);
            listCode.setAdapter(adapter);
            listCode.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
                if (popup.isShowing()) {
                    popup.dismiss();
                }
                // The label shows the full entry while area keeps it minus the first character;
                // for example, an entry "+1" is shown as "+1" and sent as "1".
                area = (String) parent.getItemAtPosition(position);
                tvCode.setText(area);
                area = area.substring(1);
            });
            // Focusable, so the popup takes input while it is open.
            popup.setFocusable(true);
        }
        // Anchored below tvCode and shifted 40 pixels to the left.
        popup.showAsDropDown(tvCode, -40, 0);
    }
}
