/*
 * Drives the device settings screen, opened from a panel's more button, for old air devices bound
 * through OldAirDevice. The tests cover renaming, linking a purifier from a G30 or an M25,
 * entering a filter serial on an X83, a board firmware update, the detector's firmware page,
 * sharing with another phone and accepting the share there, and two cases of missing data. Screens
 * started for a result are completed by hand: the test peeks at the started intent, opens the next
 * screen, lets it finish, and returnResult hands its result code and intent back to the screen
 * that started it. Checks look at AirCloud's records, the device object's fields and the module's
 * Device.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.OldAirDevice.click;
import static testutil.OldAirDevice.next;
import static testutil.BoundDevice.until;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.control.G30LinkageActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.SetLinkageActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.SetNameActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.cleaner.AirCleanerFilterChangeActivity;
import com.pelralia.threefivetwoaircleaner.ui.device.AddShareDeviceActivity;
import com.pelralia.threefivetwoaircleaner.ui.device.ShareDevicesActivity;
import com.pelralia.threefivetwoaircleaner.ui.device.ShareDevicesListActivity;
import com.pelralia.threefivetwoaircleaner.util.SystemLinkManager;
import com.pelralia.threefivetwoaircleaner.widget.recyclerview.EnhanceSwipeItemLayout;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.aircloud.AirCloud;
import standin.appserver.AppServer;
import testutil.OldAirDevice;

@RunWith(RobolectricTestRunner.class)
public class EquipmentSettingActivityTest {

    @After
    public void stopModule() {
        OldAirDevice.stopModule();
    }

    /** The settings screen as the panel's "more" button opens it. */
    private static EquipmentSettingActivity settingsOf(OldAirDevice device) {
        Activity panel = device.openFromHome();
        click(panel.findViewById(R.id.iv_more));
        return next(panel, EquipmentSettingActivity.class);
    }

    /** Hands the result of a finished screen back to the screen that started it for result. */
    private static void returnResult(Activity from, Intent started, Activity finished) {
        // Reading the result only after finishing means the result code and intent are final.
        assertTrue(finished.isFinishing());
        shadowOf(from).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private static void confirmDialog() {
        // The most recently shown dialog is confirmed through its dialog_ok button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.dialog_ok));
    }

    @Test
    public void renameSavesTheNameInTheCloudAndShowsIt() throws Exception {
        OldAirDevice x50 = OldAirDevice.bind("AC:CF:23:00:01:50", 3);
        EquipmentSettingActivity settings = settingsOf(x50);

        click(settings.findViewById(R.id.fl_equipment_name));
        // The intent is only peeked at, so it is still there for next and is kept for
        // returnResult.
        Intent started = shadowOf(settings).peekNextStartedActivityForResult().intent;
        SetNameActivity rename = next(settings, SetNameActivity.class);
        ((EditText) rename.findViewById(R.id.et_name)).setText("卧室");
        click(rename.findViewById(R.id.tv_complete));
        until(rename::isFinishing);
        returnResult(settings, started, rename);

        // The new name must reach the cloud, the settings field and the module's Device.
        assertEquals("卧室", AirCloud.device(x50.device.macText()).deviceName);
        assertEquals("卧室", ((TextView) settings.findViewById(R.id.et_equipment_name)).getText().toString());
        assertEquals("卧室", x50.moduleDevice().getDeviceName());
        // 使用说明 opens the device's usage guide under that title
        SystemLinkManager.getInstance(settings);
        until(() -> !SystemLinkManager.getInstance(null).getUrlX50Guide().isEmpty());
        click(settings.findViewById(R.id.fl_declare));
        assertEquals("使用说明", shadowOf(settings).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void g30LinksAPurifierOfTheAccount() throws Exception {
        // MACs and types pair up by index: the first is a G30 (4), the second an X50 (3). Settings
        // are opened for the G30.
        List<OldAirDevice> devices = OldAirDevice.bindAll(new String[]{"AC:CF:23:00:01:30", "AC:CF:23:00:01:51"},
                new int[]{4, 3});
        OldAirDevice x50 = devices.get(1);
        EquipmentSettingActivity settings = settingsOf(devices.get(0));

        // The same row opens G30LinkageActivity for a type 4 device here and SetLinkageActivity
        // for the type 1 device below.
        click(settings.findViewById(R.id.item_top_02));
        G30LinkageActivity linkage = next(settings, G30LinkageActivity.class);
        RecyclerView list = linkage.findViewById(R.id.rv_shares);
        // The only row is the account's X50.
        until(() -> list.getChildCount() == 1);
        // the screen loads the list twice (onCreate, onResume): the user taps once it has settled
        long settled = System.currentTimeMillis() + 300;
        until(() -> System.currentTimeMillis() > settled && !ShadowDialog.getLatestDialog().isShowing());
        click(list.getChildAt(0).findViewById(R.id.sh_linkage));

        // The link must show both on the device's linkage field and on the module's Device.
        until(() -> x50.device.linkage == 1);
        until(() -> x50.moduleDevice().isLink());
        // the list, fetched again from the cloud, shows the link (and sends no unlink)
        until(() -> ((Switch) list.getChildAt(0).findViewById(R.id.sh_linkage)).isChecked());
        // The test waits until no loading dialog is showing, so a late reload cannot change the
        // state checked below.
        until(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // The cloud records the X50 as linked with the G30's MAC.
        assertEquals(devices.get(0).device.macText(), AirCloud.device(x50.device.macText()).linkedWith);
        assertEquals(1, x50.device.linkage);
    }

    @Test
    public void m25LinksAPurifierOfTheAccount() throws Exception {
        List<OldAirDevice> devices = OldAirDevice.bindAll(new String[]{"AC:CF:23:00:01:25", "AC:CF:23:00:01:52"},
                new int[]{1, 3});
        OldAirDevice x50 = devices.get(1);
        EquipmentSettingActivity settings = settingsOf(devices.get(0));

        click(settings.findViewById(R.id.item_top_02));
        SetLinkageActivity linkage = next(settings, SetLinkageActivity.class);
        RecyclerView list = linkage.findViewById(R.id.recycler_view);
        until(() -> list.getChildCount() > 0);
        // the unlinked section: its title, then the X50
        click(list.getChildAt(list.getChildCount() - 1));

        until(() -> x50.device.linkage == 1);
        until(() -> x50.moduleDevice().isLink());
    }

    @Test
    public void x83TakesANewFilterBySerialNumber() throws Exception {
        OldAirDevice x83 = OldAirDevice.bind("AC:CF:23:00:01:83", 2);
        // The serial entered later begins with this category's code, FC001.
        AirCloud.addFilterCategory("复合滤芯", "FC001", 1, 15, 4000, "除甲醛复合滤芯");
        EquipmentSettingActivity settings = settingsOf(x83);

        click(settings.findViewById(R.id.item_change_filter));
        X83ChangeFilterActivity filters = next(settings, X83ChangeFilterActivity.class);
        click(filters.findViewById(R.id.filter_top_layout));
        Intent started = shadowOf(filters).peekNextStartedActivityForResult().intent;
        AirCleanerFilterChangeActivity change = next(filters, AirCleanerFilterChangeActivity.class);
        ((EditText) change.findViewById(R.id.et_filter_sn)).setText("FC0012024A0000001");
        click(change.findViewById(R.id.btn_change));
        until(change::isFinishing);
        returnResult(filters, started, change);

        // The serial reaches the device in filter slot 1, the slot of the top row that was tapped.
        until(() -> "FC0012024A0000001".equals(x83.device.filterSerial));
        assertEquals(1, x83.device.filterSlot);
        // The cloud must hold exactly one filter record for the device, carrying that serial.
        until(() -> AirCloud.filters(x83.device.macText()).size() == 1);
        assertEquals("FC0012024A0000001", AirCloud.filters(x83.device.macText()).get(0).serialNum);
    }

    @Test
    public void firmwareUpdateRunsTheNewMcuFirmware() throws Exception {
        OldAirDevice x50 = OldAirDevice.bind("AC:CF:23:00:01:53", 3);
        // the device's Wi-Fi module has fetched newer board firmware, which the cloud lists as the latest
        x50.device.newMcuVersion = "1.30_X50";
        AirCloud.setLatestMcuVersion(3, "1.30_X50");
        EquipmentSettingActivity settings = settingsOf(x50);

        click(settings.findViewById(R.id.fl_check_update));
        EquipmentHardwareUpdateActivity update = next(settings, EquipmentHardwareUpdateActivity.class);
        TextView newVersion = update.findViewById(R.id.tv_new_version);
        until(() -> newVersion.getText().toString().contains("1.30_X50"));
        // the user taps once the screens' start-up queries are answered (a command within 100 ms of another is merged)
        long settled = System.currentTimeMillis() + 300;
        until(() -> System.currentTimeMillis() > settled);
        click(update.findViewById(R.id.btn_confirm));
        // The update starts only after the confirm dialog is accepted.
        confirmDialog();

        // The update is complete once the device runs the new version and the button reads 更新完成.
        until(() -> "1.30_X50".equals(x50.device.mcuVersion));
        until(() -> "更新完成".contentEquals(((TextView) update.findViewById(R.id.btn_confirm)).getText()));
    }

    @Test
    public void detectorFirmwarePageOffersTheReleasedMcuFirmware() throws Exception {
        OldAirDevice m25 = OldAirDevice.bind("AC:CF:23:00:01:55", 1);
        // the cloud released newer board firmware than the 2.00_M25 the detector runs
        AirCloud.setLatestMcuVersion(1, "2.10_M25");
        EquipmentSettingActivity settings = settingsOf(m25);

        click(settings.findViewById(R.id.fl_check_update));
        EquipmentHardwareUpdateActivity update = next(settings, EquipmentHardwareUpdateActivity.class);
        until(() -> ((TextView) update.findViewById(R.id.tv_new_version)).getText().toString().contains("2.10_M25"));
        // The current line shows the version the detector runs, while the new line shows the
        // cloud's release.
        assertEquals("当前固件版本 2.00_M25", ((TextView) update.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void sharingSendsTheOtherPhoneAShareMessage() throws Exception {
        OldAirDevice x50 = OldAirDevice.bind("AC:CF:23:00:01:54", 3);
        AppServer.addAccount("13900000002", "secret123");   // a user of the app server: the old cloud knows it too
        EquipmentSettingActivity settings = settingsOf(x50);

        click(settings.findViewById(R.id.fl_equipment_share));
        ShareDevicesActivity shares = next(settings, ShareDevicesActivity.class);
        click(shares.findViewById(R.id.iv_add));
        Intent started = shadowOf(shares).peekNextStartedActivityForResult().intent;
        AddShareDeviceActivity add = next(shares, AddShareDeviceActivity.class);
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000002");
        click(add.findViewById(R.id.btn_confirm));

        // The test waits until the other account exists in AirCloud and has received at least one
        // message.
        until(() -> AirCloud.account("13900000002") != null && !AirCloud.account("13900000002").messages.isEmpty());
        until(() -> ShadowToast.shownToastCount() > 0);   // "已发送"
        // Going back finishes the add screen, and its result must be RESULT_OK.
        click(add.findViewById(R.id.iv_back));
        returnResult(shares, started, add);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    @Test
    public void theOtherPhoneAcceptsTheShareFromItsReceivedList() throws Exception {
        OldAirDevice x50 = OldAirDevice.bind("AC:CF:23:00:01:58", 3);
        AppServer.addAccount("13900000002", "secret123");
        EquipmentSettingActivity settings = settingsOf(x50);
        click(settings.findViewById(R.id.fl_equipment_share));
        ShareDevicesActivity shares = next(settings, ShareDevicesActivity.class);
        click(shares.findViewById(R.id.iv_add));
        AddShareDeviceActivity add = next(shares, AddShareDeviceActivity.class);
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000002");
        click(add.findViewById(R.id.btn_confirm));
        until(() -> AirCloud.account("13900000002") != null && !AirCloud.account("13900000002").messages.isEmpty());

        // the other phone signs in and opens 我的 → 设备共享: the received share is a swipe row
        SpStore.get().setPhone("13900000002");
        SpStore.get().setToken(AirCloud.issueToken("13900000002", null));
        ShareDevicesListActivity list = OldAirDevice.open(ShareDevicesListActivity.class,
                new Intent(settings, ShareDevicesListActivity.class));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        until(() -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        // A received share appears as a swipe row with the agree button showing.
        assertTrue(row instanceof EnhanceSwipeItemLayout);
        TextView agree = row.findViewById(R.id.tv_agree);
        assertTrue(agree.isShown());

        click(agree);
        // sharedWith is keyed by account key, so acceptance shows up there under the other phone's
        // key.
        until(() -> AirCloud.device(x50.device.macText()).sharedWith.containsKey(AirCloud.account("13900000002").key));
        until(() -> rows.getChildAt(0).findViewById(R.id.tv_agreed).isShown());
    }

    @Test
    public void settingsOpenForADeviceGoneFromTheList() throws Exception {
        OldAirDevice x50 = OldAirDevice.bind("AC:CF:23:00:01:57", 3);
        Activity panel = x50.openFromHome();
        // The device is removed after the panel opened, so the panel's more button runs with no
        // listed device; the test passes if settings still open.
        DeviceCollection.getInstance().removeDevice(x50.moduleDevice());   // the owner took it back meanwhile
        click(panel.findViewById(R.id.iv_more));
        next(panel, EquipmentSettingActivity.class);
    }

    @Test
    public void cancelTappedAgainOnARemovedShareDoesNothing() throws Exception {
        OldAirDevice x50 = OldAirDevice.bind("AC:CF:23:00:01:56", 3);
        AirCloud.issueToken("13900000002", null);   // the other user took the X50's share
        // The share is written straight into the cloud with the current time, so the list shows
        // one row.
        AirCloud.device(x50.device.macText()).sharedWith.put(AirCloud.account("13900000002").key, System.currentTimeMillis());
        EquipmentSettingActivity settings = settingsOf(x50);
        click(settings.findViewById(R.id.fl_equipment_share));
        RecyclerView rows = next(settings, ShareDevicesActivity.class).findViewById(R.id.rv_shares);
        until(() -> rows.getChildCount() == 1);

        View cancel = rows.getChildAt(0).findViewById(R.id.btn_cancel);
        click(cancel);
        confirmDialog();
        // The adapter count dropping to 0 shows the confirmed cancel took effect.
        until(() -> rows.getAdapter().getItemCount() == 0);
        click(cancel);   // the row going away is tapped again
        // The share list is still empty after the repeated tap.
        assertTrue(AirCloud.device(x50.device.macText()).sharedWith.isEmpty());
    }
}
