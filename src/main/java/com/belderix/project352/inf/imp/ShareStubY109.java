/*
 * Fills a shared card with PM2.5 and AAL from the attrs JSON, binding two TextViews in an inflate
 * listener that runs when load calls inflate. Both keys are read before any text is set, so a
 * missing key throws and leaves both fields as laid out.
 */
package com.belderix.project352.inf.imp;

import android.view.ViewStub;
import android.widget.TextView;

import com.belderix.project352.R;
import com.belderix.project352.inf.ShareStubCreate;
import com.belderix.project352.model.device.air.AirPropertiesModel;

import org.json.JSONObject;

public class ShareStubY109 implements ShareStubCreate{
  private TextView tv3,tv4;

  @Override
  public void load(ViewStub viewStub, String attrs, AirPropertiesModel airPropertiesModel) {
    viewStub.setLayoutResource(R.layout.stub_share_y109);
    viewStub.setOnInflateListener((viewStub1, view) -> {
      tv3 = view.findViewById(R.id.tvValue3);
      tv4 = view.findViewById(R.id.tvValue4);
      try {
        JSONObject jsonObject = new JSONObject(attrs);
        String pm25 =jsonObject.getString("PM25");
        String aal = jsonObject.getString("AAL");
        if (!pm25.equals("")&&!pm25.equals("--")){
          int pm25Int = Integer.parseInt(pm25);
          // Zero counts as no reading for both values. PM2.5 is shown in 1..60000 and AAL in
          // 1..254, and anything else shows "--".
          if (pm25Int<=60000&&pm25Int!=0){
            tv3.setText(pm25Int+"");
          }else {
            tv3.setText("--");
          }
        }else {
          tv3.setText("--");
        }
        if (!aal.equals("")&&!aal.equals("--")){
          int aalInt = Integer.parseInt(aal);
          if (aalInt<255&&aalInt!=0){
            tv4.setText(aalInt+"");
          }else {
            tv4.setText("--");
          }
        }else {
          tv4.setText("--");
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } );
    viewStub.inflate();
  }
}
