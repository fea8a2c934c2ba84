/*
 * Owns the single SQLiteOpenHelper for homework.db and the shared PerformanceLogger. init must run
 * once before getDatabase. It builds a helper whose version is the sum of the model Version
 * values. That helper's onCreate makes one table per model, named after the class, and its
 * onUpgrade drops every table and recreates them, discarding the stored rows. Table classes reach
 * the database through getDatabase and report timings through getPerformanceLogger.
 */
package com.baidu.android.db.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.baidu.android.db.model.PlayRecordModel;
import com.baidu.android.db.model.PlaybackScheduleModel;
import com.baidu.android.db.model.SystemDownloadTaskModel;

/**
 * 应用数据库: 播放记录、回放进度和系统下载任务三张表。应用启动时调用init
 */
public class DatabaseManager {

    private static final String DB_NAME = "homework.db";

    /**
     * These are the tables that get created, dropped and counted in the version; a model added
     * here gets its table only through onCreate or an upgrade.
     */
    private static final Class<?>[] MODELS = {PlayRecordModel.class, PlaybackScheduleModel.class,
            SystemDownloadTaskModel.class};

    private static SQLiteOpenHelper helper;

    private static final PerformanceLogger performanceLogger = new PerformanceLogger();

    public static synchronized void init(Context context) {
        // Later calls keep the first helper, so a second context is ignored.
        if (helper != null) {
            return;
        }
        // The application context keeps the helper from holding the caller's Activity.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, version()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (Class<?> model : MODELS) {
                    DatabaseCreator.createTable(db, model);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                for (Class<?> model : MODELS) {
                    DatabaseCreator.dropTable(db, model.getSimpleName());
                }
                onCreate(db);
            }
        };
    }

    public static synchronized SQLiteDatabase getDatabase() {
        // Requires init first, since until then helper is null; the first call opens or creates
        // the database, running onCreate or onUpgrade as needed.
        return helper.getWritableDatabase();
    }

    public static PerformanceLogger getPerformanceLogger() {
        return performanceLogger;
    }

    /**
     * 各表版本之和: 任何一张表的Version变了, 库就升级并重建
     */
    private static int version() {
        // Example: three models without Version give 1+1+1 = 3; raising one model to Version 2
        // gives 4, which makes the helper run onUpgrade.
        int sum = 0;
        for (Class<?> model : MODELS) {
            sum += DatabaseCreator.getVersion(model);
        }
        return sum;
    }

    /**
     * 记录每次数据库操作的耗时
     */
    public static class PerformanceLogger {

        private static final String TAG = "DatabasePerformance";

        private void log(String table, String op, long spend, String detail) {
            // Line format is table, operation, time in ms, then detail, e.g.
            // "PlaybackScheduleModel insert 3ms success=true".
            Log.d(TAG, table + " " + op + " " + spend + "ms " + detail);
        }

        public void logQuery(String table, long spend, String sql, int count) {
            log(table, "query", spend, sql + " count=" + count);
        }

        public void logReplaceSingle(String table, long spend, boolean success) {
            log(table, "replace", spend, "success=" + success);
        }

        public void logReplace(String table, long spend, int size, boolean success) {
            log(table, "replace", spend, "size=" + size + " success=" + success);
        }

        public void logInsertAndGetSingle(String table, long spend, boolean success) {
            log(table, "insertAndGet", spend, "success=" + success);
        }

        public void logInsertSingle(String table, long spend, boolean success) {
            log(table, "insert", spend, "success=" + success);
        }

        public void logInsert(String table, long spend, int size, boolean success) {
            log(table, "insert", spend, "size=" + size + " success=" + success);
        }

        public void logDelete(String table, long spend, String sql, int count) {
            log(table, "delete", spend, sql + " count=" + count);
        }

        public void logDeleteAll(String table, long spend) {
            log(table, "deleteAll", spend, "");
        }

        public void logUpdateSingle(String table, long spend, boolean success) {
            log(table, "update", spend, "success=" + success);
        }
    }
}
