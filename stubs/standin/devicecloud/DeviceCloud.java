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
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.GeneralProtocol;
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
            "MIINrAIBAzCCDWIGCSqGSIb3DQEHAaCCDVMEgg1PMIINSzCCB5oGCSqGSIb3DQEHBqCCB4swggeHAgEAMIIHgAYJKoZIhvcNAQcB" +
            "MF8GCSqGSIb3DQEFDTBSMDEGCSqGSIb3DQEFDDAkBBCiPsYc8Zuto2FQ4JkuNNfyAgJOIDAMBggqhkiG9w0CCQUAMB0GCWCGSAFl" +
            "AwQBKgQQPf4y4qow7ayo8iHCbeXl2ICCBxABbrbYG7lQoqS3sVP1dWx+7CbiofeJA6dt/6jEZKDyBHisxEMa8W8F/6zxz0sIzEW3" +
            "Cj+PBfB5pufVgp920w+v9lyePMO2gPwKOFc/sodOMryNsyMwKwIELzDCd/vRAA+zysAV+rAGbpbv+cwoDx/4Lfy9Lh2QYJOsvz4L" +
            "AKmW2gl1ZQBY+VRTDRVIy7EV8BOCAKcacYsYX40wY5Vz/CrLh9emTXemVf76V6W1RoO7lNUR/N6wbgSrPbjS8fB3e6QacE1n5hvP" +
            "oonoOIPo1gglsCBcCXEBK02EewSBLAwM7iz0R2ZEMix/R5KKBwbD9UIWeha+Eh+6NxhkkFbnW42qKttqJdJ8NBYY+1nn+ORtXa6a" +
            "mptomq/EY48TfYarMbeX+PuR0rYSF0OyuqyVneT6/JSLuQugY6c+fShfHMPogAeHEeuY3B6OM0Iozi0TSyNTuAgXuI75S9CZfFNU" +
            "vXiFEhE7u2zXneLmJoXjcOL/fJJCiEihsNx/4DmGrB0XkACYCBgALr5deU4oIIWifRFO9aJ2hQMcNQ+nohbR1o6AK0pfQrrkPnmh" +
            "3rIbFgV2RLo/bOEfemJPvuexkNuMO8Bbgs/llTW8deJYJ0eTGfh+iUutG5l/6yQokJuPWViXCdGTQtDgX3dXT1+YhAzqnCjlsQoV" +
            "k2tN9Wb27hSU26DahlHcdSs4rfbLFTQEmGH7CzHMeR324O7QPD4ARZIExVEW85lMI5co6urQeVxpOrzaAx3GtJ1uehe53CQM2hvL" +
            "vm0w+eJLCwP41L/TZzspCbgpMerS6vWguS9yqxVZg0c+uf+TfCj/G0TgSQI/rYBcBszmEqmdYG4OAjlHHkRbtJFztSv3e9MG6LRT" +
            "SdOThdJMsxiGuVYziv7oDsgKGl+cb0JJGMrpg2eJtNVbd3hk75RWS1+GkhFfUMGJnanM2ZUOz83B/rXS2bFN0ruNoSHvCL22Gdlq" +
            "fDn8ag8U2w/p4CsroXllIV+FQdgJlGkby/2WEeH7XjiCLnwceYTm3h2Bycv+DR26l1DkT9tvU8aHeEVyO/XIHoP0bnkucwSzpUtE" +
            "aVGX0JtxslGxZPOvzMgGrxBbUJA+5hNcvihw0PgL7CQwjiNAtG8Wopvgdd/jp8XK7Hayvc1NiOfKSG20eULr9CaXV4FYWLOvc3vE" +
            "26w1nDSVHPVBB+9TMqXwNvkTse6+O+6woa7jGFNTY2dEakvMTQ5B8AQCiI0TyQZLID0bI/6SL06zjzqlJzUORwoKeGB5MTkMo+mJ" +
            "9BBWYi8IPccnTbBoEsnNZ1WLaaw1lxTupBBOUAhpI6ZgU3kE8PE5IE3X0PTUwhpHlyulyIaCb6eYMj/ZmxGJiH88IH4JcnnPbkmb" +
            "dVulwltJeOI8TM4g0GOLGKDD6e7UF0HSOAeMDFJrum6FSJn8yLzOgSOfWargD/fnOdwCZbva+S1QANTyPrMm3+0YaRdRDsiXXZz3" +
            "N/der6GVzfADRJO50WEY+OSRfFdRmcN3/87rX7IoVDGm/+iUFkfSm5GIO9aWwV0NhL2LEY4Re1tygMR5TPiyUVixmvB4xTWrEveo" +
            "1Ilp/NSkiH6XVCNQsu0htx1nF1mkovFqXOv3BqlR7W7bWp5AN/xOTAmwA7//opnUS5zY6g9yYXlpNaNXfMo0RBMxZBUl9fvfOMfS" +
            "65cVHdwbsBbtqKKYjnuawAaXoJRrebXtXgZvxwoopmLXkXQL/ML0OdCgkC2pVpTSzXBiDF9druFWdAXIlaeOcdva/Up680M0oXB+" +
            "ISG/Sdbg4Mu0FhCw79bbt5VF3pdEtVGpVvISZEpfB08i4mC70nfNwKCUDOPvm5cFG/kUFRq4E6wkc80e1Vq9D/IYnoWKg+QLf/oC" +
            "QE2/Hxzw9WV060/3sjqtj8QX1Bhm/VrrX+VgAIiXfwrv7UvJmeYACtSpUcrZo3rg7b/qKKmeKrZpqqqFWez1KI1BNuvoDaJitLt7" +
            "nz565hVhnEI50WlhZxVj3XZXo3CXB9psiyLi54lCOLZGQUAytPtRJtq7ggRZcbMyv9TFBHpDHBBrSrWDfdNTxbCDZIB3sk9P2dzB" +
            "Uh6RF3ibflh2G7e9XLcw71hLCkNOLJqKyGGmwy95sF2vbhMhFCPAnGmv+zqEbWuGBJYWHR3/F2mRVduJXDEa2SlNPVvubkCsCi7W" +
            "kH6gKXFqqs1aKtPkfA/E3eBy5U5TmsGUq9ihUktukHWhJPahx/IA/Of0uQOXE6AYGvTZ/sy/IwfKS8xgcbqAEd43EHY9IxszpunD" +
            "SnQC4H2dFYczoO1CQJqpXSqhqkVAWkOy1TV1p8NqEwZyV9lfxz00uLSVKal+4FRiyHplr+3jdOys8Z1n7e1hB0AOTlvhKFzyslNE" +
            "WJ2tOG/ZEazoMR+5DMzdfISZLLOXcLIgEc0C/EZMciGZ4DCCBakGCSqGSIb3DQEHAaCCBZoEggWWMIIFkjCCBY4GCyqGSIb3DQEM" +
            "CgECoIIFOTCCBTUwXwYJKoZIhvcNAQUNMFIwMQYJKoZIhvcNAQUMMCQEEIAn7vPOvmQi1fJ7/bst0HYCAk4gMAwGCCqGSIb3DQIJ" +
            "BQAwHQYJYIZIAWUDBAEqBBBpM2Yf88boyXFJgOfuE79RBIIE0IK60RIz29yWykfHlFV3l4kZK8okFpnZwKnyMWAm6fYZGfAVOrWB" +
            "Nd6ue01rTfvuAlpdTGP/iETOsq49VmB86RbHvoOC1m9MZgntzczTy8T0NyEHuDBITtBbu3fl0LiFst4YrtwzI3/owXR55heMefTW" +
            "OkLQ35nIYSvKEB4cR/DKnIy2/sAP/vcq5YvjYfaXlbeZ27mSTOzBv3b4sT/2FzKgrd9T0vyOEDFH10ojCLK8FtZZpGGSM7bfrp1c" +
            "24wHs3kRu5yP0pnsU4eJe5fYivudGXWqUqWShAy92WjijeihvvnuIADectqW5f8bWkvPMvQfxmohE5tOmabA3vM655rsIOb4ARIe" +
            "01M1zPE8xki6Ur7lPXOgfL4xxD5H5NrePk6km2zMvYseONI74ShmSYfukjUYsP4UsRRMjdFF6M+zCKkTdGFJ1GYRfdbGkqfradmM" +
            "deuc2lKsk4nhfTTPTLWhSgt1qh2vTfkYKDLOCEhZ2aZDK5jrBaJRTgMeetNrSn9WG8w8DjxxkUM2l7G7EcEYxp8kHAk+HESDv21b" +
            "GeTLWt+8AUb5LBqAyWb4zfUpMksa7gbq4vBDuDflZmo2UsiSsBYpbPj4fhI4GrFHEluXPNyEd7I9Al0sCedKRuo6c3K3Ltao7c/a" +
            "1FoyzXommdFZ0ma3Pye7QwN0/655R4SDP9Ci6UFzCUveRccGjuZo3mfPNS9fu+CQt0VhTbRijdxFC9z/aFaYyLfVSsP3B4n8pCDf" +
            "nskBfIho7yjSrZVbqMCsKvfVc3TjJLenFcDwUMHuw4JgL4FhYWRRZI7DkWx+pDn6Ek+3caQUQ/Yaov6RT1wGGiaEVz/ED4LmK6W0" +
            "mQqzINLRbkR+YJ46BhXxf6HlhbAGXkh7+3E32IqUodfKDjfFi6EC0LAICu8VLTBQ308A/rXUAbbuaQyCfo+wCA7eDwHw442D08AB" +
            "1N3TLtFnmoNPzHgXun2YzWWeVuk2ze/RGJA6rO4FYgr53FaOVvGhAcz2l1TWj7K4gG7z/F0SlZJ7ynOVMNpa3gh1/UktC/hC9c7w" +
            "hd+13y+EUcbyENZmLti+P7L1L5Ek799WAMEEzEHTQPMiW1cjZz/U+T/VTzucanfRl3Qeeu3+NUIiJpuOWX1IX01XQyfEtaP+tq7q" +
            "49SuuPAn1N7WmTgFrmaY8OfNZ2dQOR5KpeW2vd1SSrBxRJrTKufh1I/TVyL1DS0xb3D9YW/yHFepleHSMlI4e8ETnnCfddzo4K3Q" +
            "w5KqNqP4K90J80ykQVkNCYrlwb28C3DDKGFpX2XowQYHTNMMjuuWbg2F/CaeK5fmEWWSnNQK1LGHevAXnP31lwvBwDhZ4JpaV+8V" +
            "Ee2sF12CAyh3pPxWrK0cM+KEVeUhq3lwNr+tqpbH+ZyqZOG27mBGOPt9Gwp25mFLs4oJZQLzwwiQrLUVn9IlyUE9zGKlu0cGmIcH" +
            "Y9YtGmDmfD6Z4xe9z4NK5dJSgHZln5TN0DgEi4qc23MN8eMR4C2Hq1JzE95dWmougOz3I8X+Nt0E8uX2C3TwTjEL5wSQlZrUYFlY" +
            "KCsuhwzBRlWRXZx8SrsgfLEPt3a9gfiSyiMtlvf9uOX8myPJVFdOTvzIH9T9AuinWIBIzoW/0Pfcwufrw93F+63QDTbMMUIwGwYJ" +
            "KoZIhvcNAQkUMQ4eDABzAGUAcgB2AGUAcjAjBgkqhkiG9w0BCRUxFgQU12242ShRFW65SH/YUU/SLCRR+qEwQTAxMA0GCWCGSAFl" +
            "AwQCAQUABCDLGAVN8nM2kUdSTxuVIium5gkUGbppLAtCZFCAgLzsRQQIu1EnOPepRqUCAggA";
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
                // Both servers listen on loopback ports the system picks when they bind, not on
                // the cloud's fixed balancer host and port. That is why start() publishes the
                // balancer's port through the module's host and port settings, and why stop()
                // clears them.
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
        if (frame.length > GeneralProtocol.HEADER_LENGTH && frame[GeneralProtocol.HEADER_LENGTH] == CleanerWifiProtocol.CMD_GET_WORK_SERVER) {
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
        byte[] frame = new byte[GeneralProtocol.HEADER_LENGTH + content.length];
        System.arraycopy(request, 0, frame, 0, GeneralProtocol.HEADER_LENGTH);
        frame[1] |= ProtocolHeaderParser.FLAG_RESPONSE;
        frame[8] = (byte) (7 + content.length);
        System.arraycopy(content, 0, frame, GeneralProtocol.HEADER_LENGTH, content.length);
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
