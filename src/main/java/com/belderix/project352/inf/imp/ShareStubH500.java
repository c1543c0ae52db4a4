/*
 * Fills the H500 share layout from a JSON string of air-device readings: humidity, indoor PM2.5
 * and temperature are normalized, and the first two values each get a status label whose text and
 * background come from AppUtil. The HumidificationFunction flag sets the order of the first two
 * slots: when it equals 1 humidity goes first, otherwise PM2.5 does, and the titles and status
 * labels follow the same order. The listener is set before the stub is inflated, so it runs during
 * inflate().
 */
package com.belderix.project352.inf.imp;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.belderix.project352.R;
import com.belderix.project352.inf.ShareStubCreate;
import com.belderix.project352.model.device.air.AirPropertiesModel;
import com.belderix.project352.utils.AppUtil;

import org.json.JSONObject;

public class ShareStubH500 implements ShareStubCreate {
    private String iotId;

    public ShareStubH500(String iotId) {
        this.iotId = iotId;
    }

    private TextView tv1, tv2, tv3;
    private TextView tvDes1, tvDes2;
    private TextView tv1Status, tv2Status;

    @Override
    public void load(ViewStub mStub, String json, AirPropertiesModel model) {
        loadOpen(mStub, json, model);
    }


    private void loadOpen(ViewStub mStub, String json, AirPropertiesModel model) {

        mStub.setLayoutResource(R.layout.stub_share_h500);
        mStub.setOnInflateListener((stub, inflated) -> {
            boolean isShowTHC = false;
            String temp = "";
            String pm25 = "";
            String hum2 = "";

            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("CurrentTemperature"))
                    temp = jsonObject.getString("CurrentTemperature");

                if (jsonObject.has("RelativeHumidity"))
                    hum2 = jsonObject.getString("RelativeHumidity");

                if (jsonObject.has("PM25"))
                    pm25 = jsonObject.getString("PM25");


                // Only the value 1 turns this on. A missing key keeps the PM2.5-first order, and a
                // non-integer value throws into the catch below.
                if (jsonObject.has("HumidificationFunction"))
                    isShowTHC = jsonObject.getInt("HumidificationFunction") == 1;
                // These unit views are the status labels that updateStatusByMode fills, so they
                // must be looked up before that call.
                tv1Status = inflated.findViewById(R.id.tvValue1Unit);
                tv2Status = inflated.findViewById(R.id.tvValue2Unit);


                // Same PM2.5 rule as the other layouts: "", "--", 0 or above 60000 give "--". As a
                // result, updateStatusByMode only receives "--" or a value from 1 to 60000.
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

                // Runs after normalization, so the labels are judged on the cleaned strings. If
                // anything above threw, this call is skipped and the labels keep their layout
                // state.
                updateStatusByMode(hum2, pm25, isShowTHC);

            } catch (Exception e) {
                e.printStackTrace();
            }
            tv1 = inflated.findViewById(R.id.tvValue1);
            tv2 = inflated.findViewById(R.id.tvValue2);
            tv3 = inflated.findViewById(R.id.tvValue3);
            tvDes1 = inflated.findViewById(R.id.tvTitle1);
            tvDes2 = inflated.findViewById(R.id.tvTitle2);
            // With isShowTHC true, slot 1 shows humidity under the humidity title and slot 2 shows
            // PM2.5. When it is false, both the values and the titles swap.
            if (isShowTHC) {
                tv1.setText(hum2);
                tv2.setText(pm25);
                tvDes1.setText("室内湿度(%)");
                tvDes2.setText("PM2.5(μg/m³)");

            } else {
                tv1.setText(pm25);
                tv2.setText(hum2);
                tvDes1.setText("PM2.5(μg/m³)");
                tvDes2.setText("室内湿度(%)");
            }

            tv3.setText(temp);

        });
        mStub.inflate();
    }

    /**
     * Pairs the two status labels with readings in the same order the values use. With isShowTHC,
     * tvValue1Unit describes humidity and tvValue2Unit describes PM2.5; otherwise the pairing is
     * reversed. A label is hidden when its reading is "--" or out of range. Otherwise its text and
     * background are chosen by AppUtil from the parsed number.
     */
    private void updateStatusByMode(String hum, String pm25, boolean isShowTHC) {
        TextView hStatus;
        TextView pm25Status;
        if (isShowTHC) {
            hStatus = tv1Status;
            pm25Status = tv2Status;
        } else {
            hStatus = tv2Status;
            pm25Status = tv1Status;
        }

        if (hum.equals("--")) {
            hStatus.setVisibility(View.GONE);
        } else {

            if (Double.parseDouble(hum) > 100) {
                hStatus.setVisibility(View.GONE);
            } else {
                hStatus.setVisibility(View.VISIBLE);
                hStatus.setText(AppUtil.getHumDes1(Double.parseDouble(hum)));

                hStatus.setBackgroundResource(AppUtil.getHumResId(Double.parseDouble(hum)));
            }
        }
        if (pm25.equals("") || pm25.equals("--")) {
            pm25Status.setVisibility(View.GONE);
        } else {

            int curValue = Integer.parseInt(pm25);
            if (curValue > 60000 || curValue == 0) {
                pm25Status.setVisibility(View.GONE);
            } else {
                pm25Status.setVisibility(View.VISIBLE);
                pm25Status.setBackground(AppUtil.getPM25Shape(curValue));
                pm25Status.setText(AppUtil.getPM25Text(curValue));
            }
        }


    }

}
