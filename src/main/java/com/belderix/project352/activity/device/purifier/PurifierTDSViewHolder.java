/*
 * Renders one TDS record row: start time, duration, input and output water amounts, with all four
 * texts colored by the record's selected flag. Input is pure plus waste water and output is pure
 * water alone, each passed through AppUtil.calculate3 before formatting. PurifierTDSActivity
 * changes the flag and notifies the row, which rebinds it through bindTo.
 */
package com.belderix.project352.activity.device.purifier;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.belderix.project352.R;
import com.belderix.project352.base.config.BaseViewHolder;
import com.belderix.project352.base.config.RecyclerAdapter;
import com.belderix.project352.model.device.purifier.PurifierTDSModel;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.DateTimeUtil;

public class PurifierTDSViewHolder extends BaseViewHolder<PurifierTDSModel> {
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.tvAmountIn)
    TextView tvAmountIn;
    @BindView(R.id.tvAmountOut)
    TextView tvAmountOut;
    /**
     * Used in bindTo for the format strings and colors.
     */
    private Context context;

    public PurifierTDSViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_purifier_tds);
        this.context = context;
    }

    @Override
    public void bindTo(int position, PurifierTDSModel model, RecyclerAdapter recyclerAdapter) {
        tvTime.setText(String.format(context.getString(R.string.purifier_tds_time), model.getStart_time()));
        tvDuration.setText(String.format(context.getString(R.string.purifier_tds_duration), DateTimeUtil.getFormatTime(model.getOne_water_time())));

        // For pure 800 and waste 400, the input text uses calculate3(1200) and the output text
        // uses calculate3(800).
        int pure = model.getOne_pure_water();
        int waste = model.getOne_waste_water();

        tvAmountIn.setText(String.format(context.getString(R.string.purifier_amount_in), AppUtil.calculate3(pure + waste)));
        tvAmountOut.setText(String.format(context.getString(R.string.purifier_amount_out), AppUtil.calculate3(pure)));

        // Both branches set every text color, so a row that is rebound after a selection change
        // never keeps the previous state's colors.
        if (model.isSelected()) {
            // The same color resource as the raw water TDS line in the chart.
            int color = ContextCompat.getColor(context, R.color.color00B2DE);

            tvTime.setTextColor(color);
            tvDuration.setTextColor(color);
            tvAmountIn.setTextColor(color);
            tvAmountOut.setTextColor(color);
        } else {

            // Unselected rows keep the time darker than the other three texts.
            tvTime.setTextColor(ContextCompat.getColor(context, R.color.color373737));

            int color = ContextCompat.getColor(context, R.color.colorAAAAAA);
            tvDuration.setTextColor(color);
            tvAmountIn.setTextColor(color);
            tvAmountOut.setTextColor(color);
        }
    }
}
