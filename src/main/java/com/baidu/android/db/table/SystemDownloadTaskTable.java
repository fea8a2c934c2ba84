/*
 * Static replace and delete on the SystemDownloadTaskModel table, through a shared TableHelper
 * bound to DatabaseManager.getDatabase.
 */
package com.baidu.android.db.table;

import com.baidu.android.db.core.DatabaseManager;
import com.baidu.android.db.core.TableHelper;
import com.baidu.android.db.model.SystemDownloadTaskModel;

/**
 * 系统下载任务表,记录交给系统DownloadManager的任务
 */
public class SystemDownloadTaskTable {

    /**
     * 表名,和Model类同名
     */
    public static final String TABLE_NAME = SystemDownloadTaskModel.class.getSimpleName();

    private static final TableHelper<SystemDownloadTaskModel> TABLE =
            new TableHelper<>(SystemDownloadTaskModel.class, TABLE_NAME, DatabaseManager::getDatabase);

    public static boolean replace(SystemDownloadTaskModel item) {
        // A row that conflicts on the primary key or another unique column is replaced; the result
        // is true only for a positive new row id.
        return TABLE.replace(item);
    }

    public static int delete(String where, Object... args) {
        return TABLE.delete(where, args);
    }
}
