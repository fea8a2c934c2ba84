/*
 * Starts a recorded test from a web call by mapping the request JSON to an HxTestBean and handing
 * it to the video presenter. This happens only when the top activity is a LiveActivity that has a
 * video presenter.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.net.model.v1.HxTestBean;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.google.gson.Gson;
import com.telvonia.flip.lib.LiveActivity;
import com.telvonia.flip.lib.plugin.video.VideoPresenter;
import com.telvonia.flip.lib.util.LiveLogger;

import org.json.JSONObject;

public class LiveHxStartRecordAction extends WebAction {
    @Override
    public void onAction(Activity topActivity, JSONObject reqParams, JsCallback jsCallback) {
        LiveLogger.logDebug("onRecordStart " + reqParams);

        if (topActivity instanceof LiveActivity) {
            LiveActivity liveActivity = (LiveActivity) topActivity;
            liveActivity.getRoomParams();
            VideoPresenter videoPresenter = liveActivity.getPresenter().getVideoPresenter();

            if (videoPresenter != null) {
                Gson gson = new Gson();
                // Gson maps the whole request object, so test fields such as text and type are
                // read from its top level.
                HxTestBean hxTestConfigEntity = gson.fromJson(reqParams.toString(), HxTestBean.class);
                LiveLogger.logDebug("CloudTestEngine " + " text: " + hxTestConfigEntity.getText()
                        + "  type: " + hxTestConfigEntity.getType() + " source:" + reqParams.toString());
                // Any running test is stopped first, so a repeated start replaces the old test
                // rather than running beside it.
                videoPresenter.stopTest();
                videoPresenter.startTest(hxTestConfigEntity);
            }
        }
    }
}
