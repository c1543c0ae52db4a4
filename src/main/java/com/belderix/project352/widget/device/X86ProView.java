/*
 * Inflates a fixed layout showing AAL, wind and PM2.5 readings and fills it from an
 * AirPropertiesModel. Unlike the PM2.5 values, the AAL text and icon come from the model's own
 * methods, with no bound check in this view. The hcho and pmIn accessors read back the displayed
 * AAL and PM text.
 */
package com.belderix.project352.widget.device;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.project352.R;
import com.belderix.project352.model.device.air.AirPropertiesModel;
import com.belderix.project352.utils.AppUtil;

import java.text.MessageFormat;

public class X86ProView extends BaseLinearLayout {
    private TextView tvAir, tvAAL, tvPm;
    private ImageView ivPM, ivAAL;

    int defaultMax = 60000;

    public X86ProView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public X86ProView(Context context) {
        this(context, null);
    }

    /**
     * Reports the AAL label text, so a caller asking this view for HCHO receives the AAL display.
     */
    public String hcho() {
        if (tvAAL != null) {
            return tvAAL.getText().toString();
        }
        return "";
    }

    public String pmIn() {
        if (tvPm != null) {
            return tvPm.getText().toString();
        }
        return "";
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.include_air_layout_x86_pro, this, true);
        tvAAL = view.findViewById(R.id.tv_aal_value);
        ivAAL = view.findViewById(R.id.iv_aal);
        // PM and wind use the same view ids as the X66 layout; they resolve inside this inflated
        // layout.
        tvPm = view.findViewById(R.id.tv_pm_x66_value);
        ivPM = view.findViewById(R.id.iv_pm_x66);
        tvAir = view.findViewById(R.id.tv_wind_x66_value);
    }

    @Override
    public void setData(AirPropertiesModel airPropertiesModel) {

        // The model returns both the display text and the icon, so this branch has no bound or
        // zero check.
        if (airPropertiesModel.getAAL() != null) {
            setViewVisibility(ivAAL, VISIBLE);
            tvAAL.setText(airPropertiesModel.aalImpl());
            ivAAL.setImageResource(airPropertiesModel.getAALIconResId());
        }
        if (airPropertiesModel.getWindValue() != null) {
            tvAir.setText(MessageFormat.format("{0}", airPropertiesModel.getWindValue().getValue()));
        }
        if (airPropertiesModel.getPM25() != null) {
            setViewVisibility(ivPM, VISIBLE);

            int pm = airPropertiesModel.getPM25().getValue();
            // A reading of 60000 or more shows "--" and picks the icon for 1. Lower readings are
            // formatted with locale grouping.
            if (pm >= defaultMax) {
                tvPm.setText("--");
                pm = 1;
            } else {
                tvPm.setText(MessageFormat.format("{0}", pm));
            }
            ivPM.setImageResource(AppUtil.getPM25IconResId(pm));
        }
    }
}
