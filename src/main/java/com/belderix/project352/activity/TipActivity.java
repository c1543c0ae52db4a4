/*
 * onInit maps the extra to a pair of string resources, and show writes the title into the toolbar
 * and the content into the tip text. Any other value, including the default 0 when the extra is
 * missing, closes the screen at once.
 */
package com.belderix.project352.activity;

import android.view.View;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.databinding.ActivityDeviceSwitchTipBinding;

/**
 * Static explanation of one device function, picked by the int extra
 * "INTENT_DEVICE_FUNCTION_EXPLAIN": 1 humidifier air drying, 2 standby sensing, 3 how to put a
 * device into hotspot (SoftAP) mode, 4 negative ions.
 */
public class TipActivity extends BaseToolbarActivity {

    private ActivityDeviceSwitchTipBinding binding;

    @Override
    protected int getContentLayout() {
        binding = ActivityDeviceSwitchTipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        return View.NO_ID;
    }

    @Override
    protected void onInit() {
        super.onInit();
        ivBack.setOnClickListener(v -> finish());
        // A missing extra reads as 0 and falls to the default branch.
        switch (getIntent().getIntExtra("INTENT_DEVICE_FUNCTION_EXPLAIN", 0)) {
            case 1:
                show(R.string.bcore_tip_air_dry_title, R.string.bcore_tip_air_dry_content);
                break;
            case 2:
                show(R.string.bcore_tip_sensor_title, R.string.bcore_tip_sensor_content);
                break;
            case 3:
                show(R.string.bcore_tip_soft_ap_title, R.string.bcore_tip_soft_ap_content);
                break;
            case 4:
                show(R.string.bcore_tip_ion_title, R.string.bcore_tip_ion_content);
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * The title goes to the toolbar's tvTitle, not into this screen's binding; only the
     * explanation text is in the layout.
     */
    private void show(int titleRes, int contentRes) {
        tvTitle.setText(titleRes);
        binding.tvFunctionTip.setText(contentRes);
    }
}
