/*
 * Stand-in for the home Wi-Fi LAN with the old air devices on it: one UDP endpoint on a loopback
 * address of its own (127.x.y.z, chosen per process so that several runs on one machine keep apart;
 * port 11530 as the module uses) that answers for every SimulatedDevice. It
 * sets the module's setting air352.lan.host to that address, so the module's discovery
 * "broadcasts" and its unicasts reach it (the module allows loopback targets only under that
 * setting). Frames are dispatched by the MAC in their header; search frames for all devices
 * (MAC 00.. or FF..) are answered by each device.
 */
package standin.lan;

import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.CleanerWifiProtocol;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.GeneralProtocol;
import com.pelralia.threefivetwoaircleaner.network.wifi.parser.ProtocolHeader;
import com.pelralia.threefivetwoaircleaner.network.wifi.parser.ProtocolHeaderParser;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public final class LanStandIn {

    public static final String HOST = "127." + (2 + new Random().nextInt(250)) + "." + new Random().nextInt(256)
            + "." + (1 + new Random().nextInt(254));
    public static final String SETTING = "air352.lan.host";

    private static DatagramSocket socket;
    private static volatile SocketAddress app;

    private LanStandIn() {
    }

    /** Opens the endpoint (once) and points the module's LAN setting at it. */
    public static synchronized void start() {
        if (socket == null) {
            try {
                DatagramSocket s = new DatagramSocket(null);
                s.setReuseAddress(true);
                s.bind(new InetSocketAddress(InetAddress.getByName(HOST), CleanerWifiProtocol.UDP_PORT));
                socket = s;
            } catch (IOException e) {
                throw new IllegalStateException("LAN stand-in: " + e, e);
            }
            Thread thread = new Thread(LanStandIn::serve, "lan-stand-in");
            thread.setDaemon(true);
            thread.start();
        }
        System.setProperty(SETTING, HOST);
    }

    public static synchronized void stop() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
        System.clearProperty(SETTING);
    }

    /** Sends a device's current status to the app unasked (as the board does when its state changes). */
    public static void report(SimulatedDevice device) {
        send(device.statusFrame());
    }

    private static void serve() {
        DatagramSocket s = socket;
        byte[] buffer = new byte[1024];
        while (s != null && !s.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                s.receive(packet);
            } catch (IOException e) {
                break;
            }
            app = packet.getSocketAddress();
            byte[] frame = Arrays.copyOf(buffer, packet.getLength());
            for (byte[] reply : answer(frame)) {
                send(reply);
            }
        }
    }

    /** The answers of every device the frame is for. */
    static List<byte[]> answer(byte[] frame) {
        List<byte[]> replies = new ArrayList<>();
        ProtocolHeader header = ProtocolHeaderParser.parseProtocolHeader(frame);
        if (header == null) {
            return replies;
        }
        int ip = ipv4();
        boolean everyone = header.macAddress == 0 || header.macAddress == 0xFFFFFFFFFFFFL;
        for (SimulatedDevice device : SimulatedDevice.all()) {
            if (everyone ? frame.length > GeneralProtocol.HEADER_LENGTH && frame[GeneralProtocol.HEADER_LENGTH] == CleanerWifiProtocol.CMD_SEARCH : device.mac == header.macAddress) {
                replies.addAll(device.handle(frame, true, ip));
            }
        }
        return replies;
    }

    private static int ipv4() {
        try {
            return NetUtil.inetAddressToInt((Inet4Address) InetAddress.getByName(HOST));
        } catch (IOException e) {
            return 0;
        }
    }

    private static void send(byte[] frame) {
        DatagramSocket s = socket;
        SocketAddress to = app;
        if (s == null || to == null) {
            return;
        }
        try {
            s.send(new DatagramPacket(frame, frame.length, to));
        } catch (IOException e) {
            // the app's socket went away; the next request brings its address again
        }
    }
}
