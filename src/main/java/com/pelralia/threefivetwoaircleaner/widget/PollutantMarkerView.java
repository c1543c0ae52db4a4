/*
 * Chart marker that shows a time title and two values for the highlighted point, over a 24-hour,
 * 7-day or 30-day view. The two values are indoor and outdoor, or temperature and humidity.
 * setMarkerDayType must be called first: it sets the mode, relabels the rows and builds the
 * oldest-first title lists for that range from the current clock. The set*Data methods hand in the
 * caller's value maps and key lists. refreshContent looks those up by turning the entry's x
 * position, minus sideOffset, into an index. Missing values show as --, and the marker is drawn
 * centred above the point.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.content.Context;
import android.util.ArrayMap;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.model.GetInsidePm25Result;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.model.SevenDaysPmResult;
import com.pelralia.threefivetwoaircleaner.network.utils.ObjectsUtil;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;

public class PollutantMarkerView extends MarkerView {
    private static final String TAG = "PollutantMarkerView";

    /**
     * The pollutant type picks which value field is read and how the two rows are labelled.
     */
    public static final int POLLUTANT_TYPE_PM = 1;
    public static final int POLLUTANT_TYPE_CO = 2;
    public static final int POLLUTANT_TYPE_TEMPERATURE = 3;

    //显示近24小时数据
    public static final int DAY_TYPE_24_HOUR = 1;
    //显示近7天数据
    public static final int DAY_TYPE_7_DAY = 2;
    //显示近30天数据
    public static final int DAY_TYPE_30_DAY = 3;

    /**
     * Notified on every refresh, before the marker does its own lookup, even when the 30-day
     * lookup returns early.
     */
    public OnEntrySelect onEntrySelect;

    private TextView tv_title;
    private LinearLayout ll_outdoor;
    private TextView tv_outdoor;
    private TextView outdoor_num;
    private LinearLayout ll_indoor;
    private TextView tv_indoor;
    private TextView indoor_num;
    private int pollutantType;
    private int markerDayType;//当前查询日数据类型
    /**
     * Subtracted from an entry's x so that the first real data point maps to index 0.
     */
    private int sideOffset;//图形在左右两侧预留的节点数

    private int typeCount;//当前类型有多少个trend, 24小时有24个点这样

    //------------------数据容器--------------------
    private ArrayMap<Integer, Integer> mOutdoorData24 = new ArrayMap<>();
    private ArrayMap<Integer, GetInsidePm25Result.Value> mIndoorData24 = new ArrayMap<>();
    private LinkedList<Integer> pastHours24 = new LinkedList<>();

    private ArrayMap<Integer, SevenDaysPmResult.OutDatasBean> mOutdoorData7 = new ArrayMap<>();
    private ArrayMap<Integer, SevenDaysPmResult.InDatasBean> mIndoorData7 = new ArrayMap<>();
    private LinkedList<Integer> pastDay7 = new LinkedList<>();

    private ArrayMap<String, Float> mOutdoorData30 = new ArrayMap<>();
    private ArrayMap<String, GetInsidePm25Result.Value> mIndoorData30 = new ArrayMap<>();

    private LinkedList<String> pastHour24Title = new LinkedList<>();//24小时标题 传递给MarkView显示用
    private LinkedList<String> pastDay7Title = new LinkedList<>();//7天标题 传递给MarkView显示用

    /**
     * Keys into the 30-day maps, in MM/dd form. pastDay30TimeTitle holds the yyyy-MM-dd title for
     * the same index.
     */
    private LinkedList<String> pastDay30Title = new LinkedList<>();
    private LinkedList<String> pastDay30TimeTitle = new LinkedList<>();
    //------------------数据容器--------------------

    public PollutantMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tv_title = this.findViewById(R.id.tv_title);
        ll_outdoor = this.findViewById(R.id.ll_outdoor);
        tv_outdoor = this.findViewById(R.id.tv_outdoor);
        outdoor_num = this.findViewById(R.id.outdoor_num);
        ll_indoor = this.findViewById(R.id.ll_indoor);
        tv_indoor = this.findViewById(R.id.tv_indoor);
        indoor_num = this.findViewById(R.id.indoor_num);
    }

    /**
     * 调用此方法改变图形 当前截取的数据
     */
    public void setMarkerDayType(int markerDayType, int sideOffset, int pollutantType) {
        this.markerDayType = markerDayType;
        this.sideOffset = sideOffset;

        this.pollutantType = pollutantType;
        //设置显示文本
        switch (pollutantType) {
            // In CO mode the outdoor row is hidden. In temperature mode the two rows are reused
            // for temperature and humidity.
            case POLLUTANT_TYPE_PM:
                tv_indoor.setText("室内");
                tv_outdoor.setText("室外");
                ll_outdoor.setVisibility(VISIBLE);
                break;
            case POLLUTANT_TYPE_CO:
                tv_indoor.setText("室内");
                tv_outdoor.setText("室外");
                ll_outdoor.setVisibility(GONE);//隐藏
                break;
            case POLLUTANT_TYPE_TEMPERATURE:
                tv_indoor.setText("温度");
                tv_outdoor.setText("湿度");
                //显示湿度
                ll_outdoor.setVisibility(VISIBLE);
                break;
        }

        // typeCount is set before each init method, because the init loop runs typeCount times.
        switch (this.markerDayType) {
            case DAY_TYPE_7_DAY:
                typeCount = 7;
                initPastDay7();
                break;
            case DAY_TYPE_24_HOUR:
                typeCount = 24;
                initPastHours();
                break;
            case DAY_TYPE_30_DAY:
                typeCount = 30;
                initPastDay30();
                break;
        }
    }

    /**
     * 设置24小时数据
     */
    public void set24HourData(ArrayMap<Integer, GetInsidePm25Result.Value> mIndoorData24, ArrayMap<Integer, Integer> mOutdoorData24, LinkedList<Integer> pastHours24) {
        // Stores the references as given. Lookups read a key from pastHours24 at the point's index
        // and use it in both maps.
        this.mIndoorData24 = mIndoorData24;
        this.mOutdoorData24 = mOutdoorData24;
        this.pastHours24 = pastHours24;
    }

    /**
     * 设置7天数据
     */
    public void set7DayData(ArrayMap<Integer, SevenDaysPmResult.InDatasBean> mIndoorData7, ArrayMap<Integer, SevenDaysPmResult.OutDatasBean> mOutdoorData7, LinkedList<Integer> pastDay7) {
        // Same scheme as the 24-hour data, except that each key in pastDay7 covers three chart
        // points.
        this.mIndoorData7 = mIndoorData7;
        this.mOutdoorData7 = mOutdoorData7;
        this.pastDay7 = pastDay7;
    }

    /**
     * 设置30天数据
     */
    public void set30DayData(ArrayMap<String, GetInsidePm25Result.Value> mIndoorData30, ArrayMap<String, Float> mOutdoorData30) {
        // No key list is passed here; the MM/dd strings built by initPastDay30 are used directly
        // as keys.
        this.mIndoorData30 = mIndoorData30;
        this.mOutdoorData30 = mOutdoorData30;
    }


    /**
     * Fills the marker for entry e. A value of -1 in indoorNum or outdoorNum means no value.
     * Values that are found are truncated to int.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (ObjectsUtil.nonNull(onEntrySelect)) {
            onEntrySelect.onEntryItemSelect(e, highlight);
        }
        int indoorNum = -1;
        int outdoorNum = -1;
        String dataTime = "";
        // Example: with sideOffset 1, an entry at x 5 reads index 4 of the range's lists.
        int offsetAx = (int) e.getX() - sideOffset;//减去左右两侧预留的偏移
        switch (markerDayType) {
            case DAY_TYPE_30_DAY:
                // Points outside the day range are ignored, and the marker keeps its previous text.
                if (offsetAx < 0 || offsetAx >= pastDay30TimeTitle.size()) {
                    return;
                }
                dataTime = pastDay30TimeTitle.get(offsetAx);

                // The same index gives the MM/dd key into both 30-day maps.
                String timeKey = pastDay30Title.get(offsetAx);
                if (mIndoorData30.containsKey(timeKey)) {
                    GetInsidePm25Result.Value temp = mIndoorData30.get(timeKey);
                    // In temperature mode, humidity goes to outdoorNum and is shown in the outdoor
                    // row, which is relabelled for humidity.
                    switch (pollutantType) {
                        case POLLUTANT_TYPE_PM:
                            indoorNum = (int) temp.getPmValue();
                            break;
                        case POLLUTANT_TYPE_CO:
                            indoorNum = (int) temp.getCo2();
                            break;
                        case POLLUTANT_TYPE_TEMPERATURE:
                            indoorNum = (int) temp.getTemperature();
                            outdoorNum = (int) temp.getHumidity();//湿度
                            break;
                    }
                }

                // Outdoor data feeds only the PM view, so in temperature mode the humidity value
                // is not overwritten.
                if (mOutdoorData30.containsKey(timeKey)) {
                    if (pollutantType == POLLUTANT_TYPE_PM) {
                        outdoorNum = Integer.valueOf(mOutdoorData30.get(timeKey).intValue());
                    }
                }

                break;

            case DAY_TYPE_24_HOUR:
                // Relies on offsetAx being between 0 and 23. The display title and the map key
                // come from two separate lists read at the same index.
                dataTime = pastHour24Title.get(offsetAx);
                Integer hourKey = pastHours24.get(offsetAx);

                if (mIndoorData24.containsKey(hourKey)) {
                    GetInsidePm25Result.Value temp = mIndoorData24.get(hourKey);
                    // When an indoor record has its own time, that time replaces the prepared hour
                    // title, with the suffix 时.
                    long timeStamp = normalizeReportTime(temp.getReportTime(), temp.getTimestamp());
                    // normalizeReportTime returns 0 when neither time is positive, and then the
                    // prepared title stays.
                    if (timeStamp > 0) {
                        dataTime = getHourTimeByLong(timeStamp) + "时";
                    }

                    switch (pollutantType) {
                        case POLLUTANT_TYPE_PM:
                            indoorNum = (int) temp.getPmValue();
                            break;
                        case POLLUTANT_TYPE_CO:
                            indoorNum = (int) temp.getCo2();
                            break;
                        case POLLUTANT_TYPE_TEMPERATURE:
                            indoorNum = (int) temp.getTemperature();
                            outdoorNum = (int) temp.getHumidity();//湿度
                            break;
                    }

                }

                if (mOutdoorData24.containsKey(hourKey)) {
                    if (pollutantType == POLLUTANT_TYPE_PM) {
                        outdoorNum = mOutdoorData24.get(hourKey).intValue();
                    }
                }

                break;

            case DAY_TYPE_7_DAY:
                //每天对应3个点
                dataTime = pastDay7Title.get(offsetAx / 3);
                // Points 0 to 2 map to day 0 and points 3 to 5 to day 1. For example, offsetAx 7
                // reads day 2.
                Integer dayTimeKey = pastDay7.get(offsetAx / 3);

                if (mIndoorData7.containsKey(dayTimeKey)) {
                    SevenDaysPmResult.InDatasBean temp = mIndoorData7.get(dayTimeKey);
                    switch (pollutantType) {
                        case POLLUTANT_TYPE_PM:
                            indoorNum = (int) temp.getPmValue();
                            break;
                        case POLLUTANT_TYPE_CO:
                            indoorNum = (int) temp.getCo2();
                            break;
                        case POLLUTANT_TYPE_TEMPERATURE:
                            indoorNum = (int) temp.getTemperature();
                            outdoorNum = (int) temp.getHumidity();//湿度
                            break;
                    }
                }

                if (mOutdoorData7.containsKey(dayTimeKey)) {
                    if (pollutantType == POLLUTANT_TYPE_PM) {
                        // For 7-day outdoor data, the PM value of the day's bean is used,
                        // truncated to int.
                        outdoorNum = (int) mOutdoorData7.get(dayTimeKey).getPmValue();
                    }
                }
                break;
        }

        //刷新显示文本
        tv_title.setText(dataTime);

        // Any negative value, not only the -1 default, is shown as --.
        if (outdoorNum < 0) {
            outdoor_num.setText("--");
        } else {
            outdoor_num.setText(String.valueOf(outdoorNum));
        }

        if (indoorNum < 0) {
            indoor_num.setText("--");
        } else {
            indoor_num.setText(String.valueOf(indoorNum));
        }
        // Called after the texts are set, because MarkerView's refreshContent measures and lays
        // out the view with its current content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height, so it sits centred
        // above the highlighted point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    public void setOnEntrySelect(OnEntrySelect onEntrySelect) {
        this.onEntrySelect = onEntrySelect;
    }

    public interface OnEntrySelect {
        void onEntryItemSelect(Entry e, Highlight highlight);
    }

    //---------------------------------------------- 数据准备部分 --------------------------------------------------------

    //获取yyyy-MM-dd格式日期
    public static String getDayTimeByLong(Long mills) {
        // A new formatter is made on each call. format takes the Long as milliseconds since the
        // epoch and uses the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(mills);
    }

    //获取yyyy/MM/dd HH格式日期
    public static String getHourTimeByLong(Long mills) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH");
        return format.format(mills);
    }


    /**
     * 初始化24小时格式
     */
    private void initPastHours() {
        // Builds 24 titles from the current hour back 23 hours, then reverses them so index 0 is
        // the oldest. For example, at hour 10 the list runs from hour 11 of the previous day to
        // hour 10 today.
        pastHour24Title.clear();
        Calendar calendar = Calendar.getInstance();
        Date currentDate = new Date();
        calendar.setTime(currentDate);

        //过去的时间换算
        for (int index = 0; index < typeCount; index++) {
            // Index 0 keeps the current hour, so the range includes it.
            if (index != 0) {
                //从现在时间开始 每次向前推移1个小时
                calendar.add(Calendar.HOUR_OF_DAY, -1);
            }
            currentDate = calendar.getTime();
            //yyyy/MM/dd HH格式
            String hourTime = getHourTimeByLong(currentDate.getTime());
            pastHour24Title.add(hourTime);
        }
        Collections.reverse(pastHour24Title);
    }

    /**
     * 初始化近七天时间格式
     */
    private void initPastDay7() {
        // Unlike the hourly list, here the first step back happens before formatting. The seven
        // dates therefore run from seven days ago to yesterday, oldest first.
        pastDay7Title.clear();
        Calendar calendar = Calendar.getInstance();
        Date currentDate = new Date();
        calendar.setTime(currentDate);

        for (int index = 0; index < typeCount; index++) {
            //从现在时间开始 每次向前推移1天
            calendar.add(Calendar.DATE, -1);
            currentDate = calendar.getTime();
            String dayTime = getDayTimeByLong(currentDate.getTime());
            pastDay7Title.add(dayTime);
        }
        Collections.reverse(pastDay7Title);
    }

    /**
     * 初始化近三十天时间格式
     */
    private void initPastDay30() {
        // Builds two parallel lists covering yesterday and the 29 days before it: MM/dd lookup
        // keys and yyyy-MM-dd titles. Both are reversed together, so one index addresses the same
        // day in each.
        pastDay30Title.clear();
        pastDay30TimeTitle.clear();

        Calendar calendar = Calendar.getInstance();
        Date currentDate = new Date();
        calendar.setTime(currentDate);

        for (int index = 0; index < typeCount; index++) {
            //从现在时间开始 每次向前推移1天
            calendar.add(Calendar.DATE, -1);
            currentDate = calendar.getTime();
            String dayTime = transformMonthAndDay(currentDate.getTime());
            pastDay30Title.add(dayTime);

            String timeTitle = getDayTimeByLong(currentDate.getTime());
            pastDay30TimeTitle.add(timeTitle);
        }
        Collections.reverse(pastDay30Title);
        Collections.reverse(pastDay30TimeTitle);
    }

    private String transformMonthAndDay(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd");
        return format.format(millis);
    }

    private long normalizeReportTime(long reportTime, long timestamp) {
        // reportTime wins when it is positive; otherwise timestamp is used. A result of 0 means
        // neither is usable.
        long millis = reportTime > 0 ? reportTime : timestamp;
        if (millis <= 0) {
            return 0;
        }
        //秒级时间戳转换为毫秒
        if (millis < 1000000000000L) {
            // Values below 10^12 are treated as seconds. For example, 1234567890 becomes
            // 1234567890000.
            millis = millis * 1000;
        }
        return millis;
    }
}
