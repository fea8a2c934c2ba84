/*
 * Derives the lookup key for a plugin and applies the timing and layout options carried in a
 * plugin's stored h5Data JSON. buildKey normalises a url and pid into the string that indexes
 * plugin configs. scheduleAutoClose and applyLayout each re-parse config.lcsModel.h5Data and act
 * on the config's removeTask or container view, doing nothing when the config or its model is
 * null.
 */
package com.syronix.plugin.util;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.syronix.common.AppConfig;
import com.syronix.plugin.PluginConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginUtils {

    public static String buildKey(String url, int pid) {
        // Relative urls get the app base url prefixed, as PluginDataParser does, so both produce
        // matching keys.
        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            url = AppConfig.getBaseUrl() + url;
        }
        int splitIndex = url.indexOf("?");
        String temp;
        if (splitIndex > 0) {
            temp = url.substring(0, splitIndex);
        } else {
            temp = url;
        }
        // Integer.MAX_VALUE as pid means no suffix, so the key is the url alone.
        if (pid != Integer.MAX_VALUE) {
            temp += "|" + pid;
        }
        return temp;
    }

    /**
     * Searches the payload keys in the parser's order and posts autoCloseRunnable after
     * display_time milliseconds. A zero, negative or missing display_time schedules nothing, and
     * unparsable h5Data is only logged.
     */
    public static void scheduleAutoClose(PluginConfig config, Handler handler) {
        if (config == null || config.lcsModel == null) {
            return;
        }
        try {
            JSONObject rootJObj = new JSONObject(config.lcsModel.h5Data);
            JSONObject tmpJObj = rootJObj.optJSONObject("webBudelData");
            if (tmpJObj == null) {
                tmpJObj = rootJObj.optJSONObject("updateWebBudelData");
            }
            if (tmpJObj == null) {
                tmpJObj = rootJObj.optJSONObject("closeWebBudelData");
            }
            if (tmpJObj != null) {
                // A non-numeric display_time also reads as 0 through optInt.
                int displayMillis = tmpJObj.optInt("display_time");
                if (displayMillis > 0) {
                    handler.postDelayed(config.removeTask, displayMillis);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void applyLayout(PluginConfig config) {
        if (config == null || config.lcsModel == null || TextUtils.isEmpty(config.lcsModel.h5Data)) {
            return;
        }
        try {
            JSONObject rootJObj = new JSONObject(config.lcsModel.h5Data);
            // Only webBudelData carries layout; update and close payloads leave the container
            // untouched.
            JSONObject data = rootJObj.optJSONObject("webBudelData");
            if (data != null) {
                JSONObject display = data.optJSONObject("display");
                if (display != null) {
                    int displayType = display.optInt("displaytype");
                    int align = display.optInt("align");
                    int width = display.optInt("width");
                    int height = display.optInt("height");
                    // Both dimensions must be positive and displaytype must not be 3; otherwise
                    // the size is unchanged and isPartOfScreen stays as it was.
                    if (width > 0 && height > 0 && displayType != 3) {
                        config.isPartOfScreen = true;
                        // The container's existing params are changed in place; they must be
                        // RelativeLayout.LayoutParams, or the cast throws ClassCastException,
                        // which the JSONException handler does not catch.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) config.containerView.getLayoutParams();
                        int useRate = display.optInt("useRate");
                        // With useRate 1 the values are screen percentages, e.g. width 80 on a
                        // 1080 px wide screen gives 1080 * 80 / 100 = 864 px; otherwise they are
                        // dp converted to pixels.
                        if (useRate == 1) {
                            layoutParams.width = ScreenUtils.getScreenWidth() * width / 100;
                            layoutParams.height = ScreenUtils.getScreenHeight() * height / 100;
                        } else {
                            layoutParams.width = ScreenUtils.dpToPx(width);
                            layoutParams.height = ScreenUtils.dpToPx(height);
                        }
                        // Align values outside 1 to 5 add no positioning rule.
                        switch (align) {
                            case 1:
                                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                                break;
                            case 2:
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                break;
                            case 3:
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                break;
                            case 4:
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                                break;
                            case 5:
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                                break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
