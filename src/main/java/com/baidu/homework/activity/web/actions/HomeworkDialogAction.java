/*
 * Opens a native dialog described by the page. onAction reads a title, a description, three button
 * labels and three function names, a type and an outside-cancel flag, logs them all, then
 * dispatches on type. Type 0 goes to HomeworkMixtureActivty.showConfirmDialog and type 1 goes to
 * FinalExamActivity.showTipDialog, which also receives the outside-cancel flag; any other type
 * does nothing.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.lesson.detail.finalexam.FinalExamActivity;
import com.baidu.homework.activity.live.lesson.homework.mixture.HomeworkMixtureActivty;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.log.LiveLogger;

import org.json.JSONObject;

public class HomeworkDialogAction extends WebAction {

    private static final String INPUT_TITLE = "title";

    private static final String INPUT_DESCRIPTION = "description";

    private static final String INPUT_NEGATIVE = "negative";

    private static final String INPUT_POSITIVE = "positive";

    private static final String INPUT_NEUTRAL = "neutral";

    private static final String INPUT_NEGATIVE_FUNCTION = "negativeFunction";

    private static final String INPUT_POSITIVE_FUNCTION = "positiveFunction";

    private static final String INPUT_NEUTRAL_FUNCTION = "neutralFunction";

    /**
     * optInt reads a missing type as 0, so a page that leaves it out takes the confirm-dialog
     * path.
     */
    private static final String INPUT_TYPE = "type";

    /**
     * Only the value 1 turns outside-cancel on; 0, a missing key or any other number passes false.
     */
    private static final String INPUT_CANCLE_OUTSLIDE = "cancle_outslide";

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback jsCallback) {
        String title = params.optString(INPUT_TITLE);
        String description = params.optString(INPUT_DESCRIPTION);
        String negative = params.optString(INPUT_NEGATIVE);
        String positive = params.optString(INPUT_POSITIVE);
        String neutral = params.optString(INPUT_NEUTRAL);
        String negativeFunction = params.optString(INPUT_NEGATIVE_FUNCTION);
        String positiveFunction = params.optString(INPUT_POSITIVE_FUNCTION);
        String neutralFunction = params.optString(INPUT_NEUTRAL_FUNCTION);
        int type = params.optInt(INPUT_TYPE);
        int cancelOutSlide = params.optInt(INPUT_CANCLE_OUTSLIDE);

        LiveLogger.debug("HomeworkDialogAction onAction" +
                " title=[" + title + "]" +
                " description=[" + description + "]" +
                " negative=[" + negative + "]" +
                " positive=[" + positive + "]" +
                " neutral=[" + neutral + "]" +
                " negativeFunction=[" + negativeFunction + "]" +
                " positiveFunction=[" + positiveFunction + "]" +
                " neutralFunction=[" + neutralFunction + "]" +
                " type=[" + type + "]" +
                " cancleOutslide=[" + cancelOutSlide + "]"
        );

        // The casts are unchecked, so type 0 needs a HomeworkMixtureActivty host and type 1 needs
        // a FinalExamActivity host. Labels and functions are passed in neutral, negative, positive
        // order, which is not the order they are read in.
        if (type == 0) {
            ((HomeworkMixtureActivty) activity).showConfirmDialog(title, description,
                    neutral, negative, positive,
                    neutralFunction, negativeFunction, positiveFunction);
        } else if (type == 1) {
            ((FinalExamActivity) activity).showTipDialog(title, description,
                    neutral, negative, positive,
                    neutralFunction, negativeFunction, positiveFunction,
                    cancelOutSlide == 1);
        }
    }

}
