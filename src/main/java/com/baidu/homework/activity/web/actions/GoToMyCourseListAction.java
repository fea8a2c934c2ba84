/*
 * Opens the LIVE_COURSE function through FunctionRouter and passes the script's classFrom value as
 * the class_from extra.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;

import org.json.JSONObject;

/**
 *  我的直播课页面
 */
public class GoToMyCourseListAction extends WebAction {

    private static final String ACTION_CLASS_FROM = "classFrom";

    @Override
    public void onAction(final Activity activity, final JSONObject jsonObject, final JsCallback jsCallback) {
        // "from_web_class" is used both when params are null and when the classFrom key is
        // missing.
        String classFrom = "from_web_class";
        if (jsonObject != null) {
            classFrom = jsonObject.optString(ACTION_CLASS_FROM, "from_web_class");
        }

        try {
            Bundle bundle = new Bundle();
            bundle.putString("class_from", classFrom);
            activity.startActivity(FunctionRouter.createIntent(Function.LIVE_COURSE, bundle));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
