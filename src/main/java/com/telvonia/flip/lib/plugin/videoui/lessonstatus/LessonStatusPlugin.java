/*
 * Manages the lesson status overlay and records which state it shows in status. showStatus
 * replaces the current LessonStatusView with one built for the requested state, and removeView
 * hides it and falls back to NORMAL. Connection callbacks drive it: onEnter checks the network,
 * onClose shows the disconnect view, and onQualityChanged shows loading on very poor quality and
 * clears loading or disconnect otherwise. LessonStatusMessageHandler calls showOutOfClass and
 * retryLoad, and onDestroy hides the view and clears the references.
 */
package com.telvonia.flip.lib.plugin.videoui.lessonstatus;

import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.imsdk.common.net.ConnectionQuality;
import com.baidu.homework.livecommon.base.LiveBasePresenter;
import com.telvonia.flip.lib.base.LiveLifecycle;
import com.telvonia.flip.lib.plugin.videoui.lessonstatus.input.LessonStatusController;
import com.telvonia.flip.lib.plugin.videoui.lessonstatus.input.LessonStatusRequest;
import com.telvonia.flip.lib.plugin.videoui.lessonstatus.views.ErrorView;
import com.telvonia.flip.lib.plugin.videoui.lessonstatus.views.ExitRoomView;
import com.telvonia.flip.lib.plugin.videoui.lessonstatus.views.LoadingView;
import com.telvonia.flip.lib.plugin.videoui.lessonstatus.views.Traffic4gView;
import com.telvonia.flip.lib.util.LiveLogger;

/**
 * Function 互动的ＩＵ管理类
 */
public class LessonStatusPlugin extends LiveBasePresenter implements LiveLifecycle {
    private LessonStatusController inputConfig;
    private LessonStatusRequest request;
    private LessonStatusView view;
    /**
     * NORMAL means no overlay is shown; otherwise it is the shown view's getStatus. removeView
     * resets it to NORMAL but leaves view pointing at the hidden instance.
     */
    private LessonStatus status;

    public LessonStatusPlugin(LessonStatusController inputConfig,LessonStatusRequest request) {
        super(inputConfig.activity);
        this.inputConfig = inputConfig;
        this.request = request;
        this.activity = inputConfig.activity;
        status = LessonStatus.NORMAL;
    }

    /**
     * If the state is already OUT_OF_CLASS, showStatus returns early, but view is still the
     * ExitRoomView, so the countdown is updated anyway.
     */
    public void showOutOfClass(int countDownTime) {
        this.showStatus(LessonStatus.OUT_OF_CLASS);
        if(view instanceof ExitRoomView){
            ((ExitRoomView) view).setCountdownSeconds(countDownTime);
        }
    }

    public void retryLoad() {
        // request is null after onDestroy, so a late message does nothing.
        if(request!=null){
            request.retryLoad();
        }
    }

    /**
     * function 显示ＵＩ，如果已经在显示，就不再显示。
     * Params [status]
     * Return void
     */
    public void showStatus(LessonStatus status) {
        // Repeated requests for the shown state are ignored, so no duplicate view is built.
        if(this.status == status){
            LiveLogger.logDebug("LessonStatus  status is show return ");
            return;
        }
        if(view!=null){
            // Only a view of a different kind is hidden here; a view of the same kind reaches this
            // point only after removeView has already hidden it.
            if(view.getStatus()!=status){
                LiveLogger.logDebug("LessonStatus  view is not right so remove ");
                removeView(view);
            }
        }
        switch (status) {
            case LOADING:
                view = new LoadingView(this);
                break;
            case DISCONNECT:
                view = new ErrorView(this);
                break;
            case OUT_OF_CLASS:
                // The requester is told about the end of class before the exit view is created and
                // shown.
                request.outOfClass();
                view = new ExitRoomView(this);
                break;
            case TRAFFIC_REMIND:
                view = new Traffic4gView(this);
                break;
            case NORMAL:
                view = null;
                break;
        }
        if(view==null){
            this.status = LessonStatus.NORMAL;
        }else{
            this.status = view.getStatus();
            LiveLogger.logDebug("LessonStatus  start show ");
            view.show();
            if (status == LessonStatus.OUT_OF_CLASS) {
                // Brings the control bar in front of the exit view so it stays usable.
                request.showControllBarToFront(true);
            }
        }
    }

    public void removeView(LessonStatusView view){
        if(view!=null){
            LiveLogger.logDebug("LessonStatus  start remove ");
            view.hide();
        }
        // The status resets even when view is null.
        this.status = LessonStatus.NORMAL;
    }

    public LessonStatusController getInputConfig() {
        return inputConfig;
    }

    public LessonStatusRequest getRequest() {
        return request;
    }

    @Override
    public void onLeave() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onEnter() {
        // On a mobile connection, shows the traffic reminder; with no connection, shows the
        // disconnect view instead.
        if(NetworkUtils.isNetworkConnected()){
            if(!NetworkUtils.isWifiConnected()){    //如果不是WIFI了，就显示提示4g网络弹框
                LiveLogger.logDebug("LessonStatus  显示4g提示ui ");
                this.showStatus(LessonStatus.TRAFFIC_REMIND);
            }
        }
        if (!NetworkUtils.isNetworkConnected()) {
            this.onClose();
        }


    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onClose(){
        LiveLogger.logDebug("LessonStatus  disconnect ");
        this.showStatus(LessonStatus.DISCONNECT);
    }

    @Override
    public void onQualityChanged(ConnectionQuality quality, long time)
    {
        LiveLogger.logDebug("LessonStatus  onConnectQuality  quality: "+quality);
        // For example, a VERY_POOR reading shows loading, and a later better reading hides it.
        // Traffic and out-of-class overlays are left in place.
        if (quality == ConnectionQuality.VERY_POOR) {
            this.showStatus(LessonStatus.LOADING);
        }
        else if(this.status == LessonStatus.LOADING || this.status == LessonStatus.DISCONNECT){
            removeView(view);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shown view is hidden before the references are dropped, so nothing stays on screen
        // after destroy.
        if(this.view!=null){
            this.view.hide();
            this.view = null;
        }
        this.inputConfig = null;
        this.request = null;
        this.activity = null;
        LiveLogger.logDebug("LessonStatusPlugin 进行资源释放");
    }

}
