package com.baidu.homework.imsdk.common.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.SystemClock;
import android.util.Log;

import com.baidu.homework.imsdk.common.db.core.DatabaseManager;
import com.baidu.homework.imsdk.common.db.model.MapdataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 键值表
 */
public class MapdataTable {

    /**
     * 表名,和Model类同名
     */
    public static final String TABLE_NAME = MapdataModel.class.getSimpleName();

    /**
     * Arguments may be of any type. getConvertedArgs turns them into bind strings, for example
     * true into "1".
     */
    public static List<MapdataModel> query(String selection, Object... selectionArgs) {
        return query(false, null, selection, selectionArgs, null, null, null, null);
    }

    /**
     * Every query overload delegates here. The result is null when the database is closed, nothing
     * matches or anything throws, so callers must null-check rather than test for empty. The
     * static lock is reentrant, which lets insertAndGet call this while already holding it.
     */
    public static synchronized List<MapdataModel> query(boolean distinct, String[] columns,
            String selection, Object[] selectionArgs, String groupBy, String having, String orderBy,
            String limit) {
        List<MapdataModel> result = null;
        long start = SystemClock.elapsedRealtime();

        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (db == null || !db.isOpen()) {
            return result;
        }

        Cursor cursor = null;
        MapdataModel item = null;
        String[] convertedArgs = getConvertedArgs(selectionArgs);
        try {
            cursor = db.query(distinct, TABLE_NAME, columns, selection, convertedArgs, groupBy,
                    having, orderBy, limit);
            if (cursor != null && cursor.getCount() > 0) {
                result = new ArrayList<MapdataModel>();
                while (cursor.moveToNext()) {
                    item = getModelByCursor(cursor);
                    // A row that fails to map is skipped, so the list can be shorter than the
                    // cursor count.
                    if (item != null) {
                        result.add(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A partly filled list is dropped, so a failure reads the same as no match.
            result = null;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                    cursor = null;
                } catch (Exception e) {
                    ;
                }
            }
        }

        long spend = SystemClock.elapsedRealtime() - start;
        // The logged text keeps the ? placeholders, and the argument values are not included.
        String buffer = SQLiteQueryBuilder.buildQueryString(distinct, TABLE_NAME, columns, selection,
                groupBy, having, orderBy, limit);
        Log.d(TABLE_NAME, "Query " + spend + " " + buffer + " " + ((result == null) ? 0 : result.size()));

        return result;
    }

    public static synchronized boolean insert(MapdataModel item) {
        boolean result = false;
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();
        ContentValues values;
        try {
            values = getContentValues(item, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (db == null || !db.isOpen()) {
            return result;
        }

        long number = -1;
        try {
            // Constraint failures are caught here and reported as false instead of propagating.
            number = db.insertOrThrow(TABLE_NAME, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long spend = SystemClock.elapsedRealtime() - start;
        Log.d(TABLE_NAME, "InsertSingle " + spend + " " + (number > 0));
        result = number > 0;

        return result;
    }

    /**
     * content names the columns to write, and null writes all of them. The result is true only
     * when exactly one row changed. A where clause matching several rows still updates them all
     * but returns false.
     */
    public static synchronized boolean update(MapdataModel item, String[] content, String where,
            Object... args) {
        boolean result = false;
        long start = SystemClock.elapsedRealtime();

        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (item == null || db == null || !db.isOpen()) {
            return result;
        }
        int count = -1;
        String[] convertedArgs = getConvertedArgs(args);
        try {
            count = db.update(TABLE_NAME, getContentValues(item, content), where,
                    convertedArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        result = (1 == count);

        long spend = SystemClock.elapsedRealtime() - start;
        Log.d(TABLE_NAME, "UpdateSingle " + spend + " " + result);

        return result;
    }

    /**
     * 把参数中的Model对象转换成ContentValues，用于更新数据库
     */
    private static ContentValues getContentValues(MapdataModel model, String[] content) {
        ContentValues values = new ContentValues();
        List<String> contentList = null;
        if (content != null) {
            contentList = Arrays.asList(content);
        }
        if (contentList == null || contentList.contains("key")) {
            values.put("key", model.key);
        }
        if (contentList == null || contentList.contains("value")) {
            values.put("value", model.value);
        }

        return values;
    }

    /**
     * 把cursor指向的数据转换为Model对象
     */
    private static MapdataModel getModelByCursor(Cursor cursor) {
        MapdataModel model = null;

        try {
            model = new MapdataModel();
            int keyIndex = cursor.getColumnIndex("key");
            if (keyIndex != -1 && !cursor.isNull(keyIndex)) {
                model.key = cursor.getString(keyIndex);
            }
            int valueIndex = cursor.getColumnIndex("value");
            if (valueIndex != -1 && !cursor.isNull(valueIndex)) {
                model.value = cursor.getString(valueIndex);
            }
        } catch (Exception e) {
            model = null;
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Turns bind arguments into strings: a Boolean becomes "1" or "0" and anything else goes
     * through String.valueOf. A null element becomes the text "null", not SQL NULL. For example
     * (true, 42L) gives {"1", "42"}. A null or empty array yields null, meaning no bindings.
     */
    private static String[] getConvertedArgs(Object... args) {
        String[] convertedArgs = null;
        if (args != null && args.length > 0) {
            convertedArgs = new String[args.length];
            int index = 0;
            for (Object object : args) {
                if (object instanceof Boolean) {
                    convertedArgs[index] = (Boolean) object ? "1" : "0";
                } else {
                    convertedArgs[index] = String.valueOf(object);
                }
                index++;
            }
        }
        return convertedArgs;
    }
}
