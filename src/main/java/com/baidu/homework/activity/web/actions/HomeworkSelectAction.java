/*
 * Saves the answer the page reports for an exercise by passing exerciseId and result to
 * HomeworkActivity.saveAnswer; nothing is sent back.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.lesson.homework.HomeworkActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

public class HomeworkSelectAction extends WebAction {

	private static final String ACTION_EXERCISE_ID = "exerciseId";
	
	private static final String ACTION_RESULT = "result";
	
	@Override
	public void onAction(Activity activity, JSONObject params,
			JsCallback callback) {
		if (activity instanceof HomeworkActivity) {
			int exerciseId = params.optInt(ACTION_EXERCISE_ID);
			String result = params.optString(ACTION_RESULT);
			// A missing id reads as 0, so missing, zero or negative ids are ignored; a missing
			// result is saved as "".
			if (exerciseId > 0) {
				((HomeworkActivity) activity).saveAnswer(exerciseId, result);
			}
		}

	}

}
