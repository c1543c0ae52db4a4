/*
 * Shows raw and finished water TDS from the JSON string in the a418h stub layout, filled by an
 * inflate listener registered before inflate().
 */
package com.belderix.project352.inf.imp;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.belderix.project352.R;
import com.belderix.project352.inf.ShareStubCreate;
import com.belderix.project352.model.device.air.AirPropertiesModel;

import org.json.JSONObject;

public class ShareStubB420 implements ShareStubCreate {
    /**
     * Hold the value views from the latest inflation; they are set only inside the listener.
     */
    private TextView tv1;
    private TextView tv2;

    @Override
    public void load(ViewStub viewStub, String h5Json, AirPropertiesModel airPropertiesModel) {
        viewStub.setLayoutResource(R.layout.stub_share_a418h);
        viewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                String finishedValue = "";
                String rawValue = "";
                // Bad JSON or a missing key stops the reads early; unread values stay empty, so a
                // missing FinishedWaterTDS still leaves the raw value shown.
                try {
                    JSONObject jsonObject = new JSONObject(h5Json);
                    rawValue = jsonObject.getString("RawWaterTDS");
                    finishedValue = jsonObject.getString("FinishedWaterTDS");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                tv1 = inflated.findViewById(R.id.tvValue1);
                tv2 = inflated.findViewById(R.id.tvValue2);
                // Raw goes to the first view and finished to the second, the reverse of
                // ShareStubA418H.
                tv1.setText(rawValue);
                tv2.setText(finishedValue);
            }
        });

        viewStub.inflate();
    }
}
