/*
 * Stand-in for one appliance (air/water purifier, humidifier ...) that talks to the Aliyun IoT
 * living-link cloud: its identity, Wi-Fi state, the properties it reports, its events, firmware
 * modules and their upgrades. The devices are not rebuilt: this plain simulation applies property
 * sets, reports what changed, and upgrades firmware step by step. Runs and tests make devices with
 * IotPlatform.get().powerOnDevice(productKey, deviceName) and act as the device through the public
 * methods below.
 */
package standin.iot;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class SimDevice {

    /** The Wi-Fi module's firmware; the other modules (e.g. "mcu") are upgraded through /living/ota. */
    public static final String MODULE_DEFAULT = "default";

    final IotPlatform cloud;
    public final String productKey;
    public final String deviceName;
    public final String iotId;
    public final String mac;
    String apSsid;

    /** Powered on in pairing mode: opens its access point, advertises on BLE, listens for Wi-Fi credentials. */
    boolean pairing;
    String wifiSsid;
    boolean online;
    String bindToken;
    long bindTokenTime;
    long activeTime;
    long statusTime;

    final Map<String, JSONObject> properties = new LinkedHashMap<>();
    final Map<String, String> firmware = new LinkedHashMap<>();
    final Map<String, JSONObject> events = new LinkedHashMap<>();
    final Map<String, String> extended = new LinkedHashMap<>();
    final List<JSONObject> serviceCalls = new ArrayList<>();
    final Map<String, OtaJob> ota = new LinkedHashMap<>();
    /** Every value the device reported, oldest first: {time, name, value}. */
    final List<Object[]> reports = new ArrayList<>();

    /**
     * What a device of the product reports from its start besides PowerSwitch=0: each property its
     * panel reads, with a plain working value (new filters with serials of the model's series, the
     * first fan level, its air volume, room readings, the display light off ...). Products not
     * named here start with PowerSwitch only.
     */
    static final Map<String, String> FIRST_VALUES = new LinkedHashMap<>();

    static {
        String air = "WorkMode=1 WindSpeed=1 WindValue=100 ScreenSwitch=0 ChildLockSwitch=0 SmartModeSwitch=0"
                + " StandbySensorSwitch=0 PM25=12 ";
        String filters = " FilterLifeTimePercent_1=100 FilterLifeTimePercent_2=100 FilterLifeTimePercent_3=100"
                + " FilterFakeError_1=0 FilterFakeError_2=0 FilterFakeError_3=0";
        String water = "WorkState=0 RawWaterTDS=150 FinishedWaterTDS=10 WaterTemperature=25 HeatingStatus=0 WaterDepletionStatus=1"
                + " TotalPureWater=0 TotalWasteWater=0 FilterLifeTimePercent_1=100 FilterLifeTimePercent_2=100"
                + " PureWasteRatio=0 OneTimeProducedWater=0 TDS_ALERT=0";
        FIRST_VALUES.put("a16BtLvPGrE", air + "FilterLifeTimePercent_1=100 FilterLifeTimePercent_2=100");   // Y100
        FIRST_VALUES.put("a1BA5uGK6sf", air
                + "FilterSN_1=H086A000000000001 FilterSN_2=T086D000000000001 FilterSN_3=M086A000000000001" + filters);   // X86
        FIRST_VALUES.put("a1TNKV3wr7I", air
                + "FilterSN_1=T083E000000000001 FilterSN_2=T083D000000000001 FilterSN_3=T083F000000000001" + filters);   // X83C Plus
        FIRST_VALUES.put("a12HMonUBUh", "powerstate=0 mode=1 windspeed=1 OSD=0 childLockOnOff=0 PM25=12 WindValue=100"
                + " FilterSN_1=H086A000000000001 FilterSN_2=T086D000000000001 FilterSN_3=M086A000000000001" + filters);   // X86 Pro
        FIRST_VALUES.put("a1UZUJNPPSa", "powerstate=0 mode=1 windspeed=1 OSD=0 childLockOnOff=0 PM25=12 HCHO=20 TVOC=100 WindValue=100"
                + " temperature=22 humidity=45 FilterSN_1=T066A000000000001 FilterLifeTimePercent_1=100 FilterLifeTimeDays_1=180");   // X66/X63
        FIRST_VALUES.put("a1VJw1Oud8X", "WorkMode=1 WindSpeed=1 WindValue=150 illumination=0 PM25=12 CO2=450 CurrentTemperature=22"
                + " RelativeHumidity=45 OutTemperature=20 Minimumairvolum=60 PTC=0 IonsSwitch=0"
                + " FilterSN_1=H030A000000000001 FilterSN_2=T030A000000000001 FilterSN_3=M030A000000000001" + filters);   // G30
        FIRST_VALUES.put("a13CscjWwrj", "WorkMode=1 SetHumidity=50 WindSpeed=1 AirDringMode=0 CurrentTemperature=22 RelativeHumidity=45"
                + " ScreenSwitch=0 ChildLockSwitch=0 StandbySensorSwitch=0 WaterShortage=0 FilterLifeTimePercent_1=100"
                + " FilterLifeTimeDays_1=180");   // Skin
        FIRST_VALUES.put("a1A09hhvpmQ", water);   // S100
        FIRST_VALUES.put("a1HHQyBBOqh", water);   // K10
        // S130: its settings read the ratio set and offer the ratios up to its default (4:1, the highest they
        // know); its filter page the days and litres left.
        FIRST_VALUES.put("a1lAZKRrLWS", water + " SetPureWasteRatio=0 DefaultPureWasteRatio=4 FilterLifeTimeDays_1=180"
                + " FilterLifeTimeDays_2=720 SurplusWater_1=2000 SurplusWater_2=8000");
    }

    SimDevice(IotPlatform cloud, String productKey, String deviceName, String iotId, String mac, String apSsid) {
        this.cloud = cloud;
        this.productKey = productKey;
        this.deviceName = deviceName;
        this.iotId = iotId;
        this.mac = mac;
        this.apSsid = apSsid;
        firmware.put(MODULE_DEFAULT, "1.0.0");
        firmware.put("mcu", "1.0.0");
        cloud.product(productKey).otaModules.keySet().forEach(module -> firmware.put(module, "1.0.0"));
        properties.put("PowerSwitch", item(0, System.currentTimeMillis()));
        for (String pair : FIRST_VALUES.getOrDefault(productKey, "").split(" +")) {
            String[] kv = pair.split("=");
            if (kv.length == 2) {
                properties.put(kv[0], item(kv[1].matches("-?\\d+") ? (Object) Integer.valueOf(kv[1]) : kv[1],
                        System.currentTimeMillis()));
            }
        }
    }

    static JSONObject item(Object value, long time) {
        JSONObject o = new JSONObject(true);
        o.put("value", value);
        o.put("time", time);
        return o;
    }

    // ------------------------------------------------------------------ acting as the device

    /** The access point this device opens in pairing mode (SoftAP provisioning). */
    public String apSsid() {
        synchronized (cloud) {
            return apSsid;
        }
    }

    public SimDevice setApSsid(String ssid) {
        synchronized (cloud) {
            apSsid = ssid;
            return this;
        }
    }

    public boolean isOnline() {
        synchronized (cloud) {
            return online;
        }
    }

    public boolean isPairing() {
        synchronized (cloud) {
            return pairing;
        }
    }

    /** Current value of a property, or null. */
    public Object property(String name) {
        synchronized (cloud) {
            JSONObject o = properties.get(name);
            return o == null ? null : o.get("value");
        }
    }

    public String firmware(String module) {
        synchronized (cloud) {
            return firmware.get(module);
        }
    }

    public SimDevice setFirmware(String module, String version) {
        synchronized (cloud) {
            firmware.put(module, version);
            return this;
        }
    }

    /** Service calls the cloud forwarded to this device ({identifier, args, time}). */
    public List<Map<String, Object>> serviceCalls() {
        synchronized (cloud) {
            return new ArrayList<>(serviceCalls);
        }
    }

    /** When the device first joined the cloud (ms, 0 until it has): what it reported before is how it started. */
    public long activeTime() {
        synchronized (cloud) {
            return activeTime;
        }
    }

    /**
     * What the device reported, oldest first, each {time (ms), property name, value}: the app
     * server's statistics (the charts' history) are made from it.
     */
    public List<Object[]> reports() {
        synchronized (cloud) {
            return new ArrayList<>(reports);
        }
    }

    /** The device reports one property value (pushed to the accounts bound to it). */
    public SimDevice report(String name, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(name, value);
        return report(m);
    }

    /** The device reports property values (pushed to the accounts bound to it). */
    public SimDevice report(Map<String, ?> values) {
        synchronized (cloud) {
            long now = System.currentTimeMillis();
            JSONObject items = new JSONObject(true);
            for (Map.Entry<String, ?> e : values.entrySet()) {
                JSONObject it = item(JSON.toJSON(e.getValue()), now);
                properties.put(e.getKey(), it);
                items.put(e.getKey(), it);
                reports.add(new Object[]{now, e.getKey(), e.getValue()});
            }
            if (online) {
                pushProperties(items);
            }
            return this;
        }
    }

    /** The device raises an event (e.g. an error), kept as its latest of that kind and pushed. */
    public SimDevice raiseEvent(String identifier, Map<String, ?> params) {
        synchronized (cloud) {
            long now = System.currentTimeMillis();
            JSONObject body = (JSONObject) JSON.toJSON(params == null ? new LinkedHashMap<>() : params);
            JSONObject stored = new JSONObject(true);
            stored.put("iotId", iotId);
            stored.put("productKey", productKey);
            stored.put("deviceName", deviceName);
            stored.put("identifier", identifier);
            stored.put("name", identifier);
            stored.put("eventCode", identifier);
            stored.put("eventType", "alert");
            stored.put("eventBody", body.toJSONString());
            stored.put("timestamp", now);
            events.put(identifier, stored);
            if (online) {
                JSONObject msg = new JSONObject(true);
                msg.put("iotId", iotId);
                msg.put("productKey", productKey);
                msg.put("deviceName", deviceName);
                msg.put("identifier", identifier);
                msg.put("type", "alert");
                msg.put("value", body);
                msg.put("time", now);
                cloud.pushToBound(this, "/thing/events", msg);
            }
            return this;
        }
    }

    /** The device loses its link to the cloud (power off, Wi-Fi lost). */
    public SimDevice goOffline() {
        synchronized (cloud) {
            if (online) {
                online = false;
                pushStatus();
            }
            return this;
        }
    }

    /** The device is back on its Wi-Fi and connects to the cloud again. */
    public SimDevice goOnline() {
        synchronized (cloud) {
            if (!online && wifiSsid != null) {
                online = true;
                pushStatus();
            }
            return this;
        }
    }

    /**
     * The device gets Wi-Fi credentials (what provisioning delivers) and tries to join. Joining
     * fails when the platform's router (setRouter) has another SSID or password. On success the
     * device leaves pairing mode, comes online and holds a bind token for the app to fetch.
     */
    public boolean joinWifi(String ssid, String password) {
        return joinWifi(ssid, password, null);
    }

    boolean joinWifi(String ssid, String password, String appToken) {
        synchronized (cloud) {
            if (!cloud.routerAccepts(ssid, password)) {
                return false;
            }
            pairing = false;
            wifiSsid = ssid;
            bindToken = appToken != null ? appToken : IotPlatform.randomHex(32);
            bindTokenTime = System.currentTimeMillis();
            if (activeTime == 0) {
                activeTime = bindTokenTime;
            }
            if (!online) {
                online = true;
                pushStatus();
            }
            return true;
        }
    }

    // ------------------------------------------------------------------ driven by the cloud

    /** A property set from the cloud: the device applies the values and reports them back. */
    void applyFromCloud(JSONObject items) {
        long now = System.currentTimeMillis();
        JSONObject changed = new JSONObject(true);
        boolean reportAll = false;
        for (Map.Entry<String, Object> e : items.entrySet()) {
            JSONObject it = item(e.getValue(), now);
            properties.put(e.getKey(), it);
            changed.put(e.getKey(), it);
            // A wind level set from the app runs in the device's manual wind mode, a humidity target in
            // its humidity mode: the modes its panel reads for them (5 and 4; the G30's wind mode is 4).
            int mode = "WindSpeed".equalsIgnoreCase(e.getKey()) ? ("a1VJw1Oud8X".equals(productKey) ? 4 : 5)
                    : "SetHumidity".equals(e.getKey()) ? 4 : 0;
            String modeKey = properties.containsKey("WorkMode") ? "WorkMode" : "mode";
            if (mode != 0 && properties.containsKey(modeKey) && !items.containsKey(modeKey)) {
                properties.put(modeKey, item(mode, now));
                changed.put(modeKey, properties.get(modeKey));
            }
            // "ResearchAllProperty", "SetResearchAll", "ResearchAllFilter": the app asks the device
            // to report everything again, but ProductID: that one asks the app to link a sensor of
            // that product (the panel binds it on each report), so it comes only when linking starts.
            if (e.getKey().contains("ResearchAll")) {
                reportAll = true;
            }
            // "FilterReset_1" = 1: a new filter in slot 1, whose life starts again at 100 %; the
            // device then reports the life of all its filters.
            if (e.getKey().startsWith("FilterReset_") && "1".equals(String.valueOf(e.getValue()))) {
                properties.put("FilterLifeTimePercent_" + e.getKey().substring("FilterReset_".length()), item(100, now));
                for (Map.Entry<String, JSONObject> p : properties.entrySet()) {
                    if (p.getKey().startsWith("FilterLifeTime")) {
                        changed.put(p.getKey(), p.getValue());
                    }
                }
            }
        }
        if (reportAll) {
            changed = new JSONObject(true);
            changed.putAll(properties);
            changed.remove("ProductID");
        }
        pushProperties(changed);
    }

    JSONObject propertiesJson() {
        JSONObject o = new JSONObject(true);
        for (Map.Entry<String, JSONObject> e : properties.entrySet()) {
            o.put(e.getKey(), new JSONObject(e.getValue()));
        }
        return o;
    }

    int status() {
        return online ? 1 : 3;
    }

    private void pushProperties(JSONObject items) {
        JSONObject msg = new JSONObject(true);
        msg.put("iotId", iotId);
        msg.put("productKey", productKey);
        msg.put("deviceName", deviceName);
        msg.put("items", items);
        cloud.pushToBound(this, "/thing/properties", msg);
    }

    void pushStatus() {
        statusTime = System.currentTimeMillis();
        JSONObject status = new JSONObject(true);
        status.put("value", status());
        status.put("time", statusTime);
        JSONObject msg = new JSONObject(true);
        msg.put("iotId", iotId);
        msg.put("productKey", productKey);
        msg.put("deviceName", deviceName);
        msg.put("status", status);
        cloud.pushToBound(this, "/thing/status", msg);
    }

    // ------------------------------------------------------------------ firmware upgrades

    /** One module's upgrade: downloaded and flashed in steps of 25 %, reported on /ota/device/forward. */
    final class OtaJob implements Runnable {
        final String module;
        final String fromVersion;
        final String toVersion;
        int step;
        /** TO_BE_CONFIRMED is never stored: UPGRADING, SUCCEEDED or FAILED. */
        String status = "UPGRADING";
        ScheduledFuture<?> future;

        OtaJob(String module, String fromVersion, String toVersion) {
            this.module = module;
            this.fromVersion = fromVersion;
            this.toVersion = toVersion;
        }

        /** Numeric code of /thing/ota/progress/getByUser and the forward topic: 1 upgrading, 3 failed, 4 done. */
        int upgradeStatus() {
            switch (status) {
                case "UPGRADING":
                    return 1;
                case "FAILED":
                    return 3;
                default:
                    return 4;
            }
        }

        @Override
        public void run() {
            synchronized (cloud) {
                if (!"UPGRADING".equals(status)) {
                    return;
                }
                if (!online) {
                    status = "FAILED";
                } else {
                    step = Math.min(100, step + 25);
                    if (step == 100) {
                        status = "SUCCEEDED";
                        firmware.put(module, toVersion);
                    }
                }
                if (!"UPGRADING".equals(status) && future != null) {
                    future.cancel(false);
                }
                forward(this);
            }
        }
    }

    /** Starts upgrading a module to a version; false when it already runs or the device is offline. */
    boolean startUpgrade(String module, String version) {
        OtaJob running = ota.get(module);
        if (running != null && "UPGRADING".equals(running.status)) {
            return true;
        }
        if (!online || version == null || version.equals(firmware.get(module))) {
            return false;
        }
        OtaJob job = new OtaJob(module, firmware.get(module), version);
        ota.put(module, job);
        forward(job);
        long every = cloud.otaStepMillis;
        job.future = cloud.clock.scheduleWithFixedDelay(job, every, every, TimeUnit.MILLISECONDS);
        return true;
    }

    private void forward(OtaJob job) {
        JSONObject msg = new JSONObject(true);
        msg.put("iotId", iotId);
        msg.put("productKey", productKey);
        msg.put("deviceName", deviceName);
        msg.put("moduleName", job.module);
        msg.put("version", job.toVersion);
        msg.put("step", job.step);
        msg.put("upgradeStatus", job.upgradeStatus());
        msg.put("status", job.status);
        cloud.pushToBound(this, "/ota/device/forward", msg);
    }
}
