/*
 * Fills the dr110 share layout with four readings from the JSON string: finished and raw water TDS
 * plus tap and raw water temperatures. As in the other stubs, the listener registered before
 * inflate() sets the views once they exist.
 */
package com.belderix.project352.inf.imp;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.belderix.project352.R;
import com.belderix.project352.inf.ShareStubCreate;
import com.belderix.project352.model.device.air.AirPropertiesModel;
import com.belderix.project352.utils.LogUtil;

import org.json.JSONObject;

/**
 * 净水状态
 */
public class ShareStubDr10 implements ShareStubCreate {
    /**
     * Value views from the latest inflation; tvTemp1 and tvTemp2 hold the tap and raw water
     * temperatures.
     */
    private TextView tv1;
    private TextView tv2;
    private TextView tvTemp1;
    private TextView tvTemp2;


    @Override
    public void load(ViewStub viewStub, String h5Json, AirPropertiesModel airPropertiesModel) {
        viewStub.setLayoutResource(R.layout.stub_share_dr110);
        viewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                //净水TDS 和 原水TDS
                String finishedTDSValue = "";
                String rawTDSValue = "";
                String rawTDSTemp = "";
                String waterTemp = "";
                LogUtil.d("h5Json:" + h5Json);
                try {
                    JSONObject jsonObject = new JSONObject(h5Json);
                    // Each key is checked with has() first, so a missing reading becomes an empty
                    // string on its own; only an unparsable JSON string leaves all four empty.
                    rawTDSValue = jsonObject.has("RawWaterTDS") ? jsonObject.getString("RawWaterTDS") : "";
                    rawTDSTemp = jsonObject.has("RawWaterTemperature") ? jsonObject.getString("RawWaterTemperature") : "";
                    finishedTDSValue = jsonObject.has("FinishedWaterTDS") ? jsonObject.getString("FinishedWaterTDS") : "";
                    waterTemp = jsonObject.has("TapTemperature") ? jsonObject.getString("TapTemperature") : "";
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                tv1 = inflated.findViewById(R.id.tvValue1);
                tv2 = inflated.findViewById(R.id.tvValue2);
                tvTemp1 = inflated.findViewById(R.id.tv_value_temp);
                tvTemp2 = inflated.findViewById(R.id.tv_value_temp2);
                // Example: {"FinishedWaterTDS":8} shows 8 in tv1 and leaves tv2, tvTemp1 and
                // tvTemp2 blank, since getString renders the number as text.
                tv1.setText(finishedTDSValue);
                tv2.setText(rawTDSValue);
                tvTemp1.setText(waterTemp);
                tvTemp2.setText(rawTDSTemp);

            }
        });
        viewStub.inflate();

    }
}
