/*
 * Facade that owns one H5PluginState and the helpers sharing it: ShowH5PluginImpl opens pages,
 * HideH5PluginImpl closes them, UpdatePluginImpl takes preload data, and H5LifeCycleImpl forwards
 * lifecycle events. The manager passes itself into the state as the PluginListener, so a helper
 * that calls the state's callback, such as showPage replacing an open page, lands in onPlugin and
 * thus in HideH5PluginImpl. After release every helper field is null, so each later call here does
 * nothing.
 */
package com.syronix.plugin.h5;

import android.app.Activity;
import android.os.Handler;

import com.syronix.plugin.PluginConfig;
import com.syronix.plugin.PluginController;
import com.syronix.plugin.data.H5PluginData;
import com.syronix.plugin.listener2.PluginListener;

import java.util.Map;

public class H5PluginManager implements PluginListener {

    /**
     * Shared by all five helpers; it is created here and cleared through release.
     */
    private H5PluginState state;

    private ShowH5PluginImpl showPlugin;

    private HideH5PluginImpl hidePlugin;

    private UpdatePluginImpl preloadPlugin;

    private H5DefaultPlugin defaultPlugin;

    private H5LifeCycleImpl lifeCyclePlugin;

    /**
     * The state must exist before the helpers, since ShowH5PluginImpl reads its callback in its
     * own constructor.
     */
    public H5PluginManager(Activity activity, PluginController controller, Handler handler) {
        state = new H5PluginState(activity, handler, this);
        showPlugin = new ShowH5PluginImpl(controller, state);
        hidePlugin = new HideH5PluginImpl(state);
        preloadPlugin = new UpdatePluginImpl(state);
        defaultPlugin=new H5DefaultPlugin(state);
        lifeCyclePlugin=new H5LifeCycleImpl(state);
    }

    public void preload(String url, int id, H5PluginData lcsModel) {
        if (preloadPlugin != null)
            preloadPlugin.updateData(url, id, lcsModel);
    }

    public void show(H5PluginData lcsModel) {
        if (showPlugin != null)
            showPlugin.show(lcsModel);
    }

    public void showByData(String data) {
        if (showPlugin != null)
            showPlugin.showByData(data);
    }

    /**
     * Receives a page's config when that page is to be closed and closes it at once through
     * HideH5PluginImpl.
     */
    @Override
    public void onPlugin(PluginConfig h5PluginConfig) {
        if (hidePlugin != null)
            hidePlugin.onPlugin(h5PluginConfig);
    }

    public void hideByUrl(String url, int id) {
        if (hidePlugin != null)
            hidePlugin.hideByUrl(url, id);
    }

    public void hideByExitPages(Map<String, Integer> exitPages) {
        if (hidePlugin != null)
            hidePlugin.hideByExitPages(exitPages);
    }

    public void hideByExitPagesDelayed(Map<String, Integer> exitPages, int delayTime) {
        if (hidePlugin != null)
            hidePlugin.hideByExitPagesDelayed(exitPages, delayTime);
    }

    public void hideDelayed(String url, int id, int delayTime) {
        if (hidePlugin != null)
            hidePlugin.hideDelayed(url, id, delayTime);
    }

    public void hideAll() {
        if (hidePlugin != null)
            hidePlugin.hideAll();
    }

    public void hideAllDelayed(int delayTime) {
        if (hidePlugin != null)
            hidePlugin.hideAllDelayed(delayTime);
    }

    public void onStart() {
        if (lifeCyclePlugin != null)
            lifeCyclePlugin.onStart();
    }

    public void onResume(boolean isHomeClick) {
        if (lifeCyclePlugin != null)
            lifeCyclePlugin.onResume(isHomeClick);
    }

    public void onPause(boolean isHomeClick) {
        if (lifeCyclePlugin != null)
            lifeCyclePlugin.onPause(isHomeClick);
    }

    public void onStop(boolean isHomeClick) {
        if (lifeCyclePlugin != null)
            lifeCyclePlugin.onStop(isHomeClick);
    }

    public void onDestroy() {
        if (lifeCyclePlugin != null)
            lifeCyclePlugin.onDestroy();
    }

    /**
     * The first helper release already clears the shared state: map emptied and dropped, pending
     * handler work removed, activity, current page and callback dropped. The later releases find
     * almost nothing left.
     */
    public void release() {
        if (hidePlugin != null) {
            hidePlugin.release();
            hidePlugin = null;
        }
        if (showPlugin != null) {
            showPlugin.release();
            showPlugin = null;
        }
        if (preloadPlugin != null) {
            preloadPlugin.release();
            preloadPlugin = null;
        }
        if (defaultPlugin != null) {
            defaultPlugin.release();
            defaultPlugin = null;
        }
        if (lifeCyclePlugin != null) {
            lifeCyclePlugin.release();
            lifeCyclePlugin = null;
        }
    }
}
