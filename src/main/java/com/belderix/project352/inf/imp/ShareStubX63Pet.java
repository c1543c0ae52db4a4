/*
 * Fills a shared card from the attrs JSON with a TVOC label, PM2.5 and AAL, setting the layout,
 * then the listener, then inflating. All three keys are read before any text is set. One missing
 * key makes getString throw, and every value stays as the layout defines it.
 */
package com.belderix.project352.inf.imp;

import android.view.ViewStub;
import android.widget.TextView;

import com.belderix.project352.R;
import com.belderix.project352.inf.ShareStubCreate;
import com.belderix.project352.model.device.air.AirPropertiesModel;
import com.belderix.project352.utils.AppUtil;

import org.json.JSONObject;

public class ShareStubX63Pet implements ShareStubCreate{
  private TextView tv1,tv2,tv3;
  @Override
  public void load(ViewStub viewStub, String attrs, AirPropertiesModel airPropertiesModel) {
    viewStub.setLayoutResource(R.layout.stub_share_x63pet);
    viewStub.setOnInflateListener((viewStub1, view) -> {
      tv1 = view.findViewById(R.id.tvValue1);
      tv2 = view.findViewById(R.id.tvValue2);
      tv3 = view.findViewById(R.id.tvValue3);

      try {
        JSONObject jsonObject = new JSONObject(attrs);
        String tvoc = jsonObject.getString("TVOC");
        String pm25 =jsonObject.getString("PM25");
        String aal = jsonObject.getString("AAL");
        // TVOC in 0..65534 becomes a string resource from AppUtil.getTVOCPetStringResId. "" or
        // "--" are shown as they came instead of being replaced.
        if (!tvoc.equals("")&&!tvoc.equals("--")){
          int tvocInt = Integer.parseInt(tvoc);
          if (tvocInt<65535&&tvocInt>=0){
            tv1.setText(AppUtil.getTVOCPetStringResId(tvocInt));
          }else {
            tv1.setText("--");
          }
        }else {
          tv1.setText(tvoc);
        }
        if (!pm25.equals("")&&!pm25.equals("--")){
          int pm25Int = Integer.parseInt(pm25);
          // PM2.5 is shown only in 0..65534, and AAL below only in 0..254. "65535" or "255" shows
          // "--".
          if (pm25Int<65535&&pm25Int>=0){
            tv2.setText(pm25Int+"");
          }else {
            tv2.setText("--");
          }
        }else {
          tv2.setText("--");
        }
        if (!aal.equals("")&&!aal.equals("--")){
          int aalInt = Integer.parseInt(aal);
          if (aalInt<255&&aalInt>=0){
            tv3.setText(aalInt+"");
          }else {
            tv3.setText("--");
          }
        }else {
          tv3.setText("--");
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } );
    viewStub.inflate();
  }
}
