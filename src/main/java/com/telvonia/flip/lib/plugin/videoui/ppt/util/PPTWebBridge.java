/*
 * Sends native data to the web page. Each public method builds a JSON argument and passes it to
 * touchFeAction, which calls callJs to run window.name(argument) through loadUrl. sendLocalPaths
 * sends the resource locations. initSmallPet reads the states from the activity's
 * PPTQuestionLoader and sends them through updatePetState. sendSynchMessage and callFeAction wrap
 * their payloads in a jsSynchMessage call.
 */
package com.telvonia.flip.lib.plugin.videoui.ppt.util;

import android.content.Context;
import android.util.Log;

import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.telvonia.flip.lib.LiveActivity;
import com.telvonia.flip.lib.LiveRoomParams;
import com.telvonia.flip.lib.download.DownLoadPaths;
import com.telvonia.flip.lib.download.DownLoadPresenter;
import com.telvonia.flip.lib.plugin.videoui.ppt.input.PPTQuestionLoader;
import com.telvonia.flip.lib.util.LiveLogger;
import com.syronix.widget.CacheHybridWebView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ppt 页面与h5 交互的工具类
 */
public class PPTWebBridge {

    public static void sendLocalPaths(CacheHybridWebView webView, int liveId) {
        // A liveId of zero or below counts as invalid, and nothing is sent.
        if (webView == null || liveId <= 0) {
            LiveLogger.logDebug("PPT webView is null return liveId [ " + liveId + " ]");
            return;
        }
        String pptUrl = DownLoadPaths.getPlayUrl();
        String smallPetUrl = DownLoadPaths.getCoursewareFullUrl();
        String h5Url = DownLoadPaths.getStaticPath();
        // The missing-resource checks only log and show a toast; the paths are still sent. The
        // ppt-file check is skipped when the user role equals DOWNLOAD_TYPE_VIDEO.
        if (DownLoadPaths.getUserRole() != DownLoadPresenter.DOWNLOAD_TYPE_VIDEO && !new File(pptUrl).exists()) {
            LiveLogger.logDebug("PPT ppt资源不存在");
            ToastUtil.show("ppt资源不存在");
        }
        LiveLogger.logDebug("PPT pptUrl [ " + pptUrl + " ] h5Url [ " + h5Url + " ] smallPetUrl [ " + smallPetUrl + " ]");

        if (!(new File(h5Url)).exists()) {
            LiveLogger.logDebug("PPT h5互动题资源不存在");
            ToastUtil.show("互动题资源不存在");
        }
        JSONObject param = new JSONObject();
        try {
            param.put("coursePath", pptUrl);
            param.put("petPath", smallPetUrl);
            param.put("problemPath", h5Url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Calls window.jsSendUrl with the coursePath, petPath and problemPath keys.
        touchFeAction(webView, FeAction.notifyFeLocalPath, param.toString());

    }

    /**
     * Checks its arguments and logs, but sends nothing to the page.
     */
    public static void initPPT(CacheHybridWebView webView, LiveRoomParams liveProvider) {
        if (webView == null || liveProvider == null) {
            return;
        }
        LiveLogger.logDebug("PPT  initPPT ]");
    }

    public static void initSmallPet(CacheHybridWebView webView, LiveRoomParams params) {
        if (webView == null || params == null) {
            return;
        }
        LiveLogger.logDebug("PPT  initSmallPet ]");
        Context context = webView.getContext();
        // This runs only when the web view's context is a LiveActivity, because the states are
        // reached through its presenter. For any other context, nothing is sent.
        if (!(context instanceof LiveActivity)) {
            return;
        }
        PPTQuestionLoader info = ((LiveActivity) context).getPresenter().getPptPlugin().getInput();
        int problemState = info.problemState,
                timeState = info.timeState,
                showTime = info.showTime;
        updatePetState(webView, params, problemState, timeState, showTime);
    }

    /**
     * 更新pet状态
     */
    public static void updatePetState(CacheHybridWebView webView, LiveRoomParams params, int problemState, int timeState, int showTime) {
        JSONObject param = new JSONObject();
        try {
            // isFirst falls back to 0 when params or attendRoom is null. A null webView is handled
            // later by touchFeAction, which logs and returns.
            if(params != null && params.attendRoom != null ) {
                param.put("isFirst", params.attendRoom.isFirstAttend);
            }else {
                param.put("isFirst", 0);
            }
            param.put("problemState", problemState);
            param.put("timeState", timeState);
            param.put("isShowTime", showTime);
            touchFeAction(webView, FeAction.jsPetState, param.toString());
        } catch (Exception e) {
            LiveLogger.logDebug("PPT  updatePetState error [ " + Log.getStackTraceString(e) + " ]");
            e.printStackTrace();
        }
    }

    public static void sendSynchMessage(CacheHybridWebView webView, String data) {
        if (webView == null || StringUtils.isEmpty(data)) {
            return;
        }
        JSONObject param = new JSONObject();
        try {
            param.put("name", FeAction.jsSynchMessage.getJsName());
            // data is put as a string value. The page therefore receives the argument
            // {"name":"jsSynchMessage","data":"..."} with the data escaped inside quotes.
            param.put("data", data);
            touchFeAction(webView, FeAction.jsSynchMessage, param.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 拼凑特定格式 消息
     */
    public static String callFeAction(CacheHybridWebView webView, FeAction feAction, String data) {
        // Returns an empty string, without sending anything, when the input is invalid. Otherwise
        // it returns the same JSON it sent. For example, showQuestion with data "x" calls
        // window.jsSynchMessage with the name jsSynchMessage and a nested data object holding the
        // name showQuestion and the data "x".
        if (webView == null || feAction == null || StringUtils.isEmpty(data)) {
            return "";
        }
        String name = feAction.getJsName();
        if (StringUtils.isEmpty(name)) {
            return "";
        }
        JSONObject param = new JSONObject();
        JSONObject d = new JSONObject();
        try {
            d.put("name", name);
            d.put("data", data);
            param.put("name", FeAction.jsSynchMessage.getJsName());
            param.put("data", d);
            touchFeAction(webView, FeAction.jsSynchMessage, param.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param.toString();
    }

    /**
     * 调用js 函数
     */
    public static void touchFeAction(CacheHybridWebView webView, FeAction feAction, String param) {
        if (webView == null || feAction == null) {
            LiveLogger.logDebug("PPT  webView or param or feAction is null so return ");
            return;
        }
        if (StringUtils.isEmpty(param)) {
            // An empty param becomes "{}", so the generated script always passes a valid argument.
            param = "{}";
        }
        String jsName = feAction.getJsName();
        if (StringUtils.isEmpty(jsName)) {
            LiveLogger.logDebug("PPT  jsName is null so return ");
            return;
        }
        LiveLogger.logDebug("PPT touchFeAction jsName [ " + jsName + " ] param [ " + param + " ]");
        callJs(webView, jsName, param);
    }

    private static void callJs(CacheHybridWebView webView, String jsName, String param) {
        // param is inserted into the script as raw text, so it must be a valid JavaScript
        // expression, which JSON is. The window guard makes a missing function do nothing instead
        // of raising an error. The trailing void(0) keeps the javascript: URL from replacing the
        // page with a result value.
        String sb = "javascript:if(window&&window." + jsName + "){" +
                "window." + jsName + "(" + param + ")}void(0);";
        LiveLogger.logDebug("PPT call js [ " + sb + " ]");
        webView.loadUrl(sb);
    }
}
