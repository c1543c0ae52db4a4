/*
 * Stand-in for the old air cloud (https://api.purifier.example), the HTTP server of the old
 * air-cleaner module (com.pelralia.threefivetwoaircleaner). It answers the module's Retrofit calls
 * (AccountService, DeviceService, FilterService, ParameterService, ServerService, ToolService,
 * PushMsgService) from in-memory state: accounts and their sessions, bound devices, shares and
 * share messages, filters, readings, repairs, points and feedback.
 *
 * install() registers it with StandIn under the host the code names. Sessions: a token issued by
 * issueToken/login belongs to that phone; any other non-empty token (one the app server handed
 * out) is taken as a session of its own account, as the real cloud trusts the app server's
 * tokens. Readings come from recordReading (the device stand-in calls it when its reading
 * changes) and setOutsidePm, else the map servers' latest outdoor PM2.5 of the city. It also serves
 * the pages its system links name: the solutions when adding fails and the devices' usage guides.
 */
package standin.aircloud;

import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;

import standin.StandIn;
import standin.StandIn.Reply;
import standin.StandIn.Request;
import standin.appserver.AppServer;
import standin.lan.SimulatedDevice;
import standin.maps.MapServers;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves the cloud's API paths from static in-memory maps, all inside one class-wide lock that
 * handle takes after merging query and multipart fields into one string map and after asking the
 * app server about the phone outside that lock. Accounts are keyed by a generated key such as
 * "u3", and devices by the MAC with colons dropped and upper-cased; session turns a request's
 * token into an account, making a fresh "t"-keyed account for a token absent from its token map.
 * Handlers answer with a JSON map holding success true plus their data, or success false with
 * errorMsg; the guide pages come back as HTML, and an unknown path gets a 404. Device readings are
 * averaged into hour, day or minute buckets by buckets, which leaves empty buckets out, and the
 * chart endpoints shape those means. The public static setters and getters let tests seed and
 * inspect the same state, and reset empties all of it, including what install added.
 */
public final class AirCloud {

    public static final String HOST = "api.purifier.example";
    static final String NOT_LOGGED_IN = "用户未登录";

    /** A user of the cloud. */
    public static final class Account {
        public final String key;
        public String phone;
        public String password;
        public String email;
        public String nickName;
        public String imageName;
        public String job;
        public String address;
        public int sex;
        public int age;
        public int totalScore;
        public String signedDay;
        public final List<Map<String, Object>> messages = new ArrayList<>();

        Account(String key, String phone) {
            this.key = key;
            this.phone = phone;
        }
    }

    /** A device bound to an account; the MAC is upper-case hex without colons. */
    public static final class Device {
        public final String mac;
        public String owner;
        public int deviceType;
        public int companyCode;
        public int authCode;
        public String deviceName;
        public String label;
        public String province;
        public String city;
        public String district;
        public double lng;
        public double lat;
        public String createTime;
        public int lowerSpeed;
        public int upperSpeed;
        public float lowerThreshold;
        public float upperThreshold;
        /** The device this one is linked with (as the device reported its linkage), and the link number. */
        public String linkedWith;
        public int linkNumber;
        /** Accounts the device is shared with, and when each accepted. */
        public final Map<String, Long> sharedWith = new LinkedHashMap<>();

        Device(String mac) {
            this.mac = mac;
        }
    }

    /** A filter installed in a device. */
    public static final class Filter {
        public String macAddress;
        public String brand;
        public String serialNum;
        public int position;
        public long installedAt;
    }

    /** One reading of a device or a city. */
    public static final class Reading {
        public final long time;
        public final float pm;
        public final float temperature;
        public final float humidity;
        public final float co2;

        Reading(long time, float pm, float temperature, float humidity, float co2) {
            this.time = time;
            this.pm = pm;
            this.temperature = temperature;
            this.humidity = humidity;
            this.co2 = co2;
        }
    }

    /** A repair request. */
    public static final class Repair {
        public String serviceId;
        public String account;
        public String macAddress;
        public long createdAt;
        public int state = 1;
        public List<String> faultTypes = new ArrayList<>();
        public String username;
        public String phone;
        public String address;
        public String remark;
        public List<String> imageNames = new ArrayList<>();
        public final List<long[]> progress = new ArrayList<>();
        public int score;
        public String evaluation;
        public long evaluatedAt;
    }

    private static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final Map<String, Device> DEVICES = new ConcurrentHashMap<>();
    private static final List<Filter> FILTERS = Collections.synchronizedList(new ArrayList<Filter>());
    private static final List<Map<String, Object>> CATEGORIES = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
    private static final Map<String, List<Reading>> READINGS = new ConcurrentHashMap<>();
    private static final Map<String, List<Reading>> OUTSIDE = new ConcurrentHashMap<>();
    private static final Map<Integer, String> LATEST_MCU = new ConcurrentHashMap<>();
    private static final List<Repair> REPAIRS = Collections.synchronizedList(new ArrayList<Repair>());
    private static final List<String> FAULT_TYPES = Collections.synchronizedList(new ArrayList<String>());
    private static final List<Map<String, Object>> PROBLEMS = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
    private static final List<Map<String, Object>> FEEDBACK = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
    private static final Map<String, Object> SYSTEM_LINK = new LinkedHashMap<>();
    private static final AtomicInteger SEQUENCE = new AtomicInteger(1);
    private static volatile String appVersion = "1.0";
    private static volatile String appUrl;

    private static final int SCORE_SIGN = 5;
    private static final int SCORE_SHARE = 10;

    private AirCloud() {
    }

    /**
     * Registers the stand-in with StandIn (start StandIn to reach it), gives the app its signing key
     * and lets the app server hand out this cloud's session of a phone at login (its air_token).
     */
    public static void install() {
        StandIn.route(HOST, AirCloud::handle);
        System.setProperty(MySignature.KEY_SETTING, SIGNING_KEY);
        AppServer.airTokenIssuer = phone -> issueToken(phone, null);
        // what the operators publish: the page of common solutions when adding a device fails
        SYSTEM_LINK.put("errorLink", "https://" + HOST + "/page/configError");
        // and the usage guides of the devices (the X50S guide is listed in the air pages' dictionary)
        SYSTEM_LINK.put("airUsageLink", "https://" + HOST + "/page/cleanerGuide");
        SYSTEM_LINK.put("draughtUsageLink", "https://" + HOST + "/page/draughtGuide");
        SYSTEM_LINK.put("detectorUsageLink", "https://" + HOST + "/page/detectorGuide");
        SYSTEM_LINK.put("x50airUsageLink", "https://" + HOST + "/page/x50Guide");
        // the G30's filters (upper, middle, bottom), which a new G30 comes with (editDevice)
        addFilterCategory("高效过滤器", "G30H1", 1, 15, 4380, "G30高效过滤器");
        addFilterCategory("初中效过滤器", "G30M1", 2, 15, 2190, "G30初中效过滤器");
        addFilterCategory("底效过滤器", "G30B1", 3, 15, 2190, "G30底效过滤器");
    }

    /**
     * The private key the app signs its requests with (hex PKCS#8, as MySignature reads it): the
     * source holds only a placeholder, so the stand-in makes one.
     */
    private static final String SIGNING_KEY = newSigningKey();

    private static String newSigningKey() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(MySignature.ALGORITHM);
            generator.initialize(MySignature.KEYSIZE);
            StringBuilder hex = new StringBuilder();
            for (byte b : generator.generateKeyPair().getPrivate().getEncoded()) {
                hex.append(String.format("%02X", b & 0xFF));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- set-up and inspection

    /** Creates (or finds) the account of a phone, sets its password (as the app sends it) and opens a session. */
    public static synchronized String issueToken(String phone, String password) {
        Account account = accountOfPhone(phone);
        if (password != null) {
            account.password = password;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, account.key);
        return token;
    }

    /** Binds a device to the account of a phone, as adding it in the app would. */
    public static synchronized Device bindDevice(String phone, String mac, int deviceType, int companyCode,
                                                 int authCode, String deviceName) {
        Device device = DEVICES.computeIfAbsent(normalMac(mac), Device::new);
        device.owner = accountOfPhone(phone).key;
        device.deviceType = deviceType;
        device.companyCode = companyCode;
        device.authCode = authCode;
        device.deviceName = deviceName;
        device.createTime = now();
        factoryFilters(device);
        return device;
    }

    /** The filters a new G30 comes with (upper, middle, bottom), of the G30's filter kinds. */
    private static void factoryFilters(Device device) {
        if (device.deviceType != 4 || !filters(device.mac).isEmpty()) {
            return;
        }
        for (String brand : new String[]{"G30H1", "G30M1", "G30B1"}) {
            Filter filter = new Filter();
            filter.macAddress = device.mac;
            filter.brand = brand;
            filter.serialNum = brand + String.format(Locale.ROOT, "2024A%07d", SEQUENCE.getAndIncrement());
            filter.position = ((Number) categoryOf(brand).get("position")).intValue();
            filter.installedAt = System.currentTimeMillis();
            FILTERS.add(filter);
        }
    }

    /** Stores the linkage a device reported: linked with (or unlinked from) another device, under a number. */
    public static void recordLinkage(String mac, String partnerMac, int number, boolean linked) {
        Device device = DEVICES.get(normalMac(mac));
        if (device == null) {
            return;
        }
        if (linked) {
            device.linkedWith = normalMac(partnerMac);
            device.linkNumber = number;
        } else if (normalMac(partnerMac).equals(device.linkedWith)) {
            device.linkedWith = null;
            device.linkNumber = 0;
        }
    }

    /** Stores a reading a device reported (time in milliseconds). */
    public static void recordReading(String mac, long time, float pm, float temperature, float humidity, float co2) {
        READINGS.computeIfAbsent(normalMac(mac), k -> Collections.synchronizedList(new ArrayList<Reading>()))
                .add(new Reading(time, pm, temperature, humidity, co2));
    }

    /** Stores an outdoor PM2.5 reading of a city. */
    public static void setOutsidePm(String city, long time, float pm) {
        OUTSIDE.computeIfAbsent(city, k -> Collections.synchronizedList(new ArrayList<Reading>()))
                .add(new Reading(time, pm, 0, 0, 0));
    }

    /** Adds a filter kind to the catalogue. */
    public static void addFilterCategory(String name, String brand, int position, float alarmValue, int lifeTimeTotal,
                                         String description) {
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("name", name);
        category.put("brand", brand);
        category.put("position", position);
        category.put("alarmValue", alarmValue);
        category.put("lifeTimeTotal", lifeTimeTotal);
        category.put("description", description);
        CATEGORIES.add(category);
    }

    /** The newest MCU firmware of a device type, e.g. "1.20_X50". */
    public static void setLatestMcuVersion(int deviceType, String version) {
        LATEST_MCU.put(deviceType, version);
    }

    public static void addFaultType(String describe) {
        FAULT_TYPES.add(describe);
    }

    public static void addProblem(String title, String content) {
        Map<String, Object> problem = new LinkedHashMap<>();
        problem.put("title", title);
        problem.put("content", content);
        PROBLEMS.add(problem);
    }

    public static void setSystemLink(String name, String url) {
        SYSTEM_LINK.put(name, url);
    }

    public static void setAppVersion(String version, String url) {
        appVersion = version;
        appUrl = url;
    }

    /** The last verification code "sent" to a phone or e-mail address. */
    public static String lastCode(String to) {
        return CODES.get(to);
    }

    public static Account account(String phone) {
        for (Account account : ACCOUNTS.values()) {
            if (phone != null && phone.equals(account.phone)) {
                return account;
            }
        }
        return null;
    }

    public static Device device(String mac) {
        return DEVICES.get(normalMac(mac));
    }

    public static List<Filter> filters(String mac) {
        List<Filter> list = new ArrayList<>();
        synchronized (FILTERS) {
            for (Filter filter : FILTERS) {
                if (normalMac(mac).equals(filter.macAddress)) {
                    list.add(filter);
                }
            }
        }
        return list;
    }

    public static List<Repair> repairs() {
        synchronized (REPAIRS) {
            return new ArrayList<>(REPAIRS);
        }
    }

    public static List<Map<String, Object>> feedback() {
        synchronized (FEEDBACK) {
            return new ArrayList<>(FEEDBACK);
        }
    }

    /** Forgets everything (between tests). */
    public static synchronized void reset() {
        ACCOUNTS.clear();
        TOKENS.clear();
        CODES.clear();
        DEVICES.clear();
        FILTERS.clear();
        CATEGORIES.clear();
        READINGS.clear();
        OUTSIDE.clear();
        LATEST_MCU.clear();
        REPAIRS.clear();
        FAULT_TYPES.clear();
        PROBLEMS.clear();
        FEEDBACK.clear();
        SYSTEM_LINK.clear();
    }

    // ---------------------------------------------------------------- the server

    static Reply handle(Request request) throws Exception {
        Map<String, String> p = params(request);
        String path = request.path.startsWith("/") ? request.path.substring(1) : request.path;
        // the same account system: a user of the app server has an account here too (asked before
        // taking this cloud's lock, as the app server calls in here under its own)
        boolean appUser = p.get("phone") != null && AppServer.hasAccount(p.get("phone"));
        synchronized (AirCloud.class) {
            if (appUser) {
                accountOfPhone(p.get("phone"));
            }
            switch (path) {
                // account
                case "api2/user/loginByPwd":
                    return loginByPwd(p);
                case "api2/sendVerifyCodeMessage":
                case "api2/sendVoiceVerifyCodeMessage":
                    return sendCode(first(p, "phone", "username"));
                case "api2/sendVerifyCodeMail":
                    return sendCode(p.get("email"));
                case "api2/user/register":
                    return register(p);
                case "api2/user/validateSms":
                case "api2/user/loginBySms":
                    return loginBySms(p);
                case "api2/verifyToken":
                    return session(p) == null ? fail(NOT_LOGGED_IN) : ok();
                case "api2/user/logout":
                    TOKENS.remove(String.valueOf(p.get("token")));
                    return ok();
                case "api2/user/bindEmail":
                    return bindEmail(p);
                case "api2/user/setPassword":
                    return setPassword(p);
                case "api2/user/findPassword":
                    return findPassword(p);
                case "api2/user/getUserInfo":
                    return getUserInfo(p);
                case "api2/user/updateUserInfo":
                    return updateUserInfo(p);
                case "api2/user/loginPush":
                    return session(p) == null ? fail(NOT_LOGGED_IN) : ok();
                // devices
                case "api2/device/getDeviceList":
                    return getDeviceList(p);
                case "api2/device/editDevice":
                    return editDevice(p);
                case "api2/device/setParam":
                    return setParam(p);
                case "api2/device/getMcuVersion":
                    return getMcuVersion(p);
                case "api2/device/deleteDevice":
                    return deleteDevice(p);
                case "api2/device/getLinkList":
                    return getLinkList(p);
                // shares
                case "api2/share/getShareList":
                    return getShareList(p);
                case "api2/share/checkUser":
                    return checkUser(p);
                case "api2/share/sendShareMessage":
                    return sendShareMessage(p);
                case "api2/share/acceptShare":
                    return acceptShare(p);
                case "api2/share/deleteShare":
                    return deleteShare(p);
                case "api2/share/getMessageList":
                    return getMessageList(p);
                case "api2/share/deleteMessage":
                    return deleteMessage(p);
                // filters
                case "api2/filter/list":
                    return filterList(p);
                case "api2/filter/add":
                    return addFilter(p);
                case "api2/filter/delete":
                    return deleteFilter(p);
                case "api2/filter/listFilterCategory": {
                    Map<String, Object> r = success();
                    r.put("list", new ArrayList<>(CATEGORIES));
                    return Reply.json(r);
                }
                case "api2/filter/checkMacAddress":
                    return synchFilters(p);
                case "api2/filter/check":
                    return checkFilter(p);
                case "api2/getAppVersion": {
                    Map<String, Object> r = success();
                    r.put("version", appVersion);
                    r.put("url", appUrl);
                    return Reply.json(r);
                }
                // readings
                case "api2/pm2.5/sevenDays":
                    return sevenDays(p);
                case "api2/pm2.5/outside/last":
                    return outsideLast(p);
                case "api2/pm2.5/outside/day":
                    return outsideSeries(p, "days", Calendar.DAY_OF_MONTH);
                case "api2/pm2.5/outside/hour":
                    return outsideSeries(p, "hours", Calendar.HOUR_OF_DAY);
                case "api2/pm2.5/day":
                    return inside(p, 24L * 3600_000L);
                case "api2/pm2.5/hour":
                    return inside(p, 3600_000L);
                case "api2/pm2.5/minute":
                    return inside(p, 60_000L);
                case "api2/pm2.5/bar":
                    return rank(p);
                // service
                case "api2/service/commonProblemList": {
                    Map<String, Object> r = success();
                    r.put("data", new ArrayList<>(PROBLEMS));
                    return Reply.json(r);
                }
                case "api2/service/submitFaultRepair":
                    return submitRepair(p);
                case "api2/service/cancelFaultRepair":
                    return repairState(p, 6);
                case "api2/service/completeFaultRepair":
                    return repairState(p, 4);
                case "api2/service/faultRepairProgress":
                    return repairProgress(p);
                case "api2/service/getFaultRepairList":
                    return repairList(p);
                case "api2/service/evaluateFaultRepair":
                    return evaluate(p);
                case "api2/service/getEvaluateResult":
                    return evaluation(p);
                case "api2/service/addFeedBack":
                    return addFeedback(p);
                // points
                case "api2/score/getScoreInfo":
                    return scoreInfo(p);
                case "api2/score/rule":
                    return scoreRule(p);
                case "api2/score/sign":
                    return addScore(p, true);
                case "api2/score/share":
                    return addScore(p, false);
                case "api2/setting/systemLink": {
                    Map<String, Object> r = success();
                    Map<String, Object> link = new LinkedHashMap<>(SYSTEM_LINK);
                    link.put("timestamp", System.currentTimeMillis());
                    r.put("systemLink", link);
                    return Reply.json(r);
                }
                case "page/configError":
                    return page("常见解决办法", "1. 设备只能连接2.4GHz的Wi-Fi，请确认手机连着家里的2.4GHz Wi-Fi。", "2. Wi-Fi密码区分大小写，请确认密码输入正确。",
                            "3. 长按设备的Wi-Fi键5秒，待Wi-Fi指示灯快闪后重新添加。", "4. 设备已被其他账号添加时，请先由该账号删除或分享。");
                case "page/cleanerGuide":
                    return page("X83空气净化器使用说明", "1. 接通电源，按电源键开机；在App设备页点“电源”开关机。",
                            "2. 模式：自动模式按室内PM2.5调节风量，睡眠模式低噪运行，极速模式最大风量快速净化。",
                            "3. 风量：手动模式下拖动风量条调节1-6档。", "4. 定时：在“设置”中选择定时关机的小时数。",
                            "5. 滤芯寿命低时请及时更换滤芯，并在“设置”中更换滤芯。");
                case "page/draughtGuide":
                    return page("G30新风机使用说明", "1. 接通电源，按电源键开机；在App设备页点“电源”开关机。",
                            "2. 模式：自动模式按室内PM2.5调节风量，极速模式最大风量换气。", "3. 风量：手动拖动风量条调节档位。",
                            "4. 电加热：天冷时可在“设置”中打开电加热。",
                            "5. 初中效、高效、底效过滤器需定期清洗或更换，缺少过滤器时App会提示检查。");
                case "page/detectorGuide":
                    return page("M25空气检测仪使用说明", "1. 接通电源，检测仪开始检测室内PM2.5、温度和湿度。",
                            "2. 请将检测仪远离窗户和出风口，放在房间中部约1米高处。", "3. 在App设备页查看实时读数和历史曲线，在“设置”中开关背光。",
                            "4. 与空气净化器或新风机联动后，它们按检测仪的读数自动调节风量。");
                case "page/x50Guide":
                    return page("X50空气净化器使用说明", "1. 接通电源，按电源键开机；在App设备页点“电源”开关机。",
                            "2. 模式：自动模式按室内PM2.5调节风量，睡眠模式低噪运行，极速模式最大风量快速净化。",
                            "3. 风量：手动模式下拖动风量条调节1-5档。", "4. 定时开关机：在“设置”中添加开启时段和重复日期。",
                            "5. 滤芯剩余寿命显示在设备页，寿命低时请及时更换滤芯。");
                case "page/x50sGuide":
                    return page("X50S空气净化器使用说明", "1. 接通电源，按电源键开机；在App设备页点“电源”开关机。",
                            "2. 模式：自动模式按室内PM2.5调节风量，睡眠模式低噪运行，极速模式最大风量快速净化。",
                            "3. 风量：手动模式下拖动风量条调节档位。", "4. 设备页显示滤芯已使用天数，滤芯寿命即将到期或用完时会提示更换。");
                default:
                    return Reply.status(404, "no such call: " + request.path);
            }
        }
    }

    /** A plain page of the ones the system links name: its title and one paragraph per line. */
    private static Reply page(String title, String... lines) {
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>");
        for (String line : lines) {
            page.append("<p>").append(line).append("</p>");
        }
        return Reply.text("text/html; charset=utf-8", page.append("</body></html>").toString());
    }

    // ---------------------------------------------------------------- account

    private static Reply loginByPwd(Map<String, String> p) {
        Account account = account(p.get("username"));
        if (account == null) {
            return fail("用户不存在");
        }
        if (account.password == null || !account.password.equals(p.get("password"))) {
            return fail("密码错误");
        }
        return token(openSession(account));
    }

    private static Reply sendCode(String to) {
        if (to == null || to.isEmpty()) {
            return fail("请输入手机号");
        }
        CODES.put(to, String.format(Locale.ROOT, "%06d", (Math.abs(UUID.randomUUID().hashCode()) % 1000000)));
        return ok();
    }

    private static Reply register(Map<String, String> p) {
        String phone = p.get("username");
        if (account(phone) != null) {
            return fail("用户已存在");
        }
        accountOfPhone(phone).password = p.get("password");
        return ok();
    }

    private static Reply loginBySms(Map<String, String> p) {
        String phone = first(p, "username", "phone");
        String code = first(p, "sms", "code", "verifyCode");
        if (phone == null || code == null || !code.equals(CODES.get(phone))) {
            return fail("验证码错误");
        }
        CODES.remove(phone);
        return token(openSession(accountOfPhone(phone)));
    }

    private static Reply bindEmail(Map<String, String> p) {
        Account account = session(p);
        if (account == null) {
            return fail(NOT_LOGGED_IN);
        }
        account.email = p.get("email");
        return ok();
    }

    private static Reply setPassword(Map<String, String> p) {
        Account account = session(p);
        if (account == null) {
            return fail(NOT_LOGGED_IN);
        }
        account.password = first(p, "newPwd", "password");
        return ok();
    }

    private static Reply findPassword(Map<String, String> p) {
        String email = p.get("email");
        for (Account account : ACCOUNTS.values()) {
            if (email != null && email.equals(account.email)) {
                return sendCode(email);
            }
        }
        return fail("邮箱未绑定");
    }

    private static Reply getUserInfo(Map<String, String> p) {
        Account account = session(p);
        if (account == null) {
            return fail(NOT_LOGGED_IN);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("phone", account.phone);
        data.put("email", account.email);
        data.put("imageName", account.imageName);
        data.put("nickName", account.nickName);
        data.put("sex", account.sex);
        data.put("job", account.job);
        data.put("age", account.age);
        data.put("address", account.address);
        Map<String, Object> r = success();
        r.put("data", data);
        return Reply.json(r);
    }

    private static Reply updateUserInfo(Map<String, String> p) {
        Account account = session(p);
        if (account == null) {
            return fail(NOT_LOGGED_IN);
        }
        if (p.containsKey("sex")) {
            account.sex = intOf(p.get("sex"));
        }
        if (p.containsKey("age")) {
            account.age = intOf(p.get("age"));
        }
        if (p.containsKey("job")) {
            account.job = p.get("job");
        }
        if (p.containsKey("nickName")) {
            account.nickName = p.get("nickName");
        }
        if (p.containsKey("address")) {
            account.address = p.get("address");
        }
        if (p.containsKey("imageName")) {
            account.imageName = p.get("imageName");
        }
        return ok();
    }

    // ---------------------------------------------------------------- devices

    private static Reply getDeviceList(Map<String, String> p) {
        Account account = session(p);
        if (account == null) {
            return fail(NOT_LOGGED_IN);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Device device : DEVICES.values()) {
            boolean own = account.key.equals(device.owner);
            if (own || device.sharedWith.containsKey(account.key)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("macAddress", device.mac);
                item.put("companyCode", device.companyCode);
                item.put("deviceType", device.deviceType);
                item.put("authCode", device.authCode);
                item.put("deviceName", device.deviceName);
                item.put("label", device.label);
                item.put("province", device.province);
                item.put("city", device.city);
                item.put("district", device.district);
                item.put("lng", device.lng);
                item.put("lat", device.lat);
                item.put("createTime", device.createTime);
                item.put("share", own);
                item.put("shared", !own);
                Account owner = ACCOUNTS.get(device.owner);
                item.put("shareSource", own || owner == null ? null : nameOf(owner));
                list.add(item);
            }
        }
        Map<String, Object> r = success();
        r.put("data", list);
        return Reply.json(r);
    }

    private static Reply editDevice(Map<String, String> p) {
        Account account = session(p);
        if (account == null) {
            return fail(NOT_LOGGED_IN);
        }
        String mac = normalMac(p.get("macAddress"));
        if (mac.isEmpty()) {
            return fail("设备不存在");
        }
        Device device = DEVICES.get(mac);
        if (device == null) {
            device = new Device(mac);
            device.owner = account.key;
            device.createTime = now();
            // the cloud knows the device's type and company from the device itself
            for (SimulatedDevice lan : SimulatedDevice.all()) {
                if (lan.macText().equals(mac)) {
                    device.deviceType = lan.deviceType;
                    device.companyCode = lan.companyCode & 0xFF;
                }
            }
            DEVICES.put(mac, device);
            factoryFilters(device);
        } else if (!account.key.equals(device.owner) && !device.sharedWith.containsKey(account.key)) {
            // A device bound to someone else can be taken over only by one that proves it was just
            // set up (the auth code the module reported).
            if (intOf(p.get("authCode")) == 0 || intOf(p.get("authCode")) == device.authCode) {
                return fail("设备已被绑定");
            }
            device.owner = account.key;
            device.sharedWith.clear();
        }
        if (p.containsKey("authCode")) {
            device.authCode = intOf(p.get("authCode"));
        }
        if (p.containsKey("deviceName")) {
            device.deviceName = p.get("deviceName");
        }
        if (p.containsKey("label")) {
            device.label = p.get("label");
        }
        if (p.containsKey("province")) {
            device.province = p.get("province");
        }
        if (p.containsKey("city")) {
            device.city = p.get("city");
        }
        if (p.containsKey("county")) {
            device.district = p.get("county");
        }
        if (p.containsKey("lng")) {
            device.lng = doubleOf(p.get("lng"));
        }
        if (p.containsKey("lat")) {
            device.lat = doubleOf(p.get("lat"));
        }
        return ok();
    }

    private static Reply setParam(Map<String, String> p) {
        Device device = DEVICES.get(normalMac(p.get("macAddress")));
        if (device == null) {
            return fail("设备不存在");
        }
        device.lowerSpeed = intOf(p.get("lowerSpeed"));
        device.upperSpeed = intOf(p.get("upperSpeed"));
        device.lowerThreshold = (float) doubleOf(p.get("lowerThreshold"));
        device.upperThreshold = (float) doubleOf(p.get("upperThreshold"));
        return ok();
    }

    private static Reply getMcuVersion(Map<String, String> p) {
        Device device = DEVICES.get(normalMac(p.get("macAddress")));
        if (device == null) {
            return fail("设备不存在");
        }
        Map<String, Object> r = success();
        String latest = LATEST_MCU.get(device.deviceType);
        String current = latest;
        // the version the device runs, as its module reports it; the newest released is the new one
        for (SimulatedDevice lan : SimulatedDevice.all()) {
            if (lan.macText().equals(device.mac)) {
                current = lan.mcuVersion;
            }
        }
        r.put("mcuVersion", current);
        r.put("newMcuVersion", latest);
        r.put("mcuRemark", latest == null ? null : "MCU " + latest);
        return Reply.json(r);
    }

    private static Reply deleteDevice(Map<String, String> p) {
        Account account = session(p);
        if (account == null) {
            return fail(NOT_LOGGED_IN);
        }
        String mac = normalMac(p.get("macAddress"));
        Device device = DEVICES.get(mac);
        if (device == null) {
            return fail("设备不存在");
        }
        if (account.key.equals(device.owner)) {
            DEVICES.remove(mac);
            synchronized (FILTERS) {
                FILTERS.removeIf(f -> mac.equals(f.macAddress));
            }
        } else {
            device.sharedWith.remove(account.key);
        }
        return ok();
    }

    private static Reply getLinkList(Map<String, String> p) {
        Account account = session(p);
        if (account == null) {
            return fail(NOT_LOGGED_IN);
        }
        String mac = normalMac(p.get("macAddress"));
        List<Map<String, Object>> list = new ArrayList<>();
        List<Integer> numbers = new ArrayList<>();
        for (Device device : DEVICES.values()) {
            if (device.mac.equals(mac) || !account.key.equals(device.owner)) {
                continue;
            }
            boolean link = mac.equals(device.linkedWith);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("deviceType", device.deviceType);
            item.put("macAddress", device.mac);
            item.put("deviceName", device.deviceName);
            item.put("link", link);
            item.put("number", link ? String.valueOf(device.linkNumber) : "");
            item.put("lowerSpeed", device.lowerSpeed);
            item.put("upperSpeed", device.upperSpeed);
            item.put("upperThreshold", device.upperThreshold);
            list.add(item);
            if (link) {
                // the numbers in use
                numbers.add(device.linkNumber);
            }
        }
        Map<String, Object> r = success();
        r.put("data", list);
        r.put("linkNumber", numbers);
        return Reply.json(r);
    }

    // ---------------------------------------------------------------- shares

    private static Reply getShareList(Map<String, String> p) {
        Device device = DEVICES.get(normalMac(p.get("macAddress")));
        List<Map<String, Object>> list = new ArrayList<>();
        if (device != null) {
            for (Map.Entry<String, Long> e : device.sharedWith.entrySet()) {
                Account user = ACCOUNTS.get(e.getKey());
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("userId", user == null ? e.getKey() : user.phone);
                item.put("nickName", user == null ? null : nameOf(user));
                item.put("imageName", user == null ? null : user.imageName);
                item.put("acceptShareTime", e.getValue());
                list.add(item);
            }
        }
        Map<String, Object> r = success();
        r.put("data", list);
        return Reply.json(r);
    }

    private static Reply checkUser(Map<String, String> p) {
        if (session(p) == null) {
            return fail(NOT_LOGGED_IN);
        }
        return account(p.get("phone")) == null ? fail("用户不存在") : ok();
    }

    private static Reply sendShareMessage(Map<String, String> p) {
        Account from = session(p);
        if (from == null) {
            return fail(NOT_LOGGED_IN);
        }
        Account to = account(p.get("phone"));
        Device device = DEVICES.get(normalMac(p.get("macAddress")));
        if (to == null) {
            return fail("用户不存在");
        }
        if (device == null || !from.key.equals(device.owner)) {
            return fail("设备不存在");
        }
        Map<String, Object> custom = new LinkedHashMap<>();
        custom.put("type", "share");
        custom.put("messageType", "share");
        custom.put("time", System.currentTimeMillis());
        custom.put("macAddress", device.mac);
        custom.put("sourcePhone", from.phone);
        custom.put("sourceNickName", from.nickName);
        custom.put("deviceName", device.deviceName);
        custom.put("label", device.label);
        custom.put("agreeState", 0);
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("content", nameOf(from) + "向您分享了设备" + (device.deviceName == null ? "" : device.deviceName));
        message.put("custom", StandIn.GSON.toJson(custom));
        to.messages.add(message);
        return ok();
    }

    private static Reply acceptShare(Map<String, String> p) {
        Account account = session(p);
        if (account == null) {
            return fail(NOT_LOGGED_IN);
        }
        Device device = DEVICES.get(normalMac(p.get("macAddress")));
        if (device == null) {
            return fail("设备不存在");
        }
        device.sharedWith.put(account.key, System.currentTimeMillis());
        return ok();
    }

    private static Reply deleteShare(Map<String, String> p) {
        Account account = session(p);
        Device device = DEVICES.get(normalMac(p.get("macAddress")));
        if (account == null) {
            return fail(NOT_LOGGED_IN);
        }
        if (device == null) {
            return fail("设备不存在");
        }
        Account user = account(p.get("userId"));
        device.sharedWith.remove(user == null ? p.get("userId") : user.key);
        return ok();
    }

    private static Reply getMessageList(Map<String, String> p) {
        Account account = session(p);
        if (account == null) {
            return fail(NOT_LOGGED_IN);
        }
        Map<String, Object> r = success();
        r.put("data", new ArrayList<>(account.messages));
        return Reply.json(r);
    }

    private static Reply deleteMessage(Map<String, String> p) {
        Account account = session(p);
        if (account == null) {
            return fail(NOT_LOGGED_IN);
        }
        String mac = normalMac(p.get("macAddress"));
        account.messages.removeIf(m -> String.valueOf(m.get("custom")).contains("\"" + mac + "\""));
        return ok();
    }

    // ---------------------------------------------------------------- filters

    private static Reply filterList(Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Filter filter : filters(p.get("macAddress"))) {
            Map<String, Object> category = categoryOf(filter.brand);
            int total = category == null ? 0 : ((Number) category.get("lifeTimeTotal")).intValue();
            int used = (int) ((System.currentTimeMillis() - filter.installedAt) / 3600_000L);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("macAddress", filter.macAddress);
            item.put("brand", filter.brand);
            item.put("serialNum", filter.serialNum);
            item.put("filterLife", used);
            item.put("position", filter.position);
            item.put("lifeTimeTotal", total);
            item.put("percent", total <= 0 ? 0 : Math.max(0, (total - used) * 100 / total));
            item.put("alarmValue", category == null ? 0 : category.get("alarmValue"));
            list.add(item);
        }
        Map<String, Object> r = success();
        r.put("list", list);
        return Reply.json(r);
    }

    private static Reply addFilter(Map<String, String> p) {
        if (session(p) == null) {
            return fail(NOT_LOGGED_IN);
        }
        String mac = normalMac(p.get("macAddress"));
        int position = intOf(p.get("position"));
        synchronized (FILTERS) {
            FILTERS.removeIf(f -> mac.equals(f.macAddress) && f.position == position);
            Filter filter = new Filter();
            filter.macAddress = mac;
            filter.brand = p.get("brand");
            filter.serialNum = p.get("serialNum");
            filter.position = position;
            filter.installedAt = System.currentTimeMillis();
            FILTERS.add(filter);
        }
        return ok();
    }

    private static Reply deleteFilter(Map<String, String> p) {
        if (session(p) == null) {
            return fail(NOT_LOGGED_IN);
        }
        String serial = p.get("serialNum");
        synchronized (FILTERS) {
            FILTERS.removeIf(f -> serial != null && serial.equals(f.serialNum));
        }
        return ok();
    }

    private static Reply synchFilters(Map<String, String> p) {
        Map<String, Object> r = success();
        r.put("synchro", !filters(p.get("macAddress")).isEmpty());
        return Reply.json(r);
    }

    private static Reply checkFilter(Map<String, String> p) {
        String serial = p.get("serialNum");
        if (serial == null || serial.length() < 5 || categoryOf(serial.substring(0, 5)) == null) {
            return fail("不存在该种类滤芯");
        }
        Map<String, Object> category = categoryOf(serial.substring(0, 5));
        if (((Number) category.get("position")).intValue() != intOf(p.get("position"))) {
            return fail("滤芯安装位置不正确，请重新确认滤网位置");
        }
        int used = 0;
        synchronized (FILTERS) {
            for (Filter filter : FILTERS) {
                if (serial.equals(filter.serialNum)) {
                    used = (int) ((System.currentTimeMillis() - filter.installedAt) / 3600_000L);
                }
            }
        }
        Map<String, Object> r = success();
        r.put("usedTime", used);
        return Reply.json(r);
    }

    // ---------------------------------------------------------------- readings

    /** The means of the seven whole days ending with yesterday, the days the charts' week shows (today is not whole yet). */
    private static Reply sevenDays(Map<String, String> p) {
        long dayMs = 24L * 3600_000L;
        long end = startOfDay(System.currentTimeMillis());
        long start = end - 7 * dayMs;
        List<Map<String, Object>> in = new ArrayList<>();
        for (Reading day : buckets(READINGS.get(normalMac(p.get("macAddress"))), start, end, dayMs)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("reportTime", day.time);
            item.put("timestamp", day.time / 1000);
            item.put("pmValue", day.pm);
            item.put("co2", day.co2);
            item.put("temperature", day.temperature);
            item.put("humidity", day.humidity);
            in.add(item);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("MM/dd", Locale.ROOT);
        for (Reading day : buckets(outside(p.get("city")), start, end, dayMs)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("reportTime", format.format(new Date(day.time)));
            item.put("pmValue", day.pm);
            out.add(item);
        }
        Map<String, Object> r = success();
        r.put("inDatas", in);
        r.put("outDatas", out);
        return Reply.json(r);
    }

    /** The city's outdoor readings: those set with setOutsidePm, else the map servers' latest PM2.5 of the city. */
    private static List<Reading> outside(String name) {
        List<Reading> readings = OUTSIDE.get(name);
        MapServers.City city = MapServers.find(name);
        if ((readings == null || readings.isEmpty()) && city != null && city.hasAir) {
            return List.of(new Reading(city.lastUpdate, city.pm25, 0, 0, 0));
        }
        return readings;
    }

    private static Reply outsideLast(Map<String, String> p) {
        List<Reading> readings = outside(p.get("city"));
        if (readings == null || readings.isEmpty()) {
            return fail("暂无数据");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pm25", Math.round(readings.get(readings.size() - 1).pm));
        Map<String, Object> r = success();
        r.put("data", data);
        return Reply.json(r);
    }

    /**
     * A list of {hour-of-day → pm} or {day-of-month → pm} entries over the last n hours/days, today's
     * last: the app places each day in its month counting back from the newest, which it takes as
     * of this month, so the 31 days it asks for are the month chart's thirty ending with yesterday
     * and today.
     */
    private static Reply outsideSeries(Map<String, String> p, String countKey, int field) {
        int count = Math.max(1, intOf(p.getOrDefault(countKey, "24")));
        long unit = field == Calendar.HOUR_OF_DAY ? 3600_000L : 24L * 3600_000L;
        long end = System.currentTimeMillis();
        long start = (field == Calendar.HOUR_OF_DAY ? end - end % unit : startOfDay(end)) - (count - 1) * unit;
        List<Map<Integer, Number>> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (Reading bucket : buckets(outside(p.get("city")), start, end, unit)) {
            calendar.setTimeInMillis(bucket.time);
            Map<Integer, Number> entry = new LinkedHashMap<>();
            if (field == Calendar.HOUR_OF_DAY) {
                entry.put(calendar.get(field), Math.round(bucket.pm));
            } else {
                entry.put(calendar.get(field), bucket.pm);
            }
            list.add(entry);
        }
        Map<String, Object> r = success();
        r.put("data", list);
        return Reply.json(r);
    }

    private static Reply inside(Map<String, String> p, long unit) {
        long end = p.containsKey("endTime") ? timeOf(p.get("endTime")) : System.currentTimeMillis();
        long start = p.containsKey("startTime") ? timeOf(p.get("startTime")) : end - 24 * unit;
        if (end < 100_000_000_000L) {
            // seconds
            end *= 1000;
            start *= 1000;
        }
        // an end time to the second takes in that whole second
        end = end - end % 1000 + 1000;
        List<Map<String, Object>> list = new ArrayList<>();
        // days from the local midnight, as the charts' days are
        long from = unit == 24L * 3600_000L ? startOfDay(start) : start - start % unit;
        for (Reading bucket : buckets(READINGS.get(normalMac(p.get("macAddress"))), from, end, unit)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("pmValue", bucket.pm);
            item.put("reportTime", bucket.time);
            item.put("timestamp", bucket.time / 1000);
            item.put("temperature", bucket.temperature);
            item.put("humidity", bucket.humidity);
            item.put("co2", bucket.co2);
            list.add(item);
        }
        Map<String, Object> r = success();
        r.put("data", list);
        return Reply.json(r);
    }

    /** Days of each air-quality grade (by daily mean PM2.5) over all readings of the user's devices. */
    private static Reply rank(Map<String, String> p) {
        Account account = session(p);
        if (account == null) {
            return fail(NOT_LOGGED_IN);
        }
        int[] counts = new int[6];
        long dayMs = 24L * 3600_000L;
        for (Device device : DEVICES.values()) {
            if (!account.key.equals(device.owner)) {
                continue;
            }
            for (Reading day : buckets(READINGS.get(device.mac), 0, System.currentTimeMillis(), dayMs)) {
                float pm = day.pm;
                int grade = pm <= 35 ? 0 : pm <= 75 ? 1 : pm <= 115 ? 2 : pm <= 150 ? 3 : pm <= 250 ? 4 : 5;
                counts[grade]++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("excellentCount", counts[0]);
        data.put("goodCount", counts[1]);
        data.put("slightlyCount", counts[2]);
        data.put("moderateCount", counts[3]);
        data.put("heavyCount", counts[4]);
        data.put("seriousCount", counts[5]);
        Map<String, Object> r = success();
        r.put("data", data);
        return Reply.json(r);
    }

    /** Means of the readings per time bucket [start, end); buckets without readings are left out. */
    private static List<Reading> buckets(List<Reading> readings, long start, long end, long unit) {
        List<Reading> result = new ArrayList<>();
        if (readings == null) {
            return result;
        }
        Map<Long, float[]> sums = new java.util.TreeMap<>();
        synchronized (readings) {
            for (Reading r : readings) {
                if (r.time < start || r.time >= end) {
                    continue;
                }
                long key = start + (r.time - start) / unit * unit;
                float[] s = sums.computeIfAbsent(key, k -> new float[5]);
                s[0] += r.pm;
                s[1] += r.temperature;
                s[2] += r.humidity;
                s[3] += r.co2;
                s[4]++;
            }
        }
        for (Map.Entry<Long, float[]> e : sums.entrySet()) {
            float[] s = e.getValue();
            result.add(new Reading(e.getKey(), s[0] / s[4], s[1] / s[4], s[2] / s[4], s[3] / s[4]));
        }
        return result;
    }

    // ---------------------------------------------------------------- repairs, feedback, points

    private static Reply submitRepair(Map<String, String> p) {
        Account account = session(p);
        if (account == null) {
            return fail(NOT_LOGGED_IN);
        }
        Repair repair = new Repair();
        repair.serviceId = String.format(Locale.ROOT, "R%08d", SEQUENCE.getAndIncrement());
        repair.account = account.key;
        repair.macAddress = normalMac(p.get("macAddress"));
        repair.createdAt = p.containsKey("time") ? longOf(p.get("time")) : System.currentTimeMillis();
        String types = p.get("faultTypes");
        if (types != null && !types.isEmpty()) {
            for (String t : types.split(",")) {
                repair.faultTypes.add(t.trim());
            }
        }
        repair.username = p.get("username");
        repair.phone = p.get("phone");
        repair.address = p.get("address");
        repair.remark = p.get("remark");
        String images = p.get("uploadImages");
        if (images != null) {
            for (String name : images.split("\n")) {
                repair.imageNames.add(name);
            }
        }
        repair.progress.add(new long[]{System.currentTimeMillis(), 1});
        REPAIRS.add(repair);
        return ok();
    }

    private static Repair repairOf(Map<String, String> p) {
        String id = p.get("serviceId");
        synchronized (REPAIRS) {
            for (Repair repair : REPAIRS) {
                if (repair.serviceId.equals(id)) {
                    return repair;
                }
            }
        }
        return null;
    }

    private static Reply repairState(Map<String, String> p, int state) {
        Repair repair = repairOf(p);
        if (repair == null) {
            return fail("工单不存在");
        }
        repair.state = state;
        repair.progress.add(new long[]{System.currentTimeMillis(), state});
        return ok();
    }

    private static Reply repairProgress(Map<String, String> p) {
        Repair repair = repairOf(p);
        if (repair == null) {
            return fail("工单不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (long[] step : repair.progress) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("date", step[0]);
            item.put("state", (int) step[1]);
            list.add(item);
        }
        Map<String, Object> r = success();
        r.put("data", list);
        return Reply.json(r);
    }

    private static Reply repairList(Map<String, String> p) {
        Account account = session(p);
        if (account == null) {
            return fail(NOT_LOGGED_IN);
        }
        List<Map<String, Object>> types = new ArrayList<>();
        for (String t : new ArrayList<>(FAULT_TYPES)) {
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("faultDescribe", t);
            types.add(type);
        }
        List<Map<String, Object>> records = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        for (Repair repair : repairs()) {
            if (!repair.account.equals(account.key)) {
                continue;
            }
            Device device = DEVICES.get(repair.macAddress);
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("serviceId", repair.serviceId);
            record.put("createdTime", format.format(new Date(repair.createdAt)));
            record.put("deviceName", device == null ? null : device.deviceName);
            record.put("deviceType", device == null ? 0 : device.deviceType);
            record.put("state", repair.state);
            record.put("faultTypes", repair.faultTypes);
            record.put("phone", repair.phone);
            record.put("imageNames", repair.imageNames);
            record.put("remark", repair.remark);
            record.put("username", repair.username);
            record.put("address", repair.address);
            records.add(record);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("faultTypeList", types);
        data.put("faultRepairList", records);
        Map<String, Object> r = success();
        r.put("data", data);
        return Reply.json(r);
    }

    private static Reply evaluate(Map<String, String> p) {
        Repair repair = repairOf(p);
        if (repair == null) {
            return fail("工单不存在");
        }
        repair.score = intOf(p.get("score"));
        repair.evaluation = first(p, "content", "evaluation");
        repair.evaluatedAt = System.currentTimeMillis();
        repair.state = 5;
        repair.progress.add(new long[]{repair.evaluatedAt, 5});
        return ok();
    }

    private static Reply evaluation(Map<String, String> p) {
        Repair repair = repairOf(p);
        if (repair == null || repair.evaluatedAt == 0) {
            return fail("暂无评价");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("evaluateDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(repair.evaluatedAt)));
        data.put("content", repair.evaluation);
        data.put("score", repair.score);
        Map<String, Object> r = success();
        r.put("data", data);
        return Reply.json(r);
    }

    private static Reply addFeedback(Map<String, String> p) {
        Account account = session(p);
        if (account == null) {
            return fail(NOT_LOGGED_IN);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("account", account.phone);
        item.put("type", p.get("type"));
        item.put("content", p.get("content"));
        item.put("time", System.currentTimeMillis());
        FEEDBACK.add(item);
        return ok();
    }

    private static Reply scoreInfo(Map<String, String> p) {
        Account account = session(p);
        if (account == null) {
            return fail(NOT_LOGGED_IN);
        }
        int rank = 1;
        for (Account other : ACCOUNTS.values()) {
            if (other.totalScore > account.totalScore) {
                rank++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sign", today().equals(account.signedDay));
        data.put("rank", rank);
        data.put("totalScore", account.totalScore);
        Map<String, Object> r = success();
        r.put("data", data);
        return Reply.json(r);
    }

    private static Reply scoreRule(Map<String, String> p) {
        Account account = session(p);
        List<Map<String, Object>> rules = new ArrayList<>();
        Map<String, Object> sign = new LinkedHashMap<>();
        sign.put("type", 1);
        sign.put("score", SCORE_SIGN);
        sign.put("actived", account != null && today().equals(account.signedDay));
        sign.put("explain", "每日签到");
        rules.add(sign);
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("type", 2);
        share.put("score", SCORE_SHARE);
        share.put("actived", false);
        share.put("explain", "分享空气数据");
        rules.add(share);
        Map<String, Object> r = success();
        r.put("rules", rules);
        return Reply.json(r);
    }

    private static Reply addScore(Map<String, String> p, boolean sign) {
        Account account = session(p);
        if (account == null) {
            return fail(NOT_LOGGED_IN);
        }
        if (sign) {
            if (today().equals(account.signedDay)) {
                return fail("今天已签到");
            }
            account.signedDay = today();
            account.totalScore += SCORE_SIGN;
        } else {
            account.totalScore += SCORE_SHARE;
        }
        return ok();
    }

    // ---------------------------------------------------------------- helpers

    private static Account accountOfPhone(String phone) {
        Account account = account(phone);
        if (account == null) {
            account = new Account("u" + SEQUENCE.getAndIncrement(), phone);
            ACCOUNTS.put(account.key, account);
        }
        return account;
    }

    private static String openSession(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, account.key);
        return token;
    }

    /** The account of the request's token; a token the cloud did not issue gets an account of its own. */
    private static Account session(Map<String, String> p) {
        String token = p.get("token");
        if (token == null || token.isEmpty() || "null".equals(token)) {
            return null;
        }
        String key = TOKENS.get(token);
        if (key == null) {
            Account account = new Account("t" + SEQUENCE.getAndIncrement(), null);
            ACCOUNTS.put(account.key, account);
            TOKENS.put(token, account.key);
            key = account.key;
        }
        return ACCOUNTS.get(key);
    }

    private static Map<String, Object> categoryOf(String brand) {
        synchronized (CATEGORIES) {
            for (Map<String, Object> category : CATEGORIES) {
                if (brand != null && brand.equals(category.get("brand"))) {
                    return category;
                }
            }
        }
        return null;
    }

    private static String nameOf(Account account) {
        return account.nickName != null ? account.nickName : account.phone;
    }

    static String normalMac(String mac) {
        return mac == null ? "" : mac.replace(":", "").toUpperCase(Locale.ROOT);
    }

    private static Map<String, String> params(Request request) {
        Map<String, String> p = request.params();
        String type = request.header("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            p.putAll(multipart(request.body, type));
        }
        return p;
    }

    /** Text fields of a multipart body; file fields give their file names (one per line). */
    static Map<String, String> multipart(byte[] body, String contentType) {
        Map<String, String> fields = new LinkedHashMap<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return fields;
        }
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name == null) {
                continue;
            }
            if (fileName != null) {
                fields.merge(name, fileName, (a, c) -> a + "\n" + c);
            } else {
                fields.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static String first(Map<String, String> p, String... keys) {
        for (String key : keys) {
            if (p.get(key) != null) {
                return p.get(key);
            }
        }
        return null;
    }

    private static int intOf(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long longOf(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A time the app sends: "yyyy-MM-dd HH:mm:ss" in local time (the charts), or a number. */
    private static long timeOf(String s) {
        if (s != null && s.contains("-")) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(s.trim()).getTime();
            } catch (java.text.ParseException e) {
                return 0;
            }
        }
        return longOf(s);
    }

    private static double doubleOf(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static Map<String, Object> success() {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", true);
        return r;
    }

    private static Reply ok() {
        return Reply.json(success());
    }

    private static Reply token(String token) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        Map<String, Object> r = success();
        r.put("data", data);
        return Reply.json(r);
    }

    private static Reply fail(String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", false);
        r.put("errorMsg", message);
        return Reply.json(r);
    }
}
