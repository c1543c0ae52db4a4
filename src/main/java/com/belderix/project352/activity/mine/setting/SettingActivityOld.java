/*
 * Drives the older settings screen: it shows the app's version text, reflects and toggles a
 * notification switch against the server, marks a newer server-side Android version with an update
 * dot, and routes taps to password, about, hardware check, software check, cancellation and
 * logout. onInit fills static text, and onInitData seeds the switch from the launching intent and
 * then fetches version info. click dispatches the taps that the view binding wires up. Network
 * calls are bound to the activity's destroy event, so their streams end once the screen is gone.
 */
package com.belderix.project352.activity.mine.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderix.project352.R;
import com.belderix.project352.activity.mine.setting.cancellation.CancellationAty;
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

/**
 * 设置
 *
 */
public class SettingActivityOld extends BaseToolbarActivity {

	@BindView(R.id.sbNotify)
	SwitchButton sbNotify;

	@BindView(R.id.tvVersion)
	TextView tvVersion;

    @BindView(R.id.iv_update_app)
	AppCompatImageView ivUpdatePoint;

	/**
	 * Logout confirmation, created on the first logout tap and reused afterwards so its listener
	 * is set only once.
	 */
	private HandleDialog handleDialog;

	@Override
	protected void onInit() {
		super.onInit();
		tvTitle.setText(R.string.drawer_setting);
		// The same "1.5.6" literal is the current version compared against in onNext, so the
		// displayed and compared versions match only while both literals are edited together.
		tvVersion.setText(String.format(getString(R.string.setting_version), "1.5.6" + ""));
	}

	@Override
	protected void onInitData() {
		// The switch starts from the "switchs" intent extra and is off when the caller did not
		// pass it.
		boolean isChecked = getIntent().getBooleanExtra("switchs", false);
		sbNotify.setChecked(isChecked);
        Network.createMxAPIService()
				.getSoftVersion()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<SoftVersionModel>() {
                    @Override
                    public void onNext(SoftVersionModel versionModel) {
						SoftVersionModel.AppVersion androidVersion = versionModel.getAndroid();
						// No Android entry or an empty version number leaves the update dot
						// untouched.
						if (androidVersion == null || TextUtils.isEmpty(androidVersion.getVersion_number())) {
							return;
						}
						// Both versions are compared part by part as numbers. For example,
						// server "1.6.0" is newer than the current 1.5.6, which shows the update
						// dot.
						String currentString = androidVersion.getVersion_number().replaceAll("\\.", "");
						if (TextUtils.isEmpty(currentString)) {
							return;
						}
						int compareResult;
						// A NumberFormatException from the comparison is caught, and the dot then
						// keeps its current visibility.
						try {
							compareResult = AppUtil.compareVersion(androidVersion.getVersion_number(), "1.5.6");
						} catch (NumberFormatException e) {
							e.printStackTrace();
							return;
						}
                        // A positive result means the server version is newer; an equal server
                        // value such as "1.5.6" gives 0 and hides the dot.
                        if (compareResult <= 0) {
							//已是最新版本
							ivUpdatePoint.setVisibility(View.GONE);
						} else {
							//有新版本
							ivUpdatePoint.setVisibility(View.VISIBLE);
						}

                    }

                    // Failures are ignored, leaving the dot as it was.
                    @Override
                    public void onError(Throwable e) {

                    }
                });

	}

	/**
	 * Every id listed here must also be wired in the view binding, which calls this method with
	 * the tapped view.
	 */
	@OnClick({R.id.ivBack, R.id.tvPwd, R.id.tvLogout, R.id.sbNotify,R.id.tvAbout,R.id.tvCheckHard,R.id.tvCheckSoft,R.id.tvCancellation})
	void click(View view) {
		switch (view.getId()) {
			case R.id.ivBack:
				onBackPressed();
				break;
			case R.id.tvCancellation :
				toActivity(CancellationAty.class);
				break;
			case R.id.tvLogout:
				if (handleDialog == null) {
					handleDialog = new HandleDialog(activity, getString(R.string.setting_logout_describe));
					handleDialog.setDialogClickListener(() -> {
						LogFileUtils.INSTANCE.writeLogout("设置界面退出登录");
						logout(true);
					});
				}
				// Prevents a second show call while the dialog is already open.
				if (!handleDialog.isShowing()) {
					handleDialog.show();
				}
				break;
			case R.id.tvPwd:
				toActivity(CheckPasswordActivity.class);
				break;
			case R.id.sbNotify:
				updateSwitch();
				break;
			case R.id.tvAbout:
				toActivity(AboutActivity.class);
				break;
			case R.id.tvCheckHard:
				toActivity(CheckHardActivity.class);
				break;
			case R.id.tvCheckSoft:
				toActivity(CheckSoftActivity.class);
				break;
		}
	}

	/**
	 * Sends the opposite of the switch's current state and disables the switch until the server
	 * answers, so repeated taps cannot queue conflicting requests. On success the switch takes the
	 * value the server returns, not the one requested. On error the switch is only re-enabled and
	 * its checked state is not touched.
	 */
	private void updateSwitch() {
		boolean isChecked = sbNotify.isChecked();
		sbNotify.setEnabled(false);
		Network.createMxAPIService()
				.updateSwitchState(!isChecked)
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.compose(applySchedulers())
				.compose(handleResult())
				.subscribe(new CommonObserver<SwitchModel>() {
					@Override
					public void onNext(SwitchModel switchModel) {
						sbNotify.setEnabled(true);
						// The server value wins, e.g. requesting true but receiving false leaves
						// the switch off.
						sbNotify.setChecked(switchModel.switchs);
					}

					@Override
					public void onError(Throwable e) {
						sbNotify.setEnabled(true);
					}
				});
	}

	@Override
	protected int getContentLayout() {
		// This layout must contain every id the view binding looks up, since those lookups are
		// required.
		return R.layout.activity_setting_old;
	}
}
