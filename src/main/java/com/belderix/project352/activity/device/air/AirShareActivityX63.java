/*
 * Share card for the X63 purifier. The first reading comes from a string extra, and a ShareBean
 * comes from the "shareBean" extra. The bean's HCHO text fills the second value pair. The bean's
 * indoor PM value is used only to choose the picture. Unlike AirShareActivity, no text colours are
 * set.
 */
package com.belderix.project352.activity.device.air;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belderix.merge.model.ShareBean;
import com.belderix.project352.R;
import com.belderix.project352.activity.device.ShareActivity;
import com.belderix.project352.utils.AppUtil;

/**
 * 净化器x63的分享界面
 */
public class AirShareActivityX63 extends ShareActivity {

  @BindView(R.id.layContentShow)
  View layContentShow;
  @BindView(R.id.aqiBackground)
  ImageView aqiBackground;

  @BindView(R.id.tvShare)
  TextView tvShare;
  @BindView(R.id.tvShareValue1)
  TextView tvShareValue1;
  @BindView(R.id.tvShare2)
  TextView tvShare2;
  @BindView(R.id.tvShareValue2)
  TextView tvShareValue2;//=====>甲醛的值

  @BindView(R.id.tvOutdoor)
  TextView tvOutdoorPm25;
  @BindView(R.id.tvOutdoorValue)
  TextView tvOutdoorPm25Value;
  @BindView(R.id.tvIndoorPm25)
  TextView tvIndoorPm25;
  @BindView(R.id.tvMoreValue2)
  TextView tvIndoorPm25Value;

  String va1 = "10";
  private ShareBean shareBean;

  @Override
  protected void onInit() {
    super.onInit();
    // Both extras are required. The bean's getPmIn must be an integer or "--".
    shareBean = (ShareBean) getIntent().getSerializableExtra("shareBean");
    va1 = getIntent().getStringExtra("INTENT_KEY1");
    tvShareValue1.setText(va1);
    tvShareValue2.setText(shareBean.getHcho());
    tvOutdoorPm25Value.setText(va1);
    tvIndoorPm25Value.setText(shareBean.getHcho());
    int indoor_pm25 = 0;
    int actual_indoor_pm25 = 0;
    // va1 must be an integer or "--", and "--" counts as 0. An empty string is not special-cased
    // here.
    if (!va1.equals("--")) {
      indoor_pm25 = Integer.parseInt(va1);
    }

    if (!shareBean.getPmIn().equals("--")) {
      actual_indoor_pm25 = Integer.parseInt(shareBean.getPmIn());
    }
    // Worked example: with va1 "--" and pmIn "42", the call becomes getPM25ShareIconResId(0, 42).
    int picResId = AppUtil.getPM25ShareIconResId(indoor_pm25, actual_indoor_pm25);
    layContentShow.setBackgroundResource(picResId);
    aqiBackground.setImageResource(picResId);


  }

  @Override
  protected int getContentLayout() {
    // This layout has to provide every id that the X63 binding looks up.
    return R.layout.activity_share_air_x63;
  }

}
