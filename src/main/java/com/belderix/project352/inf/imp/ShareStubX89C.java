/*
 * Fills a shared card from the attrs JSON with HCHO, PM2.5, AAL, TVOC, temperature and humidity.
 * Each value starts as "" and is read only if its key exists, then becomes display text or "--"
 * inside one try block. The four tvValue fields are set as they are checked, while temperature and
 * humidity are set after the catch. load sets the layout, registers the listener and then
 * inflates, which runs the listener.
 */
package com.belderix.project352.inf.imp;

import android.view.ViewStub;
import android.widget.TextView;

import com.belderix.project352.R;
import com.belderix.project352.inf.ShareStubCreate;
import com.belderix.project352.model.device.air.AirPropertiesModel;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.DataUtil;

import org.json.JSONObject;

public class ShareStubX89C implements ShareStubCreate {
  private TextView tvTemp, tvHum;
  private TextView tv1, tv2, tv3, tv4;

  @Override
  public void load(ViewStub viewStub, String attrs, AirPropertiesModel airPropertiesModel) {
    viewStub.setLayoutResource(R.layout.stub_share_x89c);
    viewStub.setOnInflateListener((viewStub1, view) -> {
      tv1 = view.findViewById(R.id.tvValue1);
      tv2 = view.findViewById(R.id.tvValue2);
      tv3 = view.findViewById(R.id.tvValue3);
      tv4 = view.findViewById(R.id.tvValue4);
      tvTemp = view.findViewById(R.id.tvTemp);
      tvHum = view.findViewById(R.id.tvHumidity);
      String tmp = "";
      String hum = "";
      String hcho = "";
      String tvoc = "";
      String pm25 = "";
      String aal = "";
      try {
        JSONObject jsonObject = new JSONObject(attrs);

        if (jsonObject.has("HCHO")) {
          hcho = jsonObject.getString("HCHO");
        }
        if (jsonObject.has("TVOC")) {
          tvoc = jsonObject.getString("TVOC");
        }
        if (jsonObject.has("PM25")) {
          pm25 = jsonObject.getString("PM25");
        }
        if (jsonObject.has("AAL")) {
          aal = jsonObject.getString("AAL");
        }
        if (jsonObject.has("CurrentTemperature")) {
          tmp = jsonObject.getString("CurrentTemperature");
        }
        if (jsonObject.has("RelativeHumidity")) {
          hum = jsonObject.getString("RelativeHumidity");
        }
        if (!hcho.equals("") && !hcho.equals("--")) {
          int parseInt = Integer.parseInt(hcho);
          // Zero HCHO counts as no reading, so "0" shows "--". "1234" shows calculate3(1234), and
          // anything above 60000 shows "--".
          if (parseInt <= 60000&& parseInt != 0){
            tv1.setText("" + AppUtil.calculate3(parseInt).toString());
          }else {
            tv1.setText("--");
          }

        } else {
          tv1.setText("--");
        }
        if (!pm25.equals("")&&!pm25.equals("--")) {
          int parseInt = Integer.parseInt(pm25);
          // PM2.5 has only an upper cap, so "0" is shown as 0 while "60001" shows "--".
          if (parseInt >60000){
            tv2.setText("--");
          }else{
            tv2.setText(""+parseInt);
          }
        }else {
          tv2.setText("--");
        }
        if (!aal.equals("") && !aal.equals("--")) {
          int parseInt = Integer.parseInt(aal);
          // AAL is shown only in 1..254, so 0 and 255 both show "--".
          if (parseInt < 255 && parseInt != 0){
            tv3.setText("" + parseInt);
          }else {
            tv3.setText("--");
          }
        } else {
          tv3.setText("--");
        }
        if (!tvoc.equals("")) {
          // "65535" is treated as no TVOC reading. Other values are formatted by
          // AppUtil.calculate3Str without a range check.
          if (tvoc.equals("--") || tvoc.equals("65535")) {
            tv4.setText("--");
          } else {
            int parseInt = Integer.parseInt(tvoc);
            String s = AppUtil.calculate3Str(parseInt);
            tv4.setText(s);
          }
        } else {
          tv4.setText("--");
        }

        // An absent temperature stays "" and is not parsed, so humidity is still checked.
        if (!tmp.equals("") && !tmp.equals("--")) {
          if (Double.parseDouble(tmp) > 100) {
            tmp = "--";
          }else {
            // Readings at or below 100 pass through DataUtil.getFloorValue before display.
            tmp = DataUtil.Companion.getFloorValue(Double.parseDouble(tmp)) + "";
          }
        }
        // Humidity is skipped only for "--". An absent humidity stays "" and is still parsed,
        // which throws into the catch, and tvHum then shows "".
        if (!hum.equals("--")) {
          if (Double.parseDouble(hum) > 100) {
            hum = "--";
          }else {
            hum = DataUtil.Companion.getFloorValue(Double.parseDouble(hum)) + "";
          }
        }
      } catch (Exception e) {
        // A parse failure ends the try early, and values already written stay as they are. tvTemp
        // and tvHum below show whatever tmp and hum held at that point.
        e.printStackTrace();
      }
      tvTemp.setText(tmp);
      tvHum.setText(hum);
    });
    viewStub.inflate();
  }
}
