/*
 * Answers the question page's init call. It builds an init payload from the live room's parameters
 * and user info, looks up the matching exam in the PPT plugin's question JSON, and pushes the
 * result back into the same web view. The three try blocks run in order and each one swallows its
 * own failure. The message is therefore still sent with whatever fields were filled before an
 * error. Only a missing web view or activity stops the call early.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.util.Log;

import com.baidu.homework.base.TaskRunner;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.LiveCommon;
import com.telvonia.flip.lib.LiveActivity;
import com.telvonia.flip.lib.LiveRoomParams;
import com.telvonia.flip.lib.download.DownLoadPaths;
import com.telvonia.flip.lib.plugin.videoui.ppt.util.FeAction;
import com.telvonia.flip.lib.plugin.videoui.ppt.util.PPTWebBridge;
import com.telvonia.flip.lib.util.LiveLogger;
import com.syronix.widget.CacheHybridWebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveHxOnInitQuestionPageAction extends WebAction {

    /**
     * Prefix for this action's log lines; it is taken from the runtime class, so a subclass logs
     * under its own simple name.
     */
    String TAG = getClass().getSimpleName();

    @Override
    public void onAction(Activity topActivity, JSONObject reqParams, JsCallback jsCallback) {
        LiveLogger.logDebug("onInitQuestionPage " + reqParams);

        // optInt gives 0 when examId is absent or not numeric, so such a request looks up an exam
        // whose examId is 0.
        int examId = reqParams.optInt("examId");
        final CacheHybridWebView cacheHybridWebView = (CacheHybridWebView) jsCallback.getWebView();

        if (cacheHybridWebView == null || topActivity == null) {
            //后面不用执行了，bridge 不存在了
            LiveLogger.logDebug(TAG + "data is null so return ");
            return;
        }


        // The cast assumes the top activity is a LiveActivity; any other activity throws
        // ClassCastException here.
        LiveActivity liveActivity = (LiveActivity) topActivity;
        LiveRoomParams roomParams = liveActivity.getRoomParams();
        liveActivity.getPresenter().getPptPlugin();

        //转发
        final JSONObject jsInitPageData = new JSONObject();

        JSONObject jsInitParams = new JSONObject();

        try {
            //初始化题目页数据
            jsInitParams.put("liveId", roomParams.liveId);
            // String concatenation turns a null host into the text "null" rather than leaving the
            // field out.
            jsInitParams.put("serverUrl", "" + TaskRunner.getServerHost());
            jsInitParams.put("localSourcePath", DownLoadPaths.getQuestionResourcesPath());
            jsInitParams.put("vc", LiveCommon.getAppVersionCode());
            jsInitParams.put("os", "android");
            //用户信息
            JSONObject userInfoJson = new JSONObject();
            LiveUserInfo userInfo = roomParams.userInfo;
            userInfoJson.put("groupId", userInfo.groupId);
            userInfoJson.put("userId", userInfo.uid);
            userInfoJson.put("role", roomParams.role);
            userInfoJson.put("position", userInfo.position);
            userInfoJson.put("userName", userInfo.nickName);
            jsInitParams.put("userInfo", userInfoJson);

        } catch (JSONException e) {
            LiveLogger.logDebug(TAG + " initPPT userInfo error [ " + Log.getStackTraceString(e) + " ]");
            e.printStackTrace();
        }

        // The PPT input's "data" field holds a JSON array encoded as a string, so it is parsed a
        // second time. Any failure in this block is logged and the reply goes out without examData.
        try {
            String input = liveActivity.getPresenter().getPptPlugin().getInput().getQuestionJson();
            JSONObject jsonObj = new JSONObject(input);
            String data = jsonObj.getString("data");
            JSONArray jsonArr = new JSONArray(data);
            // This stays null when no entry matches, and Android's JSONObject.put then removes the
            // examData key instead of storing null, so the page receives no examData field at all.
            JSONObject examData = null;
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject json = jsonArr.getJSONObject(i);

                // Entries without an examId are skipped.
                if (json.has("examId") && json.getInt("examId") == examId) {
                    examData = json;
                    break;
                }
            }

            jsInitParams.put("examData", examData);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            jsInitPageData.put("data", jsInitParams);

            // Sends {"data": params} as a string to the web view under the init-question-page
            // message name.
            PPTWebBridge.touchFeAction(cacheHybridWebView, FeAction.jsSynchMessage_jsInitQuestionPage, jsInitPageData.toString());
            LiveLogger.logDebug(TAG + " initPPT question data " + jsInitPageData.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
