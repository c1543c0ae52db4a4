/*
 * Lets the user rename one device, picked by a long mac value from the launch intent, and returns
 * the new name to the caller as an activity result. On create it wires the back and complete
 * buttons, builds a SetNameTask presenter and asks it to load the device; the presenter can then
 * fill the field through setNameText. Complete validates the text locally before handing it to the
 * presenter, which reports back through finishActivity, the loading-dialog calls or exit.
 */
package com.pelralia.threefivetwoaircleaner.ui.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.task.SetNameTask;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;

public class SetNameActivity extends BaseActivity implements View.OnClickListener, SetNameTask.View {

    private EditText etName;
    public static final int SET_NAME = 50;

    private SetNameTask.Presenter setNamePresenter;

    private long mac;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_name);
        SystemBarCompat.tint(this, findViewById(R.id.ll_main));
        StatusBarUtil.setLightMode(this);

        etName = findViewById(R.id.et_name);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_complete).setOnClickListener(this);

        setNamePresenter = SetNameTask.create(this);
        // Defaults to 4 when the extra is missing. A saved bundle below takes precedence, so a
        // recreated activity keeps the device it was opened for.
        mac = getIntent().getLongExtra("mac", 4);
        if (savedInstanceState != null) {
            mac = savedInstanceState.getLong("mac");
        }
        setNamePresenter.loadDevice(mac);
        // Looked up apart from the presenter just to record a rename event by device type; an
        // unknown mac skips that call.
        Device device = DeviceCollection.getInstance().getDevice(mac);
        if (device != null) {
            TalkingDataUtil.changeDeviceName(device.getDeviceType());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("mac", mac);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else if (id == R.id.tv_complete) {
            String name = etName.getText().toString();
            isNameEmpty(name);
        }
    }

    // Validates the entered name and submits it to the presenter when acceptable.
    private void isNameEmpty(String name) {
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "设备名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!StringUtil.checkStringWithSpaceAndSpecial(name)) {
            Toast.makeText(this, "不允许输入符号或空格", Toast.LENGTH_SHORT).show();
            return;
        }
        // Runs after the symbol check, so a long name with symbols gets the symbol message. A name
        // of exactly 20 characters passes.
        if (name.length() > 20) {
            Toast.makeText(this, "不允许超过8个字", Toast.LENGTH_SHORT).show();
            return;
        }
        setNamePresenter.setName(this, name);
    }

    public static String parseResult(Intent data) {
        return data.getStringExtra("name");
    }

    public static void toSetName(Activity activity, long mac) {
        Intent intent = new Intent(activity, SetNameActivity.class);
        intent.putExtra("mac", mac);
        // SINGLE_TOP keeps a repeated launch from stacking a second copy when this screen is
        // already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, SET_NAME);
    }

    @Override
    public void setNameText(String name) {
        // A non-empty name puts the cursor after its last character so typing appends; an empty
        // name just clears the field.
        if (StringUtil.isEmpty(name)) {
            etName.setText("");
        } else {
            etName.setText(name);
            int position = name.length();
            etName.setSelection(position);
        }
    }

    @Override
    public void finishActivity(String name, boolean flag) {
        // When flag is true the caller gets RESULT_OK with the name. Otherwise it gets
        // RESULT_CANCELED and no data, so parseResult must not be called on that result.
        if (flag) {
            Intent intent = new Intent();
            intent.putExtra("name", name);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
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
    public void exit() {
        onBackPressed();
    }

    @Override
    public String getDescription() {
        return null;
    }

}
