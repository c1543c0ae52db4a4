/*
 * Shows and edits the settings of one fan device, identified by a `long` mac taken from the launch
 * intent or from saved state. A `G30SettingTask` presenter loads the device, its filters and the
 * MCU version, and reports back through the `View` callbacks, which refresh the name, the notice
 * icons and the current gear label. Row clicks open the linked screens for that mac or call the
 * presenter. The gear picker maps its three labels to the values 1, 2 and 0 and sends the chosen
 * value through the presenter.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.g30fan;

import android.app.Activity;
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
import com.pelralia.threefivetwoaircleaner.ui.control.G30LinkageActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.HostInfoActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.SetNameActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.data.G30Setting;
import com.pelralia.threefivetwoaircleaner.ui.control.task.G30SettingTask;
import com.pelralia.threefivetwoaircleaner.util.SystemLinkManager;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.pelralia.threefivetwoaircleaner.widget.ButtonListDialog;

import java.util.ArrayList;

public class G30SettingActivity extends BaseActivity implements G30SettingTask.View, View.OnClickListener {

    private G30SettingTask.Presenter settingPresenter;
    private TextView tvName;
    private ImageView ivFilterNotice;
    private ImageView ivHostNotice;
    private long mac;
    private TextView tvPtc;
    private ButtonListDialog ptcDialog;
    private ArrayList<String> ptcList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_g30_setting);
        initViews();
        // 4 is used when the intent carries no mac; a value saved by `onSaveInstanceState`
        // overrides the intent value after recreation.
        mac = getIntent().getLongExtra("mac", 4L);
        if (savedInstanceState != null && savedInstanceState.containsKey("mac")) {
            mac = savedInstanceState.getLong("mac");
        }
        settingPresenter = G30SettingTask.create(this);
        // Filters are fetched once per creation, while device data is reloaded on every resume.
        settingPresenter.getFilters(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example after the filter or host screens, so
        // their changes show up here. `showPtc` reads `getDevice()`, so it must come after the
        // presenter exists.
        settingPresenter.loadDevice(this, mac);
        settingPresenter.checkMcuVersion();
        showPtc();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Both overloads store the mac under the same key that `onCreate` reads back.
        outState.putLong("mac", mac);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("mac", mac);
    }

    private void initViews() {
        // Must run before `onResume` calls `showPtc`, which indexes `ptcList` by position.
        initPtc();
        tvName = findViewById(R.id.tv_name);
        ivFilterNotice = findViewById(R.id.iv_filter_notice);
        ivHostNotice = findViewById(R.id.iv_host_notice);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_ptc).setOnClickListener(this);
        findViewById(R.id.rl_clean).setOnClickListener(this);
        findViewById(R.id.rl_filter).setOnClickListener(this);
        findViewById(R.id.rl_name).setOnClickListener(this);
        findViewById(R.id.rl_share).setOnClickListener(this);
        findViewById(R.id.rl_host).setOnClickListener(this);
        findViewById(R.id.rl_direction).setOnClickListener(this);
        tvPtc = findViewById(R.id.tv_ptc);
    }

    @Override
    public void showLoadingDialog() {
        showProgressDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        dismissProgressDialog();
    }

    @Override
    public void refreshSettingDisplays(G30Setting setting) {
        // `INVISIBLE` rather than `GONE`, so the row layout does not shift when the icon toggles.
        ivFilterNotice.setVisibility(setting.isFilterNotice()? View.VISIBLE : View.INVISIBLE);
        setName(setting.getName());
        ivHostNotice.setVisibility(setting.isVersionUpdate()? View.VISIBLE : View.INVISIBLE);
        showPtc();
    }

    private void setName(String name) {
        if (tvName == null) {
            return;
        }
        // Long names are cut to 15 characters plus an ellipsis; a 20-character name shows its
        // first 15. A null name is passed through unchanged.
        if (name != null && name.length() > 15) {
            name = name.substring(0, 15) + "…";
        }
        tvName.setText(name);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.rl_ptc) {
            showPtcDialog();
        } else if (id == R.id.rl_clean) {
            G30LinkageActivity.toLinkage(this, mac);
        } else if (id == R.id.rl_filter) {
            G30FilterInfoActivity.showFilter(this, mac);
        } else if (id == R.id.rl_name) {
            SetNameActivity.toSetName(this, mac);
        } else if (id == R.id.rl_share) {
            settingPresenter.shareDevice(this);
        } else if (id == R.id.rl_host) {
            // Uses the presenter's cached setting, so the update flag is whatever the last load
            // reported.
            G30Setting temp = settingPresenter.getCleanerSetting();
            HostInfoActivity.toHostInfo(this, mac, temp.isVersionUpdate());
        } else if (id == R.id.rl_direction) {
            WebViewActivity.toWeb(this, getString(R.string.detector_direction), SystemLinkManager.getInstance(this).getUrlDraughtGuide(), 4);
        }
    }

    @Override
    public void exit() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shows the new name right away from the returned data; the next resume reloads the device
        // as well.
        if (requestCode == SetNameActivity.SET_NAME && resultCode == Activity.RESULT_OK) {
            String name = SetNameActivity.parseResult(data);
            setName(name);
        }
    }

    @Override
    public String getDescription() {
        return "访问新风机滤芯页面";
    }

    public static void toSetting(Context context, long mac) {
        Intent intent = new Intent(context, G30SettingActivity.class);
        // With `SINGLE_TOP`, an instance already at the top of the task is reused instead of being
        // stacked again.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mac", mac);
        context.startActivity(intent);
    }

    /**
     * 档位初始化
     */
    private void initPtc() {
        // Cleared first so a repeated call cannot duplicate entries. Positions 0, 1 and 2 must
        // match the index math in `showPtc`.
        ptcList.clear();
        ptcList.add("1档");
        ptcList.add("2档");
        ptcList.add("关");
    }

    /**
     * 显示档位选择弹窗
     */
    private void showPtcDialog() {
        if (ptcDialog == null) {
            ptcDialog = new ButtonListDialog(this);
        }
        // The listener is replaced on every show while the dialog object itself is reused.
        ptcDialog.setOnValueChooseListener(new ButtonListDialog.OnValueChooseListener() {
            @Override
            public void toUpdate(String value) {
                // Only labels from `ptcList` are accepted. The switch maps "2档" to 2 and "1档" to
                // 1, and anything else in the list, here the third label, falls to 0.
                if (ptcList != null && ptcList.contains(value)) {
                    int ptc = 0;
                    switch (value) {
                        case "2档":
                            ptc = 2;
                            break;
                        case "1档":
                            ptc = 1;
                            break;
                        default:
                            ptc = 0;
                    }
                    settingPresenter.setPtc(getApplicationContext(), ptc);
                    TalkingDataUtil.setPTC(ptc);
                }
            }
        });
        ptcDialog.show(ptcList);
    }

    /**
     * 显示当前档位
     */
    private void showPtc() {
        try {
            int ptc = settingPresenter.getDevice().getPtc();
            // Converts the device gear to a list position: 1 gives 0 and 2 gives 1. Gear 0 gives
            // -1, which the check below turns into position 2. A gear above 3 indexes past the
            // list and is caught below, leaving the label unchanged.
            ptc = ptc - 1;
            if (ptc < 0) {
                ptc = 2;
            }
            tvPtc.setText(ptcList.get(ptc));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放档位弹窗
     */
    private void destroyPtc() {
        ptcDialog = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released before the dialog reference is dropped.
        settingPresenter.onDestroy();
        destroyPtc();
    }
}
