/*
 * Inflates a fixed layout and fills its HCHO, wind, temperature, humidity, PM2.5 and TVOC views
 * from an AirPropertiesModel reading. The constructor calls init, which caches the views; setData
 * must come after that. setData skips any reading the model returns as null, leaving the old text.
 * HCHO and PM2.5 get a number and an icon. TVOC gets a text and a color chosen by AppUtil, not a
 * number. The accessors read back the displayed text.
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
import com.belderix.project352.utils.StringUtil;

import java.text.MessageFormat;

public class X66View extends BaseLinearLayout {
    /**
     * tvAir shows the wind reading, and tvTVOC is bound to the view with id tv_temp_value.
     */
    private TextView tvAir, tvTVOC, tvHCHO, tvTemp, tvPm, tvHum;
    private ImageView ivHCHO, ivPM;

    int defaultMax = 60000;

    public X66View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public X66View(Context context) {
        this(context, null);
    }

    /**
     * Returns whatever setData last put on the TVOC label: a string resource or "--", not the raw
     * number.
     */
    public String tvoc() {
        if (tvTVOC != null) {
            return tvTVOC.getText().toString();
        }
        return "";
    }

    public String hum() {
        if (tvHum != null) {
            return tvHum.getText().toString();
        }
        return "";
    }

    public String temp() {
        if (tvTemp != null) {
            return tvTemp.getText().toString();
        }
        return "";
    }

    public String hcho() {
        if (tvHCHO != null) {
            return tvHCHO.getText().toString();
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
        View view = inflater.inflate(R.layout.include_air_layout_x66, this, true);
        ivHCHO = view.findViewById(R.id.iv_hcho_x66);
        ivPM = view.findViewById(R.id.iv_pm_x66);
        tvHCHO = view.findViewById(R.id.tv_hcho_x66_value);
        tvTemp = view.findViewById(R.id.tv_temp_x66);
        tvHum = view.findViewById(R.id.tv_hum_x66);
        tvAir = view.findViewById(R.id.tv_wind_x66_value);
        tvPm = view.findViewById(R.id.tv_pm_x66_value);
        // The TVOC label is found by this id, while temperature uses tv_temp_x66.
        tvTVOC = view.findViewById(R.id.tv_temp_value);
    }

    @Override
    public void setData(AirPropertiesModel airPropertiesModel) {

        if (airPropertiesModel.getHCHO() != null) {
            setViewVisibility(ivHCHO, VISIBLE);

            int hcho = airPropertiesModel.getHCHO().getValue();
            // Zero counts as missing, and the bound is strict: 60000 is formatted by calculate3,
            // and 60001 shows "--" with the icon for 1.
            if (hcho > defaultMax || hcho == 0) {
                tvHCHO.setText("--");
                hcho = 1;
            } else {
                tvHCHO.setText(AppUtil.calculate3(hcho).toString());
            }
            ivHCHO.setImageResource(AppUtil.getHCHOIconResId(hcho));
        }
        if (airPropertiesModel.getWindValue() != null) {
            // MessageFormat groups digits by locale, so 1234 appears as "1,234" under an English
            // locale.
            tvAir.setText(MessageFormat.format("{0}", airPropertiesModel.getWindValue().getValue()));
        }
        if (airPropertiesModel.getTemperature() != null) {
            tvTemp.setText(StringUtil.keepOneDecimalPlace(airPropertiesModel.getTemperature().getValue()));
        }
        if (airPropertiesModel.getHumidity() != null) {
            tvHum.setText(StringUtil.keepOneDecimalPlace(airPropertiesModel.getHumidity().getValue()));
        }
        if (airPropertiesModel.getPM25() != null) {
            setViewVisibility(ivPM, VISIBLE);

            int pm = airPropertiesModel.getPM25().getValue();
            // At or above the bound the label shows "--", and the icon lookup receives 1 instead
            // of the reading.
            if (pm >= defaultMax) {
                tvPm.setText("--");
                pm = 1;
            } else {
                tvPm.setText(MessageFormat.format("{0}", pm));
            }
            ivPM.setImageResource(AppUtil.getPM25IconResId(pm));
        }
        if (airPropertiesModel.getTVOC() != null) {

            int voc = airPropertiesModel.getTVOC().getValue();
            // voc is set to 1 before the color lookup, so a rejected reading gets the color that
            // lookup gives for 1.
            if (voc >= defaultMax) {
                tvTVOC.setText("--");
                voc = 1;
                tvTVOC.setTextColor(AppUtil.getTVOCTextColorResIdX66(voc));
            } else {
                // Below the bound the label gets a string resource picked from the reading, so it
                // shows a category word rather than the number.
                tvTVOC.setTextColor(AppUtil.getTVOCTextColorResIdX66(voc));
                tvTVOC.setText(AppUtil.getTVOCStringResIdX66(voc));
            }
        }
    }
}
