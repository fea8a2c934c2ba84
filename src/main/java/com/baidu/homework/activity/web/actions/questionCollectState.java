/*
 * Passes a question's collect state from the page to the homework or final exam screen that hosts
 * it, chosen by "type", and logs every request.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.lesson.detail.finalexam.FinalExamActivity;
import com.baidu.homework.activity.live.lesson.homework.mixture.HomeworkMixtureActivty;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.log.LiveLogger;

import org.json.JSONObject;

public class questionCollectState extends WebAction {

    private final static String INPUT_TYPE = "type";

    private static final String TID = "tId";
    private static final String TINDEX = "tIndex";
    private static final String TCollectState = "tCollectState";
    private static final String ExamId = "examId";

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback callback) {
        LiveLogger.log("questionCollectState onAction params=[" + params + "]");
        // optInt turns missing or unparsable values into 0, so a request without a type goes to
        // the homework branch.
        int type = params.optInt(INPUT_TYPE);
        int tId = params.optInt(TID);
        int tIndex = params.optInt(TINDEX);
        int tCollectState = params.optInt(TCollectState);
        int examId = params.optInt(ExamId);
        // The host must match the type: type 0 expects HomeworkMixtureActivty and type 1
        // FinalExamActivity, or the cast throws ClassCastException. Other types do nothing, and no
        // reply is sent.
        if (type == 0) {
            HomeworkMixtureActivty mixtureActivity = (HomeworkMixtureActivty) activity;
            mixtureActivity.showCollectState(tId, tIndex, tCollectState, examId);
        } else if (type == 1) {
            FinalExamActivity examActivity = (FinalExamActivity) activity;
            examActivity.showCollectionTips(tId, tIndex, tCollectState, examId);
        }

    }
}
