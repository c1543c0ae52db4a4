/*
 * Runs the first step of password recovery: the user enters a phone number, picks an area code
 * from a popup list, asks for an SMS code and submits it. Sending first checks that the account
 * exists and only then requests the code, and a countdown keeps the send button locked until it
 * ends. Submitting verifies the code with the server and, on success, passes area, account and
 * code to ForgetPasswordActivity, which reads them back under the same three keys. The area field
 * is shared by both requests and stays null until a code is picked from the popup.
 */
package com.belderix.project352.activity.login;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.model.common.EmptyModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.CountDownTask;
import com.belderix.project352.utils.ToastUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ForgetActivity extends BaseToolbarActivity {

    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvSendCode)
    TextView tvSendCode;

    private PopupWindow popup;
    /**
     * Gate on the send button: false from the moment a send starts until it fails or the countdown
     * completes, so repeated taps do not fire more requests.
     */
    private boolean isSmsClick = true;
    /**
     * Area code minus its first character, set only by the popup list; until the user picks one it
     * is null and goes into the request maps as null.
     */
    private String area;

    @Override
    protected void onInit() {
        super.onInit();
        tvTitle.setText(R.string.forget);
        // A phone number passed under INTENT_KEY1 prefills the field; no extras or an empty value
        // leaves the field blank.
        if (getIntent().getExtras() != null){
            String phone = getIntent().getExtras().getString("INTENT_KEY1");
            if (!TextUtils.isEmpty(phone)){
                etPhone.setText(phone);
            }
        }
    }

    @OnClick({R.id.ivBack, R.id.tvNext, R.id.tvSendCode, R.id.tvCode})
    void click(View view){
        switch (view.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvNext:
                checkCode();
                break;
            case R.id.tvSendCode:
                // Taps while a send or its countdown is running are ignored.
                if (isSmsClick){
                    sendCode();
                }
                break;
            case R.id.tvCode:
                showCodePopup();
                break;
            default:
                break;
        }
    }

    private void sendCode(){
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)){
            ToastUtil.showShortToast(activity, R.string.common_phone);
            return;
        }
        // Locked before the request starts, so a second tap during the network round trip is
        // dropped.
        isSmsClick = false;
        Map<String,Object> map = new HashMap<>();
        map.put("area",area);
        map.put("account",phone);
        // Two chained requests share the same map: checkAccount first, then sendCode only if the
        // account check passes.
        Network.createMxAPIService().checkAccount(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(handleResult())
                .flatMap(model -> {
                    // A status of 0 is turned into an error carrying the register_no_exist text;
                    // this skips sendCode and reaches onError, whose toast shows that text.
                    if (model.getStatus() == 0){
                        throw new RuntimeException(getString(R.string.register_no_exist));
                    }else {
                        return Network.createMxAPIService().sendCode(map);
                    }
                }).compose(handleResult())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<EmptyModel>() {
                    @Override
                    public void onNext(EmptyModel model) {
                        ToastUtil.showShortToast(activity, R.string.common_message_send_success);
                        // Starts the countdown whose listener updates tvSendCode and unlocks
                        // sending when it ends.
                        CountDownTask.startTimer(onCountDownListener);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Unlocks sending at once, because no countdown was started on this path.
                        isSmsClick = true;
                        ToastUtil.showLongToast(activity, e.getMessage());
                    }
                });
    }


    /**
     * Checks that phone and code are filled, in that order, showing a toast for the first empty
     * one, then verifies the code on the server; on any error the user stays on this screen.
     */
    private void checkCode(){
        String account = etPhone.getText().toString();
        if (TextUtils.isEmpty(account)){
            ToastUtil.showShortToast(activity,R.string.common_phone);
            return;
        }
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)){
            ToastUtil.showShortToast(activity,R.string.common_message_code);
            return;
        }
        Map<String,Object> map = new HashMap<>();
        map.put("area",area);
        map.put("account",account);
        map.put("code",code);
        Network.createMxAPIService().checkCode(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<EmptyModel>(){
                    @Override
                    public void onNext(EmptyModel emptyModel) {
                        Bundle bundle = new Bundle();
                        // Keys must match what ForgetPasswordActivity.setPassword reads:
                        // INTENT_KEY1 is area, INTENT_KEY2 is account, INTENT_KEY3 is code.
                        bundle.putString("INTENT_KEY1",area);
                        bundle.putString("INTENT_KEY2",account);
                        bundle.putString("INTENT_KEY3",code);
                        toActivity(ForgetPasswordActivity.class, bundle);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.showShortToast(activity,e.getMessage());
                    }
                });
    }

    private void showCodePopup(){
        // Built once and reused, so the list, adapter and item listener are set up a single time
        // and later taps only show the window again.
        if (popup == null) {
            View popWindow = LayoutInflater.from(activity).inflate(R.layout.pop_select_code, null, false);
            popup = new PopupWindow(popWindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background is set so touches outside can dismiss the window, which older Android
            // versions require before outside touches take effect.
            popup.setBackgroundDrawable(new ColorDrawable());
            popup.setOutsideTouchable(true);
            String[] data = getResources().getStringArray(R.array.spinner_code_values);
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, R.layout.item_code, data);
            ListView listView = popWindow.findViewById(R.id.listCode);
            listView.setAdapter(arrayAdapter);
            listView.setOnItemClickListener((parent, view1, position, id) -> {
                if (popup.isShowing()) {
                    popup.dismiss();
                }
                // The label keeps the full item text while area keeps it without the first
                // character, so picking "+44" shows "+44" and stores "44".
                area = (String) parent.getItemAtPosition(position);
                tvCode.setText(area);
                // drop the leading "+" of the area code
                area = area.substring(1);
            });
            popup.setFocusable(true);
        }
        // Drops down under tvCode, shifted 40 pixels to the left.
        popup.showAsDropDown(tvCode, -40, 0);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_forget;
    }

    /**
     * Driven by CountDownTask after a successful send; both callbacks skip the view when the
     * activity is finishing or tvSendCode has been cleared, since the timer can outlive the
     * screen.
     */
    private CountDownTask.OnCountDownListener onCountDownListener = new CountDownTask.OnCountDownListener() {
        @Override
        public void countDownOngoing(int mills) {
            if (!isFinishing() && tvSendCode != null) {
                // Shows the remaining count with an "s" suffix, so 60 becomes "60s".
                tvSendCode.setText(mills + "s");
            }
        }
        @Override
        public void countDownComplete() {
            if (!isFinishing() && tvSendCode != null) {
                // Sending is unlocked only here on the success path; if the screen is finishing,
                // the flag stays false.
                isSmsClick = true;
                tvSendCode.setText("重新获取");
            }
        }
    };
}
