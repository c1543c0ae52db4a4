/*
 * Exercises what the QR scanner does with decoded text. Each test starts with fresh servers, the
 * owner signed in and the phone ready. Codes either go through the album path, where pickFromAlbum
 * renders a real QR image, saves it to the cache and returns its path as PictureActivity's result,
 * or are passed straight to handleDecode. A link whose pk matches the stored "products" list opens
 * a device dialog that leads on to PairWiFiActivity. A share code issued by IotPlatform binds the
 * device to the guest. Any other code ends in the errorQRCode dialog or a join-failure toast.
 */
package com.fenrano.libzxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.belderix.project352.R;
import com.belderix.project352.activity.MainActivityNew;
import com.belderix.project352.activity.mine.user.PictureActivity;
import com.belderix.project352.activity.pair.PairWiFiActivity;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.model.ProductBeanNew;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.awt.image.BufferedImage;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.appserver.AppServer;
import standin.iot.IotPlatform;
import testutil.BoundDevice;
import testutil.LoginScreens;
import testutil.Phone;

/** Scanning a QR code: a product link opens its pairing, a share code binds the shared device; codes come from album images. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    private static final String OWNER = "13800000001";
    private static final String GUEST = "13800000002";
    /**
     * The key comes from DeviceConstant, so the link and the stored product agree.
     */
    private static final String S100 = DeviceConstant.Device.Purifier_S100.getProductKey();

    @Before
    public void setUp() throws Exception {
        LoginScreens.freshServers();
        BoundDevice.signIn(OWNER);
        Phone.ready();
    }

    private static CaptureActivity openScanner() {
        return LoginScreens.open(CaptureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class));
    }

    /** Picks, through the scanner's album button, a picture holding a QR code of text. */
    private static void pickFromAlbum(CaptureActivity scanner, String text) throws Exception {
        LoginScreens.click(scanner.findViewById(R.id.iv_album));
        // The album button must start PictureActivity for a result; the same intent is later used
        // to deliver that result.
        ShadowActivity.IntentForResult album = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(PictureActivity.class.getName(), album.intent.getComponent().getClassName());
        File picture = new File(scanner.getCacheDir(), "qr.png");
        // ImageIO needs a BufferedImage, so the 400 by 400 matrix is copied pixel by pixel: black
        // where a module is set, white elsewhere.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ImageIO.write(image, "png", picture);
        // The picture's path travels under the "path" extra, where the scanner reads it.
        shadowOf(scanner).receiveResult(album.intent, 1, new Intent().putExtra("path", picture.getPath()));
        BoundDevice.until(() -> true);
    }

    private static View dialog(CaptureActivity scanner, String tag) {
        // Dialogs are looked up by fragment tag; a missing one fails with the tag named in the
        // message.
        DialogFragment dialog = (DialogFragment) scanner.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, dialog);
        return dialog.getView();
    }

    @Test
    public void productLinkInAnAlbumPictureOpensThatProductsPairing() throws Exception {
        // The product list as the catalogue keeps it.
        ProductBeanNew s100 = new ProductBeanNew(null, "1011", null, null, null, 11, "净水器", S100, "S100",
                "http://img.example/s100.png", 0, null, null, null, null);
        // The list is stored as a JSON array under "products", the key the scanner's lookup
        // depends on.
        SharedPreferenceUtil.putString("products", new Gson().toJson(Collections.singletonList(s100)));
        CaptureActivity scanner = openScanner();

        pickFromAlbum(scanner, "https://app.example/device/add?pk=" + S100);

        View found = dialog(scanner, "DialogDevice");
        assertEquals("S100净水器", ((TextView) found.findViewById(R.id.tv_device_name)).getText().toString());
        LoginScreens.click(found.findViewById(R.id.btn_confirm));
        Intent pairing = LoginScreens.started(PairWiFiActivity.class);
        assertEquals(S100, pairing.getStringExtra("productKey"));
        assertEquals("11", pairing.getStringExtra("mId"));
        // Once pairing has started, the scanner finishes itself.
        assertTrue(scanner.isFinishing());
    }

    /** With no product list stored yet, a product link is refused like an unknown one. */
    @Test
    public void productLinkWithNoStoredProductListShowsTheErrorDialog() throws Exception {
        CaptureActivity scanner = openScanner();

        pickFromAlbum(scanner, "https://app.example/device/add?pk=" + S100);

        assertNotNull(dialog(scanner, "errorQRCode"));
    }

    @Test
    public void shareCodeInAnAlbumPictureBindsTheSharedDevice() throws Exception {
        // The owner's S100 "s100-shared" has no properties. It is closed right away because only
        // its iotId is needed.
        BoundDevice owned = BoundDevice.also(S100, "s100-shared", null);
        owned.close();
        // The share-code request answers with JSON whose qrKey is the exact text the QR code will
        // hold.
        String qrKey = JSON.parseObject(BoundDevice.await(AliAPI.getInstance().getShareCode(owned.iotId))).getString("qrKey");
        // The guest signs in and the guest's identityId is stored, so the binding is made for the
        // guest and not the owner.
        BoundDevice.logInAs(GUEST);
        SharedPreferenceUtil.putString("identityId", IotPlatform.get().identityOf(GUEST));
        CaptureActivity scanner = openScanner();

        pickFromAlbum(scanner, qrKey);

        LoginScreens.started(MainActivityNew.class);
        List<Map<String, Object>> bindings = IotPlatform.get().bindingsOf(GUEST);
        assertEquals(owned.iotId, bindings.get(0).get("iotId"));
        // owned false marks a shared binding. The app server must record it for the guest as well.
        assertEquals(false, bindings.get(0).get("owned"));
        assertTrue(AppServer.bindingsOf(GUEST).contains(owned.iotId));
    }

    /** QR text routing: only a link naming a known product, or a share code, is a device code. */
    @Test
    public void otherCodesAreRefused() throws Exception {
        // With an empty product list, even a well-formed link names no known product.
        SharedPreferenceUtil.putString("products", "[]");
        CaptureActivity scanner = openScanner();

        scanner.handleDecode(new Result("just some text", null, null, BarcodeFormat.QR_CODE), null);
        BoundDevice.until(() -> true);
        // Cancelling closes the first error dialog, so the next check finds the dialog opened by
        // the second code.
        LoginScreens.click(dialog(scanner, "errorQRCode").findViewById(R.id.tv_cancel));

        scanner.handleDecode(new Result("https://app.example/device/add?pk=unknown", null, null, BarcodeFormat.QR_CODE), null);
        BoundDevice.until(() -> true);
        assertNotNull(dialog(scanner, "errorQRCode"));

        // The THING_SHARE_ prefix sends this text down the share path, but the platform never
        // issued it. Binding fails with pair_join_fail_qr as the toast, and the owner gains no
        // binding.
        scanner.handleDecode(new Result("THING_SHARE_not-issued", null, null, BarcodeFormat.QR_CODE), null);
        BoundDevice.until(() -> scanner.getString(R.string.pair_join_fail_qr).equals(LoginScreens.lastToast()));
        assertTrue(IotPlatform.get().bindingsOf(OWNER).isEmpty());
    }
}
