/*
 * Inflates a fixed layout into this linear layout and fills its labels and icons from an
 * AirPropertiesModel reading. init runs once from the constructor and caches the child views.
 * setData then writes each reading the model supplies, and any reading the model returns as null
 * leaves its label showing its previous text. The accessor methods read back whatever text is
 * currently displayed, so they reflect the screen and not the model.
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

public class X63View extends BaseLinearLayout {
    private TextView tvWind, tvHCHO, tvTemp, tvHum, tvPm;
    private ImageView ivPM, ivHCHO;

    /**
     * Upper bound on raw readings. HCHO shows "--" only above it, while PM2.5 shows "--" at or
     * above it.
     */
    int defaultMax = 60000;

    public X63View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public X63View(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the returned view is this layout itself, so the lookups below
        // search the freshly attached children.
        View view = inflater.inflate(R.layout.include_air_layout_x63, this, true);
        tvWind = view.findViewById(R.id.tv_wind_x63_value);
        ivPM = view.findViewById(R.id.iv_pm_x63);
        ivHCHO = view.findViewById(R.id.iv_hcho_x63);
        tvHCHO = view.findViewById(R.id.tv_hcho_x63_value);
        tvTemp = view.findViewById(R.id.tv_temp_x63_value);
        tvHum = view.findViewById(R.id.tv_hum_x63_value);
        tvPm = view.findViewById(R.id.tv_pm_x63_value);
    }

    @Override
    public void setData(AirPropertiesModel airPropertiesModel) {

            if (airPropertiesModel.getHCHO() != null) {
                setViewVisibility(ivHCHO, VISIBLE);

                int hcho = airPropertiesModel.getHCHO().getValue();
                // A zero reading is also treated as missing here. The bound is strict: 60000
                // passes and is formatted by calculate3, while 60001 shows "--".
                if (hcho > defaultMax || hcho == 0) {
                    tvHCHO.setText("--");
                    // The icon lookup below then receives 1 instead of the rejected reading.
                    hcho = 1;
                } else {
                    tvHCHO.setText(AppUtil.calculate3(hcho).toString());
                }
                ivHCHO.setImageResource(AppUtil.getHCHOIconResId(hcho));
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
                // Unlike HCHO, 0 is shown as a number, and 60000 already shows "--".
                if (pm >= defaultMax) {
                    tvPm.setText("--");
                    pm = 1;
                } else {
                    // MessageFormat applies locale number grouping, so 12345 shows as "12,345"
                    // under an English locale.
                    tvPm.setText(MessageFormat.format("{0}", pm));
                }
                ivPM.setImageResource(AppUtil.getPM25IconResId(pm));
            }

            if (airPropertiesModel.getWindValue() != null) {
                // Plain concatenation, so unlike the PM label the wind value gets no locale
                // grouping.
                tvWind.setText(airPropertiesModel.getWindValue().getValue() + "");
            }

    }

    /**
     * Always empty, because this layout has no TVOC label.
     */
    public String tvoc() {
        return "";
    }

    /**
     * Returns the text currently on the humidity label, or an empty string only when the label is
     * null.
     */
    public String hum() {
        if (tvHum != null) {
            return  tvHum.getText().toString();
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
}
