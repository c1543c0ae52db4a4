package testutil;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileDownstreamListener;
import com.aliyun.alink.linksdk.channel.mobile.api.MobileChannel;
import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;
import com.belderix.project352.event.DeviceUpdateEvent;
import com.belderix.project352.model.device.AliDeviceResponseModel;
import com.belderix.project352.model.device.DeviceModel;
import com.belderix.project352.model.common.IntegerModel;
import com.belderix.project352.network.Network;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.DeviceSupportUtil;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;
import standin.appserver.AppServer;
import standin.iot.IotPlatform;
import standin.iot.SimDevice;

/**
 * A device of one model bound to a signed-in account on the stand-ins (app server and IoT platform),
 * bound the way the pairing screen binds it, and the intent its home-list row opens the panel with.
 * While a test runs, the pushes of the IoT channel reach the panel as the home screen forwards them
 * (MainFragment's channel listener: properties as DeviceUpdateEvent type 4, status as type 3,
 * device events as type 6, firmware upgrade progress as ForwardEvent).
 */
public final class BoundDevice {

    public final SimDevice device;
    public final String iotId;
    public final DeviceModel model;

    /** The devices not yet closed; one forwarder serves them all, so no push is posted twice. */
    private static final Set<BoundDevice> OPEN = ConcurrentHashMap.newKeySet();
    private static final IMobileDownstreamListener HOME = new IMobileDownstreamListener() {
        @Override
        public void onCommand(String topic, String json) {
            JSONObject data = JSON.parseObject(json);
            if ("/ota/device/forward".equals(topic)) {
                EventBus.getDefault().post(new com.belderix.project352.event.ForwardEvent(
                        data.getString("iotId"), data.getInteger("upgradeStatus")));
                return;
            }
            DeviceUpdateEvent event = new DeviceUpdateEvent();
            event.setIotId(data.getString("iotId"));
            if ("/thing/status".equals(topic)) {
                event.setType(3);
                event.setStatus(data.getJSONObject("status").getIntValue("value"));
            } else if ("/thing/events".equals(topic)) {
                event.setType(6);
                event.setData(data.getString("value"));
            } else {
                event.setType(4);
                event.setData(data.getString("items"));
            }
            EventBus.getDefault().post(event);
        }

        @Override
        public boolean shouldHandle(String topic) {
            return "/thing/properties".equals(topic) || "/thing/status".equals(topic)
                    || "/thing/events".equals(topic) || "/ota/device/forward".equals(topic);
        }
    };

    private BoundDevice(SimDevice device, DeviceModel model) {
        this.device = device;
        this.iotId = device.iotId;
        this.model = model;
    }

    /**
     * Fresh stand-ins, an account signed in with phone, and a device of productKey switched on, on
     * the home Wi-Fi and bound to it as owner. reported: property values the device reports first.
     */
    public static BoundDevice bind(String phone, String productKey, String deviceName, Map<String, ?> reported)
            throws Exception {
        signIn(phone);
        return also(productKey, deviceName, reported);
    }

    /** Fresh stand-ins and an account signed in with phone (app server, then IoT platform), no device yet. */
    public static void signIn(String phone) throws Exception {
        // A home screen an earlier test left answers a refused IoT token (the requests it still has
        // in flight meet the new platform) by signing out: it must not sign out this account.
        IoTCredentialManageImpl.getInstance(RuntimeEnvironment.getApplication()).setIotTokenInvalidListener(null);
        OPEN.clear(); // devices an earlier test left open
        MobileChannel.getInstance().unRegisterDownstreamListener(HOME);
        AppServer.reset();
        IotPlatform.reset();
        IoTCredentialManageImpl.getInstance(RuntimeEnvironment.getApplication()).clearIoTCredential();
        IoTSmart.init(RuntimeEnvironment.getApplication(), new IoTSmart.InitConfig());
        logInAs(phone);
    }

    /** Signs out of the IoT platform and in again with phone (an account of the app server, made if new). */
    public static void logInAs(String phone) throws Exception {
        if (!AppServer.hasAccount(phone)) {
            AppServer.addAccount(phone, "secret123");
        }
        AppServer.start();
        await(AliAPI.getInstance().aliLogout());
        String accessToken = login(phone);
        Network.refreshToken(accessToken);
        await(AliAPI.getInstance().aliLogin(accessToken));
    }

    /** One more device bound as owner to the account bind() signed in. */
    public static BoundDevice also(String productKey, String deviceName, Map<String, ?> reported) throws Exception {
        SimDevice device = IotPlatform.get().powerOnDevice(productKey, deviceName);
        assertTrue(device.joinWifi("home", "secret"));
        if (reported != null) {
            device.report(reported);
        }
        AliAPI api = AliAPI.getInstance();
        String token = await(api.getDeviceToken(productKey, deviceName));
        String iotId = JSON.parseObject(await(api.bindDevice(productKey, deviceName, token))).getString("iotId");
        Map<String, Object> params = new HashMap<>();
        params.put("iot_id", iotId);
        params.put("is_superuser", true);
        await(Network.createMxAPIService().bindDevice(params));

        DeviceModel model = null;
        AliDeviceResponseModel list = JSONObject.parseObject(await(api.findBindDeviceList()), AliDeviceResponseModel.class);
        for (DeviceModel m : list.getData()) {
            if (iotId.equals(m.getIotId())) {
                model = m;
            }
        }
        // The row details the home reads from the properties: firmware version (Y100C, Y106, X86C
        // are told apart by it) and the X63/X66 device type.
        JSONObject properties = JSON.parseObject(await(api.getDeviceProperties(iotId)));
        if (properties.containsKey("HardwareFirmwareVersion")) {
            model.setFirmwareVersion(properties.getJSONObject("HardwareFirmwareVersion").getString("value"));
        }
        if (model.isAirX66OrX63() && properties.containsKey("DeviceType")) {
            IntegerModel type = new IntegerModel();
            type.setValue(properties.getJSONObject("DeviceType").getIntValue("value"));
            model.setDeviceType(type);
        }
        BoundDevice bound = new BoundDevice(device, model);
        if (OPEN.isEmpty()) {
            MobileChannel.getInstance().registerDownstreamListener(true, HOME);
        }
        OPEN.add(bound);
        return bound;
    }

    /** The intent the home-list row of this device opens the panel with (MainFragment.onItemClick). */
    public Intent panelIntent(Class<?> panel) {
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_IOT_ID", model.getIotId());
        bundle.putInt("INTENT_KEY2", model.getStatus());
        bundle.putString("INTENT_DEVICE_NAME", model.getDisplayName());
        bundle.putString("mac", model.getMac());
        bundle.putString("deviceName", model.getDeviceName());
        bundle.putBoolean("INTENT_DEVICE_OWNED", model.isOwned());
        bundle.putString("INTENT_PRODUCT_KEY", model.getProductKey());
        bundle.putString("INTENT_PRODUCT_NAME", model.getProductName());
        bundle.putSerializable("deviceModel", model);
        if (model.isG30G45()) {
            bundle.putString("productId", DeviceSupportUtil.Companion.getPIdByPk(model.getProductKey()));
        }
        return new Intent(RuntimeEnvironment.getApplication(), panel).putExtras(bundle);
    }

    /** Stops forwarding the channel's pushes once no bound device is left open. */
    public void close() {
        if (OPEN.remove(this) && OPEN.isEmpty()) {
            MobileChannel.getInstance().unRegisterDownstreamListener(HOME);
        }
    }

    /**
     * Runs the main looper, its clock keeping pace with real time, until done holds (network and
     * channel answers arrive on other threads).
     */
    public static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The first value of an observable, running the main looper meanwhile. */
    public static <T> T await(Observable<T> observable) throws InterruptedException {
        TestObserver<T> observer = observable.test();
        until(() -> observer.isTerminated() || observer.valueCount() > 0);
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    private static String login(String phone) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StandIn.start() + "/" + AppServer.HOST
                + "/api/v1/enduser/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"account\":\"" + phone + "\",\"password\":\"secret123\"}").getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return JSON.parseObject(in.next()).getJSONObject("data").getString("access_token");
        }
    }
}
