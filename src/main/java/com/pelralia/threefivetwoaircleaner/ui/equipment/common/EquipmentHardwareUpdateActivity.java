/*
 * Shows the firmware version of one device, identified by a long mac, and lets the user start a
 * firmware update. The activity is the view side of McuUpdateTask. onCreate creates the presenter
 * with this activity, then asks it to load the device and to fetch and check versions. The
 * presenter reports back through the View callbacks, which switch between the check, new-version
 * and latest panels and relabel the confirm button. The confirm button opens a dialog, and its OK
 * starts the update. onDestroy stops any update and releases the presenter.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.task.McuUpdateTask;
import com.pelralia.threefivetwoaircleaner.util.CustomToastUtils;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.pelralia.threefivetwoaircleaner.widget.CommonDialog;

/**
 * 设备固件更新页面
 */
public class EquipmentHardwareUpdateActivity extends BaseActivity implements McuUpdateTask.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_new_version)
    TextView tvNewVersion;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.ll_new_version)
    LinearLayout llNewVersion;
    @BindView(R.id.ll_latest)
    LinearLayout llLatest;

    // task.
    private McuUpdateTask.Presenter updatePresenter;
    /**
     * Device key passed as "mac". It is 4 when the starting intent carries none.
     */
    private long mac;
    /**
     * Text from the web version lookup, shown as the body of the confirm dialog. It is null until
     * showWebVersionInfo runs.
     */
    private String mMcuUpdateMessage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_hardware_update);
        ButterKnife.bind(this);
        SystemBarCompat.tint(this, findViewById(R.id.ll_main));
        StatusBarUtil.setLightMode(this);

        //获取mac地址
        mac = getIntent().getLongExtra("mac", 4L);
        // A value stored under "mac" in the saved state takes precedence over the intent's value.
        if (savedInstanceState != null) {
            mac = savedInstanceState.getLong("mac", mac);
        }
        //设置presenter
        updatePresenter = McuUpdateTask.create(this);
        // The device is loaded with mac before the web version request and the version check are
        // issued.
        updatePresenter.loadDevice(mac);
        updatePresenter.getWebMcuVersion(this);
        updatePresenter.checkMcuVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running update before the presenter is torn down.
        updatePresenter.stopMcuUpdate();
        updatePresenter.onDestroy();
    }

    @Override
    public String getDescription() {
        //得到当前页面的名字
        Device device = DeviceCollection.getInstance().getDevice(mac);
        //得到设备的名字
        if (device != null) {
            String equipmentName = TalkingDataUtil.getDeviceType(device.getDeviceType());
            if (!TextUtils.isEmpty(equipmentName))
                return "访问MCU固件升级页面" + equipmentName;
        }
        return "检查固件更新";
    }

    @OnClick({R.id.iv_back, R.id.btn_confirm, R.id.ll_check, R.id.ll_new_version, R.id.ll_latest})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.btn_confirm) {
            //点击开始升级按钮
            //显示确认升级对话框
            CommonDialog dialog = new CommonDialog(EquipmentHardwareUpdateActivity.this);
            dialog.setEquipmenTitle(getString(R.string.mcu_update_title));
            dialog.setEquipmentName(mMcuUpdateMessage);
            dialog.show();
            dialog.setOnClickOkListener(new CommonDialog.OnClickOkListener() {
                @Override
                public void clickOk() {
                    //开始网络下载固件，并进行升级
                    updatePresenter.startMcuUpdate();
                }
            });
        }
    }


    /**
     * 显示版本信息
     * @param version1
     * @param version2
     * @param newVersionMessage
     */
    @Override
    public void showVersionInfo(String version1, String version2, String webVersion) {
        // The web version argument is not used. Only the current and cloud versions go to
        // showVersionBox.
        showVersionBox(version1, version2);
    }

    /**
     * 显示版本盒子
     * @param version1
     * @param version2
     */
    @Override
    public void showVersionBox(String version1, String version2) {
        //显示当前固件版本号
        tvVersion.setText(String.format("当前固件版本 %s", version1));
        // Versions are compared as exact strings. "1.2" against "1.2" shows the latest panel,
        // while "1.2" against "1.2.0" offers an update. An empty or null cloud version also counts
        // as up to date.
        if (TextUtils.isEmpty(version2) || TextUtils.equals(version1, version2)) {
            //当前固件版本和云端版本相同，不用更新
            llCheck.setVisibility(View.GONE);
            llNewVersion.setVisibility(View.GONE);
            llLatest.setVisibility(View.VISIBLE);
        } else {
            //当前固件和云端不同，需要更新
            tvNewVersion.setText(String.format("新固件版本 %s", version2));
            llCheck.setVisibility(View.GONE);
            llNewVersion.setVisibility(View.VISIBLE);
            llLatest.setVisibility(View.GONE);
        }
    }

    /**
     * 更新UI界面的状态
     * @param operation
     */
    @Override
    public void changeUpdateViewState(int operation) {
        // Code 0 switches to the latest panel. Codes 1, 2 and 3 only relabel the confirm button to
        // update now, updating and update complete. Any other code changes nothing.
        switch (operation) {
            case 0:
                llCheck.setVisibility(View.GONE);
                llNewVersion.setVisibility(View.GONE);
                llLatest.setVisibility(View.VISIBLE);
                break;
            case 1:
                btnConfirm.setText("立即更新");
                break;
            case 2:
                btnConfirm.setText("更新中");
                break;
            case 3:
                btnConfirm.setText("更新完成");
                break;
        }
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        // This enabled flag is also what exit reports as "isUpdate".
        btnConfirm.setEnabled(enabled);
    }

    /**
     * 显示网络版本信息
     * @param version
     * @param message
     */
    @Override
    public void showWebVersionInfo(String version, String message) {
        // Keeps the message for the confirm dialog. It also writes the given version into
        // tvVersion, replacing any text showVersionBox set there.
        this.mMcuUpdateMessage = message;
        tvVersion.setText(String.format("当前固件版本 %s", version));
    }

    @Override
    public void checkVersion() {
        // Asks the presenter for the web version again, with this activity as the callback.
        updatePresenter.getWebMcuVersion(this);
    }

    @Override
    public void error(String message) {
        // No toast is shown once the activity is finishing.
        if (!isFinishing()) {
            CustomToastUtils.showDefaultToast(message);
        }
    }

    @Override
    public void exit() {
        //返回主界面
        Intent data = new Intent();
        // The "isUpdate" extra is the confirm button's enabled state at exit time. It is returned
        // with RESULT_OK just before finishing.
        data.putExtra("isUpdate", btnConfirm.isEnabled());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 跳转至该界面
     *
     * @param context
     * @param mac
     */
    public static void toThis(Context context, long mac) {
        Intent intent = new Intent(context, EquipmentHardwareUpdateActivity.class);
        // With SINGLE_TOP, if this screen is already on top of its task, that instance receives
        // the intent and no second one is created.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mac", mac);
        context.startActivity(intent);
    }

}
