/*
 * Shows one download-state view at a time inside a container and switches it as download, unzip,
 * request or traffic states arise. Each show method first lets switchView replace currentView with
 * a new state view for the requested type, then showCurrentView puts that view alone into the
 * container. Each state view is given this manager, so it can call restartDownload or
 * retryEnterRoom, which forward to the presenter.
 */
package com.telvonia.flip.lib.download;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.telvonia.flip.lib.download.view.DownloadStateView;
import com.telvonia.flip.lib.download.view.state.DownErrorView;
import com.telvonia.flip.lib.download.view.state.LoadingDownView;
import com.telvonia.flip.lib.download.view.state.RequestErrorDownView;
import com.telvonia.flip.lib.download.view.state.TrafficRemindView;
import com.telvonia.flip.lib.download.view.state.UnzipErrorDownView;
import com.telvonia.flip.lib.util.LiveLogger;

/**
 * 用于管理下载状态view的展示与切换
 */

public class DownLoadViewManager {

    private DownloadStateView currentView ;
    private DownLoadPresenter presenter;
    private LiveBaseActivity activity;
    private ViewGroup container;
    
    /**
     * Reads presenter.activity at once, so presenter must not be null here; the container may be
     * null, and then nothing is ever shown.
     */
    public DownLoadViewManager(DownLoadPresenter presenter, ViewGroup viewGroup) {
        this.presenter = presenter;
        this.activity = presenter.activity;
        this.container = viewGroup;
    }
    
    public void showCurrentView() {//展示当前view
        if (container == null){
            return;
        }
        if (null == currentView) {
            currentView = new LoadingDownView(activity, this);//默认显示加载对话框
        }
        View view = currentView.getView();
        if (null == view) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        // Clearing the container first leaves exactly one state view in it, including removing a
        // previous view that switchView did not detach.
        container.removeAllViews();
        container.addView(view);

    }
    
    /**
     * Removes the view from whatever parent holds it and then releases the state view; switchView
     * calls this on the old view before creating its replacement.
     */
    public void detachView(DownloadStateView stateView){
        if (stateView == null){
            return;
        }
        View view = stateView.getView();
        if (view != null){
            ViewParent parent = view.getParent();
            if (parent != null){
                ((ViewGroup)parent).removeView(view);
            }
        }
        stateView.release();
    }

    public void restartDownload() {
        LiveLogger.logDebug("LiveDown 暂停下载...");
        if (presenter != null){
            presenter.startRealDownload();
        }
    }

    public void retryEnterRoom() {
        if (presenter != null){
            presenter.loadEntryData();
        }
    }

    public void updateProgress(int progress) {
        if (null != currentView){
            currentView.setProgress(progress);
        }
    }

    public void showLoading(boolean restart) {
        LiveLogger.logDebug("LiveDown 显示下载view...");
        switchView(DownType.LOADING, true);
        showCurrentView();
        // The loading view is already shown before the presenter's download starts, so progress
        // updates have a view to reach.
        if (restart){
            restartDownload();
        }
    }

    public void showDownError() {
        LiveLogger.logDebug("LiveDown 显示下载失败view...");
        switchView(DownType.DOWN_ERROR, true);
        showCurrentView();
    }

    public void showUnzipError() {
        LiveLogger.logDebug("LiveDown 显示解压失败view...");
        switchView(DownType.UNZIP_ERROR, true);
        showCurrentView();
    }

    public void showRequestError() {
        LiveLogger.logDebug("LiveDown 显示网络请求失败view...");
        switchView(DownType.REQUEST_ERROR, true);
        showCurrentView();
    }

    public void showTrafficRemind() {
        LiveLogger.logDebug("LiveDown  显示4g下载view... ");
        // Passing false leaves the old view unreleased; it only leaves the container when
        // showCurrentView clears it.
        switchView(DownType.TRAFFIC_REMAIND, false);
        showCurrentView();
    }
    
    /**
     * Asking for the type already shown keeps the existing instance, so calling showDownError
     * twice neither recreates nor releases it; a null type changes nothing. Returns the view that
     * is now current.
     */
    public DownloadStateView switchView(DownType type, boolean needDetach) {
        if (type == null) {
            return currentView;
        }

        if (currentView != null) {//释放旧的view
            if (type == currentView.getType()) {//切换相同无需处理
                return currentView;
            }
            if (needDetach)
                detachView(currentView);
        }
        
        switch (type) {//处理当前请求view
            case LOADING:
                currentView = new LoadingDownView(activity, this);
                break;
            case DOWN_ERROR:
                currentView = new DownErrorView(activity, this);
                break;
            case UNZIP_ERROR:
                currentView = new UnzipErrorDownView(activity, this);
                break;
            case REQUEST_ERROR:
                currentView = new RequestErrorDownView(activity, this);
                break;
            case TRAFFIC_REMAIND:
                currentView = new TrafficRemindView(activity, this);
                break;
        }

        return currentView;
    }
}
