/*
 * Routes the web page's load-finished call, by its finishType, to steps on the live room's PPT
 * plugin, presenter and video presenter. Nothing happens unless the top activity is a
 * LiveActivity.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.telvonia.flip.lib.LiveActivity;
import com.telvonia.flip.lib.LivePresenter;
import com.telvonia.flip.lib.LiveRoomParams;
import com.telvonia.flip.lib.plugin.video.VideoPresenter;
import com.telvonia.flip.lib.plugin.videoui.ppt.PPTPlugin;
import com.telvonia.flip.lib.plugin.videoui.ppt.util.FeAction;
import com.telvonia.flip.lib.plugin.videoui.ppt.util.PPTWebBridge;
import com.telvonia.flip.lib.util.LiveLogger;
import com.syronix.widget.CacheHybridWebView;

import org.json.JSONObject;

public class LiveHxOnLoadFinishAction extends WebAction {


    @Override
    public void onAction(Activity topActivity, JSONObject reqParams, JsCallback jsCallback) {
        LiveLogger.logDebug("onLoadFinish ：" + reqParams);
        if (topActivity instanceof LiveActivity) {
            LiveActivity liveActivity = (LiveActivity) topActivity;
            LiveRoomParams roomParams = liveActivity.getRoomParams();
            LivePresenter mPresenter = liveActivity.getPresenter();
            PPTPlugin pptPlugin = mPresenter.getPptPlugin();

            VideoPresenter videoPresenter = mPresenter.getVideoPresenter();

            // optInt returns 0 when finishType is absent, so such a request takes the
            // interactive-page branch; values other than 3, 0, 1 and 99 do nothing.
            switch (reqParams.optInt("finishType")) {
                case 3: {//初始化数据
                    // Sends the local resource paths for the plugin input's live ID to the calling
                    // web view, then asks the presenter to send its required settings.
                    PPTWebBridge.sendLocalPaths((CacheHybridWebView) jsCallback.getWebView(), pptPlugin.getInput().info.liveId);
                    mPresenter.sendNecessarySettings();
                }
                break;
                case 0: {//加载互动页
                    pptPlugin.dispatchToFe(FeAction.jsPetState, "");
                }
                break;
                case 1: {//互动页加载完成
                    // Pushes the student list built by the video presenter to the page as an
                    // object.
                    pptPlugin.dispatchObject(FeAction.jsStudentState, videoPresenter.buildStudentListJson());
                }
                break;
                case 99: {//总结页加载完成
                    // The summary page is set up in this order: first initialised with the room
                    // parameters, then given the student list, then the small pet setup.
                    PPTWebBridge.initPPT((CacheHybridWebView) jsCallback.getWebView(), roomParams);
                    LiveLogger.logDebug("LiveHxOnJsTotalPageAction params " + reqParams);
                    pptPlugin.dispatchObject(FeAction.jsStudentState, videoPresenter.buildStudentListJson());
                    PPTWebBridge.initSmallPet((CacheHybridWebView) jsCallback.getWebView(), roomParams);
                }
                break;
            }
        }
    }


}
