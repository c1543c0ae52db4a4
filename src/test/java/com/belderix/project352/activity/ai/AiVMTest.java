package com.belderix.project352.activity.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static testutil.BoundDevice.until;

import com.belderix.project352.model.res.ChatData;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ai.AiServer;
import testutil.BoundDevice;

/** How AiVM puts a streamed answer together, and what it does when the ask fails. */
@RunWith(RobolectricTestRunner.class)
public class AiVMTest {

    private static final String PHONE = "13800000001";

    @Before
    public void setUp() throws Exception {
        BoundDevice.signIn(PHONE);
        SharedPreferenceUtil.putString("user_account", PHONE);
        AiServer.reset();
        AiServer.start();
    }

    private static List<String> contents(AiVM vm) {
        List<String> out = new ArrayList<>();
        for (ChatData d : vm.getMData()) {
            out.add(d.getType() + ": " + d.getContent());
        }
        return out;
    }

    /** Pieces add up in the answer row; dots shown while thinking give way to the first words. */
    @Test
    public void piecesAddUpAndLeadingDotsGiveWay() throws Exception {
        AiServer.addAnswer("夜间", "...夜间模式会调低风速并关闭灯光。");
        AiServer.setStreaming(3, 20);
        AiVM vm = new AiVM();
        List<Boolean> status = new ArrayList<>();
        vm.getStreamingStatus().observeForever(status::add);

        vm.sendChatMsgStream("夜间模式是什么");
        until(() -> status.size() == 2);

        assertEquals(Arrays.asList(true, false), status);
        assertEquals(Arrays.asList("question: 夜间模式是什么", "answer: 夜间模式会调低风速并关闭灯光。"), contents(vm));
        assertFalse(vm.isStreaming());
    }

    /** A refused ask drops the empty answer row, keeps the question and tells the server's reason. */
    @Test
    public void refusedAskDropsTheAnswerRowAndTellsWhy() throws Exception {
        Network.refreshToken("expired-token");
        AiVM vm = new AiVM();
        List<String> errors = new ArrayList<>();
        vm.getErrorMessage().observeForever(errors::add);

        vm.sendChatMsgStream("滤芯多久换");
        until(() -> !errors.isEmpty());

        assertEquals(Arrays.asList("登录已失效，请重新登录"), errors);
        assertEquals(Arrays.asList("question: 滤芯多久换"), contents(vm));
        assertEquals(Boolean.FALSE, vm.getStreamingStatus().getValue());
    }

    /** An older page that loads while an answer streams in leaves the answer growing in its own row. */
    @Test
    public void olderPageLoadedWhileStreamingKeepsTheAnswerInItsRow() throws Exception {
        for (int i = 1; i <= 30; i++) {
            AiServer.addExchange(PHONE, "问题" + i, "回答" + i);
        }
        AiServer.addAnswer("夜间", "夜间模式会调低风速并关闭灯光，让您睡得更安稳。");
        AiServer.setStreaming(2, 100);
        AiVM vm = new AiVM();
        vm.getChatDetail();
        until(() -> vm.getMData().size() == 51);

        vm.sendChatMsgStream("夜间模式是什么");
        until(() -> !vm.getMData().get(vm.getMData().size() - 1).getContent().isEmpty());
        vm.loadMore();
        until(() -> vm.getMData().size() == 63);
        until(() -> Boolean.FALSE.equals(vm.getStreamingStatus().getValue()));

        List<String> rows = contents(vm);
        assertEquals("answer: 夜间模式会调低风速并关闭灯光，让您睡得更安稳。", rows.get(62));
        assertEquals("answer: 回答30", rows.get(59));
    }
}
