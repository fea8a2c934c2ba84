/*
 * Closes plugin pages when a web page asks, either every page or only the pages listed in the
 * request, with or without a delay. It acts only when the host is a LiveBaseActivity whose
 * pluginHelper is set and the request object is present; otherwise it does nothing.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.base.LiveBaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveExitWebPageAction extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject jsonObject, JsCallback jsCallback) {
        if (activity != null && activity instanceof LiveBaseActivity) {
            if (jsonObject != null && ((LiveBaseActivity) activity).pluginHelper != null) {
                // Only an exitAll value of exactly 1 closes every page. Any other value, including
                // 0 for a missing field, falls through to the url list.
                int exitAll = jsonObject.optInt("exitAll");
                // the delay time is passed on unless "needDelay" is 1
                boolean useDelayTime = jsonObject.optInt("needDelay", 0) != 1;
                // The delay defaults to 0 when the field is absent, and it is passed to the
                // delayed hide methods unchanged.
                int delayTime = jsonObject.optInt("delayTime", 0);
                if (exitAll == 1) {
                    if (useDelayTime) {
                        ((LiveBaseActivity) activity).pluginHelper.hideAllDelayed(delayTime);
                    } else {
                        ((LiveBaseActivity) activity).pluginHelper.hideAll();
                    }
                } else {
                    JSONArray jsonArray = jsonObject.optJSONArray("urls");
                    // An absent or empty urls array ends the call without closing any page.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        Map<String, Integer> urlMap = new HashMap<>();
                        for (int i = 0, size = jsonArray.length(); i < size; i++) {
                            JSONObject object = jsonArray.optJSONObject(i);
                            if (object != null) {
                                // Entries that are not objects are skipped. For a repeated url,
                                // the pid of the last entry wins: two entries for one url with pid
                                // 3 and then pid 5 leave 5 in the map.
                                urlMap.put(object.optString("url"), object.optInt("pid"));
                            }
                        }
                        if (useDelayTime) {
                            ((LiveBaseActivity) activity).pluginHelper.hideByExitPagesDelayed(urlMap, delayTime);
                        } else {
                            ((LiveBaseActivity) activity).pluginHelper.hideByExitPages(urlMap);
                        }
                    }
                }
            }
        }
    }
}
