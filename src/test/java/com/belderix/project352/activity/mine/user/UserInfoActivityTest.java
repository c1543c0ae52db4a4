/*
 * Robolectric tests for the profile screen opened from the Mine tab. They cover saving a nickname,
 * picking an avatar from the album through the crop screen, and refusing a blank nickname. Each
 * test opens the Mine tab with mineTab() and builds UserInfoActivity from the Intent the tab's tap
 * returns. It then checks three places: the server profile (read with onServer()), the objects
 * stored in OssServer, and what the Mine tab shows afterwards. tearDown closes the home screen
 * after each test.
 */
package com.belderix.project352.activity.mine.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;
import static testutil.Ui.text;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belderix.project352.R;
import com.belderix.project352.activity.MainActivityNew;
import com.belderix.project352.model.mine.UserInfoModel;
import com.belderix.project352.network.Network;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.oss.OssServer;
import testutil.BoundDevice;
import testutil.HomeScreen;
import testutil.LoginScreens;
import testutil.MineTab;
import testutil.Phone;
import testutil.Screens;

/** The profile (UserInfoActivity, from the Mine tab): nickname and avatar. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /**
     * A fresh account's display name equals this number, which the blank-nickname test relies on
     * to show that nothing was sent.
     */
    private static final String PHONE = "13800000001";

    @After
    public void tearDown() {
        HomeScreen.close();
    }

    /**
     * Reads the profile straight from the server with a blocking call, independent of any screen.
     */
    private static UserInfoModel onServer() {
        return Network.createMxAPIService().getUserInfo().blockingFirst().getData();
    }

    /** The Mine tab of a signed-in user, with the profile screen opened from it. */
    private static MainActivityNew mineTab() throws Exception {
        BoundDevice.signIn(PHONE);
        MainActivityNew home = MineTab.open(PHONE);
        // Waits until the Mine tab shows the phone number, so the profile has loaded before
        // anything is tapped.
        until(() -> PHONE.equals(text(home, R.id.tv_phone)));
        return home;
    }

    @Test
    public void nicknameChangedOnTheProfileShowsOnTheMineTab() throws Exception {
        MainActivityNew home = mineTab();
        Intent intent = MineTab.tap(home, R.id.v_user);
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        assertEquals(PHONE, text(profile, R.id.tvPhone));

        ((EditText) profile.findViewById(R.id.etNickName)).setText("小明");
        // The save control appears only after the nickname has been edited.
        assertTrue(profile.findViewById(R.id.tvHandle).isShown());
        profile.findViewById(R.id.tvHandle).performClick();

        // Saving finishes the profile screen. Only after that are the server and the Mine tab
        // checked, and the tab is polled because it refreshes asynchronously.
        until(profile::isFinishing);
        assertEquals("小明", onServer().getDisplayName());
        until(() -> "小明".equals(text(home, R.id.tvNickName)));
    }

    @Test
    public void avatarPickedFromTheAlbumIsCroppedUploadedAndSaved() throws Exception {
        MainActivityNew home = mineTab();
        // An 800×600 JPEG written to the cache directory; albumHolds makes it the album's only
        // picture.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_0001.jpg");
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Phone.albumHolds(photo);
        // Clears OssServer, so keys() lists only the upload made by this test.
        OssServer.reset();

        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, MineTab.tap(home, R.id.v_user))
                .setup().get();
        profile.findViewById(R.id.tvPortrait).performClick();
        // Idling lets the picture popup show before its album button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        MineTab.tapPopup(R.id.btnPopAlbum);

        PictureActivity album = Screens.next(profile, PictureActivity.class);
        RecyclerView pictures = album.findViewById(R.id.recyclerView);
        // One row is expected for the one photo in the album.
        until(() -> pictures.getChildCount() == 1);
        pictures.getChildAt(0).performClick();

        CropActivity crop = Screens.next(album, CropActivity.class);
        // The crop is confirmed only after the crop screen's oss field has been set.
        until(() -> crop.oss != null);
        crop.findViewById(R.id.tvEnter).performClick();
        // After the crop, the profile shows its save control and the crop screen finishes, but the
        // server profile is still unchanged.
        until(() -> profile.findViewById(R.id.tvHandle).isShown());
        until(crop::isFinishing);

        List<String> stored = OssServer.keys();
        assertEquals(1, stored.size());
        // The stored key starts with "352Life/Avatar/" followed by the phone number and an
        // underscore. The key is used as the failure message.
        assertTrue(stored.get(0), stored.get(0).startsWith("352Life/Avatar/" + PHONE + "_"));
        assertTrue(OssServer.object(stored.get(0)).length > 0);

        // The new avatar reaches the server profile only when save is tapped.
        profile.findViewById(R.id.tvHandle).performClick();
        until(profile::isFinishing);
        String avatar = onServer().getAvatar();
        // The avatar URL must use the bucket's https host and end with the stored key.
        assertTrue(avatar, avatar.startsWith("https://" + OssServer.BUCKET + ".") && avatar.endsWith("/" + stored.get(0)));
        assertArrayEquals(OssServer.object(stored.get(0)), new URL(avatar).openStream().readAllBytes()); // it loads
    }

    /** A blank nickname is refused with the screen's own message, and nothing is sent. */
    @Test
    public void blankNicknameIsRefused() throws Exception {
        MainActivityNew home = mineTab();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, MineTab.tap(home, R.id.v_user))
                .setup().get();
        ((EditText) profile.findViewById(R.id.etNickName)).setText("   ");
        // The nickname is only spaces, which counts as blank.
        profile.findViewById(R.id.tvHandle).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The refusal is shown as a toast with the screen's own string.
        assertEquals(profile.getString(R.string.user_info_nick_empty), LoginScreens.lastToast());
        // The save control stays visible, so the user can correct the nickname and try again.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.tvHandle).getVisibility());
        // The display name is still the phone number, so no update was sent.
        assertEquals(PHONE, onServer().getDisplayName());
    }
}
