package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.contrarywind.view.WheelView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belderix.project352.activity.login.SplashActivity;
import com.belderix.project352.constants.Hosts;
import com.belderix.project352.widget.ArcProgress;
import com.pelralia.threefivetwoaircleaner.widget.bubbleseek.IndicatorSeekBar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.json.JSONException;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.ai.AiServer;
import standin.aircloud.AirCloud;
import standin.appserver.AppServer;
import standin.devicecloud.DeviceCloud;
import standin.lan.LanStandIn;
import standin.maps.MapServers;
import standin.smtp.SmtpServer;
import testutil.H5Page;
import testutil.MapEngine;
import testutil.PhoneLocation;
import wendu.dsbridge.DWebView;

/**
 * Runs the app from its launcher screen under Robolectric, in a plain JVM, with the stand-ins of its servers,
 * prints what each screen shows and takes the user's commands (see HELP). Started by scripts/start.sh.
 * Properties: run.data (folder the app's data persists in), run.log (the app's own output), run.args.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = {PhoneLocation.class, MapEngine.class, StartApp.InfoWindow.class},
        instrumentedPackages = "com.amap.api.maps")
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // texts measured and views drawn as on a phone
public class StartApp {

    /** The map engine's one info window: which marker shows it (AMap's engine draws it with OpenGL, which does not run here). */
    @Implements(Marker.class)
    public static class InfoWindow {
        private static volatile Marker shown;

        @RealObject
        private Marker marker;

        @Implementation
        protected void showInfoWindow() {
            shown = marker;
        }

        @Implementation
        protected void hideInfoWindow() {
            shown = shown == marker ? null : shown;
        }

        @Implementation
        protected boolean isInfoWindowShown() {
            return shown == marker;
        }
    }

    static final String HELP = "commands: screen | tap <text, id or marker> | type <id or hint> <text> | scroll <list id or text> [down|up]"
            + " | swipe <text or id> | back | shoot | wait [seconds] | sms <phone> | allow | deny | page <method> [json] | quit";

    private static final String DIALOG = "  -- dialog --";
    private static final String GRANTED = "granted-permissions.txt";   // in run.data, beside the app's data
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    public static void main(String[] args) throws Exception {
        System.setProperty("run.args", String.join("\n", args));
        PrintStream log = new PrintStream(new FileOutputStream(System.getProperty("run.log", "target/app.log")), true);
        PrintStream err = System.err;
        System.setOut(log);
        System.setErr(log);
        Result result = new JUnitCore().run(StartApp.class);
        result.getFailures().forEach(f -> err.println("the run stopped: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final LinkedBlockingQueue<String> commands = new LinkedBlockingQueue<>();
    private List<String> shown = new ArrayList<>();
    private int toasts;
    private ShadowActivity.IntentForResult outside;   // the screen of another app (browser, settings, WeChat) shown over the app
    private boolean closed;
    private ShadowActivity.IntentForResult permissions;
    private H5Page page;
    private DWebView pageView;
    private final Map<Integer, String> pageCalls = new LinkedHashMap<>();
    private final Map<Integer, Integer> pageAnswers = new HashMap<>();
    private int pageHandlers;
    private Application app;
    private Path data;

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowLog.stream = System.out;   // the app's log goes to run.log
        data = Path.of(System.getProperty("run.data", "target/app-data"));
        List<String> args = new ArrayList<>(Arrays.asList(System.getProperty("run.args", "").split("\n")));
        args.removeIf(String::isEmpty);
        if (args.remove("--fresh")) {
            delete(data);
        }
        int ad = args.indexOf("--ad");
        AppServer.start();
        MapServers.install();
        AirCloud.install();
        LanStandIn.start();
        DeviceCloud.start();
        AiServer.start();
        SmtpServer.start();
        PhoneLocation.nowhere();   // location off until the world puts the phone somewhere
        World.start();
        if (ad >= 0) {   // --ad <seconds> [link]: the app server shows a splash ad for a day
            String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(System.currentTimeMillis() + 86_400_000L));
            AppServer.setScreenPage(Hosts.url(AppServer.AD_PICTURE), Integer.parseInt(args.get(ad + 1)), end, args.size() > ad + 2 ? args.get(ad + 2) : "");
            args.subList(ad, Math.min(args.size(), ad + 3)).clear();
        }
        copy(data, Path.of(app.getApplicationInfo().dataDir));
        if (Files.exists(data.resolve(GRANTED))) {   // the permissions the user granted live with the app's data, as on a phone
            shadowOf(app).grantPermissions(Files.readAllLines(data.resolve(GRANTED)).toArray(new String[0]));
        }
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(p.name)).create(p);   // as at process start
        }
        InputStream in = args.isEmpty() ? System.in : new FileInputStream(args.get(0));
        Thread reader = new Thread(() -> {
            try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                for (String line; (line = r.readLine()) != null; ) {
                    commands.add(line);
                }
            } catch (Exception ignored) {
            }
            commands.add("quit");
        });
        reader.setDaemon(true);
        reader.start();
        out.println("Starting the app (SplashActivity); the app server and the other stand-ins run on " + System.getProperty("standin.url"));
        out.println(HELP + World.HELP);
        open(new Intent(app, SplashActivity.class), -1);
        while (!closed) {
            String command = commands.poll(20, TimeUnit.MILLISECONDS);
            tick();
            if (command == null || command.trim().isEmpty() || command.trim().startsWith("#")) {
                continue;
            }
            String line = command.trim();
            settle(1500, () -> action(line) != null || line.startsWith("sms ") && AppServer.lastSmsCode(line.substring(4).trim()) != null);   // a script waits for the screen (or its target, or the code)
            command = line;
            out.println("> " + command);
            if (command.equals("quit") || command.equals("exit")) {
                break;
            }
            Runnable now = action(command);
            if (now != null) {
                now.run();
            } else {
                act(command);
            }
            settle(300, null);
        }
        save();
    }

    /** A tap or type whose target is on the screen now, or null. */
    private Runnable action(String command) {
        if (stack.isEmpty() || !command.contains(" ")) {
            return null;
        }
        String arg = command.substring(command.indexOf(' ') + 1).trim();
        if (command.startsWith("tap ")) {
            return tap(arg);
        }
        if (command.startsWith("type ")) {   // type <id or hint> <text>; a hint of several words goes in quotes
            int split = arg.startsWith("\"") ? arg.indexOf('"', 1) + 1 : arg.indexOf(' ');
            View field = split <= 0 ? null : find(arg.substring(0, split).replace("\"", ""), true);
            if (field == null && split > 0) {   // a view that holds one field (code boxes)
                List<View> fields = views(find(arg.substring(0, split).replace("\"", ""), false));
                fields.removeIf(f -> !(f instanceof EditText));
                field = fields.size() == 1 ? fields.get(0) : null;
            }
            EditText edit = (EditText) field;
            return edit == null ? null : () -> {
                edit.requestFocus();
                edit.setText(arg.substring(split).trim().replaceFirst("^\"\"$", ""));   // "" clears the field
            };
        }
        return null;
    }

    /** A command other than a tap or type on the screen. */
    private void act(String command) throws Exception {
        String[] w = command.split("\\s+");
        String arg = command.contains(" ") ? command.substring(command.indexOf(' ') + 1).trim() : "";
        switch (w[0]) {
            case "screen":
                shown = new ArrayList<>();
                print(screen());
                break;
            case "wait":
                long end = System.currentTimeMillis() + (w.length > 1 ? (long) (Double.parseDouble(w[1]) * 1000) : 3000);
                while (System.currentTimeMillis() < end && !closed) {
                    Thread.sleep(20);
                    tick();
                }
                break;
            case "sms":
                out.println("  SMS code last sent to " + arg + ": " + AppServer.lastSmsCode(arg));
                break;
            case "back":
                if (outside != null) {   // coming back from the other app's screen
                    if (outside.requestCode >= 0) {
                        shadowOf(top().get()).receiveResult(outside.intent, Activity.RESULT_CANCELED, null);
                    }
                    outside = null;
                    raise();
                } else {
                    View root = topWindow();
                    root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            case "shoot":   // the camera app shown over the app takes a picture (plain colour) into the file the app named, and returns
                if (outside == null || !MediaStore.ACTION_IMAGE_CAPTURE.equals(outside.intent.getAction())) {
                    out.println("  no camera is open");
                    break;
                }
                Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
                photo.eraseColor(0xFF1565C0);
                try (OutputStream o = app.getContentResolver().openOutputStream(outside.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                    photo.compress(Bitmap.CompressFormat.JPEG, 90, o);
                }
                shadowOf(top().get()).receiveResult(outside.intent, Activity.RESULT_OK, new Intent());
                outside = null;
                raise();
                break;
            case "allow":   // the answer to the system's permission dialog
            case "deny":
                if (permissions == null) {
                    out.println("  no permission is asked for");
                    break;
                }
                answerPermissions(w[0].equals("allow"));
                break;
            case "scroll":   // a finger drags the list by most of its height, or until the text or id off the screen shows (below, else above)
                boolean up = arg.matches("(.*\\s)?up");
                String what = arg.replaceFirst("(^|\\s+)(down|up)$", "");
                View target = what.isEmpty() ? null : find(what, false);
                if (target != null && visible(target).isEmpty() && (target.getWidth() == 0 || target.getHeight() == 0)) {
                    out.println("  '" + what + "' is 0 px in size");   // no scrolling shows it
                    break;
                }
                if (target != null && !visible(target).isEmpty() && !(target instanceof ViewGroup || pulls(target, up ? -1 : 1))) {
                    out.println("  '" + what + "' is on the screen");   // a text or button that shows: nothing to scroll to
                    break;
                }
                boolean once = what.isEmpty() || !visible(target).isEmpty();
                boolean back = false;   // not found below: back up, where it went off the top (or faded as the screen scrolled)
                for (int i = 0; i < (once ? 1 : 60) && (once || visible(find(what, false)).isEmpty()); i++) {
                    View list = scrollable(what.isEmpty() ? null : find(what, false), up ? -1 : 1);
                    if (list == null && !once && !up) {
                        up = back = true;
                        list = scrollable(find(what, false), -1);
                    }
                    if (list == null || back && !list.canScrollVertically(-1)) {   // a search does not pull a refresh
                        out.println("  " + (once ? "nothing to scroll there" : "'" + what + "' is not there"));
                        break;
                    }
                    Rect r = visible(list);
                    touch(list, r.centerX(), r.top + r.height() * (up ? .2f : .8f), r.centerX(), r.top + r.height() * (up ? .8f : .2f));
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                }
                break;
            case "swipe":   // swipe <text or id>: a finger drags the row across the screen to the left (its swipe menu)
                View row = find(arg, false);
                if (row == null) {
                    out.println("  nothing named '" + arg + "' on this screen");
                } else {
                    View item = row;   // the list's row the view is in: the finger drags across that row
                    while (item.getParent() instanceof View && !(item.getParent() instanceof AbsListView || item.getParent() instanceof RecyclerView)) {
                        item = (View) item.getParent();
                    }
                    Rect across = item.getParent() instanceof View ? visible(item) : new Rect(0, 0, row.getRootView().getWidth(), 0);
                    float y = visible(row).exactCenterY();
                    touch(row, across.left + across.width() * .9f, y, across.left + across.width() * .1f, y);
                }
                break;
            case "page":   // page <method> [json]: the H5 page in the screen's WebView calls a bridge method of the app
                DWebView web = webView();
                if (web == null || w.length < 2) {
                    out.println(web == null ? "  no H5 page on this screen" : "  page <method> [json]");
                    break;
                }
                if (page == null || pageView != web) {
                    load(web);
                }
                String json = w.length > 2 ? arg.substring(w[1].length()).trim() : null;
                try {
                    pageCalls.put(page.call(w[1], json == null ? null : new JSONTokener(json).nextValue()), w[1]);
                } catch (AssertionError | JSONException e) {
                    out.println("  [page] " + e.getMessage());
                }
                break;
            case "tap":
            case "type":
                out.println("  " + (find(arg, false) != null ? "'" + arg + "' is under a dialog" : "nothing named '" + arg + "' on this screen"));
                break;
            default:
                if (!World.act(command, out)) {
                    out.println("  " + HELP + World.HELP);
                }
        }
    }

    /** The H5 page's WebView on the screen, or null. */
    private DWebView webView() {
        DWebView web = null;
        for (View v : views(top().get().getWindow().getDecorView())) {
            web = v instanceof DWebView ? (DWebView) v : web;
        }
        return web;
    }

    /** The page in this WebView has loaded: it reports so and is played from now on (no JS engine runs here). */
    private void load(DWebView web) {
        page = H5Page.of(top().get(), web.getId());
        pageView = web;
        pageCalls.clear();
        pageAnswers.clear();
        pageHandlers = 0;
    }

    /** A finger tapping what shows this text or id (a link inside a text, a marker on a map count too), or null. */
    private Runnable tap(String what) {
        for (View root : windows()) {
            for (View v : views(root)) {
                if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
                    Spanned text = (Spanned) ((TextView) v).getText();
                    for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
                        String s = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
                        if (s.equalsIgnoreCase(what) || s.replaceAll("[《》]", "").equalsIgnoreCase(what)) {
                            return () -> span.onClick(v);
                        }
                    }
                }
            }
        }
        View v = find(what, false);
        if (v != null && !covered(v)) {   // under a dialog: the dialog takes the touch (the tap waits for it to close)
            Rect r = visible(v);
            return r.isEmpty() ? () -> out.println("  '" + what + "' is " + (v.getWidth() == 0 || v.getHeight() == 0 ? "0 px in size" : "off the screen (scroll to it)"))
                    : hidden(v) ? () -> out.println("  '" + what + "' is covered by another view")
                    : () -> touch(v, r.exactCenterX(), r.exactCenterY(), r.exactCenterX(), r.exactCenterY());
        }
        for (View root : windows()) {   // a wheel's row: the wheel turns to it
            for (View wheel : views(root)) {
                int row = wheel instanceof WheelView && !covered(wheel) ? rows((WheelView) wheel).indexOf(what) : -1;
                if (row >= 0) {
                    Rect r = visible(wheel);
                    float y = r.top + (row + .5f) * wheel.getHeight() / 7f;
                    return () -> touch(wheel, r.exactCenterX(), y, r.exactCenterX(), y);
                }
            }
        }
        for (boolean exact : new boolean[]{true, false}) {
            for (View root : windows()) {
                for (View map : views(root)) {
                    for (Marker m : map instanceof MapView ? MapEngine.of(map).shown() : List.<Marker>of()) {
                        if (exact ? label(m).equalsIgnoreCase(what) : label(m).contains(what)) {
                            return () -> MapEngine.of(map).tap(m);   // the engine hands the tap to the app
                        }
                    }
                }
            }
        }
        return null;
    }

    /** The seven rows a wheel shows, top to bottom (null where there is none), the current item in the middle. */
    private static List<String> rows(WheelView wheel) {
        List<String> rows = new ArrayList<>();
        int count = wheel.getAdapter() == null ? 0 : wheel.getAdapter().getItemsCount();
        for (int k = -3; k <= 3; k++) {
            int i = wheel.getCurrentItem() + k;
            i = wheel.isCyclic() && count > 0 ? (i % count + count) % count : i;
            rows.add(i >= 0 && i < count ? String.valueOf(wheel.getAdapter().getItem(i)) : null);
        }
        return rows;
    }

    /** A finger on the view's window: down at (x0, y0), moving to (x1, y1) and resting there, then up (window coordinates). */
    private static void touch(View v, float x0, float y0, float x1, float y1) {
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        boolean moves = x0 != x1 || y0 != y1;
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; moves && i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        if (moves) {   // at rest before lifting, so a list does not fling on
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, x1, y1, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + (moves ? 450 : 50), MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** True when a window above the view's own takes every touch (a dialog's). */
    private boolean covered(View v) {
        List<View> roots = windows();
        for (View root : roots.subList(roots.indexOf(v.getRootView()) + 1, roots.size())) {
            if (root.getLayoutParams() instanceof WindowManager.LayoutParams && (((WindowManager.LayoutParams) root.getLayoutParams()).flags
                    & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0) {
                return true;
            }
        }
        return false;
    }

    /** The part of the view on the screen, in its window's coordinates (empty when none is, or no view). */
    private static Rect visible(View v) {
        Rect r = new Rect();
        return v != null && v.getGlobalVisibleRect(r) ? r : new Rect();
    }

    /** True when a view drawn after it (a later sibling of it or of a parent) covers it with a background that hides what is below. */
    private static boolean hidden(View v) {
        Rect r = visible(v);
        for (View c = v; !r.isEmpty() && c.getParent() instanceof ViewGroup; c = (View) c.getParent()) {
            ViewGroup p = (ViewGroup) c.getParent();
            for (int i = p.indexOfChild(c) + 1; i < p.getChildCount(); i++) {
                View s = p.getChildAt(i);
                if (s.isShown() && s.getBackground() != null && s.getBackground().getOpacity() == PixelFormat.OPAQUE && visible(s).contains(r)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The view or its nearest parent that scrolls in this direction; with no view, the largest on the screen that does. */
    private View scrollable(View v, int direction) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (drags(p, direction)) {
                return p;
            }
        }
        View largest = null;
        for (View p : v != null ? List.<View>of() : views(topWindow())) {
            if (drags(p, direction) && (largest == null || visible(p).height() > visible(largest).height())) {
                largest = p;
            }
        }
        return largest;
    }

    /** True for a view that scrolls or pulls this way with part of it on the screen, where a finger reaches it. */
    private static boolean drags(View v, int direction) {
        return (v.canScrollVertically(direction) || pulls(v, direction)) && !visible(v).isEmpty();
    }

    /** True for what a finger drags though it does not scroll: a wheel, a refresh layout pulled down (its list at the top). */
    private static boolean pulls(View v, int direction) {
        return v instanceof WheelView || direction < 0 && v instanceof SmartRefreshLayout;
    }

    /** The visible view with this text, id or hint (exact first, then contained), top window first. */
    private View find(String what, boolean field) {
        String key = what.startsWith("#") ? what.substring(1) : what;
        for (int pass = 0; pass < 4; pass++) {   // exact on the screen, exact, contained on the screen, contained
            boolean exact = pass < 2;
            List<View> roots = windows();
            for (int i = roots.size() - 1; i >= 0; i--) {
                for (View v : views(roots.get(i))) {
                    if (field && !(v instanceof EditText) || pass % 2 == 0 && (visible(v).isEmpty() || hidden(v))) {
                        continue;
                    }
                    for (String name : names(v)) {
                        if (exact ? name.equalsIgnoreCase(key) : name.toLowerCase().contains(key.toLowerCase())) {
                            return v;
                        }
                    }
                }
            }
        }
        return null;
    }

    private List<String> names(View v) {
        List<String> names = new ArrayList<>();
        names.add(id(v));
        names.add(Objects.requireNonNullElse(picture(v), ""));
        names.add(v instanceof ImageView && v.getContentDescription() != null ? v.getContentDescription().toString() : "");
        if (v instanceof TextView) {
            names.add(String.valueOf(((TextView) v).getText()));
            if (((TextView) v).getHint() != null) {
                names.add(((TextView) v).getHint().toString());
            }
        }
        names.removeIf(String::isEmpty);
        return names;
    }

    /** The answer to the system's permission dialog, delivered to the screen that asked. */
    private void answerPermissions(boolean allow) throws Exception {
        String[] names = permissions.intent.getStringArrayExtra(NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(app).grantPermissions(names);
        }
        Method result = Activity.class.getDeclaredMethod("dispatchActivityResult", String.class, int.class, int.class, Intent.class, String.class);
        result.setAccessible(true);
        result.invoke(top().get(), "@android:requestPermissions:", permissions.requestCode, Activity.RESULT_OK,
                new Intent().putExtra(NAMES, names).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results), "run");
        permissions = null;
    }

    // ------------------------------------------------------------------ the activities

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            permissions = new ShadowActivity.IntentForResult(intent, requestCode);
            if (Arrays.stream(intent.getStringArrayExtra(NAMES)).allMatch(n -> app.checkSelfPermission(n) == PackageManager.PERMISSION_GRANTED)) {
                answerPermissions(true);   // the system asks nothing when all are granted already
            }
            return;
        }
        if (component == null || !app.getPackageName().equals(component.getPackageName())) {   // another app's screen
            out.println("  [opens outside the app: " + (component == null ? intent.getAction() + " " + intent.getData()
                    : component.getClassName()) + "]  (back: return to the app)");
            if (!stack.isEmpty()) {
                lower(top(), Lifecycle.State.CREATED);
                outside = new ShadowActivity.IntentForResult(intent, requestCode);
            }
            return;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
        int flags = intent.getFlags();
        int mode = app.getPackageManager().getActivityInfo(component, 0).launchMode;
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                close(stack.size() - 1);
            }
        }
        outside = null;   // the app comes to the front
        int existing = stack.size() - 1;
        while (existing >= 0 && (stack.get(existing).get().getClass() != type || stack.get(existing).get().isFinishing())) {
            existing--;
        }
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || mode == ActivityInfo.LAUNCH_SINGLE_TOP;
        if (existing >= 0 && ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || mode == ActivityInfo.LAUNCH_SINGLE_TASK
                || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE || singleTop && existing == stack.size() - 1)) {
            while (stack.size() - 1 > existing) {   // the screens above it finish
                close(stack.size() - 1);
            }
            if (mode == ActivityInfo.LAUNCH_MULTIPLE && !singleTop) {   // CLEAR_TOP alone: a new instance replaces it
                close(existing);
            } else {   // the instance, paused, gets the intent and comes to the front
                lower(top(), Lifecycle.State.STARTED);
                top().newIntent(intent);
                raise();
                print(screen());
                return;
            }
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : top();
        if (below != null) {
            lower(below, Lifecycle.State.STARTED);
        }
        stack.add(Robolectric.buildActivity(type, intent));
        requestCodes.add(requestCode);
        top().setup();
        print(screen());
        if (below != null && !below.get().isFinishing()) {
            lower(below, Lifecycle.State.CREATED);
        }
    }

    private void close(int index) throws ReflectiveOperationException {
        ActivityController<? extends Activity> c = stack.remove(index);
        requestCodes.remove(index);
        lower(c, Lifecycle.State.DESTROYED);
    }

    /** Brings the top activity back to the front. */
    private void raise() throws ReflectiveOperationException {
        if (state(top().get()) == Lifecycle.State.CREATED) {
            top().restart();
        }
        if (state(top().get()) != Lifecycle.State.RESUMED) {
            top().resume();
        }
    }

    /** The state an activity is in (paused = STARTED, stopped = CREATED), as the activity itself keeps it. */
    private static Lifecycle.State state(Activity a) throws ReflectiveOperationException {
        Field stopped = Activity.class.getDeclaredField("mStopped");
        stopped.setAccessible(true);
        return a.isDestroyed() ? Lifecycle.State.DESTROYED : a.isResumed() ? Lifecycle.State.RESUMED
                : stopped.getBoolean(a) ? Lifecycle.State.CREATED : Lifecycle.State.STARTED;
    }

    /** Takes an activity down to a lifecycle state (paused = STARTED, stopped = CREATED). */
    private static void lower(ActivityController<? extends Activity> c, Lifecycle.State target) throws ReflectiveOperationException {
        Lifecycle.State state = state(c.get());
        if (state == Lifecycle.State.RESUMED && target != Lifecycle.State.RESUMED) {
            c.pause();
        }
        if (state.isAtLeast(Lifecycle.State.STARTED) && !target.isAtLeast(Lifecycle.State.STARTED)) {
            c.stop();
        }
        if (state != Lifecycle.State.DESTROYED && target == Lifecycle.State.DESTROYED) {
            c.destroy();
        }
    }

    /** Follows started and finished activities, runs what is due on the main thread, prints what changed. */
    private void tick() throws Exception {
        if (closed) {
            return;
        }
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            World.settle();
            while (!stack.isEmpty()) {
                ShadowActivity.IntentForResult next = shadowOf(top().get()).getNextStartedActivityForResult();
                if (next == null) {
                    break;
                }
                open(next.intent, next.requestCode);
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).get();
                if (a.isFinishing() || a.isDestroyed()) {
                    boolean wasTop = i == stack.size() - 1;
                    int code = requestCodes.get(i);
                    close(i);
                    if (wasTop && !stack.isEmpty()) {
                        if (code >= 0) {
                            shadowOf(top().get()).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                        }
                        raise();
                    }
                }
            }
        } catch (Throwable e) {
            out.println("  ! the app failed: " + e + " (details in " + System.getProperty("run.log", "target/app.log") + ")");
            e.printStackTrace();
        }
        if (stack.isEmpty()) {
            out.println("(the app has closed)");
            closed = true;
            return;
        }
        for (View v : views(top().get().getWindow().getDecorView())) {
            v.computeScroll();   // as drawing a frame does: what slides on each frame (a drawer opening) moves on
        }
        List<Toast> shownToasts = shadowOf(app).getShownToasts();
        for (; toasts < shownToasts.size(); toasts++) {
            Field text = ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            Toast toast = shownToasts.get(toasts);
            Object said = text.get(Shadow.extract(toast));
            out.println("  [toast] " + (said == null ? String.join(" ", texts(toast.getView())) : said));   // else a toast of its own layout
        }
        DWebView web = webView();
        if (web != null && web != pageView && web.getUrl() != null) {   // as soon as the page has loaded
            load(web);
        }
        for (Map.Entry<Integer, String> call : page == null ? List.<Map.Entry<Integer, String>>of() : pageCalls.entrySet()) {
            List<Object> answers = page.answers(call.getKey());
            for (int i = pageAnswers.getOrDefault(call.getKey(), 0); i < answers.size(); i++) {
                out.println("  [page] " + call.getValue() + " answers: " + answers.get(i));
            }
            pageAnswers.put(call.getKey(), answers.size());
        }
        for (; page != null && pageHandlers < page.handlerCalls.size(); pageHandlers++) {
            out.println("  [page] the app calls the page's " + page.handlerCalls.get(pageHandlers)[0] + page.handlerCalls.get(pageHandlers)[1]);
        }
        print(screen());
    }

    /** Ticks until the screen has not changed for quietMillis, or for 300 ms once ready holds (at most 30 s). */
    private void settle(long quietMillis, BooleanSupplier ready) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        long quietSince = System.currentTimeMillis();
        List<String> last = shown;
        while (!closed && System.currentTimeMillis() < end) {
            long quiet = System.currentTimeMillis() - quietSince;
            if (quiet >= quietMillis || quiet >= 300 && ready != null && ready.getAsBoolean()) {
                break;
            }
            Thread.sleep(20);
            tick();
            if (shown != last && !digitless(shown).equals(digitless(last))) {   // a countdown ticking alone is quiet
                quietSince = System.currentTimeMillis();
            }
            last = shown;
        }
        save();
    }

    private static List<String> digitless(List<String> lines) {
        return lines.stream().map(l -> l.replaceAll("\\d", "")).collect(java.util.stream.Collectors.toList());
    }

    // ------------------------------------------------------------------ what the screen shows

    private List<String> screen() {
        List<String> lines = new ArrayList<>();
        if (stack.isEmpty()) {
            return lines;
        }
        lines.add("== " + top().get().getClass().getSimpleName() + (outside != null ? " (in the background)" : "") + " ==");
        List<View> roots = windows();
        for (View root : roots) {
            if (root != roots.get(0)) {
                lines.add(DIALOG);
            }
            for (View v : views(root)) {
                String line = visible(v).isEmpty() && v.getWidth() > 0 && v.getHeight() > 0 || hidden(v) ? null : describe(v);   // what is on the screen
                if (line != null) {
                    lines.add("  " + line);
                }
                for (Marker m : v instanceof MapView ? MapEngine.of(v).shown() : List.<Marker>of()) {
                    lines.add("  [marker] " + label(m));
                    if (m.isInfoWindowShown()) {
                        lines.add("    [info window] " + String.join(" ", texts(MapEngine.of(v).infoWindow(m))));
                    }
                }
            }
        }
        if (permissions != null) {
            lines.add("  -- the system asks: allow " + String.join(", ", permissions.intent.getStringArrayExtra(NAMES)) + "? (allow | deny)");
        }
        return lines;
    }

    private void print(List<String> lines) {
        if (lines.equals(shown)) {
            return;
        }
        boolean sameScreen = !shown.isEmpty() && !lines.isEmpty() && lines.get(0).equals(shown.get(0))
                && lines.stream().filter(DIALOG::equals).count() == shown.stream().filter(DIALOG::equals).count();
        for (String line : lines) {
            if (!sameScreen || !shown.contains(line)) {
                out.println(sameScreen ? line.replaceFirst("^ ", "*") : line);
            }
        }
        shown = lines;
    }

    private String describe(View v) {
        String id = id(v).isEmpty() ? "" : "  #" + id(v);
        String picture = picture(v);
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            View in = e.getParent() instanceof View ? (View) e.getParent() : null;
            while (in != null && id(in).isEmpty()) {
                in = in.getParent() instanceof View ? (View) in.getParent() : null;
            }
            boolean holder = in != null && views(in).stream().filter(EditText.class::isInstance).count() == 1;   // `type` reaches it by that id
            return "[field" + (e.getHint() == null ? "" : " '" + e.getHint() + "'") + "] " + e.getText() + id + (holder ? " in #" + id(in) : "");
        }
        String text = v instanceof TextView ? ((TextView) v).getText().toString().trim() : "";
        if (v instanceof Checkable) {   // a check box, a switch (also one the app draws itself)
            return ((((Checkable) v).isChecked() ? "[x] " : "[ ] ") + text).trim() + id;
        }
        if (v instanceof ArcProgress) {   // a ring that draws its amount in its middle
            return (v.isClickable() ? "[" : "") + Math.abs(((ArcProgress) v).getProgress()) + "%" + (v.isClickable() ? "]" : "") + id;
        }
        if (v instanceof SeekBar || v instanceof IndicatorSeekBar) {   // a slider: where it is, of its range
            return "[slider " + slider(v) + "]" + id;
        }
        if (!text.isEmpty()) {
            return (v instanceof Button || v.isClickable() || inRow(v) ? "[" + text + "]" + (v.isEnabled() ? "" : " (disabled)") : text) + id;
        }
        if (v instanceof WebView && ((WebView) v).getUrl() != null) {
            return "[web page " + ((WebView) v).getUrl() + "] " + pageText(((WebView) v).getUrl());
        }
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null && picture == null) {   // with the words it has for a screen reader
            String said = v.getContentDescription() == null ? "" : " '" + v.getContentDescription() + "'";
            return v.isClickable() && !(id + said).isEmpty() ? "[image" + said + "]" + id : null;
        }
        if (v instanceof WheelView) {   // a wheel: its rows on the screen, the current one in brackets
            List<String> rows = rows((WheelView) v);
            rows.set(3, "[" + rows.get(3) + "]");
            rows.removeIf(Objects::isNull);
            return "[wheel] " + String.join(" ", rows) + id;
        }
        if (v instanceof Chart) {   // a chart: each data set's entries as x-axis label=value
            Chart<?> chart = (Chart<?>) v;
            List<String> sets = new ArrayList<>();
            for (Object o : chart.getData() == null ? List.of() : chart.getData().getDataSets()) {
                IDataSet<?> set = (IDataSet<?>) o;
                if (android.graphics.Color.alpha(set.getColor()) == 0) {
                    continue;   // drawn transparent (a chart's placeholder line): a user sees none of it
                }
                List<String> entries = new ArrayList<>();
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    entries.add(chart.getXAxis().getValueFormatter().getAxisLabel(e.getX(), chart.getXAxis()) + "=" + e.getY());
                }
                sets.add((set.getLabel() == null || set.getLabel().isEmpty() ? "" : set.getLabel() + ": ") + String.join(", ", entries));
            }
            return "[chart] " + (sets.isEmpty() ? "no data" : String.join("; ", sets)) + id;
        }
        if (picture != null) {
            return "[" + picture + "]" + id;
        }
        float dp = v.getResources().getDisplayMetrics().density;
        if (v.getClass() == View.class && v.getBackground() != null && Math.min(v.getWidth(), v.getHeight()) >= 4 * dp
                && Math.max(v.getWidth(), v.getHeight()) <= 24 * dp) {   // a small plain mark the code shows or hides (an unread dot)
            return "[dot]" + id;
        }
        boolean shows = v instanceof WebView || v instanceof MapView || !texts(v).isEmpty() || hasImage(v);
        boolean holder = v instanceof ConstraintHelper || id.equals("  #touch_outside")   // not a control: a group of views, the space around a sheet,
                || views(v).stream().anyMatch(c -> c instanceof RecyclerView || c instanceof AbsListView)   // a (refresh) layout holding a list,
                || id.isEmpty() && v instanceof ViewGroup && ((ViewGroup) v).getChildCount() == 0;   // an empty spacer row of a list
        return v.isClickable() && !shows && !holder ? "[blank]" + id : null;
    }

    /** A slider's value and range ("3 of 1-5"); the app's own slider keeps its range to itself. */
    private static String slider(View v) {
        if (v instanceof SeekBar) {
            SeekBar s = (SeekBar) v;
            return s.getProgress() + " of " + s.getMin() + "-" + s.getMax();
        }
        try {
            Field min = IndicatorSeekBar.class.getDeclaredField("min");
            Field max = IndicatorSeekBar.class.getDeclaredField("max");
            min.setAccessible(true);
            max.setAccessible(true);
            return ((IndicatorSeekBar) v).getProgress() + " of " + Math.round(min.getFloat(v)) + "-" + Math.round(max.getFloat(v));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** True for a text inside a clickable row (a layout smaller than half the screen that a finger on the text reaches). */
    private static boolean inRow(View v) {
        for (View p = v; p.getParent() instanceof View; ) {
            p = (View) p.getParent();
            if (p.isClickable()) {
                return p.getHeight() < p.getRootView().getHeight() / 2;
            }
        }
        return false;
    }

    /** A list's item that shows only a picture (an album's): "picture N", N its place in the list from 1; else null. */
    private static String picture(View v) {
        return v.isClickable() && v.getParent() instanceof RecyclerView && texts(v).isEmpty() && hasImage(v) && v.getContentDescription() == null
                ? "picture " + (((RecyclerView) v.getParent()).getChildAdapterPosition(v) + 1) : null;
    }

    /** The texts shown in a view and its children. */
    private static List<String> texts(View v) {
        List<String> texts = new ArrayList<>();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && !((TextView) v).getText().toString().trim().isEmpty()) {
            texts.add(((TextView) v).getText().toString().trim());
        }
        for (int i = 0; v instanceof ViewGroup && v.getVisibility() == View.VISIBLE && i < ((ViewGroup) v).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return texts;
    }

    /** True when the view or a child of it shows an image or holds a field. */
    private static boolean hasImage(View v) {
        for (View c : views(v)) {
            if (c instanceof ImageView && ((ImageView) c).getDrawable() != null || c instanceof EditText) {
                return true;
            }
        }
        return false;
    }

    /** What a marker shows: its title and snippet, else the names the app gave what it marks (station, district ...). */
    private static String label(Marker m) {
        List<String> names = new ArrayList<>(Arrays.asList(m.getTitle(), m.getSnippet()));
        names.removeIf(n -> n == null || n.isBlank());
        for (Field f : names.isEmpty() && m.getObject() != null ? m.getObject().getClass().getDeclaredFields() : new Field[0]) {
            try {
                f.setAccessible(true);
                Object value = f.getType() == String.class && !Modifier.isStatic(f.getModifiers()) ? f.get(m.getObject()) : null;
                if (value != null && !value.toString().isBlank()) {
                    names.add(value.toString());
                }
            } catch (ReflectiveOperationException | RuntimeException ignored) {
            }
        }
        return String.join(" ", names).replaceAll("\\s+", " ").trim();
    }

    /** The text of a web page, fetched from its server (the stand-in) as a WebView would. */
    private final Map<String, String> pages = new HashMap<>();

    private String pageText(String url) {
        return pages.computeIfAbsent(url, u -> {
            try (InputStream in = new URL(u.startsWith("http") ? Hosts.url(u) : u).openStream()) {   // or a file the app downloaded
                String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                return html.replaceAll("(?s)<(script|style|title).*?</\\1>", "").replaceAll("<[^>]+>", " ")
                        .replaceAll("\\s+", " ").trim();
            } catch (Exception e) {
                return "(page not loaded: " + e + ")";
            }
        });
    }

    private String id(View v) {
        try {
            return v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "";
        }
    }

    private static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        if (root == null || !root.isShown() || root.getAlpha() == 0f) {   // fully transparent: a user sees none of it
            return all;
        }
        all.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                all.addAll(views(g.getChildAt(i)));
            }
        }
        return all;
    }

    /** The windows of the top activity (its own first, then its dialogs), from the window manager. */
    @SuppressWarnings("unchecked")
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (View v : new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)))) {
                Context c = v.getContext();
                while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                if ((c == top().get() || v == top().get().getWindow().getDecorView()) && v.isShown()) {
                    roots.add(v);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (roots.isEmpty()) {
            roots.add(top().get().getWindow().getDecorView());
        }
        roots.sort(Comparator.comparing(v -> v != top().get().getWindow().getDecorView()));   // its own window first, also under a dialog shown before it
        return roots;
    }

    private View topWindow() {
        List<View> roots = windows();
        return roots.get(roots.size() - 1);
    }

    // ------------------------------------------------------------------ the app's data between runs

    private void save() throws Exception {
        Class.forName("android.app.QueuedWork").getMethod("waitToFinish").invoke(null);
        delete(data);
        copy(Path.of(app.getApplicationInfo().dataDir), data);
        Files.createDirectories(data);
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        Files.write(data.resolve(GRANTED), Arrays.stream(asked == null ? new String[0] : asked)
                .filter(n -> app.checkSelfPermission(n) == PackageManager.PERMISSION_GRANTED).collect(java.util.stream.Collectors.toList()));
    }

    private static void copy(Path from, Path to) throws Exception {
        if (!Files.isDirectory(from)) {
            return;
        }
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static void delete(Path dir) throws Exception {
        if (Files.exists(dir)) {
            try (Stream<Path> files = Files.walk(dir)) {
                files.sorted((a, b) -> b.compareTo(a)).map(Path::toFile).forEach(File::delete);
            }
        }
    }
}
