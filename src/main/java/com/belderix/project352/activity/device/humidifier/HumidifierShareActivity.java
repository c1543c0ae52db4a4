/*
 * Shows a share card for one humidifier reading. The static starter packs four strings and an icon
 * resource id into an Intent, and onInit reads them back under the same keys. It fills the bound
 * text views and turns the icon id into a Chinese comfort label through sensationLevel. Values
 * three and four are reformatted only when they hold a fractional decimal, and they show "--" when
 * absent.
 */
package com.belderix.project352.activity.device.humidifier;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.activity.device.ShareActivity;
import com.belderix.project352.utils.AppUtil;

public class HumidifierShareActivity extends ShareActivity {

    /**
     * Fields are package-private so the companion binding class in this package can assign them
     * before they are used.
     */
    @BindView(R.id.tvShareValue1)
    TextView tvShareValue1;
    @BindView(R.id.tvShareValue2)
    TextView tvShareValue2;
    @BindView(R.id.tvShareValue3)
    TextView tvShareValue3;
    @BindView(R.id.tvShareValue4)
    TextView tvShareValue4;
    @BindView(R.id.tvSensation)
    TextView tvSensation;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_share_humidifier;
    }

    @Override
    protected void onInit() {
        super.onInit();

        String shareValue1 = getIntent().getStringExtra("INTENT_KEY1");
        String shareValue2 = getIntent().getStringExtra("INTENT_KEY2");
        String shareValue3 = getIntent().getStringExtra("INTENT_KEY3");
        String shareValue4 = getIntent().getStringExtra("INTENT_KEY4");
        // If the extra is missing the id defaults to humi_suitable, which no case in
        // sensationLevel lists, so the label falls to the default "舒适".
        int shareValue5 = getIntent().getIntExtra("INTENT_KEY5", R.mipmap.humi_suitable);

        // 设置值
        tvShareValue1.setText(shareValue1);
        tvShareValue2.setText(shareValue2);
        tvShareValue3.setText(shareValue3);

        tvSensation.setText(sensationLevel(shareValue5));
        try {
            if (shareValue3 != null) {
                // Only strings with a dot are parsed: "45.0" gives 45.0 % 1 == 0 and is shown
                // unchanged, while "45.37" goes to AppUtil.calculate; text without a dot is shown
                // as is.
                if (shareValue3.contains(".")) {
                    if (Double.parseDouble(shareValue3) % 1 == 0) {
                        tvShareValue3.setText(shareValue3);
                    } else {
                        String temp3 = AppUtil.calculate(shareValue3, 1, 1, true, 100);
                        tvShareValue3.setText(temp3);
                    }
                } else {
                    tvShareValue3.setText(shareValue3);
                }
            } else {
                // A null extra, meaning the caller passed null or never set the key, shows "--".
                tvShareValue3.setText("--");
            }

            // Same rules as value three, but this view gets no raw text first, so it is only set
            // inside this try block.
            if (shareValue4 != null) {
                if (shareValue4.contains(".")) {
                    if (Double.parseDouble(shareValue4) % 1 == 0) {
                        tvShareValue4.setText(shareValue4);
                    } else {
                        String temp1 = AppUtil.calculate(shareValue4, 1, 1, true, 100);
                        tvShareValue4.setText(temp1);
                    }
                } else {
                    tvShareValue4.setText(shareValue4);
                }
            } else {
                tvShareValue4.setText("--");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches the icon id against the twelve listed mipmap ids and returns the matching label; any
     * other id returns "舒适".
     */
    private String sensationLevel(int shareValue) {
        String sensation;
        switch (shareValue) {
            case R.mipmap.heat:
                sensation = "热";
                break;
            case R.mipmap.dry_heat:
                sensation = "干热";
                break;
            case R.mipmap.dry_heat1:
                sensation = "偏热";
                break;
            case R.mipmap.partial_dry_heat:
                sensation = "偏干热";
                break;
            case R.mipmap.wet_heat:
                sensation = "湿热";
                break;
            case R.mipmap.partial_wet_heat:
                sensation = "偏湿热";
                break;
            case R.mipmap.cold:
                sensation = "冷";
                break;
            case R.mipmap.dry_cold:
                sensation = "干冷";
                break;
            case R.mipmap.wet_cold:
                sensation = "湿冷";
                break;
            case R.mipmap.dry:
                sensation = "干燥";
                break;
            case R.mipmap.wet:
                sensation = "湿";
                break;
            case R.mipmap.partial_wet:
                sensation = "偏湿";
                break;
            default:
                sensation = "舒适";
                break;
        }
        return sensation;
    }

    /**
     * @param shareValue5  感觉
     */
    public static void startHumidifierShareActivity(Activity activity, String shareValue1, String shareValue2,
                                     String shareValue3, String shareValue4, int shareValue5) {
        // The extra keys must match the ones onInit reads. The Intent is built on the application
        // context and started from the given activity.
        Intent intent = new Intent(MyApplication.getInstance(), HumidifierShareActivity.class);
        intent.putExtra("INTENT_KEY1", shareValue1);
        intent.putExtra("INTENT_KEY2", shareValue2);
        intent.putExtra("INTENT_KEY3", shareValue3);
        intent.putExtra("INTENT_KEY4", shareValue4);
        intent.putExtra("INTENT_KEY5", shareValue5);
        activity.startActivity(intent);
    }
}
