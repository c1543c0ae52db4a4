/*
 * Fills a four-value shared card from the attrs JSON with HCHO, a TVOC label, PM2.5 and AAL in
 * tvValue1..tvValue4. All four keys are read up front with getString, so one missing key throws
 * before any text is set. The layout is set and the listener registered before inflate, which
 * triggers the binding.
 */
package com.belderix.project352.inf.imp;

import android.view.ViewStub;
import android.widget.TextView;

import com.belderix.project352.R;
import com.belderix.project352.inf.ShareStubCreate;
import com.belderix.project352.model.device.air.AirPropertiesModel;
import com.belderix.project352.utils.AppUtil;

import org.json.JSONObject;

public class ShareStubY109C implements ShareStubCreate{
  private TextView tv1,tv2,tv3,tv4;

  @Override
  public void load(ViewStub viewStub, String attrs, AirPropertiesModel airPropertiesModel) {
    viewStub.setLayoutResource(R.layout.stub_share_y109c);
    viewStub.setOnInflateListener((viewStub1, view) -> {
      tv1 = view.findViewById(R.id.tvValue1);
      tv2 = view.findViewById(R.id.tvValue2);
      tv3 = view.findViewById(R.id.tvValue3);
      tv4 = view.findViewById(R.id.tvValue4);
      try {
        JSONObject jsonObject = new JSONObject(attrs);
        String hcho = jsonObject.getString("HCHO");
        String  tvoc = jsonObject.getString("TVOC");
        String pm25 =jsonObject.getString("PM25");
        String aal = jsonObject.getString("AAL");
        if (!hcho.equals("")&&!hcho.equals("--")){
          int hchoInt = Integer.parseInt(hcho);
          // An HCHO of "0" shows "--". Values in 1..60000 go through AppUtil.calculate3, and
          // anything above that shows "--".
          if (hchoInt<=60000&&hchoInt!=0){
            tv1.setText(AppUtil.calculate3(hchoInt).toString());
          }else {
            tv1.setText("--");
          }

        }else {
          tv1.setText("--");
        }
        // TVOC has no range check. A non-numeric value, "--" included, shows "--".
        if (!tvoc.equals("")){
          try {
            tv2.setText(AppUtil.getVOCStringResId(Integer.parseInt(tvoc)));
          } catch (NumberFormatException e) {
            tv2.setText("--");
          }
        }else {
          // An empty TVOC blanks the field rather than showing "--".
          tv2.setText("");
        }
        if (!pm25.equals("")&&!pm25.equals("--")){
          int pm25Int = Integer.parseInt(pm25);
          // PM2.5 follows the same 1..60000 rule, and AAL below it uses 1..254. Zero shows "--"
          // for both.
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
        // This catches JSON errors and failed parses of HCHO, PM2.5 or AAL. Fields set before the
        // failure keep their text, and later ones keep the layout's text.
        e.printStackTrace();
      }
    } );
    viewStub.inflate();
  }
}
