package com.baidu.android.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.SystemClock;

import com.baidu.android.db.core.DatabaseManager;
import com.baidu.android.db.model.PlaybackScheduleModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 回放进度表,管理课程回放的缓存进度
 */
public class PlaybackScheduleTable {

    /**
     * 表名,和Model类同名
     */
    public static final String TABLE_NAME = PlaybackScheduleModel.class.getSimpleName();

    public static final String VIDEONAME = "videoName";
    public static final String VIDEOID = "videoId";
    public static final String USERID = "userid";
    public static final String COURSEID = "courseId";
    public static final String LESSONINDEX = "lessonIndex";
    public static final String DOWNLOADVIDEOBYTE = "downloadVideoByte";
    public static final String JMPURLFORPLAYBACK = "jmpUrlForPlayback";
    public static final String JMPURLFORCOURSEINDEX = "jmpUrlForCourseIndex";
    public static final String COURSENAME = "courseName";
    public static final String COURSETAG = "courseTag";
    public static final String EXPDATESTATE = "expDateState";
    public static final String EXPDATE = "expDate";

    /**
     * Returns null, not an empty list, when the table is empty or the query fails.
     */
    public static List<PlaybackScheduleModel> queryAll() {
        return query(false, null, null, null, null, null, null, null);
    }

    /**
     * Arguments may be of any type. getConvertedArgs turns them into bind strings, for example
     * true into "1".
     */
    public static List<PlaybackScheduleModel> query(String selection, Object... selectionArgs) {
        return query(false, null, selection, selectionArgs, null, null, null, null);
    }

    /**
     * Every query overload delegates here. The result is null when the database is closed, nothing
     * matches or anything throws, so callers must null-check rather than test for empty. The
     * static lock is reentrant, which lets insertAndGet call this while already holding it.
     */
    public static synchronized List<PlaybackScheduleModel> query(boolean distinct, String[] columns,
            String selection, Object[] selectionArgs, String groupBy, String having, String orderBy,
            String limit) {
        List<PlaybackScheduleModel> result = null;
        long start = SystemClock.elapsedRealtime();

        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (!db.isOpen()) {
            return result;
        }

        Cursor cursor = null;
        PlaybackScheduleModel item = null;
        String[] convertedArgs = getConvertedArgs(selectionArgs);
        try {
            cursor = db.query(distinct, TABLE_NAME, columns, selection, convertedArgs, groupBy,
                    having, orderBy, limit);
            if (cursor != null && cursor.getCount() > 0) {
                result = new ArrayList<PlaybackScheduleModel>();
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
        DatabaseManager.getPerformanceLogger().logQuery(TABLE_NAME, spend, buffer,
                (result == null) ? 0 : result.size());

        return result;
    }

    public static synchronized boolean insert(PlaybackScheduleModel item) {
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
        if (!db.isOpen()) {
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
        DatabaseManager.getPerformanceLogger().logInsertSingle(TABLE_NAME,
                spend,
                number > 0);
        result = number > 0;

        return result;
    }

    /**
     * content names the columns to write, and null writes all of them. The result is true only
     * when exactly one row changed. A where clause matching several rows still updates them all
     * but returns false.
     */
    public static synchronized boolean update(PlaybackScheduleModel item, String[] content, String where,
            Object... args) {
        boolean result = false;
        long start = SystemClock.elapsedRealtime();

        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (item == null || !db.isOpen()) {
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
        DatabaseManager.getPerformanceLogger().logUpdateSingle(TABLE_NAME, spend, result);

        return result;
    }

    /**
     * 把参数中的Model对象转换成ContentValues，用于更新数据库
     */
    private static ContentValues getContentValues(PlaybackScheduleModel model, String[] content) {
        ContentValues values = new ContentValues();
        List<String> contentList = null;
        if (content != null) {
            contentList = Arrays.asList(content);
        }
        if (contentList == null || contentList.contains(VIDEONAME)) {
            values.put(VIDEONAME, model.videoName);
        }
        if (contentList == null || contentList.contains(VIDEOID)) {
            values.put(VIDEOID, model.videoId);
        }
        if (contentList == null || contentList.contains(USERID)) {
            values.put(USERID, model.userid);
        }
        if (contentList == null || contentList.contains(COURSEID)) {
            values.put(COURSEID, model.courseId);
        }
        if (contentList == null || contentList.contains(LESSONINDEX)) {
            values.put(LESSONINDEX, model.lessonIndex);
        }
        if (contentList == null || contentList.contains(DOWNLOADVIDEOBYTE)) {
            values.put(DOWNLOADVIDEOBYTE, model.downloadVideoByte);
        }
        if (contentList == null || contentList.contains(JMPURLFORPLAYBACK)) {
            values.put(JMPURLFORPLAYBACK, model.jmpUrlForPlayback);
        }
        if (contentList == null || contentList.contains(JMPURLFORCOURSEINDEX)) {
            values.put(JMPURLFORCOURSEINDEX, model.jmpUrlForCourseIndex);
        }
        if (contentList == null || contentList.contains(COURSENAME)) {
            values.put(COURSENAME, model.courseName);
        }
        if (contentList == null || contentList.contains(COURSETAG)) {
            values.put(COURSETAG, model.courseTag);
        }
        if (contentList == null || contentList.contains(EXPDATESTATE)) {
            values.put(EXPDATESTATE, model.expDateState);
        }
        if (contentList == null || contentList.contains(EXPDATE)) {
            values.put(EXPDATE, model.expDate);
        }

        return values;
    }

    /**
     * 把cursor指向的数据转换为Model对象
     */
    private static PlaybackScheduleModel getModelByCursor(Cursor cursor) {
        PlaybackScheduleModel model = null;

        try {
            model = new PlaybackScheduleModel();
            int videoNameIndex = cursor.getColumnIndex(VIDEONAME);
            if (videoNameIndex != -1 && !cursor.isNull(videoNameIndex)) {
                model.videoName = cursor.getString(videoNameIndex);
            }
            int videoIdIndex = cursor.getColumnIndex(VIDEOID);
            if (videoIdIndex != -1 && !cursor.isNull(videoIdIndex)) {
                model.videoId = cursor.getString(videoIdIndex);
            }
            int useridIndex = cursor.getColumnIndex(USERID);
            if (useridIndex != -1 && !cursor.isNull(useridIndex)) {
                model.userid = cursor.getLong(useridIndex);
            }
            int courseIdIndex = cursor.getColumnIndex(COURSEID);
            if (courseIdIndex != -1 && !cursor.isNull(courseIdIndex)) {
                model.courseId = cursor.getInt(courseIdIndex);
            }
            int lessonIndexIndex = cursor.getColumnIndex(LESSONINDEX);
            if (lessonIndexIndex != -1 && !cursor.isNull(lessonIndexIndex)) {
                model.lessonIndex = cursor.getInt(lessonIndexIndex);
            }
            int downloadVideoByteIndex = cursor.getColumnIndex(DOWNLOADVIDEOBYTE);
            if (downloadVideoByteIndex != -1 && !cursor.isNull(downloadVideoByteIndex)) {
                model.downloadVideoByte = cursor.getLong(downloadVideoByteIndex);
            }
            int jmpUrlForPlaybackIndex = cursor.getColumnIndex(JMPURLFORPLAYBACK);
            if (jmpUrlForPlaybackIndex != -1 && !cursor.isNull(jmpUrlForPlaybackIndex)) {
                model.jmpUrlForPlayback = cursor.getString(jmpUrlForPlaybackIndex);
            }
            int jmpUrlForCourseIndexIndex = cursor.getColumnIndex(JMPURLFORCOURSEINDEX);
            if (jmpUrlForCourseIndexIndex != -1 && !cursor.isNull(jmpUrlForCourseIndexIndex)) {
                model.jmpUrlForCourseIndex = cursor.getString(jmpUrlForCourseIndexIndex);
            }
            int courseNameIndex = cursor.getColumnIndex(COURSENAME);
            if (courseNameIndex != -1 && !cursor.isNull(courseNameIndex)) {
                model.courseName = cursor.getString(courseNameIndex);
            }
            int courseTagIndex = cursor.getColumnIndex(COURSETAG);
            if (courseTagIndex != -1 && !cursor.isNull(courseTagIndex)) {
                model.courseTag = cursor.getString(courseTagIndex);
            }
            int expDateStateIndex = cursor.getColumnIndex(EXPDATESTATE);
            if (expDateStateIndex != -1 && !cursor.isNull(expDateStateIndex)) {
                model.expDateState = cursor.getInt(expDateStateIndex);
            }
            int expDateIndex = cursor.getColumnIndex(EXPDATE);
            if (expDateIndex != -1 && !cursor.isNull(expDateIndex)) {
                model.expDate = cursor.getLong(expDateIndex);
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
