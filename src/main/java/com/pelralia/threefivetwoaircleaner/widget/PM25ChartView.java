/*
 * Shows the last 24 hours of indoor and outdoor PM2.5 as two lines in an MPAndroidChart LineChart,
 * lets the user pick an hour by touch, and reports the picked values through OnChartSelect. The x
 * axis has 26 slots: slots 0 and 25 are transparent placeholders, and slot k (1..24) is
 * pastHours[k-1], running from 23 hours ago up to the current hour. get24HourOutdoorPm(activity,
 * ...) fetches outdoor data and then chains into get24HourInsidePm, whose handler redraws the
 * chart and selects a default slot. The two hour maps and the last valid values are shared state
 * read by onValueSelect, which moves two marker dots and a vertical limit line to the chosen slot.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.ParameterService;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.model.GetInsidePm25Result;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.model.GetRecentOutsideHoursPm25Result;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class PM25ChartView extends FrameLayout {

    private static final String TAG = "PM25ChartView";
    /**
     * Outdoor PM2.5 by hour as returned by the server. Results are merged across calls, so a later
     * result overwrites the value of any hour it repeats.
     */
    private ArrayMap<Integer, Integer> mOutdoorData = new ArrayMap<>();
    /**
     * Indoor reports keyed by the hour of day (0..23) of their report time. The keys are parsed
     * with transformHour, so they match the values in pastHours.
     */
    private ArrayMap<Integer, GetInsidePm25Result.Value> mIndoorData = new ArrayMap<>();

    private LineChart mLineChart;

    /**
     * Single-point data sets used as selection markers. Each is removed before its replacement is
     * added, so the chart data holds at most one of each.
     */
    private LineDataSet mIndoorPm25DataSet, mOutdoorPm25DataSet;// 室内污染线、室外污染线
    private Legend legend;

    private YAxis leftYAxis;//左轴
    private XAxis xAxis;// x轴
    private YAxis rightYaxis;// 右轴

    private float mItemWidth;
    private int mScreenWidth;
    private float mItemCount; // 总的条目数量（24 小时数据加首尾两个占位条目）
    /**
     * Hour of day for each of the last 24 hours, oldest first. It is computed once in init, so it
     * does not advance while the view stays alive.
     */
    private LinkedList<Integer> pastHours = new LinkedList<>();

    private boolean hasSetHeight = false;
    /**
     * Last slot picked by touch, -1 before any touch. Automatic selections do not update it, so it
     * only stops repeated touch selections of the same slot.
     */
    private int mCurrentIndex = -1;

    /**
     * -1 means no value has been shown yet. After the first onValueSelect, both fields are always
     * 0 or more.
     */
    private int mLastValidIndoorPm = -1;
    private int mLastValidOutdoorPm = -1;

    /**
     * When set, selections made from the network callbacks (while mAutoSelecting is true) still
     * update the chart but skip the OnChartSelect calls. Touch selections always notify.
     */
    private boolean mSuppressAutoSelectCallback = false;
    private boolean mAutoSelecting = false;

    public PM25ChartView(Context context) {
        this(context, null);
    }

    public PM25ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Order matters here: initChart sets up the axes and touch handling, then initLineChart
     * installs the placeholder LineData. The show methods and the marker methods add their data
     * sets to that LineData, so it must exist first.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_pm25_chart, this);
        mLineChart = findViewById(R.id.bc_chart);

        // 获取屏幕宽度
        mScreenWidth = CommonUtil.getScreenWidth(getContext());

        // 屏幕宽度按 25 等分，用于把触摸位置换算成条目下标
        mItemWidth = mScreenWidth / 25f;
        // Works together with mItemWidth. For example, on a 1080px screen each slot is 43.2px
        // wide, and a touch selects only when it lands in slots 1..24, that is, x from 43.2 up to
        // 1080.
        mItemCount = 26;

        initPastHours();
        initChart();
        initLineChart();
    }

    /**
     * Applies the given height in pixels to the chart on the first call only. Later calls are
     * ignored, even with a different height.
     */
    public void resetHeight(int height) {
        if (hasSetHeight) {
            return;
        }

        hasSetHeight = true;
        ViewGroup.LayoutParams params = mLineChart.getLayoutParams();
        params.height = height;
        mLineChart.setLayoutParams(params);
    }

    /**
     * Starts from the current time, steps back one hour per loop and collects 24 hour-of-day
     * values, then reverses them so the oldest comes first. Example: at 14:35 the list becomes 15,
     * 16, ..., 23, 0, ..., 14, so pastHours[23] is the current hour.
     */
    private void initPastHours() {
        pastHours.clear();
        Calendar calendar = Calendar.getInstance();
        //设置系统时间
        calendar.setTime(new Date());
        for (int i = 0; i < 24; i++) {
            // The first pass uses the current hour itself.
            if (i != 0) {
                calendar.add(Calendar.HOUR_OF_DAY, -1);
            }
            String s = transformHour(calendar.getTime().getTime());
            pastHours.add(Integer.parseInt(s));
        }

        Collections.reverse(pastHours);
    }

    /**
     * Requests the outdoor hourly PM2.5 for the city over 24 hours, then always goes on to the
     * indoor request. On success it first merges the outdoor data; on error it goes on without it.
     */
    public void get24HourOutdoorPm(final RxBaseActivity context, String city, long deviceMac) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SpStore.get().getToken());
        params.put("city", city);
        params.put("timeZone", TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
        params.put("hours", "24");
        // The signature is computed over the entries already in the map, so it must be added after
        // all other parameters.
        params.put("sign", MySignature.UrlGetSign(params));

        ParameterService service = ServiceGenerator.createService(context, ParameterService.class);
        service.getRecentOutsideHoursPm25(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetRecentOutsideHoursPm25Result>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An outdoor failure is not shown to the user. The indoor request still
                        // runs, and its handler makes the default selection.
                        get24HourInsidePm(context, deviceMac);
                    }

                    @Override
                    public void onNext(GetRecentOutsideHoursPm25Result result) {
                        // The indoor request starts only after the outdoor request has ended. The
                        // outdoor set is therefore added to the chart first, and the indoor
                        // handler does the redraw and the default selection.
                        PM25ChartView.this.get24HourOutdoorPm(result);
                        get24HourInsidePm(context, deviceMac);
                    }
                });
    }

    /**
     * Requests indoor PM2.5 reports for the device between 24 hours ago and now, both formatted as
     * yyyy-MM-dd HH:mm:ss in the default time zone. Both handlers make the default selection,
     * whether or not the request succeeds.
     */
    public void get24HourInsidePm(final RxBaseActivity activity, long deviceMac) {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        long currentTimeStamp = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        //设置系统时间
        calendar.setTime(new Date());
        calendar.add(Calendar.HOUR_OF_DAY, -24);
        date.setTime(currentTimeStamp);
        String endTime = dateFormat.format(date);
        String startTime = dateFormat.format(calendar.getTime());

        Map<String, Object> params = new HashMap<>();
        params.put("token", SpStore.get().getToken());
        // The MAC address parameter is derived from deviceMac through the NetUtil helpers.
        params.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(deviceMac)));
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("sign", MySignature.getSign(params));

        ParameterService service = ServiceGenerator.createService(activity, ParameterService.class);
        service.getInsideHourPm25(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetInsidePm25Result>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // mAutoSelecting marks this selection as automatic, so
                        // setSuppressAutoSelectCallback can mute the listener. It is reset right
                        // after, because onValueSelect runs synchronously.
                        mAutoSelecting = true;
                        PM25ChartView.this.onValueSelect(PM25ChartView.this.resolveDefaultSelectIndex24h());
                        mAutoSelecting = false;
                    }

                    @Override
                    public void onNext(GetInsidePm25Result result) {
                        PM25ChartView.this.get24HourIndoorPm(result);

                        mAutoSelecting = true;
                        PM25ChartView.this.onValueSelect(PM25ChartView.this.resolveDefaultSelectIndex24h());
                        mAutoSelecting = false;
                    }
                });
    }

    /**
     * Merges each hour map of the result into mOutdoorData and adds the outdoor line. It does not
     * redraw; that is left to the indoor path or to onValueSelect.
     */
    public void get24HourOutdoorPm(GetRecentOutsideHoursPm25Result result) {
        for (int i = 0; i < result.getData().size(); i++) {
            HashMap<Integer, Integer> pmDataGroup = result.getData().get(i);
            mOutdoorData.putAll(pmDataGroup);
        }

        show24OutDataLineChart();
    }

    public void get24HourIndoorPm(GetInsidePm25Result result) {
        for (int i = 0; i < result.getData().size(); i++) {
            GetInsidePm25Result.Value dataValue = result.getData().get(i);

            // Two reports with the same hour of day, such as the current hour and the one 24 hours
            // ago, share a key, and the one later in the list wins.
            String hour = transformHour(dataValue.getReportTime());
            mIndoorData.put(Integer.parseInt(hour), dataValue);
        }

        show24InDataLineChart();
    }

    /**
     * Builds the outdoor line from pastHours, with one entry per hour that has data, placed at
     * slot index+1. Hours without data are left out, so the curve joins the neighbouring points
     * across the gap.
     */
    public void show24OutDataLineChart() {
        // y 轴数据集
        List<Entry> yValues = new ArrayList<>();

        // 数据集合
        for (int i = 0; i < pastHours.size(); i++) {
            Integer hour = pastHours.get(i);
            // 如果室外数据的集合中没有这个 hour 数据就跳过
            if (!mOutdoorData.containsKey(hour)) {
                continue;
            }

            Entry entry = new Entry();
            // 第 0 个条目是占位，所以 x 从 1 开始
            entry.setX(i + 1);
            entry.setY(mOutdoorData.get(hour));

            yValues.add(entry);
        }

        // A LineDataSet object represents a dataset in the line chart.
        LineDataSet lineDataSet = new LineDataSet(yValues, "");
        // initialize the display-settings for this Dataset and apply it to itself.
        initLineDataSet(lineDataSet, Color.parseColor("#00B2DE"), LineDataSet.Mode.HORIZONTAL_BEZIER);

        mLineChart.getLineData().addDataSet(lineDataSet);
    }

    /**
     * Works like the outdoor line but reads the indoor reports, casting the pm value to int. It
     * then refreshes and redraws the chart, which also shows the outdoor line added earlier.
     */
    public void show24InDataLineChart() {
        // y 轴数据集
        List<Entry> yValues = new ArrayList<>();

        // 数据集合
        for (int i = 0; i < pastHours.size(); i++) {
            Integer hour = pastHours.get(i);
            // 如果室内数据的集合中没有这个 hour 数据就跳过
            if (!mIndoorData.containsKey(hour)) {
                continue;
            }

            Entry entry = new Entry();
            // 第 0 个条目是占位，所以 x 从 1 开始
            entry.setX(i + 1);
            entry.setY((int) mIndoorData.get(hour).getPmValue());

            yValues.add(entry);
        }

        // A LineDataSet object represents a dataset in the line chart.
        LineDataSet lineDataSet = new LineDataSet(yValues, "");
        // initialize the display-settings for this Dataset and apply it to itself.
        initLineDataSet(lineDataSet, Color.parseColor("#00DFDE"), LineDataSet.Mode.HORIZONTAL_BEZIER);

        mLineChart.getLineData().addDataSet(lineDataSet);

        mLineChart.notifyDataSetChanged();
        mLineChart.postInvalidate();
    }

    // 初始化 ChartView
    public void initLineChart() {
        // y 轴数据集
        List<Entry> yValues = new ArrayList<>();

        // 占位数据
        for (int i = 0; i <= 25; i++) {
            Entry entry = new Entry(i, 0);
            yValues.add(entry);
        }

        // A LineDataSet object represents a dataset in the line chart.
        LineDataSet lineDataSet = new LineDataSet(yValues, "");

        lineDataSet.setDrawCircles(false);
        lineDataSet.setHighlightEnabled(false);

        // 不绘制数值
        lineDataSet.setDrawValues(false);
        lineDataSet.setHighLightColor(Color.TRANSPARENT);
        lineDataSet.setColor(Color.TRANSPARENT);

        // 条目集合
        LineData lineData = new LineData(lineDataSet);

        mLineChart.setData(lineData);
    }

    /**
     * Configures the chart: zoom is off, touches are handled by a custom listener, x labels sit at
     * the bottom, and both y axes and the legend are hidden.
     */
    private void initChart() {
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDrawBorders(false);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(false); // 禁止缩放
        mLineChart.setDoubleTapToZoomEnabled(false); // 如果设置为true，双击会自动缩放，为了手动双击我们此处禁用false
        mLineChart.setTouchEnabled(true);

        // 底部留出 24dp 显示 X 轴标签
        mLineChart.setViewPortOffsets(0, 0, 0, CommonUtil.dp2px(24));

        // 在此注册监听来实现手指点击图表弹起标尺
        mLineChart.setOnTouchListener(new ChartTouchListener(mLineChart) {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        // Maps the touch x to a slot by counting whole slot widths. Example: with
                        // 43.2px slots, a touch at x=500 gives 11, which selects pastHours[10].
                        // Slots 0 and 25 are placeholders and are skipped, as is the slot already
                        // selected.
                        int index = (int) (event.getX() / mItemWidth);
                        if (index > 0 && index < mItemCount - 1 && mCurrentIndex != index) {
                            mCurrentIndex = index;
                            PM25ChartView.this.onValueSelect(mCurrentIndex);
                        }
                        break;

                    case MotionEvent.ACTION_DOWN:
                        // Keeps scrolling parents from taking over the gesture, so a horizontal
                        // drag goes on selecting hours.
                        mLineChart.requestDisallowInterceptTouchEvent(true); // 禁止父布局拦截触摸事件

                        index = (int) (event.getX() / mItemWidth);
                        if (index > 0 && index < mItemCount - 1 && mCurrentIndex != index) {
                            mCurrentIndex = index;
                            PM25ChartView.this.onValueSelect(mCurrentIndex);
                        }

                        break;
                }

                // Because every event is consumed here, the chart's own drag and highlight
                // handling never runs.
                return true;
            }
        });

        // x轴属性 底部的属性
        xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0);
        xAxis.setAxisLineWidth(CommonUtil.dp2px(1)); // X 轴线宽
        xAxis.setAxisLineColor(Color.parseColor("#F9F9F9")); // X 轴颜色
        xAxis.setDrawGridLines(false); // 不在 X 轴上绘制网格
        xAxis.setTextColor(Color.parseColor("#AAAAAA")); // 设置 X 轴文字颜色
        xAxis.setLabelCount(26);
        xAxis.setGranularityEnabled(true);
        xAxis.resetAxisMaximum();
        xAxis.isAxisMaxCustom();
        xAxis.setDrawLimitLinesBehindData(true);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Labels only slots 6, 12 and 18, and only when the axis has computed 26 label
                // entries, so each value is a whole slot. Example: when the current hour is 14,
                // slot 6 reads pastHours[5] = 20, slot 12 reads 2 and slot 18 reads 8.
                if (xAxis.mEntryCount == 26 && ((int) value == 6 || (int) value == 12 || (int) value == 18)) {
                    return StringUtil.getTimeFormatNum(pastHours.get((int) value - 1)) + ":00";
                }
                return "";
            }
        });

        // 获取左边的 Y 轴
        leftYAxis = mLineChart.getAxisLeft();
        rightYaxis = mLineChart.getAxisRight(); //右边隐藏Y轴

        // Both y axes are disabled, so the label and grid settings below are not drawn while they
        // stay disabled.
        rightYaxis.setEnabled(false); // 禁用 Y 轴
        leftYAxis.setEnabled(false);

        leftYAxis.setTextColor(Color.GRAY);
        leftYAxis.setDrawLimitLinesBehindData(true); // 限制线绘制在数据下层
        leftYAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART); // Y 轴标签显示在图表内部
        leftYAxis.setDrawGridLines(true); // 在 y 轴上绘制网格
        leftYAxis.setGridColor(Color.parseColor("#F9F9F9")); // 线条颜色
        leftYAxis.setGridLineWidth(1); // 线条宽度

        leftYAxis.setAxisLineColor(Color.parseColor("#FFFFFF"));
        leftYAxis.setAxisLineWidth(1);

        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setLabelCount(4, true); // 设置标签数，来计算 Y 轴的 显示的名称有多少个，这个会影响坐标轴计算与位置

        leftYAxis.setYOffset(12f); // 设置偏移量

        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Hides the zero label at the floor of the chart.
                if ((int) value == 0) {
                    return "";
                }

                return (int) value + "";
            }
        });

        mLineChart.getDescription().setEnabled(false);
        legend = mLineChart.getLegend();
        legend.setEnabled(false);
    }

    /**
     * 动态添加室外污染线数据
     */
    private void addOutdoorCircle(int x, int y) {
        // Replaces the outdoor marker with a single dot at (x, y). When x is 0, the current marker
        // is only removed.
        if (mOutdoorPm25DataSet != null) {
            mLineChart.getLineData().removeDataSet(mOutdoorPm25DataSet);
        }

        if (x != 0) {
            mOutdoorPm25DataSet = getCircleDataSet(x, y, Color.parseColor("#00B2DE"));
            mLineChart.getLineData().addDataSet(mOutdoorPm25DataSet);
        }
    }

    /**
     * 动态添加室内污染线数据
     */
    private void addIndoorCircle(int x, int y) {
        // Follows the same rule for the indoor marker, in the indoor line colour.
        if (mIndoorPm25DataSet != null) {
            mLineChart.getLineData().removeDataSet(mIndoorPm25DataSet);
        }

        if (x != 0) {
            mIndoorPm25DataSet = getCircleDataSet(x, y, Color.parseColor("#00DFDE"));
            mLineChart.getLineData().addDataSet(mIndoorPm25DataSet);
        }
    }

    /**
     * Builds a one-point data set whose only visible part is a hollow circle in the given colour.
     * Highlighting is off, so touches never select it.
     */
    private LineDataSet getCircleDataSet(int x, float y, int defaultDotColor) {
        List<Entry> values = new ArrayList<>();
        values.add(new Entry(x, y));

        LineDataSet lineDataSet = new LineDataSet(values, "");
        lineDataSet.setColor(defaultDotColor);
        lineDataSet.setCircleColor(defaultDotColor);
        lineDataSet.setLineWidth(1f);//设置线宽
        lineDataSet.setCircleRadius(3f);//设置焦点圆心的大小
        lineDataSet.setDrawCircleHole(true);
        lineDataSet.setValueTextSize(10f);//设置显示值的文字大小
        lineDataSet.setFormLineWidth(1f);//设置图例线宽
        lineDataSet.setFormSize(15.f);//设置图例大小
        lineDataSet.setLabel(null);
        lineDataSet.setHighLightColor(Color.TRANSPARENT);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setDrawValues(false);

        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER); // 设置曲线的模式

        // 去除点击
        lineDataSet.setHighlightEnabled(false);
        return lineDataSet;
    }

    /**
     * 实图表属性的统一设置
     *
     * @param dataSet 要配置的LineDataSet
     * @param color   线的颜色
     * @param mode    传入的模式(InterPol)
     */
    private void initLineDataSet(LineDataSet dataSet, int color, LineDataSet.Mode mode) {
        dataSet.setColor(color); // 设置上边线颜色
        // 设置圆点颜色
        dataSet.setCircleColor(color);
        dataSet.setLineWidth(1f); // 设置线宽
        dataSet.setCircleRadius(3f); // 设置焦点圆心的大小
        dataSet.setDrawCircleHole(false);
        dataSet.setValueTextSize(10f); // 设置显示值的文字大小
        dataSet.setDrawFilled(false); // 不绘制区域填充
        dataSet.setFormLineWidth(1f); // 设置图例线宽
        dataSet.setFormSize(15.f); // 设置图例大小
        dataSet.setHighLightColor(Color.TRANSPARENT);
        if (mode == null) {
            // if mode is null then sets the default mode HORIZONTAL_BEZIER
            dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        } else {
            dataSet.setMode(mode);
        }

        dataSet.setLabel(null);
        // Circles are switched off here, so the full lines draw no points and only the marker sets
        // show dots.
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setDrawFilled(false);
    }

    /**
     * Formats millis as the hour of day (0..23) in the default time zone. Callers parse the result
     * to an int key, so pastHours and the indoor keys match.
     */
    private String transformHour(long millis) {
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH");
        return hourFormat.format(millis);
    }

    /**
     * Returns the slot of the newest hour with outdoor data, else the slot of the newest hour with
     * indoor data, else 24, the current hour. Example: if outdoor data reaches only the previous
     * hour, pastIndex is 22, so the slot is 23.
     */
    private int resolveDefaultSelectIndex24h() {
        for (int i = pastHours.size() - 1; i >= 0; i--) {
            Integer hour = pastHours.get(i);
            if (mOutdoorData.containsKey(hour)) {
                return i + 1;
            }
        }

        for (int i = pastHours.size() - 1; i >= 0; i--) {
            Integer hour = pastHours.get(i);
            if (mIndoorData.containsKey(hour)) {
                return i + 1;
            }
        }

        return 24;
    }

    /**
     * Finds a value for an hour with no outdoor data: first the nearest older hour with data, then
     * the nearest newer one, else null. Example: with data only at indexes 8 and 12, pastIndex 10
     * gives the value at index 8.
     */
    private Integer fallbackOutdoor24hValue(int pastIndex) {
        for (int i = pastIndex; i >= 0; i--) {
            Integer hour = pastHours.get(i);
            if (mOutdoorData.containsKey(hour)) {
                return mOutdoorData.get(hour);
            }
        }

        for (int i = pastIndex + 1; i < pastHours.size(); i++) {
            Integer hour = pastHours.get(i);
            if (mOutdoorData.containsKey(hour)) {
                return mOutdoorData.get(hour);
            }
        }

        return null;
    }

    /**
     * Runs the same search over the indoor reports, casting the pm value to int.
     */
    private Integer fallbackIndoor24hValue(int pastIndex) {
        for (int i = pastIndex; i >= 0; i--) {
            Integer hour = pastHours.get(i);
            if (mIndoorData.containsKey(hour)) {
                return (int) mIndoorData.get(hour).getPmValue();
            }
        }

        for (int i = pastIndex + 1; i < pastHours.size(); i++) {
            Integer hour = pastHours.get(i);
            if (mIndoorData.containsKey(hour)) {
                return (int) mIndoorData.get(hour).getPmValue();
            }
        }

        return null;
    }

    public void setSuppressAutoSelectCallback(boolean suppress) {
        mSuppressAutoSelectCallback = suppress;
    }

    /**
     * Selects the given slot, which must be 1..24 because pastHours.get(position - 1) is read; 0
     * or 25 would go out of range. Each value comes from the exact hour, else the nearest-hour
     * fallback, else the last value shown, else 0.
     */
    public void onValueSelect(int position) {
        int pastIndex = position - 1;
        Integer hour = pastHours.get(pastIndex);

        Integer indoorPm = mIndoorData.containsKey(hour)
                ? Integer.valueOf((int) mIndoorData.get(hour).getPmValue())
                : fallbackIndoor24hValue(pastIndex);

        Integer outdoorPm = mOutdoorData.containsKey(hour)
                ? mOutdoorData.get(hour)
                : fallbackOutdoor24hValue(pastIndex);

        if (indoorPm == null) {
            indoorPm = mLastValidIndoorPm >= 0 ? mLastValidIndoorPm : 0;
        }
        if (outdoorPm == null) {
            outdoorPm = mLastValidOutdoorPm >= 0 ? mLastValidOutdoorPm : 0;
        }

        // Both values are non-null here, so the stored values become the fallback for a later
        // selection that finds no data at all.
        mLastValidIndoorPm = indoorPm;
        mLastValidOutdoorPm = outdoorPm;

        addIndoorCircle(position, indoorPm);
        addOutdoorCircle(position, outdoorPm);

        if (mOnChartSelect != null) {
            // The listener is muted only for automatic selections made while suppression is on.
            if (!(mSuppressAutoSelectCallback && mAutoSelecting)) {
                mOnChartSelect.onInsideChanged(indoorPm);
                mOnChartSelect.onOutdoorChanged(outdoorPm);
            }
        }

        // Removes the previous marker line, so a single vertical line marks the selection.
        xAxis.removeAllLimitLines();

        LimitLine ll1 = new LimitLine(position, "");
        ll1.setLineWidth(1f);
        ll1.setLineColor(Color.parseColor("#F9F9F9"));
        ll1.setTextSize(10f);
        xAxis.addLimitLine(ll1);

        // notifyDataSetChanged is needed because data sets were removed and added above;
        // postInvalidate then schedules the redraw.
        mLineChart.notifyDataSetChanged();
        mLineChart.postInvalidate();
    }

    /**
     * Listener for the values of the selected hour. It may be null, in which case selections only
     * update the chart.
     */
    public OnChartSelect mOnChartSelect;

    public void setOnChartSelect(OnChartSelect onChartSelect) {
        mOnChartSelect = onChartSelect;
    }

    /**
     * Receives the indoor and outdoor PM2.5 of each notifying selection, indoor first, as whole
     * numbers.
     */
    public interface OnChartSelect {
        void onInsideChanged(int insidePm25);

        void onOutdoorChanged(int outdoorPm25);
    }

}
