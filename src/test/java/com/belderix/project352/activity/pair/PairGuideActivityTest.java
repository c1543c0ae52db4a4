/*
 * Robolectric tests for which pairing scheme the pairing guide screen offers for a product. Each
 * test gets fresh servers, a signed-in account and a ready phone. openGuide registers product 11
 * with a given guide and opens the screen for it. join ticks the consent box and taps join, then
 * returns the Intent of the screen that was started. The tests check the guide's preferred scheme,
 * the switch to the second scheme, a BLE-only guide, a product with no guide, and a phone without
 * Bluetooth.
 */
package com.belderix.project352.activity.pair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.belderix.project352.R;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.model.GuideSolution;
import com.belderix.project352.model.PairTypeEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import standin.appserver.AppServer;
import testutil.BoundDevice;
import testutil.LoginScreens;
import testutil.Phone;
import testutil.Ui;

/** Which pairing scheme a product gets: the guide's preferred one, the other one after a switch. */
@RunWith(RobolectricTestRunner.class)
public class PairGuideActivityTest {

    /**
     * Taken from the device enum, so the key matches what the app itself uses for the S100.
     */
    private static final String S100 = DeviceConstant.Device.Purifier_S100.getProductKey();

    @Before
    public void setUp() throws Exception {
        // Servers are reset before each test, so a product added in one test cannot leak into
        // another.
        LoginScreens.freshServers();
        BoundDevice.signIn("13800000001");
        Phone.ready();
    }

    private static PairGuideActivity openGuide(String guide) throws InterruptedException {
        // Registers product 11 with normal pairing as its own type and the given guide. The id
        // must match the "mId" extra "11" passed to the screen.
        AppServer.addProduct(11, "净水器", S100, "S100", "http://img.example/s100.png",
                PairTypeEnum.PAIR_TYPE_NORMAL.getType(), "1011", guide);
        PairGuideActivity screen = LoginScreens.open(PairGuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PairGuideActivity.class)
                        .putExtra("mId", "11").putExtra("productKey", S100).putExtra("productName", "S100"));
        // A non-empty title means the guide has loaded; the tests read the title and the switch
        // only after that.
        BoundDevice.until(() -> Ui.text(screen, R.id.tvTitle).length() > 0);
        return screen;
    }

    /**
     * Ticks the consent box before tapping join, because join stays disabled until the box is
     * ticked. The raw Class cast only satisfies the generic signature of started.
     */
    private static Intent join(PairGuideActivity screen, Class<?> next) throws InterruptedException {
        LoginScreens.click(screen.findViewById(R.id.layoutPairCheckbox));
        LoginScreens.click(screen.findViewById(R.id.tvJoin));
        return LoginScreens.started((Class) next);
    }

    @Test
    public void switchingToTheSecondSchemeChangesWhereJoinLeads() throws Exception {
        // The guide lists normal pairing as preferred and SoftAP as the second scheme, so the
        // switch offers SoftAP.
        PairGuideActivity screen = openGuide(PairingActivityTest.guide(
                PairTypeEnum.PAIR_TYPE_NORMAL.getType(), PairTypeEnum.PAIR_TYPE_SOFT_AP.getType()));
        assertEquals(PairTypeEnum.PAIR_TYPE_NORMAL.getTypeDes(), Ui.text(screen, R.id.tvTitle));
        assertTrue(Ui.shown(screen, R.id.tvSwitchPairType));
        assertEquals(PairTypeEnum.PAIR_TYPE_SOFT_AP.getTypeDes(), Ui.text(screen, R.id.tvSwitchPairType));

        LoginScreens.click(screen.findViewById(R.id.tvSwitchPairType));

        assertEquals(PairTypeEnum.PAIR_TYPE_SOFT_AP.getTypeDes(), Ui.text(screen, R.id.tvTitle));
        // The switch is confirmed by a toast naming the new scheme.
        assertEquals("已切换" + PairTypeEnum.PAIR_TYPE_SOFT_AP.getTypeDes(), LoginScreens.lastToast());
        Intent scan = join(screen, PairScanSoftAPActivity.class);
        // The chosen scheme travels to the next screen inside the GuideSolution extra, together
        // with the product key.
        GuideSolution chosen = (GuideSolution) scan.getSerializableExtra("guideSolutionBean");
        assertEquals(PairTypeEnum.PAIR_TYPE_SOFT_AP.getType(), chosen.getPair_type());
        assertEquals(S100, chosen.getProduct_key());
    }

    @Test
    public void bleOnlyProductHasNoSwitchAndJoinsStraightToPairing() throws Exception {
        // The second scheme is NONE, so the guide has nothing to switch to and the switch stays
        // hidden.
        PairGuideActivity screen = openGuide(PairingActivityTest.guide(
                PairTypeEnum.PAIR_TYPE_BLE.getType(), PairTypeEnum.PAIR_TYPE_NONE.getType()));
        assertEquals(PairTypeEnum.PAIR_TYPE_BLE.getTypeDes(), Ui.text(screen, R.id.tvTitle));
        assertFalse(Ui.shown(screen, R.id.tvSwitchPairType));
        assertFalse("下一步 is enabled before the box is ticked", screen.findViewById(R.id.tvJoin).isEnabled());

        Intent pairing = join(screen, PairingActivity.class);
        GuideSolution chosen = (GuideSolution) pairing.getSerializableExtra("guideSolutionBean");
        assertEquals(PairTypeEnum.PAIR_TYPE_BLE.getType(), chosen.getPair_type());
    }

    @Test
    public void productWithoutAGuideJoinsByBle() throws Exception {
        String skin = DeviceConstant.Device.Humidifier_Skin.getProductKey();
        // A null guide; the product's own pair type is BLE.
        AppServer.addProduct(12, "加湿器", skin, "Skin", "http://img.example/skin.png",
                PairTypeEnum.PAIR_TYPE_BLE.getType(), "1008", null);
        PairGuideActivity screen = LoginScreens.open(PairGuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PairGuideActivity.class)
                        .putExtra("mId", "12").putExtra("productKey", skin).putExtra("productName", "Skin"));

        Intent pairing = join(screen, PairingActivity.class);
        // Without a guide, the scheme is passed as the int extra "pairType" instead of a
        // GuideSolution. The default of -1 makes a missing extra fail the test.
        assertEquals(PairTypeEnum.PAIR_TYPE_BLE.getType(), pairing.getIntExtra("pairType", -1));
    }

    /** A phone without Bluetooth (no adapter) opens the guide and joins like any other. */
    @Test
    public void phoneWithoutBluetoothOpensTheGuide() throws Exception {
        // Robolectric reports no Bluetooth support, so the phone has no adapter.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        PairGuideActivity screen = openGuide(PairingActivityTest.guide(
                PairTypeEnum.PAIR_TYPE_NORMAL.getType(), PairTypeEnum.PAIR_TYPE_SOFT_AP.getType()));
        assertEquals(PairTypeEnum.PAIR_TYPE_NORMAL.getTypeDes(), Ui.text(screen, R.id.tvTitle));
        // Reaching PairingActivity through join is the whole check here.
        join(screen, PairingActivity.class);
    }
}
