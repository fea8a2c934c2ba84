/*
 * Stores string settings keyed by group and name in a private SQLite database, with an in-memory
 * cache in front of it. The singleton constructor opens the database, creates or migrates the
 * config table to schema version 2, and compiles the statements that later calls reuse. Reads
 * check the cache first, then query the table and cache any hit. Writes update the cache, upsert
 * the row and post a MapConfigEvent. While logged in, both reads and writes append getServerTime()
 * to the group, so logged-in and logged-out values never share a row.
 */
package com.baidu.homework.livecommon.util;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.baidu.homework.eventbus.events.EventBus;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;

public class LiveMapConfig {
  /**
   * Created eagerly when the class loads; getInstance only builds a new one if this is still null.
   */
  private static LiveMapConfig INSTANCE = new LiveMapConfig();
  private SQLiteDatabase database;

  private LiveMapConfig() {
    try {
      database = LiveCommon.getApplication().openOrCreateDatabase("live_map_config.db", Context.MODE_PRIVATE, null);

      // A fresh database file reports version 0, so case 0 only creates the table. Case 1 deletes
      // old rows. Both cases end at version 2, and a file already at 2 skips the switch.
      int version = database.getVersion();
      switch (version) {
        case 0:
          database.execSQL("CREATE TABLE IF NOT EXISTS config (groupName VARCHAR, name VARCHAR, value VARCHAR, PRIMARY KEY(groupName, name) )");
          break;

        case 1:
          database.beginTransaction();
          // Parameter 2 is bound once to "/%" and stays bound across every execute below. Only
          // parameter 1 is rebound, so each execute deletes rows with that name whose group starts
          // with "/".
          SQLiteStatement statement = database.compileStatement("DELETE FROM config WHERE name = ? AND groupName LIKE ?");
          statement.bindString(2, "/%");
          statement.bindString(1, "Size");
          statement.execute();
          statement.bindString(1, "Title");
          statement.execute();
          statement.bindString(1, "Language");
          statement.execute();
          statement.bindString(1, "Encoding");
          statement.execute();
          statement.bindString(1, "AuthorSortKey");
          statement.execute();
          statement.bindString(1, "AuthorDisplayName");
          statement.execute();
          statement.bindString(1, "EntriesNumber");
          statement.execute();
          statement.bindString(1, "TagList");
          statement.execute();
          statement.bindString(1, "Sequence");
          statement.execute();
          statement.bindString(1, "Number in seq");
          statement.execute();

          // Also removes every row whose name starts with "Entry" in groups that start with "/".
          database.execSQL("DELETE FROM config WHERE name LIKE 'Entry%' AND groupName LIKE '/%'");

          // Marking the transaction successful before endTransaction makes the deletions commit;
          // without it they would roll back.
          database.setTransactionSuccessful();
          database.endTransaction();

          // Runs after endTransaction because SQLite cannot VACUUM inside a transaction; it
          // shrinks the file after the deletions.
          database.execSQL("VACUUM");
      }
      database.setVersion(2);

      // Compiled once. Their bindings are shared state, which is why every public accessor is
      // synchronized on this instance.
      queryStatement = database.compileStatement("SELECT value FROM config WHERE groupName = ? AND name = ?");
      upsertStatement = database.compileStatement("INSERT OR REPLACE INTO config (groupName, name, value) VALUES (?, ?, ?)");
      deleteStatement = database.compileStatement("DELETE FROM config WHERE groupName = ? AND name = ?");
      deleteGroupStatement = database.compileStatement("DELETE FROM config WHERE groupName = ?");
    } catch (SQLException ex) {
      ex.printStackTrace();
    }
  }

  public static LiveMapConfig getInstance() {
    if (INSTANCE == null) {
      INSTANCE = new LiveMapConfig();
    }
    return INSTANCE;
  }

  /**
   * Both a null and an empty stored value give defaultValue. A stored "42" returns 42, and a
   * non-numeric value throws NumberFormatException.
   */
  public synchronized int getInt(String groupName, String name, int defaultValue) {
    String value = getString(groupName, name);
    return !TextUtils.isEmpty(value) ? Integer.parseInt(value) : defaultValue;
  }

  /**
   * Boolean.parseBoolean returns true only for "true" in any case, so a stored "yes" reads as
   * false.
   */
  public synchronized boolean getBoolean(String groupName, String name, boolean defaultValue) {
    String value = getString(groupName, name);
    return !TextUtils.isEmpty(value) ? Boolean.parseBoolean(value) : defaultValue;
  }

  /**
   * Returns "" when the group or the name is empty, null when no row exists, and otherwise the
   * stored value, which may come from the cache.
   */
  public synchronized String getString(String groupName, String name) {
    String ret = "";
    if (!TextUtils.isEmpty(groupName) && !TextUtils.isEmpty(name)) {
      if (LiveCommon.getInstance().isLogin()) {
        // When logged in, the user's uid (getServerTime) is appended to the group, so reads and
        // writes use different groups than when logged out.
        groupName += LiveCommon.getInstance().getServerTime();
      }

      //缓存首先读
      if (cache.containsKey(groupName)) {
        HashMap<String, String> temp = cache.get(groupName);
        if (temp.containsKey(name)) {
          return temp.get(name);
        }
      }

      queryStatement.bindString(1, groupName);
      queryStatement.bindString(2, name);
      try {
        // simpleQueryForString throws SQLiteDoneException, a subclass of SQLException, when no row
        // matches. A missing key therefore returns null, nothing is cached, and the next read
        // queries again.
        ret = queryStatement.simpleQueryForString();

        //数据库中查询到，缓存处理
        if (cache.containsKey(groupName)) {
          HashMap<String, String> temp = cache.get(groupName);
          temp.put(name, ret);
        } else {
          HashMap<String, String> temp = new HashMap<String, String>();
          temp.put(name, ret);
          cache.put(groupName, temp);
        }
      } catch (SQLException e) {
        ret = null;
      }
    }
    return ret;
  }

  public synchronized void putLong(String groupName, String name, long value) {
    // Stored as decimal text, e.g. 5 becomes "5".
    putString(groupName, name, String.valueOf(value));
  }

  public synchronized void putBoolean(String groupName, String name, boolean value) {
    putString(groupName, name, String.valueOf(value));
  }

  public synchronized void putString(String groupName, String name, String value) {
    // A null value is ignored, but an empty string is stored and later reads back as the default
    // through getInt or getBoolean.
    if (!TextUtils.isEmpty(groupName) && !TextUtils.isEmpty(name) && value != null) {
      if (LiveCommon.getInstance().isLogin()) {
        groupName += LiveCommon.getInstance().getServerTime();
      }

      //缓存处理
      if (cache.containsKey(groupName)) {
        HashMap<String, String> temp = cache.get(groupName);
        temp.put(name, value);
      } else {
        HashMap<String, String> temp = new HashMap<String, String>();
        temp.put(name, value);
        cache.put(groupName, temp);
      }

      upsertStatement.bindString(1, groupName);
      upsertStatement.bindString(2, name);
      upsertStatement.bindString(3, value);
      try {
        upsertStatement.execute();
        // The event is posted only after a successful upsert and carries the group with any login
        // suffix.
        postChange(groupName, name, value);
      } catch (SQLException e) {
      }
    }
  }

  private void postChange(String groupName, String name, String value) {
    if (!TextUtils.isEmpty(groupName) && !TextUtils.isEmpty(name)) {
      EventBus.post(new MapConfigEvent(groupName, name, value));
    }
  }

  /**
   * Maps group to name to value, holding only entries read or written in this process; nothing is
   * ever evicted.
   */
  private HashMap<String, HashMap<String, String>> cache = new HashMap<String, HashMap<String, String>>();

  private SQLiteStatement queryStatement;
  private SQLiteStatement upsertStatement;
  private SQLiteStatement deleteStatement;
  private SQLiteStatement deleteGroupStatement;


}
