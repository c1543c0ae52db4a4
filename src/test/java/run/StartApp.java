package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.belderix.project352.activity.login.SplashActivity;
import com.belderix.project352.constants.Hosts;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.aircloud.AirCloud;
import standin.appserver.AppServer;
import standin.devicecloud.DeviceCloud;
import standin.lan.LanStandIn;
import standin.maps.MapServers;

/**
 * Runs the app from its launcher screen under Robolectric, in a plain JVM, with the stand-ins of its servers,
 * prints what each screen shows and takes the user's commands (see HELP). Started by scripts/start.sh.
 * Properties: run.data (folder the app's data persists in), run.log (the app's own output), run.args.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    static final String HELP = "commands: screen | tap <text or id> | type <id or hint> <text> | back | wait [seconds]"
            + " | sms <phone> | allow | deny | quit";

    private static final String DIALOG = "  -- dialog --";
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
    private boolean outside;
    private boolean closed;
    private ShadowActivity.IntentForResult permissions;
    private Application app;
    private Path data;

    @Test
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
        if (ad >= 0) {   // --ad <seconds> [link]: the app server shows a splash ad for a day
            String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(System.currentTimeMillis() + 86_400_000L));
            AppServer.setScreenPage("", Integer.parseInt(args.get(ad + 1)), end, args.size() > ad + 2 ? args.get(ad + 2) : "");
            args.subList(ad, Math.min(args.size(), ad + 3)).clear();
        }
        copy(data, Path.of(app.getApplicationInfo().dataDir));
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
        out.println(HELP);
        open(new Intent(app, SplashActivity.class), -1);
        while (!closed) {
            String command = commands.poll(20, TimeUnit.MILLISECONDS);
            tick();
            if (command == null || command.trim().isEmpty() || command.trim().startsWith("#")) {
                continue;
            }
            String line = command.trim();
            settle(1500, () -> action(line) != null);   // a script waits for the screen (or for its target)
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
            return !(field instanceof EditText) ? null : () -> {
                field.requestFocus();
                ((EditText) field).setText(arg.substring(split).trim());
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
                if (outside) {
                    outside = false;
                    raise();   // coming back from the browser
                } else {
                    View root = topWindow();
                    root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            case "allow":   // the answer to the system's permission dialog
            case "deny":
                if (permissions == null) {
                    out.println("  no permission is asked for");
                    break;
                }
                String[] names = permissions.intent.getStringArrayExtra(NAMES);
                int[] results = new int[names.length];
                Arrays.fill(results, w[0].equals("allow") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                if (w[0].equals("allow")) {
                    shadowOf(app).grantPermissions(names);
                }
                Method result = Activity.class.getDeclaredMethod("dispatchActivityResult", String.class, int.class, int.class, Intent.class, String.class);
                result.setAccessible(true);
                result.invoke(top().get(), "@android:requestPermissions:", permissions.requestCode, Activity.RESULT_OK,
                        new Intent().putExtra(NAMES, names).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results), "run");
                permissions = null;
                break;
            case "tap":
            case "type":
                out.println("  nothing named '" + arg + "' on this screen");
                break;
            default:
                out.println("  " + HELP);
        }
    }

    /** Tapping what shows this text or id (a link inside a text counts too), or null. */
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
        while (v != null && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v == null ? null : v::performClick;
    }

    /** The visible view with this text, id or hint (exact first, then contained), top window first. */
    private View find(String what, boolean field) {
        String key = what.startsWith("#") ? what.substring(1) : what;
        for (boolean exact : new boolean[]{true, false}) {
            List<View> roots = windows();
            for (int i = roots.size() - 1; i >= 0; i--) {
                for (View v : views(roots.get(i))) {
                    if (field && !(v instanceof EditText)) {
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
        if (v instanceof TextView) {
            names.add(String.valueOf(((TextView) v).getText()));
            if (((TextView) v).getHint() != null) {
                names.add(((TextView) v).getHint().toString());
            }
        }
        names.removeIf(String::isEmpty);
        return names;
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
            return;
        }
        if (component == null) {
            out.println("  [opens outside the app: " + intent.getAction() + " " + intent.getData() + "]  (back: return to the app)");
            if (!stack.isEmpty()) {
                lower(top(), Lifecycle.State.CREATED);
                outside = true;
            }
            return;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                close(stack.size() - 1);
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

    private void close(int index) {
        ActivityController<? extends Activity> c = stack.remove(index);
        requestCodes.remove(index);
        lower(c, Lifecycle.State.DESTROYED);
    }

    /** Brings the top activity back to the front. */
    private void raise() {
        if (((LifecycleOwner) top().get()).getLifecycle().getCurrentState() == Lifecycle.State.CREATED) {
            top().restart();
        }
        top().resume();
    }

    /** Takes an activity down to a lifecycle state (paused = STARTED, stopped = CREATED). */
    private static void lower(ActivityController<? extends Activity> c, Lifecycle.State target) {
        Lifecycle.State state = ((LifecycleOwner) c.get()).getLifecycle().getCurrentState();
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
        List<Toast> shownToasts = shadowOf(app).getShownToasts();
        for (; toasts < shownToasts.size(); toasts++) {
            Field text = ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            Toast toast = shownToasts.get(toasts);
            Object said = text.get(Shadow.extract(toast));
            if (said == null && toast.getView() instanceof ViewGroup) {   // a toast of its own layout
                ViewGroup g = (ViewGroup) toast.getView();
                for (int i = 0; i < g.getChildCount(); i++) {
                    said = g.getChildAt(i) instanceof TextView ? ((TextView) g.getChildAt(i)).getText() : said;
                }
            }
            out.println("  [toast] " + said);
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
            if (shown != last) {
                last = shown;
                quietSince = System.currentTimeMillis();
            }
        }
        save();
    }

    // ------------------------------------------------------------------ what the screen shows

    private List<String> screen() {
        List<String> lines = new ArrayList<>();
        if (stack.isEmpty()) {
            return lines;
        }
        lines.add("== " + top().get().getClass().getSimpleName() + (outside ? " (in the background)" : "") + " ==");
        List<View> roots = windows();
        for (View root : roots) {
            if (root != roots.get(0)) {
                lines.add(DIALOG);
            }
            for (View v : views(root)) {
                String line = describe(v);
                if (line != null) {
                    lines.add("  " + line);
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
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            return "[field" + (e.getHint() == null ? "" : " '" + e.getHint() + "'") + "] " + e.getText() + id;
        }
        if (v instanceof TextView) {
            String text = ((TextView) v).getText().toString().trim();
            if (text.isEmpty()) {
                return null;
            }
            if (v instanceof CompoundButton) {
                return (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + text + id;
            }
            return (v instanceof Button || v.isClickable() ? "[" + text + "]" : text) + id;
        }
        if (v instanceof WebView && ((WebView) v).getUrl() != null) {
            return "[web page " + ((WebView) v).getUrl() + "] " + pageText(((WebView) v).getUrl());
        }
        if (v instanceof ImageView && v.isClickable() && !id.isEmpty()) {
            return "[image]" + id;
        }
        return null;
    }

    /** The text of a web page, fetched from its server (the stand-in) as a WebView would. */
    private final Map<String, String> pages = new HashMap<>();

    private String pageText(String url) {
        return pages.computeIfAbsent(url, u -> {
            try (InputStream in = new URL(Hosts.url(u)).openStream()) {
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
        if (!root.isShown()) {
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
