/*
 * Refreshes homework UI from H5 by casting the host activity according to type. The value 0, which
 * optInt also returns when type is missing or not numeric, calls
 * HomeworkMixtureActivty.disablePagingAndHideMaterial; any other value calls
 * FinalExamActivity.disablePaging.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.lesson.detail.finalexam.FinalExamActivity;
import com.baidu.homework.activity.live.lesson.homework.mixture.HomeworkMixtureActivty;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

/**
 * H5调用该方法会刷新作业ui
 */
public class NewHomeworkRefreshUiAction extends WebAction {
    private static final String INPUT_TYPE = "type";

    @Override
    public void onAction(Activity activity, JSONObject args, JsCallback callback) {
        if ((args.optInt(INPUT_TYPE) == 0)) {
            ((HomeworkMixtureActivty) activity).disablePagingAndHideMaterial();
        } else {
            ((FinalExamActivity) activity).disablePaging();
        }
    }
}
