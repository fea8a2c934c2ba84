/*
 * Turns plugin commands, given as JSON or parsed data, into show, preload and hide calls on an
 * H5PluginManager, and forwards hide requests and page lifecycle calls to it. Both share one
 * Handler on the main looper. handleConfig keeps the time of the last show so that a hide arriving
 * soon after acts at once. After release the manager reference is null, so each null-guarded
 * forwarding method does nothing.
 */
package com.syronix.plugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.homework.common.stat.StatManager;
import com.syronix.common.AppConfig;
import com.syronix.log.Logger;
import com.syronix.plugin.data.H5PluginData;
import com.syronix.plugin.h5.H5PluginManager;
import com.syronix.plugin.util.PluginDataParser;

import java.util.Map;

import org.json.JSONException;

public class PluginController {
    /**
     * Main-thread handler handed to the manager; release clears all its pending callbacks.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private H5PluginManager controller;
    /**
     * Wall-clock millis of the latest show; it starts at 0, so a hide before any show takes the
     * delayed path.
     */
    private long lastShowTime;


    public PluginController(Activity activity) {
        controller = new H5PluginManager(activity, this, handler);
    }

    public void handleJson(String json) {
        // Empty or null input is ignored; a parse failure is printed and nothing is handled.
        if (!TextUtils.isEmpty(json)) {
            try {
                H5PluginData config = PluginDataParser.parse(json);
                handleConfig(config);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void handleConfig(H5PluginData config) {
        if (config != null) {
            String url = config.url;
            int pid = config.pid;
            int opType = config.opType;
            if (!TextUtils.isEmpty(url)) {
                // opType 0 is treated as 1, a show; opTypes other than 1, 3 and 5 are ignored.
                if (opType == 0) {
                    opType = 1;
                }
                // Relative URLs are resolved against AppConfig's base URL; only preload and hide
                // receive the resolved URL, while show gets the config unchanged.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = AppConfig.getBaseUrl() + url;
                }
                if (opType == 1) {
                    StatManager.trackEvent("web_bundler_show");
                    controller.show(config);
                    lastShowTime = System.currentTimeMillis();
                } else if (opType == 3) {
                    controller.preload(url, pid, config);
                } else if (opType == 5) {
                    long currentTime = System.currentTimeMillis();
                    // Example: a show at t=1000 ms and a hide at t=1300 gives 300 ≤ 500, so the
                    // page is hidden at once; a hide at t=2000 gives 1000 > 500, so it is
                    // scheduled 5000 ms later.
                    if (currentTime - lastShowTime <= 500L) {
                        controller.hideByUrl(url, pid);
                    } else {
                        controller.hideDelayed(url, pid, 5000);
                    }
                }
            }
        }
    }

    public void showByData(String data)
    {
        if (controller != null) controller.showByData(data);
    }


    public void hideByExitPages(Map<String, Integer> closedPages) {
        if (controller != null) controller.hideByExitPages(closedPages);

    }

    public void hideByExitPagesDelayed(Map<String, Integer> closedPages, int delayTime) {
        if (controller != null) controller.hideByExitPagesDelayed(closedPages, delayTime);

    }

    public void hideAll() {
        if (controller != null) controller.hideAll();
    }

    public void hideAllDelayed(int delay) {
        if (controller != null) controller.hideAllDelayed(delay);
    }

    public void onStart() {
        if (controller != null) controller.onStart();
    }

    public void onResume(boolean isHomeClick) {
        if (controller != null) controller.onResume(isHomeClick);
    }

    public void onPause(boolean isHomeClick) {
        if (controller != null) controller.onPause(isHomeClick);
    }

    public void onStop(boolean isHomeClick) {
        if (controller != null) controller.onStop(isHomeClick);
    }


    public void onDestroy() {
        if (controller != null) controller.onDestroy();
    }

    /**
     * Releases the manager and drops every pending callback and message on the handler; both
     * references are then null.
     */
    public void release() {
        Logger.log("H5Plugin: H5PluginController.release");
        if (controller != null) {
            controller.release();
            controller = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
