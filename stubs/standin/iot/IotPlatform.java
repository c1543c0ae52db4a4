/*
 * Stand-in for the Aliyun IoT living-link cloud (the platform the app's devices are bound to),
 * which can't be had here. It is a plain in-memory platform behind the SDK stand-in (com.aliyun.*):
 * accounts (signed in with the app server's token), devices bound to them as owner or as shared,
 * device properties, status, events, firmware upgrades, share codes, scene timers and the product
 * catalogue. It answers each API path the app sends through IoTAPIClient from this state, pushes
 * property/status/event/OTA/unbind messages to the mobile channel of each bound account, and keeps
 * the simulated devices "nearby" that provisioning and discovery find.
 *
 * Runs and tests drive it through the public methods of the "runs and tests" section, e.g.
 *   SimDevice d = IotPlatform.get().powerOnDevice("a1A09hhvpmQ", "S100-0001");  // a device powered on nearby
 *   d.report("FinishedWaterTDS", 12);                                           // the device reports a value
 */
package standin.iot;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class IotPlatform {

    /** The app's key on the platform (the products below are published under it). */
    public static final String APP_KEY = "standin-iot-app";

    static final long IOT_TOKEN_TTL = 72L * 3600_000L;
    static final long REFRESH_TOKEN_TTL = 30L * 24 * 3600_000L;
    static final long SHARE_CODE_TTL = 10L * 60_000L;
    static final long BIND_TOKEN_TTL = 10L * 60_000L;

    /** Receives the messages the cloud pushes to one account's mobile channel. */
    public interface Downstream {
        void onMessage(String topic, String json);
    }

    private static IotPlatform instance;

    public static synchronized IotPlatform get() {
        if (instance == null) {
            instance = new IotPlatform();
        }
        return instance;
    }

    /** Drops all state (accounts, devices, sessions ...) and starts an empty platform. */
    public static synchronized IotPlatform reset() {
        if (instance != null) {
            instance.clock.shutdownNow();
        }
        instance = new IotPlatform();
        return instance;
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    static String randomHex(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(Character.forDigit(RANDOM.nextInt(16), 16));
        }
        return sb.toString();
    }

    static String randomId(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ state

    final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "iot-platform");
        t.setDaemon(true);
        return t;
    });
    long otaStepMillis = 500;
    long joinDelayMillis = 300;

    private final Map<String, Product> products = new LinkedHashMap<>();
    private final Map<String, SimDevice> devices = new LinkedHashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Session> sessionsByToken = new LinkedHashMap<>();
    private final Map<String, Session> sessionsByRefresh = new LinkedHashMap<>();
    private final Map<String, Share> shares = new LinkedHashMap<>();
    private final Map<String, Scene> scenes = new LinkedHashMap<>();
    private final Map<String, Map<String, JSONObject>> releases = new LinkedHashMap<>();
    private final Map<Downstream, Account> subscribers = new IdentityHashMap<>();
    private String routerSsid;
    private String routerPassword;
    /** The minute of the machine's clock whose timers ran last. */
    private long timerMinute = System.currentTimeMillis() / 60_000L;

    static final class Account {
        final String key;
        final String identityId;
        final List<Binding> bindings = new ArrayList<>();

        Account(String key) {
            this.key = key;
            this.identityId = "50" + randomHex(30);
        }

        Binding binding(String iotId) {
            for (Binding b : bindings) {
                if (b.iotId.equals(iotId)) {
                    return b;
                }
            }
            return null;
        }
    }

    static final class Binding {
        final String iotId;
        final boolean owned;
        final long bindTime = System.currentTimeMillis();
        String nickName;

        Binding(String iotId, boolean owned) {
            this.iotId = iotId;
            this.owned = owned;
        }
    }

    static final class Session {
        final Account account;
        final String iotToken = randomHex(32);
        final String refreshToken = randomHex(32);
        final long iotTokenExpire = System.currentTimeMillis() + IOT_TOKEN_TTL;
        final long refreshTokenExpire = System.currentTimeMillis() + REFRESH_TOKEN_TTL;
        boolean valid = true;

        Session(Account account) {
            this.account = account;
        }
    }

    static final class Share {
        /** The share code; the app's scanner knows a share QR by its "THING_SHARE" mark. */
        final String qrKey = "THING_SHARE_" + randomId(24);
        final Account from;
        final List<String> iotIds;
        final long expire = System.currentTimeMillis() + SHARE_CODE_TTL;

        Share(Account from, List<String> iotIds) {
            this.from = from;
            this.iotIds = iotIds;
        }
    }

    static final class Scene {
        final String sceneId = randomHex(32);
        final String iotId;
        final long gmtCreate = System.currentTimeMillis();
        String name;
        String description;
        String icon;
        boolean enable;
        Object triggers;
        Object actions;
        long lastFiredMinute = -1;

        Scene(String iotId) {
            this.iotId = iotId;
        }
    }

    private IotPlatform() {
        // The products the app knows (its DeviceConstant product keys), as published on the cloud.
        defineProduct("a16BtLvPGrE", "Y100空气净化器", "1001", "Y100_");
        defineProduct("a1UZUJNPPSa", "X66C空气净化器", "1002", "X66_");
        defineProduct("a1Kyjc2ZdBQ", "X63C Pet空气净化器", "1003", "X63P");
        defineProduct("a1BA5uGK6sf", "X86空气净化器", "1004", "X86_");
        defineProduct("a12HMonUBUh", "X86 Pro空气净化器", "1005", "X86Pro_");
        defineProduct("a1TNKV3wr7I", "X83C Plus空气净化器", "1006", "X83_");
        defineProduct("a1WBMd7RruJ", "Y109空气净化器", "1007", "Y109");
        defineProduct("a13CscjWwrj", "Skin加湿器", "1008", "Skin_");
        defineProduct("a1Jref2ui7k", "H300加湿器", "1009", "H300_");
        defineProduct("a1FnudGno3k", "DR03净水器", "1010", "DR03_");
        defineProduct("a1A09hhvpmQ", "S100净水器", "1011", "S100_");
        defineProduct("a1HHQyBBOqh", "K10净水器", "1012", "K10_");
        defineProduct("a1lAZKRrLWS", "S130净水器", "1013", "S130_");
        defineProduct("a1oV1fokg3y", "S106净水器", "1014", "S106_");
        defineProduct("a11S8Iz0VGN", "B425HC净水器", "1015", "B425");
        defineProduct("a1ixutwiNn7", "B420净水器", "1016", "B420");
        defineProduct("a15fOklB1DA", "H150加湿器", "1017", "H150_");
        defineProduct("a1tw2yfhNMG", "H80加湿器", "1018", "H80_");
        defineProduct("a16zslBlezp", "HA400加湿器", "1019", "H400");
        defineProduct("a1eLtLlIKYR", "H301加湿净化一体机", "1020", "H301");
        defineProduct("a1CVFKMMJY4", "H100加湿器", "1021", "H100_");
        defineProduct("a1uIfk3g1ur", "H500加湿器", "1022", "H500_");
        defineProduct("a17OodM0CuL", "H520加湿器", "1023", "H520_");
        defineProduct("a1ZNpm4kF9H", "X88空气消毒机", "1024", "X88");
        defineProduct("a1hA1xLgHeZ", "QB01管线机", "1025", "QB01");
        defineProduct("a10n269QEvP", "Z120空气净化器", "1026", "Z120_");
        defineProduct("a1Ak3NK5icw", "Z70空气净化器", "1027", "Z70_");
        defineProduct("a1o2ZnhLc0x", "Z90空气净化器", "1028", "Z90_");
        defineProduct("a1agpspjsbU", "Z91空气净化器", "1029", "Z91_");
        defineProduct("a1gYFnlu4UC", "Z122空气净化器", "1030", "Z122_");
        defineProduct("a1Ktxpu7com", "DR10净水器", "1031", "DR10_");
        defineProduct("a1L1JTVgreO", "X89C", "1032", "X89C_");
        defineProduct("a1eg4FzfkZU", "Q80空气净化器", "1033", "Q80_");
        defineProduct("a1VJw1Oud8X", "G30空气净化器", "1034", "G30_");
        defineProduct("a1YKkIC1BMU", "油烟机", "1035", "RH_");
        // The firmware modules of H301, the range hood and DR10 (the app server lists them for the update screen).
        products.get("a1eLtLlIKYR").otaModules.put("mcu", "MCU");
        products.get("a1eLtLlIKYR").otaModules.put("ui", "UI");
        products.get("a1YKkIC1BMU").otaModules.put("mcu", "MCU");
        products.get("a1Ktxpu7com").otaModules.put("mcu", "MCU");
        products.get("a1Ktxpu7com").otaModules.put("faucet_ui", "龙头UI");
        // The scene timers run by the machine's clock, once at the start of each minute.
        clock.scheduleAtFixedRate(() -> {
            long minute = System.currentTimeMillis() / 60_000L;
            if (minute != timerMinute) {
                timerMinute = minute;
                runTimers(Calendar.getInstance());
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    // ================================================================== runs and tests

    /** Adds or replaces a product of the catalogue. */
    public synchronized Product defineProduct(String productKey, String productName, String productId, String apPrefix) {
        Product p = new Product(productKey, productName, productId, apPrefix);
        products.put(productKey, p);
        return p;
    }

    /** The product with this key, or null. */
    public synchronized Product product(String productKey) {
        return products.get(productKey);
    }

    public synchronized List<Product> products() {
        return new ArrayList<>(products.values());
    }

    /**
     * A device is powered on near the phone, in pairing mode (access point open, BLE advertising,
     * waiting for Wi-Fi credentials). Made once per productKey/deviceName (its iotId stays); calling
     * again puts the same device back into pairing mode, as a reset button would.
     */
    public synchronized SimDevice powerOnDevice(String productKey, String deviceName) {
        Product p = products.get(productKey);
        if (p == null) {
            throw new IllegalArgumentException("no product " + productKey + " on the platform (defineProduct first)");
        }
        SimDevice d = device(productKey, deviceName);
        if (d == null) {
            StringBuilder mac = new StringBuilder();
            String hex = randomHex(12).toUpperCase();
            for (int i = 0; i < 12; i += 2) {
                mac.append(i == 0 ? "" : ":").append(hex, i, i + 2);
            }
            d = new SimDevice(this, productKey, deviceName, randomId(20) + "000101", mac.toString(),
                    p.apPrefix + hex.substring(8));
            devices.put(d.iotId, d);
        }
        d.pairing = true;
        d.wifiSsid = null;
        d.bindToken = null;
        if (d.online) {
            d.online = false;
            d.pushStatus();
        }
        return d;
    }

    public synchronized SimDevice device(String iotId) {
        return devices.get(iotId);
    }

    public synchronized SimDevice device(String productKey, String deviceName) {
        for (SimDevice d : devices.values()) {
            if (d.productKey.equals(productKey) && d.deviceName.equals(deviceName)) {
                return d;
            }
        }
        return null;
    }

    /** The home router devices join; with none set, any SSID/password is accepted. */
    public synchronized void setRouter(String ssid, String password) {
        routerSsid = ssid;
        routerPassword = password;
    }

    /** Publishes a firmware version of one module ("default" = Wi-Fi firmware, "mcu" ...) for a product. */
    public synchronized void releaseFirmware(String productKey, String module, String version, String desc) {
        JSONObject r = new JSONObject(true);
        r.put("version", version);
        r.put("desc", desc);
        releases.computeIfAbsent(productKey, k -> new LinkedHashMap<>()).put(module, r);
    }

    /** Milliseconds between the 25 % steps of a firmware upgrade. */
    public synchronized void setOtaStepMillis(long millis) {
        otaStepMillis = millis;
    }

    /** The IoT identity id of an account (the app server's account id/phone), or null before its first login. */
    public synchronized String identityOf(String accountKey) {
        Account a = accounts.get(accountKey);
        return a == null ? null : a.identityId;
    }

    /** The account's bindings in list order: {iotId, productKey, deviceName, owned, nickName, identityId}. */
    public synchronized List<Map<String, Object>> bindingsOf(String accountKey) {
        List<Map<String, Object>> list = new ArrayList<>();
        Account a = accounts.get(accountKey);
        if (a != null) {
            for (Binding b : a.bindings) {
                SimDevice d = devices.get(b.iotId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("iotId", b.iotId);
                m.put("productKey", d.productKey);
                m.put("deviceName", d.deviceName);
                m.put("owned", b.owned);
                m.put("nickName", b.nickName);
                m.put("identityId", a.identityId);
                list.add(m);
            }
        }
        return list;
    }

    /** Ends every session of an account: its next request answers 401 and the app is told its token is invalid. */
    public synchronized void invalidateSessions(String accountKey) {
        for (Session s : sessionsByToken.values()) {
            if (s.account.key.equals(accountKey)) {
                s.valid = false;
            }
        }
    }

    /** Runs the enabled scene timers whose cron matches this minute (the platform also does so each minute). */
    public synchronized void runTimers(Calendar when) {
        long minute = when.getTimeInMillis() / 60_000L;
        for (Scene s : new ArrayList<>(scenes.values())) {
            if (!s.enable || s.lastFiredMinute == minute) {
                continue;
            }
            JSONObject trigger = firstTimer(s.triggers);
            if (trigger == null) {
                continue;
            }
            JSONObject params = trigger.getJSONObject("params");
            String cron = params == null ? null : params.getString("cron");
            if (cron == null) {
                continue;
            }
            Calendar local = Calendar.getInstance(params.getString("timezoneID") == null
                    ? TimeZone.getDefault() : TimeZone.getTimeZone(params.getString("timezoneID")));
            local.setTimeInMillis(when.getTimeInMillis());
            String[] f = cron.trim().split("\\s+");
            if (f.length < 6 || !cronField(f[1], local.get(Calendar.MINUTE)) || !cronField(f[2], local.get(Calendar.HOUR_OF_DAY))
                    || !cronField(f[3], local.get(Calendar.DAY_OF_MONTH)) || !cronField(f[4], local.get(Calendar.MONTH) + 1)
                    || !cronField(f[5], local.get(Calendar.DAY_OF_WEEK))
                    || (f.length > 6 && !cronField(f[6], local.get(Calendar.YEAR)))) {
                continue;
            }
            s.lastFiredMinute = minute;
            for (Object o : asArray(s.actions)) {
                JSONObject action = (JSONObject) JSON.toJSON(o);
                JSONObject ap = action.getJSONObject("params");
                if (ap == null || !"action/device/setProperty".equals(action.getString("uri"))) {
                    continue;
                }
                SimDevice d = devices.get(ap.getString("iotId") != null ? ap.getString("iotId") : s.iotId);
                if (d != null && d.online) {
                    JSONObject items = new JSONObject(true);
                    items.put(ap.getString("propertyName"), ap.get("propertyValue"));
                    d.applyFromCloud(items);
                }
            }
            // A one-time timer (cron with a year) is done once it ran.
            if (f.length > 6) {
                s.enable = false;
            }
        }
    }

    // ================================================================== SDK side

    /** Exchanges the app server's access token (the login auth code) for an IoT session. */
    public JSONObject createSession(String authCode) throws CloudException {
        // Asked outside this platform's lock: the app server's stand-in may call back into it.
        String key = authCode == null ? null : standin.appserver.AppServer.accountOfToken(authCode);
        if (key == null) {
            throw new CloudException(2062, "authCode invalid", "登录授权码无效");
        }
        synchronized (this) {
            Account a = accounts.computeIfAbsent(key, Account::new);
            return sessionJson(newSession(a));
        }
    }

    /** A new IoT token for a refresh token. */
    public synchronized JSONObject refreshSession(String refreshToken) throws CloudException {
        Session old = refreshToken == null ? null : sessionsByRefresh.get(refreshToken);
        if (old == null || !old.valid || old.refreshTokenExpire < System.currentTimeMillis()) {
            throw new CloudException(401, "refreshToken invalid", "登录信息失效，请重新登录");
        }
        old.valid = false;
        sessionsByRefresh.remove(refreshToken);
        return sessionJson(newSession(old.account));
    }

    public synchronized void endSession(String iotToken) {
        Session s = iotToken == null ? null : sessionsByToken.remove(iotToken);
        if (s != null) {
            s.valid = false;
            sessionsByRefresh.remove(s.refreshToken);
        }
    }

    private Session newSession(Account a) {
        Session s = new Session(a);
        sessionsByToken.put(s.iotToken, s);
        sessionsByRefresh.put(s.refreshToken, s);
        return s;
    }

    private static JSONObject sessionJson(Session s) {
        JSONObject o = new JSONObject(true);
        o.put("identityId", s.account.identityId);
        o.put("iotToken", s.iotToken);
        o.put("iotTokenExpire", s.iotTokenExpire);
        o.put("refreshToken", s.refreshToken);
        o.put("refreshTokenExpire", s.refreshTokenExpire);
        return o;
    }

    /** Routes the pushes of the account signed in with this IoT token to d; false for an invalid token. */
    public synchronized boolean subscribe(String iotToken, Downstream d) {
        try {
            subscribers.put(d, accountOf(iotToken));
            return true;
        } catch (CloudException e) {
            return false;
        }
    }

    public synchronized void unsubscribe(Downstream d) {
        subscribers.remove(d);
    }

    void pushToBound(SimDevice d, String topic, JSONObject msg) {
        for (Account a : accounts.values()) {
            if (a.binding(d.iotId) != null) {
                pushTo(a, topic, msg);
            }
        }
    }

    private void pushTo(Account a, String topic, JSONObject msg) {
        String json = msg.toJSONString();
        for (Map.Entry<Downstream, Account> e : new ArrayList<>(subscribers.entrySet())) {
            if (e.getValue() == a) {
                e.getKey().onMessage(topic, json);
            }
        }
    }

    boolean routerAccepts(String ssid, String password) {
        if (routerSsid == null) {
            return ssid != null;
        }
        return routerSsid.equals(ssid) && (routerPassword == null ? password == null || password.isEmpty() : routerPassword.equals(password));
    }

    /** Devices near the phone in pairing mode. */
    public synchronized List<SimDevice> devicesInPairingMode() {
        List<SimDevice> list = new ArrayList<>();
        for (SimDevice d : devices.values()) {
            if (d.pairing) {
                list.add(d);
            }
        }
        return list;
    }

    /**
     * Wi-Fi credentials reach a device in pairing mode (by broadcast, BLE or its access point); it
     * joins after a moment. appToken is the bind token the phone chose (SoftAP), or null.
     */
    public void deliverWifi(SimDevice d, String ssid, String password, String appToken) {
        clock.schedule(() -> d.joinWifi(ssid, password, appToken), joinDelayMillis, TimeUnit.MILLISECONDS);
    }

    /** The bind token a device, online on the LAN, announces; null if none (yet). */
    public synchronized String lanBindToken(String productKey, String deviceName) {
        SimDevice d = device(productKey, deviceName);
        if (d == null || !d.online || d.bindToken == null
                || d.bindTokenTime + BIND_TOKEN_TTL < System.currentTimeMillis()) {
            return null;
        }
        return d.bindToken;
    }

    /**
     * A CoAP request the phone sends on the access point of a device in pairing mode (SoftAP
     * provisioning); returns the device's answer payload, or null when no device listens.
     */
    public synchronized String coapOnDeviceAp(String apSsid, String uri, String payload) {
        SimDevice d = null;
        for (SimDevice x : devices.values()) {
            if (x.pairing && x.apSsid != null && x.apSsid.equals(apSsid)) {
                d = x;
            }
        }
        if (d == null || uri == null || !uri.endsWith("/sys/awss/device/softap/switchap")) {
            return null;
        }
        JSONObject req = JSON.parseObject(payload);
        JSONObject p = req.getJSONObject("params");
        JSONObject answer = new JSONObject(true);
        answer.put("id", req.get("id"));
        String password;
        try {
            password = p.getString("passwd") == null || p.getString("passwd").isEmpty() ? ""
                    : com.aliyun.alink.business.devicecenter.config.phoneap.AlinkAESHelper.decrypt128CBC(
                    p.getString("passwd"), p.getString("random"), d.productKey);
        } catch (RuntimeException e) {
            answer.put("code", 400);
            answer.put("message", "cannot decrypt passwd");
            return answer.toJSONString();
        }
        String token = "0".equals(p.getString("tokenType")) ? p.getString("token") : null;
        deliverWifi(d, p.getString("ssid"), password, token);
        answer.put("code", 200);
        JSONObject data = new JSONObject(true);
        data.put("productKey", d.productKey);
        data.put("deviceName", d.deviceName);
        answer.put("data", data);
        return answer.toJSONString();
    }

    // ================================================================== the API gateway

    /** Answers one API request (params as JSON) for the IoT token (null when the request needs none). */
    public synchronized Reply call(String path, JSONObject params, String iotToken) {
        JSONObject p = params == null ? new JSONObject() : params;
        try {
            Object data = dispatch(path == null ? "" : path, p, iotToken);
            return new Reply(200, data == null ? new JSONObject() : data, "success", null);
        } catch (CloudException e) {
            return new Reply(e.code, null, e.getMessage(), e.localizedMsg);
        }
    }

    private Object dispatch(String path, JSONObject p, String iotToken) throws CloudException {
        switch (path) {
            case "/thing/productInfo/getByAppKey":
                return productList();
            case "/thing/allProductInfo/getByProductKey": {
                String pk = p.getString("productkey") != null ? p.getString("productkey") : p.getString("productKey");
                Product pr = products.get(pk);
                if (pr == null) {
                    throw new CloudException(460, "product not found: " + pk, "产品不存在");
                }
                return pr.toJson();
            }
            default:
                break;
        }
        Account a = accountOf(iotToken);
        switch (path) {
            case "/uc/listBindingByAccount":
                return listBindingByAccount(a, p.getIntValue("pageNo"), p.getIntValue("pageSize"));
            case "/uc/listBindingByDev":
                return listBindingByDev(a, p.getString("iotId"), p.getIntValue("pageNo"), p.getIntValue("pageSize"));
            case "/thing/info/get":
                return info(a, p.getString("iotId"));
            case "/thing/properties/get":
                return bound(a, p.getString("iotId")).propertiesJson();
            case "/thing/properties/set":
                return setProperties(a, p.getString("iotId"), p.getJSONObject("items"));
            case "/thing/status/get": {
                SimDevice d = bound(a, p.getString("iotId"));
                JSONObject o = new JSONObject(true);
                o.put("status", d.status());
                o.put("time", d.statusTime);
                return o;
            }
            case "/thing/service/invoke":
                return invokeService(a, p.getString("iotId"), p.getString("identifier"), p.get("args"));
            case "/thing/events/get": {
                SimDevice d = bound(a, p.getString("iotId"));
                JSONArray list = new JSONArray();
                for (JSONObject e : d.events.values()) {
                    list.add(new JSONObject(e));
                }
                return list;
            }
            case "/thing/extended/property/get": {
                SimDevice d = bound(a, p.getString("iotId"));
                String value = d.extended.get(p.getString("dataKey"));
                if (value == null) {
                    throw new CloudException(460, "dataKey not found", "数据不存在");
                }
                JSONObject o = new JSONObject(true);
                o.put("dataKey", p.getString("dataKey"));
                o.put("dataValue", value);
                return o;
            }
            case "/thing/extended/property/set":
                bound(a, p.getString("iotId")).extended.put(p.getString("dataKey"), p.getString("dataValue"));
                return null;
            case "/uc/setDeviceNickName":
                binding(a, p.getString("iotId")).nickName = p.getString("nickName");
                return null;
            case "/uc/sortDevices":
                sortDevices(a, p.getJSONArray("sortDeviceDTOList"));
                return null;
            case "/awss/token/user/bind":
                return bindByToken(a, p.getString("productKey"), p.getString("deviceName"), p.getString("token"));
            case "/uc/generateShareQrCode":
                return shareQrCode(a, p.getJSONArray("iotIdList"));
            case "/uc/scanBindByShareQrCode":
                return scanBind(a, p.getString("qrKey"));
            case "/uc/unbindAccountAndDev":
                unbind(a, p.getString("iotId"));
                return null;
            case "/uc/unbindByManager":
                unbindByManager(a, p.getString("targetIdentityId"), p.getJSONArray("iotIdList"));
                return null;
            case "/thing/ota/info/queryByUser":
                return otaInfo(a, p.getString("iotId"));
            case "/thing/ota/progress/getByUser":
                return otaProgress(a, p.getString("iotId"), SimDevice.MODULE_DEFAULT, p.getString("version"));
            case "/thing/ota/batchUpgradeByUser":
                // Each device takes its next pending upgrade: the Wi-Fi firmware first, then its
                // other modules in order (the app's firmware screens offer them one by one).
                for (Object id : asArray(p.get("iotIds"))) {
                    upgrade(a, String.valueOf(id), pendingModule(devices.get(String.valueOf(id))));
                }
                return null;
            case "/living/ota/devices/list":
                return otaDevices(a);
            case "/living/ota/progress/get":
                return moduleProgress(a, p.getString("iotId"), p.getString("moduleName"), p.getString("firmwareVersion"));
            case "/living/ota/confirm":
                for (Object o : asArray(p.get("devices"))) {
                    String iotId = ((JSONObject) JSON.toJSON(o)).getString("iotId");
                    SimDevice d = bound(a, iotId);
                    for (String module : new ArrayList<>(d.firmware.keySet())) {
                        if (!SimDevice.MODULE_DEFAULT.equals(module)) {
                            JSONObject r = release(d, module);
                            if (r != null) {
                                d.startUpgrade(module, r.getString("version"));
                            }
                        }
                    }
                }
                return null;
            case "/living/ota/firmware/file/get":
                return firmwareFile(a, p.getString("iotId"), p.getString("moduleName"));
            case "/scene/timing/create":
                return createScene(a, p);
            case "/scene/timing/update":
                return updateScene(a, p);
            case "/scene/timing/info/get":
                return sceneJson(scene(a, p.getString("sceneId")), true);
            case "/scene/timing/delete":
                scenes.remove(scene(a, p.getString("sceneId")).sceneId);
                return null;
            case "/scene/timing/list/get":
                return sceneList(a, p.getString("iotId"), p.getIntValue("pageNo"), p.getIntValue("pageSize"));
            case "/living/scene/switch":
                scene(a, p.getString("sceneId")).enable = p.getBooleanValue("enable");
                return null;
            default:
                throw new CloudException(404, "API not found: " + path, "请求的接口不存在");
        }
    }

    private Account accountOf(String iotToken) throws CloudException {
        Session s = iotToken == null ? null : sessionsByToken.get(iotToken);
        if (s == null || !s.valid || s.iotTokenExpire < System.currentTimeMillis()) {
            throw new CloudException(401, "iotToken invalid", "登录信息失效，请重新登录");
        }
        return s.account;
    }

    private Binding binding(Account a, String iotId) throws CloudException {
        Binding b = iotId == null ? null : a.binding(iotId);
        if (b == null) {
            throw new CloudException(29004, "no binding between identity and device", "设备已解绑或取消分享");
        }
        return b;
    }

    private SimDevice bound(Account a, String iotId) throws CloudException {
        binding(a, iotId);
        return devices.get(iotId);
    }

    private Binding owned(Account a, String iotId) throws CloudException {
        Binding b = binding(a, iotId);
        if (!b.owned) {
            throw new CloudException(2065, "only the owner may do this", "非设备管理员，无此权限");
        }
        return b;
    }

    private static List<Object> asArray(Object o) {
        if (o == null) {
            return Collections.emptyList();
        }
        Object j = JSON.toJSON(o);
        return j instanceof JSONArray ? (JSONArray) j : Collections.singletonList(j);
    }

    private JSONArray productList() {
        JSONArray list = new JSONArray();
        for (Product p : products.values()) {
            list.add(p.toJson());
        }
        return list;
    }

    private static JSONObject page(List<?> all, int pageNo, int pageSize, String listKey) {
        int no = Math.max(1, pageNo);
        int size = pageSize <= 0 ? 20 : pageSize;
        int from = Math.min(all.size(), (no - 1) * size);
        int to = Math.min(all.size(), from + size);
        JSONObject o = new JSONObject(true);
        o.put("total", all.size());
        o.put("pageNo", no);
        o.put("pageSize", size);
        JSONArray list = new JSONArray();
        list.addAll(all.subList(from, to));
        o.put(listKey, list);
        return o;
    }

    private JSONObject bindingJson(Account a, Binding b) {
        SimDevice d = devices.get(b.iotId);
        Product p = products.get(d.productKey);
        JSONObject o = new JSONObject(true);
        o.put("iotId", d.iotId);
        o.put("productKey", d.productKey);
        o.put("deviceName", d.deviceName);
        o.put("productName", p.productName);
        o.put("productImage", p.productImage);
        o.put("nickName", b.nickName);
        o.put("owned", b.owned ? 1 : 0);
        o.put("status", d.status());
        o.put("identityId", a.identityId);
        o.put("identityAlias", a.key);
        o.put("bindTime", b.bindTime);
        o.put("netType", "NET_WIFI");
        o.put("nodeType", "DEVICE");
        o.put("thingType", "DEVICE");
        return o;
    }

    private JSONObject listBindingByAccount(Account a, int pageNo, int pageSize) {
        List<JSONObject> all = new ArrayList<>();
        for (Binding b : a.bindings) {
            all.add(bindingJson(a, b));
        }
        return page(all, pageNo, pageSize, "data");
    }

    private JSONObject listBindingByDev(Account a, String iotId, int pageNo, int pageSize) throws CloudException {
        binding(a, iotId);
        List<JSONObject> all = new ArrayList<>();
        for (Account other : accounts.values()) {
            Binding b = other.binding(iotId);
            if (b != null) {
                JSONObject o = new JSONObject(true);
                o.put("identityId", other.identityId);
                o.put("identityAlias", other.key);
                o.put("owned", b.owned ? 1 : 0);
                o.put("bindTime", b.bindTime);
                all.add(o);
            }
        }
        return page(all, pageNo, pageSize, "data");
    }

    private JSONObject info(Account a, String iotId) throws CloudException {
        Binding b = binding(a, iotId);
        SimDevice d = devices.get(iotId);
        JSONObject o = bindingJson(a, b);
        o.put("name", b.nickName != null && !b.nickName.isEmpty() ? b.nickName : products.get(d.productKey).productName);
        o.put("firmwareVersion", d.firmware.get(SimDevice.MODULE_DEFAULT));
        o.put("mac", d.mac);
        o.put("activeTime", d.activeTime);
        return o;
    }

    private Object setProperties(Account a, String iotId, JSONObject items) throws CloudException {
        SimDevice d = bound(a, iotId);
        if (items == null || items.isEmpty()) {
            throw new CloudException(460, "items is empty", "请求参数错误");
        }
        if (!d.online) {
            throw new CloudException(9201, "device offline", "设备不在线");
        }
        d.applyFromCloud(items);
        return null;
    }

    private Object invokeService(Account a, String iotId, String identifier, Object args) throws CloudException {
        SimDevice d = bound(a, iotId);
        if (!d.online) {
            throw new CloudException(9201, "device offline", "设备不在线");
        }
        JSONObject call = new JSONObject(true);
        call.put("identifier", identifier);
        call.put("args", JSON.toJSON(args));
        call.put("time", System.currentTimeMillis());
        d.serviceCalls.add(call);
        return null;
    }

    private void sortDevices(Account a, JSONArray list) {
        if (list == null) {
            return;
        }
        List<JSONObject> moves = new ArrayList<>();
        for (Object o : list) {
            JSONObject m = (JSONObject) JSON.toJSON(o);
            Binding b = a.binding(m.getString("iotId"));
            if (b != null) {
                a.bindings.remove(b);
                m.put("binding", b);
                moves.add(m);
            }
        }
        moves.sort(Comparator.comparingInt(m -> m.getIntValue("toOrder")));
        for (JSONObject m : moves) {
            int at = Math.max(0, Math.min(a.bindings.size(), m.getIntValue("toOrder")));
            a.bindings.add(at, (Binding) m.get("binding"));
        }
    }

    private JSONObject bindByToken(Account a, String productKey, String deviceName, String token) throws CloudException {
        SimDevice d = device(productKey, deviceName);
        if (d == null || token == null || !token.equals(d.bindToken)
                || d.bindTokenTime + BIND_TOKEN_TTL < System.currentTimeMillis()) {
            throw new CloudException(6221, "bind token invalid or expired", "绑定令牌无效或已过期");
        }
        d.bindToken = null;
        // A device provisioned again is taken over: the bindings from before its reset end.
        for (Account other : accounts.values()) {
            Binding old = other.binding(d.iotId);
            if (old != null && !(other == a && old.owned)) {
                other.bindings.remove(old);
                notifyUnbind(other, d);
            }
        }
        if (a.binding(d.iotId) == null) {
            a.bindings.add(new Binding(d.iotId, true));
        }
        JSONObject o = new JSONObject(true);
        o.put("iotId", d.iotId);
        return o;
    }

    private void notifyUnbind(Account a, SimDevice d) {
        JSONObject value = new JSONObject(true);
        value.put("iotId", d.iotId);
        value.put("productKey", d.productKey);
        value.put("deviceName", d.deviceName);
        value.put("identityId", a.identityId);
        value.put("operation", "Unbind");
        JSONObject msg = new JSONObject(true);
        msg.put("identifier", "awss.BindNotify");
        msg.put("value", value);
        pushTo(a, "/_thing/event/notify", msg);
    }

    private JSONObject shareQrCode(Account a, JSONArray iotIdList) throws CloudException {
        List<String> ids = new ArrayList<>();
        for (Object o : asArray(iotIdList)) {
            owned(a, String.valueOf(o));
            ids.add(String.valueOf(o));
        }
        if (ids.isEmpty()) {
            throw new CloudException(460, "iotIdList is empty", "请求参数错误");
        }
        Share s = new Share(a, ids);
        shares.put(s.qrKey, s);
        JSONObject o = new JSONObject(true);
        o.put("qrKey", s.qrKey);
        o.put("expireTime", s.expire);
        return o;
    }

    private JSONObject scanBind(Account a, String qrKey) throws CloudException {
        Share s = qrKey == null ? null : shares.get(qrKey);
        if (s == null) {
            throw new CloudException(2068, "qrKey not found", "分享码无效");
        }
        if (s.expire < System.currentTimeMillis()) {
            throw new CloudException(2067, "qrKey expired", "分享码已过期");
        }
        JSONArray bound = new JSONArray();
        for (String iotId : s.iotIds) {
            Binding ownerBinding = s.from.binding(iotId);
            if (ownerBinding == null || !ownerBinding.owned || a.binding(iotId) != null) {
                continue;
            }
            Binding b = new Binding(iotId, false);
            b.nickName = ownerBinding.nickName;
            a.bindings.add(b);
            bound.add(iotId);
        }
        JSONObject o = new JSONObject(true);
        o.put("iotIdList", bound);
        return o;
    }

    private void unbind(Account a, String iotId) throws CloudException {
        Binding b = binding(a, iotId);
        SimDevice d = devices.get(iotId);
        a.bindings.remove(b);
        notifyUnbind(a, d);
        if (b.owned) {
            // The owner leaving ends the shares too, and the device forgets its Wi-Fi pairing token.
            for (Account other : accounts.values()) {
                Binding shared = other.binding(iotId);
                if (shared != null) {
                    other.bindings.remove(shared);
                    notifyUnbind(other, d);
                }
            }
            for (Iterator<Scene> it = scenes.values().iterator(); it.hasNext(); ) {
                if (it.next().iotId.equals(iotId)) {
                    it.remove();
                }
            }
        }
    }

    private void unbindByManager(Account a, String targetIdentityId, JSONArray iotIdList) throws CloudException {
        Account target = null;
        for (Account x : accounts.values()) {
            if (x.identityId.equals(targetIdentityId)) {
                target = x;
            }
        }
        if (target == null || target == a) {
            throw new CloudException(460, "targetIdentityId invalid", "请求参数错误");
        }
        for (Object o : asArray(iotIdList)) {
            String iotId = String.valueOf(o);
            owned(a, iotId);
            Binding shared = target.binding(iotId);
            if (shared != null && !shared.owned) {
                target.bindings.remove(shared);
                notifyUnbind(target, devices.get(iotId));
            }
        }
    }

    // ------------------------------------------------------------------ firmware

    private JSONObject release(SimDevice d, String module) {
        Map<String, JSONObject> byModule = releases.get(d.productKey);
        return byModule == null ? null : byModule.get(module);
    }

    /** Latest version of the module for the device: the released one, else what it runs. */
    private String latest(SimDevice d, String module) {
        JSONObject r = release(d, module);
        return r != null ? r.getString("version") : d.firmware.get(module);
    }

    private JSONObject otaInfo(Account a, String iotId) throws CloudException {
        SimDevice d = bound(a, iotId);
        JSONObject r = release(d, SimDevice.MODULE_DEFAULT);
        JSONObject o = new JSONObject(true);
        o.put("iotId", iotId);
        o.put("productKey", d.productKey);
        o.put("deviceName", d.deviceName);
        o.put("moduleName", SimDevice.MODULE_DEFAULT);
        o.put("currentVersion", d.firmware.get(SimDevice.MODULE_DEFAULT));
        o.put("version", latest(d, SimDevice.MODULE_DEFAULT));
        o.put("desc", r == null ? "" : r.getString("desc"));
        SimDevice.OtaJob job = d.ota.get(SimDevice.MODULE_DEFAULT);
        o.put("upgradeStatus", job == null ? 0 : job.upgradeStatus());
        return o;
    }

    private JSONObject otaProgress(Account a, String iotId, String module, String version) throws CloudException {
        SimDevice d = bound(a, iotId);
        SimDevice.OtaJob job = d.ota.get(module);
        JSONObject o = new JSONObject(true);
        o.put("iotId", iotId);
        o.put("moduleName", module);
        if (job != null && (version == null || version.equals(job.toVersion))) {
            o.put("version", job.toVersion);
            o.put("step", job.step);
            o.put("upgradeStatus", job.upgradeStatus());
            o.put("status", job.status);
        } else {
            o.put("version", version);
            o.put("step", 0);
            o.put("upgradeStatus", 0);
            o.put("status", "TO_BE_CONFIRMED");
        }
        return o;
    }

    private JSONObject moduleProgress(Account a, String iotId, String module, String version) throws CloudException {
        JSONObject o = otaProgress(a, iotId, module, version);
        o.put("firmwareVersion", o.remove("version"));
        return o;
    }

    /** The first module with a newer released version (Wi-Fi first), else the Wi-Fi module. */
    private String pendingModule(SimDevice d) {
        if (d != null) {
            for (String module : d.firmware.keySet()) {
                String latest = latest(d, module);
                if (latest != null && !latest.equals(d.firmware.get(module))) {
                    return module;
                }
            }
        }
        return SimDevice.MODULE_DEFAULT;
    }

    private void upgrade(Account a, String iotId, String module) throws CloudException {
        SimDevice d = devices.get(iotId);
        owned(a, iotId);
        String target = latest(d, module);
        if (target == null || target.equals(d.firmware.get(module))) {
            throw new CloudException(9112, "no firmware to upgrade to", "已是最新版本");
        }
        if (!d.startUpgrade(module, target)) {
            throw new CloudException(9201, "device offline", "设备不在线");
        }
    }

    private JSONArray otaDevices(Account a) {
        JSONArray list = new JSONArray();
        for (Binding b : a.bindings) {
            SimDevice d = devices.get(b.iotId);
            if (!b.owned) {
                continue;
            }
            for (String module : d.firmware.keySet()) {
                String latest = latest(d, module);
                if (latest != null && !latest.equals(d.firmware.get(module))) {
                    JSONObject o = new JSONObject(true);
                    o.put("iotId", d.iotId);
                    o.put("productKey", d.productKey);
                    o.put("deviceName", d.deviceName);
                    o.put("nickName", b.nickName);
                    o.put("moduleName", module);
                    o.put("currentVersion", d.firmware.get(module));
                    o.put("firmwareVersion", latest);
                    list.add(o);
                }
            }
        }
        return list;
    }

    private JSONObject firmwareFile(Account a, String iotId, String module) throws CloudException {
        SimDevice d = bound(a, iotId);
        if (module == null || !d.firmware.containsKey(module)) {
            throw new CloudException(460, "module not found: " + module, "模块不存在");
        }
        JSONObject r = release(d, module);
        JSONObject o = new JSONObject(true);
        o.put("iotId", iotId);
        o.put("moduleName", module);
        o.put("currentVersion", d.firmware.get(module));
        o.put("firmwareVersion", latest(d, module));
        o.put("details", r == null ? "" : r.getString("desc"));
        return o;
    }

    // ------------------------------------------------------------------ scene timers

    private static JSONObject firstTimer(Object triggers) {
        JSONObject t = (JSONObject) JSON.toJSON(triggers);
        if (t == null) {
            return null;
        }
        if ("trigger/timer".equals(t.getString("uri"))) {
            return t;
        }
        for (Object item : asArray(t.get("items"))) {
            JSONObject i = (JSONObject) JSON.toJSON(item);
            if ("trigger/timer".equals(i.getString("uri"))) {
                return i;
            }
        }
        return null;
    }

    /**
     * A field matches only if it is '*', '?', a single number, a comma list, or ranges written
     * 'a-b'. Other cron syntax, such as a step like '0/5' or a day or month name, makes the field
     * fail, so a timer that uses it never fires in this stub. Standard cron syntax accepts steps
     * and names.
     */
    private static boolean cronField(String field, int value) {
        if (field.equals("*") || field.equals("?")) {
            return true;
        }
        for (String part : field.split(",")) {
            String[] range = part.split("-");
            try {
                if (range.length == 2 ? value >= Integer.parseInt(range[0]) && value <= Integer.parseInt(range[1])
                        : value == Integer.parseInt(part)) {
                    return true;
                }
            } catch (NumberFormatException ignored) {
                return false;
            }
        }
        return false;
    }

    private Scene scene(Account a, String sceneId) throws CloudException {
        Scene s = sceneId == null ? null : scenes.get(sceneId);
        if (s == null || a.binding(s.iotId) == null) {
            throw new CloudException(460, "scene not found: " + sceneId, "定时不存在");
        }
        return s;
    }

    private void fill(Scene s, JSONObject p) {
        s.name = p.getString("name");
        s.description = p.getString("description");
        s.icon = p.getString("icon");
        s.enable = p.getBooleanValue("enable");
        s.triggers = p.get("triggers");
        s.actions = p.get("actions");
        s.lastFiredMinute = -1;
    }

    private String createScene(Account a, JSONObject p) throws CloudException {
        SimDevice d = bound(a, p.getString("iotId"));
        if (firstTimer(p.get("triggers")) == null) {
            throw new CloudException(460, "triggers has no trigger/timer", "请求参数错误");
        }
        Scene s = new Scene(d.iotId);
        fill(s, p);
        scenes.put(s.sceneId, s);
        return s.sceneId;
    }

    private String updateScene(Account a, JSONObject p) throws CloudException {
        Scene s = scene(a, p.getString("sceneId"));
        fill(s, p);
        return s.sceneId;
    }

    private static JSONObject sceneJson(Scene s, boolean full) {
        JSONObject o = new JSONObject(true);
        o.put("id", s.sceneId);
        o.put("sceneId", s.sceneId);
        o.put("iotId", s.iotId);
        o.put("name", s.name);
        o.put("description", s.description);
        o.put("icon", s.icon);
        o.put("enable", s.enable);
        o.put("status", s.enable ? 1 : 0);
        o.put("gmtCreate", s.gmtCreate);
        if (full) {
            o.put("triggers", JSON.toJSON(s.triggers));
            o.put("actions", JSON.toJSON(s.actions));
        }
        return o;
    }

    private JSONObject sceneList(Account a, String iotId, int pageNo, int pageSize) throws CloudException {
        binding(a, iotId);
        List<JSONObject> all = new ArrayList<>();
        for (Scene s : scenes.values()) {
            if (s.iotId.equals(iotId)) {
                all.add(sceneJson(s, false));
            }
        }
        return page(all, pageNo, pageSize, "scenes");
    }
}
