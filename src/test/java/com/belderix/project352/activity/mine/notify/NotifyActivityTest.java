package com.belderix.project352.activity.mine.notify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belderix.project352.R;
import com.belderix.project352.network.Network;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.appserver.AppServer;
import testutil.BoundDevice;

/** The user's messages (NotifyActivity, from the Mine tab) over the app server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NotifyActivityTest {

    private static final String PHONE = "13800000001";

    /**
     * Controller of the screen opened by open(); kept so tearDown can take it through pause, stop
     * and destroy, and null when no test opened one.
     */
    private ActivityController<NotifyActivity> screen;

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    private NotifyActivity open(int unread) {
        // The caller's unread count travels in "INTENT_KEY1"; the screen sends the count back
        // under the same key when closed (2 in, 1 out after one is read).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotifyActivity.class).putExtra("INTENT_KEY1", unread);
        screen = Robolectric.buildActivity(NotifyActivity.class, intent).setup();
        return screen.get();
    }

    /**
     * Reads only the rows attached to the RecyclerView, in layout order, so it reflects what is
     * shown, not the adapter's full data.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tvNotifyTitle)).getText().toString());
        }
        return titles;
    }

    /** The unread count the app server keeps (what the home screen's dot is made from). */
    private static int unreadOnServer() {
        // blockingFirst waits for the server's reply, so the value can be polled inside until().
        return Network.createMxAPIService().getUnreadMessage().blockingFirst().getData().getPush();
    }

    @Test
    public void messagesAreListedNewestFirstAndReadOnOpening() throws Exception {
        BoundDevice.bind(PHONE, "a1A09hhvpmQ", "s100-a", null).close();
        // Added oldest first, so newest-first order puts "设备已共享" at row 0 and "滤芯提醒" at row 1.
        AppServer.addMessage(PHONE, "滤芯提醒", "您的净水器滤芯即将到期");
        AppServer.addMessage(PHONE, "设备已共享", "您的设备已共享给 13800000002");
        NotifyActivity notify = open(2);
        RecyclerView list = notify.findViewById(R.id.recyclerView);
        until(() -> list.getChildCount() == 2);
        assertEquals(List.of("设备已共享", "滤芯提醒"), titles(list));

        // Row 1 is the older message; opening it must drop the server's unread count from 2 to 1
        // and hide that row's unread mark.
        list.getChildAt(1).performClick();
        until(() -> unreadOnServer() == 1);
        until(() -> list.getChildAt(1).findViewById(R.id.vUnread).getVisibility() == View.INVISIBLE);

        // Going back reports RESULT_OK with the remaining unread count: 2 given at open minus the
        // one read is 1.
        notify.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(notify).getResultCode());
        assertEquals(1, shadowOf(notify).getResultIntent().getIntExtra("INTENT_KEY1", -1));
    }

    @Test
    public void selectedMessagesAreDeleted() throws Exception {
        BoundDevice.bind(PHONE, "a1A09hhvpmQ", "s100-a", null).close();
        AppServer.addMessage(PHONE, "滤芯提醒", "您的净水器滤芯即将到期");
        AppServer.addMessage(PHONE, "设备已共享", "您的设备已共享给 13800000002");
        NotifyActivity notify = open(2);
        RecyclerView list = notify.findViewById(R.id.recyclerView);
        until(() -> list.getChildCount() == 2);

        // tvHandle switches the list to selection mode; the row's checkbox appearing shows the
        // mode is on before a row is tapped.
        notify.findViewById(R.id.tvHandle).performClick();
        until(() -> list.getChildAt(0).findViewById(R.id.cbSelect).getVisibility() == View.VISIBLE);
        // In selection mode a tap selects row 0 ("设备已共享") instead of opening it.
        list.getChildAt(0).performClick();
        notify.findViewById(R.id.tvDeleteAll).performClick();
        // Only the unselected older message stays, and since both were unread, removing one leaves
        // the server count at 1.
        until(() -> titles(list).equals(List.of("滤芯提醒")));
        assertEquals(1, unreadOnServer());
    }
}
