/*
 * Draws a device's humidity and temperature history as two lines sharing x indices. onInit
 * configures the chart, onInitData reads the device id and loads, and the tab clicks change
 * currentCategory and reload. findChartData always requests hourly samples and only varies the
 * count, which is 24, 168 or 720. Each entry carries its StatisticsBean so the x-axis formatter
 * can read its date_time. Selecting a point moves the drawn circle to that index in both lines.
 */
package com.belderix.project352.activity.device.humidifier;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.model.device.DeviceAmountModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.DataUtil;
import com.belderix.project352.utils.MyChartUtil;
import com.belderix.project352.utils.ProgressDialogUtil;
import com.belderix.project352.widget.CustomLineChartRenderer;
import com.belderix.project352.widget.MyMarkerView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HumidityAmountActivity extends BaseToolbarActivity implements OnChartValueSelectedListener {

    @BindView(R.id.chart)
    LineChart chart;

    /**
     * Shared state: it sets the request size, the axis label count passed to myChartUtil and the
     * label format chosen in XValueFormat.
     */
    private String currentCategory = CATEGORY_HOUR;
    private static final String CATEGORY_HOUR = "hour";
    private static final String CATEGORY_DAY = "day";
    private static final String CATEGORY_WEEK = "week";

    private MyChartUtil myChartUtil = new MyChartUtil();

    private String iotId;

    /**
     * The axis value is an entry index, so the label comes from the first data set's entry at that
     * index.
     */
    private ValueFormatter XValueFormat = new ValueFormatter() {
        @Override
        public String getAxisLabel(float value, AxisBase axis) {
            int index = (int) value;
            List<Entry> values = ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues();
            String dateTime;
            try {
                // Entries built in setChartData carry a StatisticsBean; any other payload is read
                // as a date string.
                if (values.get(index).getData() instanceof DeviceAmountModel.StatisticsBean) {
                    dateTime = ((DeviceAmountModel.StatisticsBean) values.get(index).getData()).getDate_time();
                } else {
                    dateTime = (String) values.get(index).getData();
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                axis.setGranularityEnabled(false);
                return null;
            }
            try {
                // Hour mode keeps the first two characters after the first space, so a time part
                // "14:00:00" gives "14".
                if (currentCategory.equals(CATEGORY_HOUR)) {
                    return dateTime.split(" ")[1].substring(0, 2);
                } else {
                    // Other modes parse the leading yyyy-MM-dd and print MM/dd with zero padding,
                    // so month index 2 plus 1 and day 7 give "03/07".
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = dateFormat.parse(dateTime);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    int month = calendar.get(Calendar.MONTH) + 1;
                    String sMonth = month < 10 ? "0" + month : month + "";
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    String sDay = day < 10 ? "0" + day : day + "";
                    return sMonth + "/" + sDay;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.getAxisLabel(value, axis);
        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.activity_device_amount_linechart;
    }

    @Override
    protected void onInit() {
        super.onInit();
        tvTitle.setText(R.string.humidifier_humidity_data);
        initChart();
    }

    private void initChart() {
        chart.setRenderer(new CustomLineChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler()));
        chart.setDrawGridBackground(false);
        Description description = chart.getDescription();
        description.setEnabled(false);

        chart.setDrawBorders(false);
        //双指缩放
        chart.setPinchZoom(false);

        // 双击缩放
        chart.setDoubleTapToZoomEnabled(false);
        //是否可以拖动
        chart.setDragEnabled(true);
        chart.setOnDragListener((v, event) -> false);

        //是否可以缩放
        chart.setScaleEnabled(true);

        // This text shows whenever the chart has no data, for example after chart.clear() on an
        // error or an empty result.
        chart.setNoDataText(getString(R.string.humidifier_humidity_no));

        //缩放
        chart.setScaleXEnabled(false);
        // With scaling off on both axes zooming is effectively disabled, while dragging and touch
        // stay enabled for selecting points.
        chart.setScaleYEnabled(false);
        chart.setTouchEnabled(true);

        XAxis xAxis = chart.getXAxis();
        //设置x轴坐标在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //x轴 颜色
        xAxis.setAxisLineColor(ContextCompat.getColor(activity, R.color.colorXLine));
        //设置x轴坐标个数
        xAxis.setLabelCount(8, false);
        //设置x轴网格线
        xAxis.setDrawGridLines(false);
        //x轴坐标颜色
        xAxis.setTextColor(Color.parseColor("#AAAAAA"));
        // 设置 x 轴数据格式化
        xAxis.setValueFormatter(XValueFormat);

        //设置左侧y轴  最小 -20  最大100
        YAxis yAxisLeft = chart.getAxisLeft();
        // These are the initial limits; onNext later passes the statistics to
        // myChartUtil.setLeftAxis.
        yAxisLeft.setAxisMinimum(-20f);
        yAxisLeft.setAxisMaximum(100f);
        //设置y轴坐标个数
        yAxisLeft.setLabelCount(3);
        //隐藏 Y 轴标线
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setDrawGridLines(false);
        yAxisLeft.setTextColor(Color.parseColor("#AAAAAA"));

        //右侧不显示y轴
        YAxis yAxisRight = chart.getAxisRight();
        yAxisRight.setEnabled(false);

        //不显示图例
        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        // 设置 marker
        MyMarkerView markerView = new MyMarkerView(this, R.layout.include_chart_marker_layout, R.string.humidity, R.string.temperature, false);
        // 设置 marker 显示参考边界, 以 View 的长宽为标准
        markerView.setChartView(chart);
        chart.setMarker(markerView);
        // 设置点击值监听
        chart.setOnChartValueSelectedListener(this);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // iotId must be set before the first request, because findChartData sends it unchanged.
        iotId = getIntent().getStringExtra("INTENT_IOT_ID");
        findChartData();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null) {
            return;
        }
        float move = e.getX();
        int xIndex = (int) move;
        List<ILineDataSet> list = chart.getData().getDataSets();
        for (int i = 0; i < list.size(); i++) {
            LineDataSet dataSet = (LineDataSet) list.get(i);
            dataSet.setDrawCircleIndex(xIndex);
        }
        chart.getData().notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    @Override
    public void onNothingSelected() {

    }

    @OnClick({R.id.ivBack, R.id.tvDay, R.id.tvWeek, R.id.tvMonth})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvDay:
                if (currentCategory.equals(CATEGORY_HOUR)) {
                    return;
                }
                currentCategory = CATEGORY_HOUR;
                findChartData();
                break;
            case R.id.tvWeek:
                if (currentCategory.equals(CATEGORY_WEEK)) {
                    return;
                }
                currentCategory = CATEGORY_WEEK;
                findChartData();
                break;
            case R.id.tvMonth:
                if (currentCategory.equals(CATEGORY_DAY)) {
                    return;
                }
                currentCategory = CATEGORY_DAY;
                findChartData();
                break;
            default:
                break;
        }
    }

    /**
     * Number of hourly samples to request: 24 for hour, 24*7=168 for week and 24*30=720 for day.
     */
    private int calculateSize() {
        return currentCategory.equals(CATEGORY_HOUR) ? 24 : currentCategory.equals(CATEGORY_WEEK) ? 24 * 7 : 24 * 30;
    }

    private void findChartData() {
        // The dialog shown here is dismissed in onComplete or onError.
        ProgressDialogUtil.showProgressDialog(activity);
        // 始终按小时取数据，条数随当前类别变化
        Network.createMxAPIService()
                .findTempAndHumidity(iotId, CATEGORY_HOUR, calculateSize())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<DeviceAmountModel>() {
                    @Override
                    public void onNext(DeviceAmountModel model) {
                        // Clearing first means an empty result leaves the no-data text instead of
                        // stale lines.
                        chart.clear();
                        myChartUtil.setXAxisCount(chart, currentCategory);
                        // setChartData is only reached with at least one entry, which it needs
                        // because it reads the entry at lastIndex.
                        if (model.getStatistics().size() > 0) {
                            myChartUtil.setLeftAxis(chart, model.getStatistics(), null, "HUMIDITY");
                            setChartData(model.getStatistics());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ProgressDialogUtil.dismiss();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ProgressDialogUtil.dismiss();
                        chart.clear();
                    }
                });
    }

    private void setChartData(List<DeviceAmountModel.StatisticsBean> data) {
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        List<Entry> humidityList = new ArrayList<>();
        List<Entry> temperatureList = new ArrayList<>();
        for (int index = 0; index < data.size(); index++) {
            DeviceAmountModel.StatisticsBean statisticsBean = data.get(index);
            float humidity = DataUtil.Companion.getFloorValue(statisticsBean.getHumidity());
            float temperature = DataUtil.Companion.getFloorValue(statisticsBean.getTemperature());
            // Both lists use the list position as x and attach the bean, which is where
            // XValueFormat finds date_time.
            humidityList.add(new BarEntry(index, humidity, statisticsBean));
            temperatureList.add(new BarEntry(index, temperature, statisticsBean));
        }

        LineDataSet humidityDataSet = new LineDataSet(humidityList, "top");
        humidityDataSet.setColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.color00B2DE));//设置折线颜色
        humidityDataSet.setMode(LineDataSet.Mode.LINEAR);//以直线连接显示
        humidityDataSet.setDrawCircles(true);//是否绘制折现的数据点
        humidityDataSet.setCircleColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.color00B2DE));//设置该数据点的颜色
        humidityDataSet.setDrawHighlightIndicators(false);
        // Index of the final sample, for example 23 for 24 entries. Both lines draw their circle
        // there at first.
        int lastIndex = humidityDataSet.getEntryCount() - 1;
        humidityDataSet.setDrawCircleIndex(lastIndex);
        // 设置小圆环
        humidityDataSet.setCircleHoleRadius(2F);
        humidityDataSet.setCircleRadius(4F);

        LineDataSet temperatureDataSet = new LineDataSet(temperatureList, "bottom");
        temperatureDataSet.setColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.color00DFDE));//设置折线颜色
        temperatureDataSet.setDrawCircles(true);//是否绘制折现的数据点
        temperatureDataSet.setCircleColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.color00DFDE));//设置该数据点的颜色
        temperatureDataSet.setDrawHighlightIndicators(false);
        // 设置小圆环
        temperatureDataSet.setCircleHoleRadius(2F);
        temperatureDataSet.setCircleRadius(4F);
        temperatureDataSet.setDrawCircleIndex(lastIndex);
        temperatureDataSet.setMode(LineDataSet.Mode.LINEAR);//以直线连接显示

        dataSets.add(humidityDataSet);
        dataSets.add(temperatureDataSet);
        LineData lineData = new LineData(dataSets);
        lineData.setDrawValues(false);//不显示数据具体数值
        lineData.setHighlightEnabled(true);
        chart.setData(lineData);
        Entry endpoint = humidityDataSet.getValues().get(lastIndex);
        // Highlights the x of the last humidity point with the listener call enabled, so
        // onValueSelected runs and the marker starts at the newest sample.
        chart.highlightValue(new Highlight(endpoint.getX(), endpoint.getY(), 1), true);
    }
}
