package com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.event.callbacks.CommonEventListener;
import com.pelralia.threefivetwoaircleaner.network.event.events.CommonEvent;
import com.pelralia.threefivetwoaircleaner.network.event.events.DeviceConnectionEvent;
import com.pelralia.threefivetwoaircleaner.network.event.events.DeviceRemovedEvent;
import com.pelralia.threefivetwoaircleaner.network.event.events.LocalNetworkEvent;
import com.pelralia.threefivetwoaircleaner.network.event.events.NewDeviceAddedEvent;
import com.pelralia.threefivetwoaircleaner.network.event.manager.CommonEventManager;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.CleanerWifiCommandBuilder;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.udp.UdpManager;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.udp.UdpSender;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;

import java.util.HashMap;
import java.util.Map;

/**
 * Repeatedly broadcasts find device commands over Udp on the local network
 * and starts the Udp heart beat once a device becomes accessible
 */
public class UdpFindDeviceController implements CommonEventListener {
    private static final String TAG = "UdpFindDeviceController";

    private static final Object DEVICE_WORK_LOCK = new Object();

    private static final String FIND_DEVICE_NAME = "UdpFindDeviceController.FIND_DEVICE_NAME";

    private static UdpFindDeviceController instance;

    public static final long ALL_DEVICE_MAC_ADDRESS = 0xFFFFFFFFFFFFL;

    public static final int DEFAULT_FIND_DEVICE_INTERVAL = 5;

    public static final int DEFAULT_FIND_DEVICE_REPEAT_COUNT = 3;

    /**
     * Maps each MAC being searched to the Long instance used as msg.obj. Handler.removeMessages
     * compares that object by identity, so cancelling must pass this same instance. Rescheduled
     * messages reuse msg.obj to keep it.
     */
    private final Map<Long, Long> findDeviceMacAddresses;

    private final Handler findDeviceHandler;

    /**
     * Shared by all searches and holds the type from the most recent startFindDevice call. It is
     * read only when the searched MAC is not in DeviceCollection.
     */
    private int tempType;

    private UdpFindDeviceController() {
        findDeviceMacAddresses = new HashMap<>();
        HandlerThread handlerThread = new HandlerThread(FIND_DEVICE_NAME);
        handlerThread.start();
        findDeviceHandler = new FindDeviceHandler(handlerThread.getLooper());

        CommonEventManager.getInstance().addTaskCallback(this);
    }

    public static synchronized UdpFindDeviceController getInstance() {
        if (instance == null) {
            instance = new UdpFindDeviceController();
        }

        return instance;
    }

    /**
     * Checks the port first so a second call does not bind it again.
     */
    public void startNetwork() {
        //start listen Udp port
        if (!UdpManager.getInstance().isPortBound(11530)) {
            UdpManager.getInstance().startListenLocalPort(11530);
        }
    }

    public void stopNetwork() {
        UdpManager.getInstance().stopListenLocalPort(11530);
    }

    /**
     * @param device      mac address of the device
     * @param tempType    device type used when the device is not stored
     * @param startupTime start time
     * @param finderRate  Loop interval time
     * @param findCount   Number of repetitions
     */
    public void startFindDevice(final long device, int tempType,
                                long startupTime, int finderRate, int findCount) {
        // Nothing is scheduled, tempType is left unchanged and any running search for this MAC
        // continues as it was.
        if ((finderRate <= 0) || (findCount <= 0)) {//Exception of rate setting is less than or equal to 0, repeat the number is less than or equal to 0
            return;
        }

        this.tempType = tempType;
        Long macAddress;
        synchronized (findDeviceMacAddresses) {
            Long findMacAddress = findDeviceMacAddresses.get(device);
            macAddress = findMacAddress;
            // A search already pending for this MAC restarts with the new rate and count. It
            // reuses the cached instance so the cancel matches.
            if (macAddress != null) {//If the cache is not empty, remove the pending find messages
                findDeviceHandler.removeMessages(FindDeviceHandler.COUNT_DOWN_FIND_DEVICE, findMacAddress);
            } else {// the cache is empty, cache the mac address
                macAddress = device;
                findDeviceMacAddresses.put(device, macAddress);
            }

            // startupTime is in milliseconds, finderRate in seconds. With finderRate 5 and
            // findCount 3, the command goes out at startupTime, then 5000 ms and 10000 ms later,
            // three broadcasts in all.
            findDeviceHandler.sendMessageDelayed(Message.obtain(null,
                            FindDeviceHandler.COUNT_DOWN_FIND_DEVICE, finderRate, findCount, macAddress), startupTime);
        }
    }

    /**
     * Stop repeated sending short code
     *
     * @param deviceMac address
     */
    public void stopFindDevice(long deviceMac) {
        synchronized (findDeviceMacAddresses) {
            // Removing the entry drops the cached instance, so a later startFindDevice caches a
            // fresh one.
            Long macAddress = findDeviceMacAddresses.remove(deviceMac);
            if (macAddress != null) {//Cancel the pending find messages of this device
                findDeviceHandler.removeMessages(FindDeviceHandler.COUNT_DOWN_FIND_DEVICE, macAddress);
            }
        }
    }


    private void onLocalSocketConnected(int localPort) {
        if (localPort != 11530) {
            return;
        }

        synchronized (DEVICE_WORK_LOCK) {//Start finding every stored device, each device delayed 50ms
            Device[] deviceList = DeviceCollection.getInstance().getDevicesArray();
            for (int i = 0; i < deviceList.length; i++) {
                // Stored devices are staggered by 50 ms each, so the third device starts at 100
                // ms. tempType is 0 because stored devices take their type from DeviceCollection.
                startFindDevice(deviceList[i].getMacAddress(), 0, (i * 50), DEFAULT_FIND_DEVICE_INTERVAL, DEFAULT_FIND_DEVICE_REPEAT_COUNT);
            }
        }
    }

    private void onLocalSocketDisconnected(int localPort) {
        if (localPort != 11530) {
            return;
        }

        synchronized (findDeviceMacAddresses) {//Local port closed, stop finding all devices
            // Keys are copied first because stopFindDevice removes from the map being iterated.
            // Re-entering the same monitor is allowed.
            Long[] macAddresses = findDeviceMacAddresses.keySet().toArray(new Long[0]);
            for (Long macAddress : macAddresses) {
                stopFindDevice(macAddress);
            }
        }
    }

    private void onDeviceUdpAccessible(long macAddress) {
        //Stop finding the device and start the Udp heart beat
        stopFindDevice(macAddress);
        HeartBeatController.getInstance().startUdpHeartBeat(macAddress, 5, 5);
    }

    private void onDeviceUdpInaccessible(long macAddress) {
        // Searching resumes only while the local port is bound. Otherwise onLocalSocketConnected
        // starts it again for all stored devices.
        if (UdpManager.getInstance().isPortBound(11530)) {//Port listening,
            // start finding the device again
            startFindDevice(macAddress, 0, 0, DEFAULT_FIND_DEVICE_INTERVAL, DEFAULT_FIND_DEVICE_REPEAT_COUNT);
        }
    }


    @Override
    public void onCommonEventOccurred(CommonEvent event) {
        if (event instanceof LocalNetworkEvent) {//Local network events
            LocalNetworkEvent networkEvent = (LocalNetworkEvent) event;
            int port = networkEvent.getLocalPort();

            switch (networkEvent.getNetworkCode()) {
                case LOCAL_SOCKET_CONNECTED://Network connect
                    onLocalSocketConnected(port);
                    break;

                case LOCAL_SOCKET_DISCONNECTED://Network disconnect
                    onLocalSocketDisconnected(port);
                    break;

                default:
                    break;
            }
        } else if (event instanceof DeviceConnectionEvent) {//Equipment network event
            DeviceConnectionEvent connectionEvent = (DeviceConnectionEvent) event;
            long macAddress = connectionEvent.getMacAddress();

            switch (connectionEvent.getConnectionCode()) {
                case UDP_ACCESSIBLE://Network connect
                    onDeviceUdpAccessible(macAddress);
                    break;

                case UDP_INACCESSIBLE://Network disconnect
                    onDeviceUdpInaccessible(macAddress);
                    break;

                default:
                    break;
            }
        } else if (event instanceof NewDeviceAddedEvent) {// Add equipment events
            NewDeviceAddedEvent deviceAddedEvent = (NewDeviceAddedEvent) event;

            switch (deviceAddedEvent.getAddType()) {
                case LOCAL_FOUND://If the new device found in the local area network, this time is not sent when the short code
                    break;

                default:
                    // Any other add type starts searching at once with the device's own type.
                    Device device = deviceAddedEvent.getAddedDevice();
                    startFindDevice(device.getMacAddress(), device.getDeviceType(), 0, DEFAULT_FIND_DEVICE_INTERVAL, DEFAULT_FIND_DEVICE_REPEAT_COUNT);
                    break;
            }
        } else if (event instanceof DeviceRemovedEvent) {//Equipment removal events
            synchronized (DEVICE_WORK_LOCK) {
                DeviceRemovedEvent removedEvent = (DeviceRemovedEvent) event;
                Device device = removedEvent.getRemovedDevice();
                stopFindDevice(device.getMacAddress());
                HeartBeatController.getInstance().stopUdpHeartBeat(device.getMacAddress());
            }
        }
    }

    private class FindDeviceHandler extends Handler {
        public static final int COUNT_DOWN_FIND_DEVICE = 1;

        public FindDeviceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COUNT_DOWN_FIND_DEVICE://Broadcast find device command
                    // Unboxes the cached Long, which comes only from startFindDevice or the
                    // reschedule below.
                    long macAddress = (long) (msg.obj);
                    int rate = msg.arg1;
                    int count = msg.arg2;
                    Device device = DeviceCollection.getInstance().getDevice(macAddress);//Database data
                    if (device == null) {//Broadcast device does not exist
                        UdpSender.getInstance().broadcast(11530,
                                CleanerWifiCommandBuilder.buildDeviceFoundCommand(device, macAddress, (byte) tempType));
                    } else {//Broadcast device exists
                        UdpSender.getInstance().broadcast(11530,
                                CleanerWifiCommandBuilder.buildDeviceFoundCommand(device, device.getMacAddress(), device.getDeviceType()));
                    }

                    --count;
                    // After the last broadcast nothing is scheduled, but the map entry stays until
                    // stopFindDevice. A later startFindDevice finds it and reuses the instance.
                    synchronized (findDeviceMacAddresses) {
                        if (count > 0 && findDeviceMacAddresses.get(macAddress) == msg.obj
                                && !findDeviceHandler.hasMessages(COUNT_DOWN_FIND_DEVICE, msg.obj)) {
                            findDeviceHandler.sendMessageDelayed(Message.obtain(null, COUNT_DOWN_FIND_DEVICE, rate, count, msg.obj), rate * 1000);
                        }
                    }
                    break;

                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }
}
