/*
 * Stops the current test on the video presenter when the web page reports that recording has
 * ended. It does nothing outside a LiveActivity or without a video presenter.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.telvonia.flip.lib.LiveActivity;
import com.telvonia.flip.lib.plugin.video.VideoPresenter;
import com.telvonia.flip.lib.util.LiveLogger;

import org.json.JSONObject;

public class LiveHxStopRecordAction extends WebAction {

    @Override
    public void onAction(Activity topActivity, JSONObject reqParams, JsCallback jsCallback) {
        LiveLogger.logDebug("onRecordStop " + reqParams);

        if (topActivity instanceof LiveActivity) {
            LiveActivity liveActivity = (LiveActivity) topActivity;
            liveActivity.getRoomParams();
            // 切换视频
            VideoPresenter videoPresenter = liveActivity.getPresenter().getVideoPresenter();
            if (videoPresenter != null) {
                videoPresenter.stopTest();
            }
        }
    }
}
