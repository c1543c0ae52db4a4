/*
 * Share card for the X66 purifier. The first reading comes from a string extra, and a ShareBean
 * comes from the "shareBean" extra. The second value pair shows the bean's humidity text. Two HCHO
 * views and two temperature views are also filled from the bean. The picture is chosen from the
 * first reading and the bean's indoor PM value.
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
 * 空气净化器x66
 */
public class AirShareActivityX66 extends ShareActivity {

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
  TextView tvShareValue2;

  @BindView(R.id.tvOutdoor)
  TextView tvOutdoorPm25;

  @BindView(R.id.tvOutdoorValue)
  TextView tvOutdoorPm25Value;//===>外接值

  @BindView(R.id.tvIndoorPm25)
  TextView tvIndoorPm25;
  @BindView(R.id.tvMoreValue2)
  TextView tvIndoorPm25Value;
  @BindView(R.id.tv_hcho_value_1)
  TextView tvHchoValue1;

  /**
   * The four title views are bound, but onInit never changes them.
   */
  @BindView(R.id.tv_hcho_title_1)
  TextView tvHcchoTitle1;

  @BindView(R.id.tv_tem_value_1)
  TextView tvTemValue1;

  @BindView(R.id.tv_tem_title_1)
  TextView tvTemTitle1;
  @BindView(R.id.tv_hcho_value)
  TextView tvHchoValue;

  @BindView(R.id.tv_hcho_title)
  TextView tvHcchoTitle;

  @BindView(R.id.tv_tem_value)
  TextView tvTemValue;

  @BindView(R.id.tv_tem_title)
  TextView tvTemTitle;



  String va1 = "10";
  private ShareBean shareBean;

  @Override
  protected void onInit() {
    super.onInit();
    // Both extras are required.
    shareBean = (ShareBean) getIntent().getSerializableExtra("shareBean");
    va1 = getIntent().getStringExtra("INTENT_KEY1");
    tvShareValue1.setText(va1);
    // Here the second pair shows humidity, whereas X63 shows HCHO in the same views.
    tvShareValue2.setText(shareBean.getHum());
    tvOutdoorPm25Value.setText(va1);
    tvIndoorPm25Value.setText(shareBean.getHum());


    int indoor_pm25 = 0;
    int actual_indoor_pm25 = 0;
    // va1 and getPmIn must each be an integer or "--", and "--" counts as 0 when choosing the
    // picture.
    if (!va1.equals("--")) {
      indoor_pm25 = Integer.parseInt(va1);
    }

    if (!shareBean.getPmIn().equals("--")) {
      actual_indoor_pm25 = Integer.parseInt(shareBean.getPmIn());
    }
    // Worked example: with va1 "18" and pmIn "--", the call becomes getPM25ShareIconResId(18, 0).
    int picResId = AppUtil.getPM25ShareIconResId(indoor_pm25, actual_indoor_pm25);
    layContentShow.setBackgroundResource(picResId);
    aqiBackground.setImageResource(picResId);

    // Each HCHO and temperature value is written twice, once to the plain view and once to its
    // "_1" copy.
    tvHchoValue.setText(shareBean.getHcho());
    tvTemValue.setText(shareBean.getTem());
    tvHchoValue1.setText(shareBean.getHcho());
    tvTemValue1.setText(shareBean.getTem());

  }

  @Override
  protected int getContentLayout() {
    // This layout has to contain all eighteen ids that the X66 binding looks up.
    return R.layout.activity_share_air_x66;
  }

}
