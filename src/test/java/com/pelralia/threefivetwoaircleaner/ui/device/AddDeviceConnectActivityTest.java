/*
 * Adds old air devices by SmartLink through the pairing screens. addBySmartLink puts the device
 * within range of the multicast linker on the phone's SSID, where it takes the password
 * "wifi-secret". It then opens the guide for the given type, ticks the Wi-Fi check, moves on to
 * the connect screen and submits the password passed in. The tests check the credentials sent, the
 * owner recorded in AirCloud and the type in DeviceCollection, including a G30 reloaded from the
 * cloud list. A wrong password runs the wait out into the failure screen with nothing bound.
 * stopModule also clears the linker's devices so none carry over.
 */
package com.pelralia.threefivetwoaircleaner.ui.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testutil.OldAirDevice.click;
import static testutil.OldAirDevice.next;
import static testutil.OldAirDevice.open;
import static testutil.BoundDevice.until;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.hiflying.smartlink.v7.MulticastSmartLinker;
import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.device.data.AddDevice;
import com.pelralia.threefivetwoaircleaner.ui.device.data.DeviceType;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.aircloud.AirCloud;
import standin.lan.LanStandIn;
import standin.lan.SimulatedDevice;
import testutil.OldAirDevice;

@RunWith(RobolectricTestRunner.class)
public class AddDeviceConnectActivityTest {

    @After
    public void stopModule() {
        OldAirDevice.stopModule();
        MulticastSmartLinker.clearDevices();
    }

    /** The device in SmartLink mode near the phone, added from the old air module's pairing guide of the type with a password. */
    private static AddDeviceConnectActivity addBySmartLink(SimulatedDevice device, int type, String password) {
        // The device is set up to join only with "wifi-secret"; the wrong-password test sends
        // something else.
        MulticastSmartLinker.deviceInRange(device.macText(), LanStandIn.HOST, OldAirDevice.SSID, "wifi-secret");
        Intent guide = new Intent(RuntimeEnvironment.getApplication(), AddDeviceDescriptionGifActivity.class)
                .putExtra("addDevice", new AddDevice(new DeviceType(type)));
        AddDeviceDescriptionGifActivity description = open(AddDeviceDescriptionGifActivity.class, guide);
        click(description.findViewById(R.id.iv_check_wifi));
        // The tick shows as the checked content description before Next is tapped.
        assertEquals(description.getString(R.string.add_device_check_wifi_checked), description.findViewById(R.id.iv_check_wifi).getContentDescription());
        click(description.findViewById(R.id.btn_next));
        AddDeviceConnectActivity connect = next(description, AddDeviceConnectActivity.class);
        ((EditText) connect.findViewById(R.id.pwd)).setText(password);
        click(connect.findViewById(R.id.connect));
        return connect;
    }

    @Test
    public void smartLinkPutsAnX50OnTheWifiAndBindsIt() throws Exception {
        // With empty arrays, no device is bound before the new one is added.
        OldAirDevice.bindAll(new String[0], new int[0]);
        // The arguments are MAC, type 3, company code 0xF2 and auth code 4321.
        SimulatedDevice x50 = new SimulatedDevice("AC:CF:23:00:02:50", 3, 0xF2, 4321);
        AddDeviceConnectActivity connect = addBySmartLink(x50, DeviceType.TYPE_X50, "wifi-secret");

        // The linker must have sent exactly the SSID and the password typed on the connect screen.
        assertArrayEquals(new String[]{OldAirDevice.SSID, "wifi-secret"}, MulticastSmartLinker.sentCredentials());
        // The cloud first has to know the device and then give it an owner, so both are polled;
        // the owner must be the account's key.
        until(() -> AirCloud.device(x50.macText()) != null && AirCloud.device(x50.macText()).owner != null);
        until(connect::isFinishing);
        Device added = DeviceCollection.getInstance().getDevice(NetUtil.macAddressStringToLong(x50.macText()));
        assertEquals(3, added.getDeviceType());
        assertEquals(AirCloud.account(OldAirDevice.PHONE).key, AirCloud.device(x50.macText()).owner);
    }

    /** A G30 added after an X50 comes back from the cloud's list as a fresh-air unit (type 4), which home shows. */
    @Test
    public void aG30AddedAfterAnX50IsListedAsAFreshAirUnit() throws Exception {
        OldAirDevice.bind("AC:CF:23:00:02:51", 3);
        // A G30 is given type 4 here.
        SimulatedDevice g30 = new SimulatedDevice("AC:CF:23:00:02:30", 4, 0xF2, 4322);
        AddDeviceConnectActivity connect = addBySmartLink(g30, DeviceType.TYPE_G30, "wifi-secret");
        until(connect::isFinishing);

        // the app's next start lists the account's devices from the cloud
        OldAirDevice.startModule(RuntimeEnvironment.getApplication());
        // The type checked below is the one read back from the cloud's device list, not the one
        // set while pairing.
        OldAirDevice.loadDeviceList();
        assertEquals(4, DeviceCollection.getInstance().getDevice(g30.mac).getDeviceType());
    }

    /** With a wrong Wi-Fi password the device joins nothing: the wait ends on the failure screen and nothing is bound. */
    @Test
    public void aWrongWifiPasswordEndsOnTheFailureScreen() throws Exception {
        OldAirDevice.bindAll(new String[0], new int[0]);
        SimulatedDevice x50 = new SimulatedDevice("AC:CF:23:00:02:52", 3, 0xF2, 4323);
        AddDeviceConnectActivity connect = addBySmartLink(x50, DeviceType.TYPE_X50, "wrong-secret");

        // The main looper's clock is moved on 91 seconds, so the connect screen's wait runs out
        // without real time passing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        next(connect, AddDeviceFailedActivity.class);
        // The cloud never hears of the device, so nothing is bound.
        assertNull(AirCloud.device(x50.macText()));
    }
}
