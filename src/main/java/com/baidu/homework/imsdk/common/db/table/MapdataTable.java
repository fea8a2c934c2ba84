/*
 * Static access to the key/value table through a TableHelper bound to its name and to
 * DatabaseManager.getDatabase, offering a query without ordering, an insert and an update.
 */
package com.baidu.homework.imsdk.common.db.table;

import com.baidu.android.db.core.TableHelper;
import com.baidu.homework.imsdk.common.db.core.DatabaseManager;
import com.baidu.homework.imsdk.common.db.model.MapdataModel;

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
     * The database comes from DatabaseManager, which returns null before init.
     */
    private static final TableHelper<MapdataModel> TABLE =
            new TableHelper<>(MapdataModel.class, TABLE_NAME, DatabaseManager::getDatabase);

    public static List<MapdataModel> query(String selection, Object... selectionArgs) {
        return TABLE.query(false, null, selection, selectionArgs, null, null, null, null);
    }

    public static boolean insert(MapdataModel item) {
        return TABLE.insert(item);
    }

    public static boolean update(MapdataModel item, String[] content, String where, Object... args) {
        return TABLE.update(item, content, where, args);
    }
}
