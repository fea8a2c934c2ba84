/*
 * Records a web page's request to disable scrolling by setting the disabled flag on its plugin
 * config.
 */
package com.syronix.plugin.action;

import android.view.View;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.syronix.plugin.PluginConfig;
import com.syronix.widget.CacheHybridWebView;

import org.json.JSONObject;

public class WebScrollDisableAction implements WebActionHandler {

    @Override
    public void handle(CacheHybridWebView webView, String action, JSONObject data, JsCallback callback) {
        try {
            PluginConfig config = null;
            if (webView.getParent() != null)
                config = (PluginConfig)  ((View) webView.getParent()).getTag();
            // A config without a content view is left unchanged.
            if(config == null || config.contentView == null) return;
            // isDisable 1 sets the flag; 0, a missing key or any other value clears it.
            config.disabled = data.optInt("isDisable") == 1;
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
