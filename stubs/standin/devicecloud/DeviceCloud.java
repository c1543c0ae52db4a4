/*
 * Stand-in for the device cloud's TLS servers that the air-cleaner module connects to: the load
 * balancer (lb.device-cloud.example:11591), which names a work server, and the work server, which
 * logs the app in with its token, answers heartbeats and online queries, and carries frames
 * between the app and its devices. Both run on 127.0.0.1 with a server certificate issued by the
 * stand-in CA whose root and intermediate certificates are the module's R.raw.root and
 * R.raw.gs_intermediate_ca (the module trusts only those). start() sets the module's settings
 * air352.lb.host / air352.lb.port to the balancer. Frames for a device go to its SimulatedDevice;
 * a device counts as online while its SimulatedDevice.online is true.
 */
package standin.devicecloud;

import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.CleanerWifiProtocol;
import com.pelralia.threefivetwoaircleaner.network.wifi.parser.ProtocolHeader;
import com.pelralia.threefivetwoaircleaner.network.wifi.parser.ProtocolHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

import standin.lan.SimulatedDevice;

public final class DeviceCloud {

    public static final String HOST_SETTING = "air352.lb.host";
    public static final String PORT_SETTING = "air352.lb.port";

    /** The stand-in server's key and certificate chain (PKCS#12, password "standin"). */
    private static final String SERVER_KEYSTORE =
            "MIIOHAIBAzCCDdIGCSqGSIb3DQEHAaCCDcMEgg2/MIINuzCCCBIGCSqGSIb3DQEHBqCCCAMwggf/AgEAMIIH+AYJKoZIhvcNAQcB" +
            "MFcGCSqGSIb3DQEFDTBKMCkGCSqGSIb3DQEFDDAcBAhFHdVt+r49NgICCAAwDAYIKoZIhvcNAgkFADAdBglghkgBZQMEASoEEF8G" +
            "KTzAEsFXyN4kIqTY3t+AggeQepbGyfio54P1g4D6qLoLSJ5n5rvLMKC0Q1Q4EWvQWKWu1T2kBKsaSa9gd4kCgCAAmRcvtCh1M7j6" +
            "fO1OvPKt+VlhmgH7eXBpFGlCouHwm8CWt8+Xy/uDppGPGa0j1vEDIKQ+mxQNLKFFtOr2X+qmbVtYqlgr+gLYNgk/wGBX2eQAwF+Z" +
            "xrrfYXsn3HQ6dW59NamOsX/otwEnm8YDRmOtUC1e70wHwaNYwfu4IVQMeah1iiAkCkuT3csfYpB7WO9ZcPgDX3n+CUxxaMuvGbvB" +
            "s2ihKiXvDZepqOf5O7uyGel4jeaQNEs+WYRrmxXUob9Jj+tLvfYyi7yuVZSzfPSySJ5cBJaPZcle3G1VPtbTeOIpr/qFYkKYT2jo" +
            "/yTPtF0uXkQPDitbgqumxTH7fF5HlXOAZi3v2PSeXG7CoN/C71X2bIBQb2PKh7io2MxlV4B7KsZw2oMMX2MN1mjfLohGLcwZCOGP" +
            "S7YV6OVcJNnSXsD4fPr6SyUY66E75bUoyk3RcL7LYwqgnrIa3bl7j0In7Iv37TGmCrX4vkhklhMnlx/yuK8hNpCPaQodm+XuCqAb" +
            "aBSClic9KmszWABIJOGGt6oq4goCdThfmQuu7oVDu2ZDVjoTEVuQXkCCSaWOncbPMjVDH7xmLY7xz95C/20dCPSzsIOwm5VT9Lbj" +
            "GHSGmLmdBSvwYaskNehu5Ce7y6Diqpp0XknJEsrrVj3iI8+BoH6kMQaPV21giwrgjwFfSSoRSwGqv2UnF4MMNnJ9mbHGjmlyDNta" +
            "kgFW/ldL9kAQCSY+0dfofw+wFVeV0aKiWPGEp/4Jtux7p8a4uBZ/Zg4Mv0yOmokysNf2G30tdhnQMqJOGztOPMWLCQkxyFEkgZWR" +
            "c+dtXtTtPdwMMuuCy9shr9k61QJtZEXaxDGttX00XSCe5lEmKzT/hGvFuUdSh6w85Ahq/dEm6Nqq1FohsayH0hLfALYD1nAUy+BR" +
            "D/fymh18jo1hlfpneJw+Gf4BNLoc5RCBuuOhZLTzukIxAeG9Ywuhf9/Ip5dbmX1imXsu0Re2TNEgzLaCdcrYlo8IYeVx/FDZnyjM" +
            "SCrsyn9SD9tLqMldq3eDAGHDNhv3bXZlOFbP2hm25//6ro8yRgBwi5UvbyMJ01qh4N2EH0XXI6MLVrGp14qsfX/Z2ZFeSsQjwOYQ" +
            "RpTL7TZVv/AcnOK5CIskwuScTgwxG1kp0Lirqv3REJYKiFNsSGpbVE91nJEhSqe1W03iwpPyKkPkI13fBZc5qd1U5JcqyThiiefn" +
            "7NcNFDGBHDovZnEQcJZDkjkct/ldT6ddEHqB3weBgXFAx+ym+oGFZxd3PoooV+KrJxgeYI+laQ/29Ncg6+qzKl/6qTk5MnvfkU+Q" +
            "OV1SZ34E333ckeuIfgpVQNNApAiky7rwZloCG3tV4KTAHTx4wZhYuSQX8Xf2FO4zthA9Zi8mT0UKIEfCrwaZEUw7NbcMGLU1Wyid" +
            "FT2u+5eZpd56/hdxJh6qKbbWoFCWeErP2Mij3ZlWlPeRx8FBsd5saB2U4t1/QKGNrb6hCEGp+DrKvV/mI5+X0gZsGBM7oZ7LoGrm" +
            "Rw8rJbxS3GLhFLpeVgPAdyz1L1of3dYpcKLIDNUgvvBMJSpz2vxOEHzmnycwmVq5uqwRgAdq2HBwsBNR1jpMHeP+oNMgt6zeey0y" +
            "Y1OSCgXwaAGkBXL86mjPX4CT9JzL9F21+aN59Zbu4aMJfux4rQSHN4k5e2uU3ULeDk5VA9JVSuHDH6y7cc6NwxRmD2Db88Zd2c/B" +
            "LQcM+oBvv7d6ympaqLWqAw0g93hrAMfMXkU+1oL7yLRpUFE1sld1b0hUoIBYZLmmHJv74N864lwr86ong1+z7fmfEI9MT0kx4Sle" +
            "Tc3GoIRHg+JgCFn2Z5flcUXSnnSIjQm3uiL9GufM7BJMVWEEG6SNC6KoG7bAQSPMkwxu1zPytas4hX0P9nk8rH00qm8LBOqjvOUD" +
            "OwNiPSuaYQ6sRmw4ST0g6SO+5uFg9rDCCUr6ktAiZmhvb60/y4D9e+9P/4xENF/pEBvw1OJUTR88SE16P+KdRrnxgY0KYqJrtjef" +
            "lttjOMB9ZkM09c6k+dys9k+50a54DKbH9nFFLqAS8K16+EZCVyEs8WtAmr9ncc7yTe8MYCfXKIgtvvXh8Hp8fDATnhasOi5PUCbg" +
            "OzYaobHvB2YWUz0YfM0/sPUS7emjPqu6yeaSTdIHC+rw0r1cSYuhAaQZVVKmYk2kbtu1NWzr9KTLvS4WYLripBxANq3GMjMIuAaX" +
            "4nYdPpTqydEodPpCuewUnRO6ChalGTfY5tkdzeNJ9+2gDHm98sX2jWju5BIyaYvJ7+6CkNNyKYJbfapsGcfV3yTirYFw9fdmcnS6" +
            "nbzqD82vktVGoUaJ8ojIDzFTEyuNskfT3GTf+9vWHe75J9Q67zTdzSb+RiPr5sKJAZIgDwaNcce9N+k7l1SdNZbbbdbb4rUCMDhA" +
            "Us0LLPFCtm4AzGVzJuAykIN9JCMprfrRH5oYcHj0vZuwSyUhX9II3trW65uLO8RM1+uA/1u0Y9bdUDnqQmTs+iQMfIuR/X7deauH" +
            "OxUDxzCCBaEGCSqGSIb3DQEHAaCCBZIEggWOMIIFijCCBYYGCyqGSIb3DQEMCgECoIIFMTCCBS0wVwYJKoZIhvcNAQUNMEowKQYJ" +
            "KoZIhvcNAQUMMBwECHzKAZvX2bePAgIIADAMBggqhkiG9w0CCQUAMB0GCWCGSAFlAwQBKgQQvsL61vmsdr5qOL6PbSQNoQSCBNAX" +
            "ac2qBzyLDKoEghTHY4jZw7NugUGF+OP4TVH0eTXZrnhoIyu9NHn+VJsXLQyOgV6d2P7YGsSs7FCRvKpQub9+IZ5cbHxtzbS3mCuA" +
            "iYUzawQfObb0cm/p1XFVPdurctH8srfb8H2zB4zbReJpIrYp1OW+E2drjL3561fGucKXdbPlHtT07ALTJoUtL8h4j8WXBjnlqV7K" +
            "mFagJ7ywCVNr2zh1z+6aKcBST27Kigo8OpMd7cdx9ibpCFlrvSPrjEw4cIwzn6x+jphHfUSrT4wQmiss0eIQPoSuPFNo/3RxMWZD" +
            "v19gd594g7CwO7T6SVsZCspYdCeHSjm0y/gavoyscX9wsO7bH52tYLvT9pqW7CY828Q3dDHn9nSq6R7ZEIs4CN8G9ReE626puQS+" +
            "X684NdhB7tsB6cupiV7zGmfKOl+kaKbcOX2wFup14hleVJ9cKoxxFI3v2oHRxqRSP/qTdzsNeMf8f1FW9CYz2GFv0uK8N5hut9LI" +
            "FeGkhJ6zfF/fjdfzWa2gwBoVyD/AzKjSTDE5g2JEFvbgbzh9jBvg7qzU7dXrNZkcc2jOCQ+rqwkt9CvmkXOqIAcj/y32WhuY04SZ" +
            "/DRzUOESt2R6SsMAQ2yO44pztOXtrZtio99lPeipcGb9hbqGL+H0q40EYF2aEPVq9X7eHXJEx1MkkTqsuuurIWG1Kvna917ZlQKR" +
            "fleaW2qrDdIYqYixdmuxPB8BIXImTB5CChLbojC3wkuEpL677FupOGC8pqZbLtXJFkHOKt8Xi3yqc+kqedkyViydfe9yid3dg6iX" +
            "/sFeI3rJQSCSBEC3yZF+kgZD/qeo3Cd24MceGLgGqMDvlmQz/AeNotVrJ+9z+DxhYEUsrCTQC+gLjF7ym3kYPABNTWu73xdMPc7L" +
            "Zksa8Y5zmggvW6PK6KnLYzu0iptj/qITRhFV52GAeqZI49zJvmWaAQKEkluheAg3nxVzyfq137cv4Y+u88eBX+F0L4oezonEE37i" +
            "tkRCR2nShwPsHG83zD91pDzsXsXPR9v5Q0ghrAJmu6sc3SZpUqr83eJnvNzpS4iYK5sMlEmpbsGPAqyc5UXAM6mD7BpDRwA8Y+dH" +
            "3dkcIzWcOQbbEkCkiPpyzs8LNW6SSoY6bD36gxkpHbPjbvRl50ufKA37iW5/npkQUjLoHPNU4jrZzIwNRGBD+Jab3balcsMfQigr" +
            "3UMDIP/Bj1qUAHt9z41+GILwGmTA2GaP99qcNAPdSwkNWVJa0g8+HVYF3tuhv1WDWi8cGjSvowu9PuPAEuB3TqqYFe17ntDlQWFJ" +
            "Gk/gefglOzfzKy4d2Ngw4eN5xAYhzINbwF/rv51wJwrQs3SwiB8vSeDA/cT5U/GPCAVhwWcGBeGSqx3iFeLTo4QPwLV9JyWQ/8Pv" +
            "zQQ3FC9qr+kNHYBacHaeEjRMxlb4pfnP3LSBJ+QJS+aA3wiqPpIXVIfGioCDmUTw+GERU3xFUV9DO0Qbz11eE7/LGGb9400KvPS3" +
            "MeA1Dtb+V7ha6YJ5eBJ3kTshruSGIBTKU/QUe6tdJJIK82vT6d1Va/1tZGRYSkMQeiqwg5aJHVigUMTALMkDgJxYrlsqf/gZlAFB" +
            "YRHOgvWMx1NeLT6kvhO4Yu4fgZ/zyTDi9/Me2OkOtTFCMBsGCSqGSIb3DQEJFDEOHgwAcwBlAHIAdgBlAHIwIwYJKoZIhvcNAQkV" +
            "MRYEFBZ0+wGTMM1wRWHV87MnBf2mCQl/MEEwMTANBglghkgBZQMEAgEFAAQgFK6OrHz4S5JWSiZcaGC2dQ47nqWeif/Asic9+8rH" +
            "Mk8ECFEIBHMGGOsiAgIIAA==";
    private static final char[] PASSWORD = "standin".toCharArray();

    /** Tokens the app logged in to the work server with, in order. */
    public static final List<String> logins = new CopyOnWriteArrayList<>();

    private static SSLServerSocket balancer;
    private static SSLServerSocket workServer;
    private static final List<OutputStream> apps = new CopyOnWriteArrayList<>();

    private DeviceCloud() {
    }

    /** Starts both servers (once) and points the module's balancer setting at them. */
    public static synchronized void start() {
        if (balancer == null) {
            try {
                KeyStore keyStore = KeyStore.getInstance("PKCS12");
                keyStore.load(new ByteArrayInputStream(Base64.getDecoder().decode(SERVER_KEYSTORE)), PASSWORD);
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keyStore, PASSWORD);
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(kmf.getKeyManagers(), null, null);
                InetAddress loopback = InetAddress.getByName("127.0.0.1");
                balancer = (SSLServerSocket) context.getServerSocketFactory().createServerSocket(0, 50, loopback);
                workServer = (SSLServerSocket) context.getServerSocketFactory().createServerSocket(0, 50, loopback);
            } catch (Exception e) {
                throw new IllegalStateException("device cloud stand-in: " + e, e);
            }
            accept(balancer, true);
            accept(workServer, false);
        }
        System.setProperty(HOST_SETTING, "127.0.0.1");
        System.setProperty(PORT_SETTING, String.valueOf(balancer.getLocalPort()));
    }

    public static synchronized void stop() {
        try {
            if (balancer != null) {
                balancer.close();
            }
            if (workServer != null) {
                workServer.close();
            }
        } catch (IOException ignored) {
            // closing anyway
        }
        balancer = null;
        workServer = null;
        System.clearProperty(HOST_SETTING);
        System.clearProperty(PORT_SETTING);
    }

    /** Sends a frame to every app logged in to the work server (e.g. a device's status push). */
    public static void push(byte[] frame) {
        for (OutputStream out : apps) {
            write(out, frame);
        }
    }

    private static void accept(SSLServerSocket server, boolean isBalancer) {
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread connection = new Thread(() -> serve(socket, isBalancer), "device-cloud-connection");
                    connection.setDaemon(true);
                    connection.start();
                } catch (IOException e) {
                    break;
                }
            }
        }, isBalancer ? "device-cloud-balancer" : "device-cloud-work-server");
        thread.setDaemon(true);
        thread.start();
    }

    private static void serve(Socket socket, boolean isBalancer) {
        OutputStream out = null;
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            out = socket.getOutputStream();
            while (true) {
                byte[] start = new byte[9];
                in.readFully(start);
                byte[] frame = Arrays.copyOf(start, 9 + (start[8] & 0xFF));
                in.readFully(frame, 9, frame.length - 9);
                if (isBalancer) {
                    balance(frame, out);
                } else {
                    work(frame, out);
                }
            }
        } catch (IOException e) {
            // the app closed the connection
        } finally {
            if (out != null) {
                apps.remove(out);
            }
            try {
                socket.close();
            } catch (IOException ignored) {
                // closed anyway
            }
        }
    }

    /** 0x81: the work server's IPv4 address and port. */
    private static void balance(byte[] frame, OutputStream out) throws IOException {
        if (frame.length > 16 && frame[16] == CleanerWifiProtocol.CMD_GET_WORK_SERVER) {
            byte[] ip = NetUtil.intToIpv4Bytes(NetUtil.inetAddressToInt((Inet4Address) workServer.getInetAddress()));
            int port = workServer.getLocalPort();
            write(out, answer(frame, new byte[]{CleanerWifiProtocol.CMD_GET_WORK_SERVER, ip[0], ip[1], ip[2], ip[3],
                    (byte) (port >> 8), (byte) port}));
        }
    }

    private static void work(byte[] frame, OutputStream out) {
        ProtocolHeader header = ProtocolHeaderParser.parseProtocolHeader(frame);
        if (header == null || header.order.length == 0) {
            return;
        }
        byte command = header.order[0];
        switch (command) {
            case CleanerWifiProtocol.CMD_JOIN_WORK_SERVER: {
                // [0x82, code length, code, 0xFF, token length, token]
                String token = token(header.order);
                boolean joined = token != null && !token.isEmpty();
                if (joined) {
                    logins.add(token);
                    apps.add(out);
                }
                write(out, answer(frame, new byte[]{CleanerWifiProtocol.CMD_JOIN_WORK_SERVER, (byte) (joined ? 0x00 : 0x01)}));
                break;
            }
            case CleanerWifiProtocol.CMD_HEART_BEAT:
                write(out, answer(frame, new byte[]{CleanerWifiProtocol.CMD_HEART_BEAT, 0x00, 0x05}));
                break;
            case CleanerWifiProtocol.CMD_QUERY_DEVICE_ONLINE: {
                SimulatedDevice device = SimulatedDevice.find(header.macAddress);
                boolean online = device != null && device.online;
                write(out, answer(frame, new byte[]{CleanerWifiProtocol.CMD_QUERY_DEVICE_ONLINE, (byte) (online ? 0x01 : 0x00)}));
                break;
            }
            case CleanerWifiProtocol.CMD_SUBS_DEVICE_EVENT:
            case CleanerWifiProtocol.CMD_ABNORMAL_LOGIN:
                // subscriptions: nothing to answer
                break;
            default: {
                SimulatedDevice device = SimulatedDevice.find(header.macAddress);
                if (device != null && device.online) {
                    for (byte[] reply : device.handle(frame, false, 0)) {
                        write(out, reply);
                    }
                }
                break;
            }
        }
    }

    private static String token(byte[] order) {
        if (order.length < 2) {
            return null;
        }
        int at = 2 + (order[1] & 0xFF) + 1;
        if (order.length <= at) {
            return null;
        }
        int length = order[at] & 0xFF;
        if (order.length < at + 1 + length) {
            return null;
        }
        return new String(order, at + 1, length, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The request's header with the response flag, and new content. */
    private static byte[] answer(byte[] request, byte[] content) {
        byte[] frame = new byte[16 + content.length];
        System.arraycopy(request, 0, frame, 0, 16);
        frame[1] |= ProtocolHeaderParser.FLAG_RESPONSE;
        frame[8] = (byte) (7 + content.length);
        System.arraycopy(content, 0, frame, 16, content.length);
        return frame;
    }

    private static void write(OutputStream out, byte[] frame) {
        synchronized (out) {
            try {
                out.write(frame);
                out.flush();
            } catch (IOException e) {
                apps.remove(out);
            }
        }
    }
}
