/*
 * Static access to the session table through one TableHelper bound to the table name and to
 * DatabaseManager.getDatabase. Queries pass only a selection, its arguments and an optional order,
 * leaving the helper's other query options at false or null. insert and update hand straight on to
 * the helper.
 */
package com.baidu.homework.imsdk.common.db.table;

import com.baidu.android.db.core.TableHelper;
import com.baidu.homework.imsdk.common.db.core.DatabaseManager;
import com.baidu.homework.imsdk.common.db.model.IMSessionModel;

import java.util.List;

/**
 * 会话表
 */
public class IMSessionTable {

    /**
     * 表名,和Model类同名
     */
    public static final String TABLE_NAME = IMSessionModel.class.getSimpleName();

    /**
     * Passes a method reference rather than a database, so the helper looks the database up
     * itself; before DatabaseManager.init that lookup yields null.
     */
    private static final TableHelper<IMSessionModel> TABLE =
            new TableHelper<>(IMSessionModel.class, TABLE_NAME, DatabaseManager::getDatabase);

    public static List<IMSessionModel> query(String selection, Object... selectionArgs) {
        return TABLE.query(false, null, selection, selectionArgs, null, null, null, null);
    }

    public static List<IMSessionModel> query(String selection, Object[] selectionArgs, String orderBy) {
        return TABLE.query(false, null, selection, selectionArgs, null, null, orderBy, null);
    }

    public static boolean insert(IMSessionModel item) {
        return TABLE.insert(item);
    }

    public static boolean update(IMSessionModel item, String[] content, String where, Object... args) {
        return TABLE.update(item, content, where, args);
    }
}
