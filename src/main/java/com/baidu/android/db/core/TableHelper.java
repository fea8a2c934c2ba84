/*
 * Maps objects of one model class to rows of one table by reflection over the same public
 * non-static, non-final fields that DatabaseCreator turns into columns. Each operation fetches the
 * database from the DatabaseSource at call time. It returns a failure value instead of throwing
 * when the database is closed or the SQL fails, and logs its elapsed time to the shared
 * PerformanceLogger. getContentValues turns an object into column values, getModelByCursor turns a
 * row back into an object, and getConvertedArgs turns bind arguments into strings. Public
 * operations are synchronized, so calls through one helper run one at a time.
 */
package com.baidu.android.db.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.SystemClock;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 一张表的查询、插入、替换、更新和删除, 规则同PlayRecordTable。列是Model类的public字段
 * (与DatabaseCreator建表一致), 自增主键由数据库生成, 不写入
 */
public class TableHelper<T> {

    /**
     * 表所在的库
     */
    public interface DatabaseSource {
        SQLiteDatabase getDatabase();
    }

    private final Class<T> model;
    private final String tableName;
    private final DatabaseSource source;
    /**
     * Columns in getFields order, filtered the same way as in DatabaseCreator so that the written
     * and read names match the table.
     */
    private final List<Field> fields = new ArrayList<>();

    public TableHelper(Class<T> model, String tableName, DatabaseSource source) {
        this.model = model;
        this.tableName = tableName;
        this.source = source;
        for (Field field : model.getFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
                fields.add(field);
            }
        }
    }

    private SQLiteDatabase openDatabase() {
        SQLiteDatabase db = source.getDatabase();
        // A null or closed database makes each caller return its failure value without running any
        // SQL.
        return db == null || !db.isOpen() ? null : db;
    }

    /**
     * null when the database is closed, nothing matches or anything throws.
     */
    public synchronized List<T> query(boolean distinct, String[] columns, String selection,
            Object[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        List<T> result = null;
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase db = openDatabase();
        if (db == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = db.query(distinct, tableName, columns, selection, getConvertedArgs(selectionArgs),
                    groupBy, having, orderBy, limit);
            // An empty result gives null rather than an empty list, so callers must check for
            // null.
            if (cursor != null && cursor.getCount() > 0) {
                result = new ArrayList<T>();
                while (cursor.moveToNext()) {
                    T item = getModelByCursor(cursor);
                    // A row whose conversion fails is skipped rather than ending the query.
                    if (item != null) {
                        result.add(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        long spend = SystemClock.elapsedRealtime() - start;
        // The logged SQL is rebuilt without the bind values, so placeholders show as ?.
        String sql = SQLiteQueryBuilder.buildQueryString(distinct, tableName, columns, selection,
                groupBy, having, orderBy, limit);
        DatabaseManager.getPerformanceLogger().logQuery(tableName, spend, sql,
                (result == null) ? 0 : result.size());
        return result;
    }

    public synchronized boolean insert(T item) {
        return write(item, false);
    }

    public synchronized boolean replace(T item) {
        return write(item, true);
    }

    /**
     * true only for a positive row id; a null item or a constraint failure gives false.
     */
    private boolean write(T item, boolean replace) {
        long start = SystemClock.elapsedRealtime();
        ContentValues values;
        try {
            // Values are built before the database check: a null item throws here and returns
            // false without a log entry.
            values = getContentValues(item, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        SQLiteDatabase db = openDatabase();
        if (db == null) {
            return false;
        }
        long number = -1;
        try {
            // The OrThrow forms raise on a constraint failure instead of returning -1; the catch
            // leaves number at -1, so both paths end as false. replace deletes any row that
            // conflicts on a unique key and inserts the new one.
            number = replace ? db.replaceOrThrow(tableName, null, values)
                    : db.insertOrThrow(tableName, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long spend = SystemClock.elapsedRealtime() - start;
        if (replace) {
            DatabaseManager.getPerformanceLogger().logReplaceSingle(tableName, spend, number > 0);
        } else {
            DatabaseManager.getPerformanceLogger().logInsertSingle(tableName, spend, number > 0);
        }
        return number > 0;
    }

    /**
     * content names the columns to write (null: all). true only when exactly one row changed.
     */
    public synchronized boolean update(T item, String[] content, String where, Object... args) {
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase db = openDatabase();
        // A null item or a closed database returns false before any timing is logged.
        if (item == null || db == null) {
            return false;
        }
        int count = -1;
        try {
            // The result is true only when exactly one row changed; a where matching 2 rows
            // updates both yet returns false, and a where matching none also returns false.
            count = db.update(tableName, getContentValues(item, content), where, getConvertedArgs(args));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long spend = SystemClock.elapsedRealtime() - start;
        DatabaseManager.getPerformanceLogger().logUpdateSingle(tableName, spend, count == 1);
        return count == 1;
    }

    /**
     * The affected row count, or -1 when the database is closed or the delete throws.
     */
    public synchronized int delete(String where, Object... args) {
        int result = -1;
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase db = openDatabase();
        if (db == null) {
            return result;
        }
        try {
            // A null where deletes every row, as SQLiteDatabase.delete does for a null clause.
            result = db.delete(tableName, where, getConvertedArgs(args));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long spend = SystemClock.elapsedRealtime() - start;
        DatabaseManager.getPerformanceLogger().logDelete(tableName, spend, "DELETE from "
                + tableName + " where " + where, result);
        return result;
    }

    /**
     * 把Model对象转换成ContentValues; content是要写的列(null: 全部), boolean存1/0
     */
    public ContentValues getContentValues(T item, String[] content) {
        if (item == null) {
            throw new IllegalArgumentException("null " + model.getSimpleName());
        }
        ContentValues values = new ContentValues();
        List<String> contentList = content == null ? null : Arrays.asList(content);
        for (Field field : fields) {
            String name = field.getName();
            DatabaseCreator.PrimaryKey key = field.getAnnotation(DatabaseCreator.PrimaryKey.class);
            // An auto-increment key is never written, so SQLite assigns it; a key without
            // autoIncrement is written like any other column. A name absent from content is
            // skipped, e.g. content {"state"} yields a value for state alone.
            if ((key != null && key.autoIncrement()) || (contentList != null && !contentList.contains(name))) {
                continue;
            }
            Object value;
            try {
                // Field.get boxes primitives, so the instanceof chain below sees Integer, Boolean
                // and so on.
                value = field.get(item);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Boolean) {
                // Booleans go in as 1 or 0 to match the INTEGER column and the == 1 test in
                // getModelByCursor.
                values.put(name, (Boolean) value ? 1 : 0);
            } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                values.put(name, ((Number) value).intValue());
            } else if (value instanceof Long) {
                values.put(name, (Long) value);
            } else if (value instanceof Float || value instanceof Double) {
                // Floats are stored widened to double.
                values.put(name, ((Number) value).doubleValue());
            } else if (value instanceof byte[]) {
                values.put(name, (byte[]) value);
            } else {
                // Any other object, such as a String, is stored as its String.valueOf text.
                values.put(name, String.valueOf(value));
            }
        }
        return values;
    }

    /**
     * 把cursor指向的行转换为Model对象; 缺少或为NULL的列保留默认值, 出错返回null
     */
    public T getModelByCursor(Cursor cursor) {
        try {
            // newInstance needs an accessible no-argument constructor; without one, the catch
            // returns null.
            T item = model.newInstance();
            for (Field field : fields) {
                int index = cursor.getColumnIndex(field.getName());
                // Skipping a column keeps the value set by the constructor, e.g. for columns left
                // out of a query's projection.
                if (index == -1 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == int.class || type == Integer.class) {
                    field.set(item, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(item, cursor.getLong(index));
                } else if (type == short.class || type == Short.class) {
                    field.set(item, cursor.getShort(index));
                } else if (type == byte.class || type == Byte.class) {
                    // The int is narrowed to a byte, so a stored 300 reads back as 44.
                    field.set(item, (byte) cursor.getInt(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    // Only a stored 1 reads as true; 0, 2 or any other value reads as false.
                    field.set(item, cursor.getInt(index) == 1);
                } else if (type == float.class || type == Float.class) {
                    field.set(item, cursor.getFloat(index));
                } else if (type == double.class || type == Double.class) {
                    field.set(item, cursor.getDouble(index));
                } else if (type == byte[].class) {
                    field.set(item, cursor.getBlob(index));
                } else {
                    field.set(item, cursor.getString(index));
                }
            }
            return item;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Bind arguments as strings: a Boolean becomes "1" or "0", anything else String.valueOf.
     * A null or empty array gives null (no bindings).
     */
    public static String[] getConvertedArgs(Object... args) {
        if (args == null || args.length == 0) {
            return null;
        }
        String[] converted = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            Object object = args[i];
            // Example: (true, 5, null) gives {"1", "5", "null"}.
            converted[i] = object instanceof Boolean ? ((Boolean) object ? "1" : "0") : String.valueOf(object);
        }
        return converted;
    }
}
