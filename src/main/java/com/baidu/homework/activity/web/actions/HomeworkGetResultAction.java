/*
 * Answers a page's query for the saved answer to one exercise, replying with {"exerciseId": id,
 * "result": answer} from HomeworkActivity.getAnswer. Nothing is sent unless the host is a
 * HomeworkActivity and a callback exists.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.lesson.homework.HomeworkActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkGetResultAction extends WebAction {

	private static final String ACTION_EXERCISE_ID = "exerciseId";
	
	private static final String ACTION_RESULT = "result";
	
	@Override
	public void onAction(Activity activity, JSONObject params,
			JsCallback callback) {
		if (activity instanceof HomeworkActivity && callback != null) {
			JSONObject result = new JSONObject();
			// A missing exerciseId becomes 0 and is looked up as is; if building the reply throws,
			// an empty object is sent so the page still gets a reply.
			try {
				int exerciseId = params.optInt(ACTION_EXERCISE_ID);
				result.put(ACTION_EXERCISE_ID, exerciseId);
				
				result.put(ACTION_RESULT, ((HomeworkActivity)activity).getAnswer(exerciseId));
				callback.sendResult(result);
			} catch (JSONException e) {
				e.printStackTrace();
				callback.sendResult(new JSONObject());
			}
		}

	}

}
