/*
 * Replies to the page with the location stored in preferences: province, city, district, latitude
 * and longitude, each as a string.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.utils.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationWebAction extends WebAction {

	@Override
	public void onAction(Activity activity, JSONObject params, JsCallback returnCallback) {
		String pro = PreferenceStore.getString(IndexPreference.KEY_LOCATION_PROVINCELON);
		String city = PreferenceStore.getString(IndexPreference.KEY_LOCATION_CITY);
		String dis = PreferenceStore.getString(IndexPreference.KEY_LOCATION_DISTRICT);
		String lat = PreferenceStore.getString(IndexPreference.KEY_LOCATION_LAT);
		String lon = PreferenceStore.getString(IndexPreference.KEY_LOCATION_LON);
		// JSONObject.put removes a key whose value is null, so any unset preference is absent from
		// the reply rather than sent as null.
		JSONObject json = new JSONObject();
		try {
			json.put("province", pro);
			json.put("city", city);
			json.put("district", dis);
			json.put("lat", lat);
			json.put("lon", lon);
			returnCallback.respond(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
