/*
 * Draws one PM2.5 line chart for a device in one of three modes: real time, by day or by month.
 * onStart reads the mode, device type and mac from the arguments, builds a Pm25ChartTask presenter
 * for the mac, registers as its view and asks it for data. Series come back through
 * updatePm25Chart, which ignores series for other modes. In real-time mode the fragment also
 * listens for Pm events on RxBus and rebuilds the chart from DevicePmHolder's cached list when an
 * event for its mac arrives. A pause sets a flag so the next resume resets the chart's start
 * state.
 */
package com.pelralia.threefivetwoaircleaner.ui.control;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Pm;
import com.pelralia.threefivetwoaircleaner.network.utils.ObjectsUtil;
import com.pelralia.threefivetwoaircleaner.store.db.DevicePmHolder;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.task.Pm25ChartTask;
import com.pelralia.threefivetwoaircleaner.util.RxBus;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.pelralia.threefivetwoaircleaner.widget.chart.LineChartView;
import com.pelralia.threefivetwoaircleaner.widget.chart.model.RealTimeSeries;
import com.pelralia.threefivetwoaircleaner.widget.chart.model.XValue;
import com.pelralia.threefivetwoaircleaner.widget.chart.model.XYSeries;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Pm25ChartFragment extends BaseChartFragment implements Pm25ChartTask.View {

    private static final String TAG = "Pm25ChartFragment";

    private static final int MSG_OBTAIN_PM25 = 0x01;

    // Item category
    public static final int TYPE_REAL_TIME = 0x00;
    public static final int TYPE_DAY = 0x01;
    public static final int TYPE_MONTH = 0x02;

    /**
     * One of the TYPE_ constants; the chart is given 40 in real-time mode and 20 otherwise, both
     * in setStartState and setDataSource.
     */
    private int type;
    private LineChartView pm25Chart;
    /**
     * device type
     */
    private int deviceType;
    /**
     * Used to build the presenter, to filter RxBus events and to read cached readings.
     */
    private long tempMac;

    /**
     * RxBus
     */
    private Disposable subscription;
    /**
     * Set in onPause and cleared on the next onResume, so the chart reset runs only after a pause
     * and not on first show.
     */
    private boolean reStartFlag;
    private Handler handler;
    private View vTop;
    private View vBottom;

    private Pm25ChartTask.Presenter pm25Presenter;

    /**
     * The arguments are read back in onStart, so these keys must match the ones read there.
     */
    public static Fragment newInstance(int type, int deviceType, long mac) {
        Fragment fragment = new Pm25ChartFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putLong("mac", mac);
        args.putInt("deviceType", deviceType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        reStartFlag = true;
        Log.i(TAG, "onPause  type = " + type);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reStartFlag) {
            if (type == TYPE_REAL_TIME) {
                pm25Chart.setStartState(40);
            } else {
                pm25Chart.setStartState(20);
            }
            reStartFlag = false;
        }
        Log.i(TAG, "onResume  type = " + type);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_chart_pager, container, false);
        pm25Chart = view.findViewById(R.id.chart);
        vTop = view.findViewById(R.id.v_top);
        vBottom = view.findViewById(R.id.v_bottom);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle bundle = getArguments();
        type = bundle.getInt("type");
        deviceType = bundle.getInt("deviceType");
        tempMac = bundle.getLong("mac");

        // onStart can run more than once, so any earlier subscription is disposed before a new one
        // is made, to avoid stacking listeners.
        if (type == TYPE_REAL_TIME) {
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }
            initRxBus();
        }

        // The top and bottom spacer views are shown only for device type 2.
        vBottom.setVisibility(deviceType == 2 ? View.VISIBLE : View.GONE);
        vTop.setVisibility(deviceType == 2 ? View.VISIBLE : View.GONE);

        // A new presenter is created on each start. In real-time mode the chart is then drawn at
        // once from the cache, without waiting for the first event.
        pm25Presenter = Pm25ChartTask.create(tempMac);
        pm25Presenter.registerPm25View(this);
        pm25Presenter.obtainPm25((RxBaseActivity) getActivity(),type);
        if (type == TYPE_REAL_TIME) {
            upDateDatas();
        }
        Log.i(TAG, "onStart  type = " + type);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (handler != null) {
            handler.removeMessages(MSG_OBTAIN_PM25);
            handler = null;
        }
        pm25Presenter.unregisterPm25View(this);
        Log.i(TAG, "onDetach  type = " + type);
    }

    @Override
    public void updatePm25Chart(int itemType,XYSeries xySeries) {
        // The presenter may deliver series for any mode; only the one matching this fragment is
        // drawn.
        if (this.type != itemType){
            return;
        }
        if (type == TYPE_REAL_TIME) {
            pm25Chart.setDataSource(xySeries, 40);
        } else {
            pm25Chart.setDataSource(xySeries, 20);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only real-time fragments subscribe, so only they dispose.
        if (type == TYPE_REAL_TIME) {
            if (!subscription.isDisposed()) {
                subscription.dispose();
            }
        }
        Log.i(TAG, "onDestroy  type = " + type);
    }

    private void initRxBus() {
        subscription = RxBus.get().toObservable(Pm.class).subscribe(new Consumer<Pm>() {
            @Override
            public void accept(final Pm pm) throws Exception {

                Log.i("TYPE_REAL_TIME", pm.toString() + " " + tempMac + " , type = 0");

                // Events can arrive after the fragment has left its activity; this check stops
                // getActivity from being used then.
                if (!isAdded()){
                    return;
                }
                // The chart is touched on the UI thread, and it is rebuilt from the cache rather
                // than from this single reading.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (ObjectsUtil.equals(tempMac,pm.getMac())&&type == TYPE_REAL_TIME){
                            upDateDatas();
                        }
                    }
                });
            }
        });
    }

    /**
     * Rebuilds the real-time series from the cached list. Each reading becomes an x point with its
     * index, an HH:mm:ss time label and its PM value. The y range runs from 0 to the largest
     * value, with a floor of 1. For example, readings 12, 35 and 20 give 0 to 35, and all zeros
     * give 0 to 1. An empty cache leaves the chart untouched.
     */
    private synchronized void upDateDatas() {

        SimpleDateFormat format =new SimpleDateFormat("HH:mm:ss",Locale.getDefault());
        XYSeries xySeries = new RealTimeSeries();
        List<XValue> xValues = new ArrayList<>();

        List listData = DevicePmHolder.getsInstance().getPmList(tempMac);
        if (listData.size() == 0){
            return;
        }
        float max = 1.f;
        for (int i = 0; i < listData.size(); i++) {
            XValue xValue = new XValue(
                    i,
                    format.format(((Pm) listData.get(i)).getCreateTime()),
                    ((Pm) listData.get(i)).getPm()
            );
            max = Math.max(max,xValue.getValue());
            xValues.add(xValue);
        }
        xySeries.setXValues(xValues);

        xySeries.setYValues(0,max,new ArrayList<>());

        Log.i("TYPE_REAL_TIME", "pm = " + listData.size());

        pm25Chart.setDataSource(xySeries, 40);
    }

    @Override
    public void onChartSelected() {
        TalkingDataUtil.visitPm25Data(deviceType, getTimestamp(type));
    }

    /**
     * Maps the mode to the label sent to TalkingData; unknown modes give an empty string.
     */
    private static String getTimestamp(int type) {
        switch (type) {
            case TYPE_REAL_TIME:
                return "实时";
            case TYPE_DAY:
                return "小时";
            case TYPE_MONTH:
                return "日";
            default:
                return "";
        }

    }
}
