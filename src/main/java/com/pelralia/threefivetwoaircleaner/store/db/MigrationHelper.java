/*
 * Rebuilds tables to the current DAO schemas while keeping their rows. migrate runs three passes
 * over the given DAO classes. First it renames each existing table to NAME_TEMP. Then it calls
 * each DAO's static createTable. Then, for each renamed table, it copies the columns present in
 * both old and new tables and drops the temporary table. All renames come before any create, so no
 * new table meets an old name.
 */
package com.pelralia.threefivetwoaircleaner.store.db;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Upgrades tables to the DAOs' current columns without losing rows: each table is renamed aside,
 * created anew, and the columns both versions share are copied back.
 */
public class MigrationHelper {

    private static final String TEMP_SUFFIX = "_TEMP";
    private static final MigrationHelper INSTANCE = new MigrationHelper();

    public static MigrationHelper getInstance() {
        return INSTANCE;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> moved = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            // A leftover NAME_TEMP table would make the rename below fail, so it is dropped first.
            db.execSQL("DROP TABLE IF EXISTS \"" + table + TEMP_SUFFIX + "\"");
            // A missing table is not moved; the second pass creates it empty and no copy runs for
            // it.
            if (tableExists(db, table)) {
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + table + TEMP_SUFFIX + "\"");
                moved.add(table);
            }
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // createTable is static on each DAO class, so it is found by reflection; false makes
            // CREATE fail if the table still exists.
            invokeStatic(daoClass, "createTable", db, false);
        }
        for (String table : moved) {
            List<String> shared = columns(db, table + TEMP_SUFFIX);
            // Keeps the old table's order. For example, old columns _id, CITY, NAME and new
            // columns _id, CITY give _id, CITY, and NAME's data goes with the dropped temp table.
            shared.retainAll(columns(db, table));
            if (!shared.isEmpty()) {
                StringBuilder names = new StringBuilder();
                for (String column : shared) {
                    if (names.length() > 0) {
                        names.append(',');
                    }
                    names.append('"').append(column).append('"');
                }
                StringBuilder values = new StringBuilder(names);
                // Adds new columns that are NOT NULL, have no default and are not key columns,
                // since the INSERT would fail with NULL there. For example, a new INTEGER NOT NULL
                // column gets 0 on every copied row.
                appendRequired(db, table, shared, names, values);
                db.execSQL("INSERT INTO \"" + table + "\" (" + names + ") SELECT " + values
                        + " FROM \"" + table + TEMP_SUFFIX + "\"");
            }
            db.execSQL("DROP TABLE \"" + table + TEMP_SUFFIX + "\"");
        }
    }

    private static void appendRequired(Database db, String table, List<String> shared,
                                       StringBuilder names, StringBuilder values) {
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            int typeIndex = cursor.getColumnIndex("type");
            int notNullIndex = cursor.getColumnIndex("notnull");
            int defaultIndex = cursor.getColumnIndex("dflt_value");
            int pkIndex = cursor.getColumnIndex("pk");
            while (cursor.moveToNext()) {
                String column = cursor.getString(nameIndex);
                if (shared.contains(column) || cursor.getInt(notNullIndex) == 0
                        || !cursor.isNull(defaultIndex) || cursor.getInt(pkIndex) > 0) {
                    continue;
                }
                // The literal comes from the declared type: names containing CHAR, CLOB or TEXT
                // get '', BLOB gets X'', and any other type, or none, gets 0.
                String type = cursor.isNull(typeIndex) ? "" : cursor.getString(typeIndex).toUpperCase();
                String literal = type.contains("CHAR") || type.contains("CLOB") || type.contains("TEXT")
                        ? "''" : type.contains("BLOB") ? "X''" : "0";
                names.append(",\"").append(column).append('"');
                values.append(',').append(literal);
            }
        } finally {
            cursor.close();
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            int index = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                names.add(cursor.getString(index));
            }
        } finally {
            cursor.close();
        }
        return names;
    }

    private static void invokeStatic(Class<?> daoClass, String name, Database db, boolean flag) {
        try {
            Method method = daoClass.getMethod(name, Database.class, boolean.class);
            method.invoke(null, db, flag);
        } catch (ReflectiveOperationException e) {
            // Turns the checked reflection failure, such as a DAO with no public static
            // createTable(Database, boolean), into an unchecked one naming the class and method.
            throw new IllegalStateException(daoClass.getSimpleName() + "." + name, e);
        }
    }
}
