package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.belderix.project352.model.device.DeviceModel;
import com.belderix.project352.panel.bean.DeviceStatusForPanelBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

/**
 * Plays an H5 panel page where Robolectric runs no JavaScript: calls the bridges the way the
 * page's dsBridge.call does (through the WebView's "_dsbridge" object) and keeps what the app
 * answers (see the DWebView stand-in) and the page handlers the app called.
 */
public final class H5Page implements DWebView.Page {

    private final Object bridge;
    private int nextCallback;
    private final Map<Integer, List<Object>> answers = new ConcurrentHashMap<>();
    private final Map<Integer, Boolean> done = new ConcurrentHashMap<>();
    /** Handler calls of the app: name and its arguments (a JSON array text). */
    public final List<String[]> handlerCalls = new CopyOnWriteArrayList<>();

    private H5Page(WebView view) {
        bridge = shadowOf(view).getJavascriptInterface("_dsbridge");
        DWebView.page = this;
        if (shadowOf(view).getWebChromeClient() != null) {   // the page has loaded, as a phone's WebView reports
            shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        }
    }

    /**
     * The intent the home screen opens a device's H5 panel with (MainFragment.navigateToPanel): the
     * device's row extras, its status and the panel page with the device in the query.
     */
    public static Intent panelIntent(BoundDevice device, Class<?> panel, String page) {
        DeviceModel m = device.model;
        return device.panelIntent(panel)
                .putExtra("panel_status", new DeviceStatusForPanelBean(m.getIotId(), m.getStatus(), null))
                .putExtra("panel_iotid", m.getIotId())
                .putExtra("panel_url", page + "?iotId=" + m.getIotId() + "&productKey=" + m.getProductKey()
                        + "&isOwner=" + m.getOwned() + "&HardwareFirmwareVersion=" + m.getFirmwareVersion())
                .putExtra("productKey", m.getProductKey())
                .putExtra("productName", m.getProductName())
                .putExtra("hardwareFirmwareVersion", m.getFirmwareVersion());
    }

    /**
     * The next screen of this class the activity starts (other intents it sends are passed over);
     * screen null: the next intent it starts, whatever it is.
     */
    public static Intent started(Activity activity, Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        BoundDevice.until(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (screen == null || next.getComponent() != null
                        && screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The page in the activity's WebView (the first DWebView of its layout). */
    public static H5Page of(Activity activity, int webViewId) {
        return new H5Page(activity.findViewById(webViewId));
    }

    /** Forgets the page (DWebView.page is static). */
    public static void close() {
        DWebView.page = null;
    }

    /**
     * dsBridge.call(method, arg, callback): returns the callback's id, whose answers then arrive
     * through {@link #answers(int)}. arg is a JSON value (object, string, number ...).
     */
    public int call(String method, Object arg) throws Exception {
        int id = ++nextCallback;
        JSONObject args = new JSONObject();
        args.put("data", arg == null ? JSONObject.NULL : arg);
        args.put("_cbId", id);
        String result = (String) bridge.getClass().getMethod("call", String.class, String.class)
                .invoke(bridge, method, args.toString());
        JSONObject r = new JSONObject(result);
        if (r.getInt("code") != 0) {
            throw new AssertionError(method + ": " + r.opt("data"));
        }
        answers.putIfAbsent(id, new CopyOnWriteArrayList<>());
        return id;
    }

    /** The answers to call id so far (progress answers, then the final one). */
    public List<Object> answers(int id) {
        List<Object> list = answers.get(id);
        return list == null ? new ArrayList<>() : list;
    }

    /** True once the app sent the final answer to call id. */
    public boolean isDone(int id) {
        return Boolean.TRUE.equals(done.get(id));
    }

    /** The final answer to call id (null while none came). */
    public Object result(int id) {
        List<Object> list = answers(id);
        return isDone(id) && !list.isEmpty() ? list.get(list.size() - 1) : null;
    }

    @Override
    public void onAnswer(DWebView view, int cbId, String json, boolean last) {
        Object value;
        try {
            value = new JSONArray("[" + json + "]").get(0);
        } catch (Exception e) {
            value = json;
        }
        answers.computeIfAbsent(cbId, k -> new CopyOnWriteArrayList<>()).add(value);
        if (last) {
            done.put(cbId, true);
        }
    }

    @Override
    public String onCall(DWebView view, String name, String argsJson) {
        handlerCalls.add(new String[]{name, argsJson});
        return "true";
    }
}
