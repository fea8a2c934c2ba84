package com.baidu.homework.imsdk.common.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.SystemClock;
import android.util.Log;

import com.baidu.homework.imsdk.common.db.core.DatabaseManager;
import com.baidu.homework.imsdk.common.db.model.IMUserModel;

import java.util.ArrayList;
import java.util.Arrays;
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
     * Arguments may be of any type. getConvertedArgs turns them into bind strings, for example
     * true into "1".
     */
    public static List<IMUserModel> query(String selection, Object... selectionArgs) {
        return query(false, null, selection, selectionArgs, null, null, null, null);
    }

    public static List<IMUserModel> query(String selection, Object[] selectionArgs,
            String orderBy) {
        return query(false, null, selection, selectionArgs, null, null, orderBy, null);
    }

    /**
     * Every query overload delegates here. The result is null when the database is closed, nothing
     * matches or anything throws, so callers must null-check rather than test for empty. The
     * static lock is reentrant, which lets insertAndGet call this while already holding it.
     */
    public static synchronized List<IMUserModel> query(boolean distinct, String[] columns,
            String selection, Object[] selectionArgs, String groupBy, String having, String orderBy,
            String limit) {
        List<IMUserModel> result = null;
        long start = SystemClock.elapsedRealtime();

        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (db == null || !db.isOpen()) {
            return result;
        }

        Cursor cursor = null;
        IMUserModel item = null;
        String[] convertedArgs = getConvertedArgs(selectionArgs);
        try {
            cursor = db.query(distinct, TABLE_NAME, columns, selection, convertedArgs, groupBy,
                    having, orderBy, limit);
            if (cursor != null && cursor.getCount() > 0) {
                result = new ArrayList<IMUserModel>();
                while (cursor.moveToNext()) {
                    item = getModelByCursor(cursor);
                    // A row that fails to map is skipped, so the list can be shorter than the
                    // cursor count.
                    if (item != null) {
                        result.add(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A partly filled list is dropped, so a failure reads the same as no match.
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
        // The logged text keeps the ? placeholders, and the argument values are not included.
        String buffer = SQLiteQueryBuilder.buildQueryString(distinct, TABLE_NAME, columns, selection,
                groupBy, having, orderBy, limit);
        Log.d(TABLE_NAME, "Query " + spend + " " + buffer + " " + ((result == null) ? 0 : result.size()));

        return result;
    }

    /**
     * content names the columns to write, and null writes all of them. The result is true only
     * when exactly one row changed. A where clause matching several rows still updates them all
     * but returns false.
     */
    public static synchronized boolean update(IMUserModel item, String[] content, String where,
            Object... args) {
        boolean result = false;
        long start = SystemClock.elapsedRealtime();

        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (item == null || db == null || !db.isOpen()) {
            return result;
        }
        int count = -1;
        String[] convertedArgs = getConvertedArgs(args);
        try {
            count = db.update(TABLE_NAME, getContentValues(item, content), where,
                    convertedArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        result = (1 == count);

        long spend = SystemClock.elapsedRealtime() - start;
        Log.d(TABLE_NAME, "UpdateSingle " + spend + " " + result);

        return result;
    }

    /**
     * 把参数中的Model对象转换成ContentValues，用于更新数据库
     */
    private static ContentValues getContentValues(IMUserModel model, String[] content) {
        ContentValues values = new ContentValues();
        List<String> contentList = null;
        if (content != null) {
            contentList = Arrays.asList(content);
        }
        if (contentList == null || contentList.contains("id")) {
            values.put("id", model.id);
        }
        if (contentList == null || contentList.contains("session")) {
            values.put("session", model.session);
        }
        if (contentList == null || contentList.contains("type")) {
            values.put("type", model.type);
        }
        if (contentList == null || contentList.contains("name")) {
            values.put("name", model.name);
        }
        if (contentList == null || contentList.contains("nickname")) {
            values.put("nickname", model.nickname);
        }
        if (contentList == null || contentList.contains("avatar")) {
            values.put("avatar", model.avatar);
        }
        if (contentList == null || contentList.contains("sex")) {
            values.put("sex", model.sex);
        }
        if (contentList == null || contentList.contains("gradeId")) {
            values.put("gradeId", model.gradeId);
        }
        if (contentList == null || contentList.contains("phone")) {
            values.put("phone", model.phone);
        }
        if (contentList == null || contentList.contains("roleName")) {
            values.put("roleName", model.roleName);
        }
        if (contentList == null || contentList.contains("bgColor")) {
            values.put("bgColor", model.bgColor);
        }
        if (contentList == null || contentList.contains("fontColor")) {
            values.put("fontColor", model.fontColor);
        }
        if (contentList == null || contentList.contains("isShow")) {
            values.put("isShow", model.isShow);
        }
        if (contentList == null || contentList.contains("silenced")) {
            values.put("silenced", model.silenced);
        }
        if (contentList == null || contentList.contains("backUp1")) {
            values.put("backUp1", model.backUp1);
        }
        if (contentList == null || contentList.contains("backUp2")) {
            values.put("backUp2", model.backUp2);
        }

        return values;
    }

    /**
     * 把cursor指向的数据转换为Model对象
     */
    private static IMUserModel getModelByCursor(Cursor cursor) {
        IMUserModel model = null;

        try {
            model = new IMUserModel();
            int idIndex = cursor.getColumnIndex("id");
            if (idIndex != -1 && !cursor.isNull(idIndex)) {
                model.id = cursor.getLong(idIndex);
            }
            int sessionIndex = cursor.getColumnIndex("session");
            if (sessionIndex != -1 && !cursor.isNull(sessionIndex)) {
                model.session = cursor.getLong(sessionIndex);
            }
            int typeIndex = cursor.getColumnIndex("type");
            if (typeIndex != -1 && !cursor.isNull(typeIndex)) {
                model.type = cursor.getInt(typeIndex);
            }
            int nameIndex = cursor.getColumnIndex("name");
            if (nameIndex != -1 && !cursor.isNull(nameIndex)) {
                model.name = cursor.getString(nameIndex);
            }
            int nicknameIndex = cursor.getColumnIndex("nickname");
            if (nicknameIndex != -1 && !cursor.isNull(nicknameIndex)) {
                model.nickname = cursor.getString(nicknameIndex);
            }
            int avatarIndex = cursor.getColumnIndex("avatar");
            if (avatarIndex != -1 && !cursor.isNull(avatarIndex)) {
                model.avatar = cursor.getString(avatarIndex);
            }
            int sexIndex = cursor.getColumnIndex("sex");
            if (sexIndex != -1 && !cursor.isNull(sexIndex)) {
                model.sex = cursor.getInt(sexIndex);
            }
            int gradeIdIndex = cursor.getColumnIndex("gradeId");
            if (gradeIdIndex != -1 && !cursor.isNull(gradeIdIndex)) {
                model.gradeId = cursor.getInt(gradeIdIndex);
            }
            int phoneIndex = cursor.getColumnIndex("phone");
            if (phoneIndex != -1 && !cursor.isNull(phoneIndex)) {
                model.phone = cursor.getString(phoneIndex);
            }
            int roleNameIndex = cursor.getColumnIndex("roleName");
            if (roleNameIndex != -1 && !cursor.isNull(roleNameIndex)) {
                model.roleName = cursor.getString(roleNameIndex);
            }
            int bgColorIndex = cursor.getColumnIndex("bgColor");
            if (bgColorIndex != -1 && !cursor.isNull(bgColorIndex)) {
                model.bgColor = cursor.getString(bgColorIndex);
            }
            int fontColorIndex = cursor.getColumnIndex("fontColor");
            if (fontColorIndex != -1 && !cursor.isNull(fontColorIndex)) {
                model.fontColor = cursor.getString(fontColorIndex);
            }
            int isShowIndex = cursor.getColumnIndex("isShow");
            if (isShowIndex != -1 && !cursor.isNull(isShowIndex)) {
                model.isShow = cursor.getInt(isShowIndex);
            }
            int silencedIndex = cursor.getColumnIndex("silenced");
            if (silencedIndex != -1 && !cursor.isNull(silencedIndex)) {
                model.silenced = cursor.getInt(silencedIndex);
            }
            int backUp1Index = cursor.getColumnIndex("backUp1");
            if (backUp1Index != -1 && !cursor.isNull(backUp1Index)) {
                model.backUp1 = cursor.getString(backUp1Index);
            }
            int backUp2Index = cursor.getColumnIndex("backUp2");
            if (backUp2Index != -1 && !cursor.isNull(backUp2Index)) {
                model.backUp2 = cursor.getString(backUp2Index);
            }
        } catch (Exception e) {
            model = null;
            e.printStackTrace();
        }
        return model;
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
