/*
 * Runs the TCP connection sequence to the cloud: it connects to a payload balance address, asks
 * that server for a work server, moves the connection to the work server, logs in with the stored
 * token, then starts a heart beat and subscribes every stored device. Connection changes are
 * posted to one background HandlerThread, while events delivered through CommonEventManager move
 * each step forward. The main shared state is workServerAddress: null means there is no work
 * server, and the send methods do nothing and return false while it is null. After a work server
 * disconnect, tcpWorking decides whether the sequence starts again.
 */
package com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.event.callbacks.CommonEventListener;
import com.pelralia.threefivetwoaircleaner.network.event.events.CommonEvent;
import com.pelralia.threefivetwoaircleaner.network.event.events.DeviceConnectionEvent;
import com.pelralia.threefivetwoaircleaner.network.event.events.DeviceRemovedEvent;
import com.pelralia.threefivetwoaircleaner.network.event.events.NewDeviceAddedEvent;
import com.pelralia.threefivetwoaircleaner.network.event.events.RemoteNetworkEvent;
import com.pelralia.threefivetwoaircleaner.network.event.events.WorkServerEvent;
import com.pelralia.threefivetwoaircleaner.network.event.manager.CommonEventManager;
import com.pelralia.threefivetwoaircleaner.network.state.NetworkStateManager;
import com.pelralia.threefivetwoaircleaner.network.utils.ObjectsUtil;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.CleanerWifiCommandBuilder;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.tcp.TcpManager;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.tcp.TcpSender;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;

import java.net.InetSocketAddress;

public class TcpWorkServerController implements CommonEventListener {

    private static final String TAG = "TcpController";

    private static TcpWorkServerController instance;

    private static final String HANDLER_THREAD_NAME = TcpWorkServerController.class.getCanonicalName() + ".HANDLER_THREAD_NAME";

    /**
     * Static lock that keeps the device subscribe loop in onJoinWorkServer and the unsubscribe in
     * onDeviceRemoved from interleaving; initDeviceOnTcp does not take it itself.
     */
    private static final Object DEVICE_WORK_LOCK = new Object();

    /**
     * Held in startNetwork and stopNetwork so that a change of tcpWorking and its connect or
     * disconnect calls happen as one step.
     */
    private static final Object TCP_WORKING_LOCK = new Object();

    /**
     * True between a startNetwork run and a stopNetwork run; onRemoteNetworkDisconnected reads it
     * without the lock, and volatile lets it see the latest write.
     */
    private static volatile Boolean tcpWorking = false;

    private final Handler handler;

    private InetSocketAddress payloadBalanceAddress;

    /**
     * Null until a WORK_SERVER_GOT event supplies an address; set back to null on disconnect,
     * failed connect or stop.
     */
    private InetSocketAddress workServerAddress;

    /**
     * The thread is started before its looper is taken, because a Handler needs a running looper;
     * the address is then built on that thread rather than on the caller's.
     */
    private TcpWorkServerController() {
        LogUtils.e(TAG, "TcpWorkServerController: ");
        HandlerThread handlerThread = new HandlerThread(HANDLER_THREAD_NAME);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        CommonEventManager.getInstance().addTaskCallback(this);//事件回调

        handler.post(new Runnable() {
            @Override
            public void run() {
                createSocketAddress();
            }
        });
    }

    //初始化网络地址和端口号
    private void createSocketAddress() {
        // The address is built once it resolves, so startNetwork can call this on every start
        // without replacing a resolved address.
        if ((payloadBalanceAddress == null) || payloadBalanceAddress.isUnresolved()) {
            // Address of the payload balance server
            // Settings air352.lb.host / air352.lb.port point it at the stand-in in runs and tests.
            payloadBalanceAddress = new InetSocketAddress(System.getProperty("air352.lb.host", "lb.device-cloud.example"), Integer.getInteger("air352.lb.port", 11591));
        }
    }

    /**
     * Lazy singleton; the first call creates the handler thread and registers the listener, so
     * later calls share both.
     */
    public static synchronized TcpWorkServerController getInstance() {
        if (null == instance) {
            instance = new TcpWorkServerController();
        }

        return instance;
    }

    /**
     * Only opens the payload balance connection; when its REMOTE_NETWORK_CONNECTED event arrives,
     * onRemoteNetworkConnected asks that server for the work server.
     */
    public void startNetwork() {//开启网络
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Run again on each start, so an address that was unresolved on an earlier attempt
                // is built anew before connecting.
                createSocketAddress();
                synchronized (TCP_WORKING_LOCK) {
                    tcpWorking = true;
                    LogUtils.e(TAG, "Tcp is trying to start working.");

                    //Start network
                    if ((workServerAddress == null) && NetworkStateManager.getInstance().isNetworkConnected()) {
                        TcpManager.getInstance().connectToServer(payloadBalanceAddress);
                    } else {
                        // The logged flag is true when the network is down, and false when a work
                        // server is already set, in which case no new connection is made.
                        Log.i(TAG, "try to connect failed " + (workServerAddress == null));
                    }
                }
            }
        });
    }

    /**
     * tcpWorking is cleared before disconnecting, so a work server disconnect event that follows
     * does not start the network again.
     */
    public void stopNetwork() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (TCP_WORKING_LOCK) {
                    tcpWorking = false;
                    LogUtils.e(TAG, "Tcp is going to finish work.");

                    // Closed every time, because the balance connection may still be open if no
                    // work server was received yet.
                    TcpManager.getInstance().disconnectFromServer(payloadBalanceAddress);

                    if (workServerAddress != null) {
                        TcpManager.getInstance().disconnectFromServer(workServerAddress);
                        workServerAddress = null;
                    }
                }
            }
        });
    }

    /**
     * Sends five commands in this order: subscribe to online state, subscribe to events, query
     * online state, subscribe to reset, subscribe to delete. True means only that the commands
     * were handed to TcpSender; false means nothing was sent.
     */
    public boolean initDeviceOnTcp(Device device) {
        if ((workServerAddress != null) && (device != null)) {
            TcpSender.getInstance().send(workServerAddress, CleanerWifiCommandBuilder.buildSubscribeDeviceOnlineCommand(device, true));
            TcpSender.getInstance().send(workServerAddress, CleanerWifiCommandBuilder.buildSubscribeDeviceEventCommand(device, true));
            TcpSender.getInstance().send(workServerAddress, CleanerWifiCommandBuilder.buildQueryDeviceOnlineCommand(device));
            TcpSender.getInstance().send(workServerAddress, CleanerWifiCommandBuilder.subscribeDeviceReset(device, true));
            TcpSender.getInstance().send(workServerAddress, CleanerWifiCommandBuilder.subscribeDeviceDelete(device, true));

            return true;
        }

        return false;
    }

    /**
     * Undoes only the online and event subscriptions by passing false; the reset and delete
     * subscriptions made in initDeviceOnTcp are not sent again here.
     */
    public boolean onDeviceRemoved(Device device) {
        synchronized (DEVICE_WORK_LOCK) {
            if ((workServerAddress != null) && (device != null)) {
                TcpSender.getInstance().send(workServerAddress, CleanerWifiCommandBuilder.buildSubscribeDeviceOnlineCommand(device, false));
                TcpSender.getInstance().send(workServerAddress, CleanerWifiCommandBuilder.buildSubscribeDeviceEventCommand(device, false));

                return true;
            }

            return false;
        }
    }

    /**
     * Sends the wifi config subscription for the given ssid; the subscribe flag is passed straight
     * to the command builder.
     */
    public boolean subscribeDeviceResetEvent(String ssid, boolean subscribe) {
        if ((workServerAddress != null) && (ssid != null)) {
            TcpSender.getInstance().send(workServerAddress, CleanerWifiCommandBuilder.buildSubscribeWifiConfigCommand(ssid, subscribe));
            return true;
        }

        return false;
    }

    public boolean subscribeSSIDEvent(String ssid, boolean subscribe) {
        if ((workServerAddress != null) && (ssid != null)) {
            TcpSender.getInstance().send(workServerAddress, CleanerWifiCommandBuilder.subscribeSSID("FFFFFFFFFFFF", subscribe, ssid));
            return true;
        }

        return false;
    }

    /**
     * Ignores null and an address equal to the current one, so a repeated WORK_SERVER_GOT does not
     * reconnect. The field is set at once, before the connection exists; the posted task then
     * closes the balance connection and connects to the work server.
     */
    private void setWorkServerAddress(InetSocketAddress workServerAddress) {
        if ((workServerAddress != null) && (!ObjectsUtil.equals(this.workServerAddress, workServerAddress))) {
            this.workServerAddress = workServerAddress;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    //Tcp close payload balance address
                    TcpManager.getInstance().disconnectFromServer(payloadBalanceAddress);

                    //Tcp connect Work server address
                    if (!TcpManager.getInstance().connectToServer(TcpWorkServerController.this.workServerAddress)) {
                        // Clearing the field on a failed connect lets a later startNetwork pass
                        // its null check and start again from the balance server.
                        TcpWorkServerController.this.workServerAddress = null;
                    }
                }
            });
        }
    }

    /**
     * This is the connected callback of the remote network, and all it does is tries to send specific Tcp commands to
     * stir Tcp TcpWorkServerController forward a big step.
     */
    private void onRemoteNetworkConnected(InetSocketAddress socketAddress) {
        if (socketAddress != null) {
            // The balance address is checked first; a connect on it requests the work server, and
            // a connect on the current work server sends the login.
            if (payloadBalanceAddress.equals(socketAddress)) {//Gets the specified Tcp host IP and port
                TcpSender.getInstance().send(payloadBalanceAddress, CleanerWifiCommandBuilder.buildGetWorkServerCommand());
            } else if ((workServerAddress != null) && workServerAddress.equals(socketAddress)) {//Login the Token cached in local
                // The join reply is expected as a WORK_SERVER_JOINED event, which leads to
                // onJoinWorkServer.
                TcpSender.getInstance().send(workServerAddress, CleanerWifiCommandBuilder.buildJoinWorkServerCommand(SpStore.get().getToken()));
            }
        }
    }

    /**
     * Starts the heart beat on the work server with arguments 5 and 5, then, under
     * DEVICE_WORK_LOCK, subscribes each stored device and sends the abnormal login through
     * SenderController.
     */
    private void onJoinWorkServer() {
        //Start Tcp heart beat
        HeartBeatController.getInstance().startTcpHeartBeat(workServerAddress, 5, 5);

        /**
         * Refresh device online status
         */
        synchronized (DEVICE_WORK_LOCK) {
            for (Device device : DeviceCollection.getInstance().getDevicesArray()) {
                initDeviceOnTcp(device);
            }

            //Send abnormal login
            SenderController.sendTcpData(CleanerWifiCommandBuilder.buildAbnormalLogin());
        }
    }

    /**
     * Acts only for the current work server; disconnects from the balance server are ignored. The
     * field is cleared first, so the send methods return false from here on; then each stored
     * device gets TCP_INACCESSIBLE and a WORK_SERVER_DISCONNECTED event is sent.
     */
    private void onRemoteNetworkDisconnected(InetSocketAddress socketAddress) {
        if (socketAddress != null) {
            if ((workServerAddress != null) && workServerAddress.equals(socketAddress)) {
                workServerAddress = null;

                //Disconnect all devices
                for (Device device : DeviceCollection.getInstance().getDevicesArray()) {
                    CommonEventManager.getInstance().sendResponse(new DeviceConnectionEvent(device.getMacAddress(),
                            DeviceConnectionEvent.DeviceConnectionCode.TCP_INACCESSIBLE));
                }

                //Send Server message
                CommonEventManager.getInstance().sendResponse(new WorkServerEvent(WorkServerEvent.WorkServerCode.WORK_SERVER_DISCONNECTED, socketAddress));

                if (tcpWorking) {//Reboot TcpController
                    // workServerAddress is null at this point, so startNetwork reconnects to the
                    // balance server if the network is connected.
                    startNetwork();
                }
            }
        }
    }

    private void onRemoteNetworkConnectFailed(InetSocketAddress socketAddress) {
        // Failures on the balance address are ignored; a failure on the current work server clears
        // the field, but does not start the network again.
        if ((socketAddress != null) && !payloadBalanceAddress.equals(socketAddress)) {
            if ((workServerAddress != null) && workServerAddress.equals(socketAddress)) {
                workServerAddress = null;
            }
        }
    }

    public InetSocketAddress getTcpWorkSocketAddress() {
        return workServerAddress;
    }

    @Override
    public void onCommonEventOccurred(CommonEvent event) {
        // Handles remote network, work server, device added and device removed events; all other
        // events are ignored.
        if (event instanceof RemoteNetworkEvent) {//Net Work
            RemoteNetworkEvent remoteNetworkEvent = (RemoteNetworkEvent) event;
            InetSocketAddress socketAddress = remoteNetworkEvent.getHostAddress();
            switch (remoteNetworkEvent.getNetworkCode()) {
                case REMOTE_NETWORK_CONNECTED://Network connected
                    onRemoteNetworkConnected(socketAddress);
                    break;

                case REMOTE_NETWORK_DISCONNECTED://Network disconnected
                    onRemoteNetworkDisconnected(socketAddress);
                    break;

                case REMOTE_NETWORK_CONNECT_FAILED://Network connect failed.
                    onRemoteNetworkConnectFailed(socketAddress);
                    break;

                default:
                    break;
            }
        } else if (event instanceof WorkServerEvent) {//Work server
            WorkServerEvent workServerEvent = (WorkServerEvent) event;
            InetSocketAddress socketAddress = workServerEvent.getWorkServerAddress();

            switch (workServerEvent.getWorkServerCode()) {
                case WORK_SERVER_GOT:
                    setWorkServerAddress(socketAddress);
                    break;

                case WORK_SERVER_JOINED:
                    onJoinWorkServer();
                    break;

                default:
                    break;
            }
        } else if (event instanceof NewDeviceAddedEvent) {//New device added
            NewDeviceAddedEvent deviceAddedEvent = (NewDeviceAddedEvent) event;
            // Devices found on the local network are not subscribed here; every other add type is
            // subscribed at once if a work server is set.
            if (deviceAddedEvent.getAddType() != NewDeviceAddedEvent.NewDeviceAddType.LOCAL_FOUND) {
                initDeviceOnTcp(deviceAddedEvent.getAddedDevice());
            }
        } else if (event instanceof DeviceRemovedEvent) { //Device removed
            DeviceRemovedEvent deviceRemovedEvent = (DeviceRemovedEvent) event;
            onDeviceRemoved(deviceRemovedEvent.getRemovedDevice());
        }
    }
}
