/*
 * Fills a share layout stub with an air device's readings, which it takes from a JSON string. load
 * hands off to loadOpen, which picks the layout, registers an inflate listener and then inflates
 * the stub, so the listener runs during that inflate call. The listener reads humidity,
 * temperature, indoor PM2.5 and outdoor PM2.5, turns absent or out-of-range values into "--", and
 * writes the results into four text views.
 */
package com.belderix.project352.inf.imp;

import android.view.ViewStub;
import android.widget.TextView;

import com.belderix.project352.R;
import com.belderix.project352.inf.ShareStubCreate;
import com.belderix.project352.model.device.air.AirPropertiesModel;

import org.json.JSONObject;

public class ShareStubH301 implements ShareStubCreate {
    private TextView tvUnit1, tvUnit2;
    private TextView tv1, tvPM, tv2, tvOutDoorPM;

    @Override
    public void load(ViewStub mStub, String json, AirPropertiesModel model) {
        loadOpen(mStub, json, model);
    }


    private void loadOpen(ViewStub mStub, String json, AirPropertiesModel model) {

        // The listener has to be registered before inflate() below, because the stub runs it as
        // part of inflating. If the order is swapped, the views keep their layout defaults.
        mStub.setLayoutResource(R.layout.stub_share_h301);
        mStub.setOnInflateListener((stub, inflated) -> {
            String temp = "";
            String pm25 = "";
            String pm25Out = "";
            String hum2 = "";

            // A key that is missing from the JSON leaves its variable as the empty string.
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("CurrentTemperature"))
                    temp = jsonObject.getString("CurrentTemperature");

                if (jsonObject.has("RelativeHumidity"))
                    hum2 = jsonObject.getString("RelativeHumidity");

                if (jsonObject.has("PM25"))
                    pm25 = jsonObject.getString("PM25");

                if (jsonObject.has("OutdoorPm25"))
                    pm25Out = jsonObject.getString("OutdoorPm25");

                boolean hw = jsonObject.has("HumidificationFunction");
                tvUnit1 = inflated.findViewById(R.id.tvValue1Unit);
                tvUnit2 = inflated.findViewById(R.id.tvValue3Unit);


                // PM2.5 rule: empty, "--", 0 or anything above 60000 becomes "--". Any other
                // integer is re-rendered, so "035" shows as "35".
                if (!pm25.equals("") && !pm25.equals("--")) {
                    int intValue = Integer.parseInt(pm25);
                    if (intValue > 60000 || intValue == 0) {
                        pm25 = "--";
                    } else {
                        pm25 = intValue + "";
                    }
                } else {
                    pm25 = "--";
                }


                if (!pm25Out.equals("") && !pm25Out.equals("--")) {
                    int intValue = Integer.parseInt(pm25Out);
                    if (intValue > 60000 || intValue == 0) {
                        pm25Out = "--";
                    } else {
                        pm25Out = intValue + "";
                    }
                } else {
                    pm25Out = "--";
                }

                // A temperature above 100 is blanked to "--". An absent temperature stays empty
                // rather than becoming "--".
                if (!temp.equals("") && !temp.equals("--")) {
                    double tempF = Double.parseDouble(temp);
                    if (tempF > 100) {
                        temp = "--";
                    }
                }
                if (!hum2.equals("--")) {
                    double humF = Double.parseDouble(hum2);
                    if (humF > 100) {
                        hum2 = "--";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // tvValue1 gets humidity, tvValue3 gets temperature, tvValue2 gets indoor PM2.5 and
            // tvValue4 gets outdoor PM2.5.
            tv1 = inflated.findViewById(R.id.tvValue1);
            tv2 = inflated.findViewById(R.id.tvValue3);
            tvPM = inflated.findViewById(R.id.tvValue2);
            tvOutDoorPM = inflated.findViewById(R.id.tvValue4);
            tvOutDoorPM.setText(pm25Out);
            tvPM.setText(pm25);
            tv1.setText(hum2);
            tv2.setText(temp);
        });
        mStub.inflate();
    }
}
