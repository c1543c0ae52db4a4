/*
 * Lets the user bind an email, showing either an entry form or the currently bound address
 * depending on the incoming extra. Confirming sends the typed address, the stored token and a
 * signature to AccountService.bindEmail; on success isBounded is set and a toast is shown. Both
 * the back icon and the system back key go through back. That method returns RESULT_OK with the
 * new address only after a successful request, and RESULT_CANCELED otherwise. Callers start the
 * screen with toBound and read the result with parseIntent.
 */
package com.pelralia.threefivetwoaircleaner.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.pelralia.threefivetwoaircleaner.widget.SimpleTextWatcher;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定邮箱
 */
public class BoundEmailActivity extends BaseActivity implements View.OnClickListener{

    public static final String EXTRA = "email";
    public static final int ACTION_BOUND = 200;



    /**
     * Overwritten on every confirm tap before the request is sent; back returns it only when
     * isBounded is true.
     */
    private String newBoundEmail;//新绑定的邮箱

    /**
     * Set to false in onCreate and only ever set to true afterwards, by the first successful
     * response.
     */
    private boolean isBounded;//绑定结果

    private EditText etEmail;
    private TextView btnConfirm;
    private LinearLayout llBound;//未绑定样式
    private LinearLayout llBounded;//已绑定样式
    private TextView tvEmail;
    private TextView tvBoundNew;
    private View viewDivider;
    private LinearLayout llMain;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bound_email);
        SystemBarCompat.tint(this, findViewById(R.id.ll_main));
        StatusBarUtil.setLightMode(this);

        llBound = findViewById(R.id.ll_bound);
        etEmail = findViewById(R.id.et_email);
        btnConfirm = findViewById(R.id.btn_confirm);
        llBounded = findViewById(R.id.ll_bounded);
        tvEmail = findViewById(R.id.tv_email);
        tvBoundNew = findViewById(R.id.tv_bound_new);
        viewDivider = findViewById(R.id.view_divider);
        llMain = findViewById(R.id.ll_main);

        findViewById(R.id.iv_back).setOnClickListener(this);
        // Background taps also reach onClick, whose first step hides the keyboard, so tapping
        // outside the field dismisses it.
        findViewById(R.id.ll_main).setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        tvBoundNew.setOnClickListener(this);

        etEmail.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The confirm button tracks the current text on each edit, enabled only while
                // StringUtil.isEmail accepts it.
                btnConfirm.setEnabled(StringUtil.isEmail(charSequence.toString()));
            }
        });


        String email = getIntent().getStringExtra(EXTRA);
        isBounded = false;

        // Saved state overrides the intent extra. The intent extra is kept when the key was
        // not saved.
        if (savedInstanceState != null){
            email = savedInstanceState.getString(EXTRA, email);
        }
        // An empty email shows the entry form on white. Any other value is shown in llBounded,
        // with the divider visible, on a gray background. For example, toBound(activity, null)
        // puts "" in the extra, and that "" is the value tested here.
        if (StringUtil.isEmpty(email)){
            llBound.setVisibility(View.VISIBLE);
            llBounded.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
            llMain.setBackgroundColor(getResources().getColor(R.color.white));
        }else {
            llBound.setVisibility(View.GONE);
            llBounded.setVisibility(View.VISIBLE);
            tvEmail.setText(email);
            viewDivider.setVisibility(View.VISIBLE);
            llMain.setBackgroundColor(getResources().getColor(R.color.gray_background));
        }
    }





    /**
     * 绑定邮箱
     * @param activity 发起绑定的Activity
     * @param email 邮箱地址
     */
    public static void toBound(Activity activity, String email) {
        Intent intent = new Intent(activity, BoundEmailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA, email == null ? "" : email);
        // The caller gets the outcome in onActivityResult under request code ACTION_BOUND (200)
        // and can read the address with parseIntent.
        activity.startActivityForResult(intent, ACTION_BOUND);
    }

    @Override
    public String getDescription() {
        return null;
    }

    private void bound(String email){
        showProgressDialog();

        Map<String, Object> map = new HashMap<>();
        map.put("token", SpStore.get().getToken());
        map.put("email", email);
        // The sign is computed over a map holding only token and email, then stored under its own
        // key, so it has to be added last.
        map.put("sign", MySignature.getSign(map));
        ServiceGenerator.createService(this, AccountService.class)
                .bindEmail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(BoundEmailActivity.this.<HttpResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<HttpResult>() {
                    @Override
                    public void onNext(HttpResult value) {
                        // The response value is not inspected here; any emitted value marks the
                        // bind as done.
                        dismissProgressDialog();
                        isBounded = true;
                        new CustomToastUtils(BoundEmailActivity.this, "绑定链接已发送到您的邮箱");
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        HttpError.handleNetworkError(BoundEmailActivity.this, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    @Override
    public void onClick(View view) {
        // Runs for every click, including taps on the ll_main background.
        CommonUtil.hideSoftInput(view);
        int i = view.getId();
        if (i == R.id.iv_back) {
            back();

        } else if (i == R.id.btn_confirm) {
            newBoundEmail = etEmail.getText().toString();
            bound(newBoundEmail);

        } else if (i == R.id.tv_bound_new) {
            // Switches back to the entry form without resetting isBounded or newBoundEmail.
            llBound.setVisibility(View.VISIBLE);
            llBounded.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
            llMain.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }



    private void back(){
        // Both branches finish the screen. The address extra is attached only on success, so a
        // caller that sees RESULT_OK gets the last confirmed address.
        if (isBounded){
            Intent intent = new Intent();
            intent.putExtra(BoundEmailActivity.EXTRA, newBoundEmail);
            setResult(RESULT_OK, intent);
            finish();
        }else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // System back takes the same path, so a result is set before finishing in either case.
        back();
    }

    public static String parseIntent(Intent intent){
        // Returns null when the result intent carries no EXTRA value.
        return intent.getStringExtra(EXTRA);
    }
}
