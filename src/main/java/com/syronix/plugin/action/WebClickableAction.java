/*
 * Shows or hides the transparent overlay view in a plugin's content view at a web page's request.
 */
package com.syronix.plugin.action;

import android.view.View;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.syronix.plugin.PluginConfig;
import com.syronix.plugin.R;
import com.syronix.widget.CacheHybridWebView;

import org.json.JSONObject;

public class WebClickableAction implements WebActionHandler {

    @Override
    public void handle(CacheHybridWebView webView, String action, JSONObject data, JsCallback callback) {

        PluginConfig config = null;
        if (webView.getParent() != null)
            config = (PluginConfig)  ((View) webView.getParent()).getTag();
        // Without a config or content view there is no overlay to change.
        if(config == null || config.contentView == null) return;
        View web_transparent_view = config.contentView.findViewById(R.id.web_transparent_view);
        try {
            // clickable 1 makes the overlay visible and clickable; 0, a missing key or any other
            // value hides it and clears clickability.
            int can = data.optInt("clickable");
            web_transparent_view.setVisibility(can == 1 ? View.VISIBLE : View.GONE);
            web_transparent_view.setClickable(can == 1);
        } catch (Exception e){
            e.printStackTrace();
        }

    }
}
