/*
 * Shows, for a highlighted x position, each line data set's y value in a top or bottom legend row,
 * plus a date caption, above the touched point. The constructor labels both rows, and updateText
 * can relabel or hide either row and change rounding. On each highlight, refreshContent reads the
 * same index from every data set of the attached chart and writes each value, or "--" for invalid
 * points. It then hands over to the base class, and getOffset places the marker.
 */
package com.belderix.project352.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.belderix.project352.R;
import com.belderix.project352.model.device.DeviceAmountModel;

import java.util.List;

public class MyMarkerView extends MarkerView {

    /**
     * Field initializers run after the super constructor has inflated the layout, so this lookup
     * already finds the view, just like the lookups in the constructor body.
     */
    private final TextView tvLegendTop = findViewById(R.id.tvLegendTop);
    private final View legendBottomColor;
    private final TextView tvLegendBottom;
    private final TextView tvLegendTopValue;
    private final TextView tvLegendBottomValue;
    private final TextView tvDate;
    private boolean isRoundNumber;

    public MyMarkerView(Context context, int layoutResource, int topRes, int bottomRes, boolean isRoundNumber) {
        super(context, layoutResource);

        tvLegendTop.setText(topRes);

        legendBottomColor = findViewById(R.id.legendBottomColor);
        tvLegendBottom = findViewById(R.id.tvLegendBottom);
        tvLegendBottom.setText(bottomRes);

        tvLegendTopValue = findViewById(R.id.tvLegendTopValue);
        tvLegendBottomValue = findViewById(R.id.tvLegendBottomValue);

        tvDate = findViewById(R.id.tvDate);

        this.isRoundNumber = isRoundNumber;
    }

    /**
     * Passing -1 for either resource hides that legend row instead of labelling it, and the bottom
     * row also hides its color swatch; the visibility set here holds until the next call.
     */
    public void updateText(int topRes, int bottomRes, boolean isRoundNumber) {
        this.isRoundNumber = isRoundNumber;

        if (topRes == -1) {
            tvLegendTop.setVisibility(GONE);
            tvLegendTopValue.setVisibility(GONE);
        } else {
            tvLegendTop.setVisibility(VISIBLE);
            tvLegendTopValue.setVisibility(VISIBLE);
            tvLegendTop.setText(topRes);
        }

        if (bottomRes == -1) {
            legendBottomColor.setVisibility(GONE);
            tvLegendBottom.setVisibility(GONE);
            tvLegendBottomValue.setVisibility(GONE);
        } else {
            legendBottomColor.setVisibility(VISIBLE);
            tvLegendBottom.setVisibility(VISIBLE);
            tvLegendBottomValue.setVisibility(VISIBLE);
            tvLegendBottom.setText(bottomRes);
        }
    }


    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        if (entry == null) {
            return;
        }
        // The entry's x is used as an index into each data set's value list, so every data set
        // must hold a value at that position.
        int index = (int) entry.getX();
        List dataSets = getChartView().getData().getDataSets();
        for (int i = 0; i < dataSets.size(); i++) {
            LineDataSet dataSet = (LineDataSet) dataSets.get(i);
            dataSet.setDrawCircleIndex(index);
            Entry valueEntry = dataSet.getValues().get(index);

            boolean isInvalid = false;
            if (valueEntry.getData() instanceof DeviceAmountModel.StatisticsBean) {
                if (((DeviceAmountModel.StatisticsBean) valueEntry.getData()).isInvalid()) {
                    isInvalid = true;
                }
            }

            // This is a marker string, not a flag: "--" forces the dash in setTextWithInvalid, and
            // an empty string lets the number through.
            String text = isInvalid ? "--" : "";

            // Only a data set labelled "top" fills the top row; any other label writes the bottom
            // row, so with several such sets the last one wins. Rounding turns 12.6 into "13";
            // without it the float prints as "12.6" or "12.0".
            if (isRoundNumber) {
                if ("top".equals(dataSet.getLabel())) {
                    setTextWithInvalid(tvLegendTopValue, Math.round(valueEntry.getY()) + "", text);
                } else {
                    setTextWithInvalid(tvLegendBottomValue, Math.round(valueEntry.getY()) + "", text);
                }
            } else {
                if ("top".equals(dataSet.getLabel())) {
                    setTextWithInvalid(tvLegendTopValue, valueEntry.getY() + "", text);
                } else {
                    setTextWithInvalid(tvLegendBottomValue, valueEntry.getY() + "", text);
                }
            }
        }

        // The date caption always comes from the first data set, whose entry data is either a
        // statistics bean or the string itself.
        Entry baseEntry = ((LineDataSet) dataSets.get(0)).getValues().get(index);
        String date;
        if (baseEntry.getData() instanceof DeviceAmountModel.StatisticsBean) {
            date = ((DeviceAmountModel.StatisticsBean) baseEntry.getData()).getDate_time();
        } else {
            date = (String) baseEntry.getData();
        }
        // Keeps only the part before the first colon and appends the hour character, so "08:15"
        // becomes "08时".
        if (date.contains(":")) {
            date = date.substring(0, date.indexOf(":")) + "时";
        }
        tvDate.setText(date);

        // Called last so that the base marker measures and lays itself out with the new text.
        super.refreshContent(entry, highlight);
    }

    private void setTextWithInvalid(TextView textView, String originalText, String invalidIconText) {
        if (TextUtils.equals(invalidIconText, "--")) {
            textView.setText("--");
        } else {
            textView.setText(originalText);
        }
    }

    // 默认放在上边，修改offset的值可改变位置，让其放在下边
    @Override
    public MPPointF getOffset() {
        // Centers the marker horizontally on the point and lifts its bottom edge 20 px above it,
        // so a 200 x 80 marker gets the offset (-100, -100).
        return new MPPointF(-(getWidth() / 2), -getHeight() - 20);
    }
}
