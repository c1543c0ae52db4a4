/*
 * Converts timing models into nested Map and List structures, and builds and parses cron strings.
 * The cron fields are second, minute, hour, day of month, month, day of week and an optional year.
 * getCronByMinHourWeek writes either a weekly six-field string or a one-shot seven-field string
 * for the next matching time. cron2CronBean reads back minute, hour and the weekdays of the
 * six-field form. obj2Map and map2Obj copy fields between objects and maps by reflection.
 */
package com.belderix.project352.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.belderix.project352.model.timing.ActionModel;
import com.belderix.project352.model.timing.CronModel;
import com.belderix.project352.model.timing.TriggerModel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CronUtils {

    /**
     * Only the first trigger item is copied, so an empty item list throws
     * IndexOutOfBoundsException. The result holds "items", a one-element list of {params, uri},
     * and "uri".
     */
    public static Map toMapTriggerList(TriggerModel triggerModel) {
        List<Map> mList = new ArrayList<>();
        Map mTriggerItemParams = new HashMap();
        mTriggerItemParams.put("cron", triggerModel.getItems().get(0).getParams().getCron());
        mTriggerItemParams.put("cronType", triggerModel.getItems().get(0).getParams().getCronType());
        mTriggerItemParams.put("timezoneID", triggerModel.getItems().get(0).getParams().getTimezoneID());

        Map mTriggerItem = new HashMap();
        mTriggerItem.put("params", mTriggerItemParams);
        mTriggerItem.put("uri", triggerModel.getItems().get(0).getUri());
        mList.add(mTriggerItem);
        Map mTriggerItems = new HashMap();
        mTriggerItems.put("items", mList);
        mTriggerItems.put("uri", triggerModel.getUri());
        return mTriggerItems;
    }

    /**
     * Builds one {params, uri} map per action. An exception, such as a null list or null params,
     * is printed and the maps built so far are returned, so a failure yields a shorter list rather
     * than an error.
     */
    public static List toMapActionList(List<ActionModel> actionList) {
        List<Map> mActionList = new ArrayList<>();
        try {
            for (int i = 0; i < actionList.size(); i++) {
                Map mActionParams = new HashMap();
                mActionParams.put("iotId", actionList.get(i).getParams().getIotId());
                mActionParams.put("propertyName", actionList.get(i).getParams().getPropertyName());
                mActionParams.put("propertyValue", actionList.get(i).getParams().getPropertyValue());
                Map mActionItem = new HashMap();
                mActionItem.put("params", mActionParams);
                mActionItem.put("uri", actionList.get(i).getUri());
                mActionList.add(mActionItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mActionList;
    }

    /**
     * Object2Map
     */
    public static Map<String, Object> obj2Map(Object obj) throws Exception {
        // Only fields declared on the object's own class are read, not inherited ones, and static
        // fields other than serialVersionUID are included. A non-empty JSONField name replaces the
        // field name as the key.
        Map<String, Object> map = new HashMap<>();
        Field[] declaredFields = obj.getClass().getDeclaredFields();
        for (Field field : declaredFields) {
            field.setAccessible(true);
            if (!"serialVersionUID".equals(field.getName())) {
                String fieldName, annotationName = "";
                if (field.getAnnotation(JSONField.class) != null) {
                    annotationName = field.getAnnotation(JSONField.class).name();
                }
                fieldName = TextUtils.isEmpty(annotationName) ? field.getName() : annotationName;
                map.put(fieldName, field.get(obj));
            }
        }
        return map;
    }

    /**
     * Needs an accessible no-argument constructor. Every field that is neither static nor final is
     * set from the map entry with its exact field name; JSONField names are not consulted. A
     * missing key sets null, which throws IllegalArgumentException for a primitive field.
     */
    public Object map2Obj(Map<String, Object> map, Class<?> beanClass) throws Exception {
        Object obj = beanClass.newInstance();

        Field[] fields = obj.getClass().getDeclaredFields();
        for (Field field : fields) {
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
                continue;
            }

            field.setAccessible(true);
            field.set(obj, map.get(field.getName()));
        }

        return obj;
    }

    /**
     * Seconds are always 0. With weekdays, minute 30, hour 7 and weeks {1,3,5} give "0 30 7 ? *
     * 1,3,5".
     */
    public static String getCronByMinHourWeek(int minute, int hour, int[] weeks) {
        StringBuilder cron = new StringBuilder();
        cron.append("0").append(" ");
        cron.append(minute).append(" ");
        cron.append(hour).append(" ");
        if (weeks != null && weeks.length != 0) {
            StringBuilder sb = new StringBuilder();
            for (int days : weeks) {
                sb.append(days).append(",");
            }
            String daysStr = sb.substring(0, sb.length() - 1);
            cron.append("?").append(" ");
            cron.append("*").append(" ");
            cron.append(daysStr);
        } else {
            // Without weekdays, the run is fixed to the next occurrence of hour:minute: today if
            // that time is still ahead, otherwise tomorrow. An equal time counts as passed, so at
            // 07:30 a target of 7:30 goes to tomorrow.
            Calendar calendar = Calendar.getInstance();
            int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
            int nowminute = calendar.get(Calendar.MINUTE);
            if (nowHour > hour) {
                // Calendar.add rolls over month and year ends, so the day, month and year read
                // below stay consistent.
                calendar.add(Calendar.DATE, 1);
            } else if (nowHour == hour) {
                if (nowminute >= minute) {
                    calendar.add(Calendar.DATE, 1);
                }
            }
            int year = calendar.get(Calendar.YEAR);
            int date = calendar.get(Calendar.DATE);
            // Calendar months start at 0, hence the +1.
            int month = calendar.get(Calendar.MONTH) + 1;
            cron.append(date).append(" ");
            cron.append(month).append(" ");
            cron.append("?").append(" ");
            cron.append(year);
        }
        return cron.toString();
    }

    /**
     * Expects space-separated fields with minute at index 1 and hour at index 2. Only a six-field
     * string sets weeks, so the seven-field one-shot form yields none. A non-numeric field throws
     * NumberFormatException.
     */
    public static CronModel cron2CronBean(String cron) {
        CronModel cronModel = new CronModel();
        String[] times = cron.split(" ");
        cronModel.setBeginMin(Integer.parseInt(times[1]));
        cronModel.setBeginHour(Integer.parseInt(times[2]));
        if (times.length == 6) {
            String[] weekStrArr = times[5].split(",");
            int[] weeks = new int[weekStrArr.length];
            for (int i = 0; i < weekStrArr.length; i++) {
                weeks[i] = Integer.parseInt(weekStrArr[i]);
            }
            cronModel.setWeeks(weeks);
        }
        return cronModel;
    }
}
