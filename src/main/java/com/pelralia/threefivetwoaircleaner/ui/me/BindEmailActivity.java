/*
 * Shows an email binding screen whose back icon closes it and whose login text opens
 * BindEmailInfoActivity; the other bound views are only looked up. Callers start it through
 * toBind, which launches it for a result with request code ACTION_BOUND.
 */
package com.pelralia.threefivetwoaircleaner.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.widget.ValueEditText;

public class BindEmailActivity extends BaseActivity {

    public static final String EXTRA = "email";
    /**
     * Same value as BoundEmailActivity.ACTION_BOUND (200), so a caller's onActivityResult cannot
     * tell the two screens apart by request code alone.
     */
    public static final int ACTION_BOUND = 200;


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.vt_email)
    ValueEditText vtEmail;
    @BindView(R.id.pwd_error_info)
    TextView pwdErrorInfo;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_bound)
    LinearLayout llBound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_email);
        ButterKnife.bind(this);
        SystemBarCompat.tint(this, findViewById(R.id.ll_main));
    }


    @Override
    public String getDescription() {
        return "绑定邮箱";
    }


    /**
     * A null email is stored as an empty string, so the EXTRA value is never null.
     * FLAG_ACTIVITY_SINGLE_TOP reuses this activity if it is already at the top of the task
     * instead of stacking a second copy.
     */
    public static void toBind(Activity activity, String email) {
        Intent intent = new Intent(activity, BindEmailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA, email == null ? "" : email);
        activity.startActivityForResult(intent, ACTION_BOUND);
    }


    @OnClick({R.id.iv_back, R.id.tv_login})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            onBackPressed();

        } else if (i == R.id.tv_login) {
            // Started without a result, so nothing from the info screen comes back to this
            // activity.
            startActivity(new Intent(this, BindEmailInfoActivity.class));
        }
    }
}
