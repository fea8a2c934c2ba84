/*
 * Tests the IM database tables on a Robolectric SQLite database opened through DatabaseManager.
 * setUp recreates one message table from the IMMessageModel class and empties the session and
 * key-value tables, so each test starts from blank tables. The first test writes messages using
 * IMMessageTable's ContentValues and reads them back through a cursor. The second inserts rows
 * with IMSessionTable and MapdataTable, updates them through an explicit column list and queries
 * them with a where clause.
 */
package com.baidu.homework.imsdk.common.db.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.android.db.core.DatabaseCreator;
import com.baidu.homework.imsdk.common.db.core.DatabaseManager;
import com.baidu.homework.imsdk.common.db.model.IMMessageModel;
import com.baidu.homework.imsdk.common.db.model.IMSessionModel;
import com.baidu.homework.imsdk.common.db.model.MapdataModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The IM store the class chat rests on: a session's message table, sessions and version keys. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IMMessageTableTest {

    /**
     * The ids are appended as text: "IMMessageModel" + 20001 + 7001 gives IMMessageModel200017001,
     * with 7001 being the session the helper below writes to.
     */
    private static final String TABLE = "IMMessageModel" + 20001 + 7001;

    @Before
    public void setUp() {
        DatabaseManager.init((Application) RuntimeEnvironment.getApplication());
        SQLiteDatabase db = DatabaseManager.getDatabase();
        // Dropping and recreating leaves an empty table whose row numbering starts again, and the
        // first test's check for id 2 depends on that.
        DatabaseCreator.dropTable(db, TABLE);
        DatabaseCreator.createTable(db, IMMessageModel.class, TABLE);
        // These two tables are only emptied, not recreated.
        db.execSQL("DELETE FROM IMSessionModel");
        db.execSQL("DELETE FROM MapdataModel");
    }

    private static IMMessageModel message(long msgid, String content) {
        IMMessageModel model = new IMMessageModel();
        model.type = 1001;
        model.msgid = msgid;
        model.session = 7001;
        model.sender = 30001;
        model.content = content;
        model.isTeacherSender = 1;
        return model;
    }

    @Test
    public void messagesOfASessionGetTheirOwnIdsAndReadBackNewestFirst() {
        SQLiteDatabase db = DatabaseManager.getDatabase();
        // every new message has id 0; the table numbers them
        assertTrue(db.insertOrThrow(TABLE, null, IMMessageTable.getContentValues(message(1, "同学们好"), null)) > 0);
        // The second insert into the fresh table gets id 2 and is read back below as the newest
        // message.
        assertTrue(db.insertOrThrow(TABLE, null, IMMessageTable.getContentValues(message(2, "今晚七点上课"), null)) > 0);

        // The session argument is converted by getConvertedArgs; ordering by id descending with a
        // limit of 10 puts the last insert in the first row.
        Cursor cursor = db.query(false, TABLE, null, "session = ? ", IMMessageTable.getConvertedArgs(7001L), null, null, "id DESC", "10");
        cursor.moveToNext();
        IMMessageModel newest = IMMessageTable.getModelByCursor(cursor);
        cursor.close();
        assertEquals("今晚七点上课", newest.content);
        assertEquals(2, newest.id);
        // The teacher flag survives the round trip as 1.
        assertEquals(1, newest.isTeacherSender);
    }

    @Test
    public void sessionsAndVersionKeysAreQueriedAndUpdatedByTheirColumns() {
        IMSessionModel session = new IMSessionModel();
        session.sid = 7001;
        session.userid = 20001;
        session.name = "初二数学群";
        assertTrue(IMSessionTable.insert(session));
        session.name = "初二数学1班";
        session.unread = 3;
        session.school = "不写入";
        // Only the listed columns are written: name and unread change, school is not listed and
        // keeps its null, and the empty entry is expected not to make the update fail.
        assertTrue(IMSessionTable.update(session, new String[]{"name", "unread", ""}, "sid = 7001 and userid = 20001"));
        IMSessionModel row = IMSessionTable.query("sid = 7001 and userid = 20001").get(0);
        assertEquals("初二数学1班", row.name);
        assertEquals(3, row.unread);
        assertEquals(null, row.school);

        // A key-value row holding a version string under a per-user key.
        MapdataTable.insert(new MapdataModel("lastVersion_im_20001", "0"));
        // The row is found by key, and both value and key are rewritten; value becomes 42.
        assertTrue(MapdataTable.update(new MapdataModel("lastVersion_im_20001", "42"), new String[]{"value", "key"}, "key = 'lastVersion_im_20001'"));
        List<MapdataModel> stored = MapdataTable.query("key = 'lastVersion_im_20001'");
        assertEquals("42", stored.get(0).value);
    }
}
