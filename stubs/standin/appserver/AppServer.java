/*
 * Stand-in for the app's own server (MxConstant.HOST, "https://mxapi.example"): accounts, SMS codes,
 * tokens, WeChat bindings, device bindings and shares, feedback, FAQ, versions, messages, user info,
 * weather per city, splash page and system links. It answers every path of MxAPIService, MxLoginApi,
 * MXServiceApi and CityAPIService from its own state in memory; runs and tests put data in through the
 * static setup methods below.
 *
 * It starts with what the operators publish (publish()): the catalogue of the IoT platform's products
 * with their pictures (plain ones), pairing guides, FAQ and help pages, an H5 panel per H5 model (zips of panel.html beside
 * this file), the OTA modules of the models whose update screen lists modules, and filters in stock.
 * Worked out on each request: the charts' history from what the simulated devices reported
 * (SimDevice.reports), the weather of the map servers' cities and the water purified per city.
 * reset() forgets all of it, for tests that put in their own.
 */
package standin.appserver;

import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.StandIn;
import standin.StandIn.Reply;
import standin.StandIn.Request;
import standin.iot.IotPlatform;
import standin.iot.Product;
import standin.iot.SimDevice;
import standin.maps.MapServers;

public final class AppServer {

    /** The host the app names (MxConstant.HOST). */
    public static final String HOST = "mxapi.example";
    /** Base of the addresses this server hands out. */
    public static final String BASE = "https://" + HOST;

    /** The splash ad's picture this server serves (a plain one), for setScreenPage. */
    public static final String AD_PICTURE = BASE + "/h5/ad/splash.png";
    private static final byte[] AD_PICTURE_PNG = plainPicture(0xFF4FC3F7);   // drawn once, not at every reset

    static final int OK = 0;
    static final int NOT_FOUND = 404;
    static final int PASSWORD_WRONG = 10000;
    static final int NOT_REGISTERED = 10001;
    static final int REGISTERED = 10002;
    static final int CODE_WRONG = 10003;
    static final int TOKEN_INVALID = 10004;
    static final int BAD_PARAMS = 10005;
    static final int SMS_TOO_OFTEN = 10006;
    static final int SMS_DAY_LIMIT = 11001;
    static final int WECHAT_NOT_BOUND = 20004;
    static final int WECHAT_BOUND_ELSEWHERE = 20005;
    static final int WECHAT_AUTH_FAILED = 20006;
    static final int DEVICE_OWNED = 30001;
    static final int DEVICE_NOT_BOUND = 30002;
    static final int NOT_OWNER = 30003;
    static final int FEEDBACK_MISSING = 40001;

    private static final Object LOCK = new Object();
    private static final SecureRandom RANDOM = new SecureRandom();

    // ------------------------------------------------------------------ state

    static final class Account {
        int id;
        String phone;
        String area;
        String password;
        String nickName;
        String avatar;
        String wechatOpenId;
        String pushClientId;
        String pushClientType;
        boolean pushOn = true;
        Double latitude;
        Double longitude;
        final List<Binding> bindings = new ArrayList<>();
    }

    static final class Binding {
        String iotId;
        boolean superuser;
        String identifyId;
        Double latitude;
        Double longitude;
        String nickname;
        long boundAt;
    }

    static final class Token {
        String value;
        Account account;
        long expiresAt;
        long refreshUntil;
        boolean revoked;
    }

    static final class SmsCode {
        String code;
        int action;
        long issuedAt;
    }

    static final class Feedback {
        int id;
        Account account;
        int category;
        String content;
        String source;
        int status;
        boolean read = true;
        long createdAt;
        final List<Map<String, Object>> entries = new ArrayList<>();
    }

    static final class Message {
        int id;
        String title;
        String content;
        boolean read;
        long createdAt;
    }

    static final class Device {
        String iotId;
        String productKey;
        String productName;
        String productModel;
        String mac;
        String firmwareVersion;
        Map<String, Object> property;
    }

    private static int nextAccountId;
    private static int nextFeedbackId;
    private static int nextMessageId;
    private static long accessLifetime;
    private static long refreshLifetime;
    private static final Map<String, Account> accounts = new LinkedHashMap<>();
    private static final Map<String, Token> tokens = new HashMap<>();
    private static final Map<String, SmsCode> smsCodes = new HashMap<>();
    private static final Map<String, List<Long>> smsSent = new HashMap<>();
    private static final Map<String, String> wechatCodes = new HashMap<>();
    private static final Map<Integer, Feedback> feedbacks = new LinkedHashMap<>();
    private static final Map<String, List<Message>> messages = new HashMap<>();
    private static final Map<String, Device> devices = new HashMap<>();
    private static final List<Map<String, Object>> deviceErrors = new ArrayList<>();
    private static final Map<String, List<Map<String, Object>>> statistics = new HashMap<>();
    private static final Map<String, List<Map<String, Object>>> faqs = new HashMap<>();
    private static final Map<String, Object> appVersion = new LinkedHashMap<>();
    private static final Map<String, List<Map<String, Object>>> otaModules = new HashMap<>();
    private static final Map<String, Map<String, Object>> panels = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static final Map<String, String> pages = new HashMap<>();
    private static final Map<String, Map<String, Object>> cityWeather = new HashMap<>();
    private static final Map<String, Long> cityWaterCount = new LinkedHashMap<>();
    private static final Map<String, Object> screenPage = new LinkedHashMap<>();
    private static final Map<String, Object> systemLinks = new LinkedHashMap<>();
    private static final List<Map<String, Object>> products = new ArrayList<>();
    private static final Map<String, List<Map<String, Object>>> productLinks = new HashMap<>();
    private static final Map<String, Map<String, Object>> filters = new HashMap<>();
    private static final Map<String, List<Map<String, Object>>> linkageConds = new HashMap<>();
    private static Map<String, Object> ossConfig;

    /** Gives the old air cloud's token for a phone at login (the old cloud's stand-in may set it). */
    public static volatile Function<String, String> airTokenIssuer;

    static {
        reset();
    }

    private AppServer() {
    }

    // ------------------------------------------------------------------ setup for runs and tests

    /** Registers this server with the stand-in and starts it. */
    public static void start() {
        StandIn.route(HOST, AppServer::handle);
        StandIn.start();
    }

    /**
     * Forgets everything, the published content too, and puts back the default data (system links,
     * their pages, a splash page).
     */
    public static void reset() {
        synchronized (LOCK) {
            nextAccountId = 10001;
            nextFeedbackId = 1;
            nextMessageId = 1;
            accessLifetime = 2 * 3600_000L;
            refreshLifetime = 30 * 24 * 3600_000L;
            for (Map<?, ?> m : Arrays.<Map<?, ?>>asList(accounts, tokens, smsCodes, smsSent, wechatCodes, feedbacks,
                    messages, devices, statistics, faqs, appVersion, otaModules, panels, files, pages, cityWeather,
                    cityWaterCount, screenPage, systemLinks, productLinks, filters, linkageConds)) {
                m.clear();
            }
            deviceErrors.clear();
            products.clear();
            ossConfig = null;
            pages.put("/h5/agreement/protocol", page("用户协议",
                    "欢迎使用本应用。使用本应用即表示您同意按本协议使用我们的服务，并对账号下的操作负责。"));
            pages.put("/h5/agreement/privacy", page("隐私政策",
                    "我们仅为提供服务收集必要的信息（手机号、设备信息、位置），不会向第三方出售您的个人信息。"));
            systemLinks.put("link_protocol", BASE + "/h5/agreement/protocol");
            systemLinks.put("link_privacy_agreement", BASE + "/h5/agreement/privacy");
            files.put(AD_PICTURE.substring(BASE.length()), AD_PICTURE_PNG);
            screenPage.put("picture", "");
            screenPage.put("countdown", 3);
            screenPage.put("end_time", time(0));
            screenPage.put("external_link", "");
        }
    }

    // ------------------------------------------------------------------ what the operators publish

    /** Catalogue categories, as the IoT products' names end (the longest first). */
    private static final String[] CATEGORIES = {"加湿净化一体机", "空气净化器", "空气消毒机", "加湿器", "净水器", "管线机", "油烟机"};
    /** Categories whose products join Wi-Fi by broadcast and don't advertise on BLE. */
    private static final List<String> WIFI_ONLY = Arrays.asList("净水器", "管线机");
    /** The models the app opens an H5 panel for (DeviceModel.isH5Panel). */
    private static final List<String> H5_MODELS = Arrays.asList("a1FnudGno3k", "a1Jref2ui7k", "a1ZNpm4kF9H",
            "a1hA1xLgHeZ", "a15fOklB1DA", "a1tw2yfhNMG", "a1WBMd7RruJ", "a11S8Iz0VGN", "a1Kyjc2ZdBQ", "a16zslBlezp",
            "a10n269QEvP", "a1o2ZnhLc0x", "a1Ak3NK5icw", "a1agpspjsbU", "a1gYFnlu4UC", "a1ixutwiNn7", "a1eLtLlIKYR",
            "a1L1JTVgreO", "a1Ktxpu7com", "a1CVFKMMJY4", "a1eg4FzfkZU", "a1uIfk3g1ur", "a17OodM0CuL", "a1YKkIC1BMU");
    /** The catalogue's pictures this server serves: a plain one of each category's colour, drawn once. */
    private static final Map<String, byte[]> PICTURES = new HashMap<>();
    /** The filter series the app accepts (FilterElementSnVM): a serial is the prefix and 12 digits. */
    private static final String[] FILTER_SERIES = {"T083E", "T083D", "T083F", "H080A", "T080A", "M080A", "H086A",
            "T086D", "M086A", "T086E", "T086F", "H088A", "T088A", "F088A", "H088X", "F088C", "H089X", "T089A", "F089C"};

    static {
        publish();
    }

    /**
     * Every product the IoT platform defines, in its category, with its pairing guide (BLE, or Wi-Fi
     * broadcast for the Wi-Fi-only categories, and SoftAP as the second way) and FAQ; an H5 panel for
     * each H5 model; the OTA modules of H301, the range hood and DR10; a filter of each series.
     */
    private static void publish() {
        byte[] page;
        try {
            page = Files.readAllBytes(Paths.get("stubs", "standin", "appserver", "panel.html"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Product p : IotPlatform.get().products()) {
            String[] nameAndCategory = nameAndCategory(p);
            String name = nameAndCategory[0];
            String category = nameAndCategory[1];
            int type = WIFI_ONLY.contains(category) ? 0 : 2;
            String picture = "/h5/product/" + p.productKey + ".png";
            files.put(picture, PICTURES.computeIfAbsent(category, c -> plainPicture(0xFF000000 | c.hashCode())));
            addProduct(Integer.parseInt(p.productId), category, p.productKey, name, BASE + picture, type, type == 2 ? p.productId : null,
                    StandIn.GSON.toJson(guide(type, p.apPrefix, BASE + picture)));
            addFaq(p.productKey, "如何添加" + name + "？", howToPair(type));
            addFaq(p.productKey, "配网失败怎么办？", pairFailed(type).replace("~", "") + softApHelp(p.apPrefix));
            addProductLink(p.productId, "找不到设备", BASE + "/h5/doc?type=2&product_key=" + p.productKey);
            p.otaModules.forEach((module, shown) -> addOtaModule(p.productKey, shown, module));
            if (category.contains("净化") || category.contains("消毒") || category.equals("新风机")) {
                addFaq(p.productKey, "滤芯多久更换一次？", "滤芯寿命可在设备页查看，剩余不足10%时请更换；"
                        + "换上新滤芯后，在设备页复位滤芯寿命。");
            } else if (WIFI_ONLY.contains(category)) {
                addFaq(p.productKey, "TDS值是什么？", "TDS是水中溶解性固体的总量（ppm），越低水越纯净；"
                        + "设备页显示进水和出水的TDS。");
            } else if (category.equals("加湿器")) {
                addFaq(p.productKey, "加湿器不出雾怎么办？", "请检查水箱是否缺水、是否装好，加满水后重新开机。");
            }
            if (H5_MODELS.contains(p.productKey)) {
                Map<String, Object> model = new LinkedHashMap<>();
                model.put("productKey", p.productKey);
                model.put("name", name);
                setPanel(p.productKey, "1.0.0", zip("index.html", page, "model.js",
                        ("var MODEL = " + StandIn.GSON.toJson(model) + ";").getBytes(StandardCharsets.UTF_8)));
            }
        }
        for (String series : FILTER_SERIES) {
            addFilter(series + "000000000001", 100);
        }
    }

    /** Model and category from the IoT product's name ("Y100空气净化器"); the G30/G45 unit is a fresh-air unit. */
    private static String[] nameAndCategory(Product p) {
        if ("a1VJw1Oud8X".equals(p.productKey)) {
            return new String[]{"G45", "新风机"};
        }
        for (String category : CATEGORIES) {
            if (p.productName.endsWith(category) && p.productName.length() > category.length()) {
                return new String[]{p.productName.substring(0, p.productName.length() - category.length()).trim(), category};
            }
        }
        return new String[]{p.productName, p.productName.equals("油烟机") ? "油烟机" : "空气净化器"};
    }

    /** The pairing guide (PairGuideBean): the product's way first, SoftAP second. */
    private static Map<String, Object> guide(int type, String apPrefix, String picture) {
        Map<String, Object> guide = new LinkedHashMap<>();
        guide.put("preferred_solution", solution(type, apPrefix, picture));
        guide.put("secondary_solution", solution(1, apPrefix, picture));
        return guide;
    }

    private static Map<String, Object> solution(int type, String apPrefix, String picture) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("pair_type", type);
        s.put("pair_guide_document", "长按设备的Wi-Fi键3秒，指示灯快闪后设备进入配网状态"
                + (type == 1 ? "并打开热点 " + apPrefix + "xxxx" : "") + "，勾选下方确认后进入下一步。");
        s.put("pair_guide_picture", picture);
        s.put("product_line_picture", picture);
        s.put("pair_failed_guide", pairFailed(type));
        s.put("pair_discover_document", type == 1 ? softApHelp(apPrefix) : "");
        s.put("pair_discover_guide_picture", picture);
        return s;
    }

    private static String howToPair(int type) {
        return type == 2
                ? "打开手机的蓝牙和定位，长按设备的Wi-Fi键3秒至指示灯快闪；在首页点“+”，附近发现的设备会列在上方，"
                + "点它并输入家里的2.4GHz Wi-Fi密码，手机通过蓝牙把Wi-Fi交给设备。"
                : "让手机连上家里的2.4GHz Wi-Fi，长按设备的Wi-Fi键3秒至指示灯快闪；在首页点“+”，在产品列表中选择该产品，"
                + "输入Wi-Fi密码，手机在Wi-Fi中广播密码给设备。";
    }

    /** Why pairing may have failed ("~" starts a line, as PairFailActivity shows it). */
    private static String pairFailed(int type) {
        return "1. 确认家里的Wi-Fi是2.4GHz，密码输入正确；~2. 确认设备指示灯在快闪（配网状态）；~"
                + (type == 2 ? "3. 手机的蓝牙已打开并靠近设备；~" : type == 1 ? "3. 手机已连上设备的热点；~"
                : "3. 手机和设备都靠近路由器；~")
                + "仍不成功可在配网引导页切换配网方式。";
    }

    private static String softApHelp(String apPrefix) {
        return "热点配网：在手机的Wi-Fi设置中连接设备的热点 " + apPrefix + "xxxx（xxxx为设备MAC地址的后四位），连上后返回App。";
    }

    /** A help page (/h5/doc) of a catalogue product: Wi-Fi help (1), pairing failed (2) or its questions (3). */
    private static String doc(String type, String productKey) {
        Map<String, Object> product = null;
        for (Map<String, Object> p : products) {
            if (String.valueOf(p.get("product_key")).equals(productKey)) {
                product = p;
            }
        }
        Product iot = IotPlatform.get().product(productKey);
        if (product == null || iot == null) {
            return null;
        }
        int pairType = ((Number) product.get("status")).intValue();
        switch (String.valueOf(type)) {
            case "1":
                return page("Wi-Fi帮助", "设备只能连接2.4GHz的Wi-Fi。请让手机连上家里的2.4GHz Wi-Fi，并允许App使用定位"
                        + "（App用它读取Wi-Fi名称）；Wi-Fi密码区分大小写。");
            case "2":
                return page("配网失败", pairFailed(pairType).replace("~", "<br>") + "<br>" + softApHelp(iot.apPrefix));
            case "3": {
                StringBuilder text = new StringBuilder();
                for (Map<String, Object> faq : faqs.getOrDefault(productKey, Collections.emptyList())) {
                    text.append("<h3>").append(faq.get("title")).append("</h3><p>").append(faq.get("content")).append("</p>");
                }
                return page(product.get("product_name") + "常见问题", text.toString());
            }
            default:
                return null;
        }
    }

    private static byte[] zip(Object... namesAndBytes) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < namesAndBytes.length; i += 2) {
                zip.putNextEntry(new ZipEntry((String) namesAndBytes[i]));
                zip.write((byte[]) namesAndBytes[i + 1]);
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /** The SMS code last sent to a phone (there is no phone to read it from), or null. */
    public static String lastSmsCode(String phone) {
        synchronized (LOCK) {
            SmsCode code = smsCodes.get(phone);
            return code == null ? null : code.code;
        }
    }

    /** The account (its phone) a live access token belongs to, else null. */
    public static String accountOfToken(String token) {
        synchronized (LOCK) {
            Token t = token == null ? null : tokens.get(token);
            return t == null || t.revoked || t.expiresAt < System.currentTimeMillis() ? null : t.account.phone;
        }
    }

    /** Creates an account as registering would. */
    public static void addAccount(String phone, String password) {
        synchronized (LOCK) {
            newAccount(phone, "86", password);
        }
    }

    public static boolean hasAccount(String phone) {
        synchronized (LOCK) {
            return accounts.containsKey(phone);
        }
    }

    /** A WeChat authorisation code (what WXEntryActivity receives) and the user's open id. */
    public static void addWechatUser(String authCode, String openId) {
        synchronized (LOCK) {
            wechatCodes.put(authCode, openId);
        }
    }

    public static String wechatOpenIdOf(String phone) {
        synchronized (LOCK) {
            Account a = accounts.get(phone);
            return a == null ? null : a.wechatOpenId;
        }
    }

    /** How long new access tokens live, and how long after issue they can still be refreshed. */
    public static void setTokenLifetime(long accessMillis, long refreshMillis) {
        synchronized (LOCK) {
            accessLifetime = accessMillis;
            refreshLifetime = refreshMillis;
        }
    }

    /** Lets a token expire now (it can still be refreshed within its refresh time). */
    public static void expireToken(String token) {
        synchronized (LOCK) {
            Token t = tokens.get(token);
            if (t != null) {
                t.expiresAt = System.currentTimeMillis() - 1;
            }
        }
    }

    /** The service answers a feedback thread; the user sees it unread. */
    public static void replyFeedback(int feedbackId, String content) {
        synchronized (LOCK) {
            Feedback f = feedbacks.get(feedbackId);
            if (f == null) {
                throw new IllegalArgumentException("no feedback " + feedbackId);
            }
            f.entries.add(entry(f, 0, 1, content, Collections.<String, Object>emptyMap()));
            f.status = 1;
            f.read = false;
        }
    }

    /** Ids of a user's feedback threads, oldest first. */
    public static List<Integer> feedbackIdsOf(String phone) {
        synchronized (LOCK) {
            List<Integer> ids = new ArrayList<>();
            for (Feedback f : feedbacks.values()) {
                if (f.account.phone.equals(phone)) {
                    ids.add(f.id);
                }
            }
            return ids;
        }
    }

    /** The texts of a feedback thread, in order. */
    public static List<String> feedbackThread(int feedbackId) {
        synchronized (LOCK) {
            List<String> texts = new ArrayList<>();
            Feedback f = feedbacks.get(feedbackId);
            if (f != null) {
                for (Map<String, Object> e : f.entries) {
                    texts.add(String.valueOf(e.get("feedback_reply_content")));
                }
            }
            return texts;
        }
    }

    public static void addFaq(String productKey, String title, String content) {
        synchronized (LOCK) {
            Map<String, Object> faq = new LinkedHashMap<>();
            faq.put("title", title);
            faq.put("content", content);
            faqs.computeIfAbsent(productKey == null ? "" : productKey, k -> new ArrayList<>()).add(faq);
        }
    }

    public static void setAppVersion(String versionNumber, String description, boolean forceUpdate) {
        synchronized (LOCK) {
            appVersion.put("version_number", versionNumber);
            appVersion.put("version_description", description);
            appVersion.put("force_update", forceUpdate);
        }
    }

    /** A firmware module (MCU or UI) of a product, with the names the app shows for it. */
    public static void addOtaModule(String productKey, String moduleName, String... customNames) {
        synchronized (LOCK) {
            List<Map<String, Object>> list = otaModules.computeIfAbsent(productKey, k -> new ArrayList<>());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", list.size() + 1);
            m.put("product_key", productKey);
            m.put("module_name", moduleName);
            m.put("custom_names", Arrays.asList(customNames));
            list.add(m);
        }
    }

    /** The H5 panel of a product: its version and its zip, which this server then serves. */
    public static void setPanel(String productKey, String version, byte[] zip) {
        synchronized (LOCK) {
            String path = "/h5/zip/" + productKey + "/" + version + ".zip";
            files.put(path, zip);
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("url", BASE + path);
            p.put("version", version);
            p.put("procuctKey", productKey);
            panels.put(productKey, p);
        }
    }

    /** A notification to a user, pushed to the install the user bound (bindPush) unless push is off; returns its id. */
    public static int addMessage(String phone, String title, String content) {
        synchronized (LOCK) {
            Message m = new Message();
            m.id = nextMessageId++;
            m.title = title;
            m.content = content;
            m.createdAt = System.currentTimeMillis();
            messages.computeIfAbsent(phone, k -> new ArrayList<>()).add(m);
            Account a = accounts.get(phone);
            if (a != null && a.pushOn && a.pushClientId != null) {
                com.alibaba.sdk.android.push.noonesdk.PushServiceFactory.push(a.pushClientId, title, content);
            }
            return m.id;
        }
    }

    /** What the server knows of a device (from the IoT cloud): product, MAC, firmware, property set. */
    public static void setDeviceInfo(String iotId, String productKey, String productName, String mac,
                                     String firmwareVersion, Map<String, Object> property) {
        synchronized (LOCK) {
            Device d = device(iotId);
            d.productKey = productKey;
            d.productName = productName;
            d.mac = mac;
            d.firmwareVersion = firmwareVersion;
            d.property = property;
        }
    }

    /** A fault a device reported. */
    public static void addDeviceError(String iotId, String productKey, String errorCode, String deviceVersion) {
        synchronized (LOCK) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("iot_id", iotId);
            e.put("product_key", productKey);
            e.put("error_code", errorCode);
            e.put("date_time", time(System.currentTimeMillis()));
            e.put("device_version", deviceVersion);
            deviceErrors.add(e);
        }
    }

    /**
     * One period's reading of a device. kind: pm25, local_pm25, hcho, tvoc, co2, temp_humidity,
     * water, tds; category: hour, day, week (ignored for tds). The row holds the fields the app reads
     * (date_time, pm25, temperature, pure_water ...).
     */
    public static void addStatistic(String iotId, String kind, String category, Map<String, Object> row) {
        synchronized (LOCK) {
            statistics.computeIfAbsent(iotId + "/" + kind + "/" + category, k -> new ArrayList<>())
                    .add(new LinkedHashMap<>(row));
        }
    }

    /** A city's weather, in place of the map servers' one (the weather of their cities is answered by default). */
    public static void addCityWeather(String city, String temperature, String humidity, String windDegrees,
                                      String windKph, int aqi) {
        synchronized (LOCK) {
            cityWeather.put(city, weatherData(city, temperature, humidity, windDegrees, windKph, aqi));
        }
    }

    private static Map<String, Object> weatherData(String city, String temperature, String humidity,
                                                   String windDegrees, String windKph, int aqi) {
        Map<String, Object> weather = new LinkedHashMap<>();
        weather.put("temperature", temperature);
        weather.put("humidity", humidity);
        weather.put("windDegrees", windDegrees);
        weather.put("windKph", windKph);
        Map<String, Object> air = new LinkedHashMap<>();
        air.put("aqi", aqi);
        air.put("cityName", city);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("weather", Collections.singletonList(weather));
        data.put("local_air", air);
        return data;
    }

    public static void setCityWaterCount(String city, long count) {
        synchronized (LOCK) {
            cityWaterCount.put(city, count);
        }
    }

    /** A plain picture of one colour (PNG), drawn here. */
    private static byte[] plainPicture(int argb) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(540, 960, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(argb));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    /** The splash page's ad; endTime as "yyyy-MM-dd HH:mm:ss". */
    public static void setScreenPage(String picture, int countdown, String endTime, String externalLink) {
        synchronized (LOCK) {
            screenPage.put("picture", picture);
            screenPage.put("countdown", countdown);
            screenPage.put("end_time", endTime);
            screenPage.put("external_link", externalLink);
        }
    }

    /** One of the system links (link_protocol, link_privacy_agreement, link_x86_buy_filter ...). */
    public static void setSystemLink(String name, String url) {
        synchronized (LOCK) {
            systemLinks.put(name, url);
        }
    }

    /** A web page this server serves at a path (e.g. "/h5/agreement/privacy"). */
    public static void setPage(String path, String html) {
        synchronized (LOCK) {
            pages.put(path, html);
        }
    }

    /** The help page of one kind (PanelDocEnum type) for a product, as MxConstant.getPanelDoc opens it. */
    public static void addPanelDoc(int type, String productKey, String html) {
        synchronized (LOCK) {
            pages.put("/h5/doc/" + type + "/" + productKey, html);
        }
    }

    /**
     * A product of the catalogue. status: pairing type (PairTypeEnum), pairGuide: the pairing
     * guide JSON (PairGuideBean) or null.
     */
    public static void addProduct(int id, String category, String productKey, String productName,
                                  String picture, int status, String blePid, String pairGuide) {
        synchronized (LOCK) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", id);
            p.put("product_category", category);
            p.put("product_key", productKey);
            p.put("product_name", productName);
            p.put("product_picture", picture);
            p.put("status", status);
            p.put("ble_pid", blePid);
            p.put("pair_guide", pairGuide);
            p.put("created_at", time(System.currentTimeMillis()));
            products.add(p);
        }
    }

    /** A web link of a product (by its product id): e.g. "使用说明", "找不到设备". */
    public static void addProductLink(String productId, String name, String url) {
        synchronized (LOCK) {
            Map<String, Object> link = new LinkedHashMap<>();
            link.put("link_name", name);
            link.put("link_url", url);
            productLinks.computeIfAbsent(productId, k -> new ArrayList<>()).add(link);
        }
    }

    public static void setOssConfig(String bucket, String endpoint, String accessKeyId, String accessKeySecret,
                                    String securityToken) {
        synchronized (LOCK) {
            Map<String, Object> credentials = new LinkedHashMap<>();
            credentials.put("AccessKeyId", accessKeyId);
            credentials.put("AccessKeySecret", accessKeySecret);
            credentials.put("SecurityToken", securityToken);
            ossConfig = new LinkedHashMap<>();
            ossConfig.put("bucket_name", bucket);
            ossConfig.put("endpoint", endpoint);
            ossConfig.put("credentials", credentials);
        }
    }

    /** A filter the server knows, with its remaining life. */
    public static void addFilter(String sn, int lifePercent) {
        synchronized (LOCK) {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("filter_sn", sn);
            f.put("filter_life_time_percent", lifePercent);
            filters.put(sn, f);
        }
    }

    /** The server's record of a filter (filter_sn, filter_life_time_percent, iot_id, filter_position), or null. */
    public static Map<String, Object> filter(String sn) {
        synchronized (LOCK) {
            Map<String, Object> f = filters.get(sn);
            return f == null ? null : new LinkedHashMap<>(f);
        }
    }

    /** A property of a device that linkages can use (H5 panels ask for them). */
    public static void addLinkageCond(String iotId, String identifier, String name, String opCode, String type,
                                      Map<String, String> specs) {
        synchronized (LOCK) {
            Map<String, Object> dataType = new LinkedHashMap<>();
            dataType.put("type", type);
            dataType.put("specs", specs);
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("identifier", identifier);
            c.put("name", name);
            c.put("opCode", opCode);
            c.put("dataType", dataType);
            linkageConds.computeIfAbsent(iotId, k -> new ArrayList<>()).add(c);
        }
    }

    /** The iot ids bound to an account, in binding order. */
    public static List<String> bindingsOf(String phone) {
        synchronized (LOCK) {
            List<String> ids = new ArrayList<>();
            Account a = accounts.get(phone);
            if (a != null) {
                for (Binding b : a.bindings) {
                    ids.add(b.iotId);
                }
            }
            return ids;
        }
    }

    /** The push client id an account last bound, or null. */
    public static String pushClientOf(String phone) {
        synchronized (LOCK) {
            Account a = accounts.get(phone);
            return a == null ? null : a.pushClientId;
        }
    }

    // ------------------------------------------------------------------ requests

    static Reply handle(Request request) {
        synchronized (LOCK) {
            try {
                return route(request);
            } catch (Failure f) {
                return fail(f.code, f.getMessage());
            }
        }
    }

    private static Reply route(Request r) {
        String path = r.path;
        String m = r.method;
        if (path.startsWith("/api/v1/enduser/")) {
            return enduser(r, path.substring("/api/v1/enduser/".length()));
        }
        if (path.startsWith("/api/feedback")) {
            return feedback(r, path.substring("/api/feedback".length()));
        }
        if (path.startsWith("/api/device/")) {
            return device(r, path.substring("/api/device/".length()));
        }
        switch (path) {
            case "/api/personal/info":
                return "GET".equals(m) ? ok(userInfo(auth(r))) : updateUserInfo(r);
            case "/api/personal/oss_config":
                auth(r);
                // By default the OSS stand-in on this machine.
                return ok(ossConfig != null ? ossConfig : standin.oss.OssServer.config());
            case "/api/user/address": {
                Account a = auth(r);
                Map<String, Object> body = body(r);
                a.latitude = dbl(body, "latitude");
                a.longitude = dbl(body, "longitude");
                return ok(empty());
            }
            case "/api/push/bind": {
                Account a = auth(r);
                Map<String, Object> body = body(r);
                a.pushClientId = str(body, "client_id");
                a.pushClientType = str(body, "client_type");
                return ok(empty());
            }
            case "/api/push/switch": {
                Account a = auth(r);
                if ("POST".equals(m)) {
                    a.pushOn = Boolean.parseBoolean(r.params().get("switchs"));
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("switchs", a.pushOn);
                return ok(data);
            }
            case "/api/message/status":
                return ok(unread(auth(r)));
            case "/api/message/list":
                return messageList(r);
            case "/api/message/read":
            case "/api/message/delete":
                return messageChange(r, path.endsWith("delete"));
            case "/api/app/version": {
                Map<String, Object> data = new LinkedHashMap<>();
                if (!appVersion.isEmpty()) {
                    data.put("android", new LinkedHashMap<>(appVersion));
                }
                return ok(data);
            }
            case "/api/system/links": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("links", new LinkedHashMap<>(systemLinks));
                return ok(data);
            }
            case "/api/screen/page":
                return ok(new LinkedHashMap<>(screenPage));
            case "/api/h5/upgradeinfo": {
                auth(r);
                Map<String, Object> p = panels.get(r.query.get("product_key"));
                if (p == null) {
                    throw new Failure(NOT_FOUND, "该产品没有面板");
                }
                return ok(p);
            }
            case "/api/water/city_count":
                return ok(waterCount());
            case "/api/faq":
                return faq(r);
            case "/api/product/list":
                return productList();
            case "/api/product/links": {
                Map<String, Object> data = new LinkedHashMap<>();
                List<Map<String, Object>> links = productLinks.get(r.query.get("product_id"));
                data.put("data", links == null ? new ArrayList<>() : links);
                return ok(data);
            }
            case "/api/ota/modules":
                return otaModules(r);
            case "/api/weather/city":
                return weather(r);
            case "/app/v1/device/linkage/cond":
                return linkageCond(r);
            case "/h5/doc": {
                String html = pages.getOrDefault("/h5/doc/" + r.query.get("type") + "/" + r.query.get("product_key"),
                        doc(r.query.get("type"), r.query.get("product_key")));
                return html == null ? Reply.status(404, "no document") : Reply.text("text/html; charset=utf-8", html);
            }
            default:
                break;
        }
        if (path.startsWith("/api/product/")) {
            return productDetail(path.substring("/api/product/".length()));
        }
        if (files.containsKey(path)) {
            return Reply.bytes(path.endsWith(".png") ? "image/png" : "application/zip", files.get(path));
        }
        if (pages.containsKey(path)) {
            return Reply.text("text/html; charset=utf-8", pages.get(path));
        }
        return fail(NOT_FOUND, "接口不存在: " + m + " " + path);
    }

    // ------------------------------------------------------------------ account

    private static Reply enduser(Request r, String action) {
        Map<String, Object> body = "POST".equals(r.method) && isJson(r) ? body(r) : new HashMap<>();
        switch (action) {
            case "send_code":
                return sendCode(body);
            case "check_code": {
                checkCode(str(body, "account"), str(body, "code"));
                return ok(empty());
            }
            case "check_account": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("status", accounts.containsKey(str(body, "account")) ? 1 : 0);
                return ok(data);
            }
            case "register": {
                String phone = required(body, "account");
                if (accounts.containsKey(phone)) {
                    throw new Failure(REGISTERED, "账号已注册");
                }
                checkCode(phone, str(body, "code"));
                String password = required(body, "password");
                return ok(tokenData(newAccount(phone, area(body), password)));
            }
            case "login": {
                Account a = accounts.get(required(body, "account"));
                if (a == null) {
                    throw new Failure(NOT_REGISTERED, "账号未注册");
                }
                String password = str(body, "password");
                if (password != null && !password.isEmpty()) {
                    if (!password.equals(a.password)) {
                        throw new Failure(PASSWORD_WRONG, "密码错误");
                    }
                } else {
                    checkCode(a.phone, str(body, "code"));
                }
                return ok(tokenData(a));
            }
            case "reset_password": {
                Account a = accounts.get(required(body, "account"));
                if (a == null) {
                    throw new Failure(NOT_REGISTERED, "账号未注册");
                }
                checkCode(a.phone, str(body, "code"));
                a.password = required(body, "password");
                return ok(empty());
            }
            case "check_password": {
                Account a = auth(r);
                if (!String.valueOf(r.params().get("password")).equals(a.password)) {
                    throw new Failure(PASSWORD_WRONG, "密码错误");
                }
                return ok(empty());
            }
            case "update_password": {
                Account a = auth(r);
                String password = r.params().get("password");
                if (password == null || password.isEmpty()) {
                    throw new Failure(BAD_PARAMS, "请输入新密码");
                }
                a.password = password;
                return ok(empty());
            }
            case "cancel": {
                Account a = auth(r);
                accounts.remove(a.phone);
                for (Token t : tokens.values()) {
                    if (t.account == a) {
                        t.revoked = true;
                    }
                }
                for (Account other : accounts.values()) {
                    other.bindings.removeIf(b -> isOwnedBy(b.iotId, a));
                }
                return ok(empty());
            }
            case "refresh_token": {
                Token t = tokens.get(bearer(r));
                long now = System.currentTimeMillis();
                if (t == null || t.revoked || t.refreshUntil < now) {
                    throw new Failure(TOKEN_INVALID, "登录状态失效，请重新登录");
                }
                t.revoked = true;
                return ok(tokenData(t.account));
            }
            case "logout": {
                Token t = tokens.get(bearer(r));
                if (t != null) {
                    t.revoked = true;
                }
                return ok(empty());
            }
            case "third_login": {
                String openId = wechatCodes.get(str(body, "platform_code"));
                if (openId == null) {
                    throw new Failure(WECHAT_AUTH_FAILED, "微信授权失败，请重试");
                }
                Account a = accountOfOpenId(openId);
                if (a == null) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("open_id", openId);
                    return reply(WECHAT_NOT_BOUND, "该微信尚未绑定手机号", data);
                }
                return ok(tokenData(a));
            }
            case "third/bind": {
                String openId = required(body, "open_id");
                String phone = required(body, "account");
                checkCode(phone, str(body, "code"));
                Account bound = accountOfOpenId(openId);
                if (bound != null && !bound.phone.equals(phone)) {
                    throw new Failure(WECHAT_BOUND_ELSEWHERE, "该微信已绑定其他账号");
                }
                Account a = accounts.get(phone);
                if (a == null) {
                    a = newAccount(phone, area(body), null);
                }
                a.wechatOpenId = openId;
                return ok(tokenData(a));
            }
            case "third/login/bind": {
                Account a = auth(r);
                String code = str(body, "platform_code");
                String openId = wechatCodes.containsKey(code) ? wechatCodes.get(code) : null;
                if (openId == null) {
                    throw new Failure(WECHAT_AUTH_FAILED, "微信授权失败，请重试");
                }
                Account bound = accountOfOpenId(openId);
                if (bound != null && bound != a) {
                    throw new Failure(WECHAT_BOUND_ELSEWHERE, "该微信已绑定其他账号");
                }
                a.wechatOpenId = openId;
                return ok(empty());
            }
            case "third/unbind": {
                auth(r).wechatOpenId = null;
                return ok(empty());
            }
            default:
                return fail(NOT_FOUND, "接口不存在: " + action);
        }
    }

    private static Reply sendCode(Map<String, Object> body) {
        String phone = required(body, "account");
        int action = (int) num(body, "action", 0);
        boolean exists = accounts.containsKey(phone);
        if (action == 1 && exists) {
            throw new Failure(REGISTERED, "账号已注册");
        }
        if ((action == 2 || action == 3) && !exists) {
            throw new Failure(NOT_REGISTERED, "账号未注册");
        }
        long now = System.currentTimeMillis();
        List<Long> sent = smsSent.computeIfAbsent(phone, k -> new ArrayList<>());
        sent.removeIf(t -> t < now - 24 * 3600_000L);
        if (!sent.isEmpty() && sent.get(sent.size() - 1) > now - 60_000L) {
            throw new Failure(SMS_TOO_OFTEN, "验证码发送过于频繁，请稍后再试");
        }
        if (sent.size() >= 10) {
            throw new Failure(SMS_DAY_LIMIT, "今日验证码发送次数已达上限");
        }
        sent.add(now);
        SmsCode code = new SmsCode();
        code.code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        code.action = action;
        code.issuedAt = now;
        smsCodes.put(phone, code);
        return ok(empty());
    }

    /** A code is good for 5 minutes after it was sent; a later code replaces it. */
    private static void checkCode(String phone, String code) {
        SmsCode sent = phone == null ? null : smsCodes.get(phone);
        if (sent == null || code == null || !sent.code.equals(code)
                || sent.issuedAt < System.currentTimeMillis() - 5 * 60_000L) {
            throw new Failure(CODE_WRONG, "验证码错误或已失效");
        }
    }

    private static Account newAccount(String phone, String area, String password) {
        Account a = new Account();
        a.id = nextAccountId++;
        a.phone = phone;
        a.area = area;
        a.password = password;
        accounts.put(phone, a);
        return a;
    }

    private static Account accountOfOpenId(String openId) {
        for (Account a : accounts.values()) {
            if (openId.equals(a.wechatOpenId)) {
                return a;
            }
        }
        return null;
    }

    private static Map<String, Object> tokenData(Account a) {
        long now = System.currentTimeMillis();
        Token t = new Token();
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        StringBuilder value = new StringBuilder();
        for (byte b : bytes) {
            value.append(String.format(Locale.ROOT, "%02x", b));
        }
        t.value = value.toString();
        t.account = a;
        t.expiresAt = now + accessLifetime;
        t.refreshUntil = now + refreshLifetime;
        tokens.put(t.value, t);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("access_token", t.value);
        Function<String, String> issuer = airTokenIssuer;
        if (issuer != null) {
            data.put("air_token", issuer.apply(a.phone));
        }
        return data;
    }

    private static Account auth(Request r) {
        Token t = tokens.get(bearer(r));
        if (t == null || t.revoked || t.expiresAt < System.currentTimeMillis() || !accounts.containsKey(t.account.phone)) {
            throw new Failure(TOKEN_INVALID, "登录状态失效，请重新登录");
        }
        return t.account;
    }

    private static String bearer(Request r) {
        String header = r.header("Authorization");
        if (header == null) {
            return null;
        }
        return header.startsWith("Bearer ") ? header.substring(7) : header;
    }

    private static Map<String, Object> userInfo(Account a) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", a.id);
        data.put("phone", a.phone);
        data.put("area", a.area);
        data.put("nick_name", a.nickName);
        data.put("avatar", a.avatar);
        data.put("wechat_bind_flag", a.wechatOpenId != null);
        return data;
    }

    private static Reply updateUserInfo(Request r) {
        Account a = auth(r);
        Map<String, Object> body = body(r);
        if (body.containsKey("nick_name")) {
            a.nickName = str(body, "nick_name");
        }
        if (body.containsKey("avatar")) {
            a.avatar = str(body, "avatar");
        }
        return ok(userInfo(a));
    }

    // ------------------------------------------------------------------ messages and feedback

    private static Map<String, Object> unread(Account a) {
        int push = 0;
        for (Message m : messages.getOrDefault(a.phone, Collections.emptyList())) {
            if (!m.read) {
                push++;
            }
        }
        int feedback = 0;
        for (Feedback f : feedbacks.values()) {
            if (f.account == a && !f.read) {
                feedback++;
            }
        }
        int error = 0;
        for (Map<String, Object> e : deviceErrors) {
            if (isBound(a, (String) e.get("iot_id"))) {
                error++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total_number", push + feedback + error);
        data.put("push", push);
        data.put("feedback", feedback);
        data.put("error", error);
        return data;
    }

    private static Reply messageList(Request r) {
        Account a = auth(r);
        List<Message> list = new ArrayList<>(messages.getOrDefault(a.phone, Collections.emptyList()));
        Collections.reverse(list);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Message m : page(list, r)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", m.id);
            item.put("title", m.title);
            item.put("content", m.content);
            item.put("is_read", m.read);
            item.put("created_at", time(m.createdAt));
            out.add(item);
        }
        return ok(dataList(out));
    }

    private static Reply messageChange(Request r, boolean delete) {
        Account a = auth(r);
        Map<String, Object> body = body(r);
        boolean all = Boolean.TRUE.equals(body.get("all"));
        List<?> ids = body.get("ids") instanceof List ? (List<?>) body.get("ids") : Collections.emptyList();
        Iterator<Message> it = messages.getOrDefault(a.phone, new ArrayList<>()).iterator();
        while (it.hasNext()) {
            Message m = it.next();
            if (all || ids.contains((double) m.id) || ids.contains(m.id) || ids.contains(String.valueOf(m.id))) {
                if (delete) {
                    it.remove();
                } else {
                    m.read = true;
                }
            }
        }
        return ok(empty());
    }

    private static Reply feedback(Request r, String rest) {
        Account a = auth(r);
        if (rest.isEmpty() || "/".equals(rest)) {
            if ("POST".equals(r.method)) {
                Map<String, Object> body = body(r);
                Feedback f = new Feedback();
                f.id = nextFeedbackId++;
                f.account = a;
                f.category = (int) num(body, "feedback_category_id", 0);
                f.content = str(body, "feedback_content");
                f.source = str(body, "feedback_source");
                f.createdAt = System.currentTimeMillis();
                f.entries.add(entry(f, a.id, 0, f.content, body));
                feedbacks.put(f.id, f);
                return ok(empty());
            }
            List<Feedback> mine = new ArrayList<>();
            for (Feedback f : feedbacks.values()) {
                if (f.account == a) {
                    mine.add(0, f);
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Feedback f : page(mine, r)) {
                Map<String, Object> item = new LinkedHashMap<>(f.entries.get(0));
                item.put("feedback_content", f.content);
                item.put("feedback_category_id", f.category);
                item.put("feedback_status", f.status);
                item.put("is_read", f.read);
                out.add(item);
            }
            return ok(dataList(out));
        }
        String[] parts = rest.substring(1).split("/");
        Feedback f;
        try {
            f = feedbacks.get(Integer.parseInt(parts[0]));
        } catch (NumberFormatException e) {
            f = null;
        }
        if (f == null || f.account != a) {
            throw new Failure(FEEDBACK_MISSING, "反馈不存在");
        }
        if (parts.length > 1 && "reply".equals(parts[1]) && "POST".equals(r.method)) {
            Map<String, Object> body = body(r);
            f.entries.add(entry(f, a.id, 0, str(body, "feedback_reply_content"), body));
            return ok(empty());
        }
        if ("DELETE".equals(r.method)) {
            feedbacks.remove(f.id);
            return ok(empty());
        }
        f.read = true;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : f.entries) {
            Map<String, Object> item = new LinkedHashMap<>(e);
            item.put("feedback_category_id", f.category);
            item.put("feedback_status", f.status);
            out.add(item);
        }
        return ok(dataList(out));
    }

    private static Map<String, Object> entry(Feedback f, int userId, int userType, String content,
                                             Map<String, Object> body) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", f.id);
        e.put("user_id", userId);
        e.put("user_type", userType);
        e.put("feedback_reply_content", content);
        e.put("created_at", time(System.currentTimeMillis()));
        for (int i = 1; i <= 3; i++) {
            if (body.get("feedback_pic" + i) != null) {
                e.put("feedback_pic" + i, body.get("feedback_pic" + i));
            }
        }
        return e;
    }

    private static Reply faq(Request r) {
        String key = r.query.get("product_key");
        List<Map<String, Object>> list = faqs.getOrDefault(key == null ? "" : key, Collections.emptyList());
        return ok(dataList(page(list, r)));
    }

    // ------------------------------------------------------------------ devices

    private static Reply device(Request r, String rest) {
        Account a = auth(r);
        if (rest.startsWith("statistics/")) {
            return deviceStatistics(a, r, rest.substring("statistics/".length()));
        }
        if (rest.startsWith("info/")) {
            return ok(deviceInfo(a, r.query.get("iot_id")));
        }
        switch (rest) {
            case "bind":
                return "POST".equals(r.method) ? bind(a, body(r)) : unbind(a, body(r));
            case "share/users": {
                String iotId = r.query.get("iot_id");
                requireBinding(a, iotId);
                List<Map<String, Object>> users = new ArrayList<>();
                for (Account other : accounts.values()) {
                    for (Binding b : other.bindings) {
                        if (b.iotId.equals(iotId) && !b.superuser) {
                            Map<String, Object> u = new LinkedHashMap<>();
                            u.put("user_id", other.id);
                            u.put("nick_name", other.nickName != null ? other.nickName : other.phone);
                            u.put("identify_id", b.identifyId);
                            u.put("date_time", time(b.boundAt));
                            users.add(u);
                        }
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("users", users);
                return ok(data);
            }
            case "share/unbind": {
                Map<String, Object> body = body(r);
                String iotId = required(body, "iot_id");
                Binding own = requireBinding(a, iotId);
                if (!own.superuser) {
                    throw new Failure(NOT_OWNER, "仅设备管理员可以操作");
                }
                long userId = (long) num(body, "user_id", -1);
                for (Account other : accounts.values()) {
                    if (other.id == userId) {
                        other.bindings.removeIf(b -> b.iotId.equals(iotId) && !b.superuser);
                    }
                }
                return ok(empty());
            }
            case "info": {
                Map<String, Object> body = body(r);
                Binding b = requireBinding(a, required(body, "iot_id"));
                b.nickname = str(body, "nickname");
                return ok(empty());
            }
            case "map": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Binding b : a.bindings) {
                    Device d = device(b.iotId);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("product_name", d.productName);
                    item.put("product_key", d.productKey);
                    item.put("product_model", d.productModel);
                    item.put("iot_id", b.iotId);
                    item.put("property", d.property);
                    item.put("longitude", b.longitude != null ? b.longitude : a.longitude);
                    item.put("latitude", b.latitude != null ? b.latitude : a.latitude);
                    item.put("nick_name", b.nickname);
                    out.add(item);
                }
                return ok(out);
            }
            case "errors": {
                String iotId = r.query.get("iot_id");
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> e : deviceErrors) {
                    String id = (String) e.get("iot_id");
                    if (isBound(a, id) && (iotId == null || iotId.equals(id))) {
                        out.add(e);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("errors", out);
                return ok(data);
            }
            case "filter": {
                Map<String, Object> body = body(r);
                String iotId = required(body, "iot_id");
                requireBinding(a, iotId);
                String sn = required(body, "filter_sn");
                Map<String, Object> filter = filters.get(sn);
                if (filter == null) {
                    filter = new LinkedHashMap<>();
                    filter.put("filter_sn", sn);
                    filter.put("filter_life_time_percent", 100);
                    filters.put(sn, filter);
                }
                Object usedBy = filter.get("iot_id");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("is_used", usedBy != null && !usedBy.equals(iotId) ? 1 : 0);
                data.put("filter_sn", sn);
                data.put("filter_life_time_percent", filter.get("filter_life_time_percent"));
                filter.put("iot_id", iotId);
                filter.put("filter_position", body.get("filter_position"));
                return ok(data);
            }
            default:
                return fail(NOT_FOUND, "接口不存在: " + rest);
        }
    }

    private static Reply bind(Account a, Map<String, Object> body) {
        String iotId = required(body, "iot_id");
        boolean superuser = Boolean.TRUE.equals(body.get("is_superuser"));
        if (superuser) {
            for (Account other : accounts.values()) {
                if (other != a) {
                    for (Binding b : other.bindings) {
                        if (b.iotId.equals(iotId) && b.superuser) {
                            throw new Failure(DEVICE_OWNED, "设备已被其他用户绑定");
                        }
                    }
                }
            }
        }
        a.bindings.removeIf(b -> b.iotId.equals(iotId));
        Binding b = new Binding();
        b.iotId = iotId;
        b.superuser = superuser;
        b.identifyId = str(body, "identify_id");
        b.latitude = dbl(body, "latitude");
        b.longitude = dbl(body, "longitude");
        b.boundAt = System.currentTimeMillis();
        a.bindings.add(b);
        device(iotId);
        return ok(empty());
    }

    private static Reply unbind(Account a, Map<String, Object> body) {
        String iotId = required(body, "iot_id");
        Binding own = requireBinding(a, iotId);
        a.bindings.remove(own);
        if (own.superuser) {
            for (Account other : accounts.values()) {
                other.bindings.removeIf(b -> b.iotId.equals(iotId));
            }
        }
        return ok(iotId);
    }

    private static Map<String, Object> deviceInfo(Account a, String iotId) {
        requireBinding(a, iotId);
        Device d = device(iotId);
        Account owner = null;
        for (Account other : accounts.values()) {
            for (Binding b : other.bindings) {
                if (b.iotId.equals(iotId) && b.superuser) {
                    owner = other;
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("iotId", iotId);
        data.put("mac", d.mac == null ? "" : d.mac);
        SimDevice sim = IotPlatform.get().device(iotId);   // else the firmware the IoT cloud knows the device runs
        data.put("firmwareVersion", d.firmwareVersion != null || sim == null ? d.firmwareVersion : sim.firmware(SimDevice.MODULE_DEFAULT));
        data.put("superuser_name", owner == null ? "" : owner.nickName != null ? owner.nickName : owner.phone);
        data.put("superuser_account", owner == null ? "" : owner.phone);
        data.put("property", d.property);
        return data;
    }

    private static Reply deviceStatistics(Account a, Request r, String kind) {
        String iotId = r.query.get("iot_id");
        Binding binding = requireBinding(a, iotId);
        String category = "tds".equals(kind) ? "" : r.query.getOrDefault("category", "hour");
        // Rows a test put in (addStatistic) stand for the device's own history.
        List<Map<String, Object>> rows = statistics.get(iotId + "/" + kind + "/" + category);
        if (rows == null) {
            Double lat = binding.latitude != null ? binding.latitude : a.latitude;
            Double lng = binding.longitude != null ? binding.longitude : a.longitude;
            rows = reported(IotPlatform.get().device(iotId), kind, category, lat, lng);
        }
        int size = r.query.containsKey("size") ? Integer.parseInt(r.query.get("size")) : rows.size();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("statistics", new ArrayList<>(rows.subList(Math.max(0, rows.size() - size), rows.size())));
        return ok(data);
    }

    /** The device property each statistic kind is made of (water: the draws, see drawn), and the field of the row it fills. */
    private static final String[][] READINGS = {{"pm25", "PM25", "pm25"}, {"hcho", "HCHO", "hcho"},
            {"tvoc", "TVOC", "tvoc"}, {"co2", "CO2", "co2"}, {"temp_humidity", "CurrentTemperature", "temperature"},
            {"temp_humidity", "RelativeHumidity", "humidity"}, {"water", "draw", "pure_water"},
            {"water", "draw", "waste_water"}, {"water", "draw", "water_time"}};

    /**
     * A statistic made of what the device reported (drawn(device)), oldest period first: the mean of
     * each reading per hour, day or week (water: the sums of the draws' pure and waste water and time per day,
     * week or month); tds: each draw of water, newest first, with the TDS the device last reported before it;
     * local_pm25: the outdoor PM2.5 now, of the map servers' city nearest to where the device is.
     */
    private static List<Map<String, Object>> reported(SimDevice device, String kind, String category,
                                                       Double latitude, Double longitude) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if ("local_pm25".equals(kind)) {
            MapServers.City city = latitude == null || longitude == null ? null : MapServers.nearest(latitude, longitude);
            if (city != null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("date_time", period(System.currentTimeMillis(), "hour"));
                row.put("pm25", city.pm25);
                rows.add(row);
            }
            return rows;
        }
        if (device == null) {
            return rows;
        }
        if ("tds".equals(kind)) {
            // A draw before the device's first TDS report gets the TDS it has now (its first value while it reports none).
            Object raw = device.property("RawWaterTDS");
            Object finished = device.property("FinishedWaterTDS");
            for (Object[] report : drawn(device)) {
                if ("RawWaterTDS".equals(report[1])) {
                    raw = report[2];
                } else if ("FinishedWaterTDS".equals(report[1])) {
                    finished = report[2];
                } else if ("draw".equals(report[1])) {
                    Map<?, ?> draw = (Map<?, ?>) report[2];
                    int pure = (int) number(draw.get("pure_water"));
                    int waste = (int) number(draw.get("waste_water"));
                    String at = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date((long) report[0]));
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("date_time", at);
                    row.put("start_time", at);
                    row.put("one_water_time", (int) number(draw.get("water_time")));
                    row.put("one_pure_water", pure);
                    row.put("one_waste_water", waste);
                    row.put("one_water", pure + waste);
                    row.put("raw_water_tds", (int) number(raw));
                    row.put("finished_water_tds", (int) number(finished));
                    rows.add(0, row);
                }
            }
            return rows;
        }
        Map<String, Map<String, double[]>> periods = new LinkedHashMap<>();
        for (Object[] report : drawn(device)) {
            for (String[] reading : READINGS) {
                if (reading[0].equals(kind) && reading[1].equals(report[1])) {
                    // The water chart reads a week as "yyyy-ww" (weeks from Sunday, week 1 holding
                    // January 1); the air charts read a week by its Monday's date.
                    String at = "water".equals(kind) && "week".equals(category)
                            ? new SimpleDateFormat("YYYY-ww", Locale.US).format(new Date((long) report[0]))
                            : period((long) report[0], category);
                    // The air charts read a time after the day as well; the water charts a day only.
                    at += "water".equals(kind) || at.length() > 10 ? "" : " 00:00:00";
                    double[] sumAndCount = periods.computeIfAbsent(at, k -> new LinkedHashMap<>())
                            .computeIfAbsent(reading[2], k -> new double[2]);
                    sumAndCount[0] += number(report[2] instanceof Map ? ((Map<?, ?>) report[2]).get(reading[2]) : report[2]);
                    sumAndCount[1]++;
                }
            }
        }
        for (Map.Entry<String, Map<String, double[]>> p : periods.entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("date_time", p.getKey());
            for (Map.Entry<String, double[]> field : p.getValue().entrySet()) {
                double[] v = field.getValue();
                row.put(field.getKey(), "water".equals(kind) ? (Object) Math.round(v[0])
                        : "temp_humidity".equals(kind) ? (Object) (Math.round(v[0] / v[1] * 10) / 10.0)
                        : (Object) Math.round(v[0] / v[1]));
            }
            rows.add(row);
        }
        return rows;
    }

    /**
     * What the device reported (SimDevice.reports), oldest first, with its totals of water made (TotalPureWater,
     * TotalWasteWater, ml) turned into draws: {start time, "draw", {pure_water, waste_water (ml), water_time (s)}}.
     * A draw runs from a WorkState=1 report to the next WorkState=0 and holds the rises of the totals reported
     * meanwhile; rises reported at once outside of such a run are a draw of their own (0 s). The totals start
     * where the device had them before it first joined the cloud (0 for a new one); a draw of no pure water is
     * left out.
     */
    private static List<Object[]> drawn(SimDevice device) {
        List<Object[]> reports = new ArrayList<>();
        Map<String, Double> totals = new HashMap<>();   // of pure and waste water, as last reported
        Map<String, Double> water = new LinkedHashMap<>();   // of the draw being made
        Long start = null;   // when the draw being made started
        boolean running = false;   // between WorkState=1 and WorkState=0
        long activeTime = device.activeTime();
        for (Object[] report : device.reports()) {
            long time = (long) report[0];
            if (start != null && !running && time > start) {
                end(start, water, reports);
                start = null;
            }
            String field = "TotalPureWater".equals(report[1]) ? "pure_water"
                    : "TotalWasteWater".equals(report[1]) ? "waste_water" : null;
            boolean joined = time >= activeTime;
            if (field != null) {
                double rise = number(report[2]) - totals.getOrDefault(field, 0.0);
                totals.put(field, number(report[2]));
                if (rise > 0 && joined) {
                    start = start == null ? time : start;
                    water.merge(field, rise, Double::sum);
                }
                continue;
            }
            if ("WorkState".equals(report[1]) && joined && (number(report[2]) == 1) != running) {
                running = !running;
                start = start == null ? time : start;
                if (!running) {
                    water.put("water_time", (double) ((time - start) / 1000));
                    end(start, water, reports);
                    start = null;
                }
            }
            reports.add(report);
        }
        if (start != null && !running) {
            end(start, water, reports);
        }
        return reports;
    }

    /** Lists a draw that made pure water; the water then starts anew. */
    private static void end(long start, Map<String, Double> water, List<Object[]> reports) {
        if (water.getOrDefault("pure_water", 0.0) > 0) {
            reports.add(new Object[]{start, "draw", new LinkedHashMap<>(water)});
        }
        water.clear();
    }

    /** The period a time falls in, as the charts name it: its hour, day, week (from Monday) or month. */
    private static String period(long millis, String category) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(millis);
        switch (category) {
            case "day":
                return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(c.getTime());
            case "week":
                c.add(java.util.Calendar.DAY_OF_MONTH, -((c.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7));
                return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(c.getTime());
            case "month":
                return new SimpleDateFormat("yyyy-MM-01", Locale.ROOT).format(c.getTime());
            default:
                return new SimpleDateFormat("yyyy-MM-dd HH:00:00", Locale.ROOT).format(c.getTime());
        }
    }

    private static double number(Object value) {
        try {
            return value == null ? 0 : Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Device device(String iotId) {
        return devices.computeIfAbsent(iotId, id -> {
            Device d = new Device();
            d.iotId = id;
            return d;
        });
    }

    private static boolean isBound(Account a, String iotId) {
        for (Binding b : a.bindings) {
            if (b.iotId.equals(iotId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isOwnedBy(String iotId, Account a) {
        for (Binding b : a.bindings) {
            if (b.iotId.equals(iotId) && b.superuser) {
                return true;
            }
        }
        return false;
    }

    private static Binding requireBinding(Account a, String iotId) {
        for (Binding b : a.bindings) {
            if (b.iotId.equals(iotId)) {
                return b;
            }
        }
        throw new Failure(DEVICE_NOT_BOUND, "设备不存在或未绑定");
    }

    // ------------------------------------------------------------------ products, firmware, weather

    private static Reply productList() {
        Map<String, List<Map<String, Object>>> byCategory = new LinkedHashMap<>();
        for (Map<String, Object> p : products) {
            byCategory.computeIfAbsent(String.valueOf(p.get("product_category")), k -> new ArrayList<>()).add(served(p));
        }
        List<Map<String, Object>> categories = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : byCategory.entrySet()) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("product_category", e.getKey());
            c.put("products", e.getValue());
            categories.add(c);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", products.size());
        data.put("data", categories);
        return ok(data);
    }

    private static Reply productDetail(String id) {
        for (Map<String, Object> p : products) {
            if (String.valueOf(p.get("id")).equals(id)) {
                return ok(served(p));
            }
        }
        throw new Failure(NOT_FOUND, "产品不存在");
    }

    /** A product as served: its pictures at the address the app reaches them by (the stand-in's, see Hosts). */
    private static Map<String, Object> served(Map<String, Object> product) {
        Map<String, Object> p = new LinkedHashMap<>(product);
        p.put("product_picture", com.belderix.project352.constants.Hosts.url(String.valueOf(product.get("product_picture"))));
        if (product.get("pair_guide") != null) {
            p.put("pair_guide", String.valueOf(product.get("pair_guide")).replace(BASE + "/", com.belderix.project352.constants.Hosts.url(BASE + "/")));
        }
        return p;
    }

    private static Reply otaModules(Request r) {
        List<Map<String, Object>> list = otaModules.getOrDefault(r.query.get("product_key"), Collections.emptyList());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", list.size());
        data.put("pages", 1);
        data.put("current_page", 1);
        data.put("page_size", list.size());
        data.put("data", list);
        return ok(data);
    }

    private static Reply weather(Request r) {
        Map<String, Object> data = cityWeather.get(r.query.get("city"));
        MapServers.City city = MapServers.find(r.query.get("city"));
        if (data == null && city != null && city.hasWeather) {
            data = weatherData(city.name, String.valueOf(city.temperature), city.humidity,
                    String.valueOf(city.windDegrees), String.valueOf(city.windKph), city.aqi);
        }
        if (data == null) {
            return reply(NOT_FOUND, "暂无该城市的天气", null);
        }
        return reply(1, "success", data);
    }

    /**
     * Water purified per city (province and city, ml): what the owners' devices reported drawing
     * (their draws' pure water, see drawn), in the map servers' city nearest to where each device is, plus the
     * counts set with setCityWaterCount.
     */
    private static Map<String, Long> waterCount() {
        Map<String, Long> counts = new LinkedHashMap<>(cityWaterCount);
        for (Account a : accounts.values()) {
            for (Binding b : a.bindings) {
                Double lat = b.latitude != null ? b.latitude : a.latitude;
                Double lng = b.longitude != null ? b.longitude : a.longitude;
                SimDevice device = IotPlatform.get().device(b.iotId);
                MapServers.City city = lat == null || lng == null ? null : MapServers.nearest(lat, lng);
                if (b.superuser && device != null && city != null) {
                    long ml = 0;
                    for (Object[] report : drawn(device)) {
                        ml += "draw".equals(report[1]) ? (long) number(((Map<?, ?>) report[2]).get("pure_water")) : 0;
                    }
                    if (ml > 0) {
                        counts.merge(city.province + city.name, ml, Long::sum);
                    }
                }
            }
        }
        return counts;
    }

    private static Reply linkageCond(Request r) {
        List<Map<String, Object>> list = linkageConds.getOrDefault(r.query.get("iotid"), Collections.emptyList());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", 0);
        out.put("message", "success");
        out.put("data", data);
        return Reply.json(out);
    }

    // ------------------------------------------------------------------ helpers

    static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static Reply ok(Object data) {
        return reply(OK, "success", data);
    }

    private static Reply fail(int code, String message) {
        return reply(code, message, null);
    }

    private static Reply reply(int code, String message, Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", code);
        out.put("msg", message);
        out.put("message", message);
        out.put("data", data);
        return Reply.json(StandIn.GSON.toJson(out));
    }

    private static Map<String, Object> empty() {
        return new LinkedHashMap<>();
    }

    private static Map<String, Object> dataList(List<?> list) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", list);
        return data;
    }

    private static <T> List<T> page(List<T> list, Request r) {
        int page = r.query.containsKey("page") ? Math.max(1, Integer.parseInt(r.query.get("page"))) : 1;
        int size = r.query.containsKey("size") ? Math.max(1, Integer.parseInt(r.query.get("size"))) : list.size();
        int from = Math.min(list.size(), (page - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static boolean isJson(Request r) {
        String type = r.header("Content-Type");
        return type != null && type.startsWith("application/json");
    }

    private static Map<String, Object> body(Request r) {
        if (!isJson(r)) {
            return new HashMap<>(r.params());
        }
        Map<String, Object> map = StandIn.GSON.fromJson(new String(r.body, StandardCharsets.UTF_8),
                new TypeToken<Map<String, Object>>() { }.getType());
        return map == null ? new HashMap<>() : map;
    }

    private static String str(Map<String, Object> body, String key) {
        Object value = body.get(key);
        return value == null ? null : String.valueOf(value);
    }

    private static String required(Map<String, Object> body, String key) {
        String value = str(body, key);
        if (value == null || value.isEmpty()) {
            throw new Failure(BAD_PARAMS, "缺少参数 " + key);
        }
        return value;
    }

    private static double num(Map<String, Object> body, String key, double otherwise) {
        Object value = body.get(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? otherwise : Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static Double dbl(Map<String, Object> body, String key) {
        return body.containsKey(key) ? num(body, key, 0) : null;
    }

    private static String area(Map<String, Object> body) {
        String area = str(body, "area");
        return area == null ? "86" : area;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    private static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
    }
}
