/*
 * Keeps per-device UDP heartbeats and per-server TCP heartbeats running on one background
 * HandlerThread, driving them entirely through delayed Handler messages keyed by the device MAC or
 * the server address. A start call sends a burst of count-down heartbeats, and once the peer's
 * interval is confirmed, the confirm methods switch to a repeating continuous heartbeat at that
 * interval. Each heartbeat that ends a burst or belongs to the continuous loop arms a response
 * timeout at 1.5 times the interval, and each later confirm cancels it. If the timeout fires, the
 * UDP side stops and posts UDP_INACCESSIBLE, while the TCP side stops and disconnects from the
 * server. The controller also listens for socket-disconnect events and tears heartbeats down when
 * they arrive.
 */
package com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.event.callbacks.CommonEventListener;
import com.pelralia.threefivetwoaircleaner.network.event.events.CommonEvent;
import com.pelralia.threefivetwoaircleaner.network.event.events.DeviceConnectionEvent;
import com.pelralia.threefivetwoaircleaner.network.event.events.LocalNetworkEvent;
import com.pelralia.threefivetwoaircleaner.network.event.events.RemoteNetworkEvent;
import com.pelralia.threefivetwoaircleaner.network.event.manager.CommonEventManager;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.CleanerWifiCommandBuilder;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.tcp.TcpManager;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.tcp.TcpSender;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.udp.UdpSender;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * 心跳包发送控制器
 */
public class HeartBeatController implements CommonEventListener {

    /**
     * Lazily created by getInstance under the class lock; creating it starts the heartbeat thread
     * and registers the event listener.
     */
    private static HeartBeatController instance;

    private static final String TAG = HeartBeatController.class.getSimpleName();

    /**
     * 默认心跳包时间间隔
     */
    public static final int DEFAULT_HEART_BEAT_INTERVAL = 5;

    /**
     * 默认心跳包重复次数
     */
    public static final int DEFAULT_HEART_BEAT_REPEAT_COUNT = 5;

    /**
     * 心跳包线程Handler的名称
     */
    private static final String HEART_BEAT_NAME = HeartBeatController.class.getCanonicalName() + ".HEART_BEAT_NAME";

    /**
     * 心跳包线程的Handler
     */
    private final Handler heartBeatHandler;

    /**
     * UDP心跳包表<br/>
     * Key：客户端的MAC<br/>
     * Value：客户端的MAC
     */
    private final Map<Long, Long> heartBeatLocalMacAddresses = new HashMap<>();

    /**
     * 连续UDP心跳包表<br/>
     * Key：客户端的MAC<br/>
     * Value：客户端UDP连续请求的时间间隔
     */
    private final Map<Long, Integer> continuousUdpIntervals = new HashMap<>();

    /**
     * TCP心跳包表<br/>
     * Key：服务端的SocketAddress<br/>
     * Value：服务端的SocketAddress
     */
    private final Map<InetSocketAddress, InetSocketAddress> heartBeatRemoteHostAddresses = new HashMap<>();

    /**
     * 连续TCP心跳包表<br/>
     * Key：服务端的SocketAddress<br/>
     * Value：服务端TCP连续请求的时间间隔
     */
    private final Map<InetSocketAddress, Integer> continuousTcpIntervals = new HashMap<>();

    /* *************************************************************************
     *                        HeartBeat Controller
     ***************************************************************************/

    /**
     * 获取心跳包发送控制器实例
     *
     * @return 心跳包发送控制器实例
     */
    public synchronized static HeartBeatController getInstance() {
        if (null == instance) {
            instance = new HeartBeatController();
        }
        return instance;
    }

    private HeartBeatController() {
        // The handler is bound to this thread's looper, so every handleMessage case runs on this
        // single thread, one message at a time.
        HandlerThread heartBeatThread = new HandlerThread(HEART_BEAT_NAME);
        heartBeatThread.start();

        heartBeatHandler = new HeartBeatHandler(heartBeatThread.getLooper());
        // Registering here lets onCommonEventOccurred stop heartbeats when disconnect events
        // arrive.
        CommonEventManager.getInstance().addTaskCallback(this);
    }

    /* *************************************************************************
     *                        Starting UDP Heart Beat (Local)
     ***************************************************************************/

    /**
     * 启动UDP心跳
     *
     * @param clientMac      设备MAC
     * @param interval       连续时间间隔，单位：秒
     * @param repeatCount    重复次数
     */
    void startUdpHeartBeat(long clientMac, int interval, int repeatCount) {
        // A zero or negative interval or count returns without scheduling anything, so the
        // count-down loop in the handler always starts with at least one send.
        if (interval <= 0 || repeatCount <= 0) {
            return;
        }

        // The map stores one boxed Long per MAC and hands out that same instance each time.
        // Handler.hasMessages and removeMessages compare the message object by reference, so a
        // freshly boxed value for the same MAC would not match queued messages.
        synchronized (heartBeatLocalMacAddresses) {
            // 查询MAC地址对应的MAC地址值
            Long heartBeatMac = heartBeatLocalMacAddresses.get(clientMac);
            // An active continuous heartbeat means the interval is already confirmed, so a new
            // start request is ignored; otherwise any unfinished count-down burst is dropped and
            // restarted with the new interval and count.
            if (null != heartBeatMac) {
                // 检查连续UDP心跳包的发送
                if (heartBeatHandler.hasMessages(HeartBeatHandler.CONTINUOUS_UDP_HEART_BEAT, heartBeatMac)) {
                    return;
                }
                // 取消此前的倒数UDP心跳包
                heartBeatHandler.removeMessages(HeartBeatHandler.COUNT_DOWN_UDP_HEART_BEAT, heartBeatMac);
            }else{
                // First start for this MAC: the boxed value created here becomes the shared
                // message object for all its later messages.
                heartBeatMac = clientMac;
                heartBeatLocalMacAddresses.put(clientMac, heartBeatMac);
            }

            // 发送心跳消息
            heartBeatHandler.sendMessage(Message.obtain(null, HeartBeatHandler.COUNT_DOWN_UDP_HEART_BEAT, interval, repeatCount, heartBeatMac));
        }
    }

    /* *************************************************************************
     *                        Starting TCP Heart Beat (Remote)
     ***************************************************************************/

    /**
     * 启动TCP心跳
     *
     * @param serverHostAddress 服务端地址
     * @param interval          心跳包发送间隔，单位：秒
     * @param repeatCount       重复次数
     */
    void startTcpHeartBeat(InetSocketAddress serverHostAddress, int interval, int repeatCount) {
        // Mirrors startUdpHeartBeat, keyed by the server InetSocketAddress instance held in the
        // map; a null address is ignored as well.
        if (null == serverHostAddress || interval <= 0 || repeatCount <= 0) {
            return;
        }

        synchronized (heartBeatRemoteHostAddresses) {
            // 查询服务端SocketAddress
            InetSocketAddress heartBeatAddress = heartBeatRemoteHostAddresses.get(serverHostAddress);
            if (null != heartBeatAddress) {
                // 检查TCP心跳包的发送
                if (heartBeatHandler.hasMessages(HeartBeatHandler.CONTINUOUS_TCP_HEART_BEAT, heartBeatAddress)) {
                    return;
                }
                // 取消此前的倒数TCP心跳包
                heartBeatHandler.removeMessages(HeartBeatHandler.COUNT_DOWN_TCP_HEART_BEAT, heartBeatAddress);
            }else{
                heartBeatAddress = serverHostAddress;
                heartBeatRemoteHostAddresses.put(serverHostAddress, heartBeatAddress);
            }

            // 发送心跳消息
            heartBeatHandler.sendMessage(Message.obtain(null, HeartBeatHandler.COUNT_DOWN_TCP_HEART_BEAT, interval, repeatCount, heartBeatAddress));
        }
    }

    /* *************************************************************************
     *                        Confirm UDP Heart Beat (Local)
     ***************************************************************************/

    /**
     * 确认UDP心跳间隔
     *
     * @param clientMac 设备MAC
     * @param interval  UDP连续心跳包时间间隔，单位：秒
     */
    public void confirmUdpInterval(long clientMac, int interval) {
        // 检查时间间隔
        if (interval <= 0) {
            return;
        }

        // heartBeatType records what to cancel before rescheduling. It is COUNT_DOWN on the first
        // confirm for this MAC and CONTINUOUS when the interval changed. Integer.MAX_VALUE is a
        // sentinel meaning the interval is unchanged, so the running continuous loop is left
        // alone.
        int heartBeatType;

        synchronized (continuousUdpIntervals) {
            // 查询连续UDP心跳包时间控制
            Integer repeatedIntervalValue = continuousUdpIntervals.get(clientMac);
            // The interval is stored before any message is scheduled because the continuous case
            // rereads it from this map on every tick. For example, a first confirm of 5 stores 5
            // and picks COUNT_DOWN, a later confirm of 10 replaces it and picks CONTINUOUS, and
            // another 10 picks the sentinel.
            if (null == repeatedIntervalValue) {
                continuousUdpIntervals.put(clientMac, interval);
                heartBeatType = HeartBeatHandler.COUNT_DOWN_UDP_HEART_BEAT;
            } else if (repeatedIntervalValue != interval) {
                continuousUdpIntervals.put(clientMac, interval);
                heartBeatType = HeartBeatHandler.CONTINUOUS_UDP_HEART_BEAT;
            } else {
                heartBeatType = Integer.MAX_VALUE;
            }
        }

        // Here the two locks are taken one after the other, not nested; stopUdpHeartBeat nests
        // them in the order local map, then interval map.
        synchronized (heartBeatLocalMacAddresses) {
            // 查询MAC地址对应的MAC地址值
            Long heartBeatMac = heartBeatLocalMacAddresses.get(clientMac);

            // 取消此前的UDP心跳包发送Handler和设备离线判断Handler
            if(null != heartBeatMac) {
                // Any confirm counts as a response, so all pending response timeouts for this MAC
                // are removed, including on the unchanged-interval path. This is what keeps a
                // device that is still answering from being reported unreachable.
                heartBeatHandler.removeMessages(HeartBeatHandler.UDP_HEART_HEAT_RESPONSE_TIMEOUT, heartBeatMac);
                // On the first confirm this drops the remaining count-down burst; on an interval
                // change it drops the old continuous tick, so only one loop runs.
                if(heartBeatType != Integer.MAX_VALUE) {
                    heartBeatHandler.removeMessages(heartBeatType, heartBeatMac);
                }
            }else {
                // A confirm can arrive before any start; the MAC is registered here so the
                // continuous loop and stop calls can find its message object.
                heartBeatMac = clientMac;
                heartBeatLocalMacAddresses.put(clientMac, heartBeatMac);
            }

            // 延时发送消息，Handler更新发送心跳
            if (heartBeatType != Integer.MAX_VALUE) {
                // The first continuous heartbeat goes out one full interval after the confirm, for
                // example 5 s for an interval of 5; the handler then keeps rescheduling it.
                heartBeatHandler.sendMessageDelayed(Message.obtain(null, HeartBeatHandler.CONTINUOUS_UDP_HEART_BEAT, heartBeatMac), interval * 1000);
            }
        }
    }

    /* *************************************************************************
     *                        Confirm TCP Heart Beat (Remote)
     ***************************************************************************/

    /**
     * 确认TCP心跳间隔
     *
     * @param serverHostAddress 服务器SocketAddress
     * @param interval          TCP心跳包时间间隔，单位：秒
     */
    public void confirmTcpInterval(InetSocketAddress serverHostAddress, int interval) {
        // 检查时间间隔
        if (null == serverHostAddress || interval <= 0) {
            return;
        }

        // Same three-way choice as confirmUdpInterval, keyed by server address in
        // continuousTcpIntervals.
        int heartBeatType;
        synchronized (continuousTcpIntervals) {
            // 查询连续TCP心跳包时间控制
            Integer repeatedIntervalValue = continuousTcpIntervals.get(serverHostAddress);
            if (null == repeatedIntervalValue) {
                continuousTcpIntervals.put(serverHostAddress, interval);
                heartBeatType = HeartBeatHandler.COUNT_DOWN_TCP_HEART_BEAT;
            } else if (repeatedIntervalValue != interval) {
                continuousTcpIntervals.put(serverHostAddress, interval);
                heartBeatType = HeartBeatHandler.CONTINUOUS_TCP_HEART_BEAT;
            } else {
                heartBeatType = Integer.MAX_VALUE;
            }
        }

        synchronized (heartBeatRemoteHostAddresses) {
            // 查询服务端SocketAddress
            InetSocketAddress remoteAddress = heartBeatRemoteHostAddresses.get(serverHostAddress);

            // 移除此前的TCP心跳包发送Handler和服务超时Handler
            if(null != remoteAddress) {
                // Removing the TCP response timeout here is what prevents the handler from
                // disconnecting a server that is still answering.
                heartBeatHandler.removeMessages(HeartBeatHandler.TCP_HEART_HEAT_RESPONSE_TIMEOUT, remoteAddress);
                if(heartBeatType != Integer.MAX_VALUE) {
                    heartBeatHandler.removeMessages(heartBeatType, remoteAddress);
                }
            }else {
                remoteAddress = serverHostAddress;
                heartBeatRemoteHostAddresses.put(serverHostAddress, remoteAddress);
            }

            // 延时发送消息，Handler更新发送心跳
            if (heartBeatType != Integer.MAX_VALUE) {
                // Starts or restarts the continuous TCP loop one interval later; with an unchanged
                // interval the existing loop keeps its own schedule.
                heartBeatHandler.sendMessageDelayed(Message.obtain(null, HeartBeatHandler.CONTINUOUS_TCP_HEART_BEAT, remoteAddress), interval * 1000);
            }
        }
    }

    /* *************************************************************************
     *                        Stopping UDP Heart Beat (Local)
     ***************************************************************************/

    /**
     * 停止UDP心跳
     *
     * @param clientMac 设备MAC
     */
    void stopUdpHeartBeat(long clientMac) {
        // Removing from the map comes first and returns the shared message object needed to match
        // queued messages. A MAC that is not registered returns at once, so a second stop does
        // nothing.
        synchronized (heartBeatLocalMacAddresses) {
            // 查询MAC地址对应的MAC地址值
            Long heartBeatAddress = heartBeatLocalMacAddresses.remove(clientMac);
            if (null == heartBeatAddress) {
                return;
            }

            // 取消心跳包发送及超时定时任务
            heartBeatHandler.removeMessages(HeartBeatHandler.COUNT_DOWN_UDP_HEART_BEAT, heartBeatAddress);

            // Count-down and timeout messages are removed unconditionally, continuous ones only
            // when an interval was recorded. Dropping the interval also makes any later continuous
            // tick find no interval and stop rescheduling.
            heartBeatHandler.removeMessages(HeartBeatHandler.UDP_HEART_HEAT_RESPONSE_TIMEOUT, heartBeatAddress);
            synchronized (continuousUdpIntervals) {
                if (null != continuousUdpIntervals.remove(clientMac)) {
                    heartBeatHandler.removeMessages(HeartBeatHandler.CONTINUOUS_UDP_HEART_BEAT, heartBeatAddress);
                }
            }
        }
    }

    /* *************************************************************************
     *                        Stopping TCP Heart Beat (Remote)
     ***************************************************************************/

    /**
     * 停止TCP心跳
     *
     * @param serverHostAddress 服务器地址
     */
    private void stopTcpHeartBeat(InetSocketAddress serverHostAddress) {
        if (null == serverHostAddress) {
            return;
        }

        // Same teardown as stopUdpHeartBeat, keyed by server address; it runs on remote disconnect
        // events and from the TCP response timeout.
        synchronized (heartBeatRemoteHostAddresses) {
            // 根据服务端地址找到对应的SocketAddress
            InetSocketAddress heartBeatAddress = heartBeatRemoteHostAddresses.remove(serverHostAddress);
            if (null == heartBeatAddress) {
                return;
            }

            // 取消心跳包发送及超时定时任务
            heartBeatHandler.removeMessages(HeartBeatHandler.COUNT_DOWN_TCP_HEART_BEAT, heartBeatAddress);

            heartBeatHandler.removeMessages(HeartBeatHandler.TCP_HEART_HEAT_RESPONSE_TIMEOUT, heartBeatAddress);
            synchronized (continuousTcpIntervals) {
                if (null != continuousTcpIntervals.remove(serverHostAddress)) {
                    heartBeatHandler.removeMessages(HeartBeatHandler.CONTINUOUS_TCP_HEART_BEAT, heartBeatAddress);
                }
            }
        }
    }

    /**
     * 当本地服务Socket断开连接时执行
     *
     * @param localPort 本地的端口
     */
    private void onLocalSocketDisconnected(int localPort) {
        // Only a disconnect of the local socket on port 11530, the port the UDP heartbeats are
        // sent to, ends the device heartbeats; other ports are ignored.
        if (localPort != 11530) {
            return;
        }

        synchronized (heartBeatLocalMacAddresses) {
            // The keys are copied to an array first because stopUdpHeartBeat removes entries from
            // the same map, and iterating the live key set would throw
            // ConcurrentModificationException. The lock is reentrant, so the nested lock in
            // stopUdpHeartBeat does not block.
            Long[] clientMacAddresses = heartBeatLocalMacAddresses.keySet().toArray(new Long[0]);
            for (long clientMac : clientMacAddresses) {
                stopUdpHeartBeat(clientMac);

                // Every device that had a heartbeat is reported as UDP_INACCESSIBLE, with the
                // event delivered as a task posted to the heartbeat thread rather than sent on the
                // caller's thread.
                final DeviceConnectionEvent event = new DeviceConnectionEvent(clientMac, DeviceConnectionEvent.DeviceConnectionCode.UDP_INACCESSIBLE);
                heartBeatHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CommonEventManager.getInstance().sendResponse(event);
                    }
                });
            }
        }
    }

    @Override
    public void onCommonEventOccurred(CommonEvent event) {
        // Only LOCAL_SOCKET_DISCONNECTED and REMOTE_NETWORK_DISCONNECTED act; every other event
        // type and code is ignored.
        if (event instanceof LocalNetworkEvent) {
            LocalNetworkEvent localNetworkEvent = (LocalNetworkEvent) event;
            int localPort = localNetworkEvent.getLocalPort();
            switch (localNetworkEvent.getNetworkCode()) {
                case LOCAL_SOCKET_DISCONNECTED:
                    onLocalSocketDisconnected(localPort);
                    break;
                default:
                    break;
            }
        } else if (event instanceof RemoteNetworkEvent) {
            RemoteNetworkEvent remoteNetworkEvent = (RemoteNetworkEvent) event;
            InetSocketAddress serverAddress = remoteNetworkEvent.getHostAddress();
            switch (remoteNetworkEvent.getNetworkCode()) {
                case REMOTE_NETWORK_DISCONNECTED:
                    stopTcpHeartBeat(serverAddress);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 心跳包任务发送Handler
     */
    private class HeartBeatHandler extends Handler {

        /**
         * 倒数UDP心跳包，参数：MAC
         */
        public static final int COUNT_DOWN_UDP_HEART_BEAT = 1;

        /**
         * 连续UDP心跳包，参数：MAC
         */
        public static final int CONTINUOUS_UDP_HEART_BEAT = 2;

        /**
         * UDP心跳包超时判断，参数：MAC
         */
        public static final int UDP_HEART_HEAT_RESPONSE_TIMEOUT = 3;

        /**
         * 倒数TCP心跳包，参数：SocketAddress
         */
        public static final int COUNT_DOWN_TCP_HEART_BEAT = 4;

        /**
         * 连续TCP心跳包，参数：SocketAddress
         */
        public static final int CONTINUOUS_TCP_HEART_BEAT = 5;

        /**
         * TCP心跳包超时判断，参数：SocketAddress
         */
        public static final int TCP_HEART_HEAT_RESPONSE_TIMEOUT = 6;

        public HeartBeatHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Count-down burst: arg1 is the interval in seconds and arg2 is the number of
                // sends left, including this one. With interval 5 and count 5, sends go out at 0,
                // 5, 10, 15 and 20 s. The last one (arg2 1) schedules the timeout at 5 × 1500 =
                // 7500 ms, so without a confirm the device is reported unreachable at 27.5 s.
                case COUNT_DOWN_UDP_HEART_BEAT: {
                    long clientMac = (long) msg.obj;
                    // The device is looked up on every tick, so a device missing from
                    // DeviceCollection ends its heartbeat at its next message.
                    Device device = DeviceCollection.getInstance().getDevice(clientMac);

                    // 当查找不到设备时，退出UDP心跳包过程
                    if (null == device) {
                        stopUdpHeartBeat(clientMac);
                        return;
                    }

                    int interval = msg.arg1;
                    int repeatCount = msg.arg2 - 1;
                    if (repeatCount > 0) {
                        // msg.obj is passed on rather than reboxing clientMac, keeping the same
                        // instance that the remove and has calls match by reference.
                        heartBeatHandler.sendMessageDelayed(Message.obtain(null, COUNT_DOWN_UDP_HEART_BEAT, interval, repeatCount, msg.obj), interval * 1000);
                    } else {
                        // Removing before adding keeps at most one count-down timeout queued for
                        // this MAC.
                        heartBeatHandler.removeMessages(UDP_HEART_HEAT_RESPONSE_TIMEOUT, msg.obj);
                        heartBeatHandler.sendMessageDelayed(Message.obtain(null, UDP_HEART_HEAT_RESPONSE_TIMEOUT, msg.obj), interval * 1500);
                    }

                    // The heartbeat goes to the device IP on port 11530 with a command built from
                    // the device record; the next message was already scheduled above.
                    UdpSender.getInstance().send(device.getIp(), 11530, CleanerWifiCommandBuilder.buildHeartBeatCommand(device));
                    break;
                }
                // Repeating loop at the confirmed interval, reread from continuousUdpIntervals on
                // each tick, so an interval change takes effect without restarting.
                case CONTINUOUS_UDP_HEART_BEAT: {
                    // 重新读取设备ID
                    long clientMac = (long) msg.obj;
                    Device device = DeviceCollection.getInstance().getDevice(clientMac);

                    // 当查找不到设备时，退出UDP心跳包过程
                    if (null == device) {
                        stopUdpHeartBeat(clientMac);
                        return;
                    }

                    // 读取时间间隔
                    Integer interval;
                    synchronized (continuousUdpIntervals) {
                        interval = continuousUdpIntervals.get(clientMac);
                    }
                    // A missing interval means stopUdpHeartBeat has run, so the loop ends without
                    // rescheduling.
                    if (null == interval) {
                        return;
                    }

                    // Each tick arms a timeout at 1.5 intervals (7.5 s for an interval of 5),
                    // while the next tick comes at 5 s. Unless a confirm removes the pending
                    // timeouts first, the device is reported unreachable.
                    heartBeatHandler.sendMessageDelayed(Message.obtain(null, CONTINUOUS_UDP_HEART_BEAT, msg.obj), interval * 1000);
                    // 发送UDP心跳包
                    UdpSender.getInstance().send(device.getIp(), 11530, CleanerWifiCommandBuilder.buildHeartBeatCommand(device));
                    // 心跳包超时判断
                    heartBeatHandler.sendMessageDelayed(Message.obtain(null, UDP_HEART_HEAT_RESPONSE_TIMEOUT, msg.obj), interval * 1500);
                    break;
                }
                // Stops all UDP messages for the MAC first so no further heartbeat or timeout
                // fires, then reports the device as UDP_INACCESSIBLE through a posted task.
                case UDP_HEART_HEAT_RESPONSE_TIMEOUT: {
                    long clientMac = (long) msg.obj;

                    // 当收不到UDP设备心跳包的时候，发送设备UDP连接不上的消息
                    stopUdpHeartBeat(clientMac);
                    final DeviceConnectionEvent event = new DeviceConnectionEvent(clientMac, DeviceConnectionEvent.DeviceConnectionCode.UDP_INACCESSIBLE);
                    heartBeatHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            CommonEventManager.getInstance().sendResponse(event);
                        }
                    });
                    break;
                }
                // Same count-down as the UDP case but with no device lookup; the TCP heartbeat
                // command is built with a null device.
                case COUNT_DOWN_TCP_HEART_BEAT: {
                    InetSocketAddress serverHostAddress = (InetSocketAddress) msg.obj;
                    int interval = msg.arg1;
                    int repeatCount = msg.arg2 - 1;
                    if (repeatCount > 0) {
                        heartBeatHandler.sendMessageDelayed(Message.obtain(null, COUNT_DOWN_TCP_HEART_BEAT, interval, repeatCount, msg.obj), interval * 1000);
                    } else {
                        heartBeatHandler.removeMessages(TCP_HEART_HEAT_RESPONSE_TIMEOUT, msg.obj);
                        heartBeatHandler.sendMessageDelayed(Message.obtain(null, TCP_HEART_HEAT_RESPONSE_TIMEOUT, msg.obj), interval * 1500);
                    }

                    TcpSender.getInstance().send(serverHostAddress, CleanerWifiCommandBuilder.buildHeartBeatCommand(null));
                    break;
                }
                // Continuous TCP loop; it ends once stopTcpHeartBeat has removed the interval for
                // this server.
                case CONTINUOUS_TCP_HEART_BEAT: {
                    InetSocketAddress serverHostAddress = (InetSocketAddress) msg.obj;

                    // 读取时间间隔
                    Integer interval;
                    synchronized (continuousTcpIntervals) {
                        interval = continuousTcpIntervals.get(serverHostAddress);
                    }
                    if (null == interval) {
                        return;
                    }

                    heartBeatHandler.sendMessageDelayed(Message.obtain(null, CONTINUOUS_TCP_HEART_BEAT, msg.obj), interval * 1000);
                    // 发送TCP心跳包
                    TcpSender.getInstance().send(serverHostAddress, CleanerWifiCommandBuilder.buildHeartBeatCommand(null));
                    // 心跳包超时判断
                    heartBeatHandler.sendMessageDelayed(Message.obtain(null, HeartBeatHandler.TCP_HEART_HEAT_RESPONSE_TIMEOUT, msg.obj), interval * 1500);
                    break;
                }
                // A missed TCP response stops the heartbeat for this server and closes the
                // connection through TcpManager; unlike the UDP timeout, no event is posted here.
                case TCP_HEART_HEAT_RESPONSE_TIMEOUT: {
                    InetSocketAddress serverHostAddress = (InetSocketAddress) msg.obj;

                    stopTcpHeartBeat(serverHostAddress);
                    TcpManager.getInstance().disconnectFromServer(serverHostAddress);
                    break;
                }
                // Unknown codes fall through to Handler's default handling.
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }
}
