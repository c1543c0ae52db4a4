/*
 * Shows one detector device's screen, with its name, live PM2.5 panel, outdoor PM2.5, location
 * label and a two-curve seven-day chart, plus sharing and settings entries. onCreate resolves the
 * device mac from the intent or from restored state, binds the views, builds the share popup and
 * then creates the presenter, which loads the device and the seven-day PM data. The presenter
 * reports back through the M25MainTask.View methods, which only write into the bound views.
 * Running-parameter listening is started in onResume and stopped in onPause, and the presenter is
 * released in onDestroy.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.detector;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.model.SevenDaysPmResult;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.ShareActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.data.DetectorRunningState;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.M25MainPresenter;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.M25MainTask;
import com.pelralia.threefivetwoaircleaner.ui.equipment.common.EquipmentSettingActivity;
import com.belderix.project352.utils.AppUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.widget.DetectorCirclePanel;
import com.pelralia.threefivetwoaircleaner.widget.DetectorSharePopup;
import com.pelralia.threefivetwoaircleaner.widget.TakePhoto;
import com.pelralia.threefivetwoaircleaner.widget.chart.DoubleCurveView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * M25主页
 */
public class M25MainActivity extends BaseActivity implements M25MainTask.View, EasyPermissions.PermissionCallbacks {


    /**
     * Filled by ButterKnife.bind in onCreate, so none of these views may be touched before that
     * call.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.v_mcu_notice)
    View mVMcuNotice;
    @BindView(R.id.toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.tv_locate)
    TextView mTvLocate;
    @BindView(R.id.tv_pm25)
    TextView mTvPm25;
    @BindView(R.id.iv_device_share)
    ImageView mIvDeviceShare;
    @BindView(R.id.iv_linkage)
    ImageView mIvLinkage;
    @BindView(R.id.circle_panel)
    DetectorCirclePanel mCirclePanel;
    @BindView(R.id.dc_view)
    DoubleCurveView mDcView;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.rl_main)
    LinearLayout mRlMain;

    /**
     * Created in onCreate, and onResume, onPause, onDestroy and the address toggle all dereference
     * it without a null check.
     */
    private M25MainPresenter mM25MainPresenter;

    /**
     * Device key, taken from the launch intent or from restored state and written back on every
     * state save.
     */
    private long mDeviceMac;
    // 1 and 2 are the two addresses toggled by the locate label
    private int mTempAddress = 1;
    /**
     * Built once in initView and shown from the share button; its choice callback decides between
     * screenshot sharing and the camera.
     */
    private DetectorSharePopup mSharePopup;
    /**
     * initPresenter reads the city, longitude and latitude for the seven-day request from this
     * object.
     */
    private Device mDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m25_main);
        // Must run before initView, which configures mDcView, and before any presenter callback
        // writes into the views.
        ButterKnife.bind(this);

        SystemBarCompat.tint(this, findViewById(R.id.rl_main));

        Intent intent = getIntent();
        // If the extra is missing, 4L is used as the mac.
        mDeviceMac = intent.getLongExtra("mac", 4L);//获取mac地址
        mDevice = DeviceCollection.getInstance().getDevice(mDeviceMac);
        // A restored state replaces the intent's mac when it holds a "mac" entry.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("mac")) {
                mDeviceMac = savedInstanceState.getLong("mac");
                mDevice = DeviceCollection.getInstance().getDevice(mDeviceMac);
            }
        }
        // mDevice has to be resolved before this point because initPresenter reads its location.
        initView();
        initPresenter();
    }

    private void initPresenter() {
        mM25MainPresenter = M25MainTask.creat(this);
        mM25MainPresenter.loadDevice(mDeviceMac);
        // The result comes back through showSevenDaysPm.
        mM25MainPresenter.getSevenDaysPm(
                this
                , mDevice.getCity()
                , mDeviceMac
                , mDevice.getLng()
                , mDevice.getLat());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with stopListenRunningParameters in onPause, so running updates arrive only while
        // the screen is in the foreground.
        mM25MainPresenter.startListenRunningParameters(this);
        // Re-applies the current address choice each time the screen returns, so a toggle made
        // earlier is kept.
        mM25MainPresenter.changeAddress(this, mTempAddress);
    }

    @Override
    public String getDescription() {
        return "访问M25主页";
    }

    private void initView() {
        mDcView.setType(0);
        mDcView.setLabelBitmap(R.mipmap.double_curve);

        mSharePopup = new DetectorSharePopup(this
                , new DetectorSharePopup.OnChooseListener() {
            @Override
            public void onChoose(int type) {
                // Type 1 shares a screenshot of the page and type 2 opens the camera; any other
                // value does nothing.
                switch (type) {
                    case 1:
                        // The returned path of the saved screenshot is handed to ShareActivity.
                        String takeShot = takeShot();
                        ShareActivity.toShare(
                                M25MainActivity.this
                                , takeShot
                                , 1
                                , false);
                        break;
                    case 2:
                        // When a permission is missing, a request is started and the camera is not
                        // opened; since onPermissionsGranted only logs, the user has to pick the
                        // option again after granting.
                        if (checkAllPermission()) {
                            // The camera screen gets the stored present city and coordinates from
                            // SpStore, not the location of mDevice.
                            ShareCameraActivity.toCamera(
                                    M25MainActivity.this
                                    , mDeviceMac
                                    , SpStore.get().getPresentCity()
                                    , SpStore.get().getPresentLongitude()
                                    , SpStore.get().getPresentLatitude());
                        }
                        break;
                }
            }
        });
    }


    /**
     * <li>1.截屏<br>
     * <li>2.保存bitmap
     */
    private String takeShot() {
        //离屏缓存
        Bitmap b1 = Bitmap.createBitmap(mRlMain.getWidth(), mRlMain.getHeight(), Bitmap.Config.ARGB_8888);
        // The bitmap takes mRlMain's current size, so the layout must already be measured;
        // Bitmap.createBitmap throws for a zero width or height.
        Canvas canvas = new Canvas(b1);
        //把绘制的视图控件绘制到新建的bitmap上
        mRlMain.draw(canvas);

        //保存bitmap到本地路径上
        String path = TakePhoto.save(b1);
        // Pixels are released once the file is written, since only the saved path is needed
        // afterwards.
        if (!b1.isRecycled()) {
            b1.recycle();
        }

        return path;
    }

    /**
     * Returns true only when both storage and camera are granted; otherwise it asks for them with
     * request code 0 and returns false, and the answer arrives through onRequestPermissionsResult.
     */
    public boolean checkAllPermission() {
        String[] perms = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(
                    this, "为了您正常的使用,需要许可这些必要权限", 0, perms);
            return false;
        }
        return true;
    }

    @OnClick({R.id.iv_back, R.id.tv_locate, R.id.iv_setting, R.id.iv_share, R.id.circle_panel})
    public void onViewClicked(View view) {
        // Clicks are dropped whenever AppUtil.isFastClick(1000) returns true.
        if (AppUtil.isFastClick(1000)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_share) {
            mSharePopup.show(view);
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_locate) {
            // Flips between the two addresses, 1 to 2 and 2 to 1; any other value is left as it is
            // but is still sent to the presenter.
            if (mTempAddress == 1) {
                mTempAddress = 2;
            } else if (mTempAddress == 2) {
                mTempAddress = 1;
            }
            mM25MainPresenter.changeAddress(this, mTempAddress);
        } else if (id == R.id.iv_setting) {
            EquipmentSettingActivity.jumpToThis(this, mDeviceMac);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Both save overloads store the mac under the same "mac" key that onCreate checks when
        // restoring.
        outState.putLong("mac", mDeviceMac);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("mac", mDeviceMac);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mM25MainPresenter.stopListenRunningParameters();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mM25MainPresenter.onDestroy();
    }

    public static void toM25MainActivity(Context context, long deviceMac) {
        Intent intent = new Intent(context, M25MainActivity.class);
        // An instance already at the top of the stack is reused instead of a second copy being
        // stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mac", deviceMac);
        context.startActivity(intent);
    }

    @Override
    public void showDetectorName(String name) {
        // Names longer than 9 characters are cut to their first 9 plus an ellipsis, so a
        // 16-character name shows 9 characters and "…"; null is passed to setText unchanged.
        if (name != null) {
            if (name.length() > 9) {
                name = name.substring(0, 9) + "…";
            }
        }
        mTvTitle.setText(name);
    }

    @Override
    public void updateRunningDisplay(DetectorRunningState state) {
        // Only the PM2.5 value of the running state reaches the screen.
        mCirclePanel.update(state.getPm25());
    }

    @Override
    public void showLinkageIcon(boolean show) {
        mIvLinkage.setVisibility(show? View.VISIBLE:View.GONE);
    }

    @Override
    public void showDeviceShareIcon(boolean show) {
        mIvDeviceShare.setVisibility(show? View.VISIBLE:View.GONE);
    }

    @Override
    public void showLocate(String temp) {
        mTvLocate.setText(temp);
    }

    @Override
    public void showSevenDaysPm(SevenDaysPmResult result) {
        // The outdoor list drives the x axis; for each outdoor label, the indoor value is taken
        // from the first indoor entry whose timestamp, formatted as MM/dd, equals that label, and
        // it stays 0 when no entry matches.
        List<SevenDaysPmResult.OutDatasBean> out = result.getOutDatas();
        List<SevenDaysPmResult.InDatasBean> in = result.getInDatas();

        List<String> xScaleValues = null;
        int[] values = null;
        int[] values2 = null;

        // With a null or empty outdoor list, all three stay null and are passed to the chart as
        // they are.
        if (out != null && !out.isEmpty()) {
            int p = out.size();
            xScaleValues = new ArrayList<>(p);
            values = new int[p];
            values2 = new int[p];
            for (int i = 0; i < p; i++) {
                SevenDaysPmResult.OutDatasBean outDatasBean = out.get(i);
                String reportTime = outDatasBean.getReportTime();

                // A null report time becomes an empty label, and for an empty one both values keep
                // the int default of 0.
                xScaleValues.add(reportTime == null ? "" : reportTime);
                if (!TextUtils.isEmpty(reportTime)) {
                    // The cast to int keeps only the whole part for the chart.
                    values[i] = (int) outDatasBean.getPmValue();
                    values2[i] = 0;
                    if (in != null && !in.isEmpty()) {
                        int q = in.size();
                        for (int j = 0; j < q; j++) {
                            SevenDaysPmResult.InDatasBean inDatasBean = in.get(j);
                            if (inDatasBean != null) {
                                String day = transformDay(inDatasBean.getReportTime());
                                if (reportTime.equals(day)) {
                                    values2[i] = (int) inDatasBean.getPmValue();
                                    // Stops at the first match, so later indoor entries for the
                                    // same day are ignored.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        mDcView.setXAxisScaleValues(xScaleValues);
        // The indoor series is passed first and the outdoor series second.
        mDcView.setValueList(values2, values);
        mDcView.invalidate();
    }

    private String transformDay(long reportTime) {
        Date d = new Date(reportTime);
        // The timestamp is read as milliseconds since the epoch and formatted in the default time
        // zone, to match the MM/dd outdoor labels.
        SimpleDateFormat sf1 = new SimpleDateFormat("MM/dd");
        return sf1.format(d);
    }

    @Override
    public void showOutsidePm25(int outPm) {
        // -1 means no value and is shown as "--".
        String out = outPm != -1 ? String.format(Locale.getDefault(), "%d", outPm) : "--";
        mTvPm25.setText(out);
    }

    @Override
    public void refreshSettingDisplays(boolean hasNewVersion) {
        // INVISIBLE keeps the notice's layout space, so the toolbar does not shift when it
        // toggles.
        mVMcuNotice.setVisibility(hasNewVersion? View.VISIBLE:View.INVISIBLE);
    }

    @Override
    public void exit() {
        finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.d("MainActivity", "onPermissionsGranted:" + requestCode + ":" + perms.toString());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d("MainActivity", "onPermissionsDenied:" + requestCode + ":" + perms.toString());

        // The settings dialog appears only when a permission is denied permanently; an ordinary
        // denial only logs.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("友情提醒")
                    .setRationale("为了您正常的使用,需要许可这些必要权限，请在设置权限管理里面打开这些权限！")
                    .build()
                    .show();
        }
    }
}
