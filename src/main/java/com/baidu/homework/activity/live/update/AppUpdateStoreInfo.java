/*
 * Keeps one shared instance holding a list of update items and persists it through PreferenceUtil.
 * storeUpdateInfo rebuilds that instance from one of four response types by a Gson round trip,
 * then writes it. getUpdateInfo reads the persisted copy rather than the in-memory instance.
 */
package com.baidu.homework.activity.live.update;

import com.baidu.homework.common.net.model.v1.Courselessoncontent;
import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4;
import com.baidu.homework.common.net.model.v1.Mainindexv1;
import com.baidu.homework.common.net.model.v1.Studentcenter;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.PreferenceUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateStoreInfo {

	private static AppUpdateStoreInfo instance = null;
	private List<AppUpdateStoreItem> appUpdateInfo = new ArrayList<AppUpdateStoreItem>();

	public static AppUpdateStoreInfo getInstance() {
		if (instance == null) {
			instance = new AppUpdateStoreInfo();
		}
		return instance;
	}

	/**
	 * 获取更新信息
	 * 
	 * @param updatePosition 当前页面位置
	 * @return AppUpdateStoreItem
	 */
	public AppUpdateStoreItem getUpdateInfo(String updatePosition) {
		AppUpdateStoreInfo info = getStoreInfo();
		if(info != null){
			for (AppUpdateStoreItem updateItem : info.appUpdateInfo) {
				// The first matching item wins. An item whose taskId equals the int stored under
				// KEY_LIVE_UPDATE_ID is skipped.
				if (updateItem.updatePosition.equals(updatePosition) && getUpdateTaskId() != updateItem.taskId) {
					return updateItem;
				}
			}
		}
		return null;
	}

	/**
	 * 存储更新信息
	 */
	public void storeUpdateInfo(Object object){
		if (object instanceof GoodsCourseindexv4 || object instanceof Courselessoncontent || object instanceof Mainindexv1 || object instanceof Studentcenter) {
			// Only the four listed response types replace the data. Any other object, including
			// null, just re-persists the current instance.
			instance.appUpdateInfo.clear();
			setAppUpdateInfo(object);
		}
		doStore();
	}

	private void setAppUpdateInfo(Object object){
		Gson converter = new Gson();
		// The JSON round trip keeps only fields whose names match this class, so items come only
		// from an appUpdateInfo field in the response.
		instance = converter.fromJson(converter.toJson(object), AppUpdateStoreInfo.class);
	}

	private int getUpdateTaskId(){
		return PreferenceUtil.getInt(LiveCommonPreference.KEY_LIVE_UPDATE_ID);
	}
	
	private void doStore(){
		PreferenceUtil.putObject(LiveCommonPreference.KEY_LIVE_FORCE_UPDATE_INFO, instance);
	}
	
	private AppUpdateStoreInfo getStoreInfo(){
		return PreferenceUtil.getObject(LiveCommonPreference.KEY_LIVE_FORCE_UPDATE_INFO, AppUpdateStoreInfo.class);
	}
}
