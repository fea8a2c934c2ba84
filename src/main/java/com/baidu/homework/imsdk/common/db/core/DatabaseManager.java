/*
 * Holds one SQLiteOpenHelper for "im.db", created by the first init call; later calls keep it and
 * ignore their application. The session, user and key-value tables are created by onCreate, which
 * runs only when the database file is first made. getDatabase returns null until init has run, and
 * the writable database after that.
 */
package com.baidu.homework.imsdk.common.db.core;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.android.db.core.DatabaseCreator;
import com.baidu.homework.imsdk.common.db.model.IMSessionModel;
import com.baidu.homework.imsdk.common.db.model.IMUserModel;
import com.baidu.homework.imsdk.common.db.model.MapdataModel;

/**
 * IM数据库: 会话、用户和键值表在建库时创建, 每个会话的消息表由IMDataCache在加入会话时创建
 */
public class DatabaseManager {

    private static final String DB_NAME = "im.db";

    private static final int DB_VERSION = 1;

    private static SQLiteOpenHelper helper;

    public static synchronized void init(Application application) {
        if (helper != null) {
            return;
        }
        helper = new SQLiteOpenHelper(application, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                DatabaseCreator.createTable(db, IMSessionModel.class);
                DatabaseCreator.createTable(db, IMUserModel.class);
                DatabaseCreator.createTable(db, MapdataModel.class);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * 未init时返回null, 调用方会走ensureDatabaseOpen
     */
    public static synchronized SQLiteDatabase getDatabase() {
        // getWritableDatabase opens or creates the file on first use, which is when onCreate runs.
        return helper == null ? null : helper.getWritableDatabase();
    }
}
