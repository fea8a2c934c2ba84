/*
 * Replies to the page with the live grade id saved in preferences, in the form {"grade": n}.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.helper.LivePreference;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.utils.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveSelectGradeWebAction extends WebAction {

	@Override
	public void onAction(Activity activity, JSONObject params,JsCallback returnCallback) {
		int grade = PreferenceStore.getInt(LivePreference.KEY_LIVE_GRADE_ID);
		// Without a callback, no reply is built and the value read is discarded.
		if(returnCallback != null){
			JSONObject json = new JSONObject();
			try {
				json.put("grade", grade);
				returnCallback.respond(json);
			} catch (JSONException e) {
				e.printStackTrace();
				// If building the JSON fails, the page still gets an empty object rather than no
				// reply.
				returnCallback.respond(new JSONObject());
			}
		}
	}
	
	
	

}
