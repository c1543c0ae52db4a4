/*
 * Shows whether the server offers a newer app release than the built-in version 1.8.3. onInitData
 * fetches the version info, and a usable Android version string is compared with the local one
 * through AppUtil.compareVersion. Only a positive result switches the screen to the upgrade icon,
 * the new-version text and a visible button that opens the store page. Missing data, a request
 * error or a NumberFormatException from the comparison all fall back to version(), which shows the
 * up-to-date state.
 */
package com.belderix.project352.activity.mine.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.model.mine.SoftVersionModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.AppUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class CheckSoftActivity extends BaseToolbarActivity {

    @BindView(R.id.ivNewVersion)
    ImageView ivNewVersion;
    @BindView(R.id.tvVersionMsg)
    TextView tvVersionMsg;
    @BindView(R.id.tvEnter)
    View tvEnter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_check_version1;
    }

    @Override
    protected void onInit() {
        super.onInit();
        tvTitle.setText(R.string.setting_check_soft);
    }

    @Override
    protected void onInitData() {
        // The request is bound to ActivityEvent.DESTROY, so results that arrive after the activity
        // is destroyed are dropped.
        super.onInitData();
        Network.createMxAPIService()
                .getSoftVersion()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<SoftVersionModel>() {
                    @Override
                    public void onNext(SoftVersionModel softVersionModel) {
                        SoftVersionModel.AppVersion android = softVersionModel.getAndroid();
                        // A missing Android entry or an empty version string is treated as up to
                        // date.
                        if (android == null || TextUtils.isEmpty(android.getVersion_number())) {
                            version();
                            return;
                        } else {
                            //去掉服务器版本号中的"."
                            String originVersion = android.getVersion_number();
                            // The dot-free string is only used to reject a value made of dots
                            // alone. In that case the method returns without touching any view.
                            // The comparison itself uses the original dotted string.
                            String version = originVersion.replaceAll("\\.", "");
                            if (TextUtils.isEmpty(version)) {
                                return;
                            }

                            //手机端版本号若为”1.7.4 " 转成int类型则为 “174 “
                            String currentVersion = "1.8.3";
                            int currentVersionNumber = Integer.parseInt(currentVersion.replaceAll("\\.", ""));
                            int serverVersionNumber = 0;
                            try {
                                // If the comparison throws NumberFormatException, the screen falls
                                // back to the up-to-date state.
                                serverVersionNumber = AppUtil.compareVersion(originVersion, currentVersion);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                version();
                                return;
                            }
                            // Compared part by part as integers, missing parts counting as 0:
                            // "1.9.0" or "2.0" is higher than "1.8.3", so the upgrade shows; "1.8.3" is not.
                            if (serverVersionNumber <= 0) {
                                version();
                            } else {
                                ivNewVersion.setImageResource(R.mipmap.upgrade);
                                // The server's version string, dots included, fills the
                                // placeholder of the new-version text.
                                tvVersionMsg.setText(String.format(getString(R.string.setting_version_soft_new), android.getVersion_number()));
                                tvEnter.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure shows the up-to-date state rather than an error.
                        version();
                    }
                });
    }

    private void version() {
        // This also hides the button, which undoes any earlier upgrade display.
        ivNewVersion.setImageResource(R.mipmap.upgrade_success);
        tvVersionMsg.setText(String.format(getString(R.string.setting_version_soft), "1.8.3"));
        tvEnter.setVisibility(View.GONE);
    }

    @OnClick({R.id.ivBack, R.id.tvEnter})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ivBack: {
                onBackPressed();
            }
            break;
            case R.id.tvEnter: {
                // The button is visible only after a newer version was found, so this branch runs
                // only in that state.
                launchStoreAppDetail();
            }
            break;
            default:
                break;
        }
    }
}
