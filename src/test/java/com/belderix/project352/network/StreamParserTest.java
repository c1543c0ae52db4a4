/*
 * Feeds a fixed server-sent event body through StreamParser.parseStream, collects the resulting
 * Flow into a list on a blocking coroutine, and compares the parsed ChatSendRes items with the
 * expected sequence, in order.
 */
package com.belderix.project352.network;

import static org.junit.Assert.assertEquals;

import com.belderix.project352.model.res.ChatSendRes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What StreamParser takes from a server-sent event stream. */
@RunWith(RobolectricTestRunner.class)
public class StreamParserTest {

    /** Only "data:" lines with JSON count; others, empty data and a broken line are passed over. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void takesTheDataLinesAndSkipsTheRest() throws Exception {
        // The stream holds an event line, a comment line, an empty data line, a data line cut off
        // before its JSON closes, and a data line with no space after the colon. Only three lines
        // carry complete JSON, so exactly three items are expected.
        String stream = "event: message\n"
                + "data: {\"content\":\"滤芯\",\"done\":false}\n\n"
                + ": keep-alive\n"
                + "data:\n"
                + "data: {\"content\":\"寿命\n"
                + "data:{\"content\":\"六个月\",\"done\":false}\n\n"
                + "data: {\"content\":\"\",\"done\":true}\n\n";
        ResponseBody body = ResponseBody.create(stream, MediaType.get("text/event-stream"));

        Flow<ChatSendRes> flow = new StreamParser().parseStream(body);
        // runBlocking runs the suspending FlowKt.toList from Java by passing the lambda's
        // continuation through; the raw cast to Continuation is what the SuppressWarnings covers.
        List<?> items = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FlowKt.toList(flow, new ArrayList<ChatSendRes>(), (Continuation) cont));

        assertEquals(Arrays.asList(new ChatSendRes("滤芯", false), new ChatSendRes("六个月", false),
                new ChatSendRes("", true)), items);
    }
}
