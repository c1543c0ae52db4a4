/*
 * Shows two settings read from a JSON string, the water-out temperature and the water-out flow, in
 * the QB-01 share layout. The inflate listener is registered before inflate(), so it fills both
 * views during that call.
 */
package com.belderix.project352.inf.imp;

import android.view.ViewStub;
import android.widget.TextView;

import com.belderix.project352.R;
import com.belderix.project352.inf.ShareStubCreate;
import com.belderix.project352.model.device.air.AirPropertiesModel;

import org.json.JSONObject;

//QB-01
public class ShareStubQb01 implements ShareStubCreate {

    private TextView tv1, tv2;


    @Override
    public void load(ViewStub mStub, String json, AirPropertiesModel model) {

        mStub.setLayoutResource(R.layout.stub_share_qb01);
        mStub.setOnInflateListener((stub, inflated) -> {
            String tempOut = "";
            String flowOut = "";
            // getString throws when a key is missing. So a missing temperature leaves both views
            // empty, while a missing flow still lets the temperature show.
            try {
                JSONObject jsonObject = new JSONObject(json);
                tempOut = jsonObject.getString("MX352_SetWaterOutTemp");
                flowOut = jsonObject.getString("MX352_SetWaterOutFlow");
            } catch (Exception e) {
                e.printStackTrace();
            }
            tv1 = inflated.findViewById(R.id.tvValue1);
            tv2 = inflated.findViewById(R.id.tvValue2);
            tv1.setText(tempOut);
            tv2.setText(flowOut);
        });
        mStub.inflate();
    }


}
