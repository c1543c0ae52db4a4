/*
 * Defines a flat set of string constants whose values are Chinese labels. The comment headers
 * group them into X50 purifier, X83C purifier, general feature use, M25 detector and
 * feature-usage-rate blocks, and an ungrouped tail follows. The class has no methods and no state.
 * Every member is a public static final String set from a literal, so javac inlines each value
 * into the classes that read it, and a changed value reaches those callers only after they are
 * recompiled. Some values are whole labels, while others are fragments such as lone words or
 * strings with a leading or trailing underscore.
 */
package com.pelralia.threefivetwoaircleaner.constant;

/**
 * No constructor is declared, so the implicit public one allows instances, and those instances
 * carry no state. Every literal here is non-ASCII, so the file must be compiled with a matching
 * source encoding such as UTF-8.
 */
public class TalkingDataEventId {
    //X50空气净化器部分
    public static final String VISIT_X50_MAIN_PAGE = "访问X50主页";
    /**
     * Its value differs from TURN_OFF_LIGHT further down, so the two names are not
     * interchangeable.
     */
    public static final String LIGHT_OFF = "灯光关闭";
    public static final String LIGHT_ON = "灯光打开";
    public static final String VISIT_X50_ON_OFF_MACHINE_PAGE = "访问X50定时开关机页面";
    public static final String ON_OFF_MACHINE_SETTING = "定时开关机";
    public static final String ON_OFF_MACHINE_SETTING_SAVE = "保存定时";
    public static final String FIVE_MINUTES_TURN_OFF_LIGHT = "5分钟关背光";
    public static final String SENSOR_CLOSE = "常开关闭";
    public static final String SENSOR_OPEN = "常开打开";
    /**
     * Distinct from SENSOR_OPEN: this value names the X50 model and uses a different phrase.
     */
    public static final String SENSOR_OPEN_ALWAYS = "X50传感器常开";
    public static final String DISTRIBUTE_NETWORK = "配网时间";
    public static final String DISTRIBUTION_NETWORK_SUCCESS = "配网成功";
    /**
     * The literal mixes a Unicode escape with plain characters, and javac converts the escape
     * before parsing, so a text search for the displayed label will not find this line.
     */
    public static final String DEVICE_ADD_NETWORK_FAIL = "设备配\u2f79网失败";
    public static final String ON_OR_OFF_LIGHT = "开关灯";

    //X83C空气净化器部分
    public static final String VISIT_X83_HOME_PAGE = "访问X83主页";
    public static final String ON_OR_OFF = "开关机";
    public static final String MODE_CLEANER = "极净模式";
    public static final String MANUAL_CLICK_AIR_FLOW = "手动风量";
    public static final String CLICK_AIR_FLOW = "点击风量";
    /**
     * Holds a single character rather than a full label, so on its own it does not identify an
     * action the way its neighbours do.
     */
    public static final String WIND_GRADE = "档";
    public static final String CLOSE_PTC = "关闭PTC";
    public static final String OPEN_PTC = "开启PTC";

    //功能使用情况
    public static final String TURN_ON_LIGHT = "打开灯光";
    public static final String TURN_OFF_LIGHT = "关闭灯光";
    public static final String TURN_ON = "开机";
    public static final String TURN_OFF = "关机";
    /**
     * Differs in value from MODE_CLEANER above, so the two mode names are separate constants.
     */
    public static final String MODE_TOP_SPEED = "极速模式";
    public static final String MODE_SLEEP = "睡眠模式";
    public static final String MODE_SELF_MOTION = "自动模式";
    public static final String OPEN_CHILD_LOCK = "打开童锁";
    public static final String CLOSE_CHILD_LOCK = "关闭童锁";
    public static final String OPEN_NOTIFICATION_SWITCHER = "开启消息通知";
    public static final String CLOSE_NOTIFICATION_SWITCHER = "关闭消息通知";
    public static final String LIGHT = "灯光";
    public static final String NORMALLY_ON = "常亮";
    public static final String VISIT_X83_CHANGE_FILTER = "访问X83(X83C)空气净化器更换滤芯页面";
    public static final String ADD_FILTER = "添加滤芯";
    public static final String EQUIPMENT_SETTING = "访问设备设置页面";
    public static final String LOGIN_WAY = "登录方式";
    public static final String PASSWORD_LOGIN = "密码登录";

    //M25检测仪
    public static final String VISIT_M25_HOME_PAGE = "访问M25主页";
    public static final String M25_SETTING = "访问检测仪设置页面";
    public static final String M25_LINKAGE_PAGE = "访问联动设备页面";
    public static final String MODE_SETTING = "模式设置";
    public static final String G30_MODE_SETTING = "G30模式设置";
    public static final String G30_FILTER_PAGE = "访问新风机滤芯页面";
    public static final String MESSAGE_NOTIFICATION_SWITCH = "消息通知开关";
    public static final String SET_WIND_GRADE = "新风机手动设置风量";
    public static final String SET_LINKAGE_SETTING = "进行联动设置";

    //功能使用率
    public static final String M25_DISTRIBUTION_NETWORK = "发起添加M25配网";
    public static final String AIR_MAIN_ACTIVITY = "室外空气质量地图";
    public static final String AIR_ADD_CITY_ACTIVITY = "添加城市页面";
    public static final String VISIT_SERVICE_TAB = "访问服务tab";
    /**
     * Same string as DEVICE_SHARE below, so comparing values cannot tell the two apart, and
     * editing one without the other would split them.
     */
    public static final String SHARE_DEVICE = "进行设备共享";
    public static final String VISIT_USER_INFO = "访问我的资料详情界面";

    public static final String AUTH_CODE_LOGIN = "验证码登录";
    /**
     * Despite the name, the value follows the filter-list page wording of VISIT_X83_FILTER_PAGER
     * rather than a home-page label.
     */
    public static final String VISIT_X50_HOME_PAGE = "访问X50空气净化器滤芯列表页面";
    public static final String BUY_FILTER_ELEMENT_PAGE = "访问滤芯购买页面";
    public static final String HELP_LIST_ACTIVITY = "帮助页面";
    public static final String VISIT_COMMON_SOLUTIONS = "访问常见解决办法页面";
    public static final String FAULT_REPAIR = "访问故障报修页面";
    public static final String COMMIT_FAULT_REPAIR = "提交故障报修";
    public static final String DEVICE_SHARE = "进行设备共享";
    public static final String VISIT_ADD_DEVICE_PAGE = "访问添加设备列表页面";
    public static final String G30_DISTRIBUTION_NETWORK = "发起添加G30配网";
    public static final String VISIT_MESSAGE_NOTIFICATION = "访问消息通知页面";
    public static final String VISIT_SETTING_STORE = "访问设置页面";
    public static final String X83_DISTRIBUTION_NETWORK = "发起添加X83配网";
    public static final String CURVE = "曲线";
    public static final String VISIT_ONLINE_STORE = "访问在线商城页面";
    public static final String MODIFY_USER_INFO = "修改我的资料";
    public static final String COMMON_QUESTION = "访问常见问题页面";
    public static final String ADD_TIMER_SETTING = "添加定时设置";
    public static final String TIMER_SETTING = "定时设置页面";
    public static final String PTC_SETTING = "PTC设置";
    public static final String BACKLIGHT_SETTING = "检测仪背光设置";
    public static final String SET_PWD_ACTIVITY = "设置密码";
    public static final String VISIT_X83_FILTER_PAGER = "访问X83空气净化器滤芯列表页面";
    public static final String VISIT_G30_MAIN_PAGE = "访问G30主页";
    public static final String VISIT_DEVICE_TAB = "访问设备tab";
    public static final String WIND_GRADE_SETTING = "设置风量";
    public static final String VISIT_ME_TAB = "访问我的tab";
    public static final String X50_DISTRIBUTION_NETWORK = "发起添加X50配网";
    public static final String VISIT_ONLINE_SERVICE = "访问在线咨询";
    /**
     * This value and the next two end in an underscore, so text appended to them stays separated;
     * for example, OTA_UPGRADE + OTA_UPGRADE_FAIL yields "OTA升级_失败".
     */
    public static final String INSTRUCTIONS = "使用说明_";
    public static final String ABOUT_CUR_DEVICE = "关于本机页面_";
    public static final String OTA_UPGRADE = "OTA升级_";
    public static final String OTA_UPGRADE_FAIL = "失败";
    public static final String FORGET_PASSWORD = "忘记密码";
    public static final String COMMIT_FEEDBACK = "提交意见反馈";
    public static final String POLICY = "访问352用户协议页面";
    public static final String SHARE_PAGE = "分享页面_";
    public static final String CLICK_SIGN = "点击签到";
    public static final String G30_TEMP_CURVE = "点击查看G30温度曲线";
    public static final String G30_HUM_CURVE = "点击查看G30湿度曲线";
    public static final String G30_CO2_CURVE = "点击查看G30CO₂曲线";
    public static final String SETTING_PAGE = "设置页面";
    public static final String EQUIPMENT_SETTING_CHANGE_FILTER = "设置页面更换滤芯";
    public static final String CHILD_LOCK_SETTING = "童锁";
    public static final String MODIFY_PASSWORD = "修改密码";
    public static final String MODIFY_DEVICE_NAME = "修改设备名称";
    /**
     * This value and the next two are bare words, fragments rather than whole labels; VISIT +
     * PAGE, for instance, concatenates to "访问页面".
     */
    public static final String PAGE = "页面";
    public static final String VISIT = "访问";
    public static final String EXAMINE = "点击查看";
    public static final String SCREEN_SHOT = "截图";
    public static final String CAMERA = "拍照";
    public static final String VISIT_CAMERA_SHARE = "访问拍照分享页面";
    public static final String VISIT_X83CPlus_ON_OFF_MACHINE_PAGE = "访问X83C Plus定时开关机页面";
    public static final String ON_OFF_MACHINE_SETTING_X83CPLUS = "X83CPlus定时开关机设置";
    public static final String DEFINITE_TIME = "设置定时";
    public static final String CUSTOM_TIMER_SETTING = "自定义时间页面";
    public static final String VERIFY_PSW_ACTIVITY = "验证原始密码";
    /**
     * Starts rather than ends with an underscore, so it reads as a suffix, and whatever text
     * precedes it stays separated from the label.
     */
    public static final String OTA_UPGRADE_RESULT = "_OTA升级情况";
    /**
     * Matches OTA_UPGRADE_FAIL in form: both are bare outcome words without an underscore.
     */
    public static final String OTA_UPGRADE_SUCCESS = "成功";
    public static final String SHARE_PRESSS = "按钮分享";
    public static final String CLEANER_SETTING = "设置极净设备";
    public static final String EQUIPMENT_HARDWARE_UPDATE = "检查固件更新";
    public static final String FEEDBACK_PAGE = "访问意见反馈页面";
}
