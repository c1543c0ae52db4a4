/*
 * Explains why adding a device failed and links to a help page. The texts depend on the SpStore
 * add tag: when it is set, the page describes a failure while adding; when it is cleared, as
 * showConnectStart does before provisioning starts, it describes a failure to find the device. The
 * resolve link opens the configuration-error URL from SystemLinkManager in a WebViewActivity.
 */
package com.pelralia.threefivetwoaircleaner.ui.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.ui.WebViewActivity;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.util.SystemLinkManager;

/**
 * 添加设备失败分析页面
 */
public class AddDeviceFailedActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvFailedTip;
    private TextView tvFailedReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_failed);
        // 让状态栏颜色和Toolbar颜色一致
        SystemBarCompat.tint(this,findViewById (R.id.rl_main));
        // 在某些手机上可以将背景色设置为透明色，或者设置为浅色为深色图标
        StatusBarUtil.setLightMode(this);
        tvFailedTip = findViewById(R.id.tv_reason_tip);
        tvFailedReason = findViewById(R.id.tv_search_failed_pro);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_resolve).setOnClickListener(this);

        // The add tag is read once for each of the three texts, so title, tip and reason always
        // describe the same phase.
        tvFailedTip.setText(SpStore.get().isAddTag() ? R.string.add_device_reason_add_tip :R.string.add_device_reason_search_tip);
        tvFailedReason.setText(SpStore.get().isAddTag() ? R.string.add_device_failed_reason_add : R.string.add_device_failed_reason_search);
        ((TextView) findViewById(R.id.tv_title)).setText(SpStore.get().isAddTag() ? R.string.add_device_failed_add : R.string.add_device_failed_connect);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_resolve:
                WebViewActivity.toWeb(AddDeviceFailedActivity.this, "常见解决办法",
                        SystemLinkManager.getInstance(AddDeviceFailedActivity.this).getUrlConfigError());
                break;
        }
    }

    /**
     * No extras are passed; the page takes its phase only from SpStore, so the tag must be set
     * before this call.
     */
    public static void toFailedActivity(Context context) {
        Intent intent = new Intent(context, AddDeviceFailedActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public String getDescription() {
        return "访问配网失败页面";
    }
}
