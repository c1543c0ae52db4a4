/*
 * Shows one pending error. The device name from the extras becomes the heading, and the content is
 * the tip text that DeviceConstant gives for the product key and error code.
 */
package com.belderix.project352.activity.mine.wait;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.model.device.DeviceErrorModel;

public class WaitDetailActivity extends BaseToolbarActivity {
    @BindView(R.id.tvErrorTitle)
    TextView tvErrorTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    protected void onInit() {
        super.onInit();

        tvTitle.setText(R.string.drawer_wait);

        String productKey = getIntent().getStringExtra("INTENT_KEY1");
        String errorCode = getIntent().getStringExtra("INTENT_KEY3");
        // INTENT_KEY1 to INTENT_KEY3 carry the product key, device name and error code as
        // WaitActivity sets them.
        tvErrorTitle.setText(getIntent().getStringExtra("INTENT_KEY2"));

        DeviceErrorModel errorModel = DeviceConstant.getError(productKey, errorCode);
        // For an unknown product key and error code pair, the content keeps whatever text the
        // layout defines.
        if (errorModel != null) {
            tvContent.setText(errorModel.getTipResId());
        }
    }

    @OnClick(R.id.ivBack)
    void click(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_wait_detail;
    }
}
