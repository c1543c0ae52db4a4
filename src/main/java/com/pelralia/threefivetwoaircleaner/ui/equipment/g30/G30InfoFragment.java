/*
 * Draws one device's indoor readings as a line chart over the past 24 hours, 7 days or 30 days:
 * carbon dioxide alone, or temperature with humidity as a second line. Values fixed by newInstance
 * are read back in onCreateView. onViewCreated then measures the screen, and updateUI builds the
 * slot labels, sets up the chart with a transparent placeholder series covering every slot, and
 * starts the request for the chosen period. Each response is keyed by hour, day of month or MM/dd
 * into a map, which the show methods walk in label order to add lines before selecting the newest
 * slot. A selection comes from a chart tap when the y axis is shown, or from the finger position
 * otherwise, and goes through onValueSelect, which updates the numbers, the one-point circle
 * series and a vertical limit line. X positions are slot indices with one empty padding slot at
 * each end, so data index i sits at x = i + 1 (x = 3i + 1 in the seven-day view).
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.g30;

import android.graphics.Color;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.ParameterService;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.model.GetInsidePm25Result;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.model.SevenDaysPmResult;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.device.task.presenter.SevenDaysPmManager;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;
import com.pelralia.threefivetwoaircleaner.widget.PollutantMarkerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class G30InfoFragment extends Fragment {

    private static final String TAG = "G30InfoFragment";

    /**
     * Values for dayType; updateUI, the x-axis formatter and onValueSelect switch on them.
     */
    public static final int TYPE_PAST_24_HOURS = 1;     //过去24小时

    public static final int TYPE_PAST_7_DAYS = 2;       //过去7天的

    public static final int TYPE_PAST_30_DAYS = 3;       //过去30天的

    /**
     * Values for curType. Any curType other than TYPE_CO2 takes the else branches in the show
     * methods and onValueSelect, which read temperature and humidity.
     */
    public static final int TYPE_CO2 = 1;

    public static final int TYPE_TEMP = 2;

    public static final int TYPE_HUM = 3;

    public static final int TYPE_PLACE_HOLDER = 0;


    @BindView(R.id.indoor_num)
    TextView indoorNum;

    @BindView(R.id.outdoor_name_tv)
    TextView tvOutdoor;

    @BindView(R.id.indoor_name_tv)
    TextView tvIndoor;

    @BindView(R.id.outdoor_num)
    TextView outdoorNum;

    /**
     * Set to null when onDestroyView unbinds, which the 24-hour callback checks before drawing.
     */
    @BindView(R.id.chart_pm25)
    LineChart bcChart;

    @BindView(R.id.ll_indoor)
    LinearLayout llIndoor;

    @BindView(R.id.ll_outdoor)
    LinearLayout llOutdoor;

    /**
     * Number panel, visible only when the y axis is hidden; initChart toggles it.
     */
    @BindView(R.id.fl_panel)
    FrameLayout flPanel;

    /**
     * Created anew in each updateUI before initChart, which configures it in y-axis mode; the
     * request callbacks hand it each period's data map.
     */
    private PollutantMarkerView markerView;

    private Legend legend;//设置比例图标示，就是那个一组y的value的

    /**
     * The one-point circle series marking the current selection on the first line, kept so the
     * next selection can remove it before adding a new one.
     */
    private LineDataSet mIndoorPm25DataSet;
    /**
     * Same as mIndoorPm25DataSet for the second reading (humidity); stays null in CO2 mode, where
     * no second circle is drawn.
     */
    private LineDataSet mOutdoorPm25DataSet;
    private YAxis rightYaxis;

    private YAxis leftYAxis;


    /**
     * Chooses the interaction mode: true shows the y axis and uses the library's tap highlight
     * with the marker popup; false hides the axis and maps the finger to a slot, showing values in
     * the number panel.
     */
    private boolean showYAxis;

    //24小时数据
    private ArrayMap<Integer, GetInsidePm25Result.Value> mIndoorData24 = new ArrayMap<>();

    /**
     * Hour of day (0–23) for each of the 24 hourly slots, oldest first; the last entry is the
     * current hour.
     */
    private LinkedList<Integer> pastHours24 = new LinkedList<>();

    //7天数据
    ArrayMap<Integer, SevenDaysPmResult.InDatasBean> mIndoorData7 = new ArrayMap<>();

    /**
     * Day of month for each of the seven days ending yesterday, oldest first; each day owns three
     * x slots.
     */
    private LinkedList<Integer> pastDay7 = new LinkedList<>();

    /**
     * MM/dd label for each entry of pastDay7, in the same order.
     */
    private LinkedList<String> pastDay7Title = new LinkedList<>();

    /**
     * 30-day readings keyed by the MM/dd string, so they match pastDay30Title entries directly.
     */
    private ArrayMap<String, GetInsidePm25Result.Value> mIndoorData30 = new ArrayMap<>();

    /**
     * MM/dd for the 30 days ending yesterday, oldest first; used both as x labels and as lookup
     * keys into mIndoorData30.
     */
    private LinkedList<String> pastDay30Title = new LinkedList<>();


    /**
     * Screen width in pixels. The chart has no left or right viewport offset and itemWidth is
     * derived from this width, so the finger-to-slot mapping matches the chart only when the chart
     * is as wide as the screen.
     */
    private int mScreenWidth;
    /**
     * Empty padding slots on each side of the data; 1 for every period.
     */
    private int mSideDistance;

    private LimitLine limitLine;

    /**
     * Number of data slots: 24, 19 or 30. For seven days the days sit every third slot at 0, 3, …,
     * 18, so (7 − 1) × 3 + 1 = 19.
     */
    private int typeCount;
    /**
     * typeCount plus padding on both sides: 26, 21 or 32.
     */
    private int itemCount;
    private int mCurType;

    private int mDayType;   //时间段类型(过去24小时、7天、30天)

    /**
     * Key for the DeviceCollection lookup; converted to a colon-less MAC string for the request
     * parameters.
     */
    private long mDeviceMac;


    /**
     * Last slot picked by touch, −1 before any touch; lets ACTION_MOVE skip redrawing while the
     * finger stays in one slot. Selections made in code do not update it.
     */
    private int mCurrentIndex = -1;

    /**
     * Pixel gap between neighbouring slots: screen width / (itemCount − 1), because itemCount
     * slots span itemCount − 1 gaps. For example, 1080 px over 24 hours gives 1080 / 25 = 43.2 px.
     */
    private float itemWidth;
    /**
     * Released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Kept from initChart so onValueSelect can swap the limit line.
     */
    private XAxis xAxis;


    /**
     * Sets the fields directly on the new instance and keeps them as arguments for recreation.
     * curtType takes TYPE_CO2/TYPE_TEMP; dayType takes a TYPE_PAST_* value.
     */
    public static G30InfoFragment newInstance(int curtType, long deviceMac, int dayType, boolean showYAxis) {
        // The fields are set directly for immediate use. The same values also go into the
        // arguments so onCreateView can restore them after the system recreates the fragment
        // through the no-argument constructor.
        G30InfoFragment fragment = new G30InfoFragment();
        fragment.mCurType = curtType;
        fragment.mDeviceMac = deviceMac;
        fragment.mDayType = dayType;
        fragment.showYAxis = showYAxis;
        Bundle args = new Bundle();
        args.putInt("curType", curtType);
        args.putLong("deviceMac", deviceMac);
        args.putInt("dayType", dayType);
        args.putBoolean("showYAxis", showYAxis);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the arguments over the fields, since a recreated instance has only these. Then it
     * inflates the layout and binds the views, which must happen before onViewCreated touches any
     * bound view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView() called with: inflater = [" + inflater + "], container = [" + container + "], savedInstanceState = [" + savedInstanceState + "]");
        Bundle args = getArguments();
        if (args != null) {
            mCurType = args.getInt("curType");
            mDeviceMac = args.getLong("deviceMac");
            mDayType = args.getInt("dayType");
            showYAxis = args.getBoolean("showYAxis");
        }
        View root = inflater.inflate(R.layout.fragment_g30_pm, container, false);
        // ButterKnife fills the @BindView fields from root; the returned unbinder undoes this in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    /**
     * Measures the screen first because updateUI computes itemWidth from it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mScreenWidth = CommonUtil.getScreenWidth(getActivity());
        updateUI();
    }

    /**
     * Runs setup in a fixed order for each period: slot labels, chart and axis setup, the
     * transparent placeholder series, then the request. initLineChart must come before the request
     * because the callbacks add series to the chart's existing LineData. A dayType outside the
     * three constants leaves the chart without data.
     */
    private void updateUI() {
        markerView = new PollutantMarkerView(getActivity(), R.layout.view_pollutant_marker);

        // May be null; only the seven-day request needs it, for its city and coordinates.
        Device device = DeviceCollection.getInstance().getDevice(mDeviceMac);

        // CO2 uses only the first number, so the second block is hidden; in temperature mode both
        // blocks are relabelled, the first as temperature and the second as humidity.
        switch (mCurType) {
            case TYPE_CO2:
                llOutdoor.setVisibility(View.GONE);
                break;
            case TYPE_TEMP:
                tvOutdoor.setText("湿度");
                tvIndoor.setText("温度");
                break;
        }


        switch (mDayType) {

            case TYPE_PAST_24_HOURS:

                typeCount = 24;
                mSideDistance = 1; //在横坐标的两侧各增加一个点，防止顶头的问题；
                // 24 + 2 × 1 = 26 slots, covering x = 0 to 25.
                itemCount = typeCount + 2 * mSideDistance;
                itemWidth = mScreenWidth * 1.0f / (itemCount - 1);
                initPastHours();
                initChart(bcChart, itemCount);
                initLineChart(typeCount, mSideDistance);
                get24HourInsidePm((RxBaseActivity) getActivity(), mDeviceMac);
                break;

            case TYPE_PAST_7_DAYS:
                // Seven days at every third slot gives 19 slots, or 21 with padding.
                typeCount = 19;
                mSideDistance = 1;
                itemCount = typeCount + 2 * mSideDistance;
                itemWidth = mScreenWidth * 1.0f / (itemCount - 1);
                initPastDay7();
                initChart(bcChart, itemCount);
                initLineChart(typeCount, mSideDistance);


                // Without a device or a city nothing is requested, so the chart keeps only its
                // placeholder and nothing is selected.
                if (device != null && device.getCity() != null) {
                    get7DayInsidePm((RxBaseActivity) getActivity(),
                            device.getCity(), mDeviceMac, device.getLng(), device.getLat());
                }

                break;
            case TYPE_PAST_30_DAYS:
                // One slot per day: 30 + 2 = 32 slots.
                typeCount = 30;
                mSideDistance = 1;
                itemCount = typeCount + 2 * mSideDistance;
                itemWidth = mScreenWidth * 1.0f / (itemCount - 1);
                initPastDay30();
                initChart(bcChart, itemCount);
                initLineChart(typeCount, mSideDistance);
                //调取接口
                get30DayIndoorPm((RxBaseActivity) getActivity(), mDeviceMac);
                break;

        }
    }

    /**
     * Fills pastHours24 with 24 hours ending at the current hour. The first pass records the
     * current hour unchanged and later passes step back one hour each; the list is then reversed
     * so index 0 is 23 hours ago. For example, at 14:35 the list runs 15, 16, …, 23, 0, …, 14.
     */
    private void initPastHours() {
        pastHours24.clear();
        Calendar calendar = Calendar.getInstance();//此时打印它获取的是系统当前时间
        Date date = new Date();
        calendar.setTime(date);
        for (int i = 0; i < typeCount; i++) {
            if (i != 0) {
                //在当前时间的基础上，往前推，以小时为单位，
                calendar.add(Calendar.HOUR_OF_DAY, -1);
            }

            String time = transformHour(calendar.getTime().getTime());

            // parseInt drops the leading zero of "HH", so "07" becomes 7, matching the integer
            // keys the 24-hour callback writes.
            pastHours24.add(Integer.parseInt(time));
        }

        Collections.reverse(pastHours24);
    }

    /**
     * Steps back one day before each record, so the days end yesterday and today is left out.
     * typeCount / 3 = 6 with <= gives seven passes. Both lists are reversed to run oldest first,
     * so index 6 is yesterday.
     */
    private void initPastDay7() {
        pastDay7.clear();
        pastDay7Title.clear();

        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);

        for (int i = 0; i <= typeCount / 3; i++) {
            //当前时间以天为单位往前推
            calendar.add(Calendar.DATE, -1);
            Date date1 = calendar.getTime();
            String time = transformDay(date1.getTime());

            // The key is the day of month only; within seven consecutive days these values are
            // distinct.
            pastDay7.add(Integer.parseInt(time));
            pastDay7Title.add(transformMonthAndDay(date1.getTime()));
        }

        Collections.reverse(pastDay7);
        Collections.reverse(pastDay7Title);
    }

    /**
     * Same pattern with one slot per day: 30 MM/dd titles ending yesterday, reversed to run oldest
     * first.
     */
    private void initPastDay30() {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);

        for (int i = 0; i < typeCount; i++) {
            calendar.add(Calendar.DATE, -1);
            Date date1 = calendar.getTime();
            pastDay30Title.add(transformMonthAndDay(date1.getTime()));
        }
        Collections.reverse(pastDay30Title);
    }

    /**
     * Requests hourly readings for the 24 hours up to now, with both bounds in local yyyy-MM-dd
     * HH:mm:ss, and stores them by hour of day. The result is observed on the main thread and
     * dropped once the activity is destroyed. The caller passes the host activity cast to
     * RxBaseActivity.
     */
    public void get24HourInsidePm(RxBaseActivity activity, final long deviceId) {
        Date today = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String endTime;
        String startTime;

        long timestamp = System.currentTimeMillis();

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // The window reaches back to the same clock hour yesterday. That hour has the same key as
        // the current hour, so whichever of the two comes later in the response is kept.
        cal.add(Calendar.HOUR_OF_DAY, -24);
        today.setTime(timestamp);
        endTime = sdf.format(today);
        startTime = sdf.format(cal.getTime());

        Map<String, Object> params = new HashMap<>();
        params.put("token", SpStore.get().getToken());
        params.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(deviceId)));
        params.put("startTime", startTime);
        params.put("endTime", endTime);

        // getSign receives the map as it stands with the four entries above, which is why sign is
        // put last.
        params.put("sign", MySignature.getSign(params));

        ServiceGenerator.createService(activity, ParameterService.class)
                .getInsideHourPm25(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetInsidePm25Result>() {

                    // Runs on the main thread because of observeOn, so touching the chart here is
                    // allowed.
                    @Override
                    public void onNext(GetInsidePm25Result result) {
                        // bcChart is null once onDestroyView has unbound the views, so a response
                        // arriving after that is discarded.
                        if (bcChart == null) {
                            return;
                        }
                        for (int i = 0; i < result.getData().size(); i++) {

                            GetInsidePm25Result.Value value = result.getData().get(i);
                            long currentMillis = normalizeReportTime(value.getReportTime(), value.getTimestamp());

                            String hour = transformHour(currentMillis);
                            // A later reading with the same hour of day replaces an earlier one.
                            mIndoorData24.put(Integer.parseInt(hour), value);
                        }

                        // Hands the data to the marker popup. It then draws the first line (CO2,
                        // or temperature) and, in temperature mode only, humidity as a second
                        // line.
                        markerView.set24HourData(mIndoorData24, new ArrayMap<>(), pastHours24);
                        show24Co2OrHumDataLineChart();

                        if (mCurType == TYPE_TEMP) {
                            show24TempDataLineChart();
                        }
                    }

                    // Failures are ignored; the chart keeps whatever it already shows.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Delegates the fetch to SevenDaysPmManager with the device's city, MAC and coordinates. The
     * callback keys each indoor record by day of month, then draws the lines the same way as the
     * 24-hour path. Records whose day is not in pastDay7 are stored but never drawn.
     */
    public void get7DayInsidePm(RxBaseActivity activity, String city, long deviceId, double lng, double lat) {


        SevenDaysPmManager.getInstance().getSevenDaysPm((RxBaseActivity) getActivity(),

                new SevenDaysPmManager.SevenDaysPmCallBack() {
                    // Uses the same time normalisation as the other periods, so a record in
                    // seconds or with only a timestamp still gets the right day.
                    @Override
                    public void getSevenDaysPmResult(SevenDaysPmResult result) {
                        for (SevenDaysPmResult.InDatasBean bean : result.getInDatas()) {
                            long currentMillis = normalizeReportTime(bean.getReportTime(), bean.getTimestamp());
                            String day = transformDay(currentMillis);
                            mIndoorData7.put(Integer.parseInt(day), bean);
                        }
                        markerView.set7DayData(mIndoorData7, new ArrayMap<>(), pastDay7);
                        show7Co2OrHumDataLineChart();
                        if (mCurType == TYPE_TEMP) {
                            show7TempDataLineChart();
                        }
                    }
                },

                city, mDeviceMac, lng, lat);
    }

    /**
     * Requests daily readings from 31 days ago up to now, one day wider than the 30 slots. Each
     * reading is stored under its MM/dd so it can be matched to its title.
     */
    public void get30DayIndoorPm(RxBaseActivity activity, final long deviceId) {

        String endTime;
        String startTime;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date today = new Date();
        long timestamp = System.currentTimeMillis();

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date());

        //当前时间往前推31天
        calendar.add(Calendar.DATE, -31);

        //startTime：31天前的日期
        startTime = sdf.format(calendar.getTime());

        today.setTime(timestamp);
        //endTime：当前时间
        endTime = sdf.format(today);

        Map<String, Object> params = new HashMap<>();
        params.put("token", SpStore.get().getToken());
        params.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(deviceId)));
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("sign", MySignature.getSign(params));

        ServiceGenerator.createService(activity, ParameterService.class)
                .getInsideDayPm25(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetInsidePm25Result>() {
                    // Runs on the main thread; unlike the 24-hour callback it does not check
                    // bcChart before drawing.
                    @Override
                    public void onNext(GetInsidePm25Result result) {
                        // Cleared first so a repeated response replaces the old days instead of
                        // mixing with them.
                        mIndoorData30.clear();
                        for (int i = 0; i < result.getData().size(); i++) {
                            GetInsidePm25Result.Value value = result.getData().get(i);
                            long currentMillis = normalizeReportTime(value.getReportTime(), value.getTimestamp());
                            String monthDay = transformMonthAndDay(currentMillis);

                            // A key outside pastDay30Title, such as today's date, is stored but
                            // never drawn.
                            mIndoorData30.put(monthDay, value);
                        }
                        markerView.set30DayData(mIndoorData30, new ArrayMap<>());
                        show30Co2OrHumDataLineChart();

                        if (mCurType == TYPE_TEMP) {
                            show30TempDataLineChart();
                        }
                    }

                    // Failures are ignored; the chart keeps its placeholder.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Builds the first line from the hourly map: CO2 in CO2 mode, otherwise temperature, with slot
     * i at x = i + 1. Hours without a reading get no entry, so the line joins the neighbouring
     * points across the gap. The set is appended to the LineData created by initLineChart, and the
     * newest slot is then selected.
     */
    public void show24Co2OrHumDataLineChart() {

        List<Entry> indoor24Data = new ArrayList<>();

        for (int i = 0; i < pastHours24.size(); i++) {
            Integer hour = pastHours24.get(i);
            if (mIndoorData24.containsKey(hour)) {
                Entry yValue = new Entry();
                yValue.setX(i +  mSideDistance);

                if (mCurType == TYPE_CO2) {
                    // The cast truncates decimals: 23.8 becomes 23.
                    yValue.setY((int) mIndoorData24.get(hour).getCo2());
                } else {
                    yValue.setY((int) mIndoorData24.get(hour).getTemperature());
                }
                indoor24Data.add(yValue);
            }
        }


        LineDataSet chartIndexDataSet;
        chartIndexDataSet = new LineDataSet(indoor24Data, "");
        //设置点和线的颜色
        initLineDataSet(chartIndexDataSet, Color.parseColor("#00DFDE"), LineDataSet.Mode.HORIZONTAL_BEZIER);
        bcChart.getLineData().addDataSet(chartIndexDataSet);
        bcChart.notifyDataSetChanged();
        bcChart.postInvalidate();
        // mSideDistance + typeCount − 1 is the last data slot: 1 + 24 − 1 = 24, the current hour.
        onValueSelect(mSideDistance + typeCount - 1);
    }

    /**
     * Second line with humidity for the same slots, in the second colour. Called only in
     * temperature mode, after the first line has been added.
     */
    public void show24TempDataLineChart() {
        List<Entry> indoorHumData = new ArrayList<>();
        for (int i = 0; i < pastHours24.size(); i++) {
            Integer hour = pastHours24.get(i);
            if (mIndoorData24.containsKey(hour)) {
                Entry yValue = new Entry();
                yValue.setX(i +  mSideDistance);
                yValue.setY((int) mIndoorData24.get(hour).getHumidity());
                indoorHumData.add(yValue);
            }
        }

        LineDataSet pmOutdoor24DataSet = new LineDataSet(indoorHumData, "");
        initLineDataSet(pmOutdoor24DataSet, Color.parseColor("#00B2DE"), LineDataSet.Mode.HORIZONTAL_BEZIER);
        bcChart.getLineData().addDataSet(pmOutdoor24DataSet);
        bcChart.notifyDataSetChanged();
        bcChart.postInvalidate();
    }

    /**
     * Seven-day version of the first line: day i sits at x = 3i + 1, so the days occupy slots 1,
     * 4, …, 19 and the slots between them stay empty.
     */
    public void show7Co2OrHumDataLineChart() {

        List<Entry> indoor7Data = new ArrayList<>();

        for (int i = 0; i < pastDay7.size(); i++) {
            Integer day = pastDay7.get(i);
            if (mIndoorData7.containsKey(day)) {
                Entry yValue = new Entry();
                yValue.setX( i * 3 +  mSideDistance);

                if (mCurType == TYPE_CO2) {
                    yValue.setY((int) mIndoorData7.get(day).getCo2());
                } else {
                    yValue.setY((int) mIndoorData7.get(day).getTemperature());
                }
                indoor7Data.add(yValue);
            }
        }

        //设置点和线的颜色，并设置给chart
        LineDataSet pmIndoor7DataSet;
        pmIndoor7DataSet = new LineDataSet(indoor7Data, "");
        initLineDataSet(pmIndoor7DataSet, Color.parseColor("#00DFDE"), LineDataSet.Mode.HORIZONTAL_BEZIER);
        bcChart.getLineData().addDataSet(pmIndoor7DataSet);
        bcChart.notifyDataSetChanged();
        bcChart.postInvalidate();
        // 1 + 19 − 1 = 19, which onValueSelect maps to (19 − 1) / 3 = 6, yesterday.
        onValueSelect(mSideDistance + typeCount - 1);
    }

    /**
     * Humidity line for the seven days, at the same x = 3i + 1 positions; temperature mode only.
     */
    public void show7TempDataLineChart() {
        List<Entry> outdoorHumData = new ArrayList<>();
        for (int i = 0; i < pastDay7.size(); i++) {
            Integer day = pastDay7.get(i);
            if (mIndoorData7.containsKey(day)) {
                Entry yValue = new Entry();
                yValue.setX( i * 3  + mSideDistance);
                yValue.setY((int) mIndoorData7.get(day).getHumidity());
                outdoorHumData.add(yValue);
            }
        }

        //设置点和线的颜色，并设置给chart
        LineDataSet pmOutdoor7DataSet;
        pmOutdoor7DataSet = new LineDataSet(outdoorHumData, "");
        initLineDataSet(pmOutdoor7DataSet, Color.parseColor("#00B2DE"), LineDataSet.Mode.HORIZONTAL_BEZIER);
        bcChart.getLineData().addDataSet(pmOutdoor7DataSet);
        bcChart.notifyDataSetChanged();
        bcChart.postInvalidate();

    }

    /**
     * Thirty-day version of the first line: day i sits at x = i + 1, found through its MM/dd
     * title.
     */
    public void show30Co2OrHumDataLineChart() {

        List<Entry> indoor30Data = new ArrayList<>();

        for (int i = 0; i < pastDay30Title.size(); i++) {
            String monthDay = pastDay30Title.get(i);
            if (mIndoorData30.containsKey(monthDay)) {
                Entry yValue = new Entry();
                yValue.setX(i + mSideDistance);
                if (mCurType == TYPE_CO2) {
                    yValue.setY((int) mIndoorData30.get(monthDay).getCo2());
                } else {
                    yValue.setY((int) mIndoorData30.get(monthDay).getTemperature());
                }
                indoor30Data.add(yValue);
            }
        }
        //设置点和线的颜色，并设置给chart
        LineDataSet pmIndoor30DataSet;
        pmIndoor30DataSet = new LineDataSet(indoor30Data, "");
        initLineDataSet(pmIndoor30DataSet, Color.parseColor("#00DFDE"), LineDataSet.Mode.HORIZONTAL_BEZIER);
        bcChart.getLineData().addDataSet(pmIndoor30DataSet);
        bcChart.notifyDataSetChanged();
        bcChart.postInvalidate();
        // Selects slot 1 + 30 − 1 = 30, the last title, yesterday.
        onValueSelect(mSideDistance + typeCount - 1);
    }

    /**
     * Humidity line for the 30 days at the same positions; temperature mode only.
     */
    public void show30TempDataLineChart() {
        List<Entry> outdoorHumData = new ArrayList<>();
        for (int i = 0; i < pastDay30Title.size(); i++) {
            String monthDay = pastDay30Title.get(i);
            if (mIndoorData30.containsKey(monthDay)) {
                Entry yValue = new Entry();
                yValue.setX(i +  mSideDistance);
                yValue.setY((int) mIndoorData30.get(monthDay).getHumidity());
                outdoorHumData.add(yValue);
            }
        }

        //设置点和线的颜色，并设置给chart
        LineDataSet pmOutdoor30DataSet;
        pmOutdoor30DataSet = new LineDataSet(outdoorHumData, "");
        initLineDataSet(pmOutdoor30DataSet, Color.parseColor("#00B2DE"), LineDataSet.Mode.HORIZONTAL_BEZIER);
        bcChart.getLineData().addDataSet(pmOutdoor30DataSet);
        bcChart.notifyDataSetChanged();
        bcChart.postInvalidate();
    }

    /**
     * Makes a series with y = 0 at every x from 0 to itemCount − 1 (0–25 for 24 hours) the chart's
     * only data. It is transparent, draws no circles or values, and cannot be highlighted. It
     * fixes the x range to all slots including padding even when real data is sparse, and gives
     * later series a LineData to join.
     */
    public void initLineChart(int typeCount, final int sideDistance) {
        List<Entry> entryList = new ArrayList<>();
        for (int i = 0; i <= (typeCount - 1) + 2 * sideDistance; i++) {
            Entry entry = new Entry(i, 0);
            entryList.add(entry);
        }
        LineDataSet set = new LineDataSet(entryList, "");
        set.setDrawCircles(false);
        set.setHighlightEnabled(false);
        set.setDrawValues(false);
        set.setHighLightColor(Color.TRANSPARENT);
        set.setColor(Color.TRANSPARENT);
        LineData lineData = new LineData(set);
        bcChart.setData(lineData);
    }

    /**
     * Hour of day in the default time zone as two digits, for example "07".
     */
    private String transformHour(long currentMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        String hour = sdf.format(currentMillis);
        return hour;
    }

    /**
     * Same output as transformDay.
     */
    private String transformOnlyDay(long currentMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        String day = sdf.format(currentMillis);
        return day;
    }

    /**
     * Day of month as two digits; callers parse it into an int key.
     */
    private String transformDay(long currentMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        String day = sdf.format(currentMillis);
        return day;
    }

    /**
     * Used both for x-axis titles and for the 30-day map keys, so the two agree because both come
     * from this method.
     */
    private String transformMonthAndDay(long currentMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
        String monthAndDay = sdf.format(currentMillis);
        return monthAndDay;
    }


    /**
     * Sets up touch, axes, formatters and the selection mode. Zoom is off and drag is on. The only
     * viewport offset is 24 dp at the bottom for the x labels, so slots spread across the full
     * width, which the itemWidth calculation relies on. labelCount is itemCount, asking for up to
     * one label position per slot.
     */
    private void initChart(LineChart chart, int labelCount) {

        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setHighlightPerTapEnabled(true);
        chart.setTouchEnabled(true);
        chart.setViewPortOffsets(0, 0, 0, CommonUtil.dp2px(24));

        // Y-axis mode: the number panel is hidden, and values appear in the marker popup on tap.
        if (showYAxis) {

            flPanel.setVisibility(View.INVISIBLE);
            switch (mCurType) {

                case TYPE_CO2:
                    // The marker gets the period, the padding and a per-mode constant: 2 in CO2
                    // mode, 3 in temperature mode.
                    switch (mDayType) {
                        case TYPE_PAST_24_HOURS:
                            markerView.setMarkerDayType(TYPE_PAST_24_HOURS, mSideDistance, 2);
                            break;
                        case TYPE_PAST_7_DAYS:
                            markerView.setMarkerDayType(TYPE_PAST_7_DAYS, mSideDistance, 2);
                            break;
                        case TYPE_PAST_30_DAYS:
                            markerView.setMarkerDayType(TYPE_PAST_30_DAYS, mSideDistance, 2);
                            break;
                    }

                    break;
                case TYPE_TEMP:
                    switch (mDayType) {
                        case TYPE_PAST_24_HOURS:
                            markerView.setMarkerDayType(TYPE_PAST_24_HOURS, mSideDistance, 3);
                            break;
                        case TYPE_PAST_7_DAYS:
                            markerView.setMarkerDayType(TYPE_PAST_7_DAYS, mSideDistance, 3);
                            break;
                        case TYPE_PAST_30_DAYS:
                            markerView.setMarkerDayType(TYPE_PAST_30_DAYS, mSideDistance, 3);
                            break;
                    }


                    break;
            }

            markerView.setChartView(chart);
            chart.setMarker(markerView);
            chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                // The placeholder and circle series have highlighting turned off, so a tap lands
                // on an entry of a data line. Its x is already a slot index.
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    onValueSelect((int) e.getX());
                }

                @Override
                public void onNothingSelected() {

                }
            });

        } else {

            // Panel mode: this listener replaces the chart's own gestures and maps the finger
            // straight to a slot.
            flPanel.setVisibility(View.VISIBLE);
            //手指滑动事件
            chart.setOnTouchListener(new ChartTouchListener(chart) {

                // Handles only down and move; the same slot check runs for both.
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Stops any parent view from intercepting the rest of this gesture
                            // while the finger moves along the chart.
                            chart.requestDisallowInterceptTouchEvent(true);

                            //getX()：触摸点到Chart左边的距离
                            int index = (int) ((event.getX()) / itemWidth);

                            // Truncation maps [i × itemWidth, (i + 1) × itemWidth) to slot i, and
                            // the padding slots 0 and itemCount − 1 are ignored. For example, for
                            // 24 hours on a 1080 px screen, x = 500 gives 500 / 43.2 = 11, data
                            // index 10.
                            if ((index >= mSideDistance
                                    && index < itemCount - mSideDistance)) {
                                if (mCurrentIndex != index) {
                                    mCurrentIndex = index;
                                    onValueSelect(mCurrentIndex);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            index = (int) ((event.getX()) / itemWidth);

                            if ((index >= mSideDistance
                                    && index < itemCount - mSideDistance)) {
                                if (mCurrentIndex != index) {
                                    mCurrentIndex = index;
                                    onValueSelect(mCurrentIndex);
                                }
                            }
                            break;
                    }
                    // Returning true consumes every event, so the chart's drag and tap handling
                    // never run in this mode. ACTION_UP has no effect and the last selection
                    // stays.
                    return true;
                }
            });
        }

        xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisLineWidth(CommonUtil.dp2px(1));
        xAxis.setAxisLineColor(Color.parseColor("#F9F9F9"));
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.parseColor("#AAAAAA"));
        xAxis.setLabelCount(labelCount, false);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawLimitLinesBehindData(true);
        // Turns an axis position back into a data index and returns a title only at chosen
        // indices. Every other position gets "", so most label positions stay blank.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int realValueCount = (int) value - mSideDistance;
                if (mDayType == TYPE_PAST_7_DAYS) {

                    if (showYAxis) {
                        if (realValueCount == 0 || realValueCount == 3 || realValueCount == 6
                                || realValueCount == 9 || realValueCount == 12 || realValueCount == 15 || realValueCount == 18
                                ) {
                            // Indices 0, 3, …, 18 are the day slots; dividing by 3 gives the day.
                            return pastDay7Title.get(realValueCount / 3);
                        }
                    } else {
                        if (realValueCount == 1 || realValueCount == 3 || realValueCount == 5
                        ) {
                            return pastDay7Title.get(realValueCount);
                        }
                    }
                } else if (mDayType == TYPE_PAST_24_HOURS) {

                    if (realValueCount == 5 || realValueCount == 11 || realValueCount == 17) {
                        // Labels data indices 5, 11 and 17. If the current hour is 14, the list
                        // starts at 15, so these are 20:00, 2:00 and 8:00.
                        return StringUtil.getTimeFormatNum(pastHours24.get(realValueCount)) + ":00";
                    }

                } else if (mDayType == TYPE_PAST_30_DAYS) {

                    if (showYAxis) {
                        if (realValueCount == 0) {
                            // The first and last labels get dashes on their outer side.
                            return "-    " + pastDay30Title.get(realValueCount);
                        } else if (realValueCount == 5 ||
                                realValueCount == 10
                                || realValueCount == 15
                                || realValueCount == 19
                                || realValueCount == 24) {
                            return pastDay30Title.get(realValueCount);
                        } else if (realValueCount == 29) {
                            return pastDay30Title.get(realValueCount) + "    -";
                        }
                    } else {
                        if (realValueCount == 7 ||
                                realValueCount == 14
                                || realValueCount == 21
                                ) {
                            return pastDay30Title.get(realValueCount);
                        }
                    }
                }

                return "";
            }
        });


        // Only the left axis is ever shown; it is also turned off in panel mode.
        leftYAxis = chart.getAxisLeft();
        rightYaxis = chart.getAxisRight();
        rightYaxis.setEnabled(false);


        if (!showYAxis) {
            leftYAxis.setEnabled(false);
        }

        leftYAxis.setTextColor(Color.GRAY);//y轴描述颜色
        leftYAxis.setDrawLimitLinesBehindData(true);
        //y轴刻度标签位置设置
        leftYAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setGridColor(Color.parseColor("#F9F9F9"));
        leftYAxis.setGridLineWidth(1f);
        //轴线，默认有颜色
        leftYAxis.setAxisLineColor(Color.parseColor("#FFFFFF"));
        leftYAxis.setAxisLineWidth(1f);
        leftYAxis.setGranularityEnabled(true);//（aBoolean）设置setGranularity 是否生效

        leftYAxis.setAxisMinimum(0f);//设置y轴左边起始的coord值，几乎是固定不变了
        // Forces exactly four evenly spaced labels, starting from the fixed minimum of 0.
        leftYAxis.setLabelCount(4, true);

        leftYAxis.setYOffset(12);

        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                // Hides the label at 0 and below, so the baseline grid line has no label.
                int intValue = (int) value;
                if (intValue <= 0) {
                    return "";
                } else {
                    return (intValue + "");
                }
            }
        });


        Description description = chart.getDescription();
        description.setEnabled(false);

        //比例图标示，就是那个一组y的value的
        legend = chart.getLegend();
        legend.setEnabled(false);

    }

    /**
     * Shows the readings for slot index. index − 1 is the data index, divided by 3 for seven days.
     * Found values fill the number views and the circle markers; a slot without data shows "--"
     * with its circles drawn at 0. The vertical limit line then moves to index. index must be a
     * data slot, 1 to itemCount − 2; otherwise the list lookup throws.
     */
    public void onValueSelect(int index) {

        int realValueCount = index - mSideDistance;

        // −1 means no reading. Any value of 0 or more is displayed, so a real 0 shows as 0 while a
        // missing value shows "--".
        int indoorValue = -1;
        int outdoorValue = -1;

        switch (mDayType) {
            case TYPE_PAST_24_HOURS:
                // Data index 23 is the current hour; data index 0 is 23 hours ago.
                Integer hour = pastHours24.get(realValueCount);
                if (mIndoorData24.containsKey(hour)) {
                    GetInsidePm25Result.Value value = mIndoorData24.get(hour);
                    if (mCurType == TYPE_CO2) {
                        indoorValue = (int) value.getCo2();
                        addIndoorCircle(index, indoorValue);
                    } else {
                        indoorValue = (int) value.getTemperature();
                        outdoorValue = (int) value.getHumidity();
                        addIndoorCircle(index, indoorValue);
                        addOutdoorCircle(index, outdoorValue);
                    }
                } else {
                    //无数据
                    if (mCurType == TYPE_CO2) {
                        addIndoorCircle(index, 0);
                    } else {
                        addIndoorCircle(index, 0);
                        addOutdoorCircle(index, 0);
                    }
                }
                break;
            case TYPE_PAST_7_DAYS:
                // Slots between days round down to the earlier day: index 11 gives (11 − 1) / 3 =
                // 3, the fourth day.
                Integer day = pastDay7.get(realValueCount / 3);
                if (mIndoorData7.containsKey(day)) {
                    SevenDaysPmResult.InDatasBean bean = mIndoorData7.get(day);
                    if (mCurType == TYPE_CO2) {
                        indoorValue = (int) bean.getCo2();
                        addIndoorCircle(index, indoorValue);
                    } else {
                        indoorValue = (int) bean.getTemperature();
                        outdoorValue = (int) bean.getHumidity();
                        addIndoorCircle(index, indoorValue);
                        addOutdoorCircle(index, outdoorValue);
                    }
                } else {
                    //无数据
                    if (mCurType == TYPE_CO2) {
                        addIndoorCircle(index, 0);
                    } else {
                        addIndoorCircle(index, 0);
                        addOutdoorCircle(index, 0);
                    }
                }
                break;
            case TYPE_PAST_30_DAYS:
                // The MM/dd title at this position is also the map key.
                String monthDay = pastDay30Title.get(realValueCount);
                if (mIndoorData30.containsKey(monthDay)) {
                    GetInsidePm25Result.Value value = mIndoorData30.get(monthDay);
                    if (mCurType == TYPE_CO2) {
                        indoorValue = (int) value.getCo2();
                        addIndoorCircle(index, indoorValue);
                    } else {
                        indoorValue = (int) value.getTemperature();
                        outdoorValue = (int) value.getHumidity();
                        addIndoorCircle(index, indoorValue);
                        addOutdoorCircle(index, outdoorValue);
                    }
                } else {
                    //无数据
                    if (mCurType == TYPE_CO2) {
                        addIndoorCircle(index, 0);
                    } else {
                        addIndoorCircle(index, 0);
                        addOutdoorCircle(index, 0);
                    }
                }
                break;
        }

        // In CO2 mode the second number sits in the hidden block and is left untouched.
        if (mCurType == TYPE_CO2) {
            indoorNum.setText(indoorValue < 0 ? "--" : (indoorValue + ""));
        } else {
            indoorNum.setText(indoorValue < 0 ? "--" : (indoorValue + ""));
            outdoorNum.setText(outdoorValue < 0 ? "--" : (outdoorValue + ""));
        }

        // Only one limit line exists at a time; the previous selection's line is removed first.
        xAxis.removeAllLimitLines();
        //在选中位置画一条竖线
        LimitLine limitLine = new LimitLine(index, "");
        limitLine.setLineWidth(1);
        limitLine.setLineColor(Color.parseColor("#F9F9F9"));
        limitLine.setTextSize(10f);

        xAxis.addLimitLine(limitLine);
        // The circle series in LineData were swapped, so the chart must recompute before
        // redrawing.
        bcChart.notifyDataSetChanged();
        bcChart.postInvalidate();

    }

    /**
     * Replaces the previous humidity circle with a one-point series at (index, value) in the
     * second colour. At index 0, the left padding slot, the old circle is removed and none is
     * added.
     */
    private void addOutdoorCircle(int index, float outdoorValue) {
        if (mOutdoorPm25DataSet != null) {
            bcChart.getLineData().removeDataSet(mOutdoorPm25DataSet);
        }
        if (index != 0) {
            mOutdoorPm25DataSet = getCircleDataSet(index, outdoorValue, Color.parseColor("#00B2DE"));
            bcChart.getLineData().addDataSet(mOutdoorPm25DataSet);
        }

    }

    /**
     * Same as addOutdoorCircle for the first reading, in the first line's colour.
     */
    private void addIndoorCircle(int index, float indoorValue) {
        if (mIndoorPm25DataSet != null) {
            bcChart.getLineData().removeDataSet(mIndoorPm25DataSet);
        }
        if (index != 0) {
            mIndoorPm25DataSet = getCircleDataSet(index, indoorValue, Color.parseColor("#00DFDE"));
            bcChart.getLineData().addDataSet(mIndoorPm25DataSet);
        }
    }

    /**
     * A one-entry series drawn as a hollow circle; one point has no segment to connect, and value
     * text is off. Highlighting is off, so taps never resolve to it.
     */
    private LineDataSet getCircleDataSet(int index, float outdoorValue, int circleColor) {
        List<Entry> indoorPm25Entries1 = new ArrayList<>();
        indoorPm25Entries1.add(new Entry(index, outdoorValue));
        LineDataSet tempLineDataSet = new LineDataSet(indoorPm25Entries1, "");
        tempLineDataSet.setColor(circleColor);
        tempLineDataSet.setCircleColor(circleColor);
        tempLineDataSet.setLineWidth(1f);//设置线宽
        tempLineDataSet.setCircleRadius(3f);//设置焦点圆心的大小
        tempLineDataSet.setDrawCircleHole(true);
        tempLineDataSet.setValueTextSize(10f);
        tempLineDataSet.setFormLineWidth(1f);
        tempLineDataSet.setFormSize(15.f);
        tempLineDataSet.setLabel(null);
        tempLineDataSet.setHighLightColor(Color.TRANSPARENT);//设置十字线，默认是黑色
        tempLineDataSet.setDrawCircles(true);
        tempLineDataSet.setDrawValues(false);//是否绘制线条上的文字.
        tempLineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//设置LineDataSet 的效果,有圆滑效果
        tempLineDataSet.setHighlightEnabled(false);//是否禁用点击高亮线
        return tempLineDataSet;
    }

    /**
     * Common style for the data lines: line only, with circles and value text off and a
     * transparent highlight line. A null mode falls back to HORIZONTAL_BEZIER. Highlighting stays
     * on, so in y-axis mode taps resolve to these series.
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(1f);//设置线宽
        lineDataSet.setCircleRadius(3f);//设置焦点圆心的大小
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setValueTextSize(10f);
        lineDataSet.setDrawFilled(false);
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);
        lineDataSet.setHighLightColor(Color.TRANSPARENT);//设置十字线，默认是黑色
        if (mode == null) {
            lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//设置LineDataSet 的效果,有圆滑效果
        } else {
            lineDataSet.setMode(mode);
        }
        lineDataSet.setLabel(null);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);//是否绘制线条上的文字.
    }


    /**
     * Unbinding sets the bound views to null, which the bcChart check in the 24-hour callback
     * relies on. Requests are bound to the activity, not the view, so they can still deliver after
     * this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * reportTime为0时改用timestamp，秒级时间统一转换为毫秒
     */
    private long normalizeReportTime(long reportTime, long timestamp) {
        if (reportTime <= 0) {
            reportTime = timestamp;
        }
        // If neither time is usable, 0 is returned, and callers still format 0 into a key for the
        // record.
        if (reportTime <= 0) {
            return 0;
        }
        // Values below 10^12 are taken as seconds: 1,500,000,000 becomes 1,500,000,000,000 ms.
        if (reportTime < 1000000000000L){
            reportTime = reportTime * 1000L;
        }
        return reportTime;
    }
}
