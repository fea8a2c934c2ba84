/*
 * Stores and reads playback records in a SQLite table named after PlayRecordModel, through static
 * methods whose public entry points all end in synchronized methods on the class lock. Writes turn
 * a model into ContentValues with getContentValues; reads turn each cursor row back into a model
 * with getModelByCursor. Selection arguments pass through getConvertedArgs so that booleans match
 * the 1/0 stored for notCanWatch. Each operation gets the database from DatabaseManager and
 * returns a failure value when it is closed; otherwise it reports its elapsed time to the
 * manager's performance logger. Batch writes run in one transaction that is rolled back at the
 * first row that fails.
 */
package com.baidu.android.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.SystemClock;

import com.baidu.android.db.core.DatabaseManager;
import com.baidu.android.db.model.PlayRecordModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 播放记录表,管理播放记录
 */
public class PlayRecordTable {

    /**
     * 表名,和Model类同名
     */
    public static final String TABLE_NAME = PlayRecordModel.class.getSimpleName();

    /**
     * Column names, each matching a public field of PlayRecordModel; getContentValues and
     * getModelByCursor use them, and callers can use them in selection strings and in the content
     * array of update.
     */
    public static final String NAME = "name";
    public static final String BASEURL = "baseUrl";
    public static final String VIDEOURL = "videoUrl";
    public static final String DURATION = "duration";
    public static final String PLAYDURATION = "playDuration";
    public static final String UPDATETIMES = "updateTimes";
    public static final String USERID = "userid";
    public static final String EXPDATE = "expDate";
    public static final String LESSONID = "lessonId";
    public static final String NOTCANWATCH = "notCanWatch";
    public static final String TOAST = "toast";

    /**
     * Returns null, not an empty list, when the table has no rows.
     */
    public static List<PlayRecordModel> queryAll() {
        return query(false, null, null, null, null, null, null, null);
    }

    public static List<PlayRecordModel> query(String selection, Object... selectionArgs) {
        return query(false, null, selection, selectionArgs, null, null, null, null);
    }

    public static List<PlayRecordModel> query(String selection, Object[] selectionArgs,
            String orderBy) {
        return query(false, null, selection, selectionArgs, null, null, orderBy, null);
    }

    public static List<PlayRecordModel> query(String selection, Object[] selectionArgs,
            String orderBy, String limit) {
        return query(false, null, selection, selectionArgs, null, null, orderBy, limit);
    }

    /**
     * Returns null when the database is closed, when no row matches or when the query throws, so
     * callers test for null rather than isEmpty; rows that getModelByCursor cannot convert are
     * skipped.
     */
    public static synchronized List<PlayRecordModel> query(boolean distinct, String[] columns,
            String selection, Object[] selectionArgs, String groupBy, String having, String orderBy,
            String limit) {
        List<PlayRecordModel> result = null;
        long start = SystemClock.elapsedRealtime();

        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (!db.isOpen()) {
            return result;
        }

        Cursor cursor = null;
        PlayRecordModel item = null;
        // Turns the arguments into strings, e.g. (true, 42L) becomes {"1", "42"}.
        String[] convertedArgs = getConvertedArgs(selectionArgs);
        try {
            cursor = db.query(distinct, TABLE_NAME, columns, selection, convertedArgs, groupBy,
                    having, orderBy, limit);
            // A query with no rows leaves result null instead of creating an empty list.
            if (cursor != null && cursor.getCount() > 0) {
                result = new ArrayList<PlayRecordModel>();
                while (cursor.moveToNext()) {
                    item = getModelByCursor(cursor);
                    if (item != null) {
                        result.add(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any rows read before the exception are discarded.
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
        // The logged SQL keeps the ? placeholders, not the argument values, and the logged row
        // count is 0 when result is null.
        String buffer = SQLiteQueryBuilder.buildQueryString(distinct, TABLE_NAME, columns, selection,
                groupBy, having, orderBy, limit);
        DatabaseManager.getPerformanceLogger().logQuery(TABLE_NAME, spend, buffer,
                (result == null) ? 0 : result.size());

        return result;
    }

    /**
     * Uses SQLite REPLACE, so on a constraint conflict the existing row is replaced. A null item
     * makes getContentValues throw, and the method returns false; success means a row id above
     * zero, and any exception from the write also yields false.
     */
    public static synchronized boolean replace(PlayRecordModel item) {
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
        if (!db.isOpen()) {
            return result;
        }

        long number = -1;
        try {
            number = db.replaceOrThrow(TABLE_NAME, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long spend = SystemClock.elapsedRealtime() - start;
        DatabaseManager.getPerformanceLogger().logReplaceSingle(TABLE_NAME, spend, number > 0);
        result = number > 0;

        return result;
    }

    /**
     * Writes every item in one transaction and returns true only when all of them were written; a
     * null or empty list returns false at once.
     */
    public static synchronized boolean replace(List<PlayRecordModel> items) {
        boolean result = false;
        long start = SystemClock.elapsedRealtime();

        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (items == null || items.size() == 0) {
            return false;
        }

        if (!db.isOpen()) {
            return result;
        }

        int sum = 0;
        db.beginTransaction();
        try {
            ContentValues values = null;
            for (PlayRecordModel item : items) {
                try {
                    values = getContentValues(item, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning here skips setTransactionSuccessful, so the finally block rolls
                    // back the rows already written, and no timing is logged.
                    return false;
                }
                if (db.replaceOrThrow(TABLE_NAME, null, values) > 0) {
                    ++sum;
                } else {
                    return false;
                }
            }
            // Reached only when every item was written; an exception thrown by replaceOrThrow
            // skips it, so the whole batch is rolled back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

        long spend = SystemClock.elapsedRealtime() - start;
        DatabaseManager.getPerformanceLogger().logReplace(TABLE_NAME, spend, items.size(),
                (sum == items.size() ? true : false));
        result = (sum == items.size());

        return result;
    }

    /**
     * Inserts the row and reads it back, so the returned model reflects the stored row. Returns
     * null when the item is null, the database is closed or the read-back finds nothing.
     * A constraint error such as a null baseUrl reaches the caller, after its transaction is
     * ended.
     */
    public static synchronized PlayRecordModel insertAndGet(PlayRecordModel item) {
        PlayRecordModel result = null;
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();
        ContentValues values;
        try {
            values = getContentValues(item, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (!db.isOpen()) {
            return result;
        }
        long rowId = -1;
        // The transaction covers both the insert and the read-back, so the inserted row is kept
        // only if it can be read again.
        db.beginTransaction();
        try {
            rowId = db.insertOrThrow(TABLE_NAME, null, values);
        } catch (SQLException e) {
            db.endTransaction();
            // Ends the transaction, which rolls back, before rethrowing, so the caller is not left
            // inside an open transaction.
            throw e;
        }
        if (rowId != -1) {
            // _rowid_ is SQLite's name for the row id that insertOrThrow returned; e.g. rowId 7 is
            // bound as the argument "7".
            String key = "_rowid_=?";
            // query is synchronized on the same class lock, which this thread already holds, so
            // the call does not block.
            List<PlayRecordModel> query = query(key, rowId);
            // query returns null when no row matches, so a non-null list has at least one element
            // and get(0) cannot fail.
            if (query != null) {
                db.setTransactionSuccessful();
                db.endTransaction();
                result = query.get(0);
            }
        }
        if (db != null) {
            // The transaction is still open here only when the read-back found nothing; ending it
            // without marking success undoes the insert.
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }

        long spend = SystemClock.elapsedRealtime() - start;
        DatabaseManager.getPerformanceLogger().logInsertAndGetSingle(TABLE_NAME, spend,
                result != null);
        return result;

    }

    /**
     * Unlike insertAndGet, any exception, including a constraint failure, is caught and reported
     * as false; success means a row id above zero.
     */
    public static synchronized boolean insert(PlayRecordModel item) {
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
        if (!db.isOpen()) {
            return result;
        }

        long number = -1;
        try {
            number = db.insertOrThrow(TABLE_NAME, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long spend = SystemClock.elapsedRealtime() - start;
        DatabaseManager.getPerformanceLogger().logInsertSingle(TABLE_NAME,
                spend,
                number > 0);
        result = number > 0;

        return result;
    }

    /**
     * Inserts every item in one transaction and returns true only when all were inserted; the
     * first item that cannot be converted or inserted rolls back the whole batch.
     */
    public static synchronized boolean insert(List<PlayRecordModel> items) {
        boolean result = false;
        long start = SystemClock.elapsedRealtime();

        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (items == null || items.size() == 0) {
            return false;
        }

        if (!db.isOpen()) {
            return result;
        }

        int sum = 0;
        db.beginTransaction();
        try {
            ContentValues values = null;
            for (PlayRecordModel item : items) {
                try {
                    values = getContentValues(item, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                if (db.insertOrThrow(TABLE_NAME, null, values) > 0) {
                    ++sum;
                } else {
                    // Returning here skips setTransactionSuccessful, so the finally block rolls
                    // back the earlier inserts and no timing is logged.
                    return false;
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

        long spend = SystemClock.elapsedRealtime() - start;
        DatabaseManager.getPerformanceLogger().logInsert(TABLE_NAME,
                spend, items.size(),
                (sum == items.size() ? true : false));
        result = (sum == items.size());

        return result;
    }

    /**
     * Returns the number of deleted rows, or -1 when the database is closed or the delete throws.
     * A null where deletes every row, as SQLiteDatabase.delete does, and Boolean arguments are
     * bound as 1 or 0.
     */
    public static synchronized int delete(String where, Object... args) {
        int result = -1;
        long start = SystemClock.elapsedRealtime();

        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (!db.isOpen()) {
            return result;
        }
        String[] convertedArgs = getConvertedArgs(args);
        try {
            result = db.delete(TABLE_NAME, where, convertedArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }

        long spend = SystemClock.elapsedRealtime() - start;
        DatabaseManager.getPerformanceLogger().logDelete(TABLE_NAME, spend, "DELETE from "
                + TABLE_NAME + " where " + where, result);

        return result;
    }

    /**
     * Returns true once the DELETE statement runs without an SQLException; it does not report how
     * many rows were removed.
     */
    public static synchronized boolean deleteAll() {
        boolean result = false;
        long start = SystemClock.elapsedRealtime();

        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (!db.isOpen()) {
            return result;
        }

        db.beginTransaction();
        try {
            String sql = "DELETE FROM ["
                    + TABLE_NAME + "]";
            db.execSQL(sql);
            db.setTransactionSuccessful();
            result = true;
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

        long spend = SystemClock.elapsedRealtime() - start;
        DatabaseManager.getPerformanceLogger().logDeleteAll(TABLE_NAME, spend);

        return result;
    }

    /**
     * Writes only the columns named in content, or every column when content is null, to the rows
     * matching where. It returns true only when exactly one row changed: a where clause that
     * matches no rows, or several, reports false even though several rows may have been updated.
     */
    public static synchronized boolean update(PlayRecordModel item, String[] content, String where,
            Object... args) {
        boolean result = false;
        long start = SystemClock.elapsedRealtime();

        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (item == null || !db.isOpen()) {
            return result;
        }
        int count = -1;
        String[] convertedArgs = getConvertedArgs(args);
        try {
            // e.g. content {PLAYDURATION, UPDATETIMES} updates just those two columns from item
            // and leaves the others untouched.
            count = db.update(TABLE_NAME, getContentValues(item, content), where,
                    convertedArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        result = (1 == count);

        long spend = SystemClock.elapsedRealtime() - start;
        DatabaseManager.getPerformanceLogger().logUpdateSingle(TABLE_NAME, spend, result);

        return result;
    }

    /**
     * 把参数中的Model对象转换成ContentValues，用于更新数据库
     */
    private static ContentValues getContentValues(PlayRecordModel model, String[] content) {
        ContentValues values = new ContentValues();
        List<String> contentList = null;
        // A null content selects every column; otherwise only the listed names are put. A null
        // model throws a NullPointerException at the first field access, and every caller catches
        // it.
        if (content != null) {
            contentList = Arrays.asList(content);
        }
        if (contentList == null || contentList.contains(NAME)) {
            values.put(NAME, model.name);
        }
        if (contentList == null || contentList.contains(BASEURL)) {
            values.put(BASEURL, model.baseUrl);
        }
        if (contentList == null || contentList.contains(VIDEOURL)) {
            values.put(VIDEOURL, model.videoUrl);
        }
        if (contentList == null || contentList.contains(DURATION)) {
            values.put(DURATION, model.duration);
        }
        if (contentList == null || contentList.contains(PLAYDURATION)) {
            values.put(PLAYDURATION, model.playDuration);
        }
        if (contentList == null || contentList.contains(UPDATETIMES)) {
            values.put(UPDATETIMES, model.updateTimes);
        }
        if (contentList == null || contentList.contains(USERID)) {
            values.put(USERID, model.userid);
        }
        if (contentList == null || contentList.contains(EXPDATE)) {
            values.put(EXPDATE, model.expDate);
        }
        if (contentList == null || contentList.contains(LESSONID)) {
            values.put(LESSONID, model.lessonId);
        }
        if (contentList == null || contentList.contains(NOTCANWATCH)) {
            // Booleans are stored as 1 or 0; getModelByCursor reads 1 as true, and
            // getConvertedArgs binds Boolean arguments the same way.
            values.put(NOTCANWATCH, model.notCanWatch ? 1 : 0);
        }
        if (contentList == null || contentList.contains(TOAST)) {
            values.put(TOAST, model.toast);
        }

        return values;
    }

    /**
     * 把cursor指向的数据转换为Model对象
     */
    private static PlayRecordModel getModelByCursor(Cursor cursor) {
        PlayRecordModel model = null;

        try {
            model = new PlayRecordModel();
            // A column left out of the projection (index -1) or holding NULL leaves the field at
            // its Java default, so a query with a subset of columns returns partly filled models.
            int nameIndex = cursor.getColumnIndex(NAME);
            if (nameIndex != -1 && !cursor.isNull(nameIndex)) {
                model.name = cursor.getString(nameIndex);
            }
            int baseUrlIndex = cursor.getColumnIndex(BASEURL);
            if (baseUrlIndex != -1 && !cursor.isNull(baseUrlIndex)) {
                model.baseUrl = cursor.getString(baseUrlIndex);
            }
            int videoUrlIndex = cursor.getColumnIndex(VIDEOURL);
            if (videoUrlIndex != -1 && !cursor.isNull(videoUrlIndex)) {
                model.videoUrl = cursor.getString(videoUrlIndex);
            }
            int durationIndex = cursor.getColumnIndex(DURATION);
            if (durationIndex != -1 && !cursor.isNull(durationIndex)) {
                model.duration = cursor.getInt(durationIndex);
            }
            int playDurationIndex = cursor.getColumnIndex(PLAYDURATION);
            if (playDurationIndex != -1 && !cursor.isNull(playDurationIndex)) {
                model.playDuration = cursor.getInt(playDurationIndex);
            }
            int updateTimesIndex = cursor.getColumnIndex(UPDATETIMES);
            if (updateTimesIndex != -1 && !cursor.isNull(updateTimesIndex)) {
                model.updateTimes = cursor.getLong(updateTimesIndex);
            }
            int useridIndex = cursor.getColumnIndex(USERID);
            if (useridIndex != -1 && !cursor.isNull(useridIndex)) {
                model.userid = cursor.getLong(useridIndex);
            }
            int expDateIndex = cursor.getColumnIndex(EXPDATE);
            if (expDateIndex != -1 && !cursor.isNull(expDateIndex)) {
                model.expDate = cursor.getLong(expDateIndex);
            }
            int lessonIdIndex = cursor.getColumnIndex(LESSONID);
            if (lessonIdIndex != -1 && !cursor.isNull(lessonIdIndex)) {
                model.lessonId = cursor.getInt(lessonIdIndex);
            }
            int notCanWatchIndex = cursor.getColumnIndex(NOTCANWATCH);
            if (notCanWatchIndex != -1 && !cursor.isNull(notCanWatchIndex)) {
                // Any stored value other than 1 reads as false.
                model.notCanWatch = (1 == cursor.getInt(notCanWatchIndex));
            }
            int toastIndex = cursor.getColumnIndex(TOAST);
            if (toastIndex != -1 && !cursor.isNull(toastIndex)) {
                model.toast = cursor.getString(toastIndex);
            }
        } catch (Exception e) {
            // A row that fails to convert yields null, and query leaves it out of the result list.
            model = null;
            e.printStackTrace();
        }
        return model;
    }

    private static String[] getConvertedArgs(Object... args) {
        String[] convertedArgs = null;
        // Null or empty args give null, which the database calls take as no bound arguments.
        if (args != null && args.length > 0) {
            convertedArgs = new String[args.length];
            int index = 0;
            for (Object object : args) {
                if (object instanceof Boolean) {
                    convertedArgs[index] = (Boolean) object ? "1" : "0";
                } else {
                    // Non-boolean values use String.valueOf, so a null element becomes the string
                    // "null" and 42L becomes "42".
                    convertedArgs[index] = String.valueOf(object);
                }
                index++;
            }
        }
        return convertedArgs;
    }
}
