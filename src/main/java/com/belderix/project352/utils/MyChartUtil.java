/*
 * Configures MPAndroidChart line charts for device readings: setLeftAxis sizes the left Y axis
 * from the largest value of the chosen reading across the average and optional max lists, and
 * formats its labels by reading type, while setXAxisCount sets the X label count from the selected
 * time span. getValueByType picks which field of a statistics bean is read for each type constant.
 */
package com.belderix.project352.utils;

import android.text.TextUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.belderix.project352.model.device.DeviceAmountModel;

import java.util.List;

//图表绘制工具类
public class MyChartUtil {

    public static final String DATE_DAY = "day";//选择按天查询
    public static final String DATE_WEEK = "week";//选择按周查询
    public static final String DATE_MONTH = "month";//选择按月查询

    public static final String TYPE_PM = "PM25";
    public static final String TYPE_CO2 = "CO2";
    public static final String TYPE_HCHO = "HCHO";
    public static final String TYPE_TVOC = "TVOC";
    public static final String TYPE_TEMPERATURE = "TEMPERATURE";
    public static final String TYPE_HUMIDITY = "HUMIDITY";



    //左边轴 (最大值 最小值)
    public void setLeftAxis(LineChart lineChart,List<DeviceAmountModel.StatisticsBean> averageList,List<DeviceAmountModel.StatisticsBean> maxList,String type) {
        lineChart.getAxisLeft().setEnabled(true);//设置左边轴是否显示
        lineChart.getAxisLeft().setAxisMinimum(0f);//设置最小值
        lineChart.getAxisLeft().setLabelCount(3);//设置显示线条数量
        lineChart.getAxisLeft().setDrawAxisLine(false);//设置是否绘制轴线
        lineChart.getAxisLeft().setDrawGridLines(false);//设置是否绘制网格线


        //计算最大值
        double max = 0;
        // averageList must not be null; max starts at 0, so if every value is zero or negative the
        // axis maximum stays 0.
        for (int i = 0; i < averageList.size(); i++) {
            max = Math.max(max,getValueByType(averageList.get(i),type));
        }

        // maxList is optional; null or empty skips it.
        if(maxList != null && maxList.size() > 0){
            for (int j = 0; j < maxList.size(); j++) {
                max = Math.max(max,getValueByType(maxList.get(j),type));
            }
        }

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setAxisMinimum(0);
        // The axis top is exactly the largest value; e.g. PM averages 12 and 30 with a max of 45
        // give an axis 0..45, and the forced three labels fall at 0, 22.5 and 45, shown as "0",
        // "23", "45".
        leftAxis.setAxisMaximum((float) max);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                //使用整数显示
                if(value == 0f){
                    return "0";
                }
                switch (type){
                    case TYPE_TEMPERATURE:
                    case TYPE_HUMIDITY:
                        //使用一位小数显示
                        return String.format("%.1f", Math.floor(value * 10) / 10.0);
                    case TYPE_CO2:
                    case TYPE_PM:
                        //使用整数显示
                        return String.valueOf(Math.round(value));
                    case TYPE_HCHO:
                    case TYPE_TVOC:
                        //使用三位小数显示
                        return String.format("%.3f", Math.floor(value * 1000) / 1000.0);
                }
                // A type matching no constant falls back to the float's plain text form.
                return String.valueOf(value);
            }
        });
        leftAxis.setLabelCount(3,true);//设置显示线条数量
    }

    /**
     * Returns 0 for a type matching no constant, so such entries never raise the axis.
     */
    private double getValueByType(DeviceAmountModel.StatisticsBean statisticsBean,String type){
        double max = 0;

        switch (type){
            case TYPE_PM:
                max = statisticsBean.getPm25();
                break;
            case TYPE_CO2:
                max = statisticsBean.getCo2();
                break;
            case TYPE_HCHO:
                max = AppUtil.calculate3(statisticsBean.getHcho()).floatValue(); //保留3位小数
                break;
            case TYPE_TVOC:
                max = AppUtil.calculate3(statisticsBean.getTvoc()).floatValue(); //保留3位小数
                break;
            case TYPE_TEMPERATURE:
            case TYPE_HUMIDITY:
                // Both temperature and humidity take the larger of the two fields, so one axis
                // fits both curves whichever type is passed.
                max = Math.max(statisticsBean.getTemperature(),statisticsBean.getHumidity());
                break;
        }

        return max;
    }

    /**
     * "hour" gives up to 8 labels without forcing; day and week force exactly 6 and 7; "month" or
     * any other flag keeps the chart's current label count.
     */
    public void setXAxisCount(LineChart lineChart, String selectedFlag) {
        //设置X轴标签数量
        if (TextUtils.equals(selectedFlag, "hour")) {
            lineChart.getXAxis().setLabelCount(8, false);
        } else if (TextUtils.equals(selectedFlag, DATE_DAY)) {
            lineChart.getXAxis().setLabelCount(6, true);
        } else if (TextUtils.equals(selectedFlag, DATE_WEEK)) {
            lineChart.getXAxis().setLabelCount(7, true);
        }

        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);//显示在底部
        lineChart.getXAxis().setDrawGridLines(false);//不绘制网格线
        // Granularity 1 keeps X labels at whole index steps, so zooming never produces labels at
        // fractional positions.
        lineChart.getXAxis().setGranularity(1f);//设置间隔
        lineChart.getXAxis().setAvoidFirstLastClipping(false);
    }
}
