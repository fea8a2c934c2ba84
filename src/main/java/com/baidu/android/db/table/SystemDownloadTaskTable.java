package com.baidu.android.db.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import com.baidu.android.db.core.DatabaseManager;
import com.baidu.android.db.model.SystemDownloadTaskModel;

import java.util.Arrays;
import java.util.List;

/**
 * 系统下载任务表,记录交给系统DownloadManager的任务
 */
public class SystemDownloadTaskTable {

    /**
     * 表名,和Model类同名
     */
    public static final String TABLE_NAME = SystemDownloadTaskModel.class.getSimpleName();

    public static final String URL = "url";
    public static final String ID = "id";
    public static final String EXTRA = "extra";
    public static final String TIME = "time";
    public static final String TYPE = "type";

    /**
     * A null item throws inside getContentValues and is reported as false. The result is true only
     * for a positive row id.
     */
    public static synchronized boolean replace(SystemDownloadTaskModel item) {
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
     * Returns the affected row count, or -1 when the database is closed or the delete throws. A
     * null where deletes every row. The log text includes where but not the argument values.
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
     * 把参数中的Model对象转换成ContentValues，用于更新数据库
     */
    private static ContentValues getContentValues(SystemDownloadTaskModel model, String[] content) {
        ContentValues values = new ContentValues();
        List<String> contentList = null;
        if (content != null) {
            contentList = Arrays.asList(content);
        }
        if (contentList == null || contentList.contains(URL)) {
            values.put(URL, model.url);
        }
        if (contentList == null || contentList.contains(ID)) {
            values.put(ID, model.id);
        }
        if (contentList == null || contentList.contains(EXTRA)) {
            values.put(EXTRA, model.extra);
        }
        if (contentList == null || contentList.contains(TIME)) {
            values.put(TIME, model.time);
        }
        if (contentList == null || contentList.contains(TYPE)) {
            values.put(TYPE, model.type);
        }

        return values;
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
