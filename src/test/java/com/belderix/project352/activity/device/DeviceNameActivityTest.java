/*
 * Opens an S100 panel, its settings and the rename page, and enters a new name. It then checks
 * that the name reaches the binding on IotPlatform and that the rename page finishes. The already
 * open settings and panel must show it without being reopened, and AliAPI's bound-device list must
 * return it. The binding kept in bound is closed after the test.
 */
package com.belderix.project352.activity.device;

import static org.junit.Assert.assertEquals;
import static testutil.BoundDevice.await;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;
import static testutil.Ui.text;

import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.belderix.project352.R;
import com.belderix.project352.activity.device.purifier.PurifierS100Activity;
import com.belderix.project352.activity.device.purifier.PurifierS100SettingActivity;
import com.belderix.project352.network.api.ali.AliAPI;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.iot.IotPlatform;
import testutil.BoundDevice;
import testutil.Screens;

/** Renaming a device from its settings. */
@RunWith(RobolectricTestRunner.class)
public class DeviceNameActivityTest {

    private static final String PHONE = "13800000112";
    private BoundDevice bound;

    @After
    public void tearDown() {
        if (bound != null) {
            bound.close();
        }
    }

    @Test
    public void newNameShowsOnPanelSettingsAndInTheDeviceList() throws Exception {
        bound = BoundDevice.bind(PHONE, "a1A09hhvpmQ", "s100-name", Collections.singletonMap("PowerSwitch", 1));
        PurifierS100Activity panel = Robolectric.buildActivity(PurifierS100Activity.class,
                bound.panelIntent(PurifierS100Activity.class)).setup().get();
        click(panel, R.id.ivHandle);
        PurifierS100SettingActivity settings = Screens.next(panel, PurifierS100SettingActivity.class);
        click(settings, R.id.layoutName);
        DeviceNameActivity name = Screens.next(settings, DeviceNameActivity.class);

        ((EditText) name.findViewById(R.id.etDeviceName)).setText("Kitchen");
        // Confirms the name typed above.
        click(name, R.id.tvEnter);

        // Waits until the platform's binding for this account holds the new nickname.
        until(() -> "Kitchen".equals(IotPlatform.get().bindingsOf(PHONE).get(0).get("nickName")));
        until(name::isFinishing);
        // The settings and panel screens stay open during the rename and show the new name without
        // being reopened.
        assertEquals("Kitchen", text(settings, R.id.tvName));
        assertEquals("Kitchen", text(panel, R.id.tvTitle));
        // The device list fetched through AliAPI returns the new name as well.
        String list = await(AliAPI.getInstance().findBindDeviceList());
        assertEquals("Kitchen", JSON.parseObject(list).getJSONArray("data").getJSONObject(0).getString("nickName"));
    }
}
