/*
 * Shows a share card for two readings passed as string extras. Each reading is written into two
 * text views. The background picture is chosen from both readings together. Each text group is
 * then coloured by its own reading.
 */
package com.belderix.project352.activity.device.air;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belderix.project352.R;
import com.belderix.project352.activity.device.ShareActivity;
import com.belderix.project352.utils.AppUtil;

public class AirShareActivity extends ShareActivity {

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
  TextView tvOutdoorPm25Value;
  @BindView(R.id.tvIndoorPm25)
  TextView tvIndoorPm25;
  @BindView(R.id.tvMoreValue2)
  TextView tvIndoorPm25Value;

  /**
   * These defaults are replaced in onInit by the intent extras.
   */
  String va1 = "10";
  String va2 = "10";

  /**
   * Both extras must be present and be an integer, "--" or (the outdoor reading before it has
   * loaded) empty; anything else makes Integer.parseInt throw.
   */
  @Override
  protected void onInit() {
    super.onInit();
    va1 = getIntent().getStringExtra("INTENT_KEY1");
    va2 = getIntent().getStringExtra("INTENT_KEY2");
    tvShareValue1.setText(va1);
    tvShareValue2.setText(va2);
    tvOutdoorPm25Value.setText(va1);
    tvIndoorPm25Value.setText(va2);
    // A "--" or empty reading counts as 0 when choosing the picture and text colours, while the
    // text itself still shows it as given.
    int indoor_pm25 = 0;
    int actual_indoor_pm25 = 0;
    if (!va1.isEmpty() && !va1.equals("--")) {
      indoor_pm25 = Integer.parseInt(va1);
    }

    if (!va2.equals("--")) {
      actual_indoor_pm25 = Integer.parseInt(va2);
    }
    // Worked example: with va1 "35" and va2 "--", the call becomes getPM25ShareIconResId(35, 0).
    // The same resource is used for both the card background and the image.
    int picResId = AppUtil.getPM25ShareIconResId(indoor_pm25, actual_indoor_pm25);
    layContentShow.setBackgroundResource(picResId);
    aqiBackground.setImageResource(picResId);

    // The first group (title, value and outdoor label and value) takes its colour from the first
    // reading. The second group below takes its colour from the second reading.
    int color1 = AppUtil.getPM25ShareTextColorResId(indoor_pm25);
    tvShare.setTextColor(color1);
    tvShareValue1.setTextColor(color1);
    tvOutdoorPm25.setTextColor(color1);
    tvOutdoorPm25Value.setTextColor(color1);

    int color2 = AppUtil.getPM25ShareTextColorResId(actual_indoor_pm25);

    tvShare2.setTextColor(color2);
    tvShareValue2.setTextColor(color2);
    tvIndoorPm25.setTextColor(color2);
    tvIndoorPm25Value.setTextColor(color2);

  }

  @Override
  protected int getContentLayout() {
    // This layout has to contain every id bound through @BindView above.
    return R.layout.activity_share_air;
  }

}
