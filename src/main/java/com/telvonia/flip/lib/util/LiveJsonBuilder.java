/*
 * Builds JSON strings for reports and messages from room parameters, download paths, network type
 * and system metrics. Each builder catches every exception and returns an empty string in its
 * place, so callers get "" on any failure, including a null field in the room parameters.
 */
package com.telvonia.flip.lib.util;

import android.os.Build;
import android.text.TextUtils;

import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.net.diagno.util.NetworkUtils;
import com.telvonia.flip.lib.LiveRoomParams;
import com.telvonia.flip.lib.download.DownLoadPaths;

import org.json.JSONObject;

public class LiveJsonBuilder {
	/**
	 * 转换为JSON
	 */
	public static String buildReportJson(LiveRoomParams params) {
		String retStr = "";

		try {
			String coursePath = DownLoadPaths.getPlayUrl();
			String petPath = DownLoadPaths.getCoursewareFullUrl();
			String problemPath = DownLoadPaths.getStaticPath();

			JSONObject pathJson = new JSONObject();

			pathJson.put("coursePath", coursePath);
			pathJson.put("problemPath", problemPath);
			pathJson.put("petPath", petPath);
			pathJson.put("host", LiveCommon.getAppName());

			String localSourcePath = DownLoadPaths.getQuestionResourcesPath();
			String localTemplatePath = DownLoadPaths.getWebMobileRoot();

			if (!TextUtils.isEmpty(localSourcePath)) {
				// Drops the final character, so /a/b/ becomes /a/b; the check before it skips null
				// or empty paths.
				pathJson.put("localSourcePath", localSourcePath.substring(0, localSourcePath.length() - 1));
			}

			if (!TextUtils.isEmpty(localTemplatePath)) {
				pathJson.put("localTemplatePath", localTemplatePath.substring(0, localTemplatePath.length() - 1));
			}

			JSONObject userJson = new JSONObject();
			// A null among params, userInfo or roomInit throws here, and the whole result becomes
			// empty.
			userJson.put("groupId", params.userInfo.groupId);
			userJson.put("userId", params.userInfo.uid);
			userJson.put("role", params.role);
			userJson.put("position", params.userInfo.position);
			userJson.put("userName", params.userInfo.nickName);

			JSONObject liveJson = new JSONObject();
			// liveId and courseId are stored as strings, while sdk is stored as an int.
			liveJson.put("liveId", params.liveId + "");
			liveJson.put("courseId", params.roomInit.courseId + "");
			liveJson.put("os", "android");
			liveJson.put("sdk", Build.VERSION.SDK_INT);
			liveJson.put("vc", LiveCommon.getAppVersionCode());

			JSONObject res = new JSONObject();
			res.put("pathInfo", pathJson);
			res.put("userInfo", userJson);
			res.put("liveInfo", liveJson);
			// The result has three objects: pathInfo, userInfo and liveInfo.
			retStr = res.toString();

		} catch (Exception e) {

		}

		return retStr;
	}


	/**
	 * 上报网络情况
	 * networkType：2 WIFI，4 2G/WAP，5 3G，6 4G，7 5G，其他为空
	 */
	public static String buildNetworkJson(String scsTimeDelay, double cpuRate, long memory) {
		String retStr = "";

		try {
			String netWork = NetworkUtils.getNetworkType(LiveCommon.getApplication());
			String code = "";

			// A null network type throws and gives an empty result; any name not listed leaves
			// networkType as "".
			if (netWork.equals("WIFI")) {
				code = "2";
			}  else if (netWork.equals("2G") ||
					netWork.equals("WAP")) {
				code = "4";
			} else if (netWork.equals("3G")) {
				code = "5";
			} else if (netWork.equals("4G")) {
				code = "6";
			} else if (netWork.equals("5G")) {
				code = "7";
			}

			JSONObject networkJson = new JSONObject();
			networkJson.put("scsNetworkDelay", scsTimeDelay);
			networkJson.put("networkType", code);
			// Every metric is stored as a string, so a cpuRate of 12.5 gives "12.5" and memory 75
			// gives "75".
			networkJson.put("streamNetworkDelay", "" + LiveConstants.streamDelay.get());
			networkJson.put("cpuUsed", "" + cpuRate);
			networkJson.put("memUsed", "" + memory);
			retStr = networkJson.toString();
		} catch (Exception e) {
		}

		return retStr;
	}


	public static String buildVolumeJson(int volume) {
		String retStr = "";

		try {
			// A volume of 30 gives {"volume":30}.
			JSONObject volJson = new JSONObject();
			volJson.put("volume", volume);
			retStr = volJson.toString();
		} catch (Exception e) {

		}

		return retStr;
	}

	public static String buildStateJson(int state, String message) {
		String retStr = "";

		try {
			// State 1 with message ok gives {"state":1,"data":"ok"}; org.json drops the data key
			// when the message is null.
			JSONObject stateJson = new JSONObject();
			stateJson.put("state", state);
			stateJson.put("data", message);
			retStr = stateJson.toString();
		} catch (Exception e) {

		}

		return retStr;
	}


	public static String buildShowTimeJson(String showStr, int isShowTime) {
		String retStr = "";

		try {
			// The output holds only isShowTime, so 1 gives {"isShowTime":1}.
			JSONObject timeJson = new JSONObject();
			timeJson.put("isShowTime", isShowTime);
			retStr = timeJson.toString();
		} catch (Exception e) {

		}

		return retStr;
	}
}
