package com.belderix.project352.activity.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belderix.project352.R;
import com.belderix.project352.activity.MainActivityNew;
import com.belderix.project352.activity.mine.setting.help.HelpAndFeedbackAty;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.AppUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.appserver.AppServer;
import testutil.BoundDevice;
import testutil.HomeScreen;
import testutil.MineTab;
import testutil.Screens;

/** My feedback (help and feedback of the Mine tab): the threads, their unread answers, replying, deleting. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private static final String PHONE = "13800000001";

    @After
    public void tearDown() {
        HomeScreen.close();
        AppUtil.clearClickTime(); // sends and logouts block each other for 10 s, across tests too
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A feedback sent earlier (as the feedback form sends it) that the service has answered; its id. */
    private static int answeredFeedback() {
        // Sent through the same API and body keys the form uses, so the server holds it exactly as
        // if it came from the app.
        Map<String, Object> body = new HashMap<>();
        body.put("feedback_content", "净水器出水很慢");
        body.put("feedback_category_id", 1);
        Network.createMxAPIService().addFeedback(body).blockingFirst();
        // Index 0 is the new feedback only because the account had none before; the reply makes
        // the thread two entries long.
        int id = AppServer.feedbackIdsOf(PHONE).get(0);
        AppServer.replyFeedback(id, "您好，请检查滤芯是否需要更换。");
        return id;
    }

    /** Help and feedback as the Mine tab opens it, then my feedback list from there. */
    private static HelpAndFeedbackAty helpHub() throws Exception {
        MainActivityNew home = MineTab.open(PHONE);
        return Robolectric.buildActivity(HelpAndFeedbackAty.class, MineTab.tap(home, R.id.v_help)).setup().get();
    }

    private static FeedbackActivity myFeedback(HelpAndFeedbackAty help) throws Exception {
        help.findViewById(R.id.ivFeedbackList).performClick();
        idle();
        FeedbackActivity mine = Screens.next(help, FeedbackActivity.class);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // Waiting for one row means the list has loaded the single feedback from
        // answeredFeedback().
        until(() -> list.getChildCount() == 1);
        return mine;
    }

    /** Taps the nearest view from v up that reacts to taps (a row inside the swipe menu's wrapper). */
    private static void tapUp(View v) {
        // Climbs parents until a view with a click listener is found, since the row's text view
        // itself does not react to taps.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    @Test
    public void replyInTheThreadReachesTheService() throws Exception {
        BoundDevice.signIn(PHONE);
        int id = answeredFeedback();
        FeedbackActivity mine = myFeedback(helpHub());
        tapUp(((RecyclerView) mine.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.tvInfo));
        FeedbackDetailActivity thread = Screens.next(mine, FeedbackDetailActivity.class);
        RecyclerView entries = thread.findViewById(R.id.recycler_view_feedback);
        until(() -> entries.getChildCount() == 2);
        // The thread shows the original text with the "反馈bug：" prefix, then the service's answer.
        assertTrue(AddFeedbackActivityTest.texts(entries.getChildAt(0)).contains("反馈bug：净水器出水很慢"));
        assertTrue(AddFeedbackActivityTest.texts(entries.getChildAt(1)).contains("您好，请检查滤芯是否需要更换。"));
        // The send button stays off while the input is empty.
        assertTrue(!thread.findViewById(R.id.tvEnter).isEnabled());

        ((EditText) thread.findViewById(R.id.edFeedback)).setText("已更换滤芯，还是很慢");
        AppUtil.clearClickTime(); // sending is refused within 10 s of the last send anywhere
        thread.findViewById(R.id.tvEnter).performClick();
        // The server thread grows from 2 to 3 entries, with the new text last at index 2.
        until(() -> AppServer.feedbackThread(id).size() == 3);
        assertEquals("已更换滤芯，还是很慢", AppServer.feedbackThread(id).get(2));
        until(() -> entries.getAdapter().getItemCount() == 3); // shown scrolled to the newest
        // The last attached row shows the added text with the "补充信息：" prefix, and the input is
        // cleared after sending.
        until(() -> AddFeedbackActivityTest.texts(entries.getChildAt(entries.getChildCount() - 1))
                .contains("补充信息：已更换滤芯，还是很慢"));
        assertEquals("", ((EditText) thread.findViewById(R.id.edFeedback)).getText().toString());
    }

    /** An unread answer marks help and feedback; reading it hands back no unread ones. */
    @Test
    public void unreadAnswerIsMarkedUntilRead() throws Exception {
        BoundDevice.signIn(PHONE);
        answeredFeedback();
        HelpAndFeedbackAty help = helpHub();
        // The hub marks an unread answer before anything is opened.
        assertEquals(View.VISIBLE, help.findViewById(R.id.unreadFeedback).getVisibility());
        FeedbackActivity mine = myFeedback(help);
        tapUp(((RecyclerView) mine.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.tvInfo));
        FeedbackDetailActivity thread = Screens.next(mine, FeedbackDetailActivity.class);
        until(() -> ((RecyclerView) thread.findViewById(R.id.recycler_view_feedback)).getChildCount() == 2);
        // Opening the thread must mark the answer read on the server.
        until(() -> Network.createMxAPIService().getUnreadMessage().blockingFirst().getData().getFeedback() == 0);

        mine.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(mine).getResultCode());
        Intent back = shadowOf(mine).getResultIntent();
        assertEquals(0, back.getIntExtra("INTENT_KEY1", -1));
        // Robolectric does not hand a result between activities built separately, so the list's
        // result is delivered to the hub by hand.
        shadowOf(help).receiveResult(new Intent(help, FeedbackActivity.class), Activity.RESULT_OK, back);
        // A count of 0 from the list hides the hub's mark, and the hub passes 0 on under the same
        // key when going back.
        assertEquals(View.INVISIBLE, help.findViewById(R.id.unreadFeedback).getVisibility());
        help.onBackPressed();
        assertEquals(0, shadowOf(help).getResultIntent().getIntExtra("INTENT_KEY1", -1));
    }

    @Test
    public void swipedAwayFeedbackIsDeleted() throws Exception {
        BoundDevice.signIn(PHONE);
        answeredFeedback();
        FeedbackActivity mine = myFeedback(helpHub());
        View row = ((RecyclerView) mine.findViewById(R.id.recyclerView)).getChildAt(0);
        // The delete item of the swipe menu is found by its text even while hidden, then tapped
        // through its clickable parent.
        tapUp(textView(row, mine.getString(R.string.common_delete)));

        until(() -> AppServer.feedbackIdsOf(PHONE).isEmpty());
        until(() -> ((RecyclerView) mine.findViewById(R.id.recyclerView)).getChildCount() == 0);
        // Deleting the only feedback empties the server and the list and shows the empty layout.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.layoutEmpty).getVisibility());
    }

    /** The text view showing text within view (also hidden ones, as a swipe menu's items are). */
    private static View textView(View view, String text) {
        // Depth-first search that returns the first match and ignores visibility; null if no view
        // in the tree shows that text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
