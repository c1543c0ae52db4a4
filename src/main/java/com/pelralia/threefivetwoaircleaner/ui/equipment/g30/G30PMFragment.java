/*
 * Shows a device's indoor and outdoor PM2.5 history as two line series on one chart, over the last
 * 24 hours, the last 7 days or the last 30 days, as picked by the day type passed to newInstance.
 * onViewCreated first builds the ordered slot keys (hours, days of month or "MM/dd" titles). It
 * then sets up the chart and its fixed x range, and fetches values through signed HTTP requests or
 * SevenDaysPmManager. Responses fill maps keyed the same way as the slot lists, so each show
 * method draws a point only where a slot key has data. onValueSelect is the one selection path: it
 * moves the marker circles and the vertical limit line, updates both number views and notifies
 * OnChartSelect.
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
import com.pelralia.threefivetwoaircleaner.network.http.parameter.model.GetRecentOutsideDaysPm25Result;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.model.GetRecentOutsideHoursPm25Result;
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
import java.util.TimeZone;

/**
 * Chart x values run from 0 to itemCount - 1, and the first and last slots are padding. Data slot
 * i sits at x = i + mSideDistance, or at x = i * 3 + mSideDistance in the 7-day view.
 */
public class G30PMFragment extends Fragment {

  private static final String TAG = "G30PMFragment";

  /**
   * The day type codes. onViewCreated, initChart, the label formatter and onValueSelect all branch
   * on them. Any other value matches no case, so the chart is never set up.
   */
  public static final int TYPE_PAST_24_HOURS = 1;
  public static final int TYPE_PAST_7_DAYS = 2;
  public static final int TYPE_PAST_30_DAYS = 3;

  @BindView(R.id.ll) FrameLayout flPanel;

  @BindView(R.id.bcChart) LineChart bcChart;
  @BindView(R.id.tv_indoor_num) TextView indoorNum;
  @BindView(R.id.tv_outdoor_num) TextView outdoorNum;
  private YAxis leftYAxis;
  private YAxis rightYaxis;
  private Legend legend;
  private LineDataSet mOutdoorPm25DataSet;
  private LineDataSet mIndoorPm25DataSet;
  private LimitLine limitLine;
  private XAxis xAxis;
  private PollutantMarkerView markerView;

  /**
   * Key used to look the device up in DeviceCollection; the request methods also turn it into the
   * macAddress parameter.
   */
  private long mDeviceMac;
  private int mDayType;
  /**
   * Count of padding slots on each side of the data; every day type sets it to 1.
   */
  private int mSideDistance;
  private int mScreenWidth;
  private int mScreenHeight;
  /**
   * Data slot count: 24 hours, 19 positions for 7 days spaced 3 apart, or 30 days.
   */
  private int typeCount;
  /**
   * Pixel width of one x step: the screen width divided by the itemCount - 1 intervals between x 0
   * and x itemCount - 1.
   */
  private float itemWidth;
  /**
   * Total slots including padding, typeCount + 2 * mSideDistance.
   */
  private int itemCount;
  /**
   * Outdoor hourly values keyed by hour of day (0 to 23). Response maps are merged in and never
   * cleared here, so a later response overwrites hours it shares with an earlier one.
   */
  private ArrayMap<Integer, Integer> mOutdoorData24 = new ArrayMap<>();
  /**
   * Indoor hourly reports keyed by the hour of their report time; cleared before each fill.
   */
  private ArrayMap<Integer, GetInsidePm25Result.Value> mIndoorData24 = new ArrayMap<>();

  /**
   * Hours of the last 24 hours, oldest first, so the last element is the current hour.
   */
  private LinkedList<Integer> pastHours24 = new LinkedList<>();
  /**
   * Day-of-month numbers for the 7 days before today, oldest first, parallel to pastDay7Title.
   */
  private LinkedList<Integer> pastDay7 = new LinkedList<>();
  /**
   * 7-day outdoor and indoor results keyed by day of month, matching the pastDay7 entries.
   */
  ArrayMap<Integer, SevenDaysPmResult.OutDatasBean> mOutdoorData7 = new ArrayMap<>();
  ArrayMap<Integer, SevenDaysPmResult.InDatasBean> mIndoorData7 = new ArrayMap<>();

  /**
   * 30-day values keyed by "MM/dd" strings, the same form as the pastDay30Title entries, so
   * lookups by title match.
   */
  private ArrayMap<String, Float> mOutdoorData30 = new ArrayMap<>();
  private ArrayMap<String, GetInsidePm25Result.Value> mIndoorData30 = new ArrayMap<>();
  private LinkedList<String> pastDay7Title = new LinkedList<>();
  private LinkedList<String> pastDay30Title = new LinkedList<>();

  // 是否显示 Y 轴
  private boolean showYAxis;
  Unbinder unbinder;

  /**
   * Receives the indoor and outdoor values each time a selection updates the number views.
   */
  public OnChartSelect mOnChartSelect;
  /**
   * When true, selections made by the 24-hour auto-select leave the number views and the callback
   * alone.
   */
  private boolean mSuppressAutoSelectCallback = false;
  /**
   * True only while show24OutDataLineChart or show24InDataLineChart runs its automatic
   * onValueSelect call.
   */
  private boolean mAutoSelecting = false;
  /**
   * Last slot chosen by touch in the panel mode; -1 until the first touch. It keeps repeated
   * events over the same slot from reselecting.
   */
  private int mCurrentIndex = -1;

  /**
   * Sets the fields and also stores them in the arguments. onCreateView reads them back from the
   * arguments, and those are still there when the system recreates the fragment through its
   * no-argument constructor.
   */
  public static G30PMFragment newInstance(long deviceMac, int dayType, boolean showYAxis) {
    G30PMFragment fragment = new G30PMFragment();
    fragment.mDeviceMac = deviceMac;
    fragment.mDayType = dayType;
    fragment.showYAxis = showYAxis;
    Bundle args = new Bundle();
    args.putLong("deviceMac", deviceMac);
    args.putInt("dayType", dayType);
    args.putBoolean("showYAxis", showYAxis);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Only affects the automatic 24-hour selections; see the check in onValueSelect.
   */
  public void setSuppressAutoSelectCallback(boolean suppress) {
    mSuppressAutoSelectCallback = suppress;
  }

  /**
   * The views are null before onCreateView binds them and after onDestroyView unbinds them, so
   * such calls are ignored.
   */
  public void updateRealtimePmSummary(int indoorPm, int outdoorPm) {
    if (indoorNum != null) {
      indoorNum.setText(String.valueOf(indoorPm));
    }
    if (outdoorNum != null) {
      outdoorNum.setText(String.valueOf(outdoorPm));
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Log.d(TAG, "onCreateView() called with: "
        + "inflater = ["
        + inflater
        + "]"
        + ", container = ["
        + container
        + "]"
        + ", savedInstanceState = ["
        + savedInstanceState
        + "]");
    // Arguments take precedence over the fields set by newInstance, which a recreated instance
    // does not have.
    Bundle args = getArguments();
    if (args != null) {
      mDeviceMac = args.getLong("deviceMac");
      mDayType = args.getInt("dayType");
      showYAxis = args.getBoolean("showYAxis");
    }
    View inflate = inflater.inflate(R.layout.fragment_g30_pm, container, false);
    // Binds the @BindView fields to the inflated layout; onDestroyView releases the binding.
    unbinder = ButterKnife.bind(this, inflate);

    return inflate;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Log.d(TAG, "onViewCreated() called with: "
        + "view = ["
        + view
        + "]"
        + ", savedInstanceState = ["
        + savedInstanceState
        + "]");
    // Screen width feeds itemWidth below; the chart has no left or right offset, so its content
    // spans this width.
    this.mScreenWidth = CommonUtil.getScreenWidth(getActivity());
    this.mScreenHeight = CommonUtil.getScreenHeight(getActivity());
    // The marker must exist before initChart, which passes it to the chart and sets its day type.
    markerView = new PollutantMarkerView(getActivity(), R.layout.view_pollutant_marker);
    Device device = DeviceCollection.getInstance().getDevice(mDeviceMac);
    // Each branch runs the same order: fill slot keys, set up the chart (which sets xAxis), create
    // the baseline data, then request values. The show methods add to the LineData from
    // initLineChart, and onValueSelect uses xAxis, so neither step can move after the requests.
    switch (mDayType) {
      case TYPE_PAST_24_HOURS:
        // Example for a 1080-pixel screen: itemCount = 26, x runs 0 to 25, itemWidth = 1080 / 25 =
        // 43.2, and data sits at x 1 to 24.
        this.typeCount = 24;
        this.mSideDistance = 1;
        this.itemCount = typeCount + 2;
        this.itemWidth = mScreenWidth * 1.0f / (itemCount - 1);
        initPastHours();
        initChart(bcChart, itemCount);
        initLineChart(this.typeCount, mSideDistance);
        // Without a device or a city no request is made, and the chart keeps only its transparent
        // baseline.
        if (device != null && device.getCity() != null) {
          get24HourOutdoorPm((RxBaseActivity) getActivity(), device.getCity(), mDeviceMac,
              device.getLng(), device.getLat());
        }
        break;
      case TYPE_PAST_7_DAYS:
        // 7 days at three slots apart: 6 * 3 + 1 = 19 data positions, with points at x 1, 4, 7,
        // ..., 19 and itemCount = 21.
        this.typeCount = 19;
        this.mSideDistance = 1;
        this.itemCount = typeCount + 2;
        this.itemWidth = mScreenWidth * 1.0f / (itemCount - 1);
        initPastDay7();
        initChart(bcChart, itemCount);
        initLineChart(this.typeCount, mSideDistance);
        if (device != null && device.getCity() != null) {
          get7DayInsidePm((RxBaseActivity) getActivity(), device.getCity(), mDeviceMac,
              device.getLng(), device.getLat());
        }
        break;
      case TYPE_PAST_30_DAYS:
        // One slot per day: points at x 1 to 30, itemCount = 32.
        this.typeCount = 30;
        this.mSideDistance = 1;
        this.itemCount = typeCount + 2;
        this.itemWidth = mScreenWidth * 1.0f / (itemCount - 1);
        initPastDay30();
        initChart(bcChart, itemCount);
        initLineChart(this.typeCount, mSideDistance);
        if (device != null && device.getCity() != null) {
          get30DayOutdoorPm((RxBaseActivity) getActivity(), device.getCity(), mDeviceMac,
              device.getLng(), device.getLat());
        }
        break;
    }
  }

  /**
   * Example at 14:20: the loop collects 14, 13, ..., 0, 23, ..., 15, and the reverse yields 15,
   * 16, ..., 23, 0, ..., 14. The first pass skips the subtraction, so the current hour is
   * included.
   */
  private void initPastHours() {
    pastHours24.clear();

    Calendar instance = Calendar.getInstance();
    instance.setTime(new Date());
    for (int i = 0; i < typeCount; i++) {
      if (i != 0) {
        instance.add(Calendar.HOUR_OF_DAY, -1);
      }
      Date time = instance.getTime();
      String onlyHourFormat = transformHour(time.getTime());
      pastHours24.add(Integer.parseInt(onlyHourFormat));
    }
    Collections.reverse(pastHours24);
  }

  private void initPastDay7() {
    pastDay7.clear();
    pastDay7Title.clear();
    Calendar instance = Calendar.getInstance();
    instance.setTime(new Date());
    // typeCount / 3 is 6, so the loop runs 7 times. Each pass subtracts a day first, so the list
    // covers yesterday back to 7 days ago and excludes today.
    for (int i = 0; i <= typeCount / 3; i++) {
      instance.add(Calendar.DAY_OF_MONTH, -1);
      Date time = instance.getTime();
      String onlyDayFormat = transformOnlyDay(time.getTime());
      // A two-digit day such as "05" parses to 5, which is the key form used by mOutdoorData7 and
      // mIndoorData7.
      this.pastDay7.add(Integer.parseInt(onlyDayFormat));
      pastDay7Title.add(transformMonthAndDay(time.getTime()));
    }
    Collections.reverse(pastDay7);
    Collections.reverse(pastDay7Title);
  }

  private void initPastDay30() {
    pastDay30Title.clear();
    Calendar instance = Calendar.getInstance();
    instance.setTime(new Date());
    // Thirty "MM/dd" titles from yesterday back; the reverse puts the oldest first and yesterday
    // at index 29.
    for (int i = 0; i < typeCount; i++) {
      instance.add(Calendar.DAY_OF_MONTH, -1);
      Date time = instance.getTime();
      pastDay30Title.add(transformMonthAndDay(time.getTime()));
    }
    Collections.reverse(pastDay30Title);
  }

  public void get24HourOutdoorPm(
      RxBaseActivity context,
      String city,
      long macAddress,
      double longitude,
      double latitude) {
    // Short name of the default zone's standard time; the false argument ignores daylight saving.
    String timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    Map<String, Object> params = new HashMap<>();
    params.put("token", SpStore.get().getToken());
    params.put("city", city);
    params.put("timeZone", timeZone);
    params.put("hours", "24");
    // The signature is computed over the parameters before "sign" is added, so the signature is
    // not part of its own input.
    String sign = MySignature.UrlGetSign(params);
    params.put("sign", sign);

    ParameterService service =
        ServiceGenerator.createService(context, ParameterService.class);
    // The request runs on the io scheduler and results arrive on the main thread. The subscription
    // ends when the hosting activity is destroyed.
    service.getRecentOutsideHoursPm25(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new DefaultObserver<GetRecentOutsideHoursPm25Result>() {
          @Override public void onNext(GetRecentOutsideHoursPm25Result getRecentOutsideHoursPm25Result) {
            // The view may be gone by the time the response arrives; after unbinding bcChart is
            // null, and drawing would throw.
            if (bcChart == null) {
              return;
            }
            // Each element is a map from hour of day to outdoor value, and all of them are merged
            // into one map.
            for (int i = 0; i < getRecentOutsideHoursPm25Result.getData().size(); i++) {
              HashMap<Integer, Integer> outHour =
                  getRecentOutsideHoursPm25Result.getData().get(i);
              G30PMFragment.this.mOutdoorData24.putAll(outHour);
            }
            // The outdoor line is drawn and auto-selected before the indoor request starts.
            show24OutDataLineChart();
            // Indoor data is requested once the outdoor call has ended, with or without data.
            get24HourInsidePm(context, city, macAddress, longitude, latitude);
          }

          @Override public void onError(Throwable e) {
            // On failure, the indoor request still runs, so the indoor line can appear without
            // outdoor data.
            get24HourInsidePm(context, city, macAddress, longitude, latitude);
          }

          @Override public void onComplete() {

          }
        });
  }

  public void get24HourInsidePm(
      RxBaseActivity context,
      String city,
      long macAddress,
      double longitude,
      double latitude) {
    // The query window runs from 24 hours ago to now, both formatted in the default zone and
    // locale.
    Date date = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    long nowDate = System.currentTimeMillis();
    Calendar instance = Calendar.getInstance();
    instance.setTime(new Date());
    instance.add(Calendar.HOUR_OF_DAY, -24);
    date.setTime(nowDate);
    String endTime = sdf.format(date);
    String startTime = sdf.format(instance.getTime());

    Map<String, Object> params = new HashMap<>();
    params.put("token", SpStore.get().getToken());
    // The long device key goes through NetUtil's conversions to form the macAddress value.
    params.put("macAddress", NetUtil.convertMacAddressWithoutColon(
        NetUtil.longToMacAddressBytes(macAddress)));
    params.put("startTime", startTime);
    params.put("endTime", endTime);
    // Indoor requests are signed with MySignature.getSign, while the outdoor requests use
    // UrlGetSign.
    String sign = MySignature.getSign(params);
    params.put("sign", sign);

    ParameterService service =
        ServiceGenerator.createService(context, ParameterService.class);
    service.getInsideHourPm25(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new DefaultObserver<GetInsidePm25Result>() {
          @Override public void onNext(GetInsidePm25Result getInsidePm25Result) {
            if (bcChart == null) {
              return;
            }
            // Each report is keyed by the hour of its report time, so two reports in the same hour
            // leave only the later one in the list.
            mIndoorData24.clear();
            for (int i = 0; i < getInsidePm25Result.getData().size(); i++) {
              GetInsidePm25Result.Value value =
                  getInsidePm25Result.getData().get(i);
              String hourFormate = transformHour(value.getReportTime());
              mIndoorData24.put(Integer.parseInt(hourFormate), value);
            }
            // The marker gets the same maps and slot list as the chart, so its popup reads the
            // same values as the selected slot.
            markerView.set24HourData(mIndoorData24, mOutdoorData24, pastHours24);
            show24InDataLineChart();
          }

          @Override public void onError(Throwable e) {

          }

          @Override public void onComplete() {

          }
        });
  }

  public void get7DayInsidePm(
      RxBaseActivity context,
      String city,
      long macAddress,
      double longitude,
      double latitude) {

    // The manager receives the fragment's own activity and mDeviceMac. Both series arrive together
    // in one callback, and the 7-day maps are filled only there.
    SevenDaysPmManager.getInstance()
        .getSevenDaysPm((RxBaseActivity) getActivity(),
            new SevenDaysPmManager.SevenDaysPmCallBack() {
              @Override
              public void getSevenDaysPmResult(SevenDaysPmResult sevenDaysPmResult) {
                List<SevenDaysPmResult.OutDatasBean> outDatas =
                    sevenDaysPmResult.getOutDatas();

                List<SevenDaysPmResult.InDatasBean> inDatas =
                    sevenDaysPmResult.getInDatas();

                for (SevenDaysPmResult.OutDatasBean outDatasBean : outDatas) {
                  String reportTime = outDatasBean.getReportTime();
                  // Only report times containing a slash are used. The text after the first slash
                  // must parse as an integer day of month, or parseInt throws.
                  if (reportTime.contains("/")) {
                    String[] split = reportTime.split("/");
                    if (split.length > 1) {
                      String dayStr = outDatasBean.getReportTime().split("/")[1];
                      mOutdoorData7.put(Integer.parseInt(dayStr), outDatasBean);
                    }
                  }
                }

                for (SevenDaysPmResult.InDatasBean inDatasBean : inDatas) {
                  // Indoor report times are millisecond values, formatted to a two-digit day and
                  // parsed, for example "07" to 7.
                  String dayStr = transformOnlyDay(inDatasBean.getReportTime());
                  mIndoorData7.put(Integer.parseInt(dayStr), inDatasBean);
                }
                // After both lines are drawn, the default selection is x 19, so index 18 and 18 /
                // 3 = 6, which is the last entry, yesterday.
                show7OutdoorLineChart();
                show7IndoorDataLineChart();
                markerView.set7DayData(mIndoorData7, mOutdoorData7, pastDay7);
                onValueSelect(typeCount + mSideDistance - 1);
              }
            }, city, mDeviceMac, longitude, latitude);
  }

  public void get30DayOutdoorPm(
      RxBaseActivity context,
      String city,
      long macAddress,
      double longitude,
      double latitude) {
    transformOnlyMonth(System.currentTimeMillis());

    String timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    Map<String, Object> params = new HashMap<>();
    params.put("token", SpStore.get().getToken());
    params.put("city", city);
    params.put("timeZone", timeZone);
    // The service is asked for 31 days, while the chart shows 30 titles; values whose "MM/dd" is
    // not among the titles are never drawn.
    params.put("days", "31");
    String sign = MySignature.UrlGetSign(params);
    params.put("sign", sign);

    ParameterService service =
        ServiceGenerator.createService(context, ParameterService.class);
    service.getRecentOutsideDaysPm25(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new DefaultObserver<GetRecentOutsideDaysPm25Result>() {
          @Override public void onNext(GetRecentOutsideDaysPm25Result getGetRecentOutsideDaysPm25Result) {
            // Only the outdoor map is reset; the indoor map is reset by its own request.
            mOutdoorData30.clear();

            // Flattens every response map into one list in the order the response and each map's
            // iteration give them. The month pass below treats this list as oldest to newest.
            List<PmDayModel> pmDayModels = new ArrayList<>();
            for (int i = 0; i < getGetRecentOutsideDaysPm25Result.getData().size(); i++) {
              HashMap<Integer, Float> stringIntegerHashMap =
                  getGetRecentOutsideDaysPm25Result.getData().get(i);
              for (Map.Entry<Integer, Float> entry : stringIntegerHashMap.entrySet()) {
                PmDayModel pmDayModel = new PmDayModel();
                pmDayModel.day = entry.getKey();
                pmDayModel.pm = entry.getValue();
                pmDayModels.add(pmDayModel);
              }
            }

            // Number of months back from the current month for the element being labelled.
            int rollTime = 0;

            // 从最新一天往前推算月份，日期变大说明跨入了上一个月
            for (int i = pmDayModels.size(); i > 0; i--) {
              // Example in March with the list ending in days 28, 1, 2: day 2 gets month 3; day 1
              // gets month 3; the element before it, day 28, is larger, so rollTime drops to -1
              // and day 28 gets month 2. From January, Calendar rolls back into December of the
              // previous year, giving 12.
              Calendar instance1 = Calendar.getInstance();
              instance1.add(Calendar.MONTH, rollTime);
              int month = instance1.get(Calendar.MONTH) + 1;
              PmDayModel model = pmDayModels.get(i - 1);
              model.month = month;
              if (i > 1) {
                PmDayModel model1 = pmDayModels.get(i - 2);
                if (model1.day > model.day) {
                  rollTime -= 1;
                }
              }
            }

            for (int i = 0; i < pmDayModels.size(); i++) {
              PmDayModel pmDayModel = pmDayModels.get(i);
              // Pads month and day to match the pastDay30Title form, for example month 2 and day
              // 28 become "02/28".
              mOutdoorData30.put(getTwoEffectNum(pmDayModel.month) + "/"
                  + getTwoEffectNum(pmDayModel.day), pmDayModel.pm);
            }
            show30OutDataLineChart();
            // The indoor request starts only after a successful outdoor response; an outdoor error
            // ends the 30-day loading.
            get30DayIndoorPm(context, city, macAddress, longitude, latitude);
          }

          @Override public void onError(Throwable e) {

          }

          @Override public void onComplete() {

          }
        });
  }

  public void get30DayIndoorPm(
      RxBaseActivity context,
      String city,
      long macAddress,
      double longitude,
      double latitude) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    Date date = new Date();
    long nowDate = System.currentTimeMillis();
    //30 天前的时间
    Calendar cal = new GregorianCalendar();
    cal.setTime(new Date());
    // The start is 30 days before now at the same time of day; the end is now.
    cal.add(Calendar.DATE, -30);
    String startTime = sdf.format(cal.getTime());

    date.setTime(nowDate);
    String endTime = sdf.format(date);

    Map<String, Object> params = new HashMap<>();
    params.put("token", SpStore.get().getToken());
    params.put("macAddress", NetUtil.convertMacAddressWithoutColon(
        NetUtil.longToMacAddressBytes(macAddress)));
    params.put("startTime", startTime);
    params.put("endTime", endTime);
    String sign = MySignature.getSign(params);
    params.put("sign", sign);

    ParameterService service =
        ServiceGenerator.createService(context, ParameterService.class);
    service.getInsideDayPm25(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new DefaultObserver<GetInsidePm25Result>() {
          @Override public void onNext(GetInsidePm25Result getInsidePm25Result) {
            mIndoorData30.clear();
            for (int i = 0; i < getInsidePm25Result.getData().size(); i++) {
              GetInsidePm25Result.Value value = getInsidePm25Result.getData().get(i);
              // Each report is keyed by the "MM/dd" of its report time, so several reports on one
              // day leave only the last one in the list.
              String formatDay = transformMonthAndDay(value.getReportTime());
              mIndoorData30.put(formatDay, value);
            }
            // The marker receives the 30-day maps so its popup matches the chart's selection.
            markerView.set30DayData(mIndoorData30, mOutdoorData30);
            show30InDataLineChart();
          }

          @Override public void onError(Throwable e) {

          }

          @Override public void onComplete() {

          }
        });
  }

  /**
   * Adds a point only for hours found in mOutdoorData24, so a missing hour leaves no point and the
   * line joins its neighbours. For example, with data at indexes 20 and 23 only, the series has x
   * 21 and 24.
   */
  public void show24OutDataLineChart() {
    List<Entry> circleLineEntries = new ArrayList<>();
    for (int i = 0; i < pastHours24.size(); i++) {
      Integer key = pastHours24.get(i);
      if (mOutdoorData24.containsKey(key)) {
        Entry entry = new Entry();
        entry.setX(mSideDistance + i);
        entry.setY(mOutdoorData24.get(key));
        circleLineEntries.add(entry);
      }
    }
    LineDataSet cleaningLineDataSet = new LineDataSet(circleLineEntries, "");
    int colorId = Color.parseColor("#00B2DE");
    initLineDataSet(cleaningLineDataSet, colorId, LineDataSet.Mode.HORIZONTAL_BEZIER);
    bcChart.getLineData().addDataSet(cleaningLineDataSet);
    bcChart.notifyDataSetChanged();
    bcChart.postInvalidate();
    // The flag marks this selection as automatic for the suppression check in onValueSelect and is
    // cleared right after.
    mAutoSelecting = true;
    onValueSelect(resolveDefaultSelectIndex24h());
    mAutoSelecting = false;
  }

  public void show24InDataLineChart() {

    List<Entry> circleLineEntries = new ArrayList<>();
    for (int i = 0; i < pastHours24.size(); i++) {
      Integer key = pastHours24.get(i);
      if (mIndoorData24.containsKey(key)) {
        Entry entry = new Entry();
        entry.setX(mSideDistance + i);
        // The cast drops the fraction, for example 35.8 becomes 35.
        entry.setY((int) (mIndoorData24.get(key).getPmValue()));
        circleLineEntries.add(entry);
      }
    }
    LineDataSet cleaningLineDataSet = new LineDataSet(circleLineEntries, "");
    int colorId = Color.parseColor("#00DFDE");
    initLineDataSet(cleaningLineDataSet, colorId, LineDataSet.Mode.HORIZONTAL_BEZIER);
    bcChart.getLineData().addDataSet(cleaningLineDataSet);
    bcChart.notifyDataSetChanged();
    bcChart.postInvalidate();
    // the selection made with the outdoor line had no indoor value yet: select again with both
    mAutoSelecting = true;
    onValueSelect(resolveDefaultSelectIndex24h());
    mAutoSelecting = false;
  }

  private void show7OutdoorLineChart() {
    List<Entry> circleLineEntries = new ArrayList<>();
    for (int i = 0; i < pastDay7.size(); i++) {
      Integer key = pastDay7.get(i);
      if (mOutdoorData7.containsKey(key)) {
        Entry entry = new Entry();
        // Day i of pastDay7 sits at x = i * 3 + 1: 1, 4, 7, ..., 19.
        entry.setX(i * 3 + mSideDistance);
        entry.setY((int) mOutdoorData7.get(key).getPmValue());
        circleLineEntries.add(entry);
      }
    }
    LineDataSet cleaningLineDataSet = new LineDataSet(circleLineEntries, "");
    int colorId = Color.parseColor("#00B2DE");
    initLineDataSet(cleaningLineDataSet, colorId, LineDataSet.Mode.HORIZONTAL_BEZIER);
    bcChart.getLineData().addDataSet(cleaningLineDataSet);
    bcChart.notifyDataSetChanged();
    bcChart.postInvalidate();
  }

  public void show7IndoorDataLineChart() {

    List<Entry> circleLineEntries = new ArrayList<>();
    for (int i = 0; i < pastDay7.size(); i++) {
      Integer key = pastDay7.get(i);
      if (mIndoorData7.containsKey(key)) {
        Entry entry = new Entry();
        entry.setX(i * 3 + mSideDistance);
        entry.setY((int) mIndoorData7.get(key).getPmValue());
        circleLineEntries.add(entry);
      }
    }
    LineDataSet cleaningLineDataSet = new LineDataSet(circleLineEntries, "");
    int colorId = Color.parseColor("#00DFDE");
    initLineDataSet(cleaningLineDataSet, colorId, LineDataSet.Mode.HORIZONTAL_BEZIER);
    bcChart.getLineData().addDataSet(cleaningLineDataSet);
    bcChart.notifyDataSetChanged();
    bcChart.postInvalidate();
  }

  public void show30OutDataLineChart() {
    List<Entry> circleLineEntries = new ArrayList<>();
    // Walks the titles in chart order; a title with no outdoor value gets no point.
    for (int i = 0; i < pastDay30Title.size(); i++) {
      String key = pastDay30Title.get(i);
      if (this.mOutdoorData30.containsKey(key)) {
        Entry entry = new Entry();
        entry.setX(mSideDistance + i);
        entry.setY(this.mOutdoorData30.get(key).intValue());
        circleLineEntries.add(entry);
      }
    }
    LineDataSet cleaningLineDataSet = new LineDataSet(circleLineEntries, "");
    int colorId = Color.parseColor("#00B2DE");
    initLineDataSet(cleaningLineDataSet, colorId, LineDataSet.Mode.HORIZONTAL_BEZIER);
    bcChart.getLineData().addDataSet(cleaningLineDataSet);
    bcChart.notifyDataSetChanged();
    bcChart.postInvalidate();
  }

  public void show30InDataLineChart() {

    List<Entry> circleLineEntries = new ArrayList<>();
    for (int i = 0; i < pastDay30Title.size(); i++) {
      String key = pastDay30Title.get(i);
      if (mIndoorData30.containsKey(key)) {
        Entry entry = new Entry();
        entry.setX(mSideDistance + i);
        entry.setY((int) mIndoorData30.get(key).getPmValue());
        circleLineEntries.add(entry);
      }
    }
    LineDataSet cleaningLineDataSet = new LineDataSet(circleLineEntries, "");
    int colorId = Color.parseColor("#00DFDE");
    initLineDataSet(cleaningLineDataSet, colorId, LineDataSet.Mode.HORIZONTAL_BEZIER);
    bcChart.getLineData().addDataSet(cleaningLineDataSet);
    bcChart.notifyDataSetChanged();
    bcChart.postInvalidate();
    // Selects x 30, which is index 29, the last title (yesterday), once both 30-day series are in.
    onValueSelect(typeCount + mSideDistance - 1);
  }

  /**
   * Unbinding nulls the bound views; the response handlers check bcChart for null because of this.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * position is a chart x value; subtracting mSideDistance gives the index into the slot list. A
   * missing indoor value still places its circle, at y 0, but leaves indoorValue null so the
   * number view keeps its text.
   */
  public void onValueSelect(int position) {
    Integer outdoorValue = null;
    Integer indoorValue = null;
    int index = position - mSideDistance;
    switch (mDayType) {
      case TYPE_PAST_24_HOURS:
        // The hour at this index keys both 24-hour maps.
        Integer key = pastHours24.get(index);
        if (mIndoorData24.containsKey(key)) {
          GetInsidePm25Result.Value value = mIndoorData24.get(key);
          addIndoorCircle(position, (int) value.getPmValue());
          indoorValue = (int) value.getPmValue();
        } else {
          addIndoorCircle(position, 0);
        }
        if (mOutdoorData24.containsKey(key)) {
          Integer outPm = mOutdoorData24.get(key);
          addOutdoorCircle(position, outPm);
          outdoorValue = outPm;
        } else {
          // An hour without outdoor data borrows the nearest available outdoor value, so the
          // outdoor circle and number follow the drawn line instead of dropping to 0.
          Integer nearOutdoor = fallbackOutdoor24hValue(index);
          if (nearOutdoor != null) {
            outdoorValue = nearOutdoor;
            addOutdoorCircle(position, nearOutdoor);
          } else {
            addOutdoorCircle(position, 0);
          }
        }
        break;
      case TYPE_PAST_7_DAYS:
        // Three x slots share one day. For example, position 11 gives index 10, and 10 / 3 = 3,
        // which selects the fourth day.
        Integer key1 = pastDay7.get(index / 3);
        if (mIndoorData7.containsKey(key1)) {
          SevenDaysPmResult.InDatasBean soutDatasBean = mIndoorData7.get(key1);
          addIndoorCircle(position, (int) soutDatasBean.getPmValue());
          indoorValue = (int) soutDatasBean.getPmValue();
        } else {
          addIndoorCircle(position, 0);
        }
        if (mOutdoorData7.containsKey(key1)) {
          SevenDaysPmResult.OutDatasBean outdoorData = mOutdoorData7.get(key1);
          addOutdoorCircle(position, (int) outdoorData.getPmValue());
          outdoorValue = (int) outdoorData.getPmValue();
        } else {
          addOutdoorCircle(position, 0);
        }
        break;
      case TYPE_PAST_30_DAYS:
        String key2 = pastDay30Title.get(index);
        if (mIndoorData30.containsKey(key2)) {
          GetInsidePm25Result.Value outdoorBean = mIndoorData30.get(key2);
          addIndoorCircle(position, (int) outdoorBean.getPmValue());
          indoorValue = (int) outdoorBean.getPmValue();
        } else {
          addIndoorCircle(position, 0);
        }
        if (mOutdoorData30.containsKey(key2)) {
          Float floatValue = mOutdoorData30.get(key2);
          Integer outdoorValue1 = floatValue.intValue();
          addOutdoorCircle(position, outdoorValue1);
          outdoorValue = outdoorValue1;
        } else {
          addOutdoorCircle(position, 0);
        }
        break;
    }

    // 没有有效值时沿用当前显示的数值
    int indoorPm = indoorValue != null && indoorValue >= 0 ? indoorValue : safeParsePm(indoorNum);
    int outdoorPm = outdoorValue != null && outdoorValue >= 0 ? outdoorValue : safeParsePm(outdoorNum);

    // Updates are skipped only when suppression is on and the call comes from the 24-hour
    // auto-select. Touch selections and the 7-day and 30-day default selections always update.
    if (!mSuppressAutoSelectCallback || !mAutoSelecting) {
      if (mOnChartSelect != null) {
        mOnChartSelect.onInsideChanged(indoorPm);
        mOnChartSelect.onOutdoorChanged(outdoorPm);
      }
      outdoorNum.setText(String.valueOf(outdoorPm));
      indoorNum.setText(String.valueOf(indoorPm));
    }

    // Clearing first keeps a single vertical line, at the selected x.
    xAxis.removeAllLimitLines();
    LimitLine ll2 = new LimitLine(position, "");
    ll2.setLineWidth(1f);
    ll2.setLineColor(Color.parseColor("#F9F9F9"));
    ll2.setTextSize(10f);
    xAxis.addLimitLine(ll2);
    // Needed so the replaced circle data sets and the limit line are redrawn.
    bcChart.notifyDataSetChanged();
    bcChart.postInvalidate();
  }

  /**
   * These formatters use the default zone and locale, the same ones used to build the slot keys,
   * so formatted keys line up with them.
   */
  private String transformOnlyMonth(long timeStamp) {
    SimpleDateFormat sdf = new SimpleDateFormat("MM");
    return sdf.format(timeStamp);
  }

  private String transformOnlyDay(long timeStamp) {
    SimpleDateFormat sdf = new SimpleDateFormat("dd");
    return sdf.format(timeStamp);
  }

  private String transformHour(long timeStamp) {
    SimpleDateFormat sdf = new SimpleDateFormat("HH");
    return sdf.format(timeStamp);
  }

  private String transformMonthAndDay(long millis) {
    SimpleDateFormat mdf = new SimpleDateFormat("MM/dd");
    return mdf.format(millis);
  }

  /**
   * Pads to two digits: 3 gives "03", and 12 stays "12".
   */
  private String getTwoEffectNum(int num) {
    if (num < 10) {
      return "0" + String.valueOf(num);
    } else {
      return String.valueOf(num);
    }
  }

  /**
   * Returns the x of the newest hour with outdoor data, or else the newest hour with indoor data,
   * or else the last slot (x 24). Example: if hour 14 is at index 23 and outdoor data stops at
   * index 21, the result is 22.
   */
  private int resolveDefaultSelectIndex24h() {
    for (int i = pastHours24.size() - 1; i >= 0; i--) {
      Integer key = pastHours24.get(i);
      if (mOutdoorData24.containsKey(key)) {
        return i + mSideDistance;
      }
    }
    for (int i = pastHours24.size() - 1; i >= 0; i--) {
      Integer key = pastHours24.get(i);
      if (mIndoorData24.containsKey(key)) {
        return i + mSideDistance;
      }
    }
    return typeCount + mSideDistance - 1;
  }

  /**
   * Searches back from currentIndex to the oldest hour, then forward, and returns null when the
   * map has no hour in the list. Example: with data only at indexes 3 and 9, index 6 returns the
   * value at 3, and index 1 returns the value at 9.
   */
  private Integer fallbackOutdoor24hValue(int currentIndex) {
    for (int i = currentIndex; i >= 0; i--) {
      Integer key = pastHours24.get(i);
      if (mOutdoorData24.containsKey(key)) {
        return mOutdoorData24.get(key);
      }
    }
    for (int i = currentIndex + 1; i < pastHours24.size(); i++) {
      Integer key = pastHours24.get(i);
      if (mOutdoorData24.containsKey(key)) {
        return mOutdoorData24.get(key);
      }
    }
    return null;
  }

  /**
   * A null view, null text or text that is not an integer all give 0.
   */
  private int safeParsePm(TextView textView) {
    if (textView == null || textView.getText() == null) {
      return 0;
    }
    try {
      return Integer.parseInt(textView.getText().toString().trim());
    } catch (Exception e) {
      return 0;
    }
  }

  /**
   * labelCount is the number of x labels requested from the axis. The formatter below still blanks
   * every position it does not name.
   */
  private void initChart(LineChart mChart, int labelCount) {
    mChart.setDrawGridBackground(false);
    mChart.setDrawBorders(false);
    mChart.setDragEnabled(true);
    mChart.setScaleEnabled(false);
    mChart.setDoubleTapToZoomEnabled(false);
    mChart.setHighlightPerTapEnabled(true);
    mChart.setTouchEnabled(true);
    // With no left or right offset, x value k is drawn k * itemWidth pixels from the left edge;
    // the touch handler divides by itemWidth to get back the slot. The bottom offset leaves room
    // for the x labels.
    mChart.setViewPortOffsets(0f, 0f, 0f, CommonUtil.dp2px(24));
    mChart.requestDisallowInterceptTouchEvent(true);

    // With the y axis shown, selection comes from the chart's own value taps and the marker popup,
    // and the panel is hidden. Otherwise the panel is shown and a raw touch handler picks slots by
    // finger position.
    if (showYAxis) {
      flPanel.setVisibility(View.GONE);

      switch (mDayType) {
        case TYPE_PAST_24_HOURS:
          // The first argument repeats the day type code; the other two are passed through to
          // PollutantMarkerView as they are.
          markerView.setMarkerDayType(1, mSideDistance, 1);
          break;
        case TYPE_PAST_7_DAYS:
          markerView.setMarkerDayType(2, mSideDistance, 1);
          break;
        case TYPE_PAST_30_DAYS:
          markerView.setMarkerDayType(3, mSideDistance, 1);
          break;
      }
      markerView.setChartView(mChart);
      mChart.setMarker(markerView);
      mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
        @Override
        public void onValueSelected(Entry e, Highlight h) {
          // The tapped entry's x is already a slot position, so it goes straight to onValueSelect.
          onValueSelect((int) e.getX());
        }

        @Override
        public void onNothingSelected() {

        }
      });
    } else {
      flPanel.setVisibility(View.VISIBLE);
      mChart.setOnTouchListener(new ChartTouchListener(mChart) {
        @Override public boolean onTouch(View v, MotionEvent e) {
          switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
              mChart.requestDisallowInterceptTouchEvent(true);
              // Example with itemWidth 43.2: a finger at x 500 gives 500 / 43.2 = 11.57, cut down
              // to 11. It is accepted because 1 <= 11 < 25 and it differs from the last selection.
              int currentIndex = (int) (e.getX() / itemWidth);
              if (currentIndex >= mSideDistance
                  && currentIndex < itemCount - mSideDistance
                  && mCurrentIndex != currentIndex) {
                mCurrentIndex = currentIndex;
                onValueSelect(mCurrentIndex);
              }
              break;
            case MotionEvent.ACTION_MOVE:
              int currentIndex0 = (int) (e.getX() / itemWidth);
              if (currentIndex0 >= mSideDistance
                  && currentIndex0 < itemCount - mSideDistance
                  && mCurrentIndex != currentIndex0) {
                mCurrentIndex = currentIndex0;
                onValueSelect(mCurrentIndex);
              }
              break;
          }
          // Returning true consumes every event, so the chart's own drag and tap handling never
          // runs in this mode.
          return true;
        }
      });
    }

    xAxis = mChart.getXAxis();
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setAxisMinimum(0);
    xAxis.setAxisLineWidth(CommonUtil.dp2px(1));
    xAxis.setAxisLineColor(Color.parseColor("#F9F9F9"));
    xAxis.setDrawGridLines(false);
    xAxis.setTextColor(Color.parseColor("#AAAAAA"));
    xAxis.setLabelCount(labelCount);
    xAxis.setGranularityEnabled(true);
    xAxis.setDrawLimitLinesBehindData(true);

    // Labels appear only at the positions named below; every other x gets an empty string.
    xAxis.setValueFormatter(new ValueFormatter() {
      @Override public String getFormattedValue(float value) {
        int position = (int) value;
        position = position - mSideDistance;
        if (mDayType == TYPE_PAST_7_DAYS) {
          if (showYAxis) {
            // One label per day, at the first slot of each 3-slot group: positions 0, 3, ..., 18
            // map to titles 0 to 6.
            if (position == 0 || position == 3 || position == 6 || position == 9 || position == 12
                || position == 15 || position == 18) {
              return pastDay7Title.get(position / 3);
            }
          } else {
            // These positions index pastDay7Title directly, so positions 1, 3 and 5 give titles 1,
            // 3 and 5.
            if (position == 1 || position == 3 || position == 5) {
              return pastDay7Title.get(position);
            }
          }
        } else if (mDayType == TYPE_PAST_24_HOURS) {
          // Three hour labels, at indexes 5, 11 and 17, each formatted through
          // StringUtil.getTimeFormatNum followed by ":00".
          if (position == 5 || position == 11 || position == 17) {
            return StringUtil.getTimeFormatNum(pastHours24.get(position)) + ":00";
          }
        } else if (mDayType == TYPE_PAST_30_DAYS) {
          if (showYAxis) {
            if (position == 0) {
              // The first and last labels are padded with a dash and spaces on their outer side.
              return "-" + "    " + pastDay30Title.get(position);
            } else if (position == 5 || position == 10 || position == 15 || position == 19 || position == 24) {
              return pastDay30Title.get(position);
            } else if (position == 29) {
              return pastDay30Title.get(position) + "    " + "-";
            }
          } else {
            if (position == 7 || position == 14 || position == 21) {
              return pastDay30Title.get(position);
            }
          }
        }
        return "";
      }
    });

    leftYAxis = mChart.getAxisLeft();
    rightYaxis = mChart.getAxisRight();
    rightYaxis.setEnabled(false);
    // The right axis is always off; the left axis is drawn only when showYAxis is true, though the
    // settings below are applied in both cases.
    if (!showYAxis) {
      leftYAxis.setEnabled(false);
    }
    leftYAxis.setTextColor(Color.GRAY);
    leftYAxis.setDrawLimitLinesBehindData(true);
    leftYAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
    leftYAxis.setDrawGridLines(true);
    leftYAxis.setGridColor(Color.parseColor("#F9F9F9"));
    leftYAxis.setGridLineWidth(1f);

    leftYAxis.setAxisLineColor(Color.parseColor("#FFFFFF"));
    leftYAxis.setAxisLineWidth(1f);
    leftYAxis.setGranularityEnabled(true);
    leftYAxis.setAxisMinimum(0f);
    // Forces exactly 4 evenly spaced labels, starting at the minimum of 0.
    leftYAxis.setLabelCount(4,true);
    leftYAxis.setYOffset(12);
    leftYAxis.setValueFormatter(new ValueFormatter() {
      @Override
      public String getFormattedValue(float value) {
        int value1 = (int) value;
        // The zero label is left blank, so the bottom line carries no number.
        if (value1 == 0) {
          return "";
        } else {
          return value1 + "";
        }
      }
    });

    Description desc = mChart.getDescription();
    desc.setEnabled(false);
    legend = mChart.getLegend();
    legend.setEnabled(false);
  }

  /**
   * A single-point data set drawn as a circle with a hole at the selected slot. Highlighting is
   * off, so taps never select the circle itself.
   */
  private LineDataSet getCircleDataSet(int positionIndex, float youValue, int colorId) {
    List<Entry> entrys = new ArrayList<>();
    entrys.add(new Entry(positionIndex, youValue));
    LineDataSet set = new LineDataSet(entrys, "");
    set.setColor(colorId);
    set.setCircleColor(colorId);
    set.setLineWidth(1f);
    set.setCircleRadius(3.0f);
    set.setDrawCircleHole(true);
    set.setValueTextSize(10f);
    set.setFormLineWidth(1f);
    set.setFormSize(15.f);
    set.setLabel(null);
    set.setHighLightColor(Color.TRANSPARENT);
    set.setDrawCircles(true);
    set.setDrawValues(false);
    set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
    set.setHighlightEnabled(false);
    return set;
  }

  /**
   * Styles a history line: no circles, no values and no fill. A null mode falls back to horizontal
   * bezier.
   */
  private void initLineDataSet(LineDataSet lineDataSet, int color,
      LineDataSet.Mode modes) {
    lineDataSet.setColor(color);
    lineDataSet.setCircleColor(color);
    lineDataSet.setLineWidth(1f);
    lineDataSet.setCircleRadius(3f);
    lineDataSet.setDrawCircleHole(false);
    lineDataSet.setValueTextSize(10f);
    lineDataSet.setDrawFilled(false);
    lineDataSet.setFormLineWidth(1f);
    lineDataSet.setFormSize(15.f);
    // Highlighting stays on so taps on line points reach onValueSelected, while the transparent
    // colour hides the highlight lines.
    lineDataSet.setHighlightEnabled(true);
    lineDataSet.setHighLightColor(Color.TRANSPARENT);
    if (modes == null) {
      lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
    } else {
      lineDataSet.setMode(modes);
    }
    lineDataSet.setLabel(null);
    lineDataSet.setDrawCircles(false);
    lineDataSet.setDrawValues(false);
    lineDataSet.setDrawFilled(false);
  }

  /**
   * Adds an invisible, non-highlightable point with y 0 at the given x to the chart data.
   */
  private void addEmptyPoint(int positionIndex) {
    List<Entry> entrys = new ArrayList<>();
    entrys.add(new Entry(positionIndex, 0));
    LineDataSet set = new LineDataSet(entrys, "");
    set.setDrawCircles(false);
    set.setHighlightEnabled(false);
    set.setDrawValues(false);
    bcChart.getLineData().addDataSet(set);
  }

  /**
   * Removes the previous outdoor circle, so at most one is present. Position 0 is the left padding
   * slot, so it removes the circle without adding a new one.
   */
  private void addOutdoorCircle(int positionIndex, int outdoorPm) {
    if (mOutdoorPm25DataSet != null) {
      bcChart.getLineData().removeDataSet(mOutdoorPm25DataSet);
    }
    if (positionIndex != 0) {
      mOutdoorPm25DataSet = getCircleDataSet(positionIndex, outdoorPm, Color.parseColor("#00B2DE"));
      bcChart.getLineData().addDataSet(mOutdoorPm25DataSet);
    }
  }

  /**
   * The second argument becomes the y value of the indoor circle; it works like addOutdoorCircle,
   * with its own field and colour.
   */
  private void addIndoorCircle(int positionIndex, int outdoorPm) {
    if (mIndoorPm25DataSet != null) {
      bcChart.getLineData().removeDataSet(mIndoorPm25DataSet);
    }
    if (positionIndex != 0) {
      mIndoorPm25DataSet = getCircleDataSet(positionIndex, outdoorPm, Color.parseColor("#00DFDE"));
      bcChart.getLineData().addDataSet(mIndoorPm25DataSet);
    }
  }

  /**
   * Creates the chart's LineData with a transparent zero line across every slot. For count 24 and
   * sideDistance 1 it has x 0 to 25, which fixes the x range before any data arrives.
   */
  public void initLineChart(int count, int sideDistance) {
    List<Entry> entrys = new ArrayList<>();
    for (int i = 0; i <= count + sideDistance * 2 - 1; i++) {
      entrys.add(new Entry(i, 0));
    }
    LineDataSet set = new LineDataSet(entrys, "");
    set.setDrawCircles(false);
    set.setHighlightEnabled(false);
    set.setDrawValues(false);
    set.setHighLightColor(Color.TRANSPARENT);
    set.setColor(Color.TRANSPARENT);
    LineData data = new LineData(set);
    bcChart.setData(data);
  }

  /**
   * Both methods receive the values already chosen by onValueSelect, after fallbacks to the shown
   * text.
   */
  public interface OnChartSelect {
    void onInsideChanged(int inside);

    void onOutdoorChanged(int outdoor);
  }

  public void setOnChartSelect(OnChartSelect onChartSelect) {
    this.mOnChartSelect = onChartSelect;
  }

  /**
   * One outdoor day from the 30-day response. day and pm come from the response, and month is
   * filled in afterwards by walking back from the newest day.
   */
  public static class PmDayModel {
    public int day;
    public int month;
    public float pm;
  }
}
