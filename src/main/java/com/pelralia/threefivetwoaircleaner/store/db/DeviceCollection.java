/*
 * Keeps the app's in-memory registry of known devices as a lazily created singleton, fed by cloud
 * sync, discovery replies and connection events. updateFromCloud merges a server list into mList
 * and then starts a UDP search and a TCP online query for the devices. updateDeviceInfo creates or
 * refreshes a device from a discovery reply and posts a NewDeviceAddedEvent on RxBus when it
 * builds a new one. Connection events arriving through CommonEventManager set the online and
 * local-connect flags using per-MAC timestamp maps, and on accessible events send a state query
 * that is rate-limited per MAC and transport. Adds and removals are reported through
 * CommonEventManager.sendResponse.
 */
package com.pelralia.threefivetwoaircleaner.store.db;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelralia.threefivetwoaircleaner.Air352App;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.event.callbacks.CommonEventListener;
import com.pelralia.threefivetwoaircleaner.network.event.events.CommonEvent;
import com.pelralia.threefivetwoaircleaner.network.event.events.DeviceConnectionEvent;
import com.pelralia.threefivetwoaircleaner.network.event.events.DeviceRemovedEvent;
import com.pelralia.threefivetwoaircleaner.network.event.events.NewDeviceAddedEvent;
import com.pelralia.threefivetwoaircleaner.network.event.manager.CommonEventManager;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.SenderController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.UdpFindDeviceController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.CleanerWifiCommandBuilder;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.DeviceCommandBuilder;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.util.RxBus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceCollection implements CommonEventListener {

    private static final String TAG = "DeviceCollection";
    /**
     * A UDP_INACCESSIBLE event clears the local-connect flag only once the last UDP_ACCESSIBLE for
     * that MAC is at least this old; isRecentlyReachable uses the same window.
     */
    private static final long UDP_OFFLINE_GRACE_MS = 90L * 1000L;
    /**
     * A TCP_INACCESSIBLE event marks a device offline only once its last TCP_ACCESSIBLE is at
     * least this old, and only if the device is not locally connected.
     */
    private static final long TCP_OFFLINE_GRACE_MS = 120L * 1000L;
    /**
     * Minimum gap between two state queries to one MAC over the same transport, measured from the
     * last query actually allowed.
     */
    private static final long STATUS_QUERY_MIN_INTERVAL_MS = 4L * 1000L;
    /**
     * Accessible events for one MAC and transport that arrive within this gap of the last accepted
     * one send no query.
     */
    private static final long ACCESSIBLE_EVENT_DEBOUNCE_MS = 2L * 1000L;

    /**
     * finishInstance only drops this reference; the next getInstance builds a fresh collection
     * with empty lists, whose constructor registers it as an event listener again.
     */
    private static DeviceCollection instance = null;
    //list for special need
    private final List<String> macAddList = new CopyOnWriteArrayList<>();

    //list for normal need
    private final List<Device> mList = new CopyOnWriteArrayList<>();
    /**
     * Time of the latest TCP_ACCESSIBLE per MAC, written on every such event, including debounced
     * ones; read by isRecentlyReachable and the TCP_INACCESSIBLE case.
     */
    private final Map<Long, Long> lastTcpAccessibleAtMs = new ConcurrentHashMap<>();
    private final Map<Long, Long> lastUdpAccessibleAtMs = new ConcurrentHashMap<>();
    /**
     * Time each MAC last passed the accessible-event debounce, one map per transport.
     */
    private final Map<Long, Long> lastTcpAccessibleEventAtMs = new ConcurrentHashMap<>();
    private final Map<Long, Long> lastUdpAccessibleEventAtMs = new ConcurrentHashMap<>();
    /**
     * Time a state query was last allowed per MAC, one map per transport, kept by
     * shouldSendStateQuery.
     */
    private final Map<Long, Long> lastUdpStateQueryAtMs = new ConcurrentHashMap<>();
    private final Map<Long, Long> lastTcpStateQueryAtMs = new ConcurrentHashMap<>();

    public static synchronized DeviceCollection getInstance() {
        if (instance == null) {
            instance = new DeviceCollection();
        }
        return instance;
    }

    public void finishInstance() {
        instance = null;
    }


    /**
     * Registering here means every instance receives connection events in onCommonEventOccurred
     * from construction on.
     */
    private DeviceCollection() {
        CommonEventManager.getInstance().addTaskCallback(this);
    }

    /**
     * Nothing is read back: the in-memory list is emptied and every stored row is deleted; a
     * failing delete is only printed and the list stays empty.
     */
    public void loadFromSql() {
        synchronized (mList) {
            mList.clear();
            //启动程序先删除数据库信息，全部通过UDP查询吧。
            try {
                GreenDaoManager.getInstance().getDeviceDao().deleteAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns a snapshot, so callers can loop over it while other threads add or remove devices;
     * an empty list gives an empty array.
     */
    public Device[] getDevicesArray() {
        if (mList.size() > 0) {
            return mList.toArray(new Device[0]);
        }
        return new Device[0];
    }

    /**
     * Hands out the live list itself, so a caller's changes alter the collection directly.
     */
    public List<Device> getDeviceLists() {
        return mList;
    }

    public List<String> getAddMacLists() {
        return macAddList;
    }

    /**
     * Null or empty strings and MACs already present are ignored; true only when the MAC was newly
     * appended, e.g. adding the same MAC twice gives true, then false.
     */
    public boolean addMacList(final String macAddress) {

        if (!TextUtils.isEmpty(macAddress) && !macAddList.contains(macAddress)) {
            return macAddList.add(macAddress);
        }
        return false;
    }

    /**
     * Linear search by MAC over the current list; returns the first match or null.
     */
    public Device getDevice(long macAddress) {
        return getOwnerDevice(macAddress);
    }


    /**
     * 查询早前加入的设备
     *
     * @param macAddress
     * @return
     */
    private Device getOwnerDevice(final long macAddress) {
        for (Device device : mList) {
            if (device.getMacAddress() == macAddress) {
                return device;
            }
        }
        return null;
    }

    /**
     * 从线上同步数据，此时的 list 仅包含同步过来的数据
     */
    public synchronized void updateFromCloud(final List<Device> slist) {
        if (slist == null) {
            return;
        }
        //批量添加
        for (Device device : getDevicesArray()) {
            final int index = slist.indexOf(device);
            if (index < 0) {
                if (device.getSynchroned()) {//说明之前同步过且在平台也删除了。
                    removeDevice(device);
                }
            } else {
                final Device dev = slist.get(index);
                // A matched device is refreshed only if it was synced before or its auth code
                // equals the server copy's.
                if (device.getSynchroned() || device.getAuthCode() == dev.getAuthCode()) {
                    updateDevice(dev);
                }
                slist.remove(index);
            }
        }

        for (Device device : slist) {
            device.setSynchroned(true);
            device.setToken(SpStore.get().getPhone());

            addNewDevice(NewDeviceAddedEvent.NewDeviceAddType.UPDATE_FROM_CLOUD, device);
        }
        // After the merge, probe every device both locally over UDP and through the server over
        // TCP.
        findLocalConnect();
        findServerConnect();
    }

    private void findLocalConnect() {
        synchronized (mList) {
            Device[] devices = getInstance().getDevicesArray();
            for (int i = 0; i < devices.length; i++) {
                // Only devices without a local connection or without a known IP are searched; the
                // third argument grows by 50 for each position in the array.
                if (devices[i].isLocalConnect() == false || devices[i].getIp() == 0) {
                    long macAddress = devices[i].getMacAddress();
                    UdpFindDeviceController.getInstance().
                            startFindDevice(macAddress, 0, i * 50, 5, 3);
                }
            }
        }
    }

    private void findServerConnect() {
        synchronized (mList) {
            Device[] devices = getInstance().getDevicesArray();
            for (int i = 0; i < devices.length; i++) {
                // Every device, local or not, gets an online query sent over TCP.
                SenderController.sendTcpData(CleanerWifiCommandBuilder.buildQueryDeviceOnlineCommand(devices[i]));
            }
        }
    }


    /**
     * 这里也可能是增量更新
     *
     * @param isLocal
     * @param macAddress
     * @param locked
     */
    public void updateDeviceInfo(boolean isLocal, long macAddress, int deviceIp, boolean locked, byte companyCode,
                                 byte deviceType, int authoCode) {
        // A changed auth code on a device whose type equals the stored add-device type counts as
        // re-registration: the old entry is removed and device becomes null, so a fresh one is
        // built below and reported as new.
        boolean isNew = false;
        Device device = getDevice(macAddress);

        if (device != null) {
            if (authoCode != device.getAuthCode()) {
                if (deviceType == SpStore.get().getAddDeviceType()) {
                    //重新注册了
                    getInstance().removeDevice(device);
                    device = null;
                }
            }

            // The broadcast goes out only for remote replies about a device that existed on entry
            // and only when the stored add-device type is 0; isNew is false just when the device
            // survived with the same auth code.
            if (!isLocal) {
                if (SpStore.get().getAddDeviceType() == 0) {
                    Intent intent = new Intent("com.pelralia.air352.main.devices");
                    intent.putExtra("macAddress", macAddress);
                    boolean isNewDeviceCode = true;
                    if (device != null && authoCode == device.getAuthCode()) {
                        isNewDeviceCode = false;
                    }
                    intent.putExtra("isNew", isNewDeviceCode);
                    LocalBroadcastManager.getInstance(Air352App.get()).sendBroadcast(intent);

                }
            }
        }


        if (device == null) {
            // Replies for an unknown MAC whose type differs from the stored add-device type are
            // dropped: device stays null and nothing below runs.
            if (deviceType == SpStore.get().getAddDeviceType()) {
                //还没有添加该设备,需要添加
                device = new Device();
                device.setMacAddress(macAddress);
                device.setCompanyCode(companyCode);
                device.setDeviceType(deviceType);
                device.setSynchroned(false);
                device.setAuthCode(authoCode);
                device.setToken(SpStore.getInstance().getPhone());
                isNew = true;
            }
        }
        if (device != null) {
            if (isLocal) {
                // Only local replies update the auth code, and a code of 0 never overwrites the
                // stored one.
                if (authoCode != 0 && authoCode != device.getAuthCode()) {
                    //authoCode 改变了，也就是重新注册的时候，此时要更新数据
                    device.setAuthCode(authoCode);
                }
            }
            device.setLockStatus(locked ? 1 : 0);
            if (isLocal) {
                device.setLocalConnect(true);
                // An IP of 0 keeps the previously known address.
                if (deviceIp != 0) {
                    device.setIp(deviceIp);
                }
            }
        }
        //发送新增设备消息
        if (isNew) {
            // Only posted on RxBus; this method does not put the new device into mList.
            RxBus.get().postNext(new NewDeviceAddedEvent(isLocal ? NewDeviceAddedEvent.NewDeviceAddType.LOCAL_FOUND
                    : NewDeviceAddedEvent.NewDeviceAddType.REMOTE_FOUND, device));
        }
    }


    /**
     * Duplicates by equals are not added twice, yet the added event is sent every time, even for a
     * device already present.
     */
    public void addNewDevice(NewDeviceAddedEvent.NewDeviceAddType type, Device device) {
        if (!mList.contains(device)) {
            mList.add(device);
        }
        CommonEventManager.getInstance().sendResponse(new NewDeviceAddedEvent(type, device));
    }


    /**
     * Null is ignored; the removed event is sent even when the device was not in the list.
     */
    public void removeDevice(Device device) {
        if (device == null) {
            return;
        }
        mList.remove(device);
        CommonEventManager.getInstance().sendResponse(new DeviceRemovedEvent(device));
    }

    /**
     * True if either transport was seen within its own window, e.g. TCP 100 s ago counts (under
     * 120 s) while UDP 100 s ago does not (90 s or more).
     */
    public boolean isRecentlyReachable(long macAddress) {
        Long lastTcpAt = lastTcpAccessibleAtMs.get(macAddress);
        Long lastUdpAt = lastUdpAccessibleAtMs.get(macAddress);
        long now = System.currentTimeMillis();
        boolean tcpFresh = lastTcpAt != null && (now - lastTcpAt < TCP_OFFLINE_GRACE_MS);
        boolean udpFresh = lastUdpAt != null && (now - lastUdpAt < UDP_OFFLINE_GRACE_MS);
        return tcpFresh || udpFresh;
    }

    /**
     * The timestamp is stored only when a query is allowed, so with requests at 0 s, 3 s and 5 s
     * the second is refused and the third allowed.
     */
    private boolean shouldSendStateQuery(final Map<Long, Long> map, final long macAddress) {
        long now = System.currentTimeMillis();
        Long lastAt = map.get(macAddress);
        if (lastAt != null && now - lastAt < STATUS_QUERY_MIN_INTERVAL_MS) {
            return false;
        }
        map.put(macAddress, now);
        return true;
    }

    /**
     * Takes now from the caller so the debounce uses the same time stored in the accessible map.
     */
    private boolean shouldProcessAccessibleEvent(final Map<Long, Long> eventMap, final long macAddress, final long nowMs) {
        Long lastAt = eventMap.get(macAddress);
        if (lastAt != null && nowMs - lastAt < ACCESSIBLE_EVENT_DEBOUNCE_MS) {
            return false;
        }
        eventMap.put(macAddress, nowMs);
        return true;
    }

    /**
     * An unknown MAC makes getOwnerDevice return null; the resulting exception is caught and
     * printed, so the server copy is ignored.
     */
    public void updateDevice(Device self) {
        try {
            Device collctionDevice = getOwnerDevice(self.getMacAddress());
            collctionDevice.updateFromServerDevice(self);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCommonEventOccurred(CommonEvent event) {
        // Only connection events for devices already in the list are handled; others are ignored.
        if (event instanceof DeviceConnectionEvent) {
            DeviceConnectionEvent deviceConnectionEvent = (DeviceConnectionEvent) event;
            Device device = getDevice(deviceConnectionEvent.getMacAddress());
            if (device != null) {
                switch (deviceConnectionEvent.getConnectionCode()) {
                    case TCP_ACCESSIBLE: {
                        long now = System.currentTimeMillis();
                        long macAddress = device.getMacAddress();
                        lastTcpAccessibleAtMs.put(macAddress, now);
                        if (!device.isOnline()) {
                            device.setOnline(true);
                        }
                        // Two gates in order: the 2 s debounce, then the 4 s query interval.
                        // Events at 0 s, 3 s and 6 s: 0 s queries; 3 s passes the debounce but is
                        // refused by the interval; 6 s passes both and queries.
                        if (!shouldProcessAccessibleEvent(lastTcpAccessibleEventAtMs, macAddress, now)) {
                            return;
                        }
                        if (!shouldSendStateQuery(lastTcpStateQueryAtMs, macAddress)) {
                            return;
                        }
                        sendTcpSearchState(device);
                    }
                    break;
                    case UDP_ACCESSIBLE: {
                        long now = System.currentTimeMillis();
                        long macAddress = device.getMacAddress();
                        lastUdpAccessibleAtMs.put(macAddress, now);
                        if (!device.isLocalConnect()) {
                            device.setLocalConnect(true);
                        }
                        if (!shouldProcessAccessibleEvent(lastUdpAccessibleEventAtMs, macAddress, now)) {
                            return;
                        }
                        if (!shouldSendStateQuery(lastUdpStateQueryAtMs, macAddress)) {
                            return;
                        }
                        sendUdpSearchState(device);
                    }
                    break;
                    case TCP_INACCESSIBLE: {
                        Long lastAt = lastTcpAccessibleAtMs.get(device.getMacAddress());
                        long now = System.currentTimeMillis();
                        // No TCP_ACCESSIBLE recorded, or none within the window, is treated as
                        // lost, but a locally connected device stays online.
                        if (lastAt == null || now - lastAt >= TCP_OFFLINE_GRACE_MS) {
                            if (!device.isLocalConnect()) {
                                device.setOnline(false);
                            }
                        }
                    }
                    break;
                    case UDP_INACCESSIBLE:
                        Long lastAt = lastUdpAccessibleAtMs.get(device.getMacAddress());
                        long now = System.currentTimeMillis();
                        // Unlike the TCP case this only clears the local-connect flag and leaves
                        // the online flag untouched.
                        if (lastAt == null || now - lastAt >= UDP_OFFLINE_GRACE_MS) {
                            device.setLocalConnect(false);
                        }
                        break;
                }
            }
        }
    }


    /**
     * Builds the same payload as sendUdpSearchState and sends it over TCP; a null payload sends
     * nothing.
     */
    private void sendTcpSearchState(final Device self) {
        //查询设备状态
        byte[] bytes = getBuilderData(self);
        if (bytes != null) {
            SenderController.sendTcpData(self, bytes);
        }
    }

    /**
     * Same payload as the TCP variant, sent over UDP; a null payload sends nothing.
     */
    private void sendUdpSearchState(final Device self) {
        //查询设备状态
        byte[] bytes = getBuilderData(self);
        if (bytes != null) {
            SenderController.sendUdpData(self, bytes);
        }
    }

    /**
     * For company codes -15 and -11, type 1 gets a box query, type 2 a read-state command and any
     * other type null, so no query is sent; for other companies type 1 gets a box control command
     * and every other type a control command with both bytes 0x11.
     */
    private synchronized byte[] getBuilderData(Device self) {
        byte[] bytes = null;
        if (self.getCompanyCode() == -15 || self.getCompanyCode() == -11) {
            //查询设备状态
            switch (self.getDeviceType()) {
                case 1:
                    bytes = DeviceCommandBuilder.queryBoxMessages(self);
                    break;
                case 2:
                    bytes = DeviceCommandBuilder.buildReadDeviceStateCommand(self);
                    break;
            }
        } else {
            switch (self.getDeviceType()) {
                case 1:
                    bytes = DeviceCommandBuilder.controlBoxCommand(self);
                    break;
                default:
                    bytes = DeviceCommandBuilder.controlDeviceCommand(self, (byte) 0x11, (byte) 0x11);
                    break;
            }
        }
        return bytes;
    }

    //true有未同步设备，false无设备或无未同步设备
    public boolean checkDevicesSynchronized() {
        // Stops at the first unsynchronized device, showing a long toast once; an exception while
        // looping is printed and the result is false.
        try {
            for (Device device : DeviceCollection.getInstance().getDeviceLists()) {
                if (device.getSynchroned() == false) {
                    Toast.makeText(Air352App.get().getApplicationContext(), "设备还没有同步成功噢，请检查下网络或重新添加吧。", Toast.LENGTH_LONG).show();
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
