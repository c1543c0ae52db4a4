/*
 * Fills the a418h_dr03 share layout with finished and raw TDS readings from the JSON string, using
 * an inflate listener registered before inflating.
 */
package com.belderix.project352.inf.imp;

import android.view.ViewStub;

import com.belderix.project352.R;
import com.belderix.project352.inf.ShareStubCreate;
import com.belderix.project352.model.device.air.AirPropertiesModel;
import com.belderix.project352.utils.LogUtil;
import com.belderix.project352.widget.ShadowTextView;

import org.json.JSONObject;

public class ShareStubA418H implements ShareStubCreate {

    @Override
    public void load(ViewStub viewStub, String h5Json, AirPropertiesModel airPropertiesModel) {
        viewStub.setLayoutResource(R.layout.stub_share_a418h_dr03);
        // The listener must be set before inflate() below, since it fires during inflation and is
        // where the inflated views first exist.
        viewStub.setOnInflateListener((stub, inflated) -> {
            String finishedValue = "";
            String rawValue = "";
            LogUtil.d("h5Json:" + h5Json);
            try {
                // A parse error or missing key throws and is swallowed, leaving unread values
                // empty; rawTDS is read first, so it still shows when finishedTDS is missing.
                JSONObject jsonObject = new JSONObject(h5Json);
                rawValue = jsonObject.getString("rawTDS");
                finishedValue = jsonObject.getString("finishedTDS");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            ShadowTextView tv1 = inflated.findViewById(R.id.tvValue1);
            ShadowTextView tv2 = inflated.findViewById(R.id.tvValue2);
            tv1.setText(finishedValue);
            tv2.setText(rawValue);
        });
        viewStub.inflate();
    }
}
