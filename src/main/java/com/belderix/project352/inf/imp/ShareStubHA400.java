/*
 * Fills the HA400 share layout with humidity, temperature, indoor PM2.5 and outdoor PM2.5 read
 * from a JSON string. When the JSON carries no outdoor value, queryPM25 requests hourly PM2.5
 * statistics for the iotId given to the constructor. When the response arrives on the main thread,
 * it overwrites the outdoor text with the last entry. Until then, or if the list comes back empty,
 * the outdoor view shows "--".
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class ShareStubHA400 implements ShareStubCreate {
    /**
     * Device id, read only by the PM2.5 request in queryPM25.
     */
    private String iotId;

    public ShareStubHA400(String iotId) {
        this.iotId = iotId;
    }

    private TextView tvUnit1, tvUnit2;
    private TextView tv1, tvPM, tv2, tvOutDoorPM;

    @Override
    public void load(ViewStub mStub, String json, AirPropertiesModel model) {
        loadOpen(mStub, json, model);
    }


    private void loadOpen(ViewStub mStub, String json, AirPropertiesModel model) {

        mStub.setLayoutResource(R.layout.stub_share_ha400);
        mStub.setOnInflateListener((stub, inflated) -> {
            String hum = "";
            String temp = "";
            String pm25 = "";
            String pm25Out = "";

            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("CurrentTemperature"))
                    temp = jsonObject.getString("CurrentTemperature");

                if (jsonObject.has("RelativeHumidity"))
                    hum = jsonObject.getString("RelativeHumidity");

                if (jsonObject.has("PM25"))
                    pm25 = jsonObject.getString("PM25");

                // queryPM25 is started before tvOutDoorPM is looked up below. Its result is posted
                // to the main thread, so when inflation also runs there, the field has been
                // assigned by the time onNext uses it.
                if (jsonObject.has("OutdoorPm25"))
                    pm25Out = jsonObject.getString("OutdoorPm25");
                else //没有返回外部的室内PM2.5 ,发起请求本地获取
                    queryPM25();


                boolean hw = jsonObject.has("HumidificationFunction");
                tvUnit1 = inflated.findViewById(R.id.tvValue1Unit);
                tvUnit2 = inflated.findViewById(R.id.tvValue3Unit);


                // PM2.5 values that are empty, "--", 0 or above 60000 become "--". Any other
                // integer is re-rendered without leading zeros.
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

                // Temperature and humidity above 100 become "--". An absent temperature stays
                // empty.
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
            tv1 = inflated.findViewById(R.id.tvValue1);
            tv2 = inflated.findViewById(R.id.tvValue3);
            tvPM = inflated.findViewById(R.id.tvValue2);
            tvOutDoorPM = inflated.findViewById(R.id.tvValue4);
            tvOutDoorPM.setText(pm25Out);
            tvPM.setText(pm25);
            tv1.setText(hum);
            tv2.setText(temp);
        });
        mStub.inflate();
    }

    /**
     * 小时为单位聚合
     */
    private void queryPM25() {
        // The request runs on an IO thread and its result is delivered on the main thread, so
        // onNext can set the view directly.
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
                        // An empty statistics list leaves the outdoor view at "--". Otherwise the
                        // last entry's PM2.5 is shown as is, without the 0 and 60000 filtering
                        // applied to JSON values, so a 0 displays as "0".
                        if (size == 0) return;
                        int pm25 = model.getStatistics().get(size - 1).getPm25();
                        tvOutDoorPM.setText(pm25 + "");
                    }
                });

    }
}
