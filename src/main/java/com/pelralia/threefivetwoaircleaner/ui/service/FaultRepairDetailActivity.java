/*
 * Shows one fault-repair record in detail. onCreate reads the FaultRepairRecord extra written by
 * toRecordDetail and hands it to FaultRepairDetailTask, which calls back showRecordDetail with a
 * FaultDetail. That callback fills the device/fault text, the contact text and the picture wall.
 * initViews runs before the task starts because showRecordDetail writes to the views looked up
 * there.
 */
package com.pelralia.threefivetwoaircleaner.ui.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.FaultRepairRecord;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.service.data.FaultDetail;
import com.pelralia.threefivetwoaircleaner.ui.service.task.FaultRepairDetailTask;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;
import com.pelralia.threefivetwoaircleaner.widget.LookUpPictureActivity;
import com.pelralia.threefivetwoaircleaner.widget.PictureWall;

import java.util.List;

public class FaultRepairDetailActivity extends BaseActivity implements FaultRepairDetailTask.View {

    private TextView tvFaultType;
    private TextView tvPersonInfo;
    private PictureWall pictureWall;
    private LinearLayout llAccessory;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fault_repair_detail);
        initViews();
        // The key "repairRecord" must match the one toRecordDetail puts into the intent.
        FaultRepairRecord record = getIntent().getParcelableExtra("repairRecord");
        FaultRepairDetailTask.create(this).obtainDetail(this, record);
    }

    private void initViews() {
        tvFaultType = findViewById(R.id.tv_device_type);
        tvPersonInfo = findViewById(R.id.tv_person_info);
        pictureWall = findViewById(R.id.picture_wall);
        // Pictures on this screen are only viewed. Tapping one opens LookUpPictureActivity at the
        // tapped index, with the whole source list passed along so the viewer can page through it.
        pictureWall.setOnActionListener(new PictureWall.OnActionListener() {
            @Override
            public void onAddPicture() {

            }

            @Override
            public void onLookUp(int position, List<PictureWall.Source> sources) {
                LookUpPictureActivity.toLookUp(FaultRepairDetailActivity.this, false, position, sources);
            }
        });

        llAccessory = findViewById(R.id.ll_accessory);
        //点击结束页面
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void showRecordDetail(FaultDetail detail) {

        // Fault names are joined with the Chinese enumeration comma, so ["A", "B"] becomes "A、B".
        // An empty list gives an empty string, and the first item never gets a leading separator.
        List<String> faults = detail.getFaultType();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < faults.size(); i++) {
            if (i != 0) {
                builder.append("、");
            }
            builder.append(faults.get(i));
        }
        String faultType = builder.toString();
        String productName = detail.getDeviceName();
        // When the record has no device name, a fallback string resource is picked by device type
        // 1, 2 or 3. Any other type leaves productName unchanged.
        if(StringUtil.isEmpty(productName)){
            switch (detail.getDeviceType()) {
                case 1:
                    productName = getString(R.string.M25);
                    break;
                case 2:
                    productName = getString(R.string.X83);
                    break;
                case 3:
                    productName = getString(R.string.G30);
                    break;
            }
        }
        String faultTypeInfo = "设备：" + productName + "\n" + "故障类型：" + faultType;
        tvFaultType.setText(faultTypeInfo);

        // Builds one labeled line per field, in this order: contact, phone, address, remark.
        String personInfo = "联系人：" + detail.getContract() + "\n联系电话：" + detail.getPhone() + "\n地址：" + detail.getAddress() + "\n备注：" + detail.getRemark();
        tvPersonInfo.setText(personInfo);
        pictureWall.setContent(detail.getAccessory());
    }

    @Override
    public String getDescription() {
        return null;
    }

    /**
     * Opens this screen for a record. FLAG_ACTIVITY_SINGLE_TOP reuses an instance already on top
     * of the task instead of stacking a second copy.
     */
    public static void toRecordDetail(Context context, FaultRepairRecord record) {
        Intent intent = new Intent(context, FaultRepairDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("repairRecord", record);
        context.startActivity(intent);
    }


}
