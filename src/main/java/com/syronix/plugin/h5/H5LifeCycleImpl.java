/*
 * Forwards host lifecycle events to every page in the shared map whose resumed flag is set, as a
 * JSON action string passed to that page's webView.sendAction. The flag is set when a page
 * finishes loading in ShowH5PluginImpl, so pages still loading get no events. Each handler builds
 * its own message, and onStart sends nothing.
 */
package com.syronix.plugin.h5;

import com.syronix.log.Logger;
import com.syronix.plugin.PluginConfig;

import java.util.Iterator;
import java.util.Map;

public class H5LifeCycleImpl extends BaseH5Plugin {

    public H5LifeCycleImpl(H5PluginState state) {
        super(state);
    }

    /**
     * Sends nothing; start events do not reach the pages.
     */
    public void onStart() {
    }

    /**
     * Sends appDidBecomeActive with isHomeClick as a quoted string, so onResume(true) sends
     * {"action_type":"appDidBecomeActive","data":{"isHomeClick":"true"}}.
     */
    public void onResume(boolean isHomeClick) {
        Logger.log("H5Plugin: H5LifeCycleImpl.onResume activity=[" + getActivity() + "] mWebViewMap()=[" + getWebViewMap() + "]");
        // A null or empty map skips the loop; after release has cleared the state the map is null.
        if (getWebViewMap() != null && getWebViewMap().size() > 0) {
            Iterator<Map.Entry<String, PluginConfig>> iterator = getWebViewMap().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, PluginConfig> entry = iterator.next();
                if (entry.getValue().resumed) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("{\"action_type\":\"appDidBecomeActive\",")
                            .append("\"data\":{\"isHomeClick\":\"").append(isHomeClick).append("\"}}");
                    entry.getValue().webView.sendAction(sb.toString());
                }
            }
        }
    }

    /**
     * Sends appOnPause with the same isHomeClick payload shape as onResume.
     */
    public void onPause(boolean isHomeClick) {
        Logger.log("H5Plugin: H5LifeCycleImpl.onPause activity=[" + getActivity() + "] mWebViewMap()=[" + getWebViewMap() + "]");
        if (getWebViewMap() != null && getWebViewMap().size() > 0) {
            Iterator<Map.Entry<String, PluginConfig>> iterator = getWebViewMap().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, PluginConfig> entry = iterator.next();
                if (entry.getValue().resumed) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("{\"action_type\":\"appOnPause\",")
                            .append("\"data\":{\"isHomeClick\":\"").append(isHomeClick).append("\"}}");
                    entry.getValue().webView.sendAction(sb.toString());
                }
            }
        }
    }

    /**
     * Sends appWillResignActive with the same isHomeClick payload shape.
     */
    public void onStop(boolean isHomeClick) {
        Logger.log("H5Plugin: H5LifeCycleImpl.onStop activity=[" + getActivity() + "] mWebViewMap()=[" + getWebViewMap() + "]");
        if (getWebViewMap() != null && getWebViewMap().size() > 0) {
            Iterator<Map.Entry<String, PluginConfig>> iterator = getWebViewMap().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, PluginConfig> entry = iterator.next();
                if (entry.getValue().resumed) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("{\"action_type\":\"appWillResignActive\",")
                            .append("\"data\":{\"isHomeClick\":\"").append(isHomeClick).append("\"}}");
                    entry.getValue().webView.sendAction(sb.toString());
                }
            }
        }
    }

    /**
     * Sends liveVcDidDisappeared with an empty string as data, since there is no flag to pass.
     * Pages stay in the map afterwards; their views and web views are released only when
     * HideH5PluginImpl closes them.
     */
    public void onDestroy() {
        Logger.log("H5Plugin: H5LifeCycleImpl.onDestroy activity=[" + getActivity() + "] mWebViewMap()=[" + getWebViewMap() + "]");
        if (getWebViewMap() != null && getWebViewMap().size() > 0) {
            Iterator<Map.Entry<String, PluginConfig>> iterator = getWebViewMap().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, PluginConfig> entry = iterator.next();
                if (entry.getValue().resumed) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("{\"action_type\":\"liveVcDidDisappeared\",")
                            .append("\"data\":\"\"}");
                    entry.getValue().webView.sendAction(sb.toString());
                }
            }
        }
    }
}
