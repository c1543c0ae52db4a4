/*
 * Lets the user type or scan a filter serial number for the device given by the mac and position
 * extras, then hands it to the AirCleanerFilterChangeTask presenter for checking. Typing toggles
 * the change button and shows the description of the matching filter category. Through the View
 * methods, the presenter shows and hides progress and closes the screen. Closing returns RESULT_OK
 * with the Filter under FILTER, or RESULT_CANCELED. Scanning needs camera permission, which is
 * requested through EasyPermissions.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.cleaner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Filter;
import com.pelralia.threefivetwoaircleaner.model.FilterCategory;
import com.pelralia.threefivetwoaircleaner.model.FilterCategoryManager;
import com.pelralia.threefivetwoaircleaner.ui.ZbarActivity;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.task.AirCleanerFilterChangeTask;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;
import com.pelralia.threefivetwoaircleaner.util.CustomToastUtils;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.widget.SimpleTextWatcher;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class AirCleanerFilterChangeActivity extends BaseActivity implements View.OnClickListener, AirCleanerFilterChangeTask.View, EasyPermissions.PermissionCallbacks {

    /**
     * Key of the returned Filter; finishActivity writes it under the same literal "filter" that
     * parseIntent reads back.
     */
    public static final String FILTER = "filter";

    /**
     * Request code used by toChangeFilter, so the caller can match the result in its own
     * onActivityResult.
     */
    public static final int CHANGE = 12;

    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_filter_sn)
    EditText etFilterSn;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.explain)
    TextView explain;
    @BindView(R.id.rl_filter_sn)
    RelativeLayout rlFilterSn;
    @BindView(R.id.btn_change)
    Button btnChange;
    @BindView(R.id.ll_main)
    LinearLayout llMain;

    /**
     * Device id read from the "mac" extra and passed to the presenter, together with position, on
     * each check.
     */
    private long mac;

    private AirCleanerFilterChangeTask.Presenter filterChangePresenter;
    private int position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aircleaner_filter_change);
        ButterKnife.bind(this);
        SystemBarCompat.tint(this, findViewById(R.id.ll_main));
        StatusBarUtil.setLightMode(this);

        Intent intent = getIntent();
        // The defaults 4 and 1 apply only when the extras are missing. A saved state then
        // overrides both, so the values survive recreation.
        mac = intent.getLongExtra("mac", 4);
        position = intent.getIntExtra("position", 1);
        if (savedInstanceState != null) {
            mac = savedInstanceState.getLong("mac");
            position = savedInstanceState.getInt("position");
        }

        etFilterSn.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String value = s == null ? null : s.toString().trim();
                // The trimmed text must be longer than five characters: "  AB123  " trims to five
                // and keeps the button disabled, while "AB1234" enables it. The category lookup
                // itself uses the untrimmed text.
                if (StringUtil.isEmpty(value) || value.length() <= 5) {
                    btnChange.setEnabled(false);
                } else {
                    btnChange.setEnabled(true);
                    FilterCategory category = FilterCategoryManager.getInstance().getCategoryBySn(s.toString());
                    if (category != null) {
                        explain.setVisibility(View.VISIBLE);
                        explain.setText(category.getDescription());
                    } else {
                        explain.setVisibility(View.GONE);
                        explain.setText("");
                    }
                }
            }
        });


        filterChangePresenter = AirCleanerFilterChangeTask.create(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved so that onCreate can restore them when the activity is recreated.
        outState.putLong("mac", mac);
        outState.putInt("position", position);
    }

    @Override
    public void onClick(View view) {
        // Sends listeners registered in code through the same switch that Butter Knife uses for
        // @OnClick.
        onViewClicked(view);
    }

    @OnClick({R.id.iv_back, R.id.iv_qrcode, R.id.btn_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity(false, null);
                break;
            case R.id.iv_qrcode:
                // Without permission this only requests it and does not open the scanner.
                // onPermissionsGranted does nothing, so after granting, the user must tap again.
                if (checkCamera()) {
                    ZbarActivity.toCaptureSn(this);
                }
                break;
            case R.id.btn_change:
                if (etFilterSn.length() == 0) {
                    CustomToastUtils.showDefaultToast("请输入SN码");
                    return;
                }
                CommonUtil.hideSoftInput(etFilterSn);
                // The presenter gets the full field text, including any surrounding spaces.
                filterChangePresenter.checkFilter(this, mac, position, etFilterSn.getText().toString());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 80 is read as a scan result. A non-empty serial is put into the field,
            // which in turn runs the text watcher.
            case 80:
                if (resultCode == RESULT_OK) {
                    String sn = ZbarActivity.parseIntent(data);
                    if (!StringUtil.isEmpty(sn)) {
                        etFilterSn.setText(sn);
                    }
                }
                break;
            // 16061 is the default request code of EasyPermissions' AppSettingsDialog. On return
            // from settings, the permission is checked again and requested again if still missing.
            case 16061:
                checkCamera();
                break;
        }
    }

    public static Filter parseIntent(Intent intent) {
        if (intent != null) {
            return intent.getParcelableExtra(FILTER);
        }
        return null;
    }

    /**
     * filterType is stored under the "position" extra that onCreate reads. With
     * FLAG_ACTIVITY_SINGLE_TOP, an instance already on top is reused rather than stacked again.
     */
    public static void toChangeFilter(Activity context, int filterType, long mac) {
        Intent intent = new Intent(context, AirCleanerFilterChangeActivity.class);
        intent.putExtra("position", filterType);
        intent.putExtra("mac", mac);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivityForResult(intent, CHANGE);
    }

    @Override
    public void showLoadingDialog() {
        showProgressDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        dismissProgressDialog();
    }

    /**
     * As a View callback this may also be called from outside the activity. With reset true it
     * returns the given filter, which may be null, with RESULT_OK.
     */
    @Override
    public void finishActivity(boolean reset, Filter filter) {
        if (reset) {
            Intent intent = new Intent();
            intent.putExtra("filter", filter);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through finishActivity, giving RESULT_CANCELED just like the back icon.
        finishActivity(false, null);
    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
    }


    private boolean checkCamera() {
        if (hasCameraPermission()) {
            return true;
        } else {
            // Request code 1 goes to EasyPermissions, and the rationale text is shown if the
            // system asks for one.
            EasyPermissions.requestPermissions(this, "请您开启相机权限", 1, Manifest.permission.CAMERA);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the dialog that leads to the app settings; an ordinary
        // denial shows nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
            builder.setTitle("友情提醒");
            builder.setRationale("为了您正常的使用,请您开机相机权限!");
            builder.build().show();
        }
    }

    @Override
    public String getDescription() {
        return "访问X83(X83C)空气净化器更换滤芯页面";
    }
}
