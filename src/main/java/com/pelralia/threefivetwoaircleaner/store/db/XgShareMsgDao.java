/*
 * Maps XgShareMsg objects to rows of the XG_SHARE_MSG SQLite table for greenDAO, which calls these
 * methods when entities are inserted, loaded or refreshed. createTable and dropTable manage the
 * table. The bindValues overloads write an entity's fields into a prepared statement and the
 * readEntity methods rebuild or refresh an entity from a cursor row. Every method depends on the
 * column order fixed by the Properties ordinals, with bind index one above the ordinal and cursor
 * column offset plus the ordinal. The id SQLite assigns on insert is written back by
 * updateKeyAfterInsert and serves as the key afterwards.
 */
package com.pelralia.threefivetwoaircleaner.store.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelralia.threefivetwoaircleaner.model.XgShareMsg;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "XG_SHARE_MSG" (分享消息).
*/
public class XgShareMsgDao extends AbstractDao<XgShareMsg, Long> {

    /**
     * Name greenDAO uses for this table; the SQL in createTable and dropTable spells the same
     * literal out, so all three must change together.
     */
    public static final String TABLENAME = "XG_SHARE_MSG";

    /**
     * Properties of entity XgShareMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals here fix the column order shared by createTable, bindValues and readEntity. Id
         * is the only primary-key property and maps to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property MessageType = new Property(2, String.class, "messageType", false, "MESSAGE_TYPE");
        /**
         * Unlike acceptTime, this time is a String in a TEXT column, so conditions built on this
         * property compare text rather than numbers.
         */
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        /**
         * Primitive long, so ACCEPT_TIME is NOT NULL and is always bound.
         */
        public final static Property AcceptTime = new Property(5, long.class, "acceptTime", false, "ACCEPT_TIME");
        public final static Property Username = new Property(6, String.class, "username", false, "USERNAME");
        /**
         * readState and agreeState are primitive ints in NOT NULL INTEGER columns, always bound
         * and read without null checks.
         */
        public final static Property ReadState = new Property(7, int.class, "readState", false, "READ_STATE");
        public final static Property AgreeState = new Property(8, int.class, "agreeState", false, "AGREE_STATE");
        public final static Property MacAddress = new Property(9, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property SourcePhone = new Property(10, String.class, "sourcePhone", false, "SOURCE_PHONE");
        public final static Property DeviceName = new Property(11, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property Label = new Property(12, String.class, "label", false, "LABEL");
        public final static Property SourceNickName = new Property(13, String.class, "sourceNickName", false, "SOURCE_NICK_NAME");
    }


    /**
     * Passes the config straight to AbstractDao without a session.
     */
    public XgShareMsgDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above, also passing the owning DaoSession to AbstractDao.
     */
    public XgShareMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes the call harmless when the table exists; with ifNotExists false,
        // SQLite raises an error for an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an AUTOINCREMENT primary key, so leaving it unbound lets SQLite choose the id,
        // and ids of deleted rows are not handed out again. Text columns allow NULL; the three
        // primitive fields are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"XG_SHARE_MSG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"MESSAGE_TYPE\" TEXT," + // 2: messageType
                "\"TIME\" TEXT," + // 3: time
                "\"CONTENT\" TEXT," + // 4: content
                "\"ACCEPT_TIME\" INTEGER NOT NULL ," + // 5: acceptTime
                "\"USERNAME\" TEXT," + // 6: username
                "\"READ_STATE\" INTEGER NOT NULL ," + // 7: readState
                "\"AGREE_STATE\" INTEGER NOT NULL ," + // 8: agreeState
                "\"MAC_ADDRESS\" TEXT," + // 9: macAddress
                "\"SOURCE_PHONE\" TEXT," + // 10: sourcePhone
                "\"DEVICE_NAME\" TEXT," + // 11: deviceName
                "\"LABEL\" TEXT," + // 12: label
                "\"SOURCE_NICK_NAME\" TEXT);"); // 13: sourceNickName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists makes dropping a missing table a no-op instead of an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"XG_SHARE_MSG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, XgShareMsg entity) {
        // Clearing matters because null fields are skipped: without it a reused statement would
        // keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        // A null id leaves slot 1 as NULL, so SQLite assigns the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindString(3, messageType);
        }
        // time is text here and, like the other strings, stays NULL when the field is null.
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        // acceptTime has ordinal 5 and is bound at index 6, always, since it is a primitive.
        stmt.bindLong(6, entity.getAcceptTime());
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(7, username);
        }
        // Both ints are widened to long for binding; they have no null case.
        stmt.bindLong(8, entity.getReadState());
        stmt.bindLong(9, entity.getAgreeState());
 
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(10, macAddress);
        }
 
        String sourcePhone = entity.getSourcePhone();
        if (sourcePhone != null) {
            stmt.bindString(11, sourcePhone);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(12, deviceName);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(13, label);
        }
 
        // Last column: ordinal 13, bind index 14, matching the 14 columns of createTable.
        String sourceNickName = entity.getSourceNickName();
        if (sourceNickName != null) {
            stmt.bindString(14, sourceNickName);
        }
    }

    /**
     * Same steps as the DatabaseStatement overload, for Android's SQLiteStatement; changes to one
     * must be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, XgShareMsg entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindString(3, messageType);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getAcceptTime());
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(7, username);
        }
        stmt.bindLong(8, entity.getReadState());
        stmt.bindLong(9, entity.getAgreeState());
 
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(10, macAddress);
        }
 
        String sourcePhone = entity.getSourcePhone();
        if (sourcePhone != null) {
            stmt.bindString(11, sourcePhone);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(12, deviceName);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(13, label);
        }
 
        String sourceNickName = entity.getSourceNickName();
        if (sourceNickName != null) {
            stmt.bindString(14, sourceNickName);
        }
    }

    /**
     * Reads _id from the entity's first column at offset; NULL yields a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset is the position of this entity's first column in the cursor row. Each field comes
     * from offset plus its ordinal: label, ordinal 12, is read at offset + 12. Text columns pass
     * through isNull and come back as null; acceptTime, readState and agreeState are read directly
     * since their columns are NOT NULL.
     */
    @Override
    public XgShareMsg readEntity(Cursor cursor, int offset) {
        XgShareMsg entity = new XgShareMsg( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // messageType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.getLong(offset + 5), // acceptTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // username
            cursor.getInt(offset + 7), // readState
            cursor.getInt(offset + 8), // agreeState
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // macAddress
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sourcePhone
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // deviceName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // label
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // sourceNickName
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity, id included, from the same cursor positions as
     * the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, XgShareMsg entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessageType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAcceptTime(cursor.getLong(offset + 5));
        entity.setUsername(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReadState(cursor.getInt(offset + 7));
        entity.setAgreeState(cursor.getInt(offset + 8));
        entity.setMacAddress(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSourcePhone(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDeviceName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLabel(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSourceNickName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /**
     * rowId is what SQLite gave the inserted row. Writing it into the entity makes hasKey true, so
     * a later update or delete addresses that row; e.g. an insert given rowId 7 leaves the entity
     * with id 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(XgShareMsg entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity and an entity that was never stored both give null.
     */
    @Override
    public Long getKey(XgShareMsg entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * An entity with a null id is treated as not yet stored.
     */
    @Override
    public boolean hasKey(XgShareMsg entity) {
        return entity.getId() != null;
    }

    /**
     * True because XgShareMsg has setters, which the in-place readEntity relies on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
