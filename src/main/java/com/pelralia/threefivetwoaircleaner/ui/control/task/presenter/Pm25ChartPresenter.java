/*
 * Fetches a device's indoor PM2.5 history from the server and turns it into a chart series for
 * every registered view. obtainPm25 builds a signed request for hourly data of the last month
 * (type 1) or daily data of the last 730 days (type 2). On a response, it formats each valid
 * point's report time, collects the points and the largest value, and pushes one series to each
 * view in pm25Views. A view must be registered before the response arrives in order to receive it.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task.presenter;

import android.util.Log;

import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.ParameterService;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.model.GetInsidePm25Result;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.task.Pm25ChartTask;
import com.pelralia.threefivetwoaircleaner.widget.chart.model.DaysSeries;
import com.pelralia.threefivetwoaircleaner.widget.chart.model.HoursSeries;
import com.pelralia.threefivetwoaircleaner.widget.chart.model.RealTimeSeries;
import com.pelralia.threefivetwoaircleaner.widget.chart.model.XValue;
import com.pelralia.threefivetwoaircleaner.widget.chart.model.XYSeries;
import com.pelralia.threefivetwoaircleaner.widget.chart.model.YValue;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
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

public class Pm25ChartPresenter implements Pm25ChartTask.Presenter {

    /**
     * Device MAC held as a long and converted to the colon-free form for each request.
     */
    private long mac;
    /**
     * Views are notified in registration order; as an ArrayList, a view added twice is notified
     * twice, and remove drops only one entry.
     */
    private List<Pm25ChartTask.View> pm25Views;

    public Pm25ChartPresenter(long mac) {
        this.mac = mac;
        pm25Views = new ArrayList<>();
    }

    @Override
    public void registerPm25View(Pm25ChartTask.View v) {
        pm25Views.add(v);
    }

    @Override
    public void unregisterPm25View(Pm25ChartTask.View v) {
        pm25Views.remove(v);
    }

    @Override
    public void obtainPm25(RxBaseActivity c, final int type) {
        // formatter and date serve both cases; the end time is now, and the start is shifted back
        // from a separate current date.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        long time = System.currentTimeMillis();
        Observable<GetInsidePm25Result> o = null;

        // Any type other than 1 or 2 leaves o null, so no request is made.
        switch (type) {
            case 1: {
                // 最近一个月的小时数据
                Calendar lastMonth = Calendar.getInstance();
                lastMonth.setTime(new Date());
                // Calendar.add clamps the day of month, so on the 31st of a month whose previous
                // month has 30 days, the start lands on the 30th.
                lastMonth.add(Calendar.MONTH, -1);

                date.setTime(time);
                String endTime = formatter.format(date);
                String startTime = formatter.format(lastMonth.getTime());

                Log.e("PM", "obtainPm25I: ---" + startTime + "---" + endTime);

                Map<String, Object> map = new HashMap<>();

                map.put("token", SpStore.get().getToken());
                byte[] macAddressBytes = NetUtil.longToMacAddressBytes(mac);
                map.put("macAddress", NetUtil.convertMacAddressWithoutColon(macAddressBytes));
                map.put("startTime", startTime);
                map.put("endTime", endTime);
                // The sign covers token, macAddress, startTime and endTime, so it must be put
                // last.
                map.put("sign", MySignature.getSign(map));

                ParameterService parameterService = ServiceGenerator.createService(c, ParameterService.class);

                o = parameterService.getInsideHourPm25(map);

                break;
            }
            case 2: {
                // 最近730天的每日数据
                Calendar lastMonth = new GregorianCalendar();
                lastMonth.setTime(new Date());
                // 730 days equals two calendar years only when no leap day falls in the span;
                // otherwise the start lands one calendar day later.
                lastMonth.add(Calendar.DATE, -730);

                date.setTime(time);
                String endTime = formatter.format(date);
                String startTime = formatter.format(lastMonth.getTime());

                Log.e("PM", "obtainPm25D: ---" + startTime + "---" + endTime);

                Map<String, Object> map = new HashMap<>();

                map.put("token", SpStore.get().getToken());
                byte[] macAddressBytes = NetUtil.longToMacAddressBytes(mac);
                map.put("macAddress", NetUtil.convertMacAddressWithoutColon(macAddressBytes));
                map.put("startTime", startTime);
                map.put("endTime", endTime);
                map.put("sign", MySignature.getSign(map));

                ParameterService parameterService = ServiceGenerator.createService(c, ParameterService.class);

                o = parameterService.getInsideDayPm25(map);

                break;
            }
        }

        if (o != null) {
            o.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(c.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new DefaultObserver<GetInsidePm25Result>() {

                        @Override
                        public void onNext(GetInsidePm25Result result) {
                            // A null data list ends handling without updating any view, while an
                            // empty list still sends an empty series.
                            List<GetInsidePm25Result.Value> arrayList = result.getData();
                            if (arrayList == null)
                                return;
                            Date d = new Date();

                            SimpleDateFormat sdf = null;
                            XYSeries series = null;

                            // The x-axis label format follows the request type: type 1 shows
                            // month, day and time, and type 2 shows the full date.
                            switch (type) {
                                case 0: {
                                    sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
                                    series = new RealTimeSeries();
                                    break;
                                }
                                case 1: {
                                    sdf = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
                                    series = new HoursSeries();
                                    break;
                                }
                                case 2: {
                                    sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
                                    series = new DaysSeries();
                                    break;
                                }
                            }

                            List<XValue> realtime = new ArrayList<>();
                            // max starts at 1.0, so the y range is never 0 to 0; e.g. all points
                            // at 0 give 0..1, and points 12 and 35 give 0..35.
                            float max = 1.0f;
                            for (int i = 0; i < arrayList.size(); i++) {
                                GetInsidePm25Result.Value v = arrayList.get(i);
                                // 跳过无效值
                                if ((int) v.getPmValue() == -1)
                                    continue;
                                // d is reused for every point to format its report time into the
                                // label key.
                                d.setTime(v.getReportTime());
                                String key = sdf.format(d);
                                XValue xValue = new XValue(i, key, (int) v.getPmValue());
                                max = Math.max(max, xValue.getValue());
                                realtime.add(xValue);
                            }
                            // No extra y markers are passed, only the 0..max range.
                            ArrayList<YValue> extras = new ArrayList<>();
                            series.setXValues(realtime);
                            series.setYValues(0f, max, extras);

                            // Each view gets the same series object together with the request
                            // type.
                            for (int j = 0; j < pm25Views.size(); j++) {
                                pm25Views.get(j).updatePm25Chart(type, series);
                            }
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

}
