/*
 * Owns the single greenDAO DaoMaster and DaoSession over the "ac_db" database and hands out the
 * DAOs used by the store classes. init must run first; until a session exists, every DAO getter
 * returns null. release closes the database and clears the session's entity cache. getNewSession
 * swaps in a fresh session on the same master.
 */
package com.pelralia.threefivetwoaircleaner.store.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

public class GreenDaoManager {
    private static volatile GreenDaoManager sInstance;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private GreenDaoManager() {
    }

    public static GreenDaoManager getInstance() {
        if (null == sInstance) {
            synchronized (GreenDaoManager.class) {
                if (sInstance == null) {
                    sInstance = new GreenDaoManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Opens or creates the database for writing, running onUpgrade when the stored schema version
     * is older. It then starts the session that all the getters share.
     */
    public void init(Context context) {
        UpgradeHelper upgradeHelper = new UpgradeHelper(context, "ac_db", null);
        mDaoMaster = new DaoMaster(upgradeHelper.getWritableDb());
        mDaoSession = mDaoMaster.newSession();
    }

    public void release() {
        if (mDaoMaster != null)
            mDaoMaster.getDatabase().close();
        if (mDaoSession != null)
            mDaoSession.clear();
    }

    public DeviceDao getDeviceDao() {
        return mDaoSession == null ? null : mDaoSession.getDeviceDao();
    }

    public CityManagerDao getCityManagerDao() {
        return mDaoSession == null ? null : mDaoSession.getCityManagerDao();
    }

    public PmDao getPmDao() {
        return mDaoSession == null ? null : mDaoSession.getPmDao();
    }

    public WifiDao getWifiDao() {
        return mDaoSession == null ? null : mDaoSession.getWifiDao();
    }

    public XgShareMsgDao getXgShareMsgDao() {
        return mDaoSession == null ? null : mDaoSession.getXgShareMsgDao();
    }

    public XgRepairMsgDao getXgRepairMsgDao() {
        return mDaoSession == null ? null : mDaoSession.getXgRepairMsgDao();
    }

    public XgNoticeMsgDao getXgNoticeMsgDao() {
        return mDaoSession == null ? null : mDaoSession.getXgNoticeMsgDao();
    }

    public DaoSession getSession() {
        return mDaoSession;
    }

    /**
     * Clears the old session's cached entities before replacing it, and returns null if init has
     * not run.
     */
    DaoSession getNewSession() {
        if (mDaoMaster == null) {
            return null;
        }
        if (mDaoSession != null) {
            mDaoSession.clear();
        }
        mDaoSession = mDaoMaster.newSession();
        return mDaoSession;
    }

    private class UpgradeHelper extends DaoMaster.DevOpenHelper {
        public UpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Migrates the listed tables to the new schema; on any exception it logs the trace and
            // falls back to the parent helper's upgrade.
            try {
                MigrationHelper.getInstance().migrate(db, DeviceDao.class, PmDao.class, WifiDao.class, XgNoticeMsgDao.class, XgRepairMsgDao.class, XgShareMsgDao.class);
            } catch (Exception e) {
                e.printStackTrace();
                super.onUpgrade(db, oldVersion, newVersion);
            }
        }
    }

}
