/*
 * Parses the "act_list" array of a pushed JSON message and sends each entry, by its act_no, to a
 * handler for user info (1000), role (1001) or privilege (1002) changes. Each entry's uid,
 * comma-separated group_ids and data object are pulled out first and handed to the handler. The
 * user-info and privilege handlers update the stored user through IMDataCache. They also update
 * the in-memory cached user when the current topic id equals one of the entry's groups. Privilege
 * values are also written to LiveMapConfig, keyed by type, group and user. Elapsed time is
 * reported through LcsManager after the loop or after a failure.
 */
package com.baidu.homework.imsdk;

import android.text.TextUtils;

import com.baidu.homework.imsdk.common.ImLogger;
import com.baidu.homework.imsdk.common.db.model.IMUserModel;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.util.TimeFormatUtil;
import com.baidu.homework.livecommon.util.LiveMapConfig;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImActionReader {

	/**
	 * Any Throwable from parsing or from a handler stops the loop at that entry. Earlier entries
	 * stay applied, and the timing report at the end still runs.
	 */
	public static void readActionList(JSONObject json) {
		long startTime = System.currentTimeMillis();
		try {
			if (json != null && json.has("act_list")) {
				LiveLogger.log("ImActionHelper.readActionList msg = [" + json + "]");
				JSONArray actList = json.getJSONArray("act_list");
				if (actList != null && actList.length() > 0) {
					int size = actList.length();
					for (int i = 0; i < size; i++) {
						JSONObject msgBody = actList.getJSONObject(i);
						if (msgBody != null && msgBody.has("act_no")) {
							int action_no = msgBody.getInt("act_no");
							// uid stays 0 when absent, and every handler ignores uid <= 0, so such
							// entries have no effect.
							long uid = 0;
							if (msgBody.has("uid")) {
								uid = msgBody.getLong("uid");
							}
							int[] gids = null;
							if (msgBody.has("group_ids")) {
								String groups = msgBody.getString("group_ids");
								// For example, "3,7" yields gids {3, 7}. A non-numeric or empty
								// piece throws NumberFormatException, which is caught outside the
								// loop and ends the whole list.
								String[] g = groups.split(",");
								gids = new int[g.length];
								for (int j = 0; j < gids.length; j++) {
									gids[j] = Integer.parseInt(g[j]);
								}
							}
							JSONObject data = null;
							if (msgBody.has("data")) {
								data = msgBody.getJSONObject("data");
							}
							// Action numbers other than these three are skipped without logging.
							switch (action_no) {
							case 1000:
								handleUserInfoChange(uid, gids, data);
								break;
							case 1001:
								handleRoleChange(uid, gids, data);
								break;
							case 1002:
								handlePrivilegeChange(uid, gids, data);
								break;
							default:
								break;
							}
						}
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ImLogger.log("ImReadTask.readActionList Throwable = [" + e + "]" + json.toString());
		}
		LcsManager.getInstance().reportEvent(startTime, "LcsNewReveicer.readActionList   end  ");
	}

	/**
	 * For each privilege and each group, writes expTime and url under the namespace
	 * "privilege_<type>". For example, type P_11, gid 5 and uid 42 give namespace privilege_P_11
	 * and key expTime_5_42. The whole privilege array is then saved as JSON text in backUp1.
	 */
	private static void handlePrivilegeChange(long uid, int[] gids, JSONObject data) throws JSONException {
		ImLogger.log("特权变更");
		if (uid > 0 && data != null && gids != null) {
			// Throws when "privilege" is missing, which ends processing of the remaining list
			// entries.
			JSONArray array = data.getJSONArray("privilege");
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				String type = "";
				if (obj.has("privilegeType")) {
					type = obj.getString("privilegeType");
				}
				long expTime = 0;
				if (obj.has("privilegeExpTime")) {
					expTime = obj.getLong("privilegeExpTime");
				}
				String url = "";
				if (obj.has("url")) {
					url = obj.getString("url");
				}
				// Reset for each privilege entry; it is only logged unless it is written in the
				// P_11 branch below.
				String fontColor = "";
				for (int g = 0; g < gids.length; g++) {
					int gid = gids[g];
					LiveMapConfig.getInstance().putLong(String.format("privilege_%s", type),
							String.format("expTime_%d_%d", gid, uid),
							expTime);
					LiveMapConfig.getInstance().putString(String.format("privilege_%s", type),
							String.format("url_%d_%d", gid, uid),
							url);
					// For types containing "P_11", ext is itself a JSON string and is parsed
					// again. An empty or missing fontColor writes nothing, so a previously stored
					// color stays in place.
					if (type.contains("P_11")) {
						String ext = null;
						if (obj.has("ext")) {
							ext = obj.getString("ext");
						}
						if (ext != null) {
							JSONObject js = new JSONObject(ext);
							if (js.has("fontColor")) {
								fontColor = js.getString("fontColor");
							} else {
								fontColor = "";
							}
							if (!TextUtils.isEmpty(fontColor)) {
								LiveMapConfig.getInstance().putString(String.format("privilege_%s", type),
										String.format("fontColor_%d_%d", gid, uid),
										fontColor);
							}
						}
					}
					ImLogger.log(String.format("特权变更, 群: %d  用户:%d  特权类型:%s  fontColor: %s  过期时间: %s  url: %s", gid, uid, type, fontColor, TimeFormatUtil.formatTime(expTime), url));
				}
			}

			// Only the first user returned for this uid is updated.
			List<IMUserModel> users = IMDataCache.getInstance().queryUsers(uid);
			if (users != null && !users.isEmpty()) {
				IMUserModel user = users.get(0);
				user.backUp1 = array.toString();
				IMDataCache.getInstance().updateUserBackUp(user);
			}
			// refresh the cached user only when the current group is one of the affected groups
			int currentTopic = (int) LcsManager.getInstance().getCurrentTopicId();
			// A zero or negative topic id means no group is current, so no cached user is touched.
			if (currentTopic > 0) {

				for (int g = 0; g < gids.length; g++) {
					int gid = gids[g];
					if (currentTopic == gid) {
						IMUserModel user = IMDataCache.getInstance().getCachedUser(uid);
						user.backUp1 = array.toString();
						IMDataCache.getInstance().updateCachedUser(user);
					}
				}
			}

		}
	}

	/**
	 * Reads role_id only to log it; nothing is stored.
	 */
	private static void handleRoleChange(long uid, int[] gids, JSONObject data) throws JSONException {
		ImLogger.log("用户角色变更");
		if (uid > 0 && data != null && gids != null) {
			String roleId = "";
			if (data.has("role_id")) {
				roleId = data.getString("role_id");
			}
			ImLogger.log("用户角色变更:群:" + Arrays.toString(gids) + "  ,用户:" + uid + " ,role_id:" + roleId);
		}
	}

	/**
	 * A missing nickname or avatar becomes an empty string and overwrites the stored value.
	 */
	private static void handleUserInfoChange(long uid, int[] gids, JSONObject data) throws JSONException {
		ImLogger.log("用户个人信息变更");
		if (uid > 0 && data != null && gids != null) {
			String nickName = "";
			if (data.has("nickname")) {
				nickName = data.getString("nickname");
			}
			String avatar = "";
			if (data.has("avatar")) {
				avatar = data.getString("avatar");
			}
			List<IMUserModel> users = IMDataCache.getInstance().queryUsers(uid);
			if (users != null && !users.isEmpty()) {
				IMUserModel user = users.get(0);
				user.avatar = avatar;
				user.nickname = nickName;
				IMDataCache.getInstance().updateUserInfo(user);
			}
			int currentTopic = (int) LcsManager.getInstance().getCurrentTopicId();
			if (currentTopic > 0) {
				for (int g = 0; g < gids.length; g++) {
					int gid = gids[g];
					if (currentTopic == gid) {
						IMUserModel user = IMDataCache.getInstance().getCachedUser(uid);
						user.nickname = nickName;
						user.avatar = avatar;
						IMDataCache.getInstance().updateCachedUser(user);
						// The value changes whenever uid, nickname or avatar changes. For example,
						// 42 with "Amy" and "a.png" gives "42Amya.png".
						LiveMapConfig.getInstance().putString("notifyDataSetChanged", "UserInfoChanged", uid + nickName + avatar);
					}
				}
			}
			ImLogger.log("用户个人信息变更:群:" + Arrays.toString(gids) + "  ,用户:" + uid + " ,"+ nickName + "/" + avatar);
		}
	}
}
