/*
 * Delivers an update payload to a plugin page that has loaded, or holds it on that plugin's
 * pending actions until the page loads. The plugin is looked up in the BaseH5Plugin web view map
 * by the key PluginUtils.buildKey derives from url and pid.
 */
package com.syronix.plugin.h5;

import android.text.TextUtils;

import com.syronix.log.Logger;
import com.syronix.plugin.PluginConfig;
import com.syronix.plugin.util.PluginUtils;
import com.syronix.plugin.data.H5PluginData;

public class UpdatePluginImpl extends BaseH5Plugin {

    public UpdatePluginImpl(H5PluginState h5PluginState) {
        super(h5PluginState);
    }

    public void updateData(String webBudelUrl, int pid, H5PluginData updateData) {
        Logger.log("h5plugin: UpdateH5PluginImpl.updateData url=[" + webBudelUrl + "] id=[" + pid + "] updateData=[" + updateData + "]");
        // A null payload or an empty url makes the call do nothing.
        if (updateData != null && !TextUtils.isEmpty(webBudelUrl)) {
            PluginConfig config = getWebViewMap().get(PluginUtils.buildKey(webBudelUrl, pid));
            // An unloaded config gets the payload at the front of its pendingActions instead of it
            // being sent.
            if (config == null || config.pageLoaded) {
                PluginConfig futureConfig = getWebViewMap().get(PluginUtils.buildKey(webBudelUrl, pid));
                if (futureConfig != null) {
                    // h5Data is spliced in unescaped as the data value, so it must itself be a
                    // JSON value.
                    futureConfig.webView.sendActionToPage("{\"action_type\":\"updateData\",\"data\":" + updateData.h5Data + "}");
                }
            } else {
                // Plugin not ready yet: queue the update
                config.pendingActions.addFirst(updateData);
            }
        }
    }
}
