/*
 * Simulates the world around the app during a test run: act splits a console command into words,
 * and run dispatches on the first word to handlers. The handlers change the Robolectric phone
 * (Wi-Fi, Bluetooth, location, overlay permission, album), create simulated devices, or act as
 * another user or an operator by posting HTTP requests to the local servers. Static state ties the
 * commands together. THINGS maps each name to a device made by device, airdevice, sensor or share,
 * and report, event, offline/online, firmware, fault and devices later look devices up there;
 * router, routerPassword and hotspot hold the phone's network. start must run before any command,
 * and settle returns the phone to the router once the hotspot it joined is gone.
 */
package run;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hiflying.smartlink.v7.MulticastSmartLinker;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;

import standin.StandIn;
import standin.ai.AiServer;
import standin.aircloud.AirCloud;
import standin.appserver.AppServer;
import standin.ble.SimSensor;
import standin.devicecloud.DeviceCloud;
import standin.iot.IotPlatform;
import standin.iot.Product;
import standin.iot.Reply;
import standin.iot.SimDevice;
import standin.lan.LanStandIn;
import standin.lan.SimulatedDevice;
import testutil.Phone;
import testutil.PhoneLocation;
import testutil.SensorRig;
import standin.smtp.SmtpServer;
import testutil.WeChatApp;

/**
 * The world outside the app at the start (scripts/start.sh): the phone, the devices, other users and the
 * servers' operators, each a command of its own (see README, "World commands"). None of them opens the
 * app's screens or does a job of the app's.
 */
final class World {

    /**
     * Usage text printed after the exception in act, so any command that fails on a missing or
     * malformed word shows the whole command syntax.
     */
    static final String HELP = "\n  world: wifi <ssid> <password> | join <ssid> | bluetooth on|off | location <place>|off"
            + " | album photo|qr <text> | wechat install|approve | overlay on|off | device <model> [name] [prop=value ...]"
            + " | airdevice X50|X83|M25|G30 [name] | sensor [name] [product id] [firmware] | report <name> <prop=value ...> | event <name> <id> [k=v ...]"
            + " | offline|online <name> | devices [prop ...] | share <phone> <model> [name] | accept <phone> <code or old air device> | firmware <name> <version> [module]"
            + " | appversion <version> [force] [text] | message <phone> <title> [text] | reply <phone> <text> | fault <name> <code> | mails"
            + " | hours <from> <to>";

    /** Named places for `location`: province, city, district, latitude, longitude. */
    private static final Map<String, Object[]> PLACES = new LinkedHashMap<>();

    static {
        // Latitude and longitude must stay decimal literals: they box to Double, which place casts
        // back, so a whole number such as 30 would box to Integer and make that cast throw.
        PLACES.put("hangzhou", new Object[]{"浙江省", "杭州市", "西湖区", 30.26, 120.13});
        PLACES.put("beijing", new Object[]{"北京市", "北京市", "朝阳区", 39.92, 116.44});
        PLACES.put("shanghai", new Object[]{"上海市", "上海市", "浦东新区", 31.22, 121.54});
        PLACES.put("shenzhen", new Object[]{"广东省", "深圳市", "南山区", 22.53, 113.93});
    }

    /**
     * Name to device: a SimDevice, a SimulatedDevice or a SimSensor. Insertion order keeps the
     * devices listing in creation order, and reusing a name replaces the earlier entry.
     */
    private static final Map<String, Object> THINGS = new LinkedHashMap<>();
    /**
     * Pictures with the newest at index 0; its size also numbers the next file and shifts a plain
     * photo's colour.
     */
    private static final List<File> ALBUM = new ArrayList<>();
    /**
     * Unseeded, so MAC suffixes, pairing codes and the login user differ on every run.
     */
    private static final Random RANDOM = new Random();
    /**
     * Null until a wifi command; scan, settle and share check for that, and airDevice passes it on
     * as it is.
     */
    private static String router;
    private static String routerPassword;
    /** The device hotspot the phone is on, if it joined one. */
    private static String hotspot;
    /**
     * Set once in start, so every wechat approve logs in as the same user.
     */
    private static String wechatUser;

    private World() {
    }

    /**
     * Called once the stand-ins run, before the app opens. The phone: Wi-Fi on but on no network yet,
     * Bluetooth and the location service on, the phone in Hangzhou, no permission granted (the app asks
     * for them), an empty album, WeChat not installed.
     */
    static void start() {
        // The shadows below only take effect on the services of this Robolectric application.
        Context app = RuntimeEnvironment.getApplication();
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The phone starts in the first named place, with the GPS provider enabled just above.
        place(PLACES.get("hangzhou"));
        // An "o" followed by 16 random lowercase hex digits, made once per run.
        wechatUser = "o" + hex(16);
    }

    /** Runs a world command; false when the command is none of them. */
    static boolean act(String command, PrintStream out) {
        // An empty command gives an empty word list, so run's w.get(0) throws and lands in the
        // catch below instead of returning false.
        try {
            return run(words(command), out);
        } catch (Exception e) {   // a word missing or of the wrong kind, a server not answering
            // The command counts as handled (true) even when it failed, so the caller does not go
            // on to treat it as some other kind of command.
            out.println("  " + e + HELP);
            return true;
        }
    }

    private static boolean run(List<String> w, PrintStream out) throws Exception {
        // An absent second word becomes "" rather than throwing, so "bluetooth" alone turns
        // Bluetooth off, because only the exact word "on" enables it.
        String arg = w.size() > 1 ? w.get(1) : "";
        switch (w.get(0)) {
            case "wifi":   // the home router: the devices join it, the phone is on it and sees it
                router = arg;
                // A password is optional; an open network is recorded with the empty string.
                routerPassword = w.size() > 2 ? w.get(2) : "";
                // The router is set on the IoT platform before join, so devices that pair
                // afterwards get these credentials, and join's scan already lists the router.
                IotPlatform.get().setRouter(router, routerPassword);
                join(router);
                out.println("  the home Wi-Fi is " + router + " (password " + routerPassword + "); the phone is on it");
                return true;
            case "join":   // the user joins another network in the system settings
                join(arg);
                out.println("  the phone is on the Wi-Fi " + arg);
                return true;
            case "bluetooth":
                // Any word other than "on" disables the adapter.
                shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(arg.equals("on"));
                out.println("  Bluetooth " + arg);
                return true;
            case "location":
                return location(w, out);
            case "album":
                return album(w, out);
            case "wechat":
                return wechat(arg, out);
            case "overlay":   // "display over other apps" in the system settings
                ShadowSettings.setCanDrawOverlays(arg.equals("on"));
                out.println("  the app may draw over other apps: " + arg);
                return true;
            case "device":
                return device(w, out);
            case "airdevice":
                return airDevice(w, out);
            case "sensor":
                return sensor(w, out);
            case "report":
                return report(w, out);
            case "event": {
                SimDevice d = iot(arg, out);
                if (d != null) {
                    // Word 2 is the event id and every later word a prop=value pair; a missing id
                    // throws and is reported by act.
                    d.raiseEvent(w.get(2), values(w.subList(3, w.size())));
                    out.println("  " + arg + " raised the event " + w.get(2));
                }
                return true;
            }
            case "offline":
            case "online": {
                SimDevice d = iot(arg, out);
                if (d != null) {
                    if (w.get(0).equals("offline")) {
                        d.goOffline();
                    } else {
                        d.goOnline();
                    }
                    // The state printed is read back from the device after the call, not taken
                    // from the command word.
                    out.println("  " + arg + " is " + (d.isOnline() ? "online" : "offline"));
                }
                return true;
            }
            case "devices":   // devices [prop ...]: the world's devices, with these properties (an old air device's fields: mode, wind, timers ...)
                // With no property words, each IoT device shows PowerSwitch; oldValues silently
                // skips names that are not fields of an old air device.
                THINGS.forEach((name, thing) -> out.println("  " + name + ": " + describe(thing, w.size() > 1 ? w.subList(1, w.size()) : List.of("PowerSwitch"))));
                return true;
            case "share":
                return share(w, out);
            case "accept":
                return accept(w, out);
            case "hours": {   // the service's operator sets the hours of the human customer service (China time)
                // LocalTime.parse rejects "24:00", so that end is mapped to LocalTime.MAX to mean
                // open until midnight.
                AiServer.setServiceHours(LocalTime.parse(arg), w.get(2).equals("24:00") ? LocalTime.MAX : LocalTime.parse(w.get(2)));
                out.println("  the customer service is open " + arg + "-" + w.get(2) + " (China time)");
                return true;
            }
            case "firmware":
                return firmware(w, out);
            case "appversion":
                // The text starts after the version, or one word later when "force" is present:
                // "appversion 2.1 force new ui" gives text "new ui" and forced true; "appversion
                // 2.1 fixes" gives "fixes".
                AppServer.setAppVersion(arg, String.join(" ", w.subList(w.contains("force") ? 3 : 2, w.size())), w.contains("force"));
                out.println("  the app server publishes app version " + arg + (w.contains("force") ? " (forced)" : ""));
                return true;
            case "message":
                // Word 2 is the title, so a title with spaces must be quoted; the rest is joined
                // as the body.
                AppServer.addMessage(arg, w.get(2), String.join(" ", w.subList(3, w.size())));
                out.println("  the app server sent " + arg + " the message " + w.get(2));
                return true;
            case "reply": {
                List<Integer> ids = AppServer.feedbackIdsOf(arg);
                if (ids.isEmpty()) {
                    out.println("  " + arg + " has sent no feedback");
                } else {
                    // The reply goes to the last id in the list that feedbackIdsOf returned.
                    AppServer.replyFeedback(ids.get(ids.size() - 1), String.join(" ", w.subList(2, w.size())));
                    out.println("  the service replied to feedback " + ids.get(ids.size() - 1) + " of " + arg);
                }
                return true;
            }
            case "mails":   // the mails the SMTP server (of the app's log mails) received
                for (SmtpServer.Mail m : SmtpServer.received()) {
                    out.println("  mail from " + m.from + " to " + String.join(", ", m.to) + ": " + m.subject + ", attached " + String.join(", ", m.attachments));
                    // Text i belongs to attachment i; each line of it is indented six spaces under
                    // the attachment's name.
                    for (int i = 0; i < m.texts.size(); i++) {   // each attached file's text
                        out.println("    " + m.attachments.get(i) + ":\n      " + m.texts.get(i).trim().replace("\n", "\n      "));
                    }
                }
                out.println("  " + SmtpServer.received().size() + " mails received");
                return true;
            case "fault": {
                SimDevice d = iot(arg, out);
                if (d != null) {
                    // The fault is filed under the device's iotId and productKey along with the
                    // firmware of its default module.
                    AppServer.addDeviceError(d.iotId, d.productKey, w.get(2), d.firmware(SimDevice.MODULE_DEFAULT));
                    out.println("  the app server recorded the fault " + w.get(2) + " of " + arg);
                }
                return true;
            }
            default:
                // Returning false tells act's caller the first word is no world command.
                return false;
        }
    }

    // ------------------------------------------------------------------ the phone

    private static void join(String ssid) {
        // Joining any network re-runs the whole connection sequence below, including joining the
        // router again from settle.
        Phone.joinWifi(ssid);
        // Records the hotspot only when the network is the access point of a device still in
        // pairing mode; any other network, including the router, clears it.
        hotspot = IotPlatform.get().devicesInPairingMode().stream().anyMatch(d -> d.apSsid().equals(ssid)) ? ssid : null;
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is reported as connected Wi-Fi whatever the SSID, so the app sees a
        // working connection both on a device hotspot and on the router.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Refreshes the visible networks so the app's scan also shows the network just joined.
        scan();
        // Iterates a copy because a callback may unregister itself in onAvailable, which would
        // otherwise change the list mid-loop.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {   // the system tells the app
            // When the connectivity shadow has no active Network object, a network with id 1 is
            // created so callbacks never receive null.
            callback.onAvailable(cm.getActiveNetwork() != null ? cm.getActiveNetwork() : ShadowNetwork.newInstance(1));
        }
        // Also sends the old connectivity broadcast, for receivers that listen for it rather than
        // registering callbacks.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** The phone goes back to the home router when the device hotspot it is on goes (the device joined the router). */
    static void settle() {
        // Nothing happens unless the phone is on a hotspot, a router is known, and no pairing
        // device still offers that hotspot; join(router) then also clears hotspot.
        if (hotspot != null && router != null
                && IotPlatform.get().devicesInPairingMode().stream().noneMatch(d -> d.apSsid().equals(hotspot))) {
            join(router);
        }
    }

    /** The phone's Wi-Fi scan: the router and the hotspots of the devices in pairing mode. */
    private static void scan() {
        // The router comes first, then each pairing device's hotspot in the platform's order; an
        // empty scan is possible before wifi and any device.
        List<String> seen = new ArrayList<>();
        if (router != null) {
            seen.add(router);
        }
        for (SimDevice d : IotPlatform.get().devicesInPairingMode()) {
            seen.add(d.apSsid());
        }
        Phone.seesNetworks(seen.toArray(new String[0]));
    }

    private static boolean location(List<String> w, PrintStream out) {
        Context app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Only exactly "location off" switches the service off; "off" with further words falls
        // through to the usage text.
        if (w.size() == 2 && w.get(1).equals("off")) {
            shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
            PhoneLocation.nowhere();
            out.println("  the location service is off");
            return true;
        }
        // Two words look up a named place case-insensitively ("Beijing" finds beijing); six words
        // build a custom place, with non-numeric coordinates throwing to act; any other count or
        // unknown name gives null.
        Object[] p = w.size() == 2 ? PLACES.get(w.get(1).toLowerCase(Locale.ROOT))
                : w.size() == 6 ? new Object[]{w.get(1), w.get(2), w.get(3), Double.parseDouble(w.get(4)), Double.parseDouble(w.get(5))} : null;
        if (p == null) {
            out.println("  location <province> <city> <district> <lat> <lon> | location " + String.join("|", PLACES.keySet()) + " | location off");
            return true;
        }
        // Re-enables GPS because an earlier "location off" disabled it.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        place(p);
        out.println("  the phone is at " + p[0] + " " + p[1] + " " + p[2] + " (" + p[3] + ", " + p[4] + ")");
        return true;
    }

    private static void place(Object[] p) {
        // The casts rely on index 0 to 2 being Strings and index 3 and 4 being Doubles, as both
        // PLACES and the six-word form provide.
        PhoneLocation.at((String) p[0], (String) p[1], (String) p[2], (Double) p[3], (Double) p[4]);
    }

    /** album photo: a plain picture; album qr <text>: a picture of a QR code of the text. Newest first. */
    private static boolean album(List<String> w, PrintStream out) throws Exception {
        // A QR picture needs text after "qr", so "album qr" alone gets the usage line.
        boolean qr = w.size() > 2 && w.get(1).equals("qr");
        if (!qr && !(w.size() == 2 && w.get(1).equals("photo"))) {
            out.println("  album photo | album qr <text>");
            return true;
        }
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        // All words after "qr" are joined with single spaces and encoded at the picture's own 400
        // by 400 size, so each matrix cell maps to one pixel.
        BitMatrix matrix = qr ? new QRCodeWriter().encode(String.join(" ", w.subList(2, w.size())), BarcodeFormat.QR_CODE, 400, 400) : null;
        // Each earlier picture adds 0x101010, so consecutive photos differ: the first is 0x2E7D32,
        // the second 0x3E8D42.
        int colour = 0x2E7D32 + 0x101010 * ALBUM.size();
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                // A set matrix cell is a dark QR module and is painted black; all other cells are
                // white.
                image.setRGB(x, y, matrix == null ? colour : matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // The album sits beside the app-data directory: with the default run.data of
        // target/app-data it is target/album.
        Path dir = Path.of(System.getProperty("run.data", "target/app-data")).resolveSibling("album");
        Files.createDirectories(dir);
        // Files are numbered from the count before adding, so the first is IMG_1.png and an
        // earlier run's file of the same name is overwritten.
        File picture = dir.resolve("IMG_" + (ALBUM.size() + 1) + ".png").toFile();
        ImageIO.write(image, "png", picture);
        // Inserted at the front so the album lists the newest picture first.
        ALBUM.add(0, picture);
        // The phone gets the whole album again each time, not just the new picture.
        Phone.albumHolds(ALBUM.toArray(new File[0]));
        out.println("  the album holds " + picture.getName() + (qr ? " (a QR code of \"" + String.join(" ", w.subList(2, w.size())) + "\")" : "")
                + ", " + ALBUM.size() + " pictures");
        return true;
    }

    private static boolean wechat(String what, PrintStream out) throws Exception {
        if (what.equals("install")) {
            WeChatApp.install();
            out.println("  WeChat is installed");
        } else if (what.equals("approve")) {
            // the user allows the login in WeChat: WeChat's server knows the code, WeChat answers the app
            String code = "wx-" + hex(12);
            // The code is registered with the app server before the app receives it, so the server
            // can resolve it to the user when the app sends it on.
            AppServer.addWechatUser(code, wechatUser);
            WeChatApp.allowLogin(code);
            out.println("  WeChat user " + wechatUser + " allowed the login");
        } else {
            out.println("  wechat install | wechat approve");
        }
        return true;
    }

    // ------------------------------------------------------------------ the devices

    /** device <model or product key> [name] [prop=value ...]: powered on nearby, in pairing mode. */
    private static boolean device(List<String> w, PrintStream out) {
        // Accepts a product key or a model name in any case, as product matches them.
        Product p = product(w.size() > 1 ? w.get(1) : "");
        if (p == null) {
            out.println("  no such model; the models: " + models());
            return true;
        }
        // Word 2 is a name unless it holds "=": "device S100 lamp PowerSwitch=1" names it lamp,
        // values from word 3; "device S100 PowerSwitch=1" takes values from word 2 and generates a
        // name such as s100-1.
        int first = w.size() > 2 && !w.get(2).contains("=") ? 3 : 2;
        String name = first == 3 ? w.get(2) : newName(modelOf(p));
        // The device starts in pairing mode, and the values below are reported as its starting
        // properties.
        SimDevice d = IotPlatform.get().powerOnDevice(p.productKey, name);
        d.report(values(w.subList(first, w.size())));
        THINGS.put(name, d);
        // Rescans so the phone's Wi-Fi list now includes the new device's hotspot.
        scan();
        out.println("  " + p.productName + " " + name + " is on, in pairing mode: hotspot " + d.apSsid() + ", BLE, Wi-Fi broadcast");
        return true;
    }

    /** airdevice <X50|X83|M25|G30> [name]: an old air device waiting in SmartLink mode. */
    private static boolean airDevice(List<String> w, PrintStream out) {
        // The list index plus one is the device type: M25 gives 1, X83 2, X50 3, G30 4; an unknown
        // or absent model gives -1 + 1 = 0.
        int type = Arrays.asList("M25", "X83", "X50", "G30").indexOf(w.size() > 1 ? w.get(1).toUpperCase(Locale.ROOT) : "") + 1;
        if (type == 0) {
            out.println("  airdevice X50|X83|M25|G30 [name]");
            return true;
        }
        // A fixed three-byte prefix and three random bytes, so two devices can rarely share a MAC.
        String mac = String.format(Locale.ROOT, "AC:CF:23:%02X:%02X:%02X", RANDOM.nextInt(256), RANDOM.nextInt(256), RANDOM.nextInt(256));
        // Types 1 and 2 (M25, X83) get 0xF1 and types 3 and 4 get 0xF2; the last argument is
        // random in 1000 to 9999.
        SimulatedDevice d = new SimulatedDevice(mac, type, type <= 2 ? 0xF1 : 0xF2, 1000 + RANDOM.nextInt(9000));
        // Takes the router credentials as they are now, null before any wifi command.
        MulticastSmartLinker.deviceInRange(d.macText(), LanStandIn.HOST, router, routerPassword);
        // A default name comes from the model as typed: "airdevice x50" gives x50-1.
        String name = w.size() > 2 ? w.get(2) : newName(w.get(1));
        THINGS.put(name, d);
        out.println("  " + w.get(1).toUpperCase(Locale.ROOT) + " " + name + " (MAC " + mac + ") is on, in SmartLink mode");
        return true;
    }

    /** sensor [name] [product id] [firmware]: a Qingping air sensor advertising nearby (product id 16, firmware 2.3.7 by default). */
    private static boolean sensor(List<String> w, PrintStream out) {
        String mac = String.format(Locale.ROOT, "58:2D:34:%02X:%02X:%02X", RANDOM.nextInt(256), RANDOM.nextInt(256), RANDOM.nextInt(256));
        String name = w.size() > 1 ? w.get(1) : newName("sensor");
        // Without arguments the product id is 0x10 (16) and the firmware "2.3.7"; a non-numeric
        // product id throws to act.
        SimSensor s = new SimSensor(mac, "空气检测仪", w.size() > 2 ? Integer.parseInt(w.get(2)) : 0x10, w.size() > 3 ? w.get(3) : "2.3.7");
        SensorRig.nearby(s, -50);
        THINGS.put(name, s);
        out.println("  the air sensor " + name + " (" + mac + ", product id " + s.productId + ") advertises nearby");
        return true;
    }

    /** report <name> <prop=value ...>: an IoT device reports values; an old air device its readings (pm, temperature ...). */
    private static boolean report(List<String> w, PrintStream out) throws Exception {
        // A missing name looks up "" and finds nothing, which leads to the no-device message.
        Object thing = THINGS.get(w.size() > 1 ? w.get(1) : "");
        // Math.min keeps subList valid when the command has a single word.
        Map<String, Object> values = values(w.subList(Math.min(2, w.size()), w.size()));
        if (thing instanceof SimDevice) {
            ((SimDevice) thing).report(values);
        } else if (thing instanceof SimulatedDevice) {
            SimulatedDevice d = (SimulatedDevice) thing;
            for (Map.Entry<String, Object> v : values.entrySet()) {
                // Keys must be public field names of SimulatedDevice; any other key throws
                // NoSuchFieldException, reported by act.
                Field f = SimulatedDevice.class.getField(v.getKey());
                // Boolean fields take true for 1 or true, so power=1 switches on and power=0 off;
                // other fields take the parsed value, so an Integer fits an int field but a
                // decimal throws.
                f.set(d, f.getType() == boolean.class ? v.getValue().equals(1) || v.getValue().equals(true) : v.getValue());
            }
            // Sent once after all fields are set, so a single LAN report and one status frame
            // carry every change.
            LanStandIn.report(d);
            DeviceCloud.push(d.statusFrame());
        } else {
            out.println("  no device " + (w.size() > 1 ? w.get(1) : "") + " (devices: " + THINGS.keySet() + ")");
            return true;
        }
        out.println("  " + w.get(1) + " reported " + values);
        return true;
    }

    private static SimDevice iot(String name, PrintStream out) {
        // Null comes back when the name is absent or names an old air device or a sensor; callers
        // then skip their action.
        Object thing = THINGS.get(name);
        if (!(thing instanceof SimDevice)) {
            out.println("  no IoT device " + name + " (devices: " + THINGS.keySet() + ")");
            return null;
        }
        return (SimDevice) thing;
    }

    private static String describe(Object thing, List<String> properties) {
        if (thing instanceof SimDevice) {
            SimDevice d = (SimDevice) thing;
            StringBuilder values = new StringBuilder();
            properties.forEach(p -> values.append(", ").append(p).append("=").append(d.property(p)));
            // Shows the product, then pairing (with its hotspot) before online or offline, then
            // default and mcu firmware, then each other OTA module, then the asked properties.
            return IotPlatform.get().product(d.productKey).productName + ", " + (d.isPairing() ? "pairing (hotspot " + d.apSsid() + ")"
                    : d.isOnline() ? "online" : "offline") + ", firmware " + d.firmware(SimDevice.MODULE_DEFAULT) + "/" + d.firmware("mcu")
                    + IotPlatform.get().product(d.productKey).otaModules.keySet().stream().filter(m -> !m.equals("mcu"))
                    .map(m -> ", " + m + " " + d.firmware(m)).collect(Collectors.joining()) + values;
        }
        if (thing instanceof SimulatedDevice) {
            SimulatedDevice d = (SimulatedDevice) thing;
            // A device counts as bound only when the air cloud knows it and it has an owner.
            AirCloud.Device bound = AirCloud.device(d.macText());
            return "old air device type " + d.deviceType + ", MAC " + d.macText() + (bound != null && bound.owner != null ? ", bound" : "")
                    + ", power " + d.power + ", pm " + d.pm + ", MCU " + d.mcuVersion + oldValues(d, properties);
        }
        // THINGS holds only these three kinds, so anything that is neither IoT nor old air is a
        // sensor.
        SimSensor s = (SimSensor) thing;
        return "air sensor " + s.address + ", firmware " + s.firmware();
    }

    /** The asked fields of an old air device (mode, wind, timerHours ...), and `timers`: its four timer groups in hex. */
    private static String oldValues(SimulatedDevice d, List<String> properties) {
        StringBuilder values = new StringBuilder();
        for (String p : properties) {
            try {
                // For timers, a bar follows each run of eight bytes that is followed by a space:
                // 16 bytes print as eight bytes, " | ", eight bytes. Other names read a public
                // field by reflection.
                Object value = p.equals("timers") ? HexFormat.ofDelimiter(" ").formatHex(d.timerGroups()).replaceAll("(\\w\\w( \\w\\w){7}) ", "$1 | ")
                        : SimulatedDevice.class.getField(p).get(d);
                values.append(", ").append(p).append("=").append(value);
            } catch (NoSuchFieldException | IllegalAccessException ignored) {   // a property of the IoT devices only
            }
        }
        return values.toString();
    }

    // ------------------------------------------------------------------ another user, the operators

    /** share <phone> <model> [name]: another user pairs a device of its own and makes a share code of it. */
    private static boolean share(List<String> w, PrintStream out) throws Exception {
        // The model is word 2 because word 1 is the other user's phone.
        Product p = product(w.size() > 2 ? w.get(2) : "");
        if (p == null) {
            out.println("  share <phone> <model> [name]; the models: " + models());
            return true;
        }
        String phone = w.get(1);
        String[] tokens = logIn(phone, out);
        if (tokens == null) {
            return true;
        }
        String accessToken = tokens[0];
        String iotToken = tokens[1];
        String name = w.size() > 3 ? w.get(3) : newName(modelOf(p));
        SimDevice d = IotPlatform.get().powerOnDevice(p.productKey, name);
        // The device joins the known router, or a network called home when no wifi command has run
        // yet.
        d.joinWifi(router == null ? "home" : router, routerPassword);
        JSONObject bind = new JSONObject();
        bind.put("productKey", p.productKey);
        bind.put("deviceName", name);
        // The local bind token lets the other user's IoT account bind the device, and the platform
        // answers with its iotId.
        bind.put("token", IotPlatform.get().lanBindToken(p.productKey, name));
        JSONObject bound = (JSONObject) IotPlatform.get().call("/awss/token/user/bind", bind, iotToken).data;
        Map<String, Object> own = new LinkedHashMap<>();
        own.put("iot_id", bound.getString("iotId"));
        own.put("is_superuser", true);
        // The app server records this user as superuser, making it the owner that may share.
        post("/api/device/bind", (JSONObject) JSON.toJSON(own), accessToken);
        JSONObject ask = new JSONObject();
        ask.put("iotIdList", new JSONArray(List.of(bound.getString("iotId"))));
        String code = ((JSONObject) IotPlatform.get().call("/uc/generateShareQrCode", ask, iotToken).data).getString("qrKey");
        // The device enters THINGS only after the share code is made; a failure earlier throws to
        // act, with the device already powered on at the platform.
        THINGS.put(name, d);
        out.println("  " + phone + " paired " + p.productName + " " + name + " and shares it: " + code);
        return true;
    }

    /**
     * accept <phone> <code>: another user (made if new) takes the owner's share code, as the app's share screen does;
     * accept <phone> <old air device>: it takes the share of that device the owner sent it, as its share messages do.
     */
    private static boolean accept(List<String> w, PrintStream out) throws Exception {
        // The user is made on first use, so accepting with an unknown phone also creates that
        // account.
        String[] tokens = logIn(w.get(1), out);
        if (tokens == null) {
            return true;
        }
        // A name in THINGS of an old air device picks the message path; any other third word is
        // treated as a QR share code.
        if (THINGS.get(w.get(2)) instanceof SimulatedDevice) {
            String mac = ((SimulatedDevice) THINGS.get(w.get(2))).macText();
            String source = null;
            // Every message is checked, and the last whose custom macAddress matches sets the
            // sender's phone.
            for (Object m : air("api2/share/getMessageList", Map.of("token", tokens[3])).getJSONArray("data")) {
                JSONObject custom = JSON.parseObject(((JSONObject) m).getString("custom"));
                source = mac.equals(custom.getString("macAddress")) ? custom.getString("sourcePhone") : source;
            }
            // Without a matching message no accept call is made and answer stays null.
            JSONObject answer = source == null ? null
                    : air("api2/share/acceptShare", Map.of("token", tokens[3], "macAddress", mac, "phone", source));
            out.println("  " + w.get(1) + (answer == null ? " has no share of " + w.get(2) : " took the share of " + w.get(2) + " from " + source
                    + ": " + (answer.getBooleanValue("success") ? "accepted" : answer.getString("errorMsg"))));
            return true;
        }
        JSONObject scan = new JSONObject();
        scan.put("qrKey", w.get(2));
        Reply reply = IotPlatform.get().call("/uc/scanBindByShareQrCode", scan, tokens[1]);
        // A refused scan has null data and prints the server's localized message; an empty list
        // prints "no device to share".
        JSONArray ids = reply.data == null ? new JSONArray() : ((JSONObject) reply.data).getJSONArray("iotIdList");
        if (ids.isEmpty()) {
            out.println("  " + w.get(1) + " can't take the code: " + (reply.data == null ? reply.localizedMsg : "no device to share"));
            return true;
        }
        JSONObject bind = new JSONObject();
        // Only the first shared device is bound, as non-superuser, under the user's IoT identity.
        bind.put("iot_id", ids.getString(0));
        bind.put("is_superuser", false);
        bind.put("identify_id", tokens[2]);
        JSONObject answer = post("/api/device/bind", bind, tokens[0]);
        out.println("  " + w.get(1) + " took the share code: " + answer.getString("message") + " (" + ids.getString(0) + ")");
        return true;
    }

    /** Logs another user (made if new, password secret123) in to the app server and the IoT cloud: {access token, IoT token, IoT identity}. */
    private static String[] logIn(String phone, PrintStream out) throws Exception {
        if (!AppServer.hasAccount(phone)) {
            // Accounts share one fixed password, so a later login of the same phone succeeds.
            AppServer.addAccount(phone, "secret123");
        }
        JSONObject login = new JSONObject();
        login.put("account", phone);
        login.put("password", "secret123");
        JSONObject answer = post("/api/v1/enduser/login", login, null);
        // Missing data means the login was refused; the whole answer is printed and callers stop.
        if (answer.getJSONObject("data") == null) {
            out.println("  " + phone + " can't log in: " + answer);
            return null;
        }
        String accessToken = answer.getJSONObject("data").getString("access_token");
        // The IoT session is derived from the app server's access token, so the two logins cannot
        // get out of step.
        JSONObject session = IotPlatform.get().createSession(accessToken);
        // Index 3, the air token, is what the old air module's calls use.
        return new String[]{accessToken, session.getString("iotToken"), session.getString("identityId"),
                answer.getJSONObject("data").getString("air_token")};
    }

    /** A call of the old air module's cloud, with its form fields. */
    private static JSONObject air(String path, Map<String, String> fields) throws Exception {
        // Values are URL-encoded as UTF-8 but keys are not; no Authorization header is sent, since
        // the token travels as a form field.
        return send(AirCloud.HOST + "/" + path, "application/x-www-form-urlencoded", fields.entrySet().stream()
                .map(f -> f.getKey() + "=" + java.net.URLEncoder.encode(f.getValue(), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&")), null);
    }

    /** firmware <name> <version> [module]: the cloud releases a firmware for the device's product. */
    private static boolean firmware(List<String> w, PrintStream out) {
        // Fewer than three words looks up "" and reaches the usage line, so a version is always
        // present below.
        Object thing = THINGS.get(w.size() > 2 ? w.get(1) : "");
        if (thing instanceof SimDevice) {
            SimDevice d = (SimDevice) thing;
            String module = w.size() > 3 ? w.get(3) : SimDevice.MODULE_DEFAULT;
            // The release is for the whole product and module, so every device of that product
            // sees it, not just the named one.
            IotPlatform.get().releaseFirmware(d.productKey, module, w.get(2), "固件 " + w.get(2));
            out.println("  the IoT cloud released " + module + " firmware " + w.get(2) + " for " + IotPlatform.get().product(d.productKey).productName);
        } else if (thing instanceof SimulatedDevice) {
            // the air cloud lists it as the latest; the device's Wi-Fi module fetches it for its board
            AirCloud.setLatestMcuVersion(((SimulatedDevice) thing).deviceType, w.get(2));
            ((SimulatedDevice) thing).newMcuVersion = w.get(2);
            out.println("  the air cloud released MCU firmware " + w.get(2) + " for device type " + ((SimulatedDevice) thing).deviceType
                    + "; " + w.get(1) + " fetched it");
        } else {
            out.println("  firmware <name> <version> [module] (devices: " + THINGS.keySet() + ")");
        }
        return true;
    }

    // ------------------------------------------------------------------ helpers

    /** The product of a model name ("S100", "X86Pro") or product key. */
    private static Product product(String model) {
        // The first product matching wins: the key exactly, or the model name ignoring case.
        for (Product p : IotPlatform.get().products()) {
            if (p.productKey.equals(model) || model.equalsIgnoreCase(modelOf(p))) {
                return p;
            }
        }
        return null;
    }

    private static String modelOf(Product p) {
        // Spaces are removed and the leading letters and digits kept: "S100 Lamp" gives S100Lamp;
        // a name starting with any other character falls back to the product key.
        Matcher m = Pattern.compile("^[A-Za-z0-9]+").matcher(p.productName.replace(" ", ""));
        return m.find() ? m.group() : p.productKey;
    }

    private static String models() {
        List<String> names = new ArrayList<>();
        IotPlatform.get().products().forEach(p -> names.add(modelOf(p)));
        return String.join(" ", names);
    }

    private static String newName(String model) {
        // The base is cut at the first non-alphanumeric character and lowercased, then the lowest
        // free number is added: "X86Pro" gives x86pro-1, then x86pro-2.
        String base = model.replaceAll("[^A-Za-z0-9].*", "").toLowerCase(Locale.ROOT);
        int n = 1;
        while (THINGS.containsKey(base + "-" + n)) {
            n++;
        }
        return base + "-" + n;
    }

    /** prop=value pairs; a value is a number or true/false where it reads as one. */
    private static Map<String, Object> values(List<String> pairs) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (String pair : pairs) {
            // Splits at the first "=" only: "a=b=c" gives a to "b=c", and a word without "=" maps
            // to "".
            String[] kv = pair.split("=", 2);
            String v = kv.length > 1 ? kv[1] : "";
            // "12" and "-3" become Integer, "1.5" and ".5" Double, "true" and "false" Boolean, all
            // else String, "1." included; a too-long integer throws to act.
            values.put(kv[0], v.matches("-?\\d+") ? (Object) Integer.parseInt(v) : v.matches("-?\\d*\\.\\d+") ? (Object) Double.parseDouble(v)
                    : v.matches("true|false") ? (Object) Boolean.parseBoolean(v) : v);
        }
        return values;
    }

    /** The words of a command; "quoted words" count as one. */
    private static List<String> words(String command) {
        List<String> w = new ArrayList<>();
        // A quoted run becomes one word without its quotes; an unclosed quote is just part of a
        // plain word, such as "\"abc".
        Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(command);
        while (m.find()) {
            w.add(m.group(1) != null ? m.group(1) : m.group(2));
        }
        return w;
    }

    private static JSONObject post(String path, JSONObject body, String token) throws Exception {
        // App server calls send JSON and, when a token is given, a bearer Authorization header.
        return send(AppServer.HOST + path, "application/json", body.toJSONString(), token);
    }

    /** A POST to the stand-in of a server (its host and path) and the JSON it answers. */
    private static JSONObject send(String hostAndPath, String contentType, String body, String token) throws Exception {
        // The base URL from StandIn.start() is joined with the server's host and path on every
        // call.
        HttpURLConnection c = (HttpURLConnection) new URL(StandIn.start() + "/" + hostAndPath).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", contentType);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Bodies of error statuses are read too, so failures still parse as JSON; "\\A" reads the
        // whole body as one token, and an empty body parses as {}.
        try (Scanner in = new Scanner(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream(), "UTF-8").useDelimiter("\\A")) {
            return JSON.parseObject(in.hasNext() ? in.next() : "{}");
        }
    }

    private static String hex(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Lowercase hex digits, each independent, so the result always has exactly length
            // characters.
            sb.append(Character.forDigit(RANDOM.nextInt(16), 16));
        }
        return sb.toString();
    }
}
