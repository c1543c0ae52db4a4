/*
 * Drives the AI assistant chat screen under Robolectric against AiServer. Before every test, setUp
 * signs an account in, resets and starts AiServer, and initialises the Unicorn SDK. tearDown then
 * winds down every controller that open() recorded. Helpers read the chat list as shown text, type
 * and send a question, and follow a streamed answer through the LiveData of the screen's AiVM. The
 * tests cover asking from the home sofa, the Mine tab's floating button, history and paging, voice
 * input, the service-hours check and refused questions. Screens are built through open() so that
 * they are waited on and torn down.
 */
package com.belderix.project352.activity.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.belderix.project352.R;
import com.belderix.project352.activity.MainActivityNew;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.belderix.project352.widget.VoiceView;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;
import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import standin.ai.AiServer;
import testutil.BoundDevice;
import testutil.HomeScreen;
import testutil.MineTab;

/** The AI assistant screen (ChatActivity) of a signed-in user, over the AI server's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class ChatActivityTest {

    /**
     * One account serves as the sign-in, the stored "user_account" and the AiServer session key,
     * so sessionOf(PHONE) returns exactly the exchanges this screen sent.
     */
    private static final String PHONE = "13800000001";
    /**
     * The greeting appended after any history rows. open() waits until it is the last row, so its
     * presence marks the end of the first load.
     */
    private static final String PROLOGUE = "您好，我是您的智能助手，可以问我设备使用、滤芯、配网等问题。";
    /**
     * Every controller built by open(), kept so tearDown can release them all, including when a
     * test opens two screens.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        BoundDevice.signIn(PHONE);
        SharedPreferenceUtil.putString("user_account", PHONE);
        // AiServer is reset before it starts, for each test. Assertions on session sizes, such as
        // an empty session in emptyQuestionIsNotSent, count only this test's exchanges.
        AiServer.reset();
        AiServer.start();
        // Home has started the service SDK by the time the assistant can be opened.
        Unicorn.initSdk();
    }

    @After
    public void tearDown() {
        // Each controller goes through pause, stop and destroy in lifecycle order, whatever state
        // the test left it in.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        HomeScreen.close();
        // Clears the recognised text that spokenQuestionIsAsked supplies, so it cannot carry into
        // later tests in the same JVM.
        System.clearProperty("sparkchain.asr.text");
    }

    private ChatActivity open(Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start and resume and makes it visible.
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        // The controller is recorded before the wait, so tearDown still destroys it if the wait
        // below fails.
        opened.add(c);
        ChatActivity chat = c.get();
        // History rows come before the prologue, so once the prologue is last the history load has
        // finished too.
        until(() -> !rows(chat).isEmpty() && rows(chat).get(rows(chat).size() - 1).equals(PROLOGUE));
        return chat;
    }

    /** The texts of the chat list's rows as shown, top to bottom. */
    private static List<String> rows(ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.rv_chat);
        List<String> texts = new ArrayList<>();
        // Only positions with a bound view holder are read. Rows outside the laid-out area give
        // null and are skipped, so the result can be shorter than the adapter's item count.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                texts.add(((TextView) holder.itemView.findViewById(R.id.tv_message)).getText().toString());
            }
        }
        return texts;
    }

    private static String lastRow(ChatActivity chat) {
        List<String> rows = rows(chat);
        // An empty list gives "" rather than throwing, so watchAnswer can record a value even
        // before any row exists.
        return rows.isEmpty() ? "" : rows.get(rows.size() - 1);
    }

    private static AiVM vm(ChatActivity chat) {
        // ViewModelProvider scoped to the activity returns the same AiVM instance the screen
        // itself uses, so its LiveData and data are the screen's own.
        return new ViewModelProvider(chat).get(AiVM.class);
    }

    private static void ask(ChatActivity chat, String question) {
        ((TextView) chat.findViewById(R.id.et_content)).setText(question);
        // With text in the box this sends it. With an empty box the same click switches to voice
        // input, as emptyQuestionIsNotSent and spokenQuestionIsAsked rely on.
        chat.findViewById(R.id.btn_send).performClick();
    }

    /**
     * Follows the last row until the stream ends; gives the texts it showed, in order. The row is
     * read each time the screen is told of a change, with the list laid out right then: polling
     * would miss the wait text whenever the first piece lands before the next frame.
     */
    private static List<String> watchAnswer(ChatActivity chat) throws InterruptedException {
        List<String> seen = new ArrayList<>();
        AiVM vm = vm(chat);
        RecyclerView list = chat.findViewById(R.id.rv_chat);
        // Each notification forces a measure and layout at the list's current size, so the view
        // holders match the adapter before the last row is read.
        Observer<Object> onChange = change -> {
            list.requestLayout();
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            String text = lastRow(chat);
            // Only a change of text is recorded. For example, three notifications showing "A",
            // "A", "AB" give ["A", "AB"].
            if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(text)) {
                seen.add(text);
            }
        };
        // Both LiveData are watched: whole-list changes and in-place streaming updates.
        // observeForever needs no lifecycle owner, so the finally block must remove both or they
        // outlive the test.
        vm.getMDataChanged().observeForever(onChange);
        vm.getStreamingUpdate().observeForever(onChange);
        try {
            // Finished means streaming is FALSE and the session holds an even count, so every
            // question has its answer recorded. Status alone could read false or null before the
            // stream even starts; equals treats null as not finished.
            until(() -> Boolean.FALSE.equals(vm.getStreamingStatus().getValue())
                    && AiServer.sessionOf(PHONE).size() % 2 == 0);
        } finally {
            vm.getMDataChanged().removeObserver(onChange);
            vm.getStreamingUpdate().removeObserver(onChange);
        }
        return seen;
    }

    @Test
    public void newUserAsksFromTheHomeSofaAndSeesTheAnswerStreamIn() throws Exception {
        HomeScreen.phoneReady();
        MainActivityNew home = HomeScreen.open(PHONE);
        ShadowSettings.setCanDrawOverlays(true);
        Thread.sleep(600); // the sofa ignores a tap within 500 ms of the last one
        home.findViewById(R.id.iv_sofa).performClick();
        // Robolectric records the started activity instead of launching it, so the intent is read
        // here and opened by hand.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());

        ChatActivity chat = open(intent);
        ask(chat, "filter life?");
        // Sending empties the input box.
        assertEquals("", ((TextView) chat.findViewById(R.id.et_content)).getText().toString());
        List<String> seen = watchAnswer(chat);

        List<String> rows = rows(chat);
        // The question row sits directly above the answer row.
        assertEquals("filter life?", rows.get(rows.size() - 2));
        String markdown = "滤芯寿命可在设备页的滤芯一栏查看，剩余不足10%时首页会提醒更换；"
                + "更换新滤芯后，请在设备设置里复位滤芯寿命。详见[滤芯更换指南](https://appapi.example/h5/filter)。";
        // Once complete, the answer's markdown link shows as its text only.
        assertEquals(markdown.replace("[滤芯更换指南](https://appapi.example/h5/filter)", "滤芯更换指南"),
                rows.get(rows.size() - 1));
        // Before that: the wait text, then the answer as it grows, piece by piece.
        String waitText = vm(chat).getWaitText();
        // Keeps the texts seen after the wait text, leaving out the last one, which is the
        // rendered answer with its link reduced to text. If the wait text was never seen, indexOf
        // gives -1 and the slice starts at index 0.
        List<String> pieces = new ArrayList<>(seen.subList(seen.indexOf(waitText) + 1, seen.size() - 1));
        assertTrue("pieces: " + pieces, pieces.size() >= 3);
        for (int i = 0; i < pieces.size(); i++) {
            // Each piece must be a prefix of the raw markdown and strictly longer than the one
            // before, so the streamed text only ever grows.
            assertTrue(pieces.get(i), markdown.startsWith(pieces.get(i)));
            assertTrue(i == 0 || pieces.get(i).length() > pieces.get(i - 1).length());
        }
        // AiServer stores the exchange as two entries, and the answer in raw markdown, not as
        // displayed.
        assertEquals(Arrays.asList("question: filter life?", "answer: " + markdown), AiServer.sessionOf(PHONE));
    }

    /** On the Mine tab the assistant's floating button stands over the screen: a tap on it opens the assistant. */
    @Test
    public void floatingButtonOfTheMineTabOpensTheAssistant() throws Exception {
        FloatingButtonManager.getInstance().destroy(); // one per process: a screen of an earlier test may hold it
        // Waits for the destroy to take effect, so the showing check after the Mine tab opens is
        // not satisfied by a leftover button.
        until(() -> !FloatingButtonManager.getInstance().isShowing());
        ShadowSettings.setCanDrawOverlays(true);
        MainActivityNew home = MineTab.open(PHONE);
        until(() -> FloatingButtonManager.getInstance().isShowing());
        View window = null;
        // Scans every attached root view for the one holding the floating icon. The last match
        // wins; with no match, window stays null and the next line throws.
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view.findViewById(R.id.iv_floating_button) != null) {
                window = view;
            }
        }
        View icon = window.findViewById(R.id.iv_floating_button);
        // Waits until the icon is laid out, so the centre computed below lies on it.
        until(() -> icon.getHeight() > 0);

        int[] at = new int[2];
        icon.getLocationInWindow(at);
        // The centre is taken in window coordinates because the events go to the window's root
        // view. For example, an icon at (300, 600) sized 60×60 gives (330, 630).
        float x = at[0] + icon.getWidth() / 2f, y = at[1] + icon.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and then an up at the same point 100 ms apart make a tap rather than a drag.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));

        assertEquals(ChatActivity.class.getName(), MineTab.started(home).getComponent().getClassName());
        // Destroys the process-wide button again so it does not reach later tests.
        FloatingButtonManager.getInstance().destroy();
    }

    @Test
    public void historyShowsTheUsersOwnExchangesThenThePrologue() throws Exception {
        AiServer.addExchange(PHONE, "甲醛怎么办？", "开窗通风。");
        // An exchange of another account, placed between this user's two, checks that history is
        // filtered by account.
        AiServer.addExchange("13900000002", "别人的问题", "别人的回答");
        AiServer.addExchange(PHONE, "怎么配网？", "长按Wi-Fi键。");

        ChatActivity chat = open(new Intent());

        // History shows oldest first, each exchange as question then answer, with the prologue
        // last and the other account's rows absent.
        assertEquals(Arrays.asList("甲醛怎么办？", "开窗通风。", "怎么配网？", "长按Wi-Fi键。", PROLOGUE), rows(chat));
    }

    /** A page holds 50 rows, newest first; pulling down puts the older page in front, in time order. */
    @Test
    public void pullingDownLoadsTheOlderPageInFront() throws Exception {
        // Thirty exchanges make 60 entries. The first page holds the newest 50, that is exchanges
        // 6 to 30, plus the prologue, which gives 51 with "问题6" first.
        for (int i = 1; i <= 30; i++) {
            AiServer.addExchange(PHONE, "问题" + i, "回答" + i);
        }
        ChatActivity chat = open(new Intent());
        AiVM vm = vm(chat);
        assertEquals(51, vm.getMData().size());
        assertEquals("问题6", vm.getMData().get(0).getContent());

        ((SmartRefreshLayout) chat.findViewById(R.id.swipe_refresh)).autoRefresh();
        // The older page adds the remaining 10 entries (exchanges 1 to 5) in front: 61 in all,
        // "问题6" moves to index 10, and no page is left.
        until(() -> vm.getMData().size() == 61);
        assertEquals("问题1", vm.getMData().get(0).getContent());
        assertEquals("问题6", vm.getMData().get(10).getContent());
        assertFalse(vm.getHasMore());
    }

    @Test
    public void spokenQuestionIsAsked() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The recognised text comes from this system property. It is set before the screen opens
        // and cleared in tearDown.
        System.setProperty("sparkchain.asr.text", "滤芯多久换一次");
        ChatActivity chat = open(new Intent());

        chat.findViewById(R.id.btn_send).performClick(); // with no text typed: switch to voice input
        VoiceView voice = chat.findViewById(R.id.voice_view);
        // Waits until the voice view is shown and measured, so the touch at its centre lands
        // inside it.
        until(() -> voice.getVisibility() == View.VISIBLE && voice.getWidth() > 0);
        long now = SystemClock.uptimeMillis();
        float x = voice.getWidth() / 2f, y = voice.getHeight() / 2f;
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A condition that holds at once, so until runs a single time between the press and the
        // release.
        until(() -> true);
        // The release comes 800 ms after the press, a held press rather than a tap.
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now + 800, MotionEvent.ACTION_UP, x, y, 0));
        // Two entries mean the spoken question and its answer were both recorded.
        until(() -> AiServer.sessionOf(PHONE).size() == 2);

        List<String> rows = rows(chat);
        assertEquals("滤芯多久换一次", rows.get(rows.size() - 2));
        // Only the answer's opening is checked, as it arrives from the same server reply as in the
        // sofa test.
        assertTrue(lastRow(chat).startsWith("滤芯寿命可在设备页"));
    }

    /** Within the service hours the Qiyu service screen opens; outside them the hours are told instead. */
    @Test
    public void humanServiceOpensOnlyWithinServiceHours() throws Exception {
        // The time is read in AiServer's zone and truncated to minutes, so the hours in the toast
        // print exactly as passed below.
        LocalTime now = LocalTime.now(AiServer.ZONE).truncatedTo(ChronoUnit.MINUTES);
        // A window from one hour before to one hour after now contains the current time.
        AiServer.setServiceHours(now.minusHours(1), now.plusHours(1));
        ChatActivity chat = open(new Intent());
        chat.findViewById(R.id.ll_customer_service).performClick();
        Intent service = shadowOf(chat).getNextStartedActivity();
        assertEquals(ServiceMessageActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("人工客服", service.getStringExtra(ServiceMessageFragment.ARG_TITLE));
        // The service session carries the account as the ConsultSource's custom field.
        assertEquals(PHONE, ((ConsultSource) service.getSerializableExtra(ServiceMessageFragment.ARG_SOURCE)).custom);

        // This window starts an hour from now, so the current time falls outside it.
        AiServer.setServiceHours(now.plusHours(1), now.plusHours(2));
        ChatActivity later = open(new Intent());
        later.findViewById(R.id.ll_customer_service).performClick();
        // Outside the hours nothing is started, and the toast prints both bounds with LocalTime's
        // toString, for example "11:15-12:15".
        assertNull(shadowOf(later).getNextStartedActivity());
        assertEquals("人工客服服务时间为每天" + now.plusHours(1) + "-" + now.plusHours(2) + "，请在服务时间内联系人工客服",
                ShadowToast.getTextOfLatestToast());
    }

    /** An empty question is not sent (the button switches to voice input), nor one while the answer is awaited. */
    @Test
    public void emptyQuestionIsNotSent() throws Exception {
        ChatActivity chat = open(new Intent());
        int before = rows(chat).size();

        // An empty question adds no row and no session entry, and shows the voice view instead.
        ask(chat, "");
        until(() -> true);
        assertEquals(before, rows(chat).size());
        assertTrue(AiServer.sessionOf(PHONE).isEmpty());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.voice_view).getVisibility());

        // The voice view is showing now, so this click returns the screen to typing.
        chat.findViewById(R.id.btn_send).performClick(); // back to typing
        // the second comes before the main thread has taken any piece of the first answer
        ask(chat, "滤芯");
        ask(chat, "配网");
        // The second question is refused while the first is awaited, with a toast that reads the
        // same as the wait text.
        assertEquals(vm(chat).getWaitText(), ShadowToast.getTextOfLatestToast());
        watchAnswer(chat);
        // Only the first question and its answer reach the server: two entries.
        assertEquals(2, AiServer.sessionOf(PHONE).size());
    }
}
