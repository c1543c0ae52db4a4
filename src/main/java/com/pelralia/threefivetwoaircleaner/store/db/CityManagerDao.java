/*
 * Maps CityManager entities to the CITY_MANAGER table: an auto-increment _id key and a nullable
 * CITY text column. The static createTable and dropTable let DaoMaster and MigrationHelper build
 * or remove the table without a DAO instance. The bind methods write an entity into an insert or
 * update statement, and the read methods turn a cursor row back into one, both in the order of the
 * Properties ordinals.
 */
package com.pelralia.threefivetwoaircleaner.store.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelralia.threefivetwoaircleaner.model.CityManager;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CITY_MANAGER" (城市管理).
*/
public class CityManagerDao extends AbstractDao<CityManager, Long> {

    public static final String TABLENAME = "CITY_MANAGER";

    /**
     * Properties of entity CityManager.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n is bound at statement position n+1 and read from cursor column offset+n.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property City = new Property(1, String.class, "city", false, "CITY");
    }


    public CityManagerDao(DaoConfig config) {
        super(config);
    }
    
    public CityManagerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true an existing table is left alone; with false, creating over an existing table
        // makes SQLite fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CITY_MANAGER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CITY\" TEXT);"); // 1: city
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_MANAGER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CityManager entity) {
        // Needed because null fields are skipped, not bound: a reused statement would keep the
        // last entity's value, while a cleared slot is NULL, so a null id lets SQLite pick the
        // next key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(2, city);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CityManager entity) {
        // Same mapping as the DatabaseStatement form above, for the platform SQLiteStatement; a
        // column change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(2, city);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CityManager readEntity(Cursor cursor, int offset) {
        CityManager entity = new CityManager( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // city
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CityManager entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCity(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CityManager entity, long rowId) {
        // The key returned is the row id SQLite gave the inserted row; for example, the first
        // insert into an empty table sets id to 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CityManager entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CityManager entity) {
        // A null entity throws here, unlike getKey, which returns null for it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
