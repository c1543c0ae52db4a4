/*
 * Maps XgRepairMsg objects to rows of the XG_REPAIR_MSG SQLite table for greenDAO, which calls
 * these methods when it saves, loads and refreshes entities. createTable and dropTable build and
 * remove the table. The two bindValues overloads copy an entity's fields into a prepared
 * statement, and readEntity and readKey copy a cursor row back. All of them rely on one shared
 * column order, the ordinals in Properties: column k of the CREATE statement is bind index k+1 and
 * cursor column offset+k. After an insert, updateKeyAfterInsert writes the new row id into the
 * entity, so later updates and deletes find its row by key.
 */
package com.pelralia.threefivetwoaircleaner.store.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelralia.threefivetwoaircleaner.model.XgRepairMsg;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "XG_REPAIR_MSG" (报修消息).
*/
public class XgRepairMsgDao extends AbstractDao<XgRepairMsg, Long> {

    /**
     * Table name as used by greenDAO; createTable and dropTable repeat the literal instead of this
     * constant, so a rename has to change all three.
     */
    public static final String TABLENAME = "XG_REPAIR_MSG";

    /**
     * Properties of entity XgRepairMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinals must match the column order in createTable, bindValues and
         * readEntity. Only Id is flagged as primary key, and it is stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        /**
         * A primitive long, so the column is declared NOT NULL, is bound on every write and is
         * read without a null check.
         */
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
        public final static Property SourceNickName = new Property(3, String.class, "sourceNickName", false, "SOURCE_NICK_NAME");
        public final static Property SourcePhone = new Property(4, String.class, "sourcePhone", false, "SOURCE_PHONE");
        public final static Property RepairmanName = new Property(5, String.class, "repairmanName", false, "REPAIRMAN_NAME");
        public final static Property RepairmanPhone = new Property(6, String.class, "repairmanPhone", false, "REPAIRMAN_PHONE");
        public final static Property DeviceName = new Property(7, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property MessageType = new Property(8, String.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property Content = new Property(9, String.class, "content", false, "CONTENT");
        /**
         * Primitive int, hence a NOT NULL INTEGER column that is always bound.
         */
        public final static Property ReadState = new Property(10, int.class, "readState", false, "READ_STATE");
        public final static Property Username = new Property(11, String.class, "username", false, "USERNAME");
        /**
         * Stored as INTEGER 1 for true and 0 for false, as bindValues writes it.
         */
        public final static Property NotToast = new Property(12, boolean.class, "notToast", false, "NOT_TOAST");
    }


    /**
     * Passes the config straight to AbstractDao; no session is attached.
     */
    public XgRepairMsgDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above, also handing the owning DaoSession to AbstractDao.
     */
    public XgRepairMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table already exists; without it
        // SQLite fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns an id when none is bound and
        // does not reuse ids of deleted rows. Text columns accept NULL, while the three primitive
        // fields are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"XG_REPAIR_MSG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"TIME\" INTEGER NOT NULL ," + // 2: time
                "\"SOURCE_NICK_NAME\" TEXT," + // 3: sourceNickName
                "\"SOURCE_PHONE\" TEXT," + // 4: sourcePhone
                "\"REPAIRMAN_NAME\" TEXT," + // 5: repairmanName
                "\"REPAIRMAN_PHONE\" TEXT," + // 6: repairmanPhone
                "\"DEVICE_NAME\" TEXT," + // 7: deviceName
                "\"MESSAGE_TYPE\" TEXT," + // 8: messageType
                "\"CONTENT\" TEXT," + // 9: content
                "\"READ_STATE\" INTEGER NOT NULL ," + // 10: readState
                "\"USERNAME\" TEXT," + // 11: username
                "\"NOT_TOAST\" INTEGER NOT NULL );"); // 12: notToast
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS turns dropping a missing table into a no-op instead of an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"XG_REPAIR_MSG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, XgRepairMsg entity) {
        // Clearing first is needed because a null field skips its bind call; only a cleared slot
        // then holds NULL rather than the value bound for a previous entity.
        stmt.clearBindings();
 
        // A null id leaves slot 1 unbound, so SQLite picks the next row id; a set id is written as
        // given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
        // Bind indexes are 1-based, one above the Property ordinal: time has ordinal 2 and is
        // bound at index 3.
        stmt.bindLong(3, entity.getTime());
 
        String sourceNickName = entity.getSourceNickName();
        if (sourceNickName != null) {
            stmt.bindString(4, sourceNickName);
        }
 
        String sourcePhone = entity.getSourcePhone();
        if (sourcePhone != null) {
            stmt.bindString(5, sourcePhone);
        }
 
        String repairmanName = entity.getRepairmanName();
        if (repairmanName != null) {
            stmt.bindString(6, repairmanName);
        }
 
        String repairmanPhone = entity.getRepairmanPhone();
        if (repairmanPhone != null) {
            stmt.bindString(7, repairmanPhone);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(8, deviceName);
        }
 
        String messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindString(9, messageType);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(10, content);
        }
        // The int readState is widened to long for binding.
        stmt.bindLong(11, entity.getReadState());
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(12, username);
        }
        // The boolean is written as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(13, entity.isNotToast() ? 1L: 0L);
    }

    /**
     * Same steps as the DatabaseStatement overload above, for Android's own SQLiteStatement; the
     * two must stay in step with each other and with the column order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, XgRepairMsg entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
        stmt.bindLong(3, entity.getTime());
 
        String sourceNickName = entity.getSourceNickName();
        if (sourceNickName != null) {
            stmt.bindString(4, sourceNickName);
        }
 
        String sourcePhone = entity.getSourcePhone();
        if (sourcePhone != null) {
            stmt.bindString(5, sourcePhone);
        }
 
        String repairmanName = entity.getRepairmanName();
        if (repairmanName != null) {
            stmt.bindString(6, repairmanName);
        }
 
        String repairmanPhone = entity.getRepairmanPhone();
        if (repairmanPhone != null) {
            stmt.bindString(7, repairmanPhone);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(8, deviceName);
        }
 
        String messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindString(9, messageType);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(10, content);
        }
        stmt.bindLong(11, entity.getReadState());
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(12, username);
        }
        stmt.bindLong(13, entity.isNotToast() ? 1L: 0L);
    }

    /**
     * The key is the entity's first column, at offset; a NULL _id gives a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset is where this entity's first column sits in the cursor row, so other columns may come
     * before it. Positions follow the Property ordinals: content, ordinal 9, is read at offset +
     * 9. Nullable text columns are checked with isNull and become null; the NOT NULL columns are
     * read directly.
     */
    @Override
    public XgRepairMsg readEntity(Cursor cursor, int offset) {
        XgRepairMsg entity = new XgRepairMsg( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.getLong(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sourceNickName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sourcePhone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // repairmanName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // repairmanPhone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // deviceName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // messageType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // content
            cursor.getInt(offset + 10), // readState
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // username
            cursor.getShort(offset + 12) != 0 // notToast
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from a cursor row, reading the same positions as the
     * constructor form above; every field is overwritten, the id included.
     */
    @Override
    public void readEntity(Cursor cursor, XgRepairMsg entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
        entity.setSourceNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSourcePhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRepairmanName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRepairmanPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDeviceName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMessageType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setContent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReadState(cursor.getInt(offset + 10));
        entity.setUsername(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setNotToast(cursor.getShort(offset + 12) != 0);
     }
    
    /**
     * rowId is the id SQLite gave the inserted row; storing it makes hasKey true so later updates
     * target this row. Example: the first insert into a new table gets rowId 1 and the entity's id
     * becomes 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(XgRepairMsg entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity that has no id yet.
     */
    @Override
    public Long getKey(XgRepairMsg entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * An entity without an id counts as not yet stored.
     */
    @Override
    public boolean hasKey(XgRepairMsg entity) {
        return entity.getId() != null;
    }

    /**
     * True because XgRepairMsg has setters, which the in-place readEntity needs.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
