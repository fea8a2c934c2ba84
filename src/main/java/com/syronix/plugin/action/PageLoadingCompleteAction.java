/*
 * Marks a plugin page as loaded when the page reports completion, then replays the commands queued
 * in its pendingActions through PluginController.handleConfig.
 */
package com.syronix.plugin.action;

import android.view.View;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.syronix.plugin.PluginConfig;
import com.syronix.plugin.PluginController;
import com.syronix.widget.CacheHybridWebView;

import org.json.JSONObject;

public class PageLoadingCompleteAction implements WebActionHandler {

    private PluginController controller;

    public PageLoadingCompleteAction(PluginController controller){
        this.controller = controller;
    }

    @Override
    public void handle(CacheHybridWebView webView, String action, JSONObject data, JsCallback callback) {

        if (webView != null) {
            PluginConfig config = null;
            if (webView.getParent() != null)
                config = (PluginConfig) ((View) webView.getParent()).getTag();
            if (config != null) {
                // pageLoaded is set before the replay; entries are then removed from the tail
                // until the list is empty, so they run in reverse of list order.
                config.pageLoaded = true;
                while (!config.pendingActions.isEmpty()) controller.handleConfig(config.pendingActions.removeLast());
            }
        }
    }
}
