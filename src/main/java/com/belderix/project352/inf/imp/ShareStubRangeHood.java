/*
 * Fills a shared air-reading card. load points the ViewStub at its layout, registers an inflate
 * listener and then inflates, so the listener runs on that inflate and binds six TextViews. The
 * listener reads temperature, humidity, PM2.5, PM10, AAL and HCHO from the attrs JSON string. Each
 * value starts as "--" and is range-checked and formatted, and all six texts are written after the
 * try block. The AirPropertiesModel argument is not read.
 */
package com.belderix.project352.inf.imp;

import android.view.ViewStub;
import android.widget.TextView;

import com.belderix.project352.R;
import com.belderix.project352.inf.ShareStubCreate;
import com.belderix.project352.model.device.air.AirPropertiesModel;
import com.belderix.project352.utils.AppUtil;

import org.json.JSONObject;

public class ShareStubRangeHood implements ShareStubCreate{
  /**
   * These are filled by the inflate listener and stay null until load has inflated the stub.
   */
  TextView tvHum,tvTemp,tvPm25,tvHCHO,tvPm10,tvAAL;
  @Override
  public void load(ViewStub viewStub, String attrs, AirPropertiesModel airPropertiesModel) {
    viewStub.setLayoutResource(R.layout.stub_share_rangehood);
    // The listener is registered before inflate so that it receives the inflated view. A ViewStub
    // can be inflated only once, so load works once per stub.
    viewStub.setOnInflateListener((viewStub1, view) -> {
      tvHCHO = view.findViewById(R.id.tvValue1);
      tvPm25 = view.findViewById(R.id.tvValue2);
      tvHum = view.findViewById(R.id.tvValue3);
      tvTemp = view.findViewById(R.id.tvValue4);
      tvPm10 = view.findViewById(R.id.tvValue5);
      tvAAL = view.findViewById(R.id.tv_aal_value);

      String tmp = "--";
      String hum = "--";
      String pm25 = "--";
      String pm10 = "--";
      String aal = "--";
      String hcho = "--";
      try {
        JSONObject jsonObject = new JSONObject(attrs);
        if (jsonObject.has("CurrentTemperature")) {
          tmp = jsonObject.getString("CurrentTemperature");
        }
        if (jsonObject.has("RelativeHumidity")) {
          hum = jsonObject.getString("RelativeHumidity");
        }
        if (jsonObject.has("PM25")) {
          pm25 = jsonObject.getString("PM25");
        }
        if (jsonObject.has("PM10")) {
          pm10 = jsonObject.getString("PM10");
        }else if (jsonObject.has("pm10")){
          // This branch is reached only when upper-case PM10 is absent, so that spelling wins when
          // both are present.
          pm10 = jsonObject.getString("pm10");
        }
        if (jsonObject.has("AAL")) {
          aal = jsonObject.getString("AAL");
        }
        if (jsonObject.has("HCHO")) {
          hcho = jsonObject.getString("HCHO");
        }
        // HCHO up to 60000 goes through AppUtil.calculate3, so "1234" becomes calculate3(1234). A
        // larger value, or "", shows "--".
        if (!hcho.equals("") && !hcho.equals("--")) {
          int hchoInt = Integer.parseInt(hcho);
          if (hchoInt <= 60000) {
            hcho = AppUtil.calculate3(hchoInt).toString();
          } else {
            hcho = "--";
          }
        } else {
          hcho = "--";
        }
        if (!aal.equals("") && !aal.equals("--")) {
          int aalInt = Integer.parseInt(aal);
          // AAL is kept only in 0..254, so "255" or "-1" shows "--".
          if (aalInt < 255 && aalInt>=0) {
            aal = aal + "";
          } else {
            aal = "--";
          }
        } else {
          aal = "--";
        }
        if (!pm25.equals("") && !pm25.equals("--")) {
          int pm25Int = Integer.parseInt(pm25);
          if (pm25Int <= 60000) {
            pm25 = pm25Int + "";
          } else {
            pm25 = "--";
          }
        } else {
          pm25 = "--";
        }
        if (!pm10.equals("") && !pm10.equals("--")) {
          int pm10Int = Integer.parseInt(pm10);
          if (pm10Int <= 60000) {
            pm10 = pm10Int + "";
          } else {
            pm10 = "--";
          }
        } else {
          pm10 = "--";
        }
        // Temperature and humidity are capped only above 100 and have no lower bound, so "25.5"
        // stays "25.5".
        if (!tmp.equals("--")) {
          if (Double.parseDouble(tmp) > 100) {
            tmp = "--";
          }
        }
        if (!hum.equals("--")) {
          if (Double.parseDouble(hum) > 100) {
            hum = "--";
          }
        }
      } catch (Exception e) {
        // A failed parse lands here, and any field not yet checked keeps its raw JSON text. The
        // setText calls below still show that text.
        e.printStackTrace();
      }
      tvHum.setText(hum);
      tvTemp.setText(tmp);
      tvPm25.setText(pm25);
      tvAAL.setText(aal);
      tvHCHO.setText(hcho);
      tvPm10.setText(pm10);
    });
    viewStub.inflate();
  }
}
