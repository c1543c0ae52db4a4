/*
 * Settings screen. It shows the app version "1.8.3", a notification switch seeded from the
 * "switchs" intent extra, and rows that open the hardware check, software check, about and account
 * security screens. On data init it fetches the server's Android app version and shows the
 * ivUpdatePoint dot when AppUtil.compareVersion finds that version higher. Toggling the switch
 * sends the opposite state to the server and then shows the server's answer. Logout asks for
 * confirmation in a dialog that is created once and reused.
 */
package com.belderix.project352.activity.mine.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.model.mine.SoftVersionModel;
import com.belderix.project352.model.mine.SwitchModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.log.LogFileUtils;
import com.belderix.project352.widget.HandleDialog;
import com.belderix.project352.widget.SwitchButton;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class SettingActivity extends BaseToolbarActivity {

    @BindView(R.id.sbNotify)
    SwitchButton sbNotify;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.iv_update_app)
    AppCompatImageView ivUpdatePoint;
    /**
     * Built on the first logout tap and reused afterwards, so its confirm listener is set only
     * once.
     */
    private HandleDialog handleDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onInit() {
        super.onInit();
        tvTitle.setText(R.string.drawer_setting);
        // The same "1.8.3" literal is the local version that the server version is compared
        // against below.
        tvVersion.setText(String.format(getString(R.string.setting_version), "1.8.3"));
    }

    @Override
    protected void onInitData() {
        // False when the extra is absent.
        boolean switchs = getIntent().getBooleanExtra("switchs", false);
        sbNotify.setChecked(switchs);
        Network.createMxAPIService()
                .getSoftVersion()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<SoftVersionModel>() {
                    @Override
                    public void onNext(SoftVersionModel model) {
                        SoftVersionModel.AppVersion appVersion = model.getAndroid();
                        // With no Android entry or no version number, the dot stays as the layout
                        // has it.
                        if (appVersion == null || TextUtils.isEmpty(appVersion.getVersion_number())) {
                            return;
                        }
                        // Versions are compared part by part as integers, so a server "1.9.0"
                        // or "2.0" is higher than "1.8.3" and the dot shows.
                        String web_number = appVersion.getVersion_number().replaceAll("\\.", ""); //最新版本号
                        if (TextUtils.isEmpty(web_number)) {
                            return;
                        }
                        int softVersionCode = Integer.parseInt("1.8.3".replaceAll("\\.", "")); //当前版本号
                        int webVersionCode;
                        try {
                            // A NumberFormatException thrown by the comparison is caught here and
                            // leaves the dot unchanged.
                            webVersionCode = AppUtil.compareVersion(appVersion.getVersion_number(), "1.8.3");
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            return;
                        }
                        if (webVersionCode <= 0) {//当前版本>=服务器版本,说明是最新版本
                            ivUpdatePoint.setVisibility(View.GONE);
                        } else {//当前版本<服务器版本
                            ivUpdatePoint.setVisibility(View.VISIBLE);
                        }

                    }

                    // Errors are ignored and the dot keeps its current visibility.
                    @Override
                    public void onError(Throwable t) {

                    }
                });
    }

    /**
     * One handler for all listed views, chosen by view id.
     */
    @OnClick({R.id.ivBack, R.id.sbNotify, R.id.tvCheckHard, R.id.tvCheckSoft, R.id.tvAbout, R.id.tvSecure, R.id.tvLogout})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.sbNotify:
                updateSwitch();
                break;
            case R.id.tvCheckHard:
                toActivity(CheckHardActivity.class);
                break;
            case R.id.tvCheckSoft:
                toActivity(CheckSoftActivity.class);
                break;
            case R.id.tvAbout:
                toActivity(AboutActivity.class);
                break;
            case R.id.tvSecure:
                toActivity(AccountSecureAty.class);
                break;
            case R.id.tvLogout:
                // After the user confirms, a logout line is written to the log file and
                // logout(true) is called.
                if (handleDialog == null) {
                    handleDialog = new HandleDialog(activity, getString(R.string.setting_logout_describe));
                    handleDialog.setDialogClickListener(() -> {
                        LogFileUtils.INSTANCE.writeLogout("设置界面退出登录");
                        logout(true);
                    });
                }
                // If the dialog is already showing, another tap doesn't show it again.
                if (!handleDialog.isShowing()) {
                    handleDialog.show();
                }
                break;
        }
    }

    private void updateSwitch() {
        // The request sends the negation of isChecked() at the time of the click. The switch stays
        // disabled until the reply or an error re-enables it.
        final boolean checked = sbNotify.isChecked();
        sbNotify.setEnabled(false);
        Network.createMxAPIService()
                .updateSwitchState(!checked)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<SwitchModel>() {
                    @Override
                    public void onNext(SwitchModel switchModel) {
                        sbNotify.setEnabled(true);
                        sbNotify.setChecked(switchModel.switchs);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the switch is only re-enabled, so it keeps the checked state
                        // it had.
                        sbNotify.setEnabled(true);
                    }
                });
    }
}
