/*
 * Holds the mutable state of one plugin web page: its source data, URL, host views, web view and
 * lifecycle flags, all as public fields. Action handlers reach it through the tag of the web
 * view's parent view, and PluginConfigTask holds it weakly.
 */
package com.syronix.plugin;

import android.app.Activity;
import android.view.ViewGroup;

import com.syronix.plugin.data.H5PluginData;
import com.syronix.widget.CacheHybridWebView;

import java.util.LinkedList;

import org.json.JSONObject;

public class PluginConfig {

    public H5PluginData lcsModel;
    public String url;

    public Activity activity;
    public CacheHybridWebView webView;
    public ViewGroup contentView, parentView, containerView;
    /**
     * Task that PluginConfigTask.run removes from its handler before notifying the listener.
     */
    public PluginConfigTask removeTask;
    public boolean initialized = false, released = false, disabled = false;
    public LinkedList<H5PluginData> pendingActions = new LinkedList<>();//页面加载完成前的对pid的待执行的actions
    /**
     * Set by PageLoadingCompleteAction before it replays pendingActions.
     */
    public boolean pageLoaded = false;
    public boolean paused = false;
    public boolean resumed = false;
    public int id;
    public boolean isErrorShown, isPartOfScreen, interceptMove;
    public android.view.View loadingView;

    public JSONObject requestDataFromNative;

    @Override
    public String toString() {
        return "H5PluginConfig{" +
                "lcsModel=" + lcsModel +
                ", url='" + url + '\'' +
                ", id=" + id +
                ", reaquestDataFromNative=" + requestDataFromNative +
                ", activity=" + activity +
                '}';
    }
}
