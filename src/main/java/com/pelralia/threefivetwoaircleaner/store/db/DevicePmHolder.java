/*
 * Keeps an in-memory list of readings per device, keyed by MAC address, that mirrors rows in the
 * PM table reached through GreenDaoManager. getMacsPm reloads that list from the database for the
 * phone stored in SpStore and the devices in DeviceCollection. Each upDatePm builds a new Pm
 * stamped with the current time and phone and hands it to insertPm. insertPm trims, stores,
 * appends and publishes the reading on RxBus. removeDevicePmList drops a device from the list and
 * deletes its rows.
 */
package com.pelralia.threefivetwoaircleaner.store.db;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.model.DevicePm;
import com.pelralia.threefivetwoaircleaner.model.Pm;
import com.pelralia.threefivetwoaircleaner.network.utils.ObjectsUtil;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.util.RxBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DevicePmHolder {
    /**
     * Double-checked lazy singleton; volatile so a thread that reads a non-null reference also
     * sees a fully built holder.
     */
    private static volatile DevicePmHolder sInstance;
    private List<DevicePm> pmDevice = new ArrayList<>();
    private List<Pm> macsPmLists;
    private int pmCount = 720;

    public static DevicePmHolder getsInstance() {
        if (sInstance == null) {
            synchronized (DevicePmHolder.class) {
                if (sInstance == null)
                    sInstance = new DevicePmHolder();
            }
        }
        return sInstance;
    }

    /**
     * Clears only the static reference; the next getsInstance call builds a new holder with an
     * empty list, so getMacsPm must run again to fill it.
     */
    public void finish() {
        sInstance = null;
    }

    /**
     * An unknown MAC gets a new empty list, so callers can iterate without a null check; nothing
     * is added to pmDevice.
     */
    public List<Pm> getPmList(long macAddress) {
        for (DevicePm pm : pmDevice) {
            if (ObjectsUtil.equals(pm.getMacAddress(), macAddress)) return pm.getPmList();
        }
        return new ArrayList<>();
    }

    /**
     * Unlike getDeleteDevicePm, an unknown MAC gets a new empty entry appended to pmDevice, so
     * insertPm always has a list to append to.
     */
    public synchronized DevicePm getDevicePm(long macAddress) {
        for (DevicePm pm : pmDevice) {
            if (ObjectsUtil.equals(pm.getMacAddress(), macAddress)) return pm;
        }
        DevicePm pm = new DevicePm();
        pm.setMacAddress(macAddress);
        pmDevice.add(pm);
        return pm;
    }

    /**
     * Returns null for an unknown MAC instead of creating an entry; the lock is reentrant when
     * this is called from removeDevicePmList.
     */
    public DevicePm getDeleteDevicePm(long macAddress) {
        synchronized (this) {
            for (DevicePm pm : pmDevice) {
                if (ObjectsUtil.equals(pm.getMacAddress(), macAddress)) return pm;
            }
        }
        return null;
    }

    public synchronized void upDatePm(long macAddress, int val) {
        Pm pm = new Pm();
        pm.setMac(macAddress);
        // A null id lets SQLite assign the key on insert, which PmDao then writes back into this
        // object.
        pm.setId(null);
        pm.setCreateTime(System.currentTimeMillis());
        pm.setPm(val);
        pm.setPhone(SpStore.getInstance().getPhone());
        insertPm(pm);
    }

    private void insertPm(Pm pm) {
        DevicePm devicePm = getDevicePm(pm.getMac());
        // keep at most pmCount records per device, dropping the oldest one
        if (devicePm.getPmList().size() >= pmCount) {
            GreenDaoManager.getInstance().getPmDao().delete(devicePm.getPmList().get(0));
            devicePm.getPmList().remove(0);
        }
        devicePm.getPmList().add(pm);
        GreenDaoManager.getInstance().getPmDao().insert(pm);
        RxBus.get().postNext(pm);
    }

    public synchronized void upDatePm(long macAddress, int val, int sData1, int sData2, int sData3) {
        Pm pm = new Pm();
        pm.setMac(macAddress);
        pm.setId(null);
        pm.setCreateTime(System.currentTimeMillis());
        pm.setPm(val);
        pm.setCo2(sData1);
        pm.setTemperature(sData2);
        pm.setHumidity(sData3);
        pm.setPhone(SpStore.getInstance().getPhone());
        insertPm(pm);
    }

    /**
     * Rebuilds pmDevice from scratch, so devices no longer in DeviceCollection lose their entry.
     * Each remaining device then gets its own query, ordered by createTime.
     */
    public synchronized void getMacsPm() {
        macsPmLists = GreenDaoManager.getInstance().getPmDao().queryBuilder()
                .where(PmDao.Properties.Phone.eq(SpStore.getInstance().getPhone()))
                .list();
        Device[] devices = DeviceCollection.getInstance().getDevicesArray();
        pmDevice.clear();
        for (Device device : devices) {
            DevicePm devicePm = new DevicePm();
            devicePm.setMacAddress(device.getMacAddress());
            devicePm.setPmList(getPms(device.getMacAddress()));
            pmDevice.add(devicePm);
        }
    }

    public List<Pm> getPms(long macAddress) {
        return GreenDaoManager.getInstance().getPmDao().queryBuilder()
                .where(PmDao.Properties.Phone.eq(SpStore.getInstance().getPhone()), PmDao.Properties.Mac.eq(macAddress))
                .orderAsc(PmDao.Properties.CreateTime)
                .list();
    }

    public synchronized void removeDevicePmList(long macAddress) {
        DevicePm devicePm = getDeleteDevicePm(macAddress);
        if (devicePm != null) {
            pmDevice.remove(devicePm);
            // Deletes every row with this MAC whatever its phone, without detaching already loaded
            // Pm objects from the session.
            GreenDaoManager.getInstance().getPmDao().queryBuilder()
                    .where(PmDao.Properties.Mac.eq(devicePm.getMacAddress()))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
    }
}
