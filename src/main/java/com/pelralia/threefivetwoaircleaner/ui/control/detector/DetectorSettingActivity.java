/*
 * Shows a detector's settings (name, screen backlight, linkage name and a host-update notice) and
 * routes each row tap to rename, linkage, host-info or guide screens, the backlight popup or
 * sharing. It is the view side of DetectorSettingTask. onResume loads the device by mac and asks
 * for the MCU version and backlight state, and the presenter answers through
 * refreshSettingDisplays. mac comes from the launching intent, is overridden by saved state, and
 * is written back in both save overloads.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.detector;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.WebViewActivity;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.HostInfoActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.SetLinkageActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.SetNameActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.data.DetectorSetting;
import com.pelralia.threefivetwoaircleaner.ui.control.task.DetectorSettingTask;
import com.belderix.project352.utils.AppUtil;
import com.pelralia.threefivetwoaircleaner.util.SystemLinkManager;
import com.pelralia.threefivetwoaircleaner.widget.ChooseBackLightPopup;

public class DetectorSettingActivity extends BaseActivity implements View.OnClickListener, DetectorSettingTask.View{

    private DetectorSettingTask.Presenter settingPresenter;

    private TextView tvScreen;
    private TextView tvLinkage;
    private TextView tvName;
    private ImageView ivHostNotice;
    private ChooseBackLightPopup backLightPopup;

    private long mac;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the layout is set, but it is first used in onResume, by
        // which time every view is bound.
        settingPresenter = DetectorSettingTask.create(this);
        setContentView(R.layout.activity_detector_setting);
        tvScreen = findViewById(R.id.tv_screen);
        tvLinkage = findViewById(R.id.tv_linkage);
        tvName = findViewById(R.id.tv_name);
        ivHostNotice = findViewById(R.id.iv_host_notice);

        // The chosen backlight type goes straight to the presenter; the label updates when the
        // presenter calls refreshSettingDisplays.
        backLightPopup = new ChooseBackLightPopup(this, new ChooseBackLightPopup.OnChooseListener() {

            @Override
            public void onChoose(int curLightType) {
                settingPresenter.backLight(curLightType);
            }

        });

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_screen).setOnClickListener(this);
        findViewById(R.id.rl_linkage).setOnClickListener(this);
        findViewById(R.id.rl_name).setOnClickListener(this);
        findViewById(R.id.rl_share).setOnClickListener(this);
        findViewById(R.id.rl_host).setOnClickListener(this);
        findViewById(R.id.rl_direction).setOnClickListener(this);

        // Falls back to 4 when the intent has no "mac" extra; a saved value below takes
        // precedence.
        mac = getIntent().getLongExtra("mac", 4L);

        if (savedInstanceState != null && savedInstanceState.containsKey("mac")) {
            mac = savedInstanceState.getLong("mac");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putLong("mac", mac);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("mac", mac);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground reloads the device and rechecks MCU version and backlight,
        // so changes made on child screens show up.
        settingPresenter.loadDevice(this, mac);
        settingPresenter.checkMcuVersion();
        settingPresenter.checkBackLight(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        // Taps for which AppUtil.isFastClick(1000) reports true are ignored.
        if (AppUtil.isFastClick(1000)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.rl_screen) {
            backLightPopup.show(tvScreen);
        } else if (id == R.id.rl_linkage) {
            SetLinkageActivity.toLinkage(this, mac);
        } else if (id == R.id.rl_name) {
            SetNameActivity.toSetName(this, mac);
        } else if (id == R.id.rl_share) {
            settingPresenter.shareDevice(this);
        } else if (id == R.id.rl_host) {
            // Passes the presenter's current update flag along with mac, as it stands at tap time.
            HostInfoActivity.toHostInfo(this, mac, settingPresenter.hasNewVersion());
        } else if (id == R.id.rl_direction) {
            WebViewActivity.toWeb(this, getString(R.string.detector_direction), SystemLinkManager.getInstance(this).getUrlDetectorGuide(), 1);
        }
    }

    /**
     * Guards against a null tvName. Names over 15 characters are cut to 15 plus an ellipsis, e.g.
     * "BedroomDetectorNorth" (20) becomes "BedroomDetector…".
     */
    private void setName(String name) {
        if (null == tvName) {
            return;
        }
        if (null != name && name.length() > 15) {
            name = name.substring(0, 15) + "…";
        }
        tvName.setText(name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 50: request code of the rename screen
        if (requestCode == SetNameActivity.SET_NAME && resultCode == RESULT_OK) {
            // Shows the new name right away; the onResume that follows also reloads the device
            // from the presenter.
            String name = SetNameActivity.parseResult(data);
            setName(name);
        }
    }

    @Override
    public void exit() {
        //no op
    }

    @Override
    public void refreshSettingDisplays(DetectorSetting detectorSetting) {
        setName(detectorSetting.getName());

        // Only a device with linkage on overwrites the linkage label; otherwise the label keeps
        // its current text.
        if (detectorSetting.isLinkage()) {
            tvLinkage.setText(detectorSetting.getLinkageName());
        }
        // A backlight of 0 shows the screen-off string; any other value shows screen-on.
        tvScreen.setText(detectorSetting.getBackLight() == 0?
                R.string.screen_close : R.string.screen_on);
        // INVISIBLE keeps the notice's layout space when there is no update.
        ivHostNotice.setVisibility(detectorSetting.isVersionUpdate() ? View.VISIBLE : View.INVISIBLE);
    }

    public static void toSetting(Context context, long mac) {
        Intent intent = new Intent(context, DetectorSettingActivity.class);
        // SINGLE_TOP reuses an instance already on top instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mac", mac);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its resources after the activity is destroyed.
        settingPresenter.onDestroy();
    }

    @Override
    public String getDescription() {
        return "访问检测仪设置页面";
    }
}
