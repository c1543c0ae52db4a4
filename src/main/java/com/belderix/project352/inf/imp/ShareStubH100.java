/*
 * Shows relative humidity and current temperature from the JSON string in the h100 share layout,
 * replacing any reading above 100 with "--" and hiding that reading's unit label.
 */
package com.belderix.project352.inf.imp;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.belderix.project352.R;
import com.belderix.project352.inf.ShareStubCreate;
import com.belderix.project352.model.device.air.AirPropertiesModel;

import org.json.JSONObject;

public class ShareStubH100 implements ShareStubCreate {
    private TextView tv1;
    private TextView tv2;
    private TextView tvUnit1;
    private TextView tvUnit2;

    @Override
    public void load(ViewStub viewStub, String h5Json, AirPropertiesModel airPropertiesModel) {
        viewStub.setLayoutResource(R.layout.stub_share_h100);
        viewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                String tempValue = "";
                String humValue = "";
                try {
                    JSONObject jsonObject = new JSONObject(h5Json);
                    tempValue = jsonObject.getString("CurrentTemperature");
                    humValue = jsonObject.getString("RelativeHumidity");
                    // Unit views are looked up inside the try because only the over-100 checks use
                    // them; the value views below are set even when parsing fails.
                    tvUnit1 = inflated.findViewById(R.id.tvUnit1);
                    tvUnit2 = inflated.findViewById(R.id.tvUnit2);

                    // Example: "120.5" becomes "--" and hides tvUnit2, while "25" is shown as is;
                    // a non-numeric value other than "--" throws here and skips the humidity check
                    // below.
                    if (!(tempValue.equals("--")) && (Double.parseDouble(tempValue) > 100)) {
                        tempValue = "--";
                        tvUnit2.setVisibility(View.GONE);
                    }
                    if (!(humValue.equals("--")) && (Double.parseDouble(humValue) > 100)) {
                        humValue = "--";
                        tvUnit1.setVisibility(View.GONE);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                tv1 = inflated.findViewById(R.id.tvValue1);
                tv2 = inflated.findViewById(R.id.tvValue2);
                // Humidity goes to tv1 and temperature to tv2.
                tv1.setText(humValue);
                tv2.setText(tempValue);

            }
        });
        viewStub.inflate();
    }
}
