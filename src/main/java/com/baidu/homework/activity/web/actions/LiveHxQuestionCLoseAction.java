/*
 * Closes the question view when the web page reports it. The PPT plugin's play state is switched,
 * question state 0 is sent for the exam, and any running test on the video presenter is stopped.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.telvonia.flip.lib.LiveActivity;
import com.telvonia.flip.lib.plugin.video.VideoPresenter;
import com.telvonia.flip.lib.plugin.videoui.ppt.PPTPlugin;
import com.telvonia.flip.lib.util.LiveLogger;

import org.json.JSONObject;

public class LiveHxQuestionCLoseAction extends WebAction {
    @Override
    public void onAction(Activity topActivity, JSONObject reqParams, JsCallback jsCallback) {
        LiveLogger.logDebug("onQuestionClose " + reqParams);

        if (topActivity instanceof LiveActivity) {
            LiveActivity liveActivity = (LiveActivity) topActivity;
            // 切换播放页
            PPTPlugin pptPlugin = liveActivity.getPresenter().getPptPresenter().getPlugin();
            pptPlugin.setPlayState(false ,true);

            // Falls back to -1 when examId is missing or not an int, because getInt's exception is
            // swallowed below.
            int examId = -1;
            try {
                examId = reqParams.getInt("examId");
            } catch (Exception e) {

            }
            pptPlugin.sendQuestionState(0, examId);

            // 关闭题目后切换都视频过去，同一处理
            VideoPresenter videoPresenter = liveActivity.getPresenter().getVideoPresenter();
            // Without a video presenter the stop step is skipped.
            if (videoPresenter != null) {
                videoPresenter.stopTest();
            }
        }
    }
}
