/*
 * Fills a shared air-reading card from a JSON message. load() sets the layout and registers an
 * inflate listener, then inflates the stub, which runs that listener. The listener binds five
 * TextViews and reads HCHO, TVOC, PM25, AAL and PM10 from the message. Each value is shown,
 * transformed, or replaced by "--" when it is absent, marked "--" or out of range.
 */
package com.belderix.project352.inf.imp;

import android.text.TextUtils;
import android.view.ViewStub;
import android.widget.TextView;

import com.belderix.project352.R;
import com.belderix.project352.inf.ShareStubCreate;
import com.belderix.project352.model.device.air.AirPropertiesModel;
import com.belderix.project352.utils.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareStubZ120 implements ShareStubCreate {

    /**
     * Assigned only inside the inflate listener: tv1 shows HCHO, tv2 TVOC, tv3 PM25, tv4 AAL and
     * tv5 PM10.
     */
    private TextView tv1, tv2, tv3, tv4, tv5;

    @Override
    public void load(ViewStub viewStub, String message, AirPropertiesModel model) {
        // The layout must be set before inflate(), which inflates whatever resource is set at that
        // moment.
        viewStub.setLayoutResource(R.layout.stub_share_z120);
        // Registered before inflate() so the listener runs once the views exist and can be looked
        // up from the inflated view.
        viewStub.setOnInflateListener((viewStub1, view) -> {
            tv1 = view.findViewById(R.id.tvValue1);
            // JSON errors and non-integer readings are caught here; filling stops at the first one,
            // and later views are then left unset.
            try {
                tv2 = view.findViewById(R.id.tvValue2);
                tv3 = view.findViewById(R.id.tvValue3);
                tv4 = view.findViewById(R.id.tvValue4);
                tv5 = view.findViewById(R.id.tvValue5);
                // An empty string means "no reading", so a null or empty message leaves all five
                // as "" and every view shows "--".
                String hcho = "";
                String tvoc = "";
                String pm25 = "";
                String aal = "";
                String pm10 = "";

                if (!TextUtils.isEmpty(message)) {
                    JSONObject json = new JSONObject(message);
                    if (json.has("HCHO")) {
                        hcho = json.getString("HCHO");
                    }
                    if (json.has("TVOC")) {
                        tvoc = json.getString("TVOC");
                    }
                    if (json.has("PM25")) {
                        pm25 = json.getString("PM25");
                    }

                    if (json.has("AAL")) {
                        aal = json.getString("AAL");
                    }
                    if (json.has("PM10")) {
                        pm10 = json.getString("PM10");
                    }
                    // Checked after "PM10", so when both keys are present the lowercase value
                    // wins.
                    if (json.has("pm10")) {
                        pm10 = json.getString("pm10");
                    }
                }
                if (hcho.equals("") || hcho.equals("--")) {
                    tv1.setText("--");
                } else {
                    // For example, "1234" parses to 1234, passes the 60000 limit, and
                    // AppUtil.calculate3(1234) is shown; a non-numeric string jumps to the catch.
                    int _c = Integer.parseInt(hcho);
                    if (_c > 60000) {  //numerical value greater than 60000 is invalid value
                        tv1.setText("--");
                    } else {
                        hcho = AppUtil.calculate3(_c).toString();
                        tv1.setText(hcho + "");
                    }
                }

                if (!tvoc.equals("")) {
                    // "65535" also counts as no TVOC reading; there is no upper bound otherwise.
                    // The hcho variable is reused as a temporary only after tv1 is already set.
                    if (tvoc.equals("--") || tvoc.equals("65535")) {
                        tv2.setText("--");
                    } else {
                        hcho = AppUtil.calculate3Str(Integer.parseInt(tvoc));
                        tv2.setText(hcho);
                    }
                } else {
                    tv2.setText("--");
                }

                if (pm25.equals("") || pm25.equals("--")) {
                    tv3.setText("--");
                } else {
                    int _c = Integer.parseInt(pm25);
                    if (_c > 60000) {  //numerical value greater than 60000 is invalid value
                        tv3.setText("--");
                    } else {
                        // Shown via the parsed int, so "007" displays as "7".
                        tv3.setText( _c + "");
                    }
                }

                if (pm10.equals("") || pm10.equals("--")) {
                    tv5.setText("--");
                } else {
                    int _c = Integer.parseInt(pm10);
                    if (_c > 60000) {  //numerical value greater than 60000 is invalid value
                        tv5.setText("--");
                    } else {
                        tv5.setText( _c + "");
                    }
                }

                if (aal.equals("") || aal.equals("--")) {
                    tv4.setText("--");
                } else {
                    int _a = Integer.parseInt(aal);
                    // For example, AAL "12" shows "12" and "255" or more shows "--".
                    if (_a >= 255) {
                        tv4.setText("--");
                    } else {
                        tv4.setText(_a + "");
                    }
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        });
        // Inflating fires the listener. A ViewStub can be inflated only once, so each stub
        // supports a single load() call.
        viewStub.inflate();
    }
}
