/*
 * Fills a shared card with PM2.5 and AAL taken from the AirPropertiesModel rather than the attrs
 * string, and logs each value through LogPet. A null property leaves its TextView with the
 * layout's text.
 */
package com.belderix.project352.inf.imp;

import android.view.ViewStub;
import android.widget.TextView;

import com.belderix.project352.R;
import com.belderix.project352.inf.ShareStubCreate;
import com.belderix.project352.model.common.IntegerModel;
import com.belderix.project352.model.device.air.AirPropertiesModel;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.log.LogPet;

public class ShareStubX88 implements ShareStubCreate {
  TextView tv1, tv2;

  @Override
  public void load(ViewStub viewStub, String attrs, AirPropertiesModel airPropertiesModel) {
    viewStub.setLayoutResource(R.layout.stub_share_x88);
    viewStub.setOnInflateListener((viewStub1, view) -> {
      tv1 = view.findViewById(R.id.tvValue1);
      tv2 = view.findViewById(R.id.tvValue2);
      LogPet.Companion.e("~~~~~~~~~");
      IntegerModel pm25 = airPropertiesModel.getPM25();
      if (pm25 != null) {
        LogPet.Companion.e("~~~~~~~~~" + AppUtil.valueImpl(pm25.getValue()));
        tv1.setText(AppUtil.valueImpl(pm25.getValue()));
      }
      IntegerModel aal = airPropertiesModel.getAAL();
      if (aal != null) {
        LogPet.Companion.e("~~~~~~~aal~~" + AppUtil.valueImpl(aal.getValue()));
        // An AAL of 255 is shown as "--". Any other value goes through AppUtil.valueImpl.
        if (aal.getValue() == 255) {
          tv2.setText("--");
        } else {
          tv2.setText(AppUtil.valueImpl(aal.getValue()));
        }
      }
    });
    // Inflating fires the listener set above, so the listener has to be registered before this
    // call.
    viewStub.inflate();
  }
}
