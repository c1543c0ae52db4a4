/*
 * Maps Wifi entries, an SSID and a password, to and from the WIFI table for greenDAO. The SSID
 * itself is the primary key, so each SSID has at most one row and the entity's key never comes
 * from SQLite. Bind positions and cursor offsets follow the Property ordinals: SSID first, PWD
 * second.
 */
package com.pelralia.threefivetwoaircleaner.store.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelralia.threefivetwoaircleaner.model.Wifi;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WIFI".
*/
public class WifiDao extends AbstractDao<Wifi, String> {

    public static final String TABLENAME = "WIFI";

    /**
     * Properties of entity Wifi.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * This is a String primary key. A plain insert of a second Wifi with the same SSID
         * violates it, while insertOrReplace replaces the stored row.
         */
        public final static Property Ssid = new Property(0, String.class, "ssid", true, "SSID");
        public final static Property Pwd = new Property(1, String.class, "pwd", false, "PWD");
    }


    public WifiDao(DaoConfig config) {
        super(config);
    }
    
    public WifiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring SSID as TEXT PRIMARY KEY NOT NULL makes SQLite reject a row without an SSID.
        db.execSQL("CREATE TABLE " + constraint + "\"WIFI\" (" + //
                "\"SSID\" TEXT PRIMARY KEY NOT NULL ," + // 0: ssid
                "\"PWD\" TEXT);"); // 1: pwd
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WIFI\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Wifi entity) {
        stmt.clearBindings();
 
        String ssid = entity.getSsid();
        // A null SSID leaves parameter 1 as NULL after clearBindings, which the NOT NULL key
        // rejects on insert.
        if (ssid != null) {
            stmt.bindString(1, ssid);
        }
 
        String pwd = entity.getPwd();
        // PWD is nullable, so a Wifi with no password is stored as NULL and read back as null.
        if (pwd != null) {
            stmt.bindString(2, pwd);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Wifi entity) {
        stmt.clearBindings();
 
        String ssid = entity.getSsid();
        if (ssid != null) {
            stmt.bindString(1, ssid);
        }
 
        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(2, pwd);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the SSID text at the start of this entity's columns, or null if that column
        // is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Wifi readEntity(Cursor cursor, int offset) {
        Wifi entity = new Wifi( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ssid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // pwd
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Wifi entity, int offset) {
        entity.setSsid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPwd(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Wifi entity, long rowId) {
        // The SQLite rowid is ignored because the key is the SSID already set on the entity.
        return entity.getSsid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Wifi entity) {
        if(entity != null) {
            return entity.getSsid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Wifi entity) {
        // Any entity with an SSID counts as keyed, even one that has not been stored yet.
        return entity.getSsid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
