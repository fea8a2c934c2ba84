/*
 * Handles a web page's exit request by passing its plugin config, read from the tag of the web
 * view's parent, to the listener's onPlugin; nothing happens when the view or config is absent.
 */
package com.syronix.plugin.action;

import android.view.View;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.syronix.plugin.PluginConfig;
import com.syronix.plugin.listener2.PluginListener;
import com.syronix.widget.CacheHybridWebView;

import org.json.JSONObject;

public class WebExitAction implements WebActionHandler {

    /**
     * Receives onPlugin for each exit request.
     */
    private PluginListener helperDelegate;
    public  WebExitAction(PluginListener lis){
        helperDelegate = lis;
    }

    @Override
    public void handle(CacheHybridWebView webView, String action, JSONObject data, JsCallback callback) {
        if (webView != null) {
            PluginConfig config = null;
            if (webView.getParent() != null)
                config = (PluginConfig)((View) webView.getParent()).getTag();

            if (config != null)
                helperDelegate.onPlugin(config);
        }

    }
}
