/*
 * Fills the Q80 share layout with seven readings from a JSON string: odor level, indoor PM2.5,
 * humidity, temperature, outdoor PM2.5, PM10 and the AAL value. The text views are looked up
 * first, because the odor text needs a view's Context to load its string resource, and the
 * fallback outdoor PM2.5 request writes to tvPm25Out. A missing outdoor value triggers queryPM25,
 * whose result later overwrites the "--" written at the end of the listener.
 */
package com.belderix.project352.inf.imp;

import android.view.ViewStub;
import android.widget.TextView;

import com.belderix.project352.R;
import com.belderix.project352.inf.ShareStubCreate;
import com.belderix.project352.model.common.ResultModel;
import com.belderix.project352.model.device.DeviceAmountModel;
import com.belderix.project352.model.device.air.AirPropertiesModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.AppUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class ShareStubQ80 implements ShareStubCreate {
    private String iotId;

    public ShareStubQ80(String iotId) {
        this.iotId = iotId;
    }

    /**
     * These fields are package-private and are assigned only inside the inflate listener. The
     * queryPM25 callback relies on tvPm25Out having been set by then.
     */
    TextView tvHum, tvTemp, tvPm25, tvPm25Out, tvOdor, tvAAL, tvPm10;

    @Override
    public void load(ViewStub mStub, String json, AirPropertiesModel model) {
        mStub.setLayoutResource(R.layout.stub_share_q80);
        mStub.setOnInflateListener((stub, inflated) -> {
            String hum = "";
            String temp = "";
            String pm25 = "";
            String pm25Out = "";
            String odor = "";
            String aal = "";
            String pm10 = "";

            // Looked up before parsing, because the odor lookup needs tvOdor's Context and
            // queryPM25 may be started inside the try.
            tvOdor = inflated.findViewById(R.id.tvValue1);
            tvPm25 = inflated.findViewById(R.id.tvValue2);
            tvHum = inflated.findViewById(R.id.tvValue3);
            tvTemp = inflated.findViewById(R.id.tvValue4);
            tvPm25Out = inflated.findViewById(R.id.tvValue5);
            tvPm10 = inflated.findViewById(R.id.tvValue6);
            tvAAL = inflated.findViewById(R.id.tv_aal_value);

            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("CurrentTemperature"))
                    temp = jsonObject.getString("CurrentTemperature");

                if (jsonObject.has("RelativeHumidity"))
                    hum = jsonObject.getString("RelativeHumidity");

                if (jsonObject.has("PM25"))
                    pm25 = jsonObject.getString("PM25");

                if (jsonObject.has("OutdoorPm25"))
                    pm25Out = jsonObject.getString("OutdoorPm25");
                else //没有返回外部的室内PM2.5
                    queryPM25();


                // PM10 is accepted under either "PM10" or "pm10". If both keys exist, the
                // upper-case one wins.
                if (jsonObject.has("PM10"))
                    pm10 = jsonObject.getString("PM10");
                else if (jsonObject.has("pm10"))
                    pm10 = jsonObject.getString("pm10");

                if (jsonObject.has("AAL"))
                    aal = jsonObject.getString("AAL");

                if (jsonObject.has("Odor"))
                    odor = jsonObject.getString("Odor");

                // An odor value from 0 to 65534 is replaced by a localized label taken from
                // AppUtil's TVOC string resource. 65535 or more, negative numbers and an absent
                // key all give "--".
                if (!odor.equals("")) {
                    int i = Integer.parseInt(odor);
                    if (i < 65535 && i >= 0) {
                        int resId = AppUtil.getTVOCStringResId(i);
                        odor = tvOdor.getContext().getResources().getString(resId);
                    } else {
                        odor = "--";
                    }
                } else {
                    odor = "--";
                }

                // An AAL value from 0 to 254 is kept as the original string, so "007" stays "007"
                // and is not re-rendered. 255 or more, negatives, empty and "--" give "--".
                if (!aal.equals("") && !aal.equals("--")) {
                    int i = Integer.parseInt(aal);
                    if (i < 255 && i >= 0) {
                        aal = aal + "";
                    } else {
                        aal = "--";
                    }
                } else {
                    aal = "--";
                }

                // Here PM2.5, PM10 and outdoor PM2.5 have only an upper bound: values above 60000
                // become "--", but 0 stays "0" and negatives pass. The other air layouts also
                // blank 0.
                if (!pm25.equals("") && !pm25.equals("--")) {
                    int i = Integer.parseInt(pm25);
                    if (i <= 60000) {
                        pm25 = i + "";
                    } else {
                        pm25 = "--";
                    }
                } else {
                    pm25 = "--";
                }

                if (!pm10.equals("") && !pm10.equals("--")) {
                    int i = Integer.parseInt(pm10);
                    if (i <= 60000) {
                        pm10 = i + "";
                    } else {
                        pm10 = "--";
                    }
                } else {
                    pm10 = "--";
                }

                if (!pm25Out.equals("") && !pm25Out.equals("--")) {
                    int i = Integer.parseInt(pm25Out);
                    if (i <= 60000) {
                        pm25Out = i + "";
                    } else {
                        pm25Out = "--";
                    }
                } else {
                    pm25Out = "--";
                }


                // Temperature and humidity above 100 become "--".
                if (!temp.equals("") && !temp.equals("--")) {
                    double tempF = Double.parseDouble(temp);
                    if (tempF > 100) {
                        temp = "--";
                    }
                }
                if (!hum.equals("--")) {
                    double humF = Double.parseDouble(hum);
                    if (humF > 100) {
                        hum = "--";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            tvHum.setText(hum);
            tvTemp.setText(temp);
            tvPm25.setText(pm25);
            tvPm25Out.setText(pm25Out);
            tvAAL.setText(aal);
            tvOdor.setText(odor);
            tvPm10.setText(pm10);

        });
        mStub.inflate();
    }


    /**
     * 小时为单位聚合
     */
    private void queryPM25() {
        // Hourly statistics for iotId are fetched on an IO thread and delivered on the main
        // thread. An empty list leaves "--"; otherwise the last entry's PM2.5 is written without
        // range filtering.
        Network.createMxAPIService()
                .findDeviceLocalPM25(iotId, "hour", 24)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ResultModel<DeviceAmountModel>>() {
                    @Override
                    public void onNext(ResultModel<DeviceAmountModel> modelResultModel) {
                        super.onNext(modelResultModel);
                        DeviceAmountModel model = modelResultModel.getData();
                        int size = model.getStatistics().size();
                        if (size == 0) return;
                        int pm25 = model.getStatistics().get(size - 1).getPm25();
                        tvPm25Out.setText(pm25 + "");
                    }
                });

    }


}
