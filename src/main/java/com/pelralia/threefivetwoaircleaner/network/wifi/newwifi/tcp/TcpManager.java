/*
 * Keeps one TLS socket per server address and manages it from creation to close. initManager
 * builds an SSLContext that trusts the two bundled certificates and subscribes to the common event
 * bus. connectToServer registers a new socket, connects it on its own thread and then hands it to
 * a TcpReceiver. The shared sslSocketMap records the servers: a key with a null value means the
 * address is known but its socket is closed, and a missing key means it was never connected or was
 * fully disconnected. Network-state and remote-error events close sockets on the handler thread,
 * and finish undoes initManager.
 */
package com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.tcp;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.network.event.callbacks.CommonEventListener;
import com.pelralia.threefivetwoaircleaner.network.event.events.CommonEvent;
import com.pelralia.threefivetwoaircleaner.network.event.events.NetworkStateEvent;
import com.pelralia.threefivetwoaircleaner.network.event.events.RemoteNetworkEvent;
import com.pelralia.threefivetwoaircleaner.network.event.manager.CommonEventManager;
import com.pelralia.threefivetwoaircleaner.network.state.NetworkStateManager;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public class TcpManager implements CommonEventListener {

    private static final String HANDLER_THREAD_NAME = TcpManager.class.getCanonicalName() + ".HANDLER_THREAD_NAME";

    /**
     * Connect timeout in milliseconds passed to SSLSocket.connect, so a server that never answers
     * fails after 20 seconds with an IOException.
     */
    private static final int DEFAULT_CONNECT_SERVER_TIMEOUT = 20000;

    private static boolean initialized;

    private final Handler handler;

    /**
     * Null until initManager runs and again after finish; connectToServer creates no socket while
     * it is null.
     */
    private SSLContext sslContext;

    /**
     * The map is also the lock for every change to itself; keys are server addresses, and a null
     * value marks a closed socket whose address is still recorded.
     */
    private final Map<InetSocketAddress, SSLSocket> sslSocketMap;

    private static final String TAG = "TcpManager";

    private static TcpManager instance;
    public static synchronized TcpManager getInstance(){
        if(null == instance){
            instance = new TcpManager();
        }
        return instance;
    }

    private TcpManager(){
        initialized = false;
        HandlerThread handlerThread = new HandlerThread(HANDLER_THREAD_NAME);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        sslSocketMap = new HashMap<InetSocketAddress, SSLSocket>();
    }

    /**
     * 初始化TCP管理器。
     * @param context 调用初始化方法的环境上下文
     */
    public boolean initManager(Context context) {
        if(context == null){
            return false;
        }
        if(initialized == true){
            return false;
        }
        initialized = true;

        sslContext = makeSSLContext(context);

        CommonEventManager.getInstance().addTaskCallback(this);
        return true;
    }

    /**
     * Builds an empty in-memory key store, adds the raw resources root and gs_intermediate_ca
     * under aliases ca0 and ca1, and makes a TLS context whose trust managers accept server chains
     * anchored in them. No key managers are given, so no client certificate is presented. Any
     * exception is printed and the method returns null.
     */
    private static SSLContext makeSSLContext(Context context) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty key store; it must be loaded before
            // setCertificateEntry can be used.
            keyStore.load(null, null);
            int[] certificateIds = {R.raw.root, R.raw.gs_intermediate_ca};
            for (int i = 0; i < certificateIds.length; i++) {
                InputStream in = context.getResources().openRawResource(certificateIds[i]);
                try {
                    keyStore.setCertificateEntry("ca" + i, certificateFactory.generateCertificate(in));
                } finally {
                    in.close();
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            SSLContext context1 = SSLContext.getInstance("TLS");
            context1.init(null, trustManagerFactory.getTrustManagers(), null);
            return context1;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 停止TCP管理器的工作，关闭所有TCP连接，停止一切接收工作
     */
    public void finish(){
        if(initialized == false){
            return;
        }
        // Cleared first so a second finish returns at once and initManager can run again.
        initialized = false;

        CommonEventManager.getInstance().removeTaskCallback(this);

        // Closing runs on the handler thread. The keys are copied into an array because
        // disconnectFromServer removes entries, which would break iteration over the live key set.
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (sslSocketMap) {
                    Set<InetSocketAddress> addressSet = sslSocketMap.keySet();
                    InetSocketAddress[] addressArray = addressSet.toArray(new InetSocketAddress[0]);
                    for (InetSocketAddress address : addressArray) {
                        disconnectFromServer(address);
                    }
                }
            }
        });

        // Cleared right away, while the posted closing may still be pending, so connectToServer
        // rejects new connections from this point on.
        sslContext = null;
    }

    /**
     * 向指定服务器创建TCP socket
     * @param serverAddress 服务器地址
     */
    public boolean connectToServer(final InetSocketAddress serverAddress){
        if(serverAddress == null){
            return false;
        }

        if(sslContext == null) {
            return false;
        }

        SSLSocket socket = null;
        // The network check, the duplicate check and the registration run under one lock, so two
        // callers for the same address cannot both create sockets. A null value left by an earlier
        // close does not count, so that address can be connected again.
        synchronized (sslSocketMap) {
            // 是否有网络
            if (!NetworkStateManager.getInstance().isNetworkConnected()) {
                return false;
            }

            // 检查该服务器是否已经连接了或者连接中
            SSLSocket connectedSocket = sslSocketMap.get(serverAddress);
            if(connectedSocket != null){
                return false;
            }

            // 创建Socket client
            try {
                // The socket is created unconnected so the blocking connect can run off the
                // caller's thread. It enters the map before connecting, which makes the address
                // count as taken even while connect is still running.
                socket = (SSLSocket) sslContext.getSocketFactory().createSocket();
                socket.setTcpNoDelay(true);
                sslSocketMap.put(serverAddress, socket);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if(socket == null){
            return false;
        }

        // True only means the connect thread started; the outcome arrives later as a receiver
        // start or a REMOTE_NETWORK_CONNECT_FAILED event.
        final SSLSocket finalSocket = socket;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    finalSocket.connect(serverAddress, DEFAULT_CONNECT_SERVER_TIMEOUT);
                    //SSLSocket连接成功
                    new Thread(new TcpReceiver(finalSocket)).start();
                } catch (IOException e) {
                    synchronized (sslSocketMap) {
                        // Clears the entry only while it still holds this socket, so a failed old
                        // attempt cannot erase a socket that has replaced it.
                        if (sslSocketMap.get(serverAddress) == finalSocket) {
                            sslSocketMap.put(serverAddress, null);
                        }
                    }
                    e.printStackTrace();
                    //SSLSocket连接失败
                    CommonEventManager.getInstance().sendResponse(new RemoteNetworkEvent(RemoteNetworkEvent.RemoteNetworkCode.REMOTE_NETWORK_CONNECT_FAILED, serverAddress));
                }
            }
        }).start();


        return true;
    }

    /**
     * 如果与传入的服务器地址的connection存在，关闭这条连接
     */
    public void disconnectFromServer(InetSocketAddress serverAddress){
        if(serverAddress == null){
            return;
        }

        // closeSocket sends the disconnected event and leaves a null value, and the remove then
        // drops the record. Both steps share the lock so no connect can slip in between.
        synchronized (sslSocketMap) {
            closeSocket(serverAddress);
            sslSocketMap.remove(serverAddress);
        }
    }

    /**
     * 关闭传入的服务器地址的connection，保留connection的記錄
     */
    private void closeSocket(final InetSocketAddress serverAddress){
        if(serverAddress == null){
            return;
        }

        synchronized (sslSocketMap) {
            SSLSocket socket = sslSocketMap.get(serverAddress);
            if (socket == null) {
                return;
            }
            // Marking null before closing means a later call for this address, such as the one
            // from TcpReceiver after its read fails, returns early without a second disconnected
            // event.
            sslSocketMap.put(serverAddress, null);

            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            final RemoteNetworkEvent event = new RemoteNetworkEvent(RemoteNetworkEvent.RemoteNetworkCode.REMOTE_NETWORK_DISCONNECTED, serverAddress);
            // Posting delivers the event to listeners on the handler thread, outside this lock.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CommonEventManager.getInstance().sendResponse(event);
                }
            });
        }
    }

    /**
     * Package-private so TcpSender can write to the socket. It returns null both for unknown
     * addresses and for closed ones.
     */
    SSLSocket getSSLSocket(InetSocketAddress serverAddress){
        if(serverAddress == null){
            return null;
        }
        return sslSocketMap.get(serverAddress);

    }

    public boolean isServerConnected(InetSocketAddress serverAddress){
        if(serverAddress == null) {
            return false;
        }

        SSLSocket sslSocket = getSSLSocket(serverAddress);
        if(sslSocket == null){
            return false;
        }
        // A socket that is registered but still connecting gives false here.
        return sslSocket.isConnected();
    }

    private void onNetworkDisconnected(){
        synchronized (sslSocketMap) {
            InetSocketAddress[] serverArray = sslSocketMap.keySet().toArray(new InetSocketAddress[0]);
            for (InetSocketAddress serverAddress : serverArray) {
                closeSocket(serverAddress);
            }
        }
    }

    @Override
    public void onCommonEventOccurred(CommonEvent event) {
        // Any NetworkStateEvent, whatever state it carries, closes all sockets on the handler
        // thread while keeping their addresses recorded.
        if(event instanceof NetworkStateEvent){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onNetworkDisconnected();
                }
            });
        } else if(event instanceof RemoteNetworkEvent){
            RemoteNetworkEvent remoteNetworkEvent = (RemoteNetworkEvent)event;
            final InetSocketAddress serverAddress = remoteNetworkEvent.getHostAddress();
            SSLSocket sslSocket = getSSLSocket(serverAddress);

            if(sslSocket == null){
                return;
            }

            switch (remoteNetworkEvent.getNetworkCode()) {
                // Only REMOTE_NETWORK_ERROR closes the socket, and it keeps the address with a
                // null value; every other code, including the events this class sends, is ignored.
                case REMOTE_NETWORK_ERROR:
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            closeSocket(serverAddress);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

}
