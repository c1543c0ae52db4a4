/*
 * Maps Device objects to rows of the SQLite table DEVICE, using the greenDAO AbstractDao base
 * class, which calls these overrides. Writes go through bindValues, which fills a prepared
 * statement from the entity's getters. Reads go through readEntity, which builds a Device or
 * refreshes one from a cursor row. The key is the long macAddress, stored in the "_id" column.
 * Four orders must match for every column: the Properties ordinals, the column list in
 * createTable, the 1-based bind indexes and the 0-based cursor offsets. For column n, the bind
 * index is n + 1 and the cursor position is offset + n.
 */
package com.pelralia.threefivetwoaircleaner.store.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelralia.threefivetwoaircleaner.model.Device;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEVICE".
*/
public class DeviceDao extends AbstractDao<Device, Long> {

    /**
     * Same name as the quoted identifier in the createTable and dropTable SQL, so a rename must
     * touch all three.
     */
    public static final String TABLENAME = "DEVICE";

    /**
     * Properties of entity Device.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the row, so it is the cursor offset and one
         * less than the bind index. For example, DeviceName has ordinal 5: bindValues writes it at
         * index 6 and readEntity reads it at offset + 5. The true flag marks macAddress as the
         * primary key, held in the "_id" column rather than a MAC_ADDRESS column.
         */
        public final static Property MacAddress = new Property(0, long.class, "macAddress", true, "_id");
        /**
         * Declared as byte but stored in an INTEGER column; readEntity reads it as a short and
         * narrows it back to byte.
         */
        public final static Property CompanyCode = new Property(1, byte.class, "companyCode", false, "COMPANY_CODE");
        public final static Property DeviceType = new Property(2, byte.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property AuthCode = new Property(3, int.class, "authCode", false, "AUTH_CODE");
        public final static Property Token = new Property(4, String.class, "token", false, "TOKEN");
        public final static Property DeviceName = new Property(5, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property FirmwareName = new Property(6, String.class, "firmwareName", false, "FIRMWARE_NAME");
        public final static Property SoftVersion = new Property(7, String.class, "softVersion", false, "SOFT_VERSION");
        public final static Property McuVersion = new Property(8, String.class, "mcuVersion", false, "MCU_VERSION");
        public final static Property ActiveTime = new Property(9, long.class, "activeTime", false, "ACTIVE_TIME");
        public final static Property LastOnlineTime = new Property(10, long.class, "lastOnlineTime", false, "LAST_ONLINE_TIME");
        public final static Property LastOnlineIp = new Property(11, String.class, "lastOnlineIp", false, "LAST_ONLINE_IP");
        public final static Property TotalOnlineTime = new Property(12, long.class, "totalOnlineTime", false, "TOTAL_ONLINE_TIME");
        public final static Property Province = new Property(13, String.class, "province", false, "PROVINCE");
        public final static Property District = new Property(14, String.class, "district", false, "DISTRICT");
        public final static Property City = new Property(15, String.class, "city", false, "CITY");
        public final static Property Street = new Property(16, String.class, "street", false, "STREET");
        public final static Property StreetNumber = new Property(17, String.class, "streetNumber", false, "STREET_NUMBER");
        public final static Property Linkage = new Property(18, int.class, "linkage", false, "LINKAGE");
        public final static Property DeviceLinkage = new Property(19, int.class, "deviceLinkage", false, "DEVICE_LINKAGE");
        public final static Property LinkageMac = new Property(20, String.class, "linkageMac", false, "LINKAGE_MAC");
        public final static Property Location = new Property(21, String.class, "location", false, "LOCATION");
        public final static Property LastOperation = new Property(22, String.class, "lastOperation", false, "LAST_OPERATION");
        public final static Property CreateTime = new Property(23, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Label = new Property(24, String.class, "label", false, "LABEL");
        public final static Property PmLimitValue = new Property(25, String.class, "pmLimitValue", false, "PM_LIMIT_VALUE");
        /**
         * Boolean-typed properties are stored as INTEGER 1 or 0, not as SQL booleans.
         */
        public final static Property PmLimitActivated = new Property(26, boolean.class, "pmLimitActivated", false, "PM_LIMIT_ACTIVATED");
        public final static Property Share = new Property(27, boolean.class, "share", false, "SHARE");
        public final static Property Shared = new Property(28, boolean.class, "shared", false, "SHARED");
        public final static Property ShareSource = new Property(29, String.class, "shareSource", false, "SHARE_SOURCE");
        public final static Property Parent = new Property(30, String.class, "parent", false, "PARENT");
        public final static Property Link = new Property(31, boolean.class, "link", false, "LINK");
        public final static Property Lng = new Property(32, double.class, "lng", false, "LNG");
        public final static Property Lat = new Property(33, double.class, "lat", false, "LAT");
        public final static Property Synchroned = new Property(34, boolean.class, "synchroned", false, "SYNCHRONED");
        public final static Property CurrentVersion = new Property(35, String.class, "currentVersion", false, "CURRENT_VERSION");
        public final static Property LocalStatus = new Property(36, int.class, "localStatus", false, "LOCAL_STATUS");
        /**
         * The only property typed with the Boolean wrapper, so it can be null. Its column is the
         * only non-text one without NOT NULL, which gives three stored states: NULL, 0 and 1.
         */
        public final static Property LocalSwitch = new Property(37, Boolean.class, "localSwitch", false, "LOCAL_SWITCH");
    }


    public DeviceDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing DEVICE table is left as is and no error is raised;
        // with false, creating an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by primitive fields are NOT NULL, because those getters cannot return
        // null. String columns and LOCAL_SWITCH are nullable. "_id" INTEGER PRIMARY KEY makes
        // macAddress the SQLite row id. Adding a column here means adding it at the same position
        // in Properties, in both bindValues and in both readEntity methods.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: macAddress
                "\"COMPANY_CODE\" INTEGER NOT NULL ," + // 1: companyCode
                "\"DEVICE_TYPE\" INTEGER NOT NULL ," + // 2: deviceType
                "\"AUTH_CODE\" INTEGER NOT NULL ," + // 3: authCode
                "\"TOKEN\" TEXT," + // 4: token
                "\"DEVICE_NAME\" TEXT," + // 5: deviceName
                "\"FIRMWARE_NAME\" TEXT," + // 6: firmwareName
                "\"SOFT_VERSION\" TEXT," + // 7: softVersion
                "\"MCU_VERSION\" TEXT," + // 8: mcuVersion
                "\"ACTIVE_TIME\" INTEGER NOT NULL ," + // 9: activeTime
                "\"LAST_ONLINE_TIME\" INTEGER NOT NULL ," + // 10: lastOnlineTime
                "\"LAST_ONLINE_IP\" TEXT," + // 11: lastOnlineIp
                "\"TOTAL_ONLINE_TIME\" INTEGER NOT NULL ," + // 12: totalOnlineTime
                "\"PROVINCE\" TEXT," + // 13: province
                "\"DISTRICT\" TEXT," + // 14: district
                "\"CITY\" TEXT," + // 15: city
                "\"STREET\" TEXT," + // 16: street
                "\"STREET_NUMBER\" TEXT," + // 17: streetNumber
                "\"LINKAGE\" INTEGER NOT NULL ," + // 18: linkage
                "\"DEVICE_LINKAGE\" INTEGER NOT NULL ," + // 19: deviceLinkage
                "\"LINKAGE_MAC\" TEXT," + // 20: linkageMac
                "\"LOCATION\" TEXT," + // 21: location
                "\"LAST_OPERATION\" TEXT," + // 22: lastOperation
                "\"CREATE_TIME\" TEXT," + // 23: createTime
                "\"LABEL\" TEXT," + // 24: label
                "\"PM_LIMIT_VALUE\" TEXT," + // 25: pmLimitValue
                "\"PM_LIMIT_ACTIVATED\" INTEGER NOT NULL ," + // 26: pmLimitActivated
                "\"SHARE\" INTEGER NOT NULL ," + // 27: share
                "\"SHARED\" INTEGER NOT NULL ," + // 28: shared
                "\"SHARE_SOURCE\" TEXT," + // 29: shareSource
                "\"PARENT\" TEXT," + // 30: parent
                "\"LINK\" INTEGER NOT NULL ," + // 31: link
                "\"LNG\" REAL NOT NULL ," + // 32: lng
                "\"LAT\" REAL NOT NULL ," + // 33: lat
                "\"SYNCHRONED\" INTEGER NOT NULL ," + // 34: synchroned
                "\"CURRENT_VERSION\" TEXT," + // 35: currentVersion
                "\"LOCAL_STATUS\" INTEGER NOT NULL ," + // 36: localStatus
                "\"LOCAL_SWITCH\" INTEGER);"); // 37: localSwitch
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there is skipped instead of
        // raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement with one Device, in column order, for inserts and
     * updates. It has the same body as the SQLiteStatement overload below, so a change to one must
     * be repeated in the other.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Device entity) {
        // Resets every parameter to NULL first. A nullable field that is skipped below then binds
        // as NULL, and cannot keep the previous row's value when the statement is reused.
        stmt.clearBindings();
        // Index 1 is the "_id" key column. The long macAddress is bound directly, so the device's
        // own value is the row id.
        stmt.bindLong(1, entity.getMacAddress());
        // The byte is widened to long with its sign kept; for example, a companyCode of (byte) 200
        // is stored as -56.
        stmt.bindLong(2, entity.getCompanyCode());
        stmt.bindLong(3, entity.getDeviceType());
        stmt.bindLong(4, entity.getAuthCode());
 
        // Each string is bound only when non-null; otherwise the NULL from clearBindings stays in
        // place.
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(5, token);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(6, deviceName);
        }
 
        String firmwareName = entity.getFirmwareName();
        if (firmwareName != null) {
            stmt.bindString(7, firmwareName);
        }
 
        String softVersion = entity.getSoftVersion();
        if (softVersion != null) {
            stmt.bindString(8, softVersion);
        }
 
        String mcuVersion = entity.getMcuVersion();
        if (mcuVersion != null) {
            stmt.bindString(9, mcuVersion);
        }
        // Time and counter fields are primitive longs and always bound, so these NOT NULL columns
        // always get a value.
        stmt.bindLong(10, entity.getActiveTime());
        stmt.bindLong(11, entity.getLastOnlineTime());
 
        String lastOnlineIp = entity.getLastOnlineIp();
        if (lastOnlineIp != null) {
            stmt.bindString(12, lastOnlineIp);
        }
        stmt.bindLong(13, entity.getTotalOnlineTime());
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(14, province);
        }
 
        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(15, district);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(16, city);
        }
 
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(17, street);
        }
 
        String streetNumber = entity.getStreetNumber();
        if (streetNumber != null) {
            stmt.bindString(18, streetNumber);
        }
        stmt.bindLong(19, entity.getLinkage());
        stmt.bindLong(20, entity.getDeviceLinkage());
 
        String linkageMac = entity.getLinkageMac();
        if (linkageMac != null) {
            stmt.bindString(21, linkageMac);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(22, location);
        }
 
        String lastOperation = entity.getLastOperation();
        if (lastOperation != null) {
            stmt.bindString(23, lastOperation);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(24, createTime);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(25, label);
        }
 
        String pmLimitValue = entity.getPmLimitValue();
        if (pmLimitValue != null) {
            stmt.bindString(26, pmLimitValue);
        }
        // Booleans are written as 1L or 0L; readEntity turns them back with getShort(...) != 0.
        stmt.bindLong(27, entity.getPmLimitActivated() ? 1L: 0L);
        stmt.bindLong(28, entity.getShare() ? 1L: 0L);
        stmt.bindLong(29, entity.getShared() ? 1L: 0L);
 
        String shareSource = entity.getShareSource();
        if (shareSource != null) {
            stmt.bindString(30, shareSource);
        }
 
        String parent = entity.getParent();
        if (parent != null) {
            stmt.bindString(31, parent);
        }
        stmt.bindLong(32, entity.getLink() ? 1L: 0L);
        // lng and lat are bound as doubles into the REAL columns; a primitive double is never
        // null, so both are always set.
        stmt.bindDouble(33, entity.getLng());
        stmt.bindDouble(34, entity.getLat());
        stmt.bindLong(35, entity.getSynchroned() ? 1L: 0L);
 
        String currentVersion = entity.getCurrentVersion();
        if (currentVersion != null) {
            stmt.bindString(36, currentVersion);
        }
        // localStatus is a primitive int and is always bound; 37 is the last index before the
        // optional localSwitch.
        stmt.bindLong(37, entity.getLocalStatus());
 
        // The wrapper is checked for null before unboxing, since unboxing null would throw a
        // NullPointerException. True binds 1, false binds 0, and null leaves the column NULL.
        Boolean localSwitch = entity.getLocalSwitch();
        if (localSwitch != null) {
            stmt.bindLong(38, localSwitch ? 1L: 0L);
        }
    }

    /**
     * Android SQLiteStatement version of the method above. Indexes, null checks and boolean
     * encoding are the same, so rows written through either statement type read back the same.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Device entity) {
        // Cleared for the same reason as in the other overload: skipped nullable fields must end
        // up NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getMacAddress());
        stmt.bindLong(2, entity.getCompanyCode());
        stmt.bindLong(3, entity.getDeviceType());
        stmt.bindLong(4, entity.getAuthCode());
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(5, token);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(6, deviceName);
        }
 
        String firmwareName = entity.getFirmwareName();
        if (firmwareName != null) {
            stmt.bindString(7, firmwareName);
        }
 
        String softVersion = entity.getSoftVersion();
        if (softVersion != null) {
            stmt.bindString(8, softVersion);
        }
 
        String mcuVersion = entity.getMcuVersion();
        if (mcuVersion != null) {
            stmt.bindString(9, mcuVersion);
        }
        stmt.bindLong(10, entity.getActiveTime());
        stmt.bindLong(11, entity.getLastOnlineTime());
 
        String lastOnlineIp = entity.getLastOnlineIp();
        if (lastOnlineIp != null) {
            stmt.bindString(12, lastOnlineIp);
        }
        stmt.bindLong(13, entity.getTotalOnlineTime());
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(14, province);
        }
 
        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(15, district);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(16, city);
        }
 
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(17, street);
        }
 
        String streetNumber = entity.getStreetNumber();
        if (streetNumber != null) {
            stmt.bindString(18, streetNumber);
        }
        stmt.bindLong(19, entity.getLinkage());
        stmt.bindLong(20, entity.getDeviceLinkage());
 
        String linkageMac = entity.getLinkageMac();
        if (linkageMac != null) {
            stmt.bindString(21, linkageMac);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(22, location);
        }
 
        String lastOperation = entity.getLastOperation();
        if (lastOperation != null) {
            stmt.bindString(23, lastOperation);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(24, createTime);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(25, label);
        }
 
        String pmLimitValue = entity.getPmLimitValue();
        if (pmLimitValue != null) {
            stmt.bindString(26, pmLimitValue);
        }
        stmt.bindLong(27, entity.getPmLimitActivated() ? 1L: 0L);
        stmt.bindLong(28, entity.getShare() ? 1L: 0L);
        stmt.bindLong(29, entity.getShared() ? 1L: 0L);
 
        String shareSource = entity.getShareSource();
        if (shareSource != null) {
            stmt.bindString(30, shareSource);
        }
 
        String parent = entity.getParent();
        if (parent != null) {
            stmt.bindString(31, parent);
        }
        stmt.bindLong(32, entity.getLink() ? 1L: 0L);
        stmt.bindDouble(33, entity.getLng());
        stmt.bindDouble(34, entity.getLat());
        stmt.bindLong(35, entity.getSynchroned() ? 1L: 0L);
 
        String currentVersion = entity.getCurrentVersion();
        if (currentVersion != null) {
            stmt.bindString(36, currentVersion);
        }
        stmt.bindLong(37, entity.getLocalStatus());
 
        // Null stays unbound, true binds 1, false binds 0, matching the nullable LOCAL_SWITCH
        // column.
        Boolean localSwitch = entity.getLocalSwitch();
        if (localSwitch != null) {
            stmt.bindLong(38, localSwitch ? 1L: 0L);
        }
    }

    /**
     * The key is the first column of this entity's block, so it sits at offset + 0. It is read as
     * a long; a NULL there would come back as 0 from Android's cursor.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new Device from the row, starting at column offset. The cursor may hold other
     * columns before this entity's 38; with offset 10, for example, token is read from column 14.
     */
    @Override
    public Device readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order to the Device constructor, so their order must
        // match it.
        Device entity = new Device(
            cursor.getLong(offset + 0), // macAddress
            (byte) cursor.getShort(offset + 1), // companyCode
            (byte) cursor.getShort(offset + 2), // deviceType
            cursor.getInt(offset + 3), // authCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // token
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deviceName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // firmwareName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // softVersion
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mcuVersion
            cursor.getLong(offset + 9), // activeTime
            cursor.getLong(offset + 10), // lastOnlineTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lastOnlineIp
            cursor.getLong(offset + 12), // totalOnlineTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // province
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // district
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // city
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // street
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // streetNumber
            cursor.getInt(offset + 18), // linkage
            cursor.getInt(offset + 19), // deviceLinkage
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // linkageMac
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // location
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // lastOperation
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // createTime
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // label
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // pmLimitValue
            cursor.getShort(offset + 26) != 0, // pmLimitActivated
            cursor.getShort(offset + 27) != 0, // share
            cursor.getShort(offset + 28) != 0, // shared
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // shareSource
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // parent
            cursor.getShort(offset + 31) != 0, // link
            cursor.getDouble(offset + 32), // lng
            cursor.getDouble(offset + 33), // lat
            cursor.getShort(offset + 34) != 0, // synchroned
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // currentVersion
            cursor.getInt(offset + 36), // localStatus
            cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0 // localSwitch
        );
        return entity;
    }
     
    /**
     * Overwrites the fields of an existing Device from the row at the given offset, using the same
     * column positions and conversions as the constructor-based readEntity. greenDAO uses it to
     * refresh an entity in place, which isEntityUpdateable allows.
     */
    @Override
    public void readEntity(Cursor cursor, Device entity, int offset) {
        // The key is overwritten as well, so the entity takes on the row's identity even if it
        // held another macAddress before.
        entity.setMacAddress(cursor.getLong(offset + 0));
        entity.setCompanyCode((byte) cursor.getShort(offset + 1));
        entity.setDeviceType((byte) cursor.getShort(offset + 2));
        entity.setAuthCode(cursor.getInt(offset + 3));
        entity.setToken(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeviceName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFirmwareName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSoftVersion(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMcuVersion(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setActiveTime(cursor.getLong(offset + 9));
        entity.setLastOnlineTime(cursor.getLong(offset + 10));
        entity.setLastOnlineIp(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTotalOnlineTime(cursor.getLong(offset + 12));
        entity.setProvince(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDistrict(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCity(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setStreet(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setStreetNumber(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLinkage(cursor.getInt(offset + 18));
        entity.setDeviceLinkage(cursor.getInt(offset + 19));
        entity.setLinkageMac(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLocation(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLastOperation(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCreateTime(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setLabel(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setPmLimitValue(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // Booleans decode as non-zero means true, matching the 1/0 written by bindValues.
        entity.setPmLimitActivated(cursor.getShort(offset + 26) != 0);
        entity.setShare(cursor.getShort(offset + 27) != 0);
        entity.setShared(cursor.getShort(offset + 28) != 0);
        entity.setShareSource(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setParent(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setLink(cursor.getShort(offset + 31) != 0);
        entity.setLng(cursor.getDouble(offset + 32));
        entity.setLat(cursor.getDouble(offset + 33));
        entity.setSynchroned(cursor.getShort(offset + 34) != 0);
        entity.setCurrentVersion(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setLocalStatus(cursor.getInt(offset + 36));
        // Same three-way decoding as the constructor path: NULL gives null, 0 gives false and
        // anything else gives true.
        entity.setLocalSwitch(cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0);
     }
    
    /**
     * Because "_id" is INTEGER PRIMARY KEY, the row id SQLite returns after an insert is the key
     * column's value. Writing it into macAddress keeps the entity equal to its stored row; for a
     * device bound with macAddress 42, rowId is 42 and the setter changes nothing.
     */
    @Override
    protected final Long updateKeyAfterInsert(Device entity, long rowId) {
        entity.setMacAddress(rowId);
        return rowId;
    }
    
    /**
     * Returns the boxed macAddress, or null for a null entity, so callers can pass null without a
     * NullPointerException.
     */
    @Override
    public Long getKey(Device entity) {
        if(entity != null) {
            return entity.getMacAddress();
        } else {
            return null;
        }
    }

    /**
     * Throws for every call, whatever entity is passed, so no caller path can use it to check
     * whether a Device has a key.
     */
    @Override
    public boolean hasKey(Device entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true lets greenDAO use the in-place readEntity(cursor, entity, offset) to refresh
     * existing Device objects rather than only create new ones.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
