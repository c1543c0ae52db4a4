/*
 * Robolectric tests for accepting a shared device by typing its share key. The owner signs in
 * before each test. The success test binds a device, gets its share key, switches to the guest and
 * enters the key. It then checks the toast, the IoT binding marked as not owned, and the app
 * server's list of bindings. A blank key is refused with its own message, and an unknown key is
 * refused after the server answers, with nothing bound.
 */
package com.belderix.project352.activity.pair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.belderix.project352.R;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.SharedPreferenceUtil;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.appserver.AppServer;
import standin.iot.IotPlatform;
import testutil.BoundDevice;
import testutil.LoginScreens;

/** Accepting a device someone shared, by its share key. */
@RunWith(RobolectricTestRunner.class)
public class PairShareActivityTest {

    private static final String OWNER = "13800000001";
    /**
     * The second account, which receives the shared device.
     */
    private static final String GUEST = "13800000002";

    @Before
    public void setUp() throws Exception {
        LoginScreens.freshServers();
        BoundDevice.signIn(OWNER);
    }

    /**
     * Opens the screen, types the key and taps enter without waiting, so each caller decides what
     * to wait for.
     */
    private static PairShareActivity enterKey(String key) throws InterruptedException {
        PairShareActivity screen = LoginScreens.open(PairShareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PairShareActivity.class));
        ((EditText) screen.findViewById(R.id.etShareKey)).setText(key);
        LoginScreens.click(screen.findViewById(R.id.tvEnter));
        return screen;
    }

    @Test
    public void shareKeyBindsTheDeviceToThisAccountAsShared() throws Exception {
        // Binds a K10 to the signed-in owner; it is closed because only the binding is needed.
        BoundDevice owned = BoundDevice.also(DeviceConstant.Device.Purifier_K10.getProductKey(), "k10-1", null);
        owned.close();
        // The share code comes back as JSON, and its "qrKey" field is the key a guest types in.
        String key = JSON.parseObject(BoundDevice.await(AliAPI.getInstance().getShareCode(owned.iotId))).getString("qrKey");
        BoundDevice.logInAs(GUEST);
        // The guest's IoT identity is written to preferences, so the screen binds under the guest
        // and not the owner.
        SharedPreferenceUtil.putString("identityId", IotPlatform.get().identityOf(GUEST));

        PairShareActivity screen = enterKey(key);

        BoundDevice.until(screen::isFinishing);
        assertEquals(screen.getString(R.string.pair_join_success), LoginScreens.lastToast());
        List<Map<String, Object>> bindings = IotPlatform.get().bindingsOf(GUEST);
        assertEquals(owned.iotId, bindings.get(0).get("iotId"));
        // "owned" false means the guest holds the device as a shared device, not as its owner.
        assertEquals(false, bindings.get(0).get("owned"));
        // The app server must record the binding too, not only IotPlatform.
        assertTrue(AppServer.bindingsOf(GUEST).contains(owned.iotId));
    }

    @Test
    public void blankOrUnknownKeyIsRefusedWithItsMessage() throws Exception {
        PairShareActivity blank = enterKey("   ");
        // A blank key is refused at once, so the toast is read without waiting.
        assertEquals(blank.getString(R.string.pair_share_key_null), LoginScreens.lastToast());

        PairShareActivity unknown = enterKey("THING_SHARE_never-issued");
        // An unknown key is refused only after the server answers, so the toast is polled.
        BoundDevice.until(() -> unknown.getString(R.string.pair_join_fail_code).equals(LoginScreens.lastToast()));
        // No device was bound in this test, so any binding here would have come from a wrong key.
        assertTrue(IotPlatform.get().bindingsOf(OWNER).isEmpty());
    }
}
