/*
 * Shows a purifier's share details from intent extras: the product name, the first value, and the
 * second value unless the product key is the Purifier_K10 one. For that product, the view holding
 * the second value's static part is hidden.
 */
package com.belderix.project352.activity.device.purifier;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belderix.project352.R;
import com.belderix.project352.activity.device.ShareActivity;
import com.belderix.project352.constants.DeviceConstant;

public class PurifierShareActivity extends ShareActivity {

    @BindView(R.id.tvShareValue1)
    TextView tvShareValue1;
    @BindView(R.id.staticVal2)
    View staticVal2;
    @BindView(R.id.tvShareValue2)
    TextView tvShareValue2;

    @BindView(R.id.tvProductName)
    TextView tvProductName;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_share_purifier;
    }

    @Override
    protected void onInit() {
        super.onInit();
        String iotId1 = getIntent().getStringExtra("INTENT_KEY1");
        String productKey = getIntent().getStringExtra("INTENT_PRODUCT_KEY");
        String productName = getIntent().getStringExtra("INTENT_PRODUCT_NAME");
        tvShareValue1.setText(iotId1);
        tvProductName.setText(productName);
        // Calling equals on the constant means a null product key falls through to the else branch
        // rather than throwing.
        if (DeviceConstant.Device.Purifier_K10.getProductKey().equals(productKey)) {
            staticVal2.setVisibility(View.GONE);
        } else {
            String iotId2 = getIntent().getStringExtra("INTENT_KEY2");
            tvShareValue2.setText(iotId2);
        }
    }
}
