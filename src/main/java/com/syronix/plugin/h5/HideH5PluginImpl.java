/*
 * Closes H5 pages held in the shared map, either at once or after telling the page it is exiting
 * and waiting a delay. Every immediate path ends in onPlugin, which cancels the page's pending
 * remove task, detaches its view, releases its web view, drops it from the map and notifies any
 * set listeners. If the closed page was the current one, the most recently added remaining page
 * becomes current. Delayed paths send a nativeExit action and post the page's removeTask on the
 * shared handler.
 */
package com.syronix.plugin.h5;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.syronix.log.Logger;
import com.syronix.common.AppConfig;
import com.syronix.plugin.PluginConfig;
import com.syronix.plugin.bridge.CompletionCallback;
import com.syronix.plugin.bridge.ResultCallback;
import com.syronix.plugin.util.PluginUtils;
import com.syronix.plugin.listener2.PluginCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class HideH5PluginImpl extends BaseH5Plugin implements PluginCallback {

    private ResultCallback hideListener;

    private CompletionCallback hideAllListener;

    public HideH5PluginImpl(H5PluginState state) {
        super(state);
    }

    /**
     * Entry point for an immediate close, also reached through H5PluginManager.onPlugin; a null
     * config is ignored.
     */
    @Override
    public void onPlugin(PluginConfig h5PluginConfig) {
        Logger.log("h5plugin: HideH5PluginImpl.hide h5PluginConfig="
                + "[" + h5PluginConfig + "]");
        if (h5PluginConfig == null) {
            return;
        }
        // Any exception is printed and swallowed, and the steps after it are skipped.
        try {
            if (getHandler() != null) {
                // Removes the page's delayed remove task so that it does not run after the page
                // has been closed here.
                getHandler().removeCallbacks(h5PluginConfig.removeTask);
            }
            if (h5PluginConfig.contentView.getParent() != null) {
                ViewGroup parentView = (ViewGroup) h5PluginConfig.contentView.getParent();
                parentView.removeView(h5PluginConfig.contentView);
            }
            h5PluginConfig.webView.release();
            // The key is rebuilt from the config's own url and id, which showPage stored already
            // resolved.
            getWebViewMap().remove(PluginUtils.buildKey(h5PluginConfig.url, h5PluginConfig.id));
            // The check runs after the removal, so closing the last page fires the all-closed
            // listener.
            if (getWebViewMap().isEmpty() && hideAllListener != null) {
                hideAllListener.onComplete();
            }
            if (hideListener != null) {
                hideListener.onResult(h5PluginConfig);
            }
            // Runs last, after the entry has left the map, so the closed page cannot be picked as
            // the new current one.
            updateTopConfig(h5PluginConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the closed page has the same key as the current one; otherwise the current
     * page stays. Example: pages A then B shown, B current; closing B makes A current, and closing
     * A next leaves the map empty and sets null.
     */
    private void updateTopConfig(PluginConfig h5PluginConfig) {
        PluginConfig topConfig = getCurrentConfig();
        if (topConfig != null) {
            String url1 = topConfig.url;
            int id1 = topConfig.id;
            String url2 = h5PluginConfig.url;
            int id2 = h5PluginConfig.id;
            String k1 = PluginUtils.buildKey(url1, id1);
            String k2 = PluginUtils.buildKey(url2, id2);
            if (k1.equals(k2)) {
                Map<String, PluginConfig> maps = getWebViewMap();
                Logger.log("h5plugin: HideH5PluginImpl.updateTopConfig "
                        + "maps.size=[" + maps.size() + "] "
                        + "maps=[" + maps + "]");
                if (maps.size() > 0) {
                    try {
                        // reads the last entry of the LinkedHashMap
                        Field field = maps.getClass().getDeclaredField("tail");
                        // The field is private, so access has to be forced; if it is not found or
                        // cannot be read, the current page is cleared instead.
                        field.setAccessible(true);
                        Map.Entry<String, PluginConfig> entry = (Map.Entry<String, PluginConfig>) field.get(maps);
                        PluginConfig value = entry.getValue();
                        Logger.log("h5plugin: HideH5PluginImpl.updateTopConfig value=["
                                + value + "]");
                        setCurrentConfig(value);
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                        setCurrentConfig(null);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        setCurrentConfig(null);
                    }
                } else {
                    setCurrentConfig(null);
                }
            }
        }
    }

    /**
     * Relative urls get AppConfig.getBaseUrl() prepended, the same way ShowH5PluginImpl.resolveUrl
     * does, so the key matches the one used when showing. An unknown key yields null, which
     * onPlugin ignores.
     */
    public void hideByUrl(String url, int id) {
        Logger.log("h5plugin: HideH5PluginImpl.hide url=["
                + url + "] id=[" + id + "]");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String baseurl = url;
        if (!baseurl.startsWith("http://") && !baseurl.startsWith("https://")) {
            baseurl = AppConfig.getBaseUrl() + url;
        }
        onPlugin(getWebViewMap().get(PluginUtils.buildKey(baseurl, id)));
    }

    public void hideByExitPages(Map<String, Integer> exitPages) {
        Logger.log("h5plugin: HideH5PluginImpl.hide exitPages="
                + "[" + exitPages + "]");
        if (exitPages == null || exitPages.size() == 0) {
            return;
        }
        for (Map.Entry<String, Integer> entry : exitPages.entrySet()) {
            hideByUrl(entry.getKey(), entry.getValue());
        }
    }

    public void hideByExitPagesDelayed(Map<String, Integer> exitPages, int delayTime) {
        Logger.log("h5plugin: HideH5PluginImpl.hide exitPages="
                + "[" + exitPages + "] "
                + "delayTime=[" + delayTime + "]");
        if (exitPages == null || exitPages.size() == 0) {
            return;
        }
        for (Map.Entry<String, Integer> entry : exitPages.entrySet()) {
            hideDelayed(entry.getKey(), entry.getValue(), delayTime);
        }
    }

    /**
     * Unlike hideByUrl, the url is used as given without the base-url prefix, so it must equal the
     * stored url; pages not in the map are skipped.
     */
    public void hideDelayed(String url, int id, int delayTime) {
        Logger.log("h5plugin: HideH5PluginImpl.hideDelay url=["
                + url + "] id=[" + id + "] delayTime=[" + delayTime + "]");
        String key = PluginUtils.buildKey(url, id);
        if (getWebViewMap().containsKey(key)) {
            PluginConfig config = getWebViewMap().get(key);
            StringBuilder sb = new StringBuilder();
            sb.append("{").append("\"action_type\":\"nativeExit\",")
                    .append("\"data\":\"\"")
                    .append("}");
            // The page is told it is exiting first, and its removeTask runs after delayTime ms;
            // zero or negative falls back to 5000, so hideDelayed(url, 3, 0) waits 5 s.
            config.webView.sendAction(sb.toString());
            if (getHandler() != null) {
                getHandler().postDelayed(config.removeTask, delayTime > 0 ? delayTime : 5000);
            }
        }
    }

    public void hideAll() {
        Logger.log("h5plugin: HideH5PluginImpl.hideAll");
        if (getWebViewMap() != null && getWebViewMap().size() > 0) {
            // iterate over a copy, hiding removes entries from the map
            Iterator<Map.Entry<String, PluginConfig>> iterator =
                    new ArrayList<>(getWebViewMap().entrySet()).iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, PluginConfig> entry = iterator.next();
                hideByUrl(entry.getValue().url, entry.getValue().id);
            }
        }
    }

    public void hideAllDelayed(int delayTime) {
        Logger.log("h5plugin: HideH5PluginImpl.hideAll delayTime="
                + "[" + delayTime + "]");
        if (getWebViewMap() != null && getWebViewMap().size() > 0) {
            // The live map can be iterated here because hideDelayed only posts work and never
            // removes entries.
            Iterator<Map.Entry<String, PluginConfig>> iterator = getWebViewMap().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, PluginConfig> entry = iterator.next();
                hideDelayed(entry.getValue().url, entry.getValue().id, delayTime);
            }
        }
    }
}
