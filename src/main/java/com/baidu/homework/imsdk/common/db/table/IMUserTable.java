/*
 * Static access to the user table through a TableHelper bound to its name and to
 * DatabaseManager.getDatabase. Rows can be queried, with or without an order, and updated, but
 * this class offers no insert.
 */
package com.baidu.homework.imsdk.common.db.table;

import com.baidu.android.db.core.TableHelper;
import com.baidu.homework.imsdk.common.db.core.DatabaseManager;
import com.baidu.homework.imsdk.common.db.model.IMUserModel;

import java.util.List;

/**
 * 群用户表
 */
public class IMUserTable {

    /**
     * 表名,和Model类同名
     */
    public static final String TABLE_NAME = IMUserModel.class.getSimpleName();

    /**
     * getDatabase returns null until DatabaseManager.init has run.
     */
    private static final TableHelper<IMUserModel> TABLE =
            new TableHelper<>(IMUserModel.class, TABLE_NAME, DatabaseManager::getDatabase);

    public static List<IMUserModel> query(String selection, Object... selectionArgs) {
        return TABLE.query(false, null, selection, selectionArgs, null, null, null, null);
    }

    public static List<IMUserModel> query(String selection, Object[] selectionArgs, String orderBy) {
        return TABLE.query(false, null, selection, selectionArgs, null, null, orderBy, null);
    }

    public static boolean update(IMUserModel item, String[] content, String where, Object... args) {
        return TABLE.update(item, content, where, args);
    }
}
