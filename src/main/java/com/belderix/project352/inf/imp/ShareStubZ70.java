/*
 * Fills a shared air-reading card for a device from a JSON message. load() sets the layout and
 * registers an inflate listener, then inflates the stub, which runs the listener. The listener
 * reads temperature, humidity, PM25, PM10, AAL and HCHO into strings that default to "--" and
 * checks each against its range. It writes all six to their TextViews after the try block, so the
 * views are filled even when parsing fails partway.
 */
package com.belderix.project352.inf.imp;

import android.view.ViewStub;
import android.widget.TextView;

import com.belderix.project352.R;
import com.belderix.project352.inf.ShareStubCreate;
import com.belderix.project352.model.device.air.AirPropertiesModel;
import com.belderix.project352.utils.AppUtil;

import org.json.JSONObject;

public class ShareStubZ70 implements ShareStubCreate {
    private String iotId;
    /**
     * Bound in the listener: tvValue1 is HCHO, tvValue2 PM25, tvValue3 humidity, tvValue4
     * temperature, tvValue5 PM10 and tv_aal_value AAL.
     */
    TextView tvTemp,tvHum,tvPm25,tvAAL,tvHCHO,tvPm10;

    public ShareStubZ70(String iotId){
        this.iotId  = iotId;
    }

    @Override
    public void load(ViewStub viewStub, String message, AirPropertiesModel model) {
        viewStub.setLayoutResource(R.layout.stub_share_z70);
        viewStub.setOnInflateListener((viewStub1, view) -> {
            tvHCHO = view.findViewById(R.id.tvValue1);
            tvPm25 = view.findViewById(R.id.tvValue2);
            tvHum = view.findViewById(R.id.tvValue3);
            tvTemp = view.findViewById(R.id.tvValue4);
            tvPm10 = view.findViewById(R.id.tvValue5);
            tvAAL = view.findViewById(R.id.tv_aal_value);

            // "--" defaults mean a missing key shows "--" without special handling.
            String _t = "--";
            String _p25 = "--";
            String _p10 = "--";
            String _h = "--";
            String _a = "--";
            String _hcho = "--";

            // Any exception stops the checks. Values already checked keep their result, and values
            // not yet checked are shown exactly as read from the JSON.
            try {
                JSONObject json = new JSONObject(message);

                if (json.has("CurrentTemperature")) {
                    _t = json.getString("CurrentTemperature");
                }
                if (json.has("RelativeHumidity")) {
                    _h = json.getString("RelativeHumidity");
                }
                if (json.has("PM25")) {
                    _p25 = json.getString("PM25");
                }

                // Unlike the listener in ShareStubZ120, the uppercase "PM10" key is preferred here
                // and "pm10" is read only when it is absent.
                if (json.has("PM10")) {
                    _p10 = json.getString("PM10");
                }else if (json.has("pm10")) {
                    _p10 = json.getString("pm10");
                }

                if (json.has("AAL")){
                    _a = json.getString("AAL");
                }

                if (json.has("HCHO")) {
                    _hcho = json.getString("HCHO");
                }



                // An empty string from the JSON is also turned into "--".
                if (!_hcho.equals("") && !_hcho.equals("--")) {
                    int _c = Integer.parseInt(_hcho);
                    if (_c > 60000) {  //numerical value greater than 60000 is invalid value
                        _hcho = "--";
                    } else {
                        _hcho = AppUtil.calculate3(_c).toString();
                    }
                } else {
                    _hcho = "--";
                }

                if (!_a.equals("") && !_a.equals("--")) {
                    int _aal = Integer.parseInt(_a);
                    // Only 0 to 254 is accepted. The original text is kept, so "007" stays "007",
                    // while "-1" or "300" becomes "--".
                    if (_aal >= 255 || _aal < 0){
                        _a = "--";
                    }else {
                        _a = _a+"";
                    }
                } else {
                    _a = "--";
                }

                if (!_p25.equals("") && !_p25.equals("--")) {
                    int _c = Integer.parseInt(_p25);
                    if (_c > 60000) {  //numerical value greater than 60000 is invalid value
                        _p25 = "--";
                    } else {
                        // Reformatted through the int, so "007" becomes "7".
                        _p25 = _c + "";
                    }
                } else {
                    _p25 = "--";
                }

                if (!_p10.equals("") && !_p10.equals("--")) {
                    int _c = Integer.parseInt(_p10);
                    if (_c > 60000) {  //numerical value greater than 60000 is invalid value
                        _p10 = "--";
                    } else {
                        _p10 = _c + "";
                    }
                } else {
                    _p10 = "--";
                }

                if (!_t.equals("--")) {
                    // Temperature is only capped above 100 and keeps its original text, e.g.
                    // "23.5" stays "23.5". An empty string throws here and leaves humidity
                    // unchecked.
                    double tem = Double.parseDouble(_t);
                    if (tem > 100) {
                        _t = "--";
                    }
                }

                if (!_h.equals("--")) {
                    // Humidity follows the same rule: above 100 becomes "--".
                    double tem = Double.parseDouble(_h);
                    if (tem > 100) {
                        _h = "--";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs after the catch, so every view gets a value even when an exception cut the
            // checks short.
            tvHum.setText(_h);
            tvTemp.setText(_t);
            tvPm25.setText(_p25);
            tvAAL.setText(_a);
            tvHCHO.setText(_hcho);
            tvPm10.setText(_p10);
        });
        viewStub.inflate();
    }
}
