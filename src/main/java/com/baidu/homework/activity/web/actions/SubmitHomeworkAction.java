/*
 * Opens the answer card in the homework screen when the page submits, passing the signed answer
 * card URL, the prompt text and the status.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.lesson.homework.mixture.HomeworkMixtureActivty;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.log.LiveLogger;

import org.json.JSONObject;

public class SubmitHomeworkAction extends WebAction {
    private static final String ANSWER_CARD_URL = "answer_card_url";
    private static final String EXERCISE_STATUS = "status";
    private static final String EXERCISE_COLLECTION_PROMPT = "prompt";

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback callback) {
    	LiveLogger.log("SubmitHomeworkAction.onAction params=[" + params + "]");
        // The host must be HomeworkMixtureActivty, or the cast throws. Missing keys arrive as an
        // empty URL, an empty prompt and status 0.
        HomeworkMixtureActivty activityExercise = (HomeworkMixtureActivty) activity;
        activityExercise.openAnswerCard(LiveCommon.sign(params.optString(ANSWER_CARD_URL)), 
        		params.optString(EXERCISE_COLLECTION_PROMPT), params.optInt(EXERCISE_STATUS));
    }
}
