/*
 * Only converts messages to ContentValues and back. Its TableHelper is built with no table name
 * and no database source, so this class runs no queries itself.
 */
package com.baidu.homework.imsdk.common.db.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.baidu.android.db.core.TableHelper;
import com.baidu.homework.imsdk.common.db.model.IMMessageModel;

/**
 * 消息表的读写转换, 表名由IMDataCache按会话拼出
 */
public class IMMessageTable {

    private static final TableHelper<IMMessageModel> ROWS = new TableHelper<>(IMMessageModel.class, null, null);

    /**
     * 把参数中的Model对象转换成ContentValues，用于更新数据库; id由数据库自增生成, 不写入
     */
    public static ContentValues getContentValues(IMMessageModel model, String[] content) {
        return ROWS.getContentValues(model, content);
    }

    /**
     * 把cursor指向的数据转换为Model对象
     */
    public static IMMessageModel getModelByCursor(Cursor cursor) {
        return ROWS.getModelByCursor(cursor);
    }

    public static String[] getConvertedArgs(Object... args) {
        // Delegates to TableHelper's static conversion of selection arguments into a String array.
        return TableHelper.getConvertedArgs(args);
    }
}
