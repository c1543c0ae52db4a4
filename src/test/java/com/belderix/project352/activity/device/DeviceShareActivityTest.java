/*
 * Plays a full share round trip against the IoT platform and the app server. The owner binds a
 * purifier and opens its share code page from the settings screen. A second account enters that
 * code on the join screen. The owner then revokes the share from the share list. The bound field
 * is created inside the test and closed after it, and logInAs switches the signed-in account
 * between the halves, so each half must run after its own sign-in.
 */
package com.belderix.project352.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;
import static testutil.Ui.text;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belderix.project352.R;
import com.belderix.project352.activity.device.purifier.PurifierS100Activity;
import com.belderix.project352.activity.device.purifier.PurifierS100SettingActivity;
import com.belderix.project352.activity.pair.PairShareActivity;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.appserver.AppServer;
import standin.iot.IotPlatform;
import testutil.BoundDevice;
import testutil.Screens;

/** Sharing a device with another account by its share code, and revoking the share. */
@RunWith(RobolectricTestRunner.class)
public class DeviceShareActivityTest {

    /**
     * Owner and friend accounts. The friend's phone is also the name the owner's share list shows,
     * which the revoke step asserts.
     */
    private static final String OWNER = "13800000131";
    private static final String FRIEND = "13800000132";
    private BoundDevice bound;

    @After
    public void tearDown() {
        // Stays null if bind threw before assignment, leaving nothing to close.
        if (bound != null) {
            bound.close();
        }
    }

    /** Signs in as phone, as the login screens and then the home screen do. */
    private static void logInAs(String phone) throws Exception {
        BoundDevice.logInAs(phone);
        // Copies the identity of the credential just issued into the identityId preference.
        // Without this, the stored preference would still hold the previous account's identity.
        SharedPreferenceUtil.putString("identityId",
                IoTCredentialManageImpl.getInstance(RuntimeEnvironment.getApplication()).getIoTCredential().identity);
    }

    /**
     * Opens the bound purifier's panel and follows its settings button. It is called once per
     * account, since every sign-in needs fresh screens.
     */
    private PurifierS100SettingActivity settings() throws InterruptedException {
        PurifierS100Activity panel = Robolectric.buildActivity(PurifierS100Activity.class,
                bound.panelIntent(PurifierS100Activity.class)).setup().get();
        click(panel, R.id.ivHandle);
        return Screens.next(panel, PurifierS100SettingActivity.class);
    }

    @Test
    public void friendJoinsWithTheCodeAndLosesTheDeviceWhenRevoked() throws Exception {
        bound = BoundDevice.bind(OWNER, "a1A09hhvpmQ", "s100-share", Collections.singletonMap("PowerSwitch", 1));
        PurifierS100SettingActivity settings = settings();
        // Not shared yet: the share code page opens.
        click(settings, R.id.tvShare);
        // After the friend joins, the same tvShare button leads to the share list instead, as the
        // second half shows.
        DeviceShareInfoActivity code = Screens.next(settings, DeviceShareInfoActivity.class);
        // The code arrives asynchronously, so the test waits for non-empty text before reading it.
        until(() -> text(code, R.id.tvQrCode).length() > 0);
        String qrKey = text(code, R.id.tvQrCode);

        logInAs(FRIEND);
        PairShareActivity join = Robolectric.buildActivity(PairShareActivity.class).setup().get();
        ((EditText) join.findViewById(R.id.etShareKey)).setText(qrKey);
        click(join, R.id.tvEnter);
        // The join screen finishes once binding is done, and only then are both backends checked.
        until(join::isFinishing);
        List<Map<String, Object>> friendDevices = IotPlatform.get().bindingsOf(FRIEND);
        assertEquals(bound.iotId, friendDevices.get(0).get("iotId"));
        // The friend's binding is a shared one, not an owned one.
        assertFalse((Boolean) friendDevices.get(0).get("owned"));
        assertTrue(AppServer.bindingsOf(FRIEND).contains(bound.iotId));

        // The owner sees who has it now, and takes it back.
        logInAs(OWNER);
        settings = settings();
        click(settings, R.id.tvShare);
        DeviceShareActivity shares = Screens.next(settings, DeviceShareActivity.class);
        RecyclerView list = shares.findViewById(R.id.recyclerView);
        until(() -> list.getChildCount() == 1);
        assertEquals(FRIEND, ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        list.getChildAt(0).findViewById(R.id.tvDelete).performClick();
        Screens.confirmDialog();

        // Revoking must clear the platform binding, the list row and the app server's record,
        // while the owner still has exactly one device.
        until(() -> IotPlatform.get().bindingsOf(FRIEND).isEmpty());
        until(() -> list.getChildCount() == 0);
        assertFalse(AppServer.bindingsOf(FRIEND).contains(bound.iotId));
        assertEquals(1, IotPlatform.get().bindingsOf(OWNER).size());
    }
}
