/*
 * Draws one line chart of a device's readings for one time range: either live points from the
 * local store, or range series delivered by a G30ChartTask presenter. The arguments give the range
 * type, device type, MAC and shown property (PM2.5, CO2, humidity or temperature).
 * onActivityCreated reads them, builds the presenter and starts the first load. Property changes
 * arrive as Integer events on RxBus and either redraw the live series or ask the presenter to
 * reload, and the presenter answers through updateG30Chart or updateRealTime. onDestroyView
 * releases the subscription and the presenter.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.g30fan;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Pm;
import com.pelralia.threefivetwoaircleaner.store.db.DevicePmHolder;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.BaseChartFragment;
import com.pelralia.threefivetwoaircleaner.ui.control.task.G30ChartTask;
import com.pelralia.threefivetwoaircleaner.util.RxBus;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.pelralia.threefivetwoaircleaner.widget.chart.LineChartView;
import com.pelralia.threefivetwoaircleaner.widget.chart.model.RealTimeSeries;
import com.pelralia.threefivetwoaircleaner.widget.chart.model.XValue;
import com.pelralia.threefivetwoaircleaner.widget.chart.model.XYSeries;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @description : G30 图表
 */
public class G30ChartFragment extends BaseChartFragment implements G30ChartTask.View {
    public static final int TYPE_REAL_TIME = 0;
    public static final int TYPE_DAY = 1;
    public static final int TYPE_MONTH = 2;
    private LineChartView pm25Chart;
    private View vTop;
    private View vBottom;
    private static final int MSG_OBTAIN_PM25 = 1;
    /**
     * Set on pause so that onResume resets the chart's start state only when the fragment returns,
     * not on its first resume.
     */
    private boolean reStartFlag;
    private int type;
    private Handler handler;
    private G30ChartTask.Presenter g30ChartPresenter;
    private Disposable propertySubscription;
    private int deviceType;
    private long tempMac;
    protected int tempProperty;

    public static Fragment newInstance(int type, int deviceType, long mac, int property) {
        Fragment fragment = new G30ChartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putLong("mac", mac);
        bundle.putInt("deviceType", deviceType);
        bundle.putInt("property", property);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        reStartFlag = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reStartFlag) {
            if (type == TYPE_REAL_TIME) {
                // 40 and 20 match the second argument passed to setDataSource for the same range:
                // live charts use 40 and the other ranges 20.
                pm25Chart.setStartState(40);
            } else {
                pm25Chart.setStartState(20);
            }
            reStartFlag = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_chart_pager, container, false);
        pm25Chart = view.findViewById(R.id.chart);
        vTop = view.findViewById(R.id.v_top);
        vBottom = view.findViewById(R.id.v_bottom);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments() must be non-null here, which holds when the fragment is built through
        // newInstance.
        type = bundle.getInt("type");
        deviceType = bundle.getInt("deviceType");
        tempMac = bundle.getLong("mac");
        tempProperty = bundle.getInt("property", 0);
        // Only device type 2 shows the top and bottom views.
        vBottom.setVisibility(deviceType == 2 ? View.VISIBLE : View.GONE);
        vTop.setVisibility(deviceType == 2 ? View.VISIBLE : View.GONE);
        g30ChartPresenter = G30ChartTask.create(tempMac, this);
        // A live chart draws its stored points at once, before the presenter request below.
        if (type == TYPE_REAL_TIME) {
            upDateDatas();
        }
        // The cast requires the host activity to be an RxBaseActivity.
        g30ChartPresenter.obtainValue((RxBaseActivity) getActivity(), type, tempProperty);
        initPropertyChange();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Clears pending MSG_OBTAIN_PM25 messages, but only when a handler has been set.
        if (handler != null) {
            handler.removeMessages(MSG_OBTAIN_PM25);
            handler = null;
        }
    }

    @Override
    public void updateG30Chart(int type, XYSeries xySeries) {
        Log.i("G30ChartFragment", "type = " + this.type + ",srcType = " + type + " ,property = " + tempProperty);
        // Each result carries its range type, and a result for another range is ignored; for
        // example, TYPE_DAY data reaching a TYPE_MONTH fragment is dropped.
        if (this.type == type) {
            if (this.type == TYPE_REAL_TIME) {
                pm25Chart.setDataSource(xySeries, 40);
            } else {
                pm25Chart.setDataSource(xySeries, 20);
            }
        }
    }

    @Override
    public void updateRealTime() {
        upDateDatas();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (propertySubscription != null && !propertySubscription.isDisposed()) {
            propertySubscription.dispose();
        }
        // After this call changeProperty must not run; disposing the subscription first stops the
        // events that would call it.
        g30ChartPresenter.destory();
    }

    /**
     * Rebuilds the live series from DevicePmHolder's list for tempMac. An empty list returns early
     * and leaves the current chart unchanged.
     */
    private synchronized void upDateDatas() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        RealTimeSeries xySeries = new RealTimeSeries();
        List<XValue> xValues = new ArrayList<>();
        // Starting at 1 keeps the y range at least 0..1: values 12, 35 and 20 give a top of 35,
        // while all-zero values give 1.
        float maxValue = 1;
        List<Pm> pm25List = DevicePmHolder.getsInstance().getPmList(tempMac);
        if (pm25List.size() == 0) {
            return;
        }
        for (int i = 0; i < pm25List.size(); i++) {
            // Each x label is the point's creation time as HH:mm:ss in the default locale, and the
            // y value is the property chosen by getValue.
            XValue xValue = new XValue(i, dateFormat.format(pm25List.get(i).getCreateTime()), getValue(pm25List.get(i)));
            maxValue = Math.max(maxValue, xValue.getValue());
            xValues.add(xValue);

        }
        xySeries.setXValues(xValues);
        xySeries.setYValues(0, maxValue, new ArrayList<>());
        Log.i("TYPE_REAL_TIME", "pm = " + pm25List.size());
        pm25Chart.setDataSource(xySeries, 40);
    }

    private void initPropertyChange() {
        // Any Integer posted on RxBus is treated as a new property code. observeOn moves handling
        // to the main thread because the handler redraws the chart.
        propertySubscription = RxBus.get().toObservable(Integer.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                Log.i("G30ChartFragment", "integer = " + integer + ",tempProperty = " + tempProperty);
                // Equal codes are skipped, so reposting the current property triggers no reload.
                if (tempProperty != integer) {
                    tempProperty = integer;
                    if (type == TYPE_REAL_TIME) {
                        upDateDatas();
                    } else {
                        g30ChartPresenter.changeProperty(tempProperty);
                    }
                }
            }
        });
    }

    /**
     * Codes 0, 1 and 3 select PM, CO2 and temperature; 2 and every other code fall through to
     * humidity.
     */
    private int getValue(Pm pm) {
        switch (tempProperty) {
            case 0:
                return pm.getPm();
            case 1:
                return pm.getCo2();
            case 3:
                return pm.getTemperature();
            default:
                break;
        }
        return pm.getHumidity();
    }

    @Override
    public void onChartSelected() {
        // Reports a chart visit through TalkingDataUtil for the shown property, with the range
        // label from getTimestamp. Only the PM2.5 report also takes the device type, and unknown
        // codes report nothing.
        switch (tempProperty) {
            case 0:
                TalkingDataUtil.visitPm25Data(deviceType, getTimestamp(type));
                break;
            case 1:
                TalkingDataUtil.visitCo2Data(getTimestamp(type));
                break;
            case 2:
                TalkingDataUtil.visitHumidityData(getTimestamp(type));
                break;
            case 3:
                TalkingDataUtil.visitTempData(getTimestamp(type));
                break;
            default:
                break;
        }
    }

    /**
     * Maps a range type to its fixed label, returning an empty string for any other value.
     */
    private static String getTimestamp(int type) {
        switch (type) {
            case TYPE_REAL_TIME:
                return "实时";
            case TYPE_DAY:
                return "小时";
            case TYPE_MONTH:
                return "日";
        }
        return "";
    }
}
