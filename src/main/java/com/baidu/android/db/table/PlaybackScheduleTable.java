/*
 * Gives static access to the PlaybackScheduleModel table through one shared TableHelper. That
 * helper gets its database from DatabaseManager.getDatabase on each call, so DatabaseManager.init
 * must have run before any method here is used.
 */
package com.baidu.android.db.table;

import com.baidu.android.db.core.DatabaseManager;
import com.baidu.android.db.core.TableHelper;
import com.baidu.android.db.model.PlaybackScheduleModel;

import java.util.List;

/**
 * 回放进度表,管理课程回放的缓存进度
 */
public class PlaybackScheduleTable {

    /**
     * 表名,和Model类同名
     */
    public static final String TABLE_NAME = PlaybackScheduleModel.class.getSimpleName();

    /**
     * Building the helper only reflects over the model's fields, so loading this class does not
     * touch the database.
     */
    private static final TableHelper<PlaybackScheduleModel> TABLE =
            new TableHelper<>(PlaybackScheduleModel.class, TABLE_NAME, DatabaseManager::getDatabase);

    public static List<PlaybackScheduleModel> queryAll() {
        // Returns null when the table is empty or the query fails.
        return TABLE.query(false, null, null, null, null, null, null, null);
    }

    public static List<PlaybackScheduleModel> query(String selection, Object... selectionArgs) {
        return TABLE.query(false, null, selection, selectionArgs, null, null, null, null);
    }

    public static boolean insert(PlaybackScheduleModel item) {
        return TABLE.insert(item);
    }

    public static boolean update(PlaybackScheduleModel item, String[] content, String where, Object... args) {
        return TABLE.update(item, content, where, args);
    }

    public static int delete(String where, Object... args) {
        return TABLE.delete(where, args);
    }
}
