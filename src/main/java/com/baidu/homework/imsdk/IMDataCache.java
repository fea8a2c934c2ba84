/*
 * Keeps per-user flag values (at, adduca, homework and push status) in in-memory maps backed by
 * the key/value rows of MapdataTable, and wraps SQLite access for messages, users and sessions.
 * Flag getters look in the map first, then query the table, and if nothing is stored they insert a
 * default row so the next read finds it; setters write each change through to the table. Every
 * key, message table name and userid filter is built from getCurrentUserId. Messages live in one
 * table per session, named IMMessageModel plus that id plus the session id, which addSession
 * creates when it inserts a new session row. Methods that use the raw database return false or an
 * empty result when it is not open, after calling ensureDatabaseOpen so a later call can succeed.
 */
package com.baidu.homework.imsdk;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.baidu.android.db.core.DatabaseCreator;
import com.baidu.homework.imsdk.common.db.core.DatabaseManager;
import com.baidu.homework.imsdk.common.db.model.IMMessageModel;
import com.baidu.homework.imsdk.common.db.model.IMSessionModel;
import com.baidu.homework.imsdk.common.db.model.IMUserModel;
import com.baidu.homework.imsdk.common.db.model.MapdataModel;
import com.baidu.homework.imsdk.common.db.table.IMMessageTable;
import com.baidu.homework.imsdk.common.db.table.IMSessionTable;
import com.baidu.homework.imsdk.common.db.table.IMUserTable;
import com.baidu.homework.imsdk.common.db.table.MapdataTable;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.util.LiveMapConfig;
import com.baidu.homework.livecommon.util.StringJoinUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IMDataCache {
	/**
	 * The instance is created eagerly, so getInstance only builds a new one if this field has been
	 * set to null.
	 */
	private static IMDataCache instance = new IMDataCache();

	public static IMDataCache getInstance() {
		if (instance == null) {
			instance = new IMDataCache();
		}
		return instance;
	}
    //私有化构造函数
    private IMDataCache() {
    }

	public static boolean enabled = true;

	// In-memory data.
	public HashMap<String, MapdataModel> atFlags = new HashMap<String, MapdataModel>();
	/**
	 * Each flag map is keyed by the full formatted string, for example adducaflag_7_42 for id 7
	 * and session 42, so entries for different ids and sessions never collide; the values are the
	 * same MapdataModel objects that were read from or inserted into the table.
	 */
	public HashMap<String, MapdataModel> adducaFlags = new HashMap<String, MapdataModel>();
	public HashMap<String, MapdataModel> homeworkFlags = new HashMap<String, MapdataModel>();
	public HashMap<String, MapdataModel> pushStatuses = new HashMap<String, MapdataModel>();
	/**
	 * Keyed by user id; only this map is read by the user lookup methods below.
	 */
	public HashMap<Long, IMUserModel> users = new HashMap<Long, IMUserModel>();
	public HashMap<Long, IMUserModel> secondaryUsers = new HashMap<Long, IMUserModel>();
	public HashMap<Long, IMMessageModel> messages = new HashMap<Long, IMMessageModel>();
	private long counter = 0;

	/**
	 * Does the same work as setFlag with dataType 2, and does nothing when no user is logged in.
	 */
	public void setAdducaFlag(long sessionID, long value) {
		if (!isUserReady()) {
			return;
		}
		String key = String.format("adducaflag_%d_%d", getCurrentUserId(), sessionID);
		String valueString = Long.toString(value);
		MapdataModel cache = adducaFlags.get(key);
		// On a cache miss the table is checked before inserting, so a value stored in an earlier
		// run is updated rather than duplicated.
		if (cache == null) {
			String where = "key = '" + key + "'";
			List<MapdataModel> mapdataModels = MapdataTable.query(where);
			if (mapdataModels != null && !mapdataModels.isEmpty()) {
				// found in the database.
				MapdataModel mapdataModel = mapdataModels.get(0);
				mapdataModel.value = valueString;
				adducaFlags.put(key, mapdataModel);
				where = "key = '" + mapdataModel.key + "'";
				// Writes both value and key columns to the row matched by key; the model is cached
				// first, so the map holds the new value even if this write fails.
				MapdataTable.update(mapdataModel, new String[]{"value", "key"}, where);
			} else {
				// not stored yet.
				MapdataModel mapdataModel = new MapdataModel();
				mapdataModel.key = key;
				mapdataModel.value = valueString;
				MapdataTable.insert(mapdataModel);
				adducaFlags.put(key, mapdataModel);
			}
		} else {
			// already cached.
			cache.value = valueString;
			String where = "key = '" + cache.key + "'";
			MapdataTable.update(cache, new String[]{"value", "key"}, where);
		}
	}
	/**
	 * dataType picks both the map and the key prefix: 1 selects at, 2 selects adduca, 3 and 4
	 * share homework, and any other value falls back to at.
	 */
	public void setFlag(int dataType,long sessionID, long value) {
		if (!isUserReady()) {
			return;
		}
        String key = "", formatDataType="atflag_%d_%d";
        HashMap<String, MapdataModel> flagDatas = atFlags;
        switch(dataType){
            case 1://at
                flagDatas = atFlags;
                formatDataType = "atflag_%d_%d";
                break;
            case 2://adduca
                flagDatas = adducaFlags;
                formatDataType = "adducaflag_%d_%d";
                break;
            // Types 3 and 4 produce the same key, so setting one overwrites the other for the same
            // session.
            case 3:
            case 4:
                flagDatas = homeworkFlags;
                formatDataType = "homeworkflag_%d_%d";
                break;
            default:
                flagDatas = atFlags;
                formatDataType = "atflag_%d_%d";break;
        }
        // For example dataType 2, id 7 and session 42 give the key adducaflag_7_42.
        key = String.format(formatDataType, getCurrentUserId(), sessionID);
		String valueString = Long.toString(value);
		MapdataModel cache = flagDatas.get(key);
		if (cache == null) {
			String where = "key = '" + key + "'";
			List<MapdataModel> mapdataModels = MapdataTable.query(where);
			if (mapdataModels != null && !mapdataModels.isEmpty()) {
				// found in the database.
				MapdataModel mapdataModel = mapdataModels.get(0);
				mapdataModel.value = valueString;
				flagDatas.put(key, mapdataModel);
				where = "key = '" + mapdataModel.key + "'";
				MapdataTable.update(mapdataModel, new String[]{"value", "key"}, where);
			} else {
				// not stored yet.
				MapdataModel mapdataModel = new MapdataModel();
				mapdataModel.key = key;
				mapdataModel.value = valueString;
				MapdataTable.insert(mapdataModel);
				flagDatas.put(key, mapdataModel);
			}
		} else {
			// already cached.
			cache.value = valueString;
			String where = "key = '" + cache.key + "'";
			MapdataTable.update(cache, new String[]{"value", "key"}, where);
		}
	}

	/**
	 * Returns -1 when no user is logged in, when nothing was stored before, or when the stored
	 * text does not parse as a long.
	 */
	public long getAdducaFlag(long sessionID) {
		if (!isUserReady()) {
			return -1;
		}
		String key = String.format("adducaflag_%d_%d", getCurrentUserId(), sessionID);
		MapdataModel mapdataModel = adducaFlags.get(key);
		if (mapdataModel == null) {
			String where = "key = '" + key + "'";
			List<MapdataModel> results = MapdataTable.query(where);
			if (results != null && !results.isEmpty()) {
				// found in the database.
				mapdataModel = results.get(0);
				adducaFlags.put(key, mapdataModel);
				// A row found in the table is cached even if its value cannot be parsed, and later
				// reads from the cache also fall back to -1.
				long value = -1;
				try {
					value = Long.parseLong(mapdataModel.value);
				} catch (Exception ignored) {
				}
				return value;
			} else {
				// not stored yet.
				mapdataModel = new MapdataModel();
				mapdataModel.key = key;
				mapdataModel.value = Long.toString(-1);
				MapdataTable.insert(mapdataModel);
				adducaFlags.put(key, mapdataModel);
				return -1;
			}
		} else {
			long value = -1;
			try {
				value = Long.parseLong(adducaFlags.get(key).value);
			} catch (Exception ignored) {
			}
			return value;
		}
	}

	/**
	 * Same write-through steps as setAdducaFlag, using the atflag prefix and the atFlags map.
	 */
	public void setAtFlag(long sessionID, long value) {
		if (!isUserReady()) {
			return;
		}
		String key = String.format("atflag_%d_%d", getCurrentUserId(), sessionID);
		String valueString = Long.toString(value);
		MapdataModel cache = atFlags.get(key);
		if (cache == null) {
			String where = "key = '" + key + "'";
			List<MapdataModel> mapdataModels = MapdataTable.query(where);
			if (mapdataModels != null && !mapdataModels.isEmpty()) {
				// found in the database.
				MapdataModel mapdataModel = mapdataModels.get(0);
				mapdataModel.value = valueString;
				atFlags.put(key, mapdataModel);
				where = "key = '" + mapdataModel.key + "'";
				MapdataTable.update(mapdataModel, new String[]{"value", "key"}, where);
			} else {
				// not stored yet.
				MapdataModel mapdataModel = new MapdataModel();
				mapdataModel.key = key;
				mapdataModel.value = valueString;
				MapdataTable.insert(mapdataModel);
				atFlags.put(key, mapdataModel);
			}
		} else {
			// already cached.
			cache.value = valueString;
			String where = "key = '" + cache.key + "'";
			MapdataTable.update(cache, new String[]{"value", "key"}, where);
		}
	}
	/**
	 * Same lookup as getAdducaFlag for the atflag prefix: -1 when logged out, missing or
	 * unparsable, and a -1 row is inserted on the first miss.
	 */
	public long getAtFlag(long sessionID) {
		if (!isUserReady()) {
			return -1;
		}
		String key = String.format("atflag_%d_%d", getCurrentUserId(), sessionID);
		MapdataModel mapdataModel = atFlags.get(key);
		if (mapdataModel == null) {
			String where = "key = '" + key + "'";
			List<MapdataModel> results = MapdataTable.query(where);
			if (results != null && !results.isEmpty()) {
				// found in the database.
				mapdataModel = results.get(0);
				atFlags.put(key, mapdataModel);
				long value = -1;
				try {
					value = Long.parseLong(mapdataModel.value);
				} catch (Exception ignored) {
				}
				return value;
			} else {
				// not stored yet.
				mapdataModel = new MapdataModel();
				mapdataModel.key = key;
				mapdataModel.value = Long.toString(-1);
				MapdataTable.insert(mapdataModel);
				atFlags.put(key, mapdataModel);
				return -1;
			}
		} else {
			long value = -1;
			try {
				value = Long.parseLong(atFlags.get(key).value);
			} catch (Exception ignored) {
			}
			return value;
		}
	}

	/**
	 * Unlike the flag getters, the default here is 1, returned when logged out, when nothing is
	 * stored or when the stored text is not an int.
	 */
	public int getPushStatus(long userId) {
		if (!isUserReady()) {
			return 1;
		}
		// The second number in the key is the userId argument, not a session id.
		String key = String.format("pushStatus_%d_%d", getCurrentUserId(), userId);
		MapdataModel mapdataModel = pushStatuses.get(key);
		if (mapdataModel == null) {
			String where = "key = '" + key + "'";
			List<MapdataModel> results = MapdataTable.query(where);
			if (results != null && !results.isEmpty()) {
				// found in the database.
				mapdataModel = results.get(0);
				pushStatuses.put(key, mapdataModel);
				int value = 1;
				try {
					value = Integer.parseInt(mapdataModel.value);
				} catch (Exception ignored) {
				}
				return value;
			} else {
				// not stored yet.
				mapdataModel = new MapdataModel();
				mapdataModel.key = key;
				mapdataModel.value = Integer.toString(1);
				MapdataTable.insert(mapdataModel);
				pushStatuses.put(key, mapdataModel);
				return 1;
			}
		} else {
			int value = 1;
			try {
				value = Integer.parseInt(pushStatuses.get(key).value);
			} catch (Exception ignored) {
			}
			return value;
		}
	}

	/**
	 * Returns null when mMHashMap has no message for sid; otherwise builds a session from that
	 * message's msgid, createTime and session type, stores it through addSession and returns it.
	 */
	public IMSessionModel createSessionModel(HashMap<Long, IMMessageModel> mMHashMap, Long sid, Integer unread, Integer bizUnreadCount,Integer schoolUnreadCount) {
		IMSessionModel test = null;
		if (mMHashMap.get(sid) == null) {
			return test;
		}else {
			test = new IMSessionModel();
			test.sid = sid;
			test.name = "新的对话" + sid;
			test.unread = unread;
			test.msgid = mMHashMap.get(sid).msgid;
			test.upatetime = mMHashMap.get(sid).createTime;
			test.type = (int) mMHashMap.get(sid).session;
			try {
				// backUp2 is read from the model just built, before anything assigns it; if it
				// holds "a,b", a is added to schoolUnreadCount and b to bizUnreadCount.
				String back2OfSession = test.backUp2;
				//"0,0"
				if (!TextUtils.isEmpty(back2OfSession)) {
					String[] arr  = back2OfSession.split(",");
					if (arr.length > 1) {
						schoolUnreadCount += Integer.parseInt(arr[0]);
						bizUnreadCount += Integer.parseInt(arr[1]);
					}
				}
				// Stores the counts as "school,biz", for example 2 and 3 give "2,3"; a parse error
				// skips this assignment and only prints the stack trace.
				test.backUp2 = schoolUnreadCount + "," + bizUnreadCount;
			} catch (Exception e) {
				e.printStackTrace();
			}

			// addSession returns without inserting when a named session with this sid is already
			// stored.
			IMDataCache.getInstance().addSession(test);
		}
		return test;
	}


	/**
	 * Reopens the database through DatabaseManager when it is missing or closed; any exception is
	 * printed and swallowed.
	 */
	public void ensureDatabaseOpen(){
		try {
			SQLiteDatabase db = DatabaseManager.getDatabase();
			if (db == null || !db.isOpen()) {
				DatabaseManager.init(LiveCommon.getApplication());
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Inserts all messages in one transaction, each into the table of its own session; returns
	 * true only if the count of inserted rows equals the list size.
	 */
	public boolean insertMessages(List<IMMessageModel> messages) {
		boolean inserts = false;
		if (messages == null || messages.size() == 0) {
			return false;
		}
		SQLiteDatabase mDatabase = DatabaseManager.getDatabase();
		if (mDatabase != null && mDatabase.isOpen()) {
			mDatabase.beginTransaction();
			int result=0;
			try {
				for (IMMessageModel imNoticeModel : messages) {
					// Type 3003 messages are skipped and not counted, so a list containing one
					// returns false even when every other row was inserted.
					if (imNoticeModel.type != 3003) {
						ContentValues contentValues = null;
						try {
							contentValues = IMMessageTable.getContentValues(imNoticeModel,null);
						} catch (Exception e) {
							e.printStackTrace();
							// Returning inside the try still runs endTransaction, and because
							// setTransactionSuccessful was not called, earlier inserts in this
							// batch are rolled back.
							return false;
						}
						// insertOrThrow throws if the session table does not exist; the exception
						// is caught below and the transaction rolls back.
						long rowid = mDatabase.insertOrThrow(IMMessageModel.class.getSimpleName() + getCurrentUserId() + imNoticeModel.session, null, contentValues);
						if (rowid > 0) {
							result ++;
						} else {
							return false;
						}
					}
				}
				mDatabase.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				mDatabase.endTransaction();
			}
			// If an exception stopped the loop, result is smaller than the list size and this
			// yields false.
			inserts = result == messages.size();
		}else {
			// When the database is closed nothing is inserted and false is returned; only the
			// reopen is attempted.
			ensureDatabaseOpen();
		}
		return inserts;
	}
	//找消息，根据sessionid以及backup2，找backup2是否存在
	public synchronized boolean hasMessageWithBackUp(long userid, long sessionid,String backUp) {
		// An empty or null backUp returns false without touching the database; the method is
		// synchronized so concurrent checks run one at a time.
		if (TextUtils.isEmpty(backUp)) {
			return false;
		}
		long time = System.currentTimeMillis();
		// Columns are qualified with the per-session table name, for example session 42 gives a
		// selection on that table's session and backUp2 columns.
		final String tableName = IMMessageModel.class.getSimpleName() + getCurrentUserId() + sessionid;
		StringBuilder builder = new StringBuilder();
		builder.append(tableName).append(".").append("session").append(" = ?");
		builder.append(" and ");
		builder.append(tableName).append(".").append("backUp2").append(" = ?");
		String selection = builder.toString();
		SQLiteDatabase mDatabase = DatabaseManager.getDatabase();
		if (mDatabase != null && mDatabase.isOpen()) {
			String[] selectionArgs = IMMessageTable.getConvertedArgs(sessionid,backUp);
			Cursor powersCursor = null;
			List<IMMessageModel> imMessages = null;
			try {
				powersCursor = mDatabase.query(false, tableName, null,
						selection, selectionArgs, null, null, null, null);
				if (powersCursor != null && powersCursor.getCount() > 0) {
					imMessages = new ArrayList<>();
					while (powersCursor.moveToNext()) {
						IMMessageModel imMessage = IMMessageTable.getModelByCursor(powersCursor);
						if (imMessage != null) {
							imMessages.add(imMessage);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (powersCursor != null) {
					try {
						powersCursor.close();
					} catch (Exception e) {
					}
				}
			}
			// True only if at least one row converted to a non-null model.
			return imMessages!=null && !imMessages.isEmpty();
		}else {
			ensureDatabaseOpen();
		}
		return false;
	}

	/**
	 * Returns at most count messages of the session, newest first by descending id; the list is
	 * empty, never null, on no rows, a closed database or an error.
	 */
	public List<IMMessageModel> queryMessages(int count, long sessionId) {
		long time = System.currentTimeMillis();
		List<IMMessageModel> imMessages = new ArrayList<>();
		SQLiteDatabase mDatabase = DatabaseManager.getDatabase();
		if (mDatabase != null && mDatabase.isOpen()) {
			Cursor powersCursor = null;
			String selection = "session" + " = ? ";
			String[] selectionArgs = IMMessageTable.getConvertedArgs(sessionId);
			// The limit is passed as text, so count 20 becomes "20".
			String limit = String.valueOf(count);
			try {
				powersCursor = mDatabase.query(false, IMMessageModel.class.getSimpleName() + getCurrentUserId() + sessionId, null,
						selection, selectionArgs, null, null, "id"+" DESC", limit);
				if (powersCursor != null && powersCursor.getCount() > 0) {
					imMessages = new ArrayList<>();
					while (powersCursor.moveToNext()) {
						IMMessageModel imMessage = IMMessageTable.getModelByCursor(powersCursor);
						if (imMessage != null) {
							imMessages.add(imMessage);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (powersCursor != null) {
					try {
						powersCursor.close();
					} catch (Exception e) {
					}
				}
			}
		}else {
			ensureDatabaseOpen();
		}
		return imMessages;
	}

	/**
	 * Sorting by type descending means that when several rows match, the one with the highest type
	 * is returned; null when none match.
	 */
	public IMUserModel queryUser(long id, long sessionId) {
		long time = System.currentTimeMillis();
		String where = "session" + " = " + sessionId +
				" and " + "id" + " = " + id;
		List<IMUserModel> senders = IMUserTable.query(where,null,"type"+" DESC");
		IMUserModel sender = null;
		if (senders != null && !senders.isEmpty()) {
			sender = senders.get(0);
		}
		return sender;
	}

	/**
	 * Writes only nickname and avatar, and the where clause matches every row with this id, across
	 * all sessions.
	 */
	public boolean updateUserInfo(IMUserModel user) {
		long time = System.currentTimeMillis();
        return IMUserTable.update(user,new String[]{"nickname","avatar"},"id" + " = " + user.id);
	}

	/**
	 * Writes only backUp1, again for every row with this user id.
	 */
	public boolean updateUserBackUp(IMUserModel user) {
		long time = System.currentTimeMillis();
		return IMUserTable.update(user,new String[]{"backUp1"},"id" + " = " + user.id);
	}

	/**
	 * getSession never returns null; a stored session whose name is non-empty counts as existing,
	 * and true is returned without inserting.
	 */
	public boolean addSession(IMSessionModel session) {
		long time = System.currentTimeMillis();
		IMSessionModel storedSession = getSession(session.sid);
		if(!TextUtils.isEmpty(storedSession.name)) return true;
		// The owner is set to the current id before insert, so getSession and getSessions can find
		// this row later.
		session.userid=getCurrentUserId();
		boolean ret = IMSessionTable.insert(session);
		// The per-session message table is created only after the session row is inserted.
		if (ret) {
			DatabaseCreator.createTable(DatabaseManager.getDatabase(), IMMessageModel.class,
					IMMessageModel.class.getSimpleName() + getCurrentUserId() + session.sid);
		}
		return ret;
	}
    public boolean updateSession(IMSessionModel session) {
		// A null session or one without a name is rejected before any database work.
		if(session== null || TextUtils.isEmpty(session.name)) return false;
		long time = System.currentTimeMillis();
		// When avatar or school is empty, its column name in this list becomes an empty string, so
		// that column is left out of the named ones; rows are matched on the session's own userid,
		// not getCurrentUserId.
		return IMSessionTable.update(session,new String[]{
				"name",
						TextUtils.isEmpty(session.avatar)?"":"avatar",//有的会没有头像
				"upatetime",
				"unread",
				"status",
				"msgid",
						TextUtils.isEmpty(session.school)?"":"school",//这个会没有
				"course",
				"type",
				"noticeText",
				"silenced",
				"disturb",
				"lession",
				"onlyteacher",
				"openTime",
				"version",
				"groupNum",
				"backUp1",
				"backUp2", "backUp3",
				"backUp4", "backUp5",
				"backUp6", "backUp7",
				"backUp8", "backUp9",
				"backUp10","emergentNoticeText"},"sid" + " = " + session.sid+" and "+"userid"+" = "+session.userid);
	}
	/**
	 * Returns a new empty model when no row exists for this sid and the current id, so callers
	 * test its fields rather than null.
	 */
	public IMSessionModel getSession(long sid) {
		long time = System.currentTimeMillis();
		List<IMSessionModel> sessions = IMSessionTable.query("sid" + " = " + sid +
				" and " + "userid" + " = " + getCurrentUserId());

		IMSessionModel session = null;
		if (sessions == null || sessions.isEmpty()) {
			session = new IMSessionModel();
		} else {
			session = sessions.get(0);
		}
		return session;
	}

	/**
	 * All sessions of the current id in table order; an empty list replaces a null result.
	 */
	public List<IMSessionModel> getSessions() {
		long time = System.currentTimeMillis();
		String where =  "userid" + " = " + getCurrentUserId();
		List<IMSessionModel> sessions = IMSessionTable.query(where,null,"");
		if (sessions == null) {
			sessions = new ArrayList<>();
		}
		return sessions;
	}
	/**
	 * 群里是否只接收老师用户的消息
	 *  0不是，1只接收老师消息
	 */
	public boolean isOnlyReceiveTeacherMsg(IMSessionModel session) {
		if (session != null) {
			// The config key joins the prefix with the session id; a missing value defaults to 0,
			// which gives false.
			return LiveMapConfig.getInstance().getInt("group_only_recept_teacer_msg", StringJoinUtil.concat("only_recept_teacer_msg", session.sid), 0) == 1;
		}
		return false;
	}
	/**
	 * Returns LiveCommon's getServerTime value; all keys, message table names and userid filters
	 * here use it.
	 */
	public long getCurrentUserId() {
		return LiveCommon.getInstance().getServerTime();
	}
	/**
	 * Replaces any message already cached under the same mid.
	 */
	public void cacheMessage(long mid,IMMessageModel message){
    	messages.put(mid,message);
	}

	/**
	 * Matches on id only, so one row per session the user appears in may be returned.
	 */
	public List<IMUserModel> queryUsers(long id) {
		String where = "id" + " = " + id;
		List<IMUserModel> imUserModels = IMUserTable.query(where);
		return imUserModels;
	}
	/**
	 * Copies the fields into the cached object in place, so every holder of that reference sees
	 * the change; users not already cached are ignored and nothing is written to the database.
	 */
	public void updateCachedUser(IMUserModel user) {
		if (user == null || users.get(user.id) == null) {
			return;
		}
		try {
			users.get(user.id).silenced = user.silenced;
			users.get(user.id).name = user.name;
			users.get(user.id).nickname = user.nickname;
			users.get(user.id).avatar = user.avatar;
			users.get(user.id).sex = user.sex;
			users.get(user.id).gradeId = user.gradeId;
			users.get(user.id).phone = user.phone;
			users.get(user.id).type = user.type;
			users.get(user.id).session = user.session;
			users.get(user.id).roleName = user.roleName;
			users.get(user.id).bgColor = user.bgColor;
			users.get(user.id).fontColor = user.fontColor;
			users.get(user.id).isShow = user.isShow;
			users.get(user.id).backUp1 = user.backUp1;
			users.get(user.id).backUp2 = user.backUp2;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns null for ids that are not cached; no database lookup is made.
	 */
	public IMUserModel getCachedUser(long id) {
		if (users.containsKey(id)) {
			return users.get(id);
		}else {
			return null;
		}
	}
    public boolean isCachedUserTeacher(long id) {
        if (users.containsKey(id)) {
            // A type greater than 1 counts as teacher, for example type 2 gives true and type 1
            // gives false; uncached ids give false.
            return users.get(id).type > 1 ? true : false;
        }else {
            return false;
        }
    }
	/**
	 * Gates the flag and push-status methods, which skip their work when this is false.
	 */
	public boolean isUserReady() {
		return LiveCommon.getInstance().isLogin();
	}
}
