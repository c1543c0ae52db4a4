package com.belderix.project352.activity.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belderix.project352.R;
import com.belderix.project352.activity.MainActivityNew;
import com.belderix.project352.activity.mine.setting.help.HelpAndFeedbackAty;
import com.belderix.project352.activity.mine.user.CropActivity;
import com.belderix.project352.activity.mine.user.PictureActivity;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.log.MxLog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.appserver.AppServer;
import standin.oss.OssServer;
import standin.smtp.SmtpServer;
import testutil.BoundDevice;
import testutil.HomeScreen;
import testutil.LoginScreens;
import testutil.MineTab;
import testutil.Phone;
import testutil.Screens;

/** Sending feedback (the feedback form of the help pages), its log e-mail, and the answer in my feedback. */
@RunWith(RobolectricTestRunner.class)
public class AddFeedbackActivityTest {

    private static final String PHONE = "13800000001";

    @After
    public void tearDown() {
        HomeScreen.close();
        AppUtil.clearClickTime(); // sends and logouts block each other for 10 s, across tests too
    }

    /** The visible texts of a view and its children, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the activity through create, start and resume and returns the instance.
     */
    private static <T extends Activity> T open(Class<T> type, android.content.Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void feedbackWithAPhotoIsSentMailedAndItsReplyFoundInMyFeedback() throws Exception {
        BoundDevice.signIn(PHONE);
        SmtpServer.start();
        SmtpServer.reset();
        OssServer.reset();
        // Writes one HTTP log entry, so the app has a log to send by mail.
        MxLog.Companion.print(MxLog.TYPE_HTTP, "GET /api/personal/info 200");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_0002.jpg");
        // A plain 640×480 JPEG in the cache directory, offered as the album's only picture.
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Phone.albumHolds(photo);

        MainActivityNew home = MineTab.open(PHONE);
        HelpAndFeedbackAty help = open(HelpAndFeedbackAty.class, MineTab.tap(home, R.id.v_help));
        help.findViewById(R.id.ivPurifier).performClick();
        idle();
        HelpActivity faqs = Screens.next(help, HelpActivity.class);
        faqs.findViewById(R.id.tv_feedback).performClick();
        AddFeedbackActivity form = Screens.next(faqs, AddFeedbackActivity.class);

        ((EditText) form.findViewById(R.id.edFeedback)).setText("净水器出水很慢");
        RecyclerView photos = form.findViewById(R.id.recycler_view);
        // The photo grid starts with two children, child 0 being the add tile; after one photo it
        // has three.
        until(() -> photos.getChildCount() == 2);
        photos.getChildAt(0).performClick(); // the "add" tile
        idle();
        MineTab.tapPopup(R.id.btnPopAlbum);
        PictureActivity album = Screens.next(form, PictureActivity.class);
        RecyclerView pictures = album.findViewById(R.id.recyclerView);
        until(() -> pictures.getChildCount() == 1);
        pictures.getChildAt(0).performClick();
        CropActivity preview = Screens.next(album, CropActivity.class);
        // Confirming waits until the crop screen's OSS client is set up.
        until(() -> preview.oss != null);
        preview.findViewById(R.id.tvEnter).performClick();
        until(() -> photos.getChildCount() == 3);
        // The tile added at child 2 shows "1/3" as its first visible text.
        assertEquals("1/3", texts(photos.getChildAt(2)).get(0));

        // Sending is refused within 10 s of the last send or logout, so the timer is cleared just
        // before the tap.
        AppUtil.clearClickTime();
        form.findViewById(R.id.btnEnter).performClick();
        // The form closes only once sending succeeded, then shows the feedback_success toast.
        until(form::isFinishing);
        assertEquals(form.getString(R.string.feedback_success), LoginScreens.lastToast());

        // On the server: the text; on OSS: the photo.
        List<Integer> sent = AppServer.feedbackIdsOf(PHONE);
        assertEquals(1, sent.size());
        assertEquals(List.of("净水器出水很慢"), AppServer.feedbackThread(sent.get(0)));
        assertEquals(1, OssServer.keys().size());
        // The app's log files went out by mail, subject the account.
        until(() -> SmtpServer.received().size() == 1);
        SmtpServer.Mail mail = SmtpServer.received().get(0);
        assertEquals(List.of("log.receiver@mail.example"), mail.to);
        assertEquals(PHONE, mail.subject);
        assertFalse(mail.attachments.isEmpty());

        // The reply is added on the server before my feedback is opened, so the list loads it and
        // marks the row as answered with feedback_reply_yes.
        AppServer.replyFeedback(sent.get(0), "您好，请检查滤芯是否需要更换。");
        help.findViewById(R.id.ivFeedbackList).performClick();
        idle();
        FeedbackActivity mine = Screens.next(help, FeedbackActivity.class);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        until(() -> list.getChildCount() == 1);
        assertEquals("净水器出水很慢", ((TextView) list.getChildAt(0).findViewById(R.id.tvInfo)).getText().toString());
        assertEquals(mine.getString(R.string.feedback_reply_yes),
                ((TextView) list.getChildAt(0).findViewById(R.id.tvReply)).getText().toString());

    }

    /** The send button stays off until there is text or a photo. */
    @Test
    public void nothingToSendKeepsTheButtonOff() throws Exception {
        BoundDevice.signIn(PHONE);
        AddFeedbackActivity form = open(AddFeedbackActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), AddFeedbackActivity.class));
        // The button follows the text: off when empty, on after "很好用", off again once cleared.
        assertFalse(form.findViewById(R.id.btnEnter).isEnabled());
        ((EditText) form.findViewById(R.id.edFeedback)).setText("很好用");
        assertTrue(form.findViewById(R.id.btnEnter).isEnabled());
        ((EditText) form.findViewById(R.id.edFeedback)).setText("");
        assertFalse(form.findViewById(R.id.btnEnter).isEnabled());
    }

    /** The text form (from the help hub): empty text ends in its own message and nothing is sent. */
    @Test
    public void emptyTextIsRefusedByTheTextForm() throws Exception {
        BoundDevice.signIn(PHONE);
        MainActivityNew home = MineTab.open(PHONE);
        HelpAndFeedbackAty help = open(HelpAndFeedbackAty.class, MineTab.tap(home, R.id.v_help));
        help.findViewById(R.id.ivFeedback).performClick();
        idle();
        // The older text form is opened from ivFeedback, not from the FAQ screen.
        AddFeedbackOldActivity form = Screens.next(help, AddFeedbackOldActivity.class);
        ((EditText) form.findViewById(R.id.edFeedback)).setText("   ");
        form.findViewById(R.id.tvEnter).performClick();
        idle();

        assertEquals("反馈内容不能为空", LoginScreens.lastToast());
        assertFalse(form.isFinishing());
        assertTrue(AppServer.feedbackIdsOf(PHONE).isEmpty());
    }
}
