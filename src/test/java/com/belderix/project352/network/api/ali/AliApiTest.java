/*
 * Exercises AliAPI against the simulated IoT platform. Each test logs an account in, brings a
 * simulated device online and binds it by asking for a token and then binding with it. It then
 * checks property writes, unbinding, share codes and broadcast provisioning by reading back the
 * cloud's device list and property state. setUp resets the app server and the platform, clears
 * stored IoT credentials, re-initialises IoTSmart and then registers a downstream listener, so
 * each test starts with no bindings and an empty push list. tearDown removes that listener so
 * later tests do not collect its pushes.
 */
package com.belderix.project352.network.api.ali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testutil.BoundDevice.await;
import static testutil.BoundDevice.until;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.add.ProvisionStatus;
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileDownstreamListener;
import com.aliyun.alink.linksdk.channel.mobile.api.MobileChannel;
import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;
import com.belderix.project352.model.PairTypeEnum;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.appserver.AppServer;
import standin.iot.IotPlatform;
import standin.iot.SimDevice;
import testutil.BoundDevice;

/**
 * The rules the device jobs rest on, through AliAPI and the IoT SDK stand-in (cloud:
 * standin.iot.IotPlatform).
 */
@RunWith(RobolectricTestRunner.class)
public class AliApiTest {

    /** S100 water purifier (DeviceConstant.Device.Purifier_S100). */
    private static final String PK = "a1A09hhvpmQ";

    private final AliAPI api = AliAPI.getInstance();
    /**
     * The mobile channel's callback adds to this list while the test thread polls it, so a
     * copy-on-write list is used.
     */
    private final List<String> pushed = new CopyOnWriteArrayList<>();
    private final IMobileDownstreamListener channel = new IMobileDownstreamListener() {
        @Override
        public void onCommand(String topic, String data) {
            pushed.add(data);
        }

        @Override
        public boolean shouldHandle(String topic) {
            // Only the property topic is accepted, so pushed ends up holding nothing but property
            // messages.
            return "/thing/properties".equals(topic);
        }
    };

    @Before
    public void setUp() {
        AppServer.reset();
        IotPlatform.reset();
        // Credentials are cleared before init so that a session left by an earlier test does not
        // carry over into this test's logins.
        IoTCredentialManageImpl.getInstance(RuntimeEnvironment.getApplication()).clearIoTCredential();
        IoTSmart.init(RuntimeEnvironment.getApplication(), new IoTSmart.InitConfig());
        MobileChannel.getInstance().registerDownstreamListener(true, channel);
    }

    @After
    public void tearDown() {
        MobileChannel.getInstance().unRegisterDownstreamListener(channel);
    }

    /** A device that got the Wi-Fi, bound the way the pairing screens bind it (token, then bind). */
    private String bindDevice(String deviceName) throws Exception {
        // The device has to be on Wi-Fi before a token can be requested for it, and the assert
        // stops the test here if joining is refused.
        assertTrue(IotPlatform.get().powerOnDevice(PK, deviceName).joinWifi("home", "secret"));
        String token = await(api.getDeviceToken(PK, deviceName));
        // The iotId taken from the bind answer is how every later AliAPI call in these tests
        // addresses the device.
        return JSON.parseObject(await(api.bindDevice(PK, deviceName, token))).getString("iotId");
    }

    private JSONArray deviceList() throws InterruptedException {
        // await blocks until the request finishes and returns its response text; the bound devices
        // are under "data".
        return JSON.parseObject(await(api.findBindDeviceList())).getJSONArray("data");
    }

    @Test
    public void propertySetShowsInNextReadAndInChannel() throws Exception {
        BoundDevice.logInAs("13800000001");
        String iotId = bindDevice("s100-a");
        Map<String, Object> items = new HashMap<>();
        items.put("PowerSwitch", 1);

        // Waiting for the write to finish means the read below already sees PowerSwitch 1.
        await(api.setDeviceProperties(iotId, items));

        JSONObject properties = JSON.parseObject(await(api.getDevicePropertiesNew(iotId)));
        assertEquals(iotId, properties.getString("iotId"));
        assertEquals(1, properties.getJSONObject("PowerSwitch").getIntValue("value"));
        // The channel push arrives asynchronously, so the test polls until something has arrived
        // before parsing the first message. That message must carry the same iotId and value as
        // the read.
        until(() -> !pushed.isEmpty());
        JSONObject message = JSON.parseObject(pushed.get(0));
        assertEquals(iotId, message.getString("iotId"));
        assertEquals(1, message.getJSONObject("items").getJSONObject("PowerSwitch").getIntValue("value"));
    }

    @Test
    public void unbindingRemovesTheDeviceFromTheList() throws Exception {
        BoundDevice.logInAs("13800000001");
        String iotId = bindDevice("s100-b");
        // A fresh account has bound exactly one device, so that device is the first entry in the
        // list.
        assertEquals(iotId, deviceList().getJSONObject(0).getString("iotId"));

        await(api.unbindDevice(iotId));

        assertEquals(0, deviceList().size());
    }

    @Test
    public void shareCodeBindsTheDeviceToASecondAccountAsShared() throws Exception {
        BoundDevice.logInAs("13800000001");
        String iotId = bindDevice("s100-c");
        // The share code is requested while the owner is still logged in, and its qrKey is what
        // the second account scans.
        String qrKey = JSON.parseObject(await(api.getShareCode(iotId))).getString("qrKey");
        // Logging out ends the owner's session, so the next login acts as a separate account.
        await(api.aliLogout());

        BoundDevice.logInAs("13800000002");
        JSONArray bound = JSON.parseObject(await(api.scanBindDevice(qrKey))).getJSONArray("iotIdList");

        assertEquals(Collections.singletonList(iotId), bound.toJavaList(String.class));
        JSONObject device = deviceList().getJSONObject(0);
        assertEquals(iotId, device.getString("iotId"));
        // owned is 0 for the second account, which marks the device as shared with it rather than
        // owned by it.
        assertEquals(0, device.getIntValue("owned"));
    }

    @Test
    public void provisioningEndsWithTheDeviceBoundAndNamed() throws Exception {
        BoundDevice.logInAs("13800000001");
        // The router's SSID and password must match the ones passed to startBroadcastPairDevice
        // below for the device to join the network.
        IotPlatform.get().setRouter("home", "secret");
        SimDevice device = IotPlatform.get().powerOnDevice(PK, "s100-d");
        // A one-element array lets the anonymous callback hand the result back, because a local
        // variable it captures must be effectively final.
        DeviceInfo[] provisioned = new DeviceInfo[1];
        api.startBroadcastPairDevice(PK, null, "home", "secret", PairTypeEnum.PAIR_TYPE_NORMAL.getType(), null, 60,
                new PairDeviceCallBack() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(DeviceInfo deviceInfo) {
                        provisioned[0] = deviceInfo;
                    }

                    @Override
                    public void onPairingStatus(ProvisionStatus provisionStatus) {
                    }

                    @Override
                    public void onFail() {
                        throw new AssertionError("provisioning failed");
                    }
                });
        // Provisioning finishes asynchronously; the wait ends once onSuccess has stored the
        // device.
        until(() -> provisioned[0] != null);
        assertTrue(device.isOnline());

        // Provisioning does not bind the device on its own. The test still requests a token with
        // the productKey and deviceName the device reported, binds with it, and then sets the
        // nickname that the list must show.
        String token = await(api.getDeviceToken(provisioned[0].productKey, provisioned[0].deviceName));
        String iotId = JSON.parseObject(await(api.bindDevice(PK, provisioned[0].deviceName, token))).getString("iotId");
        await(api.updateDeviceNickName(iotId, "Kitchen"));

        JSONObject listed = deviceList().getJSONObject(0);
        assertEquals(iotId, listed.getString("iotId"));
        assertEquals("Kitchen", listed.getString("nickName"));
        assertEquals(1, listed.getIntValue("owned"));
        // A non-null iotId on the simulated device shows that the platform registered it during
        // the bind.
        assertNotNull(device.iotId);
    }
}
