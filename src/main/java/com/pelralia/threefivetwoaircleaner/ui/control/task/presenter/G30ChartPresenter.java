/*
 * Fetches indoor sensor history for one device over HTTP and turns it into chart series for the
 * view. In real-time mode it instead relays bus events that tell the view to refresh. obtainValue
 * records the chart type and the measured property, builds a signed request for hourly or daily
 * data, and stores the returned list in srcValueList. handleResult then maps that cached list to a
 * series, and changeProperty reuses the cached list to switch the plotted property without a new
 * request. Network calls end with the activity's DESTROY event, while the bus subscription lasts
 * until destory is called.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task.presenter;

import com.pelralia.threefivetwoaircleaner.model.Pm;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.ParameterService;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.model.GetInsidePm25Result;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.task.G30ChartTask;
import com.pelralia.threefivetwoaircleaner.util.RxBus;
import com.pelralia.threefivetwoaircleaner.widget.chart.model.DaysSeries;
import com.pelralia.threefivetwoaircleaner.widget.chart.model.HoursSeries;
import com.pelralia.threefivetwoaircleaner.widget.chart.model.RealTimeSeries;
import com.pelralia.threefivetwoaircleaner.widget.chart.model.XValue;
import com.pelralia.threefivetwoaircleaner.widget.chart.model.XYSeries;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class G30ChartPresenter implements G30ChartTask.Presenter {

    /**
     * Device address as a long, converted to a colon-free MAC string for each request.
     */
    private long mac;
    private G30ChartTask.View g30ChartView;

    /**
     * Last fetched readings, kept between calls so changeProperty can redraw without the network.
     * It stays null until the first response arrives.
     */
    private List<GetInsidePm25Result.Value> srcValueList;

    /**
     * Chart mode: 0 real time, 1 hourly, 2 daily. It also picks the series class and label format
     * in handleResult.
     */
    private int type;
    /**
     * Plotted quantity: 1 CO2, 2 humidity, 3 temperature, and any other value PM.
     */
    private int tempProperty;
    /**
     * Set only in real-time mode, and disposed in destory.
     */
    private Disposable realTimeSubscription;

    public G30ChartPresenter(long mac, G30ChartTask.View g30ChartView) {
        this.mac = mac;
        this.g30ChartView = g30ChartView;
    }

    @Override
    public void obtainValue(RxBaseActivity context, int type, int tempProperty) {
        this.type = type;
        this.tempProperty = tempProperty;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String startTime;
        String endTime;
        Date date = new Date();
        long currentTime = System.currentTimeMillis();
        // Stays null for type 0 and for any unknown type, so no request is sent in those cases.
        Observable<GetInsidePm25Result> observable = null;

        // 0: real time, 1: hours over the last month, 2: days over the last 730 days
        if (type == 0) {
            // Real-time mode loads no history; the view is told to refresh only when a Pm event is
            // posted.
            initRxBus();

        } else if (type == 1) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            // The window ends now and starts at the same clock time one calendar month earlier.
            cal.add(Calendar.MONTH, -1);
            date.setTime(currentTime);
            endTime = sdf.format(date);
            startTime = sdf.format(cal.getTime());

            Map<String, Object> pairs = new HashMap<>();
            pairs.put("token", SpStore.get().getToken());
            pairs.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(mac)));
            pairs.put("startTime", startTime);
            pairs.put("endTime", endTime);
            // The sign is computed from the map before "sign" is added, so it covers token,
            // macAddress, startTime and endTime. Adding it earlier would feed the sign into its
            // own input.
            pairs.put("sign", MySignature.getSign(pairs));
            ParameterService service = ServiceGenerator.createService(context, ParameterService.class);
            observable = service.getInsideHourPm25(pairs);

        } else if (type == 2) {
            Calendar cal = new GregorianCalendar();
            cal.setTime(new Date());
            // The window spans the 730 days back to now.
            cal.add(Calendar.DATE, -730);
            startTime = sdf.format(cal.getTime());
            date.setTime(currentTime);
            endTime = sdf.format(date);

            Map<String, Object> pairs = new HashMap<>();
            pairs.put("token", SpStore.get().getToken());
            pairs.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(mac)));
            pairs.put("startTime", startTime);
            pairs.put("endTime", endTime);
            pairs.put("sign", MySignature.getSign(pairs));
            ParameterService service = ServiceGenerator.createService(context, ParameterService.class);
            observable = service.getInsideDayPm25(pairs);
        }

        if (observable != null) {
            // The request runs on the IO scheduler and its result is handled on the main thread.
            // The subscription is dropped when the activity is destroyed, so no update reaches a
            // dead view.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new DefaultObserver<GetInsidePm25Result>() {
                        @Override
                        public void onNext(GetInsidePm25Result getInsidePm25Result) {
                            // Replaces the cached list before rendering, so a later changeProperty
                            // uses this response.
                            srcValueList = getInsidePm25Result.getData();
                            handleResult();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void changeProperty(int tempProperty) {
        // Sends no new request; the cached list is re-rendered with the new property. Nothing
        // happens if no data has arrived yet.
        this.tempProperty = tempProperty;
        handleResult();
    }

    @Override
    public void destory() {
        if (realTimeSubscription != null && !realTimeSubscription.isDisposed()) {
            realTimeSubscription.dispose();
        }
    }

    private void handleResult() {
        // Null until a response arrives, so early calls draw nothing.
        if (srcValueList != null) {
            XYSeries series;
            SimpleDateFormat sdf;
            int value;
            Date date = new Date();

            // Type 0 and any unlisted type fall through to the real-time series with hour:minute
            // labels.
            switch (type) {
                case 1:
                    sdf = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
                    series = new HoursSeries();
                    break;
                case 2:
                    sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
                    series = new DaysSeries();
                    break;
                default:
                    sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
                    series = new RealTimeSeries();
                    break;
            }

            List<XValue> listValue = new ArrayList<>();

            // Starting at 1 keeps the y range at least 0..1, even when every reading is 0 or
            // skipped.
            float maxY = 1f;
            XValue temp;
            for (int i = 0; i < srcValueList.size(); i++) {
                GetInsidePm25Result.Value srcValue = srcValueList.get(i);
                switch (tempProperty) {
                    default:
                        // Readings are cast to int, so fractions are truncated; for example, 23.7
                        // plots as 23.
                        value = (int) srcValue.getPmValue();
                        break;
                    case 3:
                        value = (int) srcValue.getTemperature();
                        break;
                    case 2:
                        value = (int) srcValue.getHumidity();
                        break;
                    case 1:
                        value = (int) srcValue.getCo2();
                        break;
                }

                // -1 marks a missing reading
                if (value != -1) {
                    // The x index is the position in the source list, not in listValue, so skipped
                    // readings leave gaps. For example, values 12, -1, 30 give points at 0 and 2
                    // with maxY 30.
                    date.setTime(srcValue.getReportTime());
                    temp = new XValue(i, sdf.format(date), value);
                    maxY = Math.max(maxY, temp.getValue());
                    listValue.add(temp);
                }
            }

            series.setXValues(listValue);
            // The y axis runs from 0 to the largest kept value, with an empty label list.
            series.setYValues(0, maxY, new ArrayList<>());

            // The type is passed along so the view knows which chart this series belongs to.
            g30ChartView.updateG30Chart(type, series);
        }
    }

    private void initRxBus() {
        // Each event is observed on the main thread; the Pm payload itself is not used.
        realTimeSubscription = RxBus.get().toObservable(Pm.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Pm>() {
                    @Override
                    public void accept(Pm pm) throws Exception {
                        // Checked on every event because obtainValue can change type after
                        // subscribing. Once that happens, events no longer trigger refreshes.
                        if (type == 0) {
                            g30ChartView.updateRealTime();
                        }
                    }
                });
    }

}
