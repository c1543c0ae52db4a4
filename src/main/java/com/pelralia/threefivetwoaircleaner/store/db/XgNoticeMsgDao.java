/*
 * Maps XgNoticeMsg entities to the XG_NOTICE_MSG table. The table has an auto-increment _id key,
 * five nullable text columns and four NOT NULL integer columns for the primitive fields. Object
 * fields are written only when non-null and read back as null from a NULL column; the primitive
 * fields are always written and read directly. The bind and read methods follow the Properties
 * ordinals. createTable and dropTable are static, so DaoMaster and MigrationHelper call them
 * without a DAO instance.
 */
package com.pelralia.threefivetwoaircleaner.store.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelralia.threefivetwoaircleaner.model.XgNoticeMsg;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "XG_NOTICE_MSG" (告警消息).
*/
public class XgNoticeMsgDao extends AbstractDao<XgNoticeMsg, Long> {

    public static final String TABLENAME = "XG_NOTICE_MSG";

    /**
     * Properties of entity XgNoticeMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n is bound at statement position n+1 and read from cursor column offset+n, so
         * inserting a property means renumbering every later one in all of these places.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property MessageType = new Property(2, String.class, "messageType", false, "MESSAGE_TYPE");
        /**
         * long.class marks a primitive field: its column is NOT NULL, and the value is bound and
         * read with no null check.
         */
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property AcceptTime = new Property(6, long.class, "acceptTime", false, "ACCEPT_TIME");
        public final static Property Username = new Property(7, String.class, "username", false, "USERNAME");
        public final static Property NotToast = new Property(8, boolean.class, "notToast", false, "NOT_TOAST");
        public final static Property ReadState = new Property(9, int.class, "readState", false, "READ_STATE");
    }


    public XgNoticeMsgDao(DaoConfig config) {
        super(config);
    }
    
    public XgNoticeMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL integer columns match the primitive fields; the text columns accept NULL
        // because their fields may be null.
        db.execSQL("CREATE TABLE " + constraint + "\"XG_NOTICE_MSG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"MESSAGE_TYPE\" TEXT," + // 2: messageType
                "\"TIME\" INTEGER NOT NULL ," + // 3: time
                "\"URL\" TEXT," + // 4: url
                "\"CONTENT\" TEXT," + // 5: content
                "\"ACCEPT_TIME\" INTEGER NOT NULL ," + // 6: acceptTime
                "\"USERNAME\" TEXT," + // 7: username
                "\"NOT_TOAST\" INTEGER NOT NULL ," + // 8: notToast
                "\"READ_STATE\" INTEGER NOT NULL );"); // 9: readState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"XG_NOTICE_MSG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, XgNoticeMsg entity) {
        // Required because null fields are skipped: a statement reused for the next entity would
        // keep the earlier value at that position, while a cleared position binds NULL.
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
        // Primitive longs are bound unconditionally, so TIME always meets its NOT NULL constraint.
        stmt.bindLong(4, entity.getTime());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        stmt.bindLong(7, entity.getAcceptTime());
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(8, username);
        }
        // SQLite has no boolean type, so true binds 1 and false binds 0; readEntity turns any
        // non-zero value back into true.
        stmt.bindLong(9, entity.isNotToast() ? 1L: 0L);
        stmt.bindLong(10, entity.getReadState());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, XgNoticeMsg entity) {
        // Same bindings as the DatabaseStatement form above, for the platform SQLiteStatement
        // type; a column change must be made in both.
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
        stmt.bindLong(4, entity.getTime());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        stmt.bindLong(7, entity.getAcceptTime());
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(8, username);
        }
        stmt.bindLong(9, entity.isNotToast() ? 1L: 0L);
        stmt.bindLong(10, entity.getReadState());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the row's first column, _id at offset, is read; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public XgNoticeMsg readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. Primitive columns are read without a NULL check
        // because the table forbids NULL there.
        XgNoticeMsg entity = new XgNoticeMsg( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // messageType
            cursor.getLong(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.getLong(offset + 6), // acceptTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // username
            cursor.getShort(offset + 8) != 0, // notToast
            cursor.getInt(offset + 9) // readState
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, XgNoticeMsg entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessageType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAcceptTime(cursor.getLong(offset + 6));
        entity.setUsername(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // getShort, then != 0, turns the stored 0 or 1 back into the boolean; for example, 1 gives
        // true.
        entity.setNotToast(cursor.getShort(offset + 8) != 0);
        entity.setReadState(cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(XgNoticeMsg entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so a later update or delete finds the
        // row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(XgNoticeMsg entity) {
        if(entity != null) {
            // A null entity gives a null key instead of an exception; an entity not yet inserted
            // also gives null.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(XgNoticeMsg entity) {
        // An entity with a null id counts as new; a null entity throws here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets update write changed fields back to the row.
        return true;
    }
    
}
