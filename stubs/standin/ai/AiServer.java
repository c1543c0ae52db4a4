/*
 * Stand-in for the AI assistant's server (AIService, host "appapi.example"), which can't be had here:
 *  - /api/busCsChat/bcc/getUserSessionList: the signed-in user's chat history, paged the way the app
 *    asks for it (order, beforeId / afterId, limit);
 *  - /api/busCsChat/bcc/sendChatMsg: the answer to a question, streamed as server-sent events
 *    ("data: {"content": piece, "done": false}" lines, then one with done true), built from the
 *    stand-in's knowledge entries whose keyword the question contains; question and answer join the
 *    user's history;
 *  - /base/api/sys/getApiByDictType: its dictionary (the prologue, the text shown while waiting) and
 *    the human service hours ("seviceTime": the hours and whether now is within them, "servicePrompt":
 *    the hours told to the user);
 *  - /h5/filter: the filter guide its answers link to.
 * The user is the account of the app server's access token the request carries
 * (AppServer.accountOfToken). Answers come in the AI server's envelope: code 100 on success.
 */
package standin.ai;

import standin.StandIn;
import standin.StandIn.Reply;
import standin.StandIn.Request;
import standin.appserver.AppServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class AiServer {

    /** The host AIService names. */
    public static final String HOST = "appapi.example";
    public static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    private static final int OK = 100;
    private static final Object LOCK = new Object();

    private static final class Message {
        String id;
        String type;
        String content;
        long createdAt;
    }

    private static final Map<String, List<Message>> sessions = new HashMap<>();
    private static final Map<String, String> dict = new HashMap<>();
    private static final Map<String, String> knowledge = new LinkedHashMap<>();
    private static LocalTime serviceFrom;
    private static LocalTime serviceTo;
    private static long chunkDelayMillis;
    private static int chunkChars;
    private static long nextId;
    private static long lastCreatedAt;

    static {
        reset();
    }

    private AiServer() {
    }

    // ------------------------------------------------------------------ setup for runs and tests

    /** Registers this server with the stand-in and starts it. */
    public static void start() {
        StandIn.route(HOST, AiServer::handle);
        StandIn.start();
    }

    /** Forgets all sessions and puts back the default dictionary, knowledge and service hours. */
    public static void reset() {
        synchronized (LOCK) {
            sessions.clear();
            dict.clear();
            knowledge.clear();
            nextId = 1;
            lastCreatedAt = 0;
            chunkDelayMillis = 40;
            chunkChars = 6;
            serviceFrom = LocalTime.of(9, 0);
            serviceTo = LocalTime.of(21, 0);
            dict.put("prologue", "您好，我是您的智能助手，可以问我设备使用、滤芯、配网等问题。");
            dict.put("soothingLanguage", "稍等我一下，正在思考回答你的问题...");
            knowledge.put("滤芯", "滤芯寿命可在设备页的滤芯一栏查看，剩余不足10%时首页会提醒更换；"
                    + "更换新滤芯后，请在设备设置里复位滤芯寿命。详见[滤芯更换指南](https://" + HOST + "/h5/filter)。");
            knowledge.put("filter", knowledge.get("滤芯"));
            knowledge.put("配网", "配网时请让手机连上2.4GHz的Wi-Fi，长按设备的Wi-Fi键至指示灯快闪，"
                    + "再在首页点“+”添加设备，按提示操作即可。");
            knowledge.put("甲醛", "净化器开启自动模式后会按甲醛浓度调节风量，新装修的房间建议开窗通风并持续开启净化器。");
        }
    }

    /** The human service hours (in China's time zone); from after to means over midnight. */
    public static void setServiceHours(LocalTime from, LocalTime to) {
        synchronized (LOCK) {
            serviceFrom = from;
            serviceTo = to;
        }
    }

    /** A dictionary value ("prologue", "soothingLanguage"); null removes it. */
    public static void setDict(String dictType, String value) {
        synchronized (LOCK) {
            if (value == null) {
                dict.remove(dictType);
            } else {
                dict.put(dictType, value);
            }
        }
    }

    /** A knowledge entry: questions containing keyword are answered with answer. */
    public static void addAnswer(String keyword, String answer) {
        synchronized (LOCK) {
            knowledge.put(keyword, answer);
        }
    }

    /** How the answer is streamed: chars per piece and the pause before each piece. */
    public static void setStreaming(int charsPerPiece, long delayMillis) {
        synchronized (LOCK) {
            chunkChars = charsPerPiece;
            chunkDelayMillis = delayMillis;
        }
    }

    /** A question and its answer in phone's history, as if asked earlier. */
    public static void addExchange(String phone, String question, String answer) {
        synchronized (LOCK) {
            add(phone, "question", question);
            add(phone, "answer", answer);
        }
    }

    /** phone's history, oldest first, each entry "type: content". */
    public static List<String> sessionOf(String phone) {
        synchronized (LOCK) {
            List<String> out = new ArrayList<>();
            for (Message m : sessions.getOrDefault(phone, Collections.emptyList())) {
                out.add(m.type + ": " + m.content);
            }
            return out;
        }
    }

    // ------------------------------------------------------------------ requests

    private static Reply handle(Request r) throws Exception {
        switch (r.path) {
            case "/base/api/sys/getApiByDictType":
                return dictType(r.params().get("dictType"));
            case "/api/busCsChat/bcc/getUserSessionList": {
                String phone = user(r);
                return phone == null ? unauthorized() : sessionList(phone, r.params());
            }
            case "/api/busCsChat/bcc/sendChatMsg": {
                String phone = user(r);
                return phone == null ? unauthorized() : send(phone, r.params().get("msg"));
            }
            case "/h5/filter":
                return Reply.text("text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                        + "<title>滤芯更换指南</title></head><body><h1>滤芯更换指南</h1><p>1. 关机并拔下电源；"
                        + "2. 打开滤芯仓盖，取出旧滤芯；3. 撕去新滤芯的包装袋，按箭头方向装入；4. 盖好仓盖开机，"
                        + "在设备页复位滤芯寿命。</p></body></html>");
            default:
                return Reply.status(404, "no such path " + r.path);
        }
    }

    private static String user(Request r) {
        String header = r.header("Authorization");
        if (header == null) {
            return null;
        }
        return AppServer.accountOfToken(header.startsWith("Bearer ") ? header.substring(7) : header);
    }

    private static Reply unauthorized() {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 401);
        body.put("message", "登录已失效，请重新登录");
        return Reply.status(401, StandIn.GSON.toJson(body));
    }

    private static Reply ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", OK);
        body.put("msg", "success");
        body.put("data", data);
        return Reply.json(body);
    }

    private static Reply dictType(String type) {
        synchronized (LOCK) {
            List<Map<String, Object>> timeList = new ArrayList<>();
            boolean working = false;
            String hours = String.format(Locale.ROOT, "%tR-%tR", serviceFrom, serviceTo);
            if ("seviceTime".equals(type)) {
                timeList.add(value(hours));
                LocalTime now = LocalTime.now(ZONE);
                working = serviceFrom.isBefore(serviceTo)
                        ? !now.isBefore(serviceFrom) && now.isBefore(serviceTo)
                        : !now.isBefore(serviceFrom) || now.isBefore(serviceTo);
            } else if ("servicePrompt".equals(type)) {
                timeList.add(value("人工客服服务时间为每天" + hours + "，请在服务时间内联系人工客服"));
            } else if (dict.containsKey(type)) {
                timeList.add(value(dict.get(type)));
            } else {
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("code", 500);
                body.put("msg", "字典不存在: " + type);
                return Reply.json(body);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("timeList", timeList);
            data.put("working", working);
            return ok(data);
        }
    }

    private static Map<String, Object> value(String value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("value", value);
        return m;
    }

    /** One page of the history: in the order asked, after afterId / before beforeId, at most limit rows. */
    private static Reply sessionList(String phone, Map<String, String> params) {
        synchronized (LOCK) {
            List<Message> all = new ArrayList<>(sessions.getOrDefault(phone, Collections.emptyList()));
            if (!"asc".equals(params.get("order"))) {
                Collections.reverse(all);
            }
            int from = 0;
            int to = all.size();
            String afterId = params.getOrDefault("afterId", "0");
            String beforeId = params.getOrDefault("beforeId", "0");
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).id.equals(afterId)) {
                    from = i + 1;
                }
                if (all.get(i).id.equals(beforeId)) {
                    to = i;
                }
            }
            int limit = Integer.parseInt(params.getOrDefault("limit", "20"));
            int end = Math.min(to, from + limit);
            List<Map<String, Object>> rows = new ArrayList<>();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
            format.setTimeZone(TimeZone.getTimeZone(ZONE));
            for (Message m : all.subList(Math.min(from, end), end)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", m.id);
                row.put("type", m.type);
                row.put("content", m.content);
                row.put("created_at", m.createdAt);
                row.put("date_time", format.format(new Date(m.createdAt * 1000)));
                rows.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("code", "200");
            data.put("msg", "success");
            data.put("data", rows);
            data.put("detail", Collections.singletonMap("logid", "log" + System.nanoTime()));
            data.put("first_id", rows.isEmpty() ? "" : rows.get(0).get("id"));
            data.put("last_id", rows.isEmpty() ? "" : rows.get(rows.size() - 1).get("id"));
            data.put("has_more", end < to);
            return ok(data);
        }
    }

    /** Streams the answer to question piece by piece; the exchange joins phone's history once told. */
    private static Reply send(String phone, String question) {
        if (question == null || question.trim().isEmpty()) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", 400);
            body.put("message", "问题不能为空");
            return Reply.status(400, StandIn.GSON.toJson(body));
        }
        final String answer;
        final int pieceChars;
        final long delay;
        synchronized (LOCK) {
            add(phone, "question", question);
            answer = answer(question);
            pieceChars = chunkChars;
            delay = chunkDelayMillis;
        }
        return Reply.stream("text/event-stream; charset=utf-8", out -> {
            for (int i = 0; i < answer.length(); i += pieceChars) {
                pause(delay);
                event(out, answer.substring(i, Math.min(answer.length(), i + pieceChars)), false);
            }
            pause(delay);
            event(out, "", true);
            synchronized (LOCK) {
                add(phone, "answer", answer);
            }
        });
    }

    private static String answer(String question) {
        String q = question.toLowerCase(Locale.ROOT);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : knowledge.entrySet()) {
            if (q.contains(e.getKey().toLowerCase(Locale.ROOT)) && text.indexOf(e.getValue()) < 0) {
                text.append(text.length() == 0 ? "" : "\n\n").append(e.getValue());
            }
        }
        if (text.length() == 0) {
            text.append("关于“").append(question.trim()).append("”，我暂时还没有找到答案。")
                    .append("您可以换个说法再问，或点击“人工客服”咨询。");
        }
        return text.toString();
    }

    private static void event(OutputStream out, String content, boolean done) throws IOException {
        Map<String, Object> piece = new LinkedHashMap<>();
        piece.put("content", content);
        piece.put("done", done);
        out.write(("data: " + StandIn.GSON.toJson(piece) + "\n\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static void pause(long millis) throws IOException {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    private static void add(String phone, String type, String content) {
        Message m = new Message();
        m.id = String.valueOf(nextId++);
        m.type = type;
        m.content = content;
        m.createdAt = Math.max(System.currentTimeMillis() / 1000, lastCreatedAt + 1);
        lastCreatedAt = m.createdAt;
        sessions.computeIfAbsent(phone, k -> new ArrayList<>()).add(m);
    }
}
