/*
 * Owns the UDP sockets bound to local ports and the Wi-Fi multicast lock, and caches this device's
 * Wi-Fi address and the LAN broadcast address. startListenLocalPort binds a socket and starts a
 * UdpReceiver thread for it; stopListenLocalPort and network events close it again.
 * datagramSocketMap records each port, and a null value means the port was bound before but its
 * socket is now closed. The multicast lock is acquired once per bound socket and released once per
 * close, and finish frees it completely. initManager must succeed before any port can be bound,
 * because it creates the lock.
 */
package com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.udp;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.pelralia.threefivetwoaircleaner.Air352App;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.event.callbacks.CommonEventListener;
import com.pelralia.threefivetwoaircleaner.network.event.events.CommonEvent;
import com.pelralia.threefivetwoaircleaner.network.event.events.LocalNetworkEvent;
import com.pelralia.threefivetwoaircleaner.network.event.events.NetworkStateEvent;
import com.pelralia.threefivetwoaircleaner.network.event.manager.CommonEventManager;
import com.pelralia.threefivetwoaircleaner.network.state.NetworkStateManager;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

/**
 * UDP管理类：
 * 绑定、管理端口.port，
 * 绑定后使用UdpReceiver使用socket接收数据，接收过程Udpmanager本身不参与。
 * */
public class UdpManager implements CommonEventListener {
    private static final String HANDLER_THREAD_NAME = UdpManager.class.getCanonicalName() + ".HANDLER_THREAD_NAME";
    private static final String WIFI_LOCK_TAG = UdpManager.class.getCanonicalName() + ".WIFI_MULTICAST";
    /**
     * Static flag that guards initManager and finish against repeated calls.
     */
    private static boolean initialized;
    /** System property: the host that stands in for the LAN broadcast address (default: none). */
    public static final String LAN_HOST_SETTING = "air352.lan.host";

    /**
     * Keyed by local port and used as the lock for every change to itself.
     */
    private final Map<Integer, DatagramSocket> datagramSocketMap;
    /**
     * This cache and selfAddress are filled by the refresh methods and cleared by finish; the
     * getters refresh them on demand while they are null.
     */
    private InetAddress broadcastAddress;
    private InetAddress selfAddress;
    private final Handler handler;
    private WifiManager.MulticastLock mWifiLock;

    public static synchronized UdpManager getInstance(){
        if(null == instance){
            instance = new UdpManager();
        }
        return instance;
    }

    private static UdpManager instance;
    private UdpManager(){
        HandlerThread handlerThread = new HandlerThread(HANDLER_THREAD_NAME);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        datagramSocketMap = new HashMap<Integer, DatagramSocket>();
    }

    /**
     * 初始化UDP管理器。
     * @param context 调用初始化方法的环境上下文
     */
    public boolean initManager(Context context){
        if(context == null){
            return false;
        }
        if(initialized == true){
            return false;
        }

        initialized = true;

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            // Reset so a later initManager call can try again.
            initialized = false;
            return false;
        }
        mWifiLock = wifiManager.createMulticastLock(WIFI_LOCK_TAG);
        // With reference counting on, each acquire needs a matching release before the lock is
        // really freed; startListenLocalPort and unbindLocalPort keep that balance.
        mWifiLock.setReferenceCounted(true);

        // Both refreshes read initialized, so they must run after it is set. While Wi-Fi is down
        // they return null, and the getters try again later.
        refreshBroadcastAddress();
        refreshSelfAddress();

        CommonEventManager.getInstance().addTaskCallback(this);
        return true;
    }

    /**
     * 停止UDP管理器的工作，停止所有UDPReceiver，关闭所有UDP通道
     */
    public void finish(){
        if(initialized == false){
            return;
        }
        initialized = false;

        CommonEventManager.getInstance().removeTaskCallback(this);

        synchronized (datagramSocketMap) {
            // Keys are copied first because stopListenLocalPort removes them from the map during
            // the loop.
            Integer[] portArray = datagramSocketMap.keySet().toArray(new Integer[0]);
            for (int port : portArray) {
                stopListenLocalPort(port);
            }
        }

        selfAddress = null;
        broadcastAddress = null;

        // With reference counting off, this single release frees the lock no matter how many
        // acquires are still outstanding.
        mWifiLock.setReferenceCounted(false);
        mWifiLock.release();

        mWifiLock = null;
    }

    /**
     * 刷新广播地址
     * @return 广播地址
     */
    private InetAddress refreshBroadcastAddress(){

        // 是否有网络
        if (!NetworkStateManager.getInstance().isWifiConnected()) {
            return null;
        }

        if(!initialized) {
            return null;
        }
        Context context = Air352App.get();
        if(context == null) {
            return null;
        }

        // -1 from NetUtil means no broadcast address, which clears the cache. On
        // UnknownHostException the earlier cached value stays and null is returned.
        int addr = NetUtil.getBroadcastAddress(context);
        if(addr != -1){
            try {
                broadcastAddress = NetUtil.intToInetAddress(addr);
            } catch (UnknownHostException e) {
                e.printStackTrace();
                return null;
            }
        } else{
            broadcastAddress = null;
        }
        return broadcastAddress;
    }

    /**
     * 刷新本机的无线IP地址
     * @return 本机的无线IP地址
     */
    private InetAddress refreshSelfAddress(){
        // 是否有网络
        if (!NetworkStateManager.getInstance().isWifiConnected()) {
            return null;
        }

        if(!initialized) {
            return null;
        }
        Context context = Air352App.get();
        if(context == null) {
            return null;
        }

        int addr = NetUtil.getLocalIpv4Address(context);
        // 127.0.0.1（小端序）
        if(addr != 0x0100007F){
            try {
                // Any value other than loopback replaces the cache. Loopback clears it, so
                // getSelfAddress tries again on its next call.
                selfAddress = NetUtil.intToInetAddress(addr);
            } catch (UnknownHostException e) {
                e.printStackTrace();
                return null;
            }
        } else{
            selfAddress = null;
        }
        return selfAddress;
    }

    InetAddress getBroadcastAddress(){
        // Setting air352.lan.host: in runs and tests, discovery goes to the device stand-in there.
        String lanHost = System.getProperty(LAN_HOST_SETTING);
        // When the property is set, the cache is bypassed and the host is resolved on every call.
        // A name that cannot be resolved gives null rather than the broadcast address.
        if (lanHost != null) {
            try {
                return InetAddress.getByName(lanHost);
            } catch (UnknownHostException e) {
                return null;
            }
        }
        InetAddress address = broadcastAddress;
        if(address == null){
            return refreshBroadcastAddress();
        }
        return address;
    }

    InetAddress getSelfAddress(){
        InetAddress address = selfAddress;
        if(address == null){
            // This refresh also returns null while Wi-Fi is down or the manager is not
            // initialized.
            return refreshSelfAddress();
        }
        return address;
    }

    /**
     * 申请绑定一个本地端口，同一个UdpManager只能绑定一次。
     * 注意：绑定成功只表示今后可以接收该端口传来的UDP数据，不表示一定能持续接收到数据！
     * @param bindPort 想要绑定的本地端口
     * @return 是否绑定成功
     */
    public boolean startListenLocalPort(int bindPort){
        if(bindPort < 0 || bindPort > 65535){
            return false;
        }

        // A null lock means initManager has not succeeded yet or finish has run.
        if(mWifiLock == null) {
            return false;
        }

        DatagramSocket socket = null;
        // The Wi-Fi check, the duplicate check and the registration share the lock, so two callers
        // cannot bind the same port. A null value from an earlier unbind does not stop a new bind.
        synchronized (datagramSocketMap) {
            // 是否有网络
            if (!NetworkStateManager.getInstance().isWifiConnected()) {
                return false;
            }

            // 检查是否已经绑定
            DatagramSocket boundSocket = datagramSocketMap.get(bindPort);
            if(boundSocket != null){
                return false;
            }

            //开始绑端口
            try {
                // Created unbound because SO_REUSEADDR only takes effect if set before bind.
                socket = new DatagramSocket(null);
                socket.setReuseAddress(true);
                socket.setBroadcast(true);

                // Registering before bind reserves the port in the map while bind runs outside the
                // lock.
                datagramSocketMap.put(bindPort, socket);
                //开启锁
                mWifiLock.acquire();
            } catch (SocketException e1) {
                e1.printStackTrace();
            }
        }

        if(socket == null){
            return false;
        }

        try {
            socket.bind(new InetSocketAddress(bindPort));
            new Thread(new UdpReceiver(socket)).start();

        } catch (SocketException e) {
            // On bind failure the port stays recorded with a null value, and the lock acquired
            // above is released to keep the count balanced.
            datagramSocketMap.put(bindPort, null);
            socket.close();
            //释放锁
            mWifiLock.release();
            e.printStackTrace();
            return false;
        }

        final LocalNetworkEvent event = new LocalNetworkEvent(LocalNetworkEvent.LocalNetworkCode.LOCAL_SOCKET_CONNECTED, bindPort);
        // 等待100ms后再发送绑定成功事件
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonEventManager.getInstance().sendResponse(event);
            }
        }, 100);

        // True means the socket is bound and its receiver has started; LOCAL_SOCKET_CONNECTED
        // reaches listeners only after the delay.
        return true;
    }

    /**
     * 解绑一个本地端口，不会将该端口从绑定过的端口组中删除。
     * @param bindPort 想要解绑的本地端口
     */
    private void unbindLocalPort(int bindPort){

        synchronized (datagramSocketMap) {
            DatagramSocket socket = datagramSocketMap.get(bindPort);
            if (socket == null) {
                return;
            }

            // Marking null first makes repeated calls for this port return early, so the lock is
            // released only once per bound socket.
            datagramSocketMap.put(bindPort, null);

            if(!socket.isClosed()) {
                // Closing makes the UdpReceiver's blocked receive throw, which ends its thread.
                socket.close();
            }
            socket.disconnect();

            //释放锁
            mWifiLock.release();

            final LocalNetworkEvent event = new LocalNetworkEvent(LocalNetworkEvent.LocalNetworkCode.LOCAL_SOCKET_DISCONNECTED, bindPort);
            // Posted so listeners get the event on the handler thread, outside this lock.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CommonEventManager.getInstance().sendResponse(event);
                }
            });
        }
    }

    /**
     * 停止传入的端口端口对应的UDP
     */
    public void stopListenLocalPort(int bindPort) {
        if (bindPort < 0 || bindPort > 65535) {
            return;
        }
        synchronized (datagramSocketMap) {
            // unbindLocalPort leaves a null value, and removing the key afterwards forgets the
            // port.
            unbindLocalPort(bindPort);
            datagramSocketMap.remove(bindPort);
        }
    }

    /**
     * Package-private accessor that returns null for out-of-range, unknown or unbound ports.
     */
    DatagramSocket getDatagramSocket(int bindPort){
        if(bindPort < 0 || bindPort > 65535){
            return null;
        }

        synchronized (datagramSocketMap) {
            return datagramSocketMap.get(bindPort);
        }
    }

    public boolean isPortBound(int bindPort){
        if(bindPort < 0 || bindPort > 65535){
            return false;
        }

        synchronized (datagramSocketMap) {
            DatagramSocket boundSocket = datagramSocketMap.get(bindPort);
            return boundSocket != null;
        }
    }

    /**
     * 处理本地网络断开事件
     */
    private void onLocalNetworkDisconnected(){
        synchronized (datagramSocketMap) {
            // Closes every bound socket but keeps the ports in the map; nothing here binds them
            // again when the network returns.
            Integer[] portArray = datagramSocketMap.keySet().toArray(new Integer[0]);
            for (int port : portArray) {
                unbindLocalPort(port);
            }
        }
    }

    /**
     * 处理本地网络连接事件
     */
    private void onLocalNetworkConnected(){
        refreshBroadcastAddress();
        refreshSelfAddress();
    }

    @Override
    public void onCommonEventOccurred(CommonEvent commonEvent) {
        if(commonEvent instanceof NetworkStateEvent){
            // Every network state change first closes all sockets; only WIFI_CONNECTED then
            // refreshes the two cached addresses.
            onLocalNetworkDisconnected();
            NetworkStateManager.NetworkState networkState = ((NetworkStateEvent)commonEvent).getNetworkState();
            if(networkState == NetworkStateManager.NetworkState.WIFI_CONNECTED) {
                onLocalNetworkConnected();
            }
        } else if(commonEvent instanceof LocalNetworkEvent){
            LocalNetworkEvent event = (LocalNetworkEvent)commonEvent;
            int localPort = event.getLocalPort();

            // Events for ports without a live socket are ignored. Only LOCAL_SOCKET_ERROR closes
            // the socket, and it keeps the port recorded.
            DatagramSocket socket = getDatagramSocket(localPort);
            if(socket == null){
                return;
            }

            switch (event.getNetworkCode()) {
                case LOCAL_SOCKET_ERROR:
                    unbindLocalPort(localPort);
                    break;
                default:
                    break;
            }
        }
    }

}
