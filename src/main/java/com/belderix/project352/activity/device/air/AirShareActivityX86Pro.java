/*
 * Shows the X86Pro share screen using the parent share activity's setup, and hides the indoor
 * PM2.5 row and the second share row when va2 holds the "--" placeholder.
 */
package com.belderix.project352.activity.device.air;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belderix.project352.R;

/**
 * These fields have the same names as fields that the parent binding fills on AirShareActivity, so
 * Java field hiding leaves two sets, both bound to the same views.
 */
public class AirShareActivityX86Pro extends AirShareActivity {

    @BindView(R.id.aqiBackground)
    ImageView aqiBackground;
    @BindView(R.id.layContentShow)
    View layContentShow;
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

    @Override
    protected void onInit() {
        // va2 is read only after the parent's init has run, and it must not be null by then or
        // equals throws.
        super.onInit();
        if (va2.equals("--")) {
            tvIndoorPm25.setVisibility(View.GONE);
            tvIndoorPm25Value.setVisibility(View.GONE);
            tvShare2.setVisibility(View.GONE);
            tvShareValue2.setVisibility(View.GONE);
        }
    }
}
