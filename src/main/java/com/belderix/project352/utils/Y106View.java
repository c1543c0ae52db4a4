/*
 * A compound LinearLayout that inflates item_y106_view into itself and shows air readings from an
 * AirPropertiesModel. Wind, temperature, humidity, PM2.5 and TVOC go into their own fields, and a
 * header toggles between PM2.5 and HCHO. setData fills the fields and installs a click handler on
 * ll_view that flips showPM and redraws the header through onVisible. Only the two-argument
 * constructor, used for XML inflation, calls init. A view built with the Context-only constructor
 * needs init called before setData.
 */
package com.belderix.project352.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.project352.R;
import com.belderix.project352.model.device.air.AirPropertiesModel;

import java.text.MessageFormat;

public class Y106View extends LinearLayout {
    private TextView tv_air, tv_temp, tv_hum, tv_pm, tv_tvoc;
    private TextView top_tv_name, top_tv_num;
    private Context mContext;
    private View mView;
    private LinearLayout ll_temp_hum ,ll_pm_tvoc;
    private ImageView top_iv_develep;
    private LinearLayout ll_view;
    /**
     * true shows the PM2.5 header with the temperature and humidity row. false shows the HCHO
     * header with the PM and TVOC row. Starts in PM2.5 mode.
     */
    private boolean showPM = true;

    public Y106View(Context context) {
        super(context);
    }

    public Y106View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        mContext = context;
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = mInflater.inflate(R.layout.item_y106_view, this, true);
        tv_air = mView.findViewById(R.id.tv_air);
        tv_temp = mView.findViewById(R.id.tv_temp);
        tv_hum = mView.findViewById(R.id.tv_hum);
        tv_pm = mView.findViewById(R.id.tv_pm);
        tv_tvoc = mView.findViewById(R.id.tv_tvoc);
        top_tv_name = mView.findViewById(R.id.top_tv_name);
        top_tv_num = mView.findViewById(R.id.top_tv_num);
        ll_temp_hum = mView.findViewById(R.id.ll_temp_hum);
        ll_pm_tvoc = mView.findViewById(R.id.ll_pm_tvoc);
        ll_view = mView.findViewById(R.id.ll_view);
        top_iv_develep = mView.findViewById(R.id.top_iv_develep);

    }

    public void setData(final AirPropertiesModel data) {
        // The handler captures this call's model, so each tap redraws from the data given to the
        // latest setData. A new setData call replaces the handler.
        ll_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showPM = !showPM;
                onVisible(data);
            }
        });

        // Each reading is optional. A null property leaves its field showing whatever it held
        // before.
        if (data.getWindValue()!=null){
            // MessageFormat formats numbers with locale grouping, so 12345 shows as "12,345" in an
            // English locale.
            tv_air.setText(MessageFormat.format("{0}",data.getWindValue().getValue()));
        }

        if (data.getCurrentTemperature()!=null){
            tv_temp.setText(MessageFormat.format("{0}",data.getCurrentTemperature().getValue()));
        }

        if (data.getRelativeHumidity()!=null){
            tv_hum.setText(MessageFormat.format("{0}",data.getRelativeHumidity().getValue()));
        }

        if (data.getPM25()!=null){
            tv_pm.setTextColor(AppUtil.getPM25TextColorResId(data.getPM25().getValue()));
            tv_pm.setText(MessageFormat.format("{0}",data.getPM25().getValue()));
        }

        if (data.getTVOC()!=null){
            int value = data.getTVOC().getValue();
            // A TVOC value above defaultMax shows "--" in the colour AppUtil gives for 1.
            // Otherwise both the colour and the label text come from AppUtil for the value.
            if (value > defaultMax){
                tv_tvoc.setText("--");
                tv_tvoc.setTextColor(AppUtil.getVOCTextColorResId(1));
            }else {
                tv_tvoc.setTextColor(AppUtil.getVOCTextColorResId(data.getTVOC().getValue()));
                tv_tvoc.setText(AppUtil.getVOCStringResId(value));
            }
        }

        // The header is drawn last so it follows the current showPM, which an earlier tap may have
        // flipped.
        onVisible(data);
    }

    /**
     * Readings above 60000 count as out of range and show "--". 60000 itself is still displayed.
     */
    int defaultMax = 60000;
    public void onVisible(AirPropertiesModel data){
        if (showPM){
            ll_temp_hum.setVisibility(View.VISIBLE);
            ll_pm_tvoc.setVisibility(View.GONE);
            top_tv_name.setText("室内PM2.5");
            if (data.getPM25()!=null){
                int value = data.getPM25().getValue();
                // An out-of-range value changes only the number, so the icon keeps whatever image
                // it had before.
                if (value > defaultMax){
                    top_tv_num.setText("--");
                }else {
                    top_tv_num.setText(MessageFormat.format("{0}",data.getPM25().getValue()));
                    top_iv_develep.setImageResource(AppUtil.getPM25IconResId(data.getPM25().getValue()));
                }
            }
        }else{
            ll_temp_hum.setVisibility(View.GONE);
            ll_pm_tvoc.setVisibility(View.VISIBLE);
            top_tv_name.setText("室内HCHO");
            if (data.getHCHO()!=null){
                int value = data.getHCHO().getValue();
                if (value> defaultMax){
                    top_tv_num.setText("--");
                }else {
                    top_iv_develep.setImageResource(AppUtil.getHCHOIconResId(data.getHCHO().getValue()));
                    // HCHO goes through AppUtil.calculate3 before display, whereas PM2.5 is shown
                    // as the raw value.
                    top_tv_num.setText(MessageFormat.format("{0}",AppUtil.calculate3(value)));
                }

            }
        }
    }
}
