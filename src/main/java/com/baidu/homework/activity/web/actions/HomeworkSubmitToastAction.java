/*
 * Forwards a submit-progress update from the page to its host. Type 0 on a HomeworkMixtureActivty
 * shows its loading state with the title and status, while type 1 on a FinalExamActivity reports
 * the submit state together with the prompt text. Any other type, or a host of the wrong class, is
 * ignored, and no reply is sent.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.lesson.detail.finalexam.FinalExamActivity;
import com.baidu.homework.activity.live.lesson.homework.mixture.HomeworkMixtureActivty;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.log.LiveLogger;

import org.json.JSONObject;

public class HomeworkSubmitToastAction extends WebAction {

    private static final String INPUT_TITLE = "title";

    private static final String INPUT_STATUS = "status";

    private static final String INPUT_TYPE = "type";

    /**
     * Read for every type but used only on the final-exam branch.
     */
    private static final String EXERCISE_COLLECTION_PROMPT = "prompt";

    @Override
    public void onAction(Activity activity, JSONObject params,
            JsCallback jsCallback) {
        LiveLogger.debug("HomeworkSubmitToastAction onAction params=[" + params + "]");

        String title = params.optString(INPUT_TITLE);
        int status = params.optInt(INPUT_STATUS);
        int type = params.optInt(INPUT_TYPE);
        String prompt = params.optString(EXERCISE_COLLECTION_PROMPT);

        // Both the type and the host class are checked, so a mismatch is skipped instead of
        // reaching a cast.
        if (type == 0 && activity instanceof HomeworkMixtureActivty) {
            ((HomeworkMixtureActivty) activity).showLoading(title, status);
        } else if (type == 1 && activity instanceof FinalExamActivity) {
            ((FinalExamActivity) activity).onSubmitStateChanged(title, status, prompt);
        }
    }

}
