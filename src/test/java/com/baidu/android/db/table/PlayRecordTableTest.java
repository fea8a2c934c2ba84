package com.baidu.android.db.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.baidu.android.db.core.DatabaseManager;
import com.baidu.android.db.model.PlayRecordModel;
import com.baidu.android.db.model.PlaybackScheduleModel;
import com.baidu.android.db.model.SystemDownloadTaskModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The play-record, playback-schedule and download-task tables as their managers use them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayRecordTableTest {

    @Before
    public void setUp() {
        DatabaseManager.init(RuntimeEnvironment.getApplication());
        PlayRecordTable.deleteAll();
        SystemDownloadTaskTable.delete(null);
        DatabaseManager.getDatabase().execSQL("DELETE FROM PlaybackScheduleModel");
    }

    private static PlayRecordModel record(int lessonId, long userid, String baseUrl) {
        PlayRecordModel model = new PlayRecordModel();
        model.lessonId = lessonId;
        model.userid = userid;
        model.baseUrl = baseUrl;
        model.name = "第" + lessonId + "讲";
        model.duration = 3600;
        return model;
    }

    @Test
    public void insertAndGetReadsTheRowBackAndQueriesMatchByLessonAndUser() {
        PlayRecordModel stored = PlayRecordTable.insertAndGet(record(7, 42L, "http://v/7"));
        assertNotNull(stored);
        assertEquals("http://v/7", stored.baseUrl);
        assertEquals(3600, stored.duration);
        PlayRecordTable.insertAndGet(record(8, 42L, "http://v/8"));

        List<PlayRecordModel> found = PlayRecordTable.query("lessonId=? and userid=? ", 7, 42L);
        assertEquals(1, found.size());
        assertEquals("第7讲", found.get(0).name);
        // no match gives null, not an empty list
        assertNull(PlayRecordTable.query("lessonId=? and userid=? ", 7, 43L));
    }

    @Test
    public void updateWritesOnlyTheListedColumnsAndReportsOneRow() {
        PlayRecordTable.insertAndGet(record(7, 42L, "http://v/7"));
        PlayRecordModel change = record(7, 42L, "http://changed");
        change.playDuration = 120;
        change.name = "改名";

        assertTrue(PlayRecordTable.update(change, new String[]{PlayRecordTable.PLAYDURATION}, "lessonId=? and userid = ?", 7, 42L));
        PlayRecordModel row = PlayRecordTable.query("lessonId=?", 7).get(0);
        assertEquals(120, row.playDuration);
        assertEquals("第7讲", row.name);
        assertEquals("http://v/7", row.baseUrl);
        // nothing matched: false
        assertFalse(PlayRecordTable.update(change, null, "lessonId=?", 99));
    }

    @Test
    public void booleanArgumentsMatchTheStoredFlag() {
        PlayRecordModel expired = record(1, 1L, "http://v/1");
        expired.notCanWatch = true;
        expired.toast = "已过期";
        PlayRecordTable.insert(expired);
        PlayRecordTable.insert(record(2, 1L, "http://v/2"));

        List<PlayRecordModel> rows = PlayRecordTable.query("notCanWatch=?", true);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).notCanWatch);
        assertEquals("已过期", rows.get(0).toast);
        assertEquals(1, PlayRecordTable.query("notCanWatch=?", false).size());
    }

    @Test
    public void aMissingBaseUrlIsRefusedByInsertAndThrownByInsertAndGet() {
        assertFalse(PlayRecordTable.insert(record(3, 1L, null)));
        try {
            PlayRecordTable.insertAndGet(record(3, 1L, null));
            throw new AssertionError("the NOT NULL column must be enforced");
        } catch (android.database.SQLException expected) {
        }
        assertNull(PlayRecordTable.queryAll());
        assertEquals(0, PlayRecordTable.delete("lessonId=?", 3));
        // the failed insert leaves no transaction open: a later write is kept
        assertNotNull(PlayRecordTable.insertAndGet(record(4, 1L, "http://v/4")));
        assertFalse(DatabaseManager.getDatabase().inTransaction());
        assertEquals(1, PlayRecordTable.queryAll().size());
    }

    @Test
    public void playbackScheduleRowsAreFoundAndUpdatedByVideoId() {
        PlaybackScheduleModel model = new PlaybackScheduleModel();
        model.videoId = "9001";
        model.userid = 42L;
        model.courseId = 5;
        model.downloadVideoByte = 1024;
        assertTrue(PlaybackScheduleTable.insert(model));

        model.downloadVideoByte = 4096;
        model.courseName = "不应写入";
        assertTrue(PlaybackScheduleTable.update(model, new String[]{"downloadVideoByte"}, "videoId=?", 9001));
        PlaybackScheduleModel row = PlaybackScheduleTable.query("videoId=? and userid = ?", "9001", 42L).get(0);
        assertEquals(4096, row.downloadVideoByte);
        assertNull(row.courseName);
        assertEquals(1, PlaybackScheduleTable.queryAll().size());
    }

    @Test
    public void downloadTasksAreReplacedByIdAndOldOnesDeleted() {
        SystemDownloadTaskModel task = new SystemDownloadTaskModel();
        task.id = 11;
        task.url = "http://f/a.pdf";
        task.time = 1000L;
        assertTrue(SystemDownloadTaskTable.replace(task));
        task.url = "http://f/b.pdf";
        assertTrue(SystemDownloadTaskTable.replace(task));
        SystemDownloadTaskModel recent = new SystemDownloadTaskModel();
        recent.id = 12;
        recent.time = 5000L;
        SystemDownloadTaskTable.replace(recent);

        // the same id replaced its row, and only the task older than the cut is deleted
        assertEquals(1, SystemDownloadTaskTable.delete("time<?", 2000L));
        assertEquals(1, SystemDownloadTaskTable.delete(null));
    }
}
