/*
 * Shows a device fault screen. It supplies the fault layout to the toolbar base activity and, on
 * init, copies the "INTENT_KEY1" string extra into the inherited toolbar title. The fault image
 * and text views are bound but not filled here.
 */
package com.belderix.project352.activity.device;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;

public class DeviceFaultActivity extends BaseToolbarActivity {

    @BindView(R.id.ivFault)
    ImageView ivFault;
    @BindView(R.id.tvFault)
    TextView tvFault;
    @BindView(R.id.tvFaultInfluence)
    TextView tvFaultInfluence;
    @BindView(R.id.tvFaultInfluenceInfo)
    TextView tvFaultInfluenceInfo;
    @BindView(R.id.tvFaultHandle)
    TextView tvFaultHandle;
    @BindView(R.id.tvFaultHandleInfo)
    TextView tvFaultHandleInfo;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_device_fault;
    }

    @Override
    protected void onInit() {
        String title = getIntent().getStringExtra("INTENT_KEY1");
        tvTitle.setText(title);
    }
}
