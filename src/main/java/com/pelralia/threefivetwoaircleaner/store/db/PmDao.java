/*
 * Maps Pm readings to and from the PM table for greenDAO. Each column's position is fixed in three
 * places that must stay aligned: the Property ordinal, the bind index (ordinal plus one) and the
 * cursor offset (offset plus ordinal). The id is a nullable auto-increment key that is filled in
 * after insert. Phone is the only other nullable column; readings and timestamps are stored as
 * non-null integers.
 */
package com.pelralia.threefivetwoaircleaner.store.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelralia.threefivetwoaircleaner.model.Pm;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PM".
*/
public class PmDao extends AbstractDao<Pm, Long> {

    public static final String TABLENAME = "PM";

    /**
     * Properties of entity Pm.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The column is named "_id", and the true flag marks it as the primary key used by load,
         * update and delete.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mac = new Property(1, long.class, "mac", false, "MAC");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Pm = new Property(3, int.class, "pm", false, "PM");
        public final static Property Co2 = new Property(4, int.class, "co2", false, "CO2");
        public final static Property Temperature = new Property(5, int.class, "temperature", false, "TEMPERATURE");
        public final static Property Humidity = new Property(6, int.class, "humidity", false, "HUMIDITY");
        /**
         * DevicePmHolder fills this with System.currentTimeMillis() and orders its queries by it.
         */
        public final static Property CreateTime = new Property(7, long.class, "createTime", false, "CREATE_TIME");
    }


    public PmDao(DaoConfig config) {
        super(config);
    }
    
    public PmDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, repeated calls leave an existing table and its rows untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MAC\" INTEGER NOT NULL ," + // 1: mac
                "\"PHONE\" TEXT," + // 2: phone
                "\"PM\" INTEGER NOT NULL ," + // 3: pm
                "\"CO2\" INTEGER NOT NULL ," + // 4: co2
                "\"TEMPERATURE\" INTEGER NOT NULL ," + // 5: temperature
                "\"HUMIDITY\" INTEGER NOT NULL ," + // 6: humidity
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 7: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Pm entity) {
        // Statements are reused across entities, so clearing first makes a skipped id or phone
        // bind as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so AUTOINCREMENT assigns the key; if the largest id ever used
        // is 41, the new row gets 42.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind positions are one-based: position 2 is column index 1, MAC.
        stmt.bindLong(2, entity.getMac());
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
        stmt.bindLong(4, entity.getPm());
        stmt.bindLong(5, entity.getCo2());
        stmt.bindLong(6, entity.getTemperature());
        stmt.bindLong(7, entity.getHumidity());
        stmt.bindLong(8, entity.getCreateTime());
    }

    /**
     * Binds the same values as the DatabaseStatement overload, for the platform statement type, so
     * both must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Pm entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMac());
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
        stmt.bindLong(4, entity.getPm());
        stmt.bindLong(5, entity.getCo2());
        stmt.bindLong(6, entity.getTemperature());
        stmt.bindLong(7, entity.getHumidity());
        stmt.bindLong(8, entity.getCreateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so a query can place PM
        // columns after other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Pm readEntity(Cursor cursor, int offset) {
        // The constructor arguments must follow the column order. Columns declared NOT NULL are
        // read directly, with no isNull check.
        Pm entity = new Pm( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // mac
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phone
            cursor.getInt(offset + 3), // pm
            cursor.getInt(offset + 4), // co2
            cursor.getInt(offset + 5), // temperature
            cursor.getInt(offset + 6), // humidity
            cursor.getLong(offset + 7) // createTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Pm entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMac(cursor.getLong(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPm(cursor.getInt(offset + 3));
        entity.setCo2(cursor.getInt(offset + 4));
        entity.setTemperature(cursor.getInt(offset + 5));
        entity.setHumidity(cursor.getInt(offset + 6));
        entity.setCreateTime(cursor.getLong(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Pm entity, long rowId) {
        // Copies the SQLite row id into the entity so later updates and deletes find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Pm entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Pm entity) {
        // An entity without an id has not been inserted through this DAO yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO write the new key back into the entity after insert, through
        // updateKeyAfterInsert.
        return true;
    }
    
}
