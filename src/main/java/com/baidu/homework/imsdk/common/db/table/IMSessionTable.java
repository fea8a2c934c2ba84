package com.baidu.homework.imsdk.common.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.SystemClock;
import android.util.Log;

import com.baidu.homework.imsdk.common.db.core.DatabaseManager;
import com.baidu.homework.imsdk.common.db.model.IMSessionModel;

import java.util.ArrayList;
import java.util.Arrays;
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
     * Arguments may be of any type. getConvertedArgs turns them into bind strings, for example
     * true into "1".
     */
    public static List<IMSessionModel> query(String selection, Object... selectionArgs) {
        return query(false, null, selection, selectionArgs, null, null, null, null);
    }

    public static List<IMSessionModel> query(String selection, Object[] selectionArgs,
            String orderBy) {
        return query(false, null, selection, selectionArgs, null, null, orderBy, null);
    }

    /**
     * Every query overload delegates here. The result is null when the database is closed, nothing
     * matches or anything throws, so callers must null-check rather than test for empty. The
     * static lock is reentrant, which lets insertAndGet call this while already holding it.
     */
    public static synchronized List<IMSessionModel> query(boolean distinct, String[] columns,
            String selection, Object[] selectionArgs, String groupBy, String having, String orderBy,
            String limit) {
        List<IMSessionModel> result = null;
        long start = SystemClock.elapsedRealtime();

        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (db == null || !db.isOpen()) {
            return result;
        }

        Cursor cursor = null;
        IMSessionModel item = null;
        String[] convertedArgs = getConvertedArgs(selectionArgs);
        try {
            cursor = db.query(distinct, TABLE_NAME, columns, selection, convertedArgs, groupBy,
                    having, orderBy, limit);
            if (cursor != null && cursor.getCount() > 0) {
                result = new ArrayList<IMSessionModel>();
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

    public static synchronized boolean insert(IMSessionModel item) {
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
        if (db == null || !db.isOpen()) {
            return result;
        }

        long number = -1;
        try {
            // Constraint failures are caught here and reported as false instead of propagating.
            number = db.insertOrThrow(TABLE_NAME, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long spend = SystemClock.elapsedRealtime() - start;
        Log.d(TABLE_NAME, "InsertSingle " + spend + " " + (number > 0));
        result = number > 0;

        return result;
    }

    /**
     * content names the columns to write, and null writes all of them. The result is true only
     * when exactly one row changed. A where clause matching several rows still updates them all
     * but returns false.
     */
    public static synchronized boolean update(IMSessionModel item, String[] content, String where,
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
    private static ContentValues getContentValues(IMSessionModel model, String[] content) {
        ContentValues values = new ContentValues();
        List<String> contentList = null;
        if (content != null) {
            contentList = Arrays.asList(content);
        }
        if (contentList == null || contentList.contains("sid")) {
            values.put("sid", model.sid);
        }
        if (contentList == null || contentList.contains("userid")) {
            values.put("userid", model.userid);
        }
        if (contentList == null || contentList.contains("name")) {
            values.put("name", model.name);
        }
        if (contentList == null || contentList.contains("avatar")) {
            values.put("avatar", model.avatar);
        }
        if (contentList == null || contentList.contains("upatetime")) {
            values.put("upatetime", model.upatetime);
        }
        if (contentList == null || contentList.contains("unread")) {
            values.put("unread", model.unread);
        }
        if (contentList == null || contentList.contains("status")) {
            values.put("status", model.status);
        }
        if (contentList == null || contentList.contains("msgid")) {
            values.put("msgid", model.msgid);
        }
        if (contentList == null || contentList.contains("school")) {
            values.put("school", model.school);
        }
        if (contentList == null || contentList.contains("course")) {
            values.put("course", model.course);
        }
        if (contentList == null || contentList.contains("type")) {
            values.put("type", model.type);
        }
        if (contentList == null || contentList.contains("noticeText")) {
            values.put("noticeText", model.noticeText);
        }
        if (contentList == null || contentList.contains("silenced")) {
            values.put("silenced", model.silenced);
        }
        if (contentList == null || contentList.contains("disturb")) {
            values.put("disturb", model.disturb);
        }
        if (contentList == null || contentList.contains("lession")) {
            values.put("lession", model.lession);
        }
        if (contentList == null || contentList.contains("onlyteacher")) {
            values.put("onlyteacher", model.onlyteacher);
        }
        if (contentList == null || contentList.contains("openTime")) {
            values.put("openTime", model.openTime);
        }
        if (contentList == null || contentList.contains("version")) {
            values.put("version", model.version);
        }
        if (contentList == null || contentList.contains("groupNum")) {
            values.put("groupNum", model.groupNum);
        }
        if (contentList == null || contentList.contains("backUp1")) {
            values.put("backUp1", model.backUp1);
        }
        if (contentList == null || contentList.contains("backUp2")) {
            values.put("backUp2", model.backUp2);
        }
        if (contentList == null || contentList.contains("backUp3")) {
            values.put("backUp3", model.backUp3);
        }
        if (contentList == null || contentList.contains("backUp4")) {
            values.put("backUp4", model.backUp4);
        }
        if (contentList == null || contentList.contains("backUp5")) {
            values.put("backUp5", model.backUp5);
        }
        if (contentList == null || contentList.contains("backUp6")) {
            values.put("backUp6", model.backUp6);
        }
        if (contentList == null || contentList.contains("backUp7")) {
            values.put("backUp7", model.backUp7);
        }
        if (contentList == null || contentList.contains("backUp8")) {
            values.put("backUp8", model.backUp8);
        }
        if (contentList == null || contentList.contains("backUp9")) {
            values.put("backUp9", model.backUp9);
        }
        if (contentList == null || contentList.contains("backUp10")) {
            values.put("backUp10", model.backUp10);
        }
        if (contentList == null || contentList.contains("emergentNoticeText")) {
            values.put("emergentNoticeText", model.emergentNoticeText);
        }

        return values;
    }

    /**
     * 把cursor指向的数据转换为Model对象
     */
    private static IMSessionModel getModelByCursor(Cursor cursor) {
        IMSessionModel model = null;

        try {
            model = new IMSessionModel();
            int sidIndex = cursor.getColumnIndex("sid");
            if (sidIndex != -1 && !cursor.isNull(sidIndex)) {
                model.sid = cursor.getLong(sidIndex);
            }
            int useridIndex = cursor.getColumnIndex("userid");
            if (useridIndex != -1 && !cursor.isNull(useridIndex)) {
                model.userid = cursor.getLong(useridIndex);
            }
            int nameIndex = cursor.getColumnIndex("name");
            if (nameIndex != -1 && !cursor.isNull(nameIndex)) {
                model.name = cursor.getString(nameIndex);
            }
            int avatarIndex = cursor.getColumnIndex("avatar");
            if (avatarIndex != -1 && !cursor.isNull(avatarIndex)) {
                model.avatar = cursor.getString(avatarIndex);
            }
            int upatetimeIndex = cursor.getColumnIndex("upatetime");
            if (upatetimeIndex != -1 && !cursor.isNull(upatetimeIndex)) {
                model.upatetime = cursor.getLong(upatetimeIndex);
            }
            int unreadIndex = cursor.getColumnIndex("unread");
            if (unreadIndex != -1 && !cursor.isNull(unreadIndex)) {
                model.unread = cursor.getInt(unreadIndex);
            }
            int statusIndex = cursor.getColumnIndex("status");
            if (statusIndex != -1 && !cursor.isNull(statusIndex)) {
                model.status = cursor.getInt(statusIndex);
            }
            int msgidIndex = cursor.getColumnIndex("msgid");
            if (msgidIndex != -1 && !cursor.isNull(msgidIndex)) {
                model.msgid = cursor.getLong(msgidIndex);
            }
            int schoolIndex = cursor.getColumnIndex("school");
            if (schoolIndex != -1 && !cursor.isNull(schoolIndex)) {
                model.school = cursor.getString(schoolIndex);
            }
            int courseIndex = cursor.getColumnIndex("course");
            if (courseIndex != -1 && !cursor.isNull(courseIndex)) {
                model.course = cursor.getString(courseIndex);
            }
            int typeIndex = cursor.getColumnIndex("type");
            if (typeIndex != -1 && !cursor.isNull(typeIndex)) {
                model.type = cursor.getInt(typeIndex);
            }
            int noticeTextIndex = cursor.getColumnIndex("noticeText");
            if (noticeTextIndex != -1 && !cursor.isNull(noticeTextIndex)) {
                model.noticeText = cursor.getString(noticeTextIndex);
            }
            int silencedIndex = cursor.getColumnIndex("silenced");
            if (silencedIndex != -1 && !cursor.isNull(silencedIndex)) {
                model.silenced = cursor.getInt(silencedIndex);
            }
            int disturbIndex = cursor.getColumnIndex("disturb");
            if (disturbIndex != -1 && !cursor.isNull(disturbIndex)) {
                model.disturb = cursor.getInt(disturbIndex);
            }
            int lessionIndex = cursor.getColumnIndex("lession");
            if (lessionIndex != -1 && !cursor.isNull(lessionIndex)) {
                model.lession = cursor.getString(lessionIndex);
            }
            int onlyteacherIndex = cursor.getColumnIndex("onlyteacher");
            if (onlyteacherIndex != -1 && !cursor.isNull(onlyteacherIndex)) {
                model.onlyteacher = cursor.getInt(onlyteacherIndex);
            }
            int openTimeIndex = cursor.getColumnIndex("openTime");
            if (openTimeIndex != -1 && !cursor.isNull(openTimeIndex)) {
                model.openTime = cursor.getLong(openTimeIndex);
            }
            int versionIndex = cursor.getColumnIndex("version");
            if (versionIndex != -1 && !cursor.isNull(versionIndex)) {
                model.version = cursor.getLong(versionIndex);
            }
            int groupNumIndex = cursor.getColumnIndex("groupNum");
            if (groupNumIndex != -1 && !cursor.isNull(groupNumIndex)) {
                model.groupNum = cursor.getInt(groupNumIndex);
            }
            int backUp1Index = cursor.getColumnIndex("backUp1");
            if (backUp1Index != -1 && !cursor.isNull(backUp1Index)) {
                model.backUp1 = cursor.getString(backUp1Index);
            }
            int backUp2Index = cursor.getColumnIndex("backUp2");
            if (backUp2Index != -1 && !cursor.isNull(backUp2Index)) {
                model.backUp2 = cursor.getString(backUp2Index);
            }
            int backUp3Index = cursor.getColumnIndex("backUp3");
            if (backUp3Index != -1 && !cursor.isNull(backUp3Index)) {
                model.backUp3 = cursor.getString(backUp3Index);
            }
            int backUp4Index = cursor.getColumnIndex("backUp4");
            if (backUp4Index != -1 && !cursor.isNull(backUp4Index)) {
                model.backUp4 = cursor.getString(backUp4Index);
            }
            int backUp5Index = cursor.getColumnIndex("backUp5");
            if (backUp5Index != -1 && !cursor.isNull(backUp5Index)) {
                model.backUp5 = cursor.getString(backUp5Index);
            }
            int backUp6Index = cursor.getColumnIndex("backUp6");
            if (backUp6Index != -1 && !cursor.isNull(backUp6Index)) {
                model.backUp6 = cursor.getString(backUp6Index);
            }
            int backUp7Index = cursor.getColumnIndex("backUp7");
            if (backUp7Index != -1 && !cursor.isNull(backUp7Index)) {
                model.backUp7 = cursor.getString(backUp7Index);
            }
            int backUp8Index = cursor.getColumnIndex("backUp8");
            if (backUp8Index != -1 && !cursor.isNull(backUp8Index)) {
                model.backUp8 = cursor.getString(backUp8Index);
            }
            int backUp9Index = cursor.getColumnIndex("backUp9");
            if (backUp9Index != -1 && !cursor.isNull(backUp9Index)) {
                model.backUp9 = cursor.getString(backUp9Index);
            }
            int backUp10Index = cursor.getColumnIndex("backUp10");
            if (backUp10Index != -1 && !cursor.isNull(backUp10Index)) {
                model.backUp10 = cursor.getString(backUp10Index);
            }
            int emergentNoticeTextIndex = cursor.getColumnIndex("emergentNoticeText");
            if (emergentNoticeTextIndex != -1 && !cursor.isNull(emergentNoticeTextIndex)) {
                model.emergentNoticeText = cursor.getString(emergentNoticeTextIndex);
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
