/*
 * Shows a screen opened for one equipment id, where the back icon closes the screen and the
 * connect button opens AddDeviceConnectActivity. jumpToThis puts the id under the "equipmentId"
 * extra, and onCreate reads it back after inflating the layout and binding the views.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.device.AddDeviceConnectActivity;

public class AddEquipmentWifiActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.btn_connect)
    TextView btnConnect;
    private int equipmentId;

    public AddEquipmentWifiActivity() {}

    /**
     * Starts this screen from the given activity. The extra key must match the one onCreate reads.
     */
    public static void jumpToThis(Activity activity,int equipmentId) {
        Intent intent = new Intent(activity,AddEquipmentWifiActivity.class);
        intent.putExtra("equipmentId",equipmentId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_equipment_wifi);

        //绑定注解
        ButterKnife.bind(this);

        // Falls back to 0 when the intent carries no such extra.
        equipmentId = getIntent().getIntExtra("equipmentId", 0);

        initData();

    }

    private void initData() {

    }

    @Override
    public String getDescription() {
        return "访问设备设置页面";
    }

    @OnClick({R.id.iv_back, R.id.btn_connect})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_connect) {
            // Opens the connect screen without finishing this one, so pressing back returns here.
            // The equipment id is not passed along.
            Intent intent = new Intent(this, AddDeviceConnectActivity.class);
            startActivity(intent);
        }
    }
}
