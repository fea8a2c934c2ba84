/*
 * Moves an exam or homework screen to a stem and option position from the page, picking the target
 * by "type" and the host activity's class.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.lesson.detail.finalexam.FinalExamActivity;
import com.baidu.homework.activity.live.lesson.detail.finalexam.FinalExamWelcomeActivity;
import com.baidu.homework.activity.live.lesson.homework.mixture.HomeworkAnswerCardActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

public class TransPositionAction extends WebAction {

    private final static String INPUT_TYPE = "type";

    private static final String STEM_POSITION = "subjectPosition";
    private static final String OPTION_POSITION = "questionPosition";


    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback callback) {
        // optInt yields 0 for a missing type, so such a request takes the answer-card branch.
        // Types other than 0 and 1 do nothing.
        int type = params.optInt(INPUT_TYPE);
        if (type == 0) {
            // This branch expects a HomeworkAnswerCardActivity host; any other activity makes the
            // cast throw ClassCastException.
            HomeworkAnswerCardActivity answerCardActivity = (HomeworkAnswerCardActivity) activity;
            answerCardActivity.jumpToQuestion(params.optInt(STEM_POSITION), params.optInt(OPTION_POSITION));
        } else if (type == 1) {
            if (activity instanceof FinalExamActivity) {
                FinalExamActivity examActivity = (FinalExamActivity) activity;
                examActivity.onPositionChanged(params.optInt(STEM_POSITION), params.optInt(OPTION_POSITION));
            } else {
                // A type-1 host that is not a FinalExamActivity is cast to the welcome screen,
                // which opens its answer card at the positions.
                FinalExamWelcomeActivity welcomeActivity = (FinalExamWelcomeActivity) activity;
                welcomeActivity.openAnswerCard(params.optInt(STEM_POSITION), params.optInt(OPTION_POSITION));
            }

        }

    }
}
