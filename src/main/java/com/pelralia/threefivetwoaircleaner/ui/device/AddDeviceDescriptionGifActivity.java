/*
 * Shows the setup instructions for the chosen device type as a GIF with a tip, then sends the user
 * on to the connect screen. For every type except value 3, the Next button stays disabled until
 * the user ticks the Wi-Fi check box. The screen listens on EventBus for PairAirSuccessBean and
 * closes itself when pairing succeeds elsewhere, so a finished flow does not return here.
 */
package com.pelralia.threefivetwoaircleaner.ui.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.PairAirSuccessBean;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.device.data.AddDevice;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加设备步骤页面
 */
public class AddDeviceDescriptionGifActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "addDevice" extra in onCreate and passed unchanged to the connect screen when
     * Next is tapped.
     */
    private AddDevice addDevice;

    /**
     * Tracks whether the Wi-Fi check box is ticked; it starts false, so Next starts disabled
     * unless the type skips the check.
     */
    private boolean checkWifiState;
    private Button btnNext;
    private ImageView ivCheckWifi;
    private TextView tvTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_gif_description);
        // Registered for the whole lifetime of the activity and unregistered in onDestroy, so
        // pairSuccess can fire even while the connect screen is on top.
        EventBus.getDefault().register(this);
        // 让状态栏颜色和Toolbar颜色一致
        SystemBarCompat.tint(this,findViewById (R.id.rl_main));
        // 在某些手机上可以将背景色设置为透明色，或者设置为浅色为深色图标
        StatusBarUtil.setLightMode(this);
        addDevice = getIntent().getParcelableExtra("addDevice");

        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvBoxTip = findViewById(R.id.tv_box_tip);
        LinearLayout llCheckWifiLayout = findViewById(R.id.ll_check_wifi_layout);
        btnNext = findViewById(R.id.btn_next);
        ivCheckWifi = findViewById(R.id.iv_check_wifi);
        tvTitle.setText(addDevice.getTypeName());
        tvTip = findViewById(R.id.tv_tip);
        int showViewType = addDevice.getTypeDirection1();
        // -1 means the type has no tip; any other value is used as a string resource id.
        if (showViewType != -1){
            tvTip.setText(showViewType);
        }
        if (addDevice.getDeviceType().getValue() == 1) {
            tvBoxTip.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.iv_back).setOnClickListener(this);
        btnNext.setOnClickListener(this);
        findViewById(R.id.iv_check_wifi).setOnClickListener(this);
        // A load error is printed and ignored, so the page still works without its animation.
        try {
            Glide.with(this).load(addDevice.getGif()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView)findViewById(R.id.iv_gif));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Type 3 hides the check box and enables Next at once; all other types need the box ticked
        // first.
        if (addDevice.getDeviceType().getValue() == 3) {
            llCheckWifiLayout.setVisibility(View.GONE);
            btnNext.setEnabled(true);
        }
        else {
            btnNext.setEnabled(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pairSuccess(PairAirSuccessBean pairAirSuccess) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next:
                AddDeviceConnectActivity.toConnect(this, addDevice);
                break;
            case R.id.iv_check_wifi:
                // Flips the icon, the accessibility text and the Next state together, then toggles
                // the flag. For example, a tap with the flag false shows the selected icon,
                // enables Next and sets the flag true.
                if (checkWifiState) {
                    ivCheckWifi.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.custom_time_unselected_icon));
                    ivCheckWifi.setContentDescription(getString(R.string.add_device_check_wifi_unchecked));
                    btnNext.setEnabled(false);
                }
                else {
                    ivCheckWifi.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.custom_time_selected_icon));
                    ivCheckWifi.setContentDescription(getString(R.string.add_device_check_wifi_checked));
                    btnNext.setEnabled(true);
                }
                checkWifiState = !checkWifiState;
                break;
            default:
                break;
            }
    }

    public static void toDescription(Context context, AddDevice addDevice) {
        Intent intent = new Intent(context, AddDeviceDescriptionGifActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("addDevice", addDevice);
        context.startActivity(intent);
    }

    @Override
    public String getDescription() {
        return "访问配网说明页面";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
