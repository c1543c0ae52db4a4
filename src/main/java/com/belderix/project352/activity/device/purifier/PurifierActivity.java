/*
 * Shows a water purifier's live state and its daily water chart, and opens the filter and usage
 * screens. Property reports arrive as JSON in updateDeviceProperties and go to notifyUI, which
 * fills the text views and sets flags in eventMap. Fault events arrive through getDeviceEvent or
 * notifyDeviceEvent and are merged into the same map by initEventMap. Each path ends in
 * updateEventInfo, which picks the one message to show from the map by a fixed priority. The bar
 * data is fetched when the device is online and handed to the subclass through setChartData, while
 * selection and axis labels index into amountModelList.
 */
package com.belderix.project352.activity.device.purifier;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.belderix.project352.R;
import com.belderix.project352.activity.device.DeviceHomeActivity;
import com.belderix.project352.activity.device.purifier.filter.PurifierFilterK10Activity;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.model.device.purifier.PurifierAmountModel;
import com.belderix.project352.model.device.purifier.PurifierAmountResponse;
import com.belderix.project352.model.device.purifier.PurifierErrorModel;
import com.belderix.project352.model.device.purifier.PurifierPropertiesModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.ChartYFormatValue;
import com.belderix.project352.utils.DateTimeUtil;
import com.belderix.project352.utils.DensityUtil;
import com.belderix.project352.utils.log.LogPet;
import com.belderix.project352.widget.ArcProgress;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Leaves setChartData to subclasses. The shared onValueSelected and MyValueFormatter read
 * amountModelList by chart x value, so each bar's x must equal its index in that list.
 */
public abstract class PurifierActivity extends DeviceHomeActivity implements OnChartValueSelectedListener {

    @BindView(R.id.chart)
    BarChart chart;
    @BindView(R.id.ivDeviceOffline)
    ImageView ivDeviceOffline;
    @BindView(R.id.tvDurationValue)
    TextView tvDurationValue;
    @BindView(R.id.tvProduceValue)
    TextView tvProduceValue;
    @BindView(R.id.tvConsumeValue)
    TextView tvConsumeValue;
    @BindView(R.id.ivFilter)
    View ivFilter;
    @BindView(R.id.arcProgressFilterFraction)
    ArcProgress arcProgressFilterFraction;
    @BindView(R.id.tvFilterText)
    View tvFilterText;
    @BindView(R.id.arcProgressFilterFraction2)
    ArcProgress arcProgressFilterFraction2;
    @BindView(R.id.tvFilterText2)
    View tvFilterText2;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvStatusHeating)
    View tvStatusHeating;
    @BindView(R.id.tvTemperature)
    View tvTemperature;
    @BindView(R.id.tvTemperatureValue)
    TextView tvTemperatureValue;
    @BindView(R.id.tvWasteRatio)
    View tvWasteRatio;
    @BindView(R.id.tvWasteRatioValue)
    TextView tvWasteRatioValue;
    @BindView(R.id.tvTDSOut)
    View tvTDSOut;
    @BindView(R.id.tvTDSOutValue)
    TextView tvTDSOutValue;
    @BindView(R.id.tvTDSIn)
    View tvTDSIn;
    @BindView(R.id.tvTDSInValue)
    TextView tvTDSInValue;
    @BindView(R.id.staticLine)
    View staticLine;
    @BindView(R.id.emptyLine)
    View emptyLine;
    @BindView(R.id.ivDeviceStatus)
    ImageView ivDeviceStatus;

    /**
     * Chart rows read by onValueSelected and MyValueFormatter; it is not assigned in this class.
     */
    List<PurifierAmountModel> amountModelList;

    /**
     * Maps a fault or warning key to its current flag, shared by property reports, event reports
     * and the filter checks. A missing key reads as null, so every read in updateEventInfo checks
     * for null before unboxing.
     */
    private Map<String, Boolean> eventMap = new HashMap<>();

    @Override
    protected int getContentLayout() {
        // Clears the inherited intervalSearch flag as the layout is requested.
        intervalSearch = false;

        return R.layout.activity_purifier;
    }

    /**
     * 视图透明度的刷新
     *
     * @param alphaMain   主视图
     * @param alphaFilter 滤芯的比例
     */
    @Override
    public void updateViewAlpha(float alphaFilter, float alphaMain, float alphaInfo) {

        tvTDSIn.setAlpha(alphaInfo);
        tvTDSInValue.setAlpha(alphaInfo);

        ivDeviceStatus.setAlpha(alphaMain);
        tvStatus.setAlpha(alphaMain);
        tvStatusHeating.setAlpha(alphaMain);

        tvTDSOut.setAlpha(alphaMain);
        tvTDSOutValue.setAlpha(alphaMain);

        tvError.setAlpha(alphaMain);
        staticLine.setAlpha(alphaMain);
        tvTemperature.setAlpha(alphaMain);
        tvTemperatureValue.setAlpha(alphaMain);
        tvWasteRatio.setAlpha(alphaMain);
        tvWasteRatioValue.setAlpha(alphaMain);

        filterAlpha(alphaFilter);
    }

    /**
     * Filter views with alpha below 0.3 ignore taps in purifierClick, so passing a low value here
     * also disables the filter shortcuts.
     */
    private void filterAlpha(float alpha) {
        ivFilter.setAlpha(alpha);
        arcProgressFilterFraction.setAlpha(alpha);
        tvFilterText.setAlpha(alpha);
        arcProgressFilterFraction2.setAlpha(alpha);
        tvFilterText2.setAlpha(alpha);
    }

    @Override
    public void updateDeviceProperties(String bodyStr) {
        notifyUI(bodyStr);
    }

    @Override
    public void getDeviceEvent(String bodyStr) {
        // Only entries with a non-null iotId are applied. Each eventBody string is parsed as a
        // PurifierErrorModel and merged in order, so a later entry overrides an earlier one for
        // the same flag. The message is refreshed once after the loop.
        JSONArray jsonArray = JSON.parseArray(bodyStr);
        for (int i = 0; i < jsonArray.size(); i++) {
            if (jsonArray.getJSONObject(i).getString("iotId") != null) {
                initEventMap(JSONObject.parseObject(jsonArray.getJSONObject(i).getString("eventBody"), PurifierErrorModel.class));
            }
        }
        updateEventInfo();
    }

    @Override
    public void notifyDeviceEvent(String itemBody) {
        // A single pushed event is merged and shown right away, with the same rules as the batch
        // path.
        initEventMap(JSONObject.parseObject(itemBody, PurifierErrorModel.class));
        updateEventInfo();
    }

    @Override
    protected void onInit() {
        // Both titles are assigned before super.onInit(), so they already hold these values while
        // that call runs.
        filterPageTitle = "— " + getString(R.string.purifier_filter_life) + " —";
        filterDataTitle = "— " + getString(R.string.purifier_amount) + " —";
        super.onInit();
        //动态设定，保证外层卡片的白色视野区域，不影响内部数据的查看
        emptyLine.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int height = DensityUtil.getScreenHeight();
            ViewGroup.LayoutParams layoutParams = emptyLine.getLayoutParams();

            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) (layoutParams instanceof ViewGroup.MarginLayoutParams ?
                    layoutParams : new ViewGroup.MarginLayoutParams(layoutParams));

            // Already in place: setting it again would request another layout, and so on every frame.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams && marginLayoutParams.topMargin == height) return;
            marginLayoutParams.setMargins(0, height, 0, 0);
            emptyLine.setLayoutParams(marginLayoutParams);
        });

        tvLegendTop.setText(R.string.purifier_pure_amount);
        legendTopColor.setBackgroundResource(R.drawable.rectangle_legend_top_point);
        initChart();
        // Starts the filter views at alpha 0, below the 0.3 tap threshold in purifierClick, so
        // they ignore taps until updateViewAlpha raises them.
        filterAlpha(0f);
        iconDeviceResId = R.mipmap.water_purifier;
        tvLegendBottom.setText(R.string.purifier_waste_amount);
        legendBottomColor.setBackgroundResource(R.drawable.rectangle_legend_bottom_point);
    }

    private void initChart() {
        // Labels come from amountModelList, so the x values handed to the formatter must be valid
        // indices into that list.
        chart.getXAxis().setValueFormatter(new MyValueFormatter());//x轴

        chart.setOnChartValueSelectedListener(this);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        // Drawn value labels are capped at 60 bars; the fetch requests 30 days, which stays under
        // that cap.
        chart.setMaxVisibleValueCount(60);
        chart.getDescription().setEnabled(false);
        chart.setNoDataText(getString(R.string.purifier_amount_no));

        chart.setDrawGridBackground(false);
        // All zoom gestures are off, so the chart always shows the whole fetched range.
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setScaleXEnabled(false);
        chart.setHardwareAccelerationEnabled(true);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        // Granularity keeps x labels on whole steps, so MyValueFormatter gets integral positions
        // that cast to list indices.
        xAxis.setGranularityEnabled(true);

        final int color = ContextCompat.getColor(activity, R.color.colorAAAAAA);
        xAxis.setTextColor(color);

        YAxis leftAxis = chart.getAxisLeft();//获取左侧坐标轴
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//设置Y轴标签的显示位置
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridColor(ContextCompat.getColor(activity, R.color.colorF9F9F9));
        leftAxis.setGranularity(0.1f);//设置Y轴显示间隔
        // Zero floor with three labels: bars start at the axis, and the left axis shows three
        // labels at steps no finer than 0.1.
        leftAxis.setAxisMinimum(0);//最小值
        leftAxis.removeAllLimitLines();//清楚限定线
        leftAxis.setValueFormatter(new ChartYFormatValue());
        leftAxis.setSpaceTop(1f);//设置顶部留白为数值范围的1%
        leftAxis.setTextColor(color);
        leftAxis.setLabelCount(3);

        // 隐藏右边的Y轴
        YAxis rightAxis = chart.getAxisRight();//获取右侧坐标轴
        rightAxis.setEnabled(false);

        // 隐藏图例
        chart.getLegend().setEnabled(false);

    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // status 1 is the online case. Only then is chart data fetched, and the live views are
        // shown. Heating visibility is left to the next property report in notifyUI.
        if (status == 1) {
            findChartData();
            onlineOrPowerOn();
            ivDeviceOffline.setVisibility(View.GONE);
            ivDevice.setVisibility(View.VISIBLE);
            ivDeviceStatus.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            tvTDSOut.setVisibility(View.VISIBLE);
            tvTDSOutValue.setVisibility(View.VISIBLE);
            tvTemperature.setVisibility(View.VISIBLE);
            tvTemperatureValue.setVisibility(View.VISIBLE);
            staticLine.setVisibility(View.VISIBLE);
            tvWasteRatio.setVisibility(View.VISIBLE);
            tvWasteRatioValue.setVisibility(View.VISIBLE);
        } else {
            // Offline clears the raw TDS text to "--" and hides every live reading, including the
            // heating label.
            tvTDSInValue.setText("--");
            ivDeviceOffline.setVisibility(View.VISIBLE);
            ivDevice.setVisibility(View.GONE);
            ivDeviceStatus.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
            tvStatusHeating.setVisibility(View.GONE);
            tvTDSOut.setVisibility(View.GONE);
            tvTDSOutValue.setVisibility(View.GONE);
            tvTemperature.setVisibility(View.GONE);
            tvTemperatureValue.setVisibility(View.GONE);
            staticLine.setVisibility(View.GONE);
            tvWasteRatio.setVisibility(View.GONE);
            tvWasteRatioValue.setVisibility(View.GONE);
        }
    }

    /**
     * 获取柱状图表数据
     */
    private void findChartData() {
        // Requests 30 points at "day" granularity for this iotId. The subscription ends on
        // DESTROY, so a late reply does not reach a destroyed screen.
        Network.createMxAPIService().findPurifierAmount(iotId, "day", 30)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<PurifierAmountResponse>() {
                    @Override
                    public void onNext(PurifierAmountResponse purifierAmountResponse) {
                        setChartData(purifierAmountResponse.getStatistics());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the subclass still gets a call, with an empty list, so it can
                        // show the chart's no-data text instead of stale bars.
                        List<PurifierAmountModel> amountModels = new ArrayList<>();
                        setChartData(amountModels);
                    }
                });
    }

    protected abstract void setChartData(List<PurifierAmountModel> data);

    @OnClick({
            R.id.arcProgressFilterFraction,
            R.id.arcProgressFilterFraction2,
            R.id.tvMoreChart,
            R.id.tvMode,
            R.id.tvOrder,
            R.id.ivRule
    })
    void purifierClick(View view) {
        // Taps on views dimmed below 0.3 alpha are ignored, which is how filterAlpha and
        // updateViewAlpha turn the filter shortcuts off.
        if (view.getAlpha() < 0.3f) {
            return;
        }
        switch (view.getId()) {
            case R.id.arcProgressFilterFraction: {
                // INTENT_KEY1 tells the filter screen which ring was tapped: 1 for this one, 2 for
                // the second. KEY2 and KEY3 always carry both rings' progress. The K10 product
                // key, compared ignoring case, selects the K10 filter screen.
                Bundle bundle = new Bundle();
                bundle.putAll(getIntent().getExtras());
                bundle.putInt("INTENT_KEY1", 1);
                bundle.putInt("INTENT_KEY2", arcProgressFilterFraction.getProgress());
                bundle.putInt("INTENT_KEY3", arcProgressFilterFraction2.getProgress());
                bundle.putString("iotId", iotId);
                if (productKey.equalsIgnoreCase(DeviceConstant.Device.Purifier_K10.getProductKey())) {
                    toActivity(PurifierFilterK10Activity.class, bundle);
                } else {
                    toActivity(PurifierFilterActivity.class, bundle);
                }
            }
            break;
            case R.id.arcProgressFilterFraction2:
                Bundle bundle = new Bundle();
                bundle.putAll(getIntent().getExtras());
                bundle.putInt("INTENT_KEY1", 2);
                bundle.putInt("INTENT_KEY2", arcProgressFilterFraction.getProgress());
                bundle.putInt("INTENT_KEY3", arcProgressFilterFraction2.getProgress());
                bundle.putString("iotId", iotId);
                if (productKey.equalsIgnoreCase(DeviceConstant.Device.Purifier_K10.getProductKey())) {
                    toActivity(PurifierFilterK10Activity.class, bundle);
                } else {
                    toActivity(PurifierFilterActivity.class, bundle);
                }
                break;
            case R.id.tvMoreChart:
                // Passes the produced and consumed totals as the exact text now on screen, not as
                // numbers.
                Bundle bundle2 = new Bundle();
                bundle2.putAll(getIntent().getExtras());
                bundle2.putString("INTENT_KEY1", tvProduceValue.getText().toString());
                bundle2.putString("INTENT_KEY2", tvConsumeValue.getText().toString());

                toActivity(PurifierAmountActivity.class, bundle2);
                break;
            default:
                break;
        }
    }

    /**
     * Last work state reported, 0 until a report includes one. It persists across reports, so flow
     * text updates even in reports that omit workState.
     */
    private int currentWorkStatus;

    /**
     * Last pure water total received, zero until a report carries one.
     */
    private BigDecimal lastTotalPureWaterPML = BigDecimal.ZERO;

    private void notifyUI(String bodyStr) {
        LogPet.Companion.e("data:" + bodyStr);
        PurifierPropertiesModel data = JSONObject.parseObject(bodyStr, PurifierPropertiesModel.class);
        // A report that parses to null, or that arrives while the activity is finishing, changes
        // nothing, not even eventMap.
        if (data == null || activity.isFinishing()) {
            return;
        }

        if (data.getRawWaterTDS() != null) {
            tvTDSInValue.setText(data.getRawWaterTDS().getValue());
        }
        // Work state is applied before the flow branch. Case 1 of workStatus sets only the icon,
        // leaving tvStatus for the flow text written just below.
        if (data.getWorkState() != null) {
            currentWorkStatus = data.getWorkState().getValue();
            workStatus(data.getWorkState().getValue());
        }
        if (currentWorkStatus == 1) {
            if (data.getCurrentPureWaterProduction() != null) {
                currentPureWaterProduction(data.getCurrentPureWaterProduction().getValue());
            } else {
                // While making water, a report without the current flow field shows a placeholder
                // in place of a number.
                tvStatus.setText("FLOW: ---");
            }
        }
        if (data.getHeatingStatus() != null) {
            int heatingStatus = data.getHeatingStatus().getValue();
            if (heatingStatus == 0) {
                tvStatusHeating.setVisibility(View.GONE);
            } else {
                tvStatusHeating.setVisibility(View.VISIBLE);
            }
        }
        if (data.getFinishedWaterTDS() != null) {
            tvTDSOutValue.setText(data.getFinishedWaterTDS().getValue());
        }
        if (data.getWaterTemperature() != null) {
            tvTemperatureValue.setText(data.getWaterTemperature().getValue());
        }
        if (data.getPureWasteRatio() != null) {
            wasteRatio(data.getPureWasteRatio().getValue());
        }
        // The value must be an integer string for Integer.parseInt. The ring receives it negated,
        // so 35 is passed as -35, and the same unsigned value drives the low and depleted flags.
        if (data.getFilterLifeTimePercent_2() != null) {
            int filterValue = Integer.parseInt(data.getFilterLifeTimePercent_2().getValue());
            arcProgressFilterFraction2.setProgress(-1 * filterValue);
            roFilterStatus(filterValue);
        }
        if (data.getFilterLifeTimePercent_1() != null) {
            int filterValue = Integer.parseInt(data.getFilterLifeTimePercent_1().getValue());
            arcProgressFilterFraction.setProgress(-1 * filterValue);
            ppFilterStatus(filterValue);
        }

        // Starts at the last known pure total so that a report without totalPureWater still adds
        // it to the waste total.
        BigDecimal totalPureWaterPML = lastTotalPureWaterPML;
        if (data.getTotalPureWater() != null) {
            // The reported total is truncated to an int before calculate2, so "1234.9" becomes
            // 1234. It is also cached for later reports that lack it.
            totalPureWaterPML = AppUtil.calculate2((int) Double.parseDouble(data.getTotalPureWater().getValue()));
            lastTotalPureWaterPML = totalPureWaterPML;
            tvProduceValue.setText(String.valueOf(totalPureWaterPML));
        }
        if (data.getTotalWasteWater() != null) {
            BigDecimal totalWasteWaterPML = AppUtil.calculate2((int) Double.parseDouble(data.getTotalWasteWater().getValue()));
            // The consumed figure shown is waste plus pure. With waste W and pure P from
            // calculate2, the text is W + P, and P falls back to the cached total when this report
            // has none.
            tvConsumeValue.setText(String.valueOf(totalWasteWaterPML.add(totalPureWaterPML)));
        }
        if (data.getWaterDepletionStatus() != null) {
            // A depletion status of 0 sets the shortage flag, and any other value clears it.
            if (data.getWaterDepletionStatus().getValue() == 0) {
                eventMap.put("WaterDepletion", true);
            } else {
                eventMap.put("WaterDepletion", false);
            }
        }

        // Runs even when only non-fault fields changed, so filter and depletion flags set above
        // are shown at once.
        updateEventInfo();
    }

    private void currentPureWaterProduction(int status) {
        // The branch is chosen by whole thousands of the raw value. 5000 gives 5, so it uses
        // calculate2 with a leading "0". 25000 gives 25 and uses calculate1. 2,500,000 gives 2500
        // and prints "2500L". 10,000,000 and above print "9999L".
        int value = status / 1000;
        if (value < 10) {
            tvStatus.setText("FLOW: 0" + AppUtil.calculate2(status) + "L");
        } else if (value < 1000) {
            tvStatus.setText("FLOW: " + AppUtil.calculate1(status) + "L");
        } else if (value < 10000) {
            tvStatus.setText("FLOW: " + value + "L");
        } else {
            tvStatus.setText("FLOW: " + "9999L");
        }
    }

    Boolean workStatusStandby = false;

    /**
     * 属性上报与状态展示
     *
     * @param status 1-制水中, 2-冲洗中, 3-制水等待, 其他-待机
     */
    private void workStatus(int status) {
        // Reset on every call, so it is true only after the latest state fell to the default
        // branch.
        workStatusStandby = false;
        switch (status) {
            case 1:
                ivDeviceStatus.setImageResource(R.mipmap.purifier_state_making);

                break;
            case 2:
                tvStatus.setText(R.string.purifier_state_rinse);
                ivDeviceStatus.setImageResource(R.mipmap.purifier_state_rinse);
                break;
            case 3:
                // Status 3 uses a literal text here, not a string resource, while keeping the
                // making-water icon.
                tvStatus.setText("制水等待");
                ivDeviceStatus.setImageResource(R.mipmap.purifier_state_making);
                break;
            default:
                workStatusStandby = true;
                tvStatus.setText(R.string.purifier_state_standby);
                ivDeviceStatus.setImageResource(R.mipmap.purifier_state_standby);
                break;
        }
    }

    /**
     * PP滤芯的状态
     */
    private void ppFilterStatus(int lifeTimePercent) {

        // Low means below 10 percent, and depleted means exactly 0. For example, 7 sets low and
        // clears depleted, 0 sets both, and 10 clears both. The ring's text turns to the warning
        // color whenever low.
        if (lifeTimePercent < 10) {
            eventMap.put(DeviceConstant.FilterErr_1_LIFE_LOW, true);
            if (lifeTimePercent == 0) {
                eventMap.put(DeviceConstant.FilterErr_1_LIFE_DEPLETE, true);
            } else {
                eventMap.put(DeviceConstant.FilterErr_1_LIFE_DEPLETE, false);
            }
            arcProgressFilterFraction.setTextColor(ContextCompat.getColor(activity, R.color.colorFF6060));
        } else {
            eventMap.put(DeviceConstant.FilterErr_1_LIFE_LOW, false);
            eventMap.put(DeviceConstant.FilterErr_1_LIFE_DEPLETE, false);
            arcProgressFilterFraction.setTextColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        }
    }

    /**
     * RO滤芯的状态
     */
    private void roFilterStatus(int lifeTimePercent) {
        // Same thresholds as ppFilterStatus, applied to the second filter's flags and its ring.
        // These flags rank below every device fault in updateEventInfo.
        if (lifeTimePercent < 10) {
            eventMap.put(DeviceConstant.FilterErr_2_LIFE_LOW, true);
            if (lifeTimePercent == 0) {
                eventMap.put(DeviceConstant.FilterErr_2_LIFE_DEPLETE, true);
            } else {
                eventMap.put(DeviceConstant.FilterErr_2_LIFE_DEPLETE, false);
            }
            arcProgressFilterFraction2.setTextColor(ContextCompat.getColor(activity, R.color.colorFF6060));
        } else {
            eventMap.put(DeviceConstant.FilterErr_2_LIFE_LOW, false);
            eventMap.put(DeviceConstant.FilterErr_2_LIFE_DEPLETE, false);
            arcProgressFilterFraction2.setTextColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        }
    }

    /**
     * 出水比
     */
    private void wasteRatio(String if10) {
        StringBuilder if10StringBuilder = new StringBuilder();
        // "0" means the ratio is derived from the raw TDS already on screen. notifyUI writes raw
        // TDS before calling this, so a value from the same report is used. A decimal label is
        // truncated, and a label that is not a number shows "--".
        if (if10.equals("0")) {
            int rawWaterTDS;
            try {
                rawWaterTDS = (int) Double.parseDouble(tvTDSInValue.getText().toString());
            } catch (NumberFormatException e) {
                tvWasteRatioValue.setText("--");
                return;
            }
            // Upper bounds are exclusive. A raw TDS of 150 gives "4:1", 151 to 260 gives "3:1",
            // and 261 or more gives "2:1". Any other reported value is shown as is, so "3" becomes
            // "3:1".
            if (rawWaterTDS < 151) {
                if10StringBuilder = new StringBuilder("4:1");
            } else if (rawWaterTDS < 261) {
                if10StringBuilder = new StringBuilder("3:1");
            } else {
                if10StringBuilder = new StringBuilder("2:1");
            }
        } else {
            if10StringBuilder.append(if10).append(":1");
        }
        tvWasteRatioValue.setText(if10StringBuilder);
    }

    /**
     * 故障update
     */
    public void initEventMap(PurifierErrorModel data) {
        // Only fields present in the event overwrite a flag, so absent fields keep their earlier
        // state. A true value raised earlier stays set until an event or report carries false for
        // it.
        if (data.isRawSolenoidValveErr() != null)
            this.eventMap.put(DeviceConstant.RawSolenoidValveErrName, data.isRawSolenoidValveErr());
        if (data.isPureSolenoidValveErr() != null)
            this.eventMap.put(DeviceConstant.PureSolenoidValveErrName, data.isPureSolenoidValveErr());
        if (data.getWasterWaterValveErr() != null)
            this.eventMap.put(DeviceConstant.WasterWaterValveErr, data.getWasterWaterValveErr());
        if (data.isFaucetComErr() != null)
            this.eventMap.put(DeviceConstant.FaucetComErrName, data.isFaucetComErr());
        if (data.isTemperatureErr() != null)
            this.eventMap.put(DeviceConstant.TemperatureErrName, data.isTemperatureErr());
        if (data.isTemperatureHigh() != null)
            this.eventMap.put(DeviceConstant.TemperatureHighName, data.isTemperatureHigh());
        if (data.isPPRFIDErr() != null)
            this.eventMap.put(DeviceConstant.PPRFIDErrName, data.isPPRFIDErr());
        if (data.isRORFIDErr() != null)
            this.eventMap.put(DeviceConstant.RORFIDErrName, data.isRORFIDErr());
        if (data.isPureWaterErr() != null)
            this.eventMap.put(DeviceConstant.PureWaterErrName, data.isPureWaterErr());
        if (data.isWasterWaterErr() != null)
            this.eventMap.put(DeviceConstant.WasterWaterErrName, data.isWasterWaterErr());
        if (data.isRawTDSErr() != null)
            this.eventMap.put(DeviceConstant.RawTDSErrName, data.isRawTDSErr());
        if (data.isPureTDSErr() != null)
            this.eventMap.put(DeviceConstant.PureTDSErrName, data.isPureTDSErr());
        if (data.isTemperatureLow() != null)
            this.eventMap.put(DeviceConstant.TemperatureLowName, data.isTemperatureLow());
    }

    private void updateEventInfo() {
        // Guards against being called before the inherited error view exists.
        if (tvError == null || eventMap == null) {
            return;
        }
        // Faults are checked in a fixed order, and the first true one is shown with ivWait
        // visible, hiding every lower item. Water shortage and filter warnings are checked only
        // when no device fault is set, and they hide ivWait.
        if (eventMap.get(DeviceConstant.RawSolenoidValveErrName) != null && eventMap.get(DeviceConstant.RawSolenoidValveErrName)) {
            tvError.setText(R.string.purifier_error_RawSolenoidValve_title);
        } else if (eventMap.get(DeviceConstant.PureSolenoidValveErrName) != null && eventMap.get(DeviceConstant.PureSolenoidValveErrName)) {
            tvError.setText(R.string.purifier_error_PureSolenoidValve_title);
        } else if (eventMap.get(DeviceConstant.WasterWaterValveErr) != null && eventMap.get(DeviceConstant.WasterWaterValveErr)) {
            tvError.setText(R.string.purifier_error_WasteWaterValve_title);
        } else if (eventMap.get(DeviceConstant.FaucetComErrName) != null && eventMap.get(DeviceConstant.FaucetComErrName)) {
            tvError.setText(R.string.purifier_error_FaucetCom_title);
        } else if (eventMap.get(DeviceConstant.TemperatureErrName) != null && eventMap.get(DeviceConstant.TemperatureErrName)) {
            tvError.setText(R.string.purifier_error_Temperature_title);
        } else if (eventMap.get(DeviceConstant.TemperatureHighName) != null && eventMap.get(DeviceConstant.TemperatureHighName)) {
            tvError.setText(R.string.purifier_error_TemperatureHigh_title);
        } else if (eventMap.get(DeviceConstant.PPRFIDErrName) != null && eventMap.get(DeviceConstant.PPRFIDErrName)) {
            tvError.setText(R.string.purifier_error_PPRFID_title);
        } else if (eventMap.get(DeviceConstant.RORFIDErrName) != null && eventMap.get(DeviceConstant.RORFIDErrName)) {
            tvError.setText(R.string.purifier_error_RORFID_title);
        } else if (eventMap.get(DeviceConstant.PureWaterErrName) != null && eventMap.get(DeviceConstant.PureWaterErrName)) {
            tvError.setText(R.string.purifier_error_PureWater_title);
        } else if (eventMap.get(DeviceConstant.WasterWaterErrName) != null && eventMap.get(DeviceConstant.WasterWaterErrName)) {
            tvError.setText(R.string.purifier_error_WasterWater_title);
        } else if (eventMap.get(DeviceConstant.RawTDSErrName) != null && eventMap.get(DeviceConstant.RawTDSErrName)) {
            tvError.setText(R.string.purifier_error_RawTDS_title);
        } else if (eventMap.get(DeviceConstant.PureTDSErrName) != null && eventMap.get(DeviceConstant.PureTDSErrName)) {
            tvError.setText(R.string.purifier_error_PureTDS_title);
        } else if (eventMap.get(DeviceConstant.TemperatureLowName) != null && eventMap.get(DeviceConstant.TemperatureLowName)) {
            tvError.setText(R.string.purifier_error_TemperatureLow_title);
        } else {
            if (eventMap.get("WaterDepletion") != null && eventMap.get("WaterDepletion")) {
                tvError.setText(R.string.purifier_error_water_shortage);
            } else if ((eventMap.get(DeviceConstant.FilterErr_1_LIFE_DEPLETE) != null && eventMap.get(DeviceConstant.FilterErr_1_LIFE_DEPLETE)) ||
                    (eventMap.get(DeviceConstant.FilterErr_2_LIFE_DEPLETE) != null && eventMap.get(DeviceConstant.FilterErr_2_LIFE_DEPLETE))) {
                tvError.setText(R.string.purifier_error_filter_deplete_title);
            } else if ((eventMap.get(DeviceConstant.FilterErr_1_LIFE_LOW) != null && eventMap.get(DeviceConstant.FilterErr_1_LIFE_LOW)) ||
                    (eventMap.get(DeviceConstant.FilterErr_2_LIFE_LOW) != null && eventMap.get(DeviceConstant.FilterErr_2_LIFE_LOW))) {
                tvError.setText(R.string.purifier_error_filter_title);
                // Only the filter-low message triggers errorDelayThreeSecondsClear.
                errorDelayThreeSecondsClear();
            } else {
                tvError.setText("");
            }
            ivWait.setVisibility(View.GONE);
            return;
        }
        ivWait.setVisibility(View.VISIBLE);
    }

    @Override
    public void onValueSelected(Entry e, Highlight highlight) {
        if (e == null) {
            return;
        }
        // The entry's x value is cast straight to an index into amountModelList. The same row
        // supplies the time label and both legend values.
        int selectPosition = (int) e.getX();
        PurifierAmountModel amountModel = amountModelList.get(selectPosition);
        tvDurationValue.setText(DateTimeUtil.getFormatTime(amountModel.getWater_time()));
        tvLegendTopValue.setText(AppUtil.calculateLegendWater(amountModelList.get(selectPosition).getPure_water()));
        tvLegendBottomValue.setText(AppUtil.calculateLegendWater(amountModelList.get(selectPosition).getWaste_water()));
    }

    @Override
    public void onNothingSelected() {

    }

    class MyValueFormatter extends ValueFormatter {
        @Override
        public String getAxisLabel(float x, AxisBase axis) {
            // Turns the axis position into a list index and drops the first five characters of
            // that row's date_time as the label.
            return amountModelList.get((int) x).getDate_time().substring(5);
        }
    }
}
