/*
 * Holds the main PPT web view and a separate video web view. Other classes, such as the message
 * handler, push state and commands to the page through it. The constructor builds both
 * controllers, loads the local iframe page and checks for late entry. dispatchToFe chooses the web
 * view and bridge call for each action. dispatchObject goes through callWeb, which wraps the
 * payload in a nativeCallWeb envelope on the main thread. Problem, time and show-time state are
 * stored in the PPTQuestionLoader and reach the page through jsPetState. onDestroy releases both
 * views and nulls the loader, so later dispatches that read the loader would fail.
 */
package com.telvonia.flip.lib.plugin.videoui.ppt;


import com.baidu.homework.common.net.model.v1.FlippedClassInGetImage$VideoInfo;
import android.annotation.SuppressLint;
import android.view.View;

import com.baidu.homework.activity.web.actions.HxWebViewCallInterface;
import com.baidu.homework.common.net.model.v1.FlippedClassInGetImage;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBasePresenter;
import com.telvonia.flip.lib.plugin.videoui.ppt.input.PPTQuestionLoader;
import com.telvonia.flip.lib.plugin.videoui.ppt.input.PPTRequest;
import com.telvonia.flip.lib.plugin.videoui.ppt.util.FeAction;
import com.telvonia.flip.lib.plugin.videoui.ppt.util.PPTWebBridge;
import com.telvonia.flip.lib.util.LiveJsonBuilder;
import com.syronix.widget.CacheHybridWebView;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PPT显示管理
 */
public class PPTPlugin extends LiveBasePresenter {

    private PPTQuestionLoader pptInput;
    private PPTRequest request;
    private boolean dismissed = false;
    private PPTWebViewController webViewController;
    private PPTVideoController videoViewController;
    private boolean playing;
    CacheHybridWebView webView;

    public PPTPlugin(PPTQuestionLoader pptInput, PPTRequest pptRequest, PPTTouchListener touchListener, HxWebViewCallInterface callInterface) {
        super(pptInput.activity);
        this.pptInput = pptInput;
        this.request = pptRequest;
        webViewController = new PPTWebViewController(pptInput.activity, callInterface);
        videoViewController = new PPTVideoController(pptInput.activity, touchListener);
        webViewController.loadIframe(pptInput.state);
        webView = webViewController.getWebView();
        // This must run after pptInput is assigned, because setControlState writes the time state
        // into it.
        checkLateStart(pptInput.info.roomInit.beginTime);
    }

    private void checkLateStart(long beginTime) {
        // entered more than a second after the lesson began
        if((TimeUtils.getCurrentTime() - beginTime*1000) > 1000) {
            setControlState(1, true);
        }
    }

    public View getView() {
        return webViewController.getRootView();
    }

    public void dispatchToFe(FeAction action, String data) {
        // jsPetState ignores data and rebuilds the payload from the loader's info, problem, time
        // and show-time state. jsVideoControl goes to the video web view. setPlayer uses
        // callFeAction. Every other action uses touchFeAction on the PPT web view.
        if (action == FeAction.jsPetState) {
            PPTWebBridge.updatePetState(webView, pptInput.info, pptInput.problemState, pptInput.timeState, pptInput.showTime);
        } else if (action == FeAction.jsVideoControl) {
            PPTWebBridge.touchFeAction(videoViewController.getWebView(), action, data);
        } else if (action == FeAction.setPlayer) {
            PPTWebBridge.callFeAction(webView, action, data);
        } else
            PPTWebBridge.touchFeAction(webView,action,data);
    }

    public void dispatchObject(FeAction action, Object data) {
        // For jsHXBarrageState the data argument is ignored and a show-time JSON is built from the
        // loader instead.
        if (action == FeAction.jsHXBarrageState) {
            String json = LiveJsonBuilder.buildShowTimeJson(null, pptInput.showTime);
            callWeb(action.getJsName(), json);
        } else
            callWeb(action.getJsName(),data);
    }

    @SuppressLint("CheckResult")
    public void callWeb(final String handler, final Object data) {
        try {
            // Emits one item on the Android main thread so that the bridge call runs there. The
            // page receives {"name":"nativeCallWeb","handler":handler,"data":data}.
            Observable.just(1).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws JSONException {
                    JSONObject sendData = new JSONObject();
                    sendData.put("name","nativeCallWeb");
                    sendData.put("handler",handler);
                    sendData.put("data",data);
                    PPTWebBridge.touchFeAction(webView,FeAction.jsNativeCallWeb,sendData.toString());
                }
            });
        } catch (Exception e) {
        }
    }

    public void playVideo(String url) {
        videoViewController.loadUrl(url);
    }

    public void stopVideo() {
        videoViewController.destroyWebView();
    }


    public void setPlayState(boolean ifPlaying,boolean sendPet) {

        this.playing = ifPlaying;
        if (pptInput != null) {
            // true maps to problem state 1 and false to 0.
            pptInput.setProblemState(ifPlaying?1:0);
        }
        if (sendPet) {
            dispatchToFe(FeAction.jsPetState, "");
        }
    }

    public void sendPetState(boolean sendPet) {
        if (sendPet) {
            dispatchToFe(FeAction.jsPetState, "");
        }
    }

    /**
     * The page receives {"problemState":p,"examId":e}. A JSON failure is swallowed.
     */
    public void sendQuestionState(int problemState, int examId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("problemState",problemState);
            jsonObject.put("examId",examId);
            dispatchToFe(FeAction.jsSetQuestionState, jsonObject.toString());
        } catch (Exception e) {
        }
    }

    public void openInteractiveQuestion(String data) {

        dispatchToFe(FeAction.jsOpenInteractiveQuestion, data);
    }

    public void setControlState(int timeState, boolean sendPet) {
        // The time state is always stored, but the page learns of it only when sendPet is true.
        pptInput.setTimeState(timeState);
        sendPetState(sendPet);
    }

    public void setPetVisible(boolean isVisible, boolean resume) {
        // The show time is stored as 1 or 0; with resume false, the page keeps its old pet state
        // until a later push.
        pptInput.setShowTime(isVisible?1:0);

        if(resume) {
            dispatchToFe(FeAction.jsPetState, "");
        }
    }

    public boolean isPlaying() {
        return pptInput.showTime == 1;
    }

    public void sendSynchMessage(String message) {
        PPTWebBridge.sendSynchMessage(webView,message);
    }

    public PPTQuestionLoader getInput() {
        return this.pptInput;
    }

    public void playVideoInfo(FlippedClassInGetImage$VideoInfo videoInfo) {
        // Nothing happens unless isPlaying is 1. The URL is built the same way as for control 1 in
        // PPTMessageHandler.
        if(videoInfo.getIsPlaying() == 1) {
            String videoUrl = videoInfo.getVideoUrl();
            String url = LiveCommon.getAppName() + "/flipped-classin/view/common/playvideo?url=" + android.net.Uri.encode(videoUrl) + "&inApp=1";
            playVideo(url);
        }
    }


    @Override
    public void onDestroy() {
        // The PPT controller is cleared and nulled. The video controller's web view is released,
        // but the controller itself stays referenced.
        super.onDestroy();
        if (webViewController != null) {
            webViewController.clear();
            webViewController = null;
        }
        if (videoViewController != null) {
            videoViewController.destroyWebView();
        }
        webView = null;
        pptInput = null;
        request = null;
    }

}
