/*
 * Fills a six-value shared card from the AirPropertiesModel with HCHO, AAL, temperature, humidity,
 * PM2.5 and a TVOC label. Each value is skipped when its property is null, and the attrs string is
 * not read. Binding happens inside the inflate listener, which runs when inflate is called at the
 * end of load.
 */
package com.belderix.project352.inf.imp;

import android.view.ViewStub;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.inf.ShareStubCreate;
import com.belderix.project352.model.common.IntegerModel;
import com.belderix.project352.model.device.air.AirPropertiesModel;
import com.belderix.project352.utils.AppUtil;

public class ShareStubX88C implements ShareStubCreate{
  /**
   * These match tvValue1..tvValue6. tv3 shows temperature, tv4 humidity and tv5 PM2.5, so the
   * listener does not fill them in field order.
   */
  TextView tv1, tv2, tv3, tv4, tv5, tv6;
  TextView tv11, tv21, tv31, tv51, tv41;

  @Override
  public void load(ViewStub viewStub, String attrs, AirPropertiesModel airPropertiesModel) {
    viewStub.setLayoutResource(R.layout.stub_share_x88c);
    viewStub.setOnInflateListener((viewStub1, view) -> {
      tv1 = view.findViewById(R.id.tvValue1);
      tv2 = view.findViewById(R.id.tvValue2);
      tv3 = view.findViewById(R.id.tvValue3);
      tv4 = view.findViewById(R.id.tvValue4);
      tv5 = view.findViewById(R.id.tvValue5);
      tv6 = view.findViewById(R.id.tvValue6);

      IntegerModel hcho = airPropertiesModel.getHCHO();
      if (hcho != null) {
        tv1.setText(AppUtil.calculate3Str(hcho.getValue()));
      }
      IntegerModel aal = airPropertiesModel.getAAL();
      if (aal != null) {
        if (aal.getValue() == 255) {
          tv2.setText("--");
        } else {
          tv2.setText(AppUtil.valueImpl(aal.getValue()));
        }
      }
          if (airPropertiesModel.getCurrentTemperature() != null) {
            // Temperature is concatenated as it is, without AppUtil.valueImpl, unlike the other
            // readings.
            tv3.setText(""+airPropertiesModel.getCurrentTemperature().getValue());
          }
        IntegerModel pm25 = airPropertiesModel.getPM25();
          if (pm25 != null) {
            tv5.setText(AppUtil.valueImpl(pm25.getValue()));
          }

          if (airPropertiesModel.getRelativeHumidity() != null) {
            tv4.setText(AppUtil.valueImpl(airPropertiesModel.getRelativeHumidity().getValue()));
          }
        IntegerModel tvoc = airPropertiesModel.getTVOC();
          if (tvoc != null) {
            tv6.setText(AppUtil.getVOCStringResId(tvoc.getValue()));
            // Only the TVOC label gets an explicit text color, color222222, resolved through the
            // application instance.
            tv6.setTextColor(ContextCompat.getColor(MyApplication.getInstance(),R.color.color222222));
          }

    });
    viewStub.inflate();
  }
}
