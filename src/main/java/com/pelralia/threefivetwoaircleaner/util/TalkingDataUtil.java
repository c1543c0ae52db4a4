/*
 * Turns user actions in the air-cleaner app into TalkingData analytics calls. Most public methods
 * map an integer device code to a model label through getDeviceType. They skip the event when that
 * label is empty, then pass a key and value to onEvent, which wraps them in a one-entry map sent
 * under one fixed event id. The page-visit methods instead pair onPageStart and onPageEnd on the
 * same page name, so each begin call needs a matching end call with the identical string. Most
 * helpers take the application context from Air352App.get() instead of a parameter, and
 * time-of-day bucketing goes through getTime and getQuantum.
 */
package com.pelralia.threefivetwoaircleaner.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pelralia.threefivetwoaircleaner.Air352App;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.wifi.protocol.DeviceProtocol;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description : TalkingData数据埋点工具类
 */
public class TalkingDataUtil {

    /**
     * Every event goes out under the same fixed event id, with the caller's key as the only
     * parameter name and value as its value. Two calls with the same key therefore differ only in
     * the value, and a fresh map is built on each call.
     */
    public static void onEvent(Context context, String key, Object value) {
        Map<String, Object> values = new HashMap<>();
        values.put(key, value);
        TalkingDataSDK.onEvent(context, "X50传感器常开", values);
    }

    public static void onPageStart(Context context, String pageName) {
        TalkingDataSDK.onPageBegin(context, pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        TalkingDataSDK.onPageEnd(context, pageName);
    }

    /**
     * Maps the numeric device code to a model label: 1 to M25, 2 to X83(X83C), 3 to X50 and 4 to
     * G30. Any other code gives an empty string, which callers test with TextUtils.isEmpty to skip
     * the event.
     */
    public static String getDeviceType(int type) {
        String typeName;
        switch (type) {
            case 1:
                typeName = "M25";
                break;
            case 2:
                typeName = "X83(X83C)";
                break;
            case 3:
                typeName = "X50";
                break;
            case 4:
                typeName = "G30";
                break;
            default:
                typeName = "";
                break;
        }
        return typeName;
    }

    /**
     * Same mapping as the int overload, but read from device.getDeviceType(), and code 4 is split
     * by DeviceUtil.isG45 into G45 or G30. Because it calls a method on device, a null device
     * throws.
     */
    public static String getDeviceType(Device device) {
        String typeName;
        switch (device.getDeviceType()) {
            case 1:
                typeName = "M25";
                break;
            case 2:
                typeName = "X83(X83C)";
                break;
            case 3:
                typeName = "X50";
                break;
            case 4:
                if (DeviceUtil.isG45(device)) {
                    typeName = "G45";
                } else {
                    typeName = "G30";
                }
                break;
            default:
                typeName = "";
                break;
        }
        return typeName;
    }

    //登录
    public static void loginByPwd(Context context) {
        onEvent(context, "登录方式", "密码登录");
    }

    /**
     * Uses the application context from Air352App.get(), whereas loginByPwd uses whatever context
     * its caller passes.
     */
    public static void loginBySMS() {
        onEvent(Air352App.get(), "登录方式", "验证码登录");
    }

    public static void forGetPwd() {
        onEvent(Air352App.get(), "忘记密码", "忘记密码");
    }

    /**
     * True starts and false ends timing of the device tab page, and both use the same page name so
     * the SDK can pair them.
     */
    public static void visitDeviceTab(boolean isVisit) {
        if (isVisit) {
            onPageStart(Air352App.get(), "访问设备tab");
        } else {
            onPageEnd(Air352App.get(), "访问设备tab");
        }
    }

    //start配网
    public static void startConfig(int type) {
        // Codes outside 1 to 4 give an empty label, so no event is sent.
        String typeName = getDeviceType(type);
        if (!TextUtils.isEmpty(typeName)) {
            onEvent(Air352App.get(), "开始配网", typeName);
        }
    }

    public static void distributeNetwork(String msg) {
        // The message serves as both key and value, and a null or empty message sends nothing.
        if (!TextUtils.isEmpty(msg)) {
            onEvent(Air352App.get(), msg, msg);
        }
    }

    // type=设备码，second=配网耗时
    public static void configSuccess(int type, int second) {
        // Sends a success event, then a duration event whose value is the first 10-second bucket
        // that fits. For example, 23 seconds fails the 10 and 20 checks and lands in ≤30s, while
        // 51 or more lands in >50s. Both keys carry the model label as a prefix, so each model
        // gets its own counters.
        String deviceName = getDeviceType(type);
        if (!TextUtils.isEmpty(deviceName)) {
            onEvent(Air352App.get(), deviceName + "配网成功", deviceName + "配网成功");
            if (second <= 10) {
                onEvent(Air352App.get(), deviceName + "配网时间", "≤10s");
            } else if (second <= 20) {
                onEvent(Air352App.get(), deviceName + "配网时间", "≤20s");
            } else if (second <= 30) {
                onEvent(Air352App.get(), deviceName + "配网时间", "≤30s");
            } else if (second <= 40) {
                onEvent(Air352App.get(), deviceName + "配网时间", "≤40s");
            } else if (second <= 50) {
                onEvent(Air352App.get(), deviceName + "配网时间", "≤50s");
            } else {
                onEvent(Air352App.get(), deviceName + "配网时间", ">50s");
            }
        }
    }

    /**
     * Uses its own code table rather than getDeviceType: here 3 is G30, 4 is X83C, and codes 5, 7,
     * 8 and 9 name further models. Code 0 returns before any event is sent.
     */
    public static void configFail(int type) {
        if (type == 0) {
            return;
        }
        String deviceName = null;
        switch (type) {
            case 1:
                deviceName = "M25";
                break;
            case 2:
                deviceName = "X83";
                break;
            case 3:
                deviceName = "G30";
                break;
            case 4:
                deviceName = "X83C";
                break;
            case 5:
                deviceName = "X50";
                break;
            case 7:
                deviceName = "X83CPlus";
                break;
            case 8:
                deviceName = "X60";
                break;
            case 9:
                deviceName = "X70";
                break;
        }
        onEvent(Air352App.get(), deviceName + "设备配⽹网失败", "失败");
    }


    public static void visitService(boolean isVisit) {
        if (isVisit) {
            onPageStart(Air352App.get(), "访问服务tab");
        } else {
            onPageEnd(Air352App.get(), "访问服务tab");
        }
    }

    public static void visitOnlineConsulting() {
        onEvent(Air352App.get(), "访问在线咨询", "访问在线咨询");
    }

    public static void uploadMalfunctionService() {
        onEvent(Air352App.get(), "提交故障报修", "提交故障报修");
    }

    public static void uploadFeedback() {
        onEvent(Air352App.get(), "提交意见反馈", "提交意见反馈");
    }

    //访问我的tab
    public static void visitMineTab(boolean isVisit) {
        if (isVisit) {
            onPageStart(Air352App.get(), "访问我的tab");
        } else {
            onPageEnd(Air352App.get(), "访问我的tab");
        }
    }

    public static void signIn() {
        onEvent(Air352App.get(), "点击签到", "点击签到");
    }

    public static void updateUserInfo() {
        onEvent(Air352App.get(), "修改我的资料", "修改我的资料");
    }

    public static void changePwd() {
        onEvent(Air352App.get(), "修改密码", "修改密码");
    }


    public static void openOrCloseMessageNotification(boolean isOpen) {
        onEvent(Air352App.get(), "消息通知开关", isOpen ? "开启消息通知" : "关闭消息通知");
    }

    /**
     * Only builds a page name and sends nothing. The name is the fixed prefix, an underscore and
     * the model label, so an unknown code leaves the name ending in the underscore.
     */
    public static String screenshot(int type) {
        return "访问截图分享页面" + "_" + getDeviceType(type);
    }

    public static void visitPm25Data(int type, String hour) {
        // Code 4 gets a key naming the PM2.5 curve and other codes a generic curve key, with the
        // hour string as the value. An unknown code or an empty hour sends nothing.
        String deviceName = getDeviceType(type);
        if (!TextUtils.isEmpty(deviceName) && !TextUtils.isEmpty(hour)) {
            String keyMessage;
            if (4 == type) {
                keyMessage = "点击查看" + deviceName + "PM2.5曲线";
            } else {
                keyMessage = "点击查看" + deviceName + "曲线";
            }
            onEvent(Air352App.get(), keyMessage, hour);
        }
    }

    public static void visitCo2Data(String hour) {
        onEvent(Air352App.get(), "点击查看G30CO₂曲线", hour);
    }

    public static void visitTempData(String hour) {
        onEvent(Air352App.get(), "点击查看G30温度曲线", hour);
    }

    public static void visitHumidityData(String hour) {
        onEvent(Air352App.get(), "点击查看G30湿度曲线", hour);
    }

    public static void screenshotOrCameraShare(int type, boolean isScreenshot, String showMsg) {
        String deviceName = getDeviceType(type);
        if (!TextUtils.isEmpty(deviceName) && !TextUtils.isEmpty(showMsg)) {
            // The key is the screenshot or photo wording chosen by isScreenshot, then the share
            // wording, an underscore and the model label, and showMsg is the value.
            onEvent(Air352App.get(), (isScreenshot ? "完成截屏" : "完成拍照") + "分享" + "_" + deviceName, showMsg);
        }
    }

    public static void shareButtonPress(int type, String showMsg) {
        // Skips the event when the code is unknown or showMsg is empty.
        String deviceName = getDeviceType(type);
        if (!TextUtils.isEmpty(deviceName) && !TextUtils.isEmpty(showMsg)) {
            onEvent(Air352App.get(), deviceName + "按钮分享", showMsg);
        }
    }

    public static void setBackLight(boolean isNormal) {
        onEvent(Air352App.get(), "检测仪背光设置", isNormal ? "常亮" : "5分钟关背光");
    }

    public static void linkage() {
        onEvent(Air352App.get(), "进行联动设置", "进行联动设置");
    }

    //修改设备名称
    public static void changeDeviceName(int type) {
        // Unknown codes return early. Otherwise the model label is the value under a shared key,
        // so the counts split by model.
        String deviceName = getDeviceType(type);
        if (TextUtils.isEmpty(deviceName)) {
            return;
        }
        onEvent(Air352App.get(), "修改设备名称", deviceName);
    }

    //进行设备共享
    public static void shareDevice(int type) {
        String deviceName = getDeviceType(type);
        if (TextUtils.isEmpty(deviceName)) {
            return;
        }
        onEvent(Air352App.get(), "进行设备共享", deviceName);
    }

    //点击OTA升级（参数=设备码）
    public static void startOTA(int type) {
        String deviceName = getDeviceType(type);
        if (TextUtils.isEmpty(deviceName)) {
            return;
        }
    }

    //升级成功/失败
    public static void otaUpgrade(int type, boolean isOtaUpgradeSuc) {
        // The key joins the model label with the OTA suffix, and the value is success or failure
        // according to the flag.
        String deviceName = getDeviceType(type);
        if (TextUtils.isEmpty(deviceName))
            return;
        onEvent(Air352App.get(), deviceName + "_OTA升级情况",
                isOtaUpgradeSuc ? "成功" : "失败");
    }

    public static void finishOTA(int type, int second) {
        String deviceName = getDeviceType(type);
        if (TextUtils.isEmpty(deviceName)) {
            return;
        }
        // Buckets the duration in 10-second steps above 30 seconds. For example, 45 seconds fails
        // the 30 and 40 checks and reads <=50s, and anything over 60 reads >60s.
        String eventMsg = second <= 30 ? "<=30s" :
                second <= 40 ? "<=40s" :
                        second <= 50 ? "<=50s" :
                                second <= 60 ? "<=60s" : ">60s";
        onEvent(Air352App.get(), "OTA升级_" + deviceName, eventMsg);
    }

    //点击风量
    public static void clickAirflow(int type) {
        String deviceName = getDeviceType(type);
        if (TextUtils.isEmpty(deviceName)) {
            return;
        }
        onEvent(Air352App.get(), deviceName + "点击风量", deviceName + "点击风量");
    }

    //非G30风量--手动调节
    public static void manualClickAirflowLevel(int type, int speed) {
        String deviceName = getDeviceType(type);
        if (TextUtils.isEmpty(deviceName)) {
            return;
        }
        // speed is a zero-based gear index translated by getSpeed, so an index outside 0 to 5
        // sends an empty value.
        onEvent(Air352App.get(), deviceName + "手动风量", getSpeed(speed));
    }

    public static void g30ManualkAirflowLevel(int type, int speed) {
        String deviceName = getDeviceType(type);
        if (TextUtils.isEmpty(deviceName)) {
            return;
        }
        // Shares the manual-airflow key with manualClickAirflowLevel but passes the speed through
        // getG30Speed, so the value is a numeric bucket rather than a gear name.
        onEvent(Air352App.get(), deviceName + "手动风量", getG30Speed(speed));
    }

    /**
     * Turns a gear index from 0 to 5 into a first-through-sixth gear label, and any other index
     * returns the empty string.
     */
    public static String getSpeed(int speed) {
        String speedText = "";
        switch (speed) {
            case 0:
                speedText = "一档";
                break;
            case 1:
                speedText = "二挡";
                break;
            case 2:
                speedText = "三挡";
                break;
            case 3:
                speedText = "四挡";
                break;
            case 4:
                speedText = "五挡";
                break;
            case 5:
                speedText = "六挡";
                break;
        }
        return speedText;
    }

    public static String getG30Speed(int speed) {
        String speedText = "";
        // Any speed up to 90 falls into one <=90 bucket. Above that, only exact multiples of 10
        // from 100 to 300 get their own label, and any other value, such as 95 or 305, returns the
        // empty string.
        if (speed <= 90) {
            speedText = "<=90";
        } else if (speed == 100) {
            speedText = "100";
        } else if (speed == 110) {
            speedText = "110";
        } else if (speed == 120) {
            speedText = "120";
        } else if (speed == 130) {
            speedText = "130";
        } else if (speed == 140) {
            speedText = "140";
        } else if (speed == 150) {
            speedText = "150";
        } else if (speed == 160) {
            speedText = "160";
        } else if (speed == 170) {
            speedText = "170";
        } else if (speed == 180) {
            speedText = "180";
        } else if (speed == 190) {
            speedText = "190";
        } else if (speed == 200) {
            speedText = "200";
        } else if (speed == 210) {
            speedText = "210";
        } else if (speed == 220) {
            speedText = "220";
        } else if (speed == 230) {
            speedText = "230";
        } else if (speed == 240) {
            speedText = "240";
        } else if (speed == 250) {
            speedText = "250";
        } else if (speed == 260) {
            speedText = "260";
        } else if (speed == 270) {
            speedText = "270";
        } else if (speed == 280) {
            speedText = "280";
        } else if (speed == 290) {
            speedText = "290";
        } else if (speed == 300) {
            speedText = "300";
        }
        return speedText;
    }

    //风量--手动调节
    public static void setAirFlowLevel(int type, int speed) {
        String deviceName = getDeviceType(type);
        // A negative speed or an unknown code sends nothing.
        if (TextUtils.isEmpty(deviceName) || speed < 0) {
            return;
        }
        // For code 4 the value is a range: 150 gives ≤160, 200 gives the middle bucket, and
        // anything above 220 gives the top one. Other models treat speed as a zero-based gear, so
        // 2 is reported as 3档.
        if (type == 4) {
            if (speed <= 160) {
                onEvent(Air352App.get(), deviceName + "新风机手动设置风量", "≤160");
            } else if (speed <= 220) {
                onEvent(Air352App.get(), deviceName + "新风机手动设置风量", "≤220(大于160)");
            } else {
                onEvent(Air352App.get(), deviceName + "新风机手动设置风量", "≤300(大于220)");
            }
        } else {
            onEvent(Air352App.get(), deviceName + "设置风量", (speed + 1) + "档");
        }
    }

    //模式
    public static void setRunningMode(int type, int mode) {
        String deviceName = getDeviceType(type);
        if (TextUtils.isEmpty(deviceName)) {
            return;
        }
        Log.i("设置模式", mode + ",type = " + type);
        // mode is an index into DeviceProtocol.MODES, so it is bounds-checked before the lookup.
        if (mode < 0 || mode >= DeviceProtocol.MODES.length) {
            return;
        }
        // The byte taken from the table, not the index, picks the label. Only values 1, 2, 3 and 5
        // have a label, and any other value leaves keyMessage null so that no event is sent.
        final byte pmMode = DeviceProtocol.MODES[mode];
        String keyMessage = null;
        switch (pmMode) {
            case 1:
                keyMessage = "自动模式";
                break;
            case 2:
                keyMessage = "睡眠模式";
                break;
            case 3:
                keyMessage = "极速模式";
                break;
            case 5:
                keyMessage = "极净模式";
                break;

        }
        if (!TextUtils.isEmpty(keyMessage)) {
            onEvent(Air352App.get(), deviceName + "模式设置", keyMessage);
        }
    }

    public static void setG30RunningMode(int type, int mode) {
        // Only code 4 is handled, and unlike setRunningMode the mode value is matched directly
        // with no table lookup.
        if (4 != type) {
            return;
        }
        String keyMessage = null;
        switch (mode) {
            case 1:
                keyMessage = "自动模式";
                break;
            case 2:
                keyMessage = "睡眠模式";
                break;
            case 3:
                keyMessage = "极速模式";
                break;
            case 5:
                keyMessage = "极净模式";
                break;

        }
        if (!TextUtils.isEmpty(keyMessage)) {
            onEvent(Air352App.get(), "G30模式设置", keyMessage);
        }
    }

    //开关机
    public static void switchPower(int type, boolean isOn) {
        String deviceName = getDeviceType(type);
        if (TextUtils.isEmpty(deviceName)) {
            return;
        }
        onEvent(Air352App.get(), deviceName + "开关机", isOn ? "开机" : "关机");

    }

    //开关灯
    public static void switchLight(int type, boolean isOn) {
        String deviceName = getDeviceType(type);
        if (TextUtils.isEmpty(deviceName)) {
            return;
        }
        onEvent(Air352App.get(), deviceName + "开关灯", isOn ? "打开灯光" : "关闭灯光");
    }

    public static void getLightOnOrOffTime(int type, boolean isOn) {
        String deviceName = getDeviceType(type);
        if (TextUtils.isEmpty(deviceName)) {
            return;
        }
        // Only the switched-on case is reported, with the current time-of-day bucket from getTime
        // as the value.
        if (!isOn) {
            return;
        }
        onEvent(Air352App.get(), deviceName + (isOn ? "灯光打开" : "灯光关闭"), getTime());
    }

    /**
     * Reports which of four day periods the current local time falls into, as a range string.
     */
    public static String getTime() {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        //获取当前时间
        try {
            // The current time is formatted to HH:mm and parsed back so it lies on the same base
            // date as the parsed bounds; the raw current Date would sit on a later date than every
            // bound. For example, 09:30 falls after 06:01 and before 12:00, so the first range is
            // returned.
            if (getQuantum(df.parse(df.format(new Date())), df.parse("06:01"),
                    df.parse("12:00"))) {
                return "06:01~12:00";
            } else if (getQuantum(df.parse(df.format(new Date())), df.parse("12:01"),
                    df.parse("18:00"))) {
                return "12:01~18:00";
            } else if (getQuantum(df.parse(df.format(new Date())), df.parse("18:01"),
                    df.parse("24:00"))) {
                return "18:01~24:00";
            } else if (getQuantum(df.parse(df.format(new Date())), df.parse("00:00"),
                    df.parse("06:00"))) {
                // "24:01" 会被解析到第二天，这里用当天的 00:00 作为夜间区间起点
                return "24:01~06:00";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure, or a time outside every tested range, returns the empty string.
        return "";
    }

    /**
     * Wraps the three dates in Calendar objects and tests whether date lies between d1 and d2.
     */
    public static boolean getQuantum(Date date, Date d1, Date d2) {
        boolean flag = false;

        Calendar currentTime = Calendar.getInstance();
        currentTime.setTime(date);
        Calendar t1 = Calendar.getInstance();
        t1.setTime(d1);
        Calendar t2 = Calendar.getInstance();
        t2.setTime(d2);
        // Both comparisons are strict, so a time equal to either bound counts as outside.
        if (currentTime.after(t1) && currentTime.before(t2)) {
            flag = true;
        }
        return flag;
    }

    public static void switchG30Light(int type, boolean isOn) {
        String deviceName = getDeviceType(type);
        if (TextUtils.isEmpty(deviceName)) {
            return;
        }
        onEvent(Air352App.get(), deviceName + "灯光", isOn ? "灯光打开" : "灯光关闭");
    }

    //童锁
    public static void switchChildLock(int type, boolean isOn) {
        String deviceName = getDeviceType(type);
        if (TextUtils.isEmpty(deviceName)) {
            return;
        }
        onEvent(Air352App.get(), deviceName + "童锁", isOn ? "打开童锁" : "关闭童锁");
    }

    //定时
    public static void setTimer(int hour) {
        // Zero or negative hours send nothing; otherwise the value is the hour count with an h
        // suffix, such as 3h.
        if (hour <= 0) return;

        onEvent(Air352App.get(), "设置定时", hour + "h");
    }

    //修改设备名称
    public static void modifyDeviceName(String deviceName) {
        // Unlike changeDeviceName, the caller passes the label directly, and it is sent without an
        // emptiness check.
        onEvent(Air352App.get(), "修改设备名称", deviceName);
    }

    //设备共享
    public static void shareDevice(String deviceName) {
        onEvent(Air352App.get(), "进行设备共享", deviceName);
    }

    //添加滤芯
    public static void changeFilter() {
        onEvent(Air352App.get(), "添加滤芯", "添加滤芯");
    }

    public static void setPTC(int ptc) {
        // Zero or below reports PTC off. A positive level reports PTC on with that level, so 2
        // gives 开启PTC2档.
        onEvent(Air352App.get(), "PTC设置", ptc <= 0 ? "关闭PTC" : ("开启PTC" + ptc + "档"));
    }


    //设置极净设备
    public static void setCleanModeLinkage() {
        onEvent(Air352App.get(), "设置极净设备", "设置极净设备");
    }

    public static void setCleanModeParams() {
        onEvent(Air352App.get(), "设置极净阈值", "设置极净阈值");
    }

    /**
     * Generic form of the tab methods: true begins and false ends timing for pageName, and an
     * empty name does nothing.
     */
    public static void pageStatistics(boolean isVisit, String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        if (isVisit) {
            onPageStart(Air352App.get(), pageName);
        } else {
            onPageEnd(Air352App.get(), pageName);
        }
    }
}
