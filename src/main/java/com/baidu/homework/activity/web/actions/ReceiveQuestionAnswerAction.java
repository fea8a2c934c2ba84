/*
 * Passes an answer string from the page to the hosting exam screen, choosing the screen by the
 * type param.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.lesson.detail.finalexam.FinalExamActivity;
import com.baidu.homework.activity.live.lesson.homework.mixture.HomeworkMixtureActivty;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.log.LiveLogger;

import org.json.JSONObject;

public class ReceiveQuestionAnswerAction extends WebAction {

	private static final String INPUT_ANSWER_OBJECT = "answerObject";
	private static final String INPUT_TYPE = "type";

	@Override
	public void onAction(Activity activity, JSONObject params, JsCallback callback) {
		LiveLogger.log("ReceiveQuestionAnswerAction onAction params=[" + params + "]");
		String answerObject = params.optString(INPUT_ANSWER_OBJECT);
		// A missing type reads as 0 and so takes the homework path, while types other than 0 and 1
		// are ignored. The host must be the matching activity class, or the cast throws
		// ClassCastException.
		int type = params.optInt(INPUT_TYPE);
		if (type == 0) {
			((HomeworkMixtureActivty) activity).onReceiveQuestionAnswer(answerObject);
		} else if (type == 1) {
			((FinalExamActivity) activity).jumpToQuestion(answerObject);
		}
	}
}
