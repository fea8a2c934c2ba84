package com.baidu.homework.activity.live.lesson.homework;

import android.os.Bundle;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.JsActionListener;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.router.Function;

import org.json.JSONException;
import org.json.JSONObject;

class HomeworkObjectiveFragment$3 implements JsActionListener {
    final HomeworkObjectiveFragment fragment;

    HomeworkObjectiveFragment$3(HomeworkObjectiveFragment homeworkObjectiveFragment) {
        this.fragment = homeworkObjectiveFragment;
    }

    @Override
    public void onAction(String action, JSONObject data, JsCallback cb) {
        Bundle d = new Bundle();
        d.putString("INPUT_ACTION", action);
        WebAction webAction = null;
        try {
            webAction = (WebAction) LiveBaseActivity.routeFunctionWithBundle(Function.WEBACTIONMANAGER, d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (webAction != null) {
            try {
                webAction.onAction(this.fragment.getActivity(), data, cb);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }
}
