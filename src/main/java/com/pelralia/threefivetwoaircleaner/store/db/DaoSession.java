/*
 * Holds one DAO per entity type over a single database, built from DaoMaster's config map. The
 * constructor clones each registered DaoConfig, gives the clone an identity scope of the requested
 * type, builds the DAO on it and registers the DAO under its entity class. The base session's
 * generic insert, load and delete calls then find the right DAO. Because the configs are copies,
 * each session's entity cache is separate from other sessions', and clear empties only this
 * session's caches.
 */
package com.pelralia.threefivetwoaircleaner.store.db;

import com.pelralia.threefivetwoaircleaner.model.CityManager;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.model.Pm;
import com.pelralia.threefivetwoaircleaner.model.Wifi;
import com.pelralia.threefivetwoaircleaner.model.XgNoticeMsg;
import com.pelralia.threefivetwoaircleaner.model.XgRepairMsg;
import com.pelralia.threefivetwoaircleaner.model.XgShareMsg;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One private copy per DAO. The DAO below and clear both use it, so both always refer to the
     * same identity scope.
     */
    private final DaoConfig cityManagerDaoConfig;
    private final DaoConfig deviceDaoConfig;
    private final DaoConfig pmDaoConfig;
    private final DaoConfig wifiDaoConfig;
    private final DaoConfig xgNoticeMsgDaoConfig;
    private final DaoConfig xgRepairMsgDaoConfig;
    private final DaoConfig xgShareMsgDaoConfig;

    private final CityManagerDao cityManagerDao;
    private final DeviceDao deviceDao;
    private final PmDao pmDao;
    private final WifiDao wifiDao;
    private final XgNoticeMsgDao xgNoticeMsgDao;
    private final XgRepairMsgDao xgRepairMsgDao;
    private final XgShareMsgDao xgShareMsgDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the master's map unchanged. initIdentityScope then attaches a fresh cache
        // to the copy only, or no cache for IdentityScopeType.None.
        cityManagerDaoConfig = daoConfigMap.get(CityManagerDao.class).clone();
        cityManagerDaoConfig.initIdentityScope(type);

        deviceDaoConfig = daoConfigMap.get(DeviceDao.class).clone();
        deviceDaoConfig.initIdentityScope(type);

        pmDaoConfig = daoConfigMap.get(PmDao.class).clone();
        pmDaoConfig.initIdentityScope(type);

        wifiDaoConfig = daoConfigMap.get(WifiDao.class).clone();
        wifiDaoConfig.initIdentityScope(type);

        xgNoticeMsgDaoConfig = daoConfigMap.get(XgNoticeMsgDao.class).clone();
        xgNoticeMsgDaoConfig.initIdentityScope(type);

        xgRepairMsgDaoConfig = daoConfigMap.get(XgRepairMsgDao.class).clone();
        xgRepairMsgDaoConfig.initIdentityScope(type);

        xgShareMsgDaoConfig = daoConfigMap.get(XgShareMsgDao.class).clone();
        xgShareMsgDaoConfig.initIdentityScope(type);

        cityManagerDao = new CityManagerDao(cityManagerDaoConfig, this);
        deviceDao = new DeviceDao(deviceDaoConfig, this);
        pmDao = new PmDao(pmDaoConfig, this);
        wifiDao = new WifiDao(wifiDaoConfig, this);
        xgNoticeMsgDao = new XgNoticeMsgDao(xgNoticeMsgDaoConfig, this);
        xgRepairMsgDao = new XgRepairMsgDao(xgRepairMsgDaoConfig, this);
        xgShareMsgDao = new XgShareMsgDao(xgShareMsgDaoConfig, this);

        // The entity class is the key the base session uses to route insert, update, load and
        // delete of an object to its DAO.
        registerDao(CityManager.class, cityManagerDao);
        registerDao(Device.class, deviceDao);
        registerDao(Pm.class, pmDao);
        registerDao(Wifi.class, wifiDao);
        registerDao(XgNoticeMsg.class, xgNoticeMsgDao);
        registerDao(XgRepairMsg.class, xgRepairMsgDao);
        registerDao(XgShareMsg.class, xgShareMsgDao);
    }
    
    /**
     * Drops the cached entities of all seven identity scopes, so later loads read rows again from
     * the database; objects already handed out keep their current values.
     */
    public void clear() {
        cityManagerDaoConfig.clearIdentityScope();
        deviceDaoConfig.clearIdentityScope();
        pmDaoConfig.clearIdentityScope();
        wifiDaoConfig.clearIdentityScope();
        xgNoticeMsgDaoConfig.clearIdentityScope();
        xgRepairMsgDaoConfig.clearIdentityScope();
        xgShareMsgDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO for the session's whole life; the fields are final and set
     * once in the constructor.
     */
    public CityManagerDao getCityManagerDao() {
        return cityManagerDao;
    }

    public DeviceDao getDeviceDao() {
        return deviceDao;
    }

    public PmDao getPmDao() {
        return pmDao;
    }

    public WifiDao getWifiDao() {
        return wifiDao;
    }

    public XgNoticeMsgDao getXgNoticeMsgDao() {
        return xgNoticeMsgDao;
    }

    public XgRepairMsgDao getXgRepairMsgDao() {
        return xgRepairMsgDao;
    }

    public XgShareMsgDao getXgShareMsgDao() {
        return xgShareMsgDao;
    }

}
